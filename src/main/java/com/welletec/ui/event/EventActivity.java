/*
 * Shows one event. buildIntent parcels the event into the launch intent under the "event" key, and
 * onPostCreate reads it back and puts either the live-stream fragment or the regular event
 * fragment into the main container. onCreate first builds the activity's dependency component from
 * the application component and injects the activity, so getComponent(), which exposes it through
 * HasComponent, returns null until onCreate has run.
 */
package com.welletec.ui.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.model.Event;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

import org.parceler.Parcels;

public class EventActivity extends BaseActivity
        implements HasComponent<EventActivityComponent> {

    private EventActivityComponent component;

    public EventActivity() {
    }

    public static Intent buildIntent(Context context, Event event) {
        // Rejects a null event at launch time, since onPostCreate would otherwise just finish the
        // activity.
        Preconditions.checkNotNull(event, "Event should not be null");

        Intent eventActivityIntent = new Intent(context, EventActivity.class);
        eventActivityIntent.putExtra("event", Parcels.wrap(event));

        return eventActivityIntent;
    }

    @Override public int getLayoutResourceId() {
        return 2131492895;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.component = DaggerEventActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        this.component.inject(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Only on a fresh start; after recreation the fragment manager has already restored the
        // earlier fragment.
        if (savedInstanceState == null) {
            Event event = Parcels.unwrap(getIntent().getParcelableExtra("event"));

            if (event != null) {

                // Live-stream events get their own fragment; every other event uses EventFragment.
                if(event.isEventLiveStream()){
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_fragment, LiveStreamConcertsFragment.Companion.newInstance(event))
                            .commit();
                }else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_fragment, EventFragment.newInstance(event))
                            .commit();
                }
            } else {
                // A missing event is traced as an exception and the screen closes instead of
                // showing empty content.
                L.trace(new NullPointerException("Activity started with no event"));
                finish();
            }
        }

    }

    @Override public EventActivityComponent getComponent() {
        return component;
    }
}
