/*
 * Hosts the tracked-locations fragment, builds this screen's dependency component, and passes a
 * location search result back to whoever started it. startLocationSearchActivity opens the search
 * screen with request code 1, using a shared-element transition when the system bar background
 * views exist. When that screen returns RESULT_OK, onActivityResult forwards the chosen metro area
 * id and a changed flag as this activity's own result, then finishes.
 * notifyTrackedLocationsChanged sets only the changed flag and leaves the activity open, so the
 * caller still learns of edits if the user backs out.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.dagger.component.DaggerTrackedLocationsActivityComponent;
import com.welletec.dagger.component.TrackedLocationsActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.TrackedLocationsFragment;

public class TrackedLocationsActivity extends BaseActivity implements HasComponent<TrackedLocationsActivityComponent> {

    /**
     * Built in onCreate and null before it. The fragment is added later, in onPostCreate, so it
     * can safely fetch this through getComponent.
     */
    private TrackedLocationsActivityComponent component;

    public static Intent buildIntent(Context context) {
        return new Intent(context, TrackedLocationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The component combines the application-wide component with an ActivityModule bound to
        // this activity, then injects this activity's fields.
        component = DaggerTrackedLocationsActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);

        // Window transitions exist only from Lollipop; older versions keep the default activity
        // animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slideTransition = new Slide();
            slideTransition.setSlideEdge(Gravity.BOTTOM);
            slideTransition.setDuration(200);
            // The same 200 ms slide from the bottom edge is used when leaving for another activity
            // and when coming back to this one.
            getWindow().setReenterTransition(slideTransition);
            getWindow().setExitTransition(slideTransition);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            TrackedLocationsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in startLocationSearchActivity. Any other result is
        // passed only to super.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 'Result' is returned by the LocationSearchActivity
            String newMetroAreaId = data.getStringExtra("selected_metro_area_id");
            Intent result = new Intent();
            result.putExtra("selected_metro_area_id", newMetroAreaId);
            result.putExtra("tracked_locations_changed", true);
            setResult(RESULT_OK, result);
            // Finishing here hands the result straight back, so picking a location closes both the
            // search screen and this one.
            finish();
        }
    }

    @Override
    public TrackedLocationsActivityComponent getComponent() {
        return component;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_tracked_locations;
    }

    public void startLocationSearchActivity() {
        // These are platform view ids, and findViewById returns null for them when the window has
        // not created those backgrounds.
        final View statusBar = findViewById(android.R.id.statusBarBackground);
        final View navigationBar = findViewById(android.R.id.navigationBarBackground);

        final View searchContainer = findViewById(R.id.search_container);
        final View searchResultsBg = findViewById(R.id.search_results_bg);

        Intent intent = LocationSearchActivity.buildIntent(this);
        if (statusBar != null && navigationBar != null) {
            // The two search views are matched to the search screen through their transition
            // names, and the bar backgrounds through the standard Window names.
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME),
                    Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME),
                    Pair.create(searchContainer, ViewCompat.getTransitionName(searchContainer)),
                    Pair.create(searchResultsBg, ViewCompat.getTransitionName(searchResultsBg)));
            ActivityCompat.startActivityForResult(this, intent, 1, transitionActivityOptions.toBundle());
        } else { // Cannot carry out transition as views not available
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Sets the result but keeps the activity open. A later RESULT_OK in onActivityResult replaces
     * this with an intent that also carries the metro area id.
     */
    public void notifyTrackedLocationsChanged() {
        Intent data = new Intent();
        data.putExtra("tracked_locations_changed", true);
        setResult(RESULT_OK, data);
    }
}
