/*
 * Hosts the location search screen. onCreate builds a component from the application component and
 * injects the activity, and onPostCreate puts a search fragment in the container on first creation
 * only. Back presses go first to that fragment when it implements the back-press delegate.
 * finishWithSelectedLocation returns the chosen id as the result and marks the exit as animated,
 * which onPause reads to decide whether to suppress the exit transition.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welletec.R;
import com.welletec.dagger.component.DaggerLocationSearchActivityComponent;
import com.welletec.dagger.component.LocationSearchActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.LocationSearchFragment;
import com.welletec.view.OnBackPressedDelegate;

public class LocationSearchActivity extends BaseActivity implements HasComponent<LocationSearchActivityComponent> {

    public static Intent buildIntent(Context context) {
        return new Intent(context, LocationSearchActivity.class);
    }

    private LocationSearchActivityComponent component;

    private boolean shouldAnimateOnExit;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Only a fresh launch drops the enter transition; a recreated activity is not entering
            // the screen again.
            overridePendingTransition(0, 0);
        }

        component = DaggerLocationSearchActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();

        component.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new LocationSearchFragment())
                    .commit();
        }
    }

    @Override
    public LocationSearchActivityComponent getComponent() {
        return component;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finish without a selection, such as the default back handling, drops the exit
        // transition; a finish from finishWithSelectedLocation keeps the default one.
        if (isFinishing() && !shouldAnimateOnExit) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        boolean handled = false;
        if (fragment instanceof OnBackPressedDelegate) {
            handled = ((OnBackPressedDelegate) fragment).onBackPressed();
        }
        // The activity's default back behaviour runs only when no delegate fragment consumed the
        // press.
        if (!handled) {
            super.onBackPressed();
        }
    }

    public void finishWithSelectedLocation(String metroAreaId) {
        // Must be set before finish so the following onPause sees it and keeps the exit
        // transition.
        shouldAnimateOnExit = true;
        Intent data = new Intent();
        data.putExtra("selected_metro_area_id", metroAreaId);
        setResult(RESULT_OK, data);
        finish();
    }
}
