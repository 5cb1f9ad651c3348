/*
 * Hosts the artist search screen. Callers choose one of two intent builders to decide whether the
 * Lollipop ripple exit is used, and isTransitionEnabled reads that extra back. onCreate holds the
 * enter transition until the first frame and builds the activity component, which the fragment
 * later pulls to build its own. onPostCreate then adds the fragment with the same flag. Back
 * presses go to the fragment first, and on finish the default window animation is turned off when
 * the fragment runs its own exit animation.
 */
package com.welletec.ui.artistsearch;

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

public class ArtistSearchActivity extends BaseActivity  implements HasComponent<ArtistSearchActivityComponent> {

    /**
     * Prefixed with the class simple name so the extra does not clash with other extras carried in
     * the same intent.
     */
    private static final String UI_CONST_RIPPLE_TRANSITION_ENABLED = ArtistSearchActivity.class.getSimpleName() + ".ripple_transition_enabled";

    /**
     * No Lollipop transition animation on this instance.
     * @param context Activity context.
     * @return Intent without ripple exit animation.
     */
    public static Intent buildIntentWithoutTransition(final Context context) {
        final Intent intent = new Intent(context, ArtistSearchActivity.class);
        intent.putExtra(UI_CONST_RIPPLE_TRANSITION_ENABLED, false);
        return intent;
    }

    /**
     * Lollipop transition animation on this instance.
     * @param context Activity context.
     * @return Intent with ripple exit animation.
     */
    public static Intent buildIntentWithTransition(final Context context) {
        final Intent intent = new Intent(context, ArtistSearchActivity.class);
        intent.putExtra(UI_CONST_RIPPLE_TRANSITION_ENABLED, true);
        return intent;
    }

    @Override
    public int getLayoutResourceId() {
        return 2131492903;
    }

    private ArtistSearchActivityComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hold the enter transition until the first frame is ready to draw
        if (isTransitionEnabled() && savedInstanceState == null) {
            ActivityCompat.postponeEnterTransition(this);
            final View decor = getWindow().getDecorView();
            decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes this run for one frame only; returning
                    // true lets that frame draw.
                    decor.getViewTreeObserver().removeOnPreDrawListener(this);
                    ActivityCompat.startPostponedEnterTransition(ArtistSearchActivity.this);
                    return true;
                }
            });
        }

        if (savedInstanceState == null) {
            // Zero resource ids turn off the default window enter animation on first launch only.
            overridePendingTransition(0, 0);
        }

        // Built after super.onCreate and before onPostCreate adds the fragment, because the
        // fragment casts getActivityComponent() to this component type when it builds its own.
        component = DaggerArtistSearchActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // On recreation the fragment manager restores the existing fragment, so adding here again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment, ArtistSearchFragment.newInstance(isTransitionEnabled()))
                    .commit();
        }
    }

    @Override
    public ArtistSearchActivityComponent getComponent() {
        return component;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only when the activity is really finishing with the ripple flag on; the fragment's
        // reveal has already played, so the system exit animation is suppressed.
        if (isFinishing() && isTransitionEnabled()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The search fragment's onBackPressed always returns true, so while it is in the container
        // back is handled by its close() and super is not reached.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        if(fragment instanceof OnBackPressedDelegate) {
            final boolean consumed = ((OnBackPressedDelegate) fragment).onBackPressed();
            if (consumed) {
                return;
            }
        }

        super.onBackPressed();
    }

    private boolean isTransitionEnabled() {
        // Both conditions are needed: below Lollipop, or when the extra is missing, the result is
        // false.
        return AndroidVersion.isLollipopOrAbove() && getIntent().getBooleanExtra(UI_CONST_RIPPLE_TRANSITION_ENABLED, false);
    }
}
