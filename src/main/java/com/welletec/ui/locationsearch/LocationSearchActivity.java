/*
 * Hosts the location search screen and returns the chosen metro area id to the activity that
 * started it. It builds the activity's dependency component, which the fragment builds on, and
 * places a LocationSearchFragment in R.id.main_fragment on first creation. On Lollipop and above
 * the enter transition waits until the first pre-draw pass. Window animations are cancelled on a
 * fresh entry, and on exit unless finishWithSelectedLocation set shouldAnimateOnExit first. The
 * fragment gets first refusal on back presses when it implements OnBackPressedDelegate.
 */
package com.welletec.ui.locationsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.OnBackPressedDelegate;
import com.welletec.utils.AndroidVersion;

public class LocationSearchActivity extends BaseActivity implements HasComponent<LocationSearchActivityComponent> {

    private LocationSearchActivityComponent component;
    /**
     * Set only by finishWithSelectedLocation; onPause reads it to decide whether a finishing
     * activity keeps its exit animation.
     */
    private boolean shouldAnimateOnExit;

    public static Intent buildIntent(Context context) {
        return new Intent(context, LocationSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AndroidVersion.isLollipopOrAbove()) {
            // The enter transition is held until the decor view is about to draw, so it starts on
            // a laid-out window; the listener removes itself, so this runs once.
            ActivityCompat.postponeEnterTransition(this);
            final View decor = getWindow().getDecorView();
            decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    decor.getViewTreeObserver().removeOnPreDrawListener(this);
                    ActivityCompat.startPostponedEnterTransition(LocationSearchActivity.this);
                    return true;
                }
            });
        }


        // Only a fresh start cancels the opening animation, so recreation after a configuration
        // change is untouched.
        if (savedInstanceState == null) {
            overridePendingTransition(0, 0);
        }
        // The fragment casts getActivityComponent() to this component in its onActivityCreated, so
        // it must be built here, before onPostCreate adds the fragment.
        component = DaggerLocationSearchActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped on restore because the fragment manager recreates the existing fragment, and
        // replacing it would throw away its saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment, new LocationSearchFragment())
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
        // A finish from back or close leaves with no animation; a finish after a selection keeps
        // the default one.
        if (isFinishing() && !shouldAnimateOnExit) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        boolean handled = false;
        if (fragment instanceof OnBackPressedDelegate) {
            // The fragment returns true when it consumed the press; otherwise the default back
            // handling runs.
            handled = ((OnBackPressedDelegate) fragment).onBackPressed();
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * The flag is set before finish() so onPause, which runs after it, keeps the exit animation;
     * the id goes back with RESULT_OK under selected_metro_area_id.
     */
    public void finishWithSelectedLocation(String value) {
        shouldAnimateOnExit = true;
        Intent intent = new Intent();
        intent.putExtra("selected_metro_area_id", value);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutResourceId() {
        return 2131492900;
    }
}
