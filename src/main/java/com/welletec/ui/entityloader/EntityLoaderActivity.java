/*
 * Chooses a loader dialog from intent extras and finishes once that dialog is gone. The entity
 * type arrives as an enum ordinal and picks the event or artist loader fragment. That fragment
 * receives the id and, for events, an optional attendance type. The dialog is shown only on first
 * creation, and its dismissal comes back through onDialogDismissed. Missing or out-of-range extras
 * throw IllegalStateException.
 */
package com.welletec.ui.entityloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.utils.Optional;

public class EntityLoaderActivity extends BaseActivity
        implements HasComponent<EntityLoaderActivityComponent>, OnDialogDismissedListener {
    /**
     * Holds EntityType.ordinal(), so reordering the enum changes what an existing intent's value
     * means.
     */
    private static final String ENTITY_TYPE = "entity_type";
    public static final String ENTITY_ID = "entity_id";
    public static final String ATTENDANCE_TYPE = "attendance_type";

    public enum EntityType {
        EVENT,
        ARTIST
    }

    private EntityLoaderActivityComponent component;

    public static Intent buildDeepLinkIntent(Context context, EntityType entityType) {
        Intent intent = new Intent(context, EntityLoaderActivity.class);
        intent.putExtra(ENTITY_TYPE, entityType.ordinal());
        return intent;
    }

    public static Intent buildIntentForEvent(Context context, String id) {
        Intent intent = new Intent(context, EntityLoaderActivity.class);
        intent.putExtra(ENTITY_TYPE, EntityType.EVENT.ordinal());
        intent.putExtra(ENTITY_ID, id);
        return intent;
    }

    @Override
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = DaggerEntityLoaderActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Skipped on recreation because the fragment manager restores the dialog already shown;
        // showing it again would stack a second one.
        if (savedInstanceState == null) {
            DialogFragment fragment = null;

            switch (getEntityType()) {
                case EVENT:
                    fragment = EventLoaderFragment.newInstance(getEntityId(), getAttendanceType());
                    break;
                case ARTIST:
                    fragment = ArtistLoaderFragment.newInstance(getEntityId());
                    break;
            }

            // Stays null only for an EntityType without a case above, in which case the activity
            // just closes.
            if (fragment != null) {
                fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
            } else {
                finish();
            }
        }
    }

    private void throwInvalidState() {
        throw new IllegalStateException("Invalid parameters for activity");
    }

    private EntityType getEntityType() {
        // -1 marks a missing extra; for example 2, with two enum values, also fails the range
        // check and throws.
        int entityTypeIndex = getIntent().getIntExtra(ENTITY_TYPE, -1);
        if (entityTypeIndex < 0 || entityTypeIndex >= EntityType.values().length) {
            throwInvalidState();
        }

        return EntityType.values()[entityTypeIndex];
    }

    private String getEntityId() {
        String entityId = getIntent().getStringExtra(ENTITY_ID);
        if (entityId == null) {
            throwInvalidState();
        }
        return entityId;
    }

    private Optional<String> getAttendanceType() {
        // Absent when the extra is missing, and EventLoaderFragment then skips the attendance
        // update.
        return Optional.ofNullable(getIntent().getStringExtra(ATTENDANCE_TYPE));
    }

    @Override
    public EntityLoaderActivityComponent getComponent() {
        return component;
    }

    @Override
    public void onDialogDismissed() {
        finish();
    }
}
