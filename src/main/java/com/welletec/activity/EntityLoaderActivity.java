/*
 * Chooses between an event and an artist loader dialog from intent extras. buildIntent stores the
 * EntityType as its ordinal under "entity_type". On first creation, onPostCreate turns that
 * ordinal back into the type, reads the id from "entity_id", and shows an EventLoaderFragment or
 * ArtistLoaderFragment as a dialog tagged with its class name. getLayoutResourceId returns 0, so
 * BaseActivity sets no content view.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welletec.dagger.component.DaggerEntityLoaderActivityComponent;
import com.welletec.dagger.component.EntityLoaderActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.ArtistLoaderFragment;
import com.welletec.fragment.EventLoaderFragment;

/**
 * An Activity without a layout that only shows a loader dialog for an event or artist given by id.
 */

public class EntityLoaderActivity extends BaseActivity implements HasComponent<EntityLoaderActivityComponent> {

    /**
     * The intent stores ordinal(), so reordering these constants changes which type an existing
     * intent selects.
     */
    public enum EntityType {
        EVENT,
        ARTIST
    }

    private EntityLoaderActivityComponent component;

    public static Intent buildIntent(Context context, EntityType entityType) {
        Intent intent = new Intent(context, EntityLoaderActivity.class);
        intent.putExtra("entity_type", entityType.ordinal());
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = DaggerEntityLoaderActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // On recreation the fragment manager restores the dialog fragment, so the dialog is shown
        // only on first creation.
        if (savedInstanceState == null) {
            DialogFragment fragment = null;
            switch (getEntityType()) {
                case EVENT:
                    fragment = EventLoaderFragment.newInstance(getEntityId());
                    break;
                case ARTIST:
                    fragment = ArtistLoaderFragment.newInstance(getEntityId());
                    break;
            }
            if (fragment != null) {
                fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
            } else {
                finish();
            }
        }
    }

    /**
     * Shared failure for a missing or out-of-range extra. It always throws, so its callers never
     * return a bad value.
     */
    private void throwInvalidState() {
        throw new IllegalStateException("Invalid parameters for activity");
    }

    private EntityType getEntityType() {
        // -1 is the default when the extra is missing. With two constants only 0 (EVENT) and 1
        // (ARTIST) pass the check; for example, 2 or a missing extra throws IllegalStateException.
        int entityTypeOrd = getIntent().getIntExtra("entity_type", -1);
        if (entityTypeOrd < 0 || entityTypeOrd >= EntityType.values().length) {
            throwInvalidState();
        }
        return EntityType.values()[entityTypeOrd];
    }

    private String getEntityId() {
        // A missing "entity_id" extra throws here rather than passing null on to the loader
        // fragments.
        String entityId = getIntent().getStringExtra("entity_id");
        if (entityId == null) {
            throwInvalidState();
        }
        return entityId;
    }

    @Override public int getLayoutResourceId() {
        return 0;
    }

    @Override public EntityLoaderActivityComponent getComponent() {
        return component;
    }
}
