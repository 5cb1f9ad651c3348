/*
 * Hosts the artist recommendation screen. onCreate builds the screen's Dagger component from the
 * application component and an ActivityModule, and onPostCreate adds the fragment on first launch.
 * startSearchActivity hands off to the search screen and finishes this one. The extra set by the
 * two intent factories switches a ripple transition on, but it is honored only on Lollipop or
 * later. When it is on, the default window animations are suppressed on entry and on exit, and the
 * flag is passed to the fragment and on to the search activity. Back presses go to the fragment
 * first.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.artistsearch.ArtistSearchActivity;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.OnBackPressedDelegate;
import com.welletec.utils.AndroidVersion;

public class ArtistSearchRecommendationActivity extends BaseActivity
        implements HasComponent<ArtistSearchRecommendationActivityComponent> {
    private static final String RIPPLE_TRANSITION_ENABLED =
            "ArtistSearchRecommendationActivity.ripple_transition_enabled";
    /**
     * Assigned in onCreate, so getComponent returns null if called before then.
     */
    private ArtistSearchRecommendationActivityComponent component;

    public static Intent buildIntentWithoutTransition(Context context) {
        Intent intent = new Intent(context, ArtistSearchRecommendationActivity.class);
        intent.putExtra(RIPPLE_TRANSITION_ENABLED, false);
        return intent;
    }

    public static Intent buildIntentWithTransition(Context context) {
        Intent intent = new Intent(context, ArtistSearchRecommendationActivity.class);
        intent.putExtra(RIPPLE_TRANSITION_ENABLED, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Only on a fresh start, not after a restore; passing 0, 0 drops the default window
        // animation so the ripple can play instead.
        if (isTransitionEnabled() && savedInstanceState == null) {
            overridePendingTransition(0, 0);
        }

        component = DaggerArtistSearchRecommendationActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After a restore the FragmentManager brings back the existing fragment, and replacing it
        // again would discard that restored instance.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = ArtistSearchRecommendationFragment.newInstance(isTransitionEnabled());
            transaction.replace(R.id.main_fragment, fragment);
            transaction.commit();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // isFinishing limits this to really leaving the screen; an ordinary pause keeps the
        // default animation.
        if (isFinishing() && isTransitionEnabled()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public ArtistSearchRecommendationActivityComponent getComponent() {
        return component;
    }

    @Override public int getLayoutResourceId() {
        return 2131492904;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_fragment);
        boolean callSuperDispatch = true;
        // A fragment that returns true has handled back itself. If it returns false, or does not
        // implement the delegate, the default back behaviour runs.
        if (fragment instanceof OnBackPressedDelegate) {
            callSuperDispatch = !((OnBackPressedDelegate) fragment).onBackPressed();
        }
        if (callSuperDispatch) {
            super.onBackPressed();
        }
    }

    public void startSearchActivity() {
        Intent intent;
        if (isTransitionEnabled()) {
            intent = ArtistSearchActivity.buildIntentWithTransition(ArtistSearchRecommendationActivity.this);
        } else {
            intent = ArtistSearchActivity.buildIntentWithoutTransition(ArtistSearchRecommendationActivity.this);
        }
        startActivity(intent);
        // Finishing removes this screen, so going back from search does not return here.
        finish();
    }

    private boolean isTransitionEnabled() {
        // A missing extra counts as false, and below Lollipop the extra is ignored altogether.
        return AndroidVersion.isLollipopOrAbove()
                && getIntent().getBooleanExtra(RIPPLE_TRANSITION_ENABLED, false);
    }

}
