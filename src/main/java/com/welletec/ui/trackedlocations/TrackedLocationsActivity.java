/*
 * Hosts the tracked locations screen and builds the Dagger component that its fragment draws on.
 * It adds the fragment on first creation, opens location search for a result, and reports back to
 * its own caller through setResult. When search returns OK with request code 1, it passes on the
 * chosen metro area id with a "changed" flag and finishes. notifyTrackedLocationsChanged sets the
 * same flag but leaves the screen open. On Lollipop and later, exit and re-enter use a 200 ms
 * slide from the bottom.
 */
package com.welletec.ui.trackedlocations;

import android.annotation.TargetApi;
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

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.locationsearch.LocationSearchActivity;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.utils.AndroidVersion;

public class TrackedLocationsActivity extends BaseActivity implements HasComponent<TrackedLocationsActivityComponent> {

    /**
     * Assigned in onCreate; getComponent returns null if it is called before then.
     */
    private TrackedLocationsActivityComponent component;

    public static Intent buildIntent(Context context) {
        return new Intent(context, TrackedLocationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The component is built and injected before onPostCreate adds the fragment, so the
        // fragment can take its repositories from it through getComponent.
        component = DaggerTrackedLocationsActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);

        if (AndroidVersion.isLollipopOrAbove()) {
            setApi21Transitions();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setApi21Transitions() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setDuration(200);
        getWindow().setReenterTransition(slide);
        getWindow().setExitTransition(slide);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation; replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, TrackedLocationsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return 2131492907;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request code 1 is the one startLocationSearchActivity uses, so only location search
            // results are passed on here.
            if (requestCode == 1) {
                String metroAreaId = data.getStringExtra("selected_metro_area_id");
                Intent intent = new Intent();
                intent.putExtra("selected_metro_area_id", metroAreaId);
                intent.putExtra("tracked_locations_changed", true);
                // The result is set before finish so that the caller gets both the selected id and
                // the changed flag.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public TrackedLocationsActivityComponent getComponent() {
        return component;
    }

    public void startLocationSearchActivity() {
        View statusBackground = findViewById(android.R.id.statusBarBackground);
        View navigationBackground = findViewById(android.R.id.navigationBarBackground);
        View searchContainer = findViewById(R.id.search_container);
        View searchBackground = findViewById(R.id.search_results_bg);

        Intent intent = LocationSearchActivity.buildIntent(this);
        // Shared element transition only when the system bar backgrounds exist
        if (statusBackground != null && navigationBackground != null) {
            // The system bar backgrounds are paired under the platform's fixed transition names,
            // and the search views under the names set on them, so the search screen can animate
            // from these shared elements.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    Pair.create(statusBackground, "android:status:background"),
                    Pair.create(navigationBackground, "android:navigation:background"),
                    Pair.create(searchContainer, ViewCompat.getTransitionName(searchContainer)),
                    Pair.create(searchBackground, ViewCompat.getTransitionName(searchBackground))
            ).toBundle();
            ActivityCompat.startActivityForResult(this, intent, 1, bundle);
        } else {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The screen stays open: the result reaches the caller when the user leaves, unless a later
     * search result replaces it.
     */
    public void notifyTrackedLocationsChanged() {
        final Intent intent = new Intent();
        intent.putExtra("tracked_locations_changed", true);
        setResult(RESULT_OK, intent);
    }

}
