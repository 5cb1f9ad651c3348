/*
 * Shows a single Event that arrives in the launching Intent. buildIntent wraps the event with
 * Parceler under the "event" extra. onCreate builds and injects a per-activity Dagger component on
 * top of the application component. onPostCreate unwraps the event and puts an EventFragment into
 * the child container. getComponent exposes the component to fragments once onCreate has returned.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.welletec.R;
import com.welletec.dagger.component.DaggerEventActivityComponent;
import com.welletec.dagger.component.EventActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.EventFragment;
import com.welletec.model.Event;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

import org.parceler.Parcels;

public class EventActivity extends BaseActivity implements HasComponent<EventActivityComponent> {

    private EventActivityComponent component;

    /**
     * Rejects a null event up front, so the screen is never started without one. The "event" key
     * must match the key read in onPostCreate.
     */
    public static Intent buildIntent(Context context, @NonNull Event event) {
        Preconditions.checkNotNull(event, "Event should not be null");
        Intent intent = new Intent(context, EventActivity.class);
        intent.putExtra("event", Parcels.wrap(event));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = DaggerEventActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A recreated activity gets its fragment back from the fragment manager, so the replace
        // runs only on first creation. An intent without an event logs a NullPointerException and
        // closes the screen instead of showing an empty fragment.
        if (savedInstanceState == null) {
            Event event = Parcels.unwrap(getIntent().getParcelableExtra("event"));
            if (event != null) {
                getSupportFragmentManager().beginTransaction().replace(
                        R.id.child_container, EventFragment.newInstance(event)).commit();
            } else {
                L.trace(new NullPointerException("Activity started with no event"));
                finish();
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return 2130968604;
    }

    @Override public EventActivityComponent getComponent() {
        return component;
    }
}
