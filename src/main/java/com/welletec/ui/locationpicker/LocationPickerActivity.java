/*
 * Shows a list of metro areas over a scrim and returns the chosen id to the caller under
 * "selected_metro_area_id". The list arrives as a parcel that buildIntent wraps into the launch
 * intent. Tapping an item sets RESULT_OK with its id, while back and scrim taps set
 * RESULT_CANCELED; each then starts the exit animation. toggleMenu runs a circular reveal with
 * scrim, alpha and colour animators on Lollipop and later, or just flips visibility on older
 * versions, and finishes the activity after an exit. A screen started with request code 1 can also
 * supply an id, which is forwarded before finishing at once.
 */
package com.welletec.ui.locationpicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.trackedlocations.TrackedLocationsActivity;

import org.parceler.Parcels;

public class LocationPickerActivity extends BaseActivity {

    /**
     * The wrapper is stored under "metro_areas", the same key onCreate unwraps, so the two keys
     * must stay in step.
     */
    public static Intent buildIntent(Context context, MetroAreaViewModel.Wrapper metroAreaViewModelWrapper) {
        Intent intent = new Intent(context, LocationPickerActivity.class);
        intent.putExtra("metro_areas", Parcels.wrap(metroAreaViewModelWrapper));
        return intent;
    }

    // Bound by LocationPickerActivity_ViewBinding
    View scrim;
    ViewGroup menuViewWrapper;
    ViewGroup menuViewContainer;
    RecyclerView menuView;

    /**
     * Non-null only while an animation runs. toggleMenu ignores calls while it is set, so a tap or
     * back press during the enter or exit animation is dropped.
     */
    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // A fresh launch replaces the system transition with the reveal animation.
        if (savedInstanceState == null) {
            overridePendingTransition(0, 0);
            doEnterAnimation();
        } else {
            // After recreation there is no animation, so the scrim is set straight to its entered
            // alpha of 0.5.
            scrim.setAlpha(0.5f);
        }

        MetroAreaAdapter adapter = new MetroAreaAdapter(new MetroAreaAdapter.OnItemMetroAreaClickListener() {

            @Override
            public void onMetroAreaClicked(ViewModel viewModel) {
                MetroAreaViewModel metroAreaViewModel = (MetroAreaViewModel) viewModel;
                Intent intent = new Intent();
                intent.putExtra("selected_metro_area_id", metroAreaViewModel.getId());
                setResult(RESULT_OK, intent);
                doExitAnimation();
            }
        });

        MetroAreaViewModel.Wrapper metroAreaData = (MetroAreaViewModel.Wrapper) Parcels.unwrap(
                getIntent().getParcelableExtra("metro_areas"));

        adapter.setItems(metroAreaData.viewModels);

        menuView.setLayoutManager(new LinearLayoutManager(this));
        menuView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the one addEditClicked uses for the tracked locations screen.
            if (requestCode == 1) {
                String selectedMetroAreaId = data.getStringExtra("selected_metro_area_id");
                Intent result = new Intent();
                result.putExtra("selected_metro_area_id", selectedMetroAreaId);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    private void doEnterAnimation() {
        menuViewWrapper.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the reveal starts once, at the first
                        // pre-draw, when the wrapper's width and height are measured. Returning
                        // false cancels that frame, so the menu is not shown unanimated before the
                        // reveal begins.
                        menuViewWrapper.getViewTreeObserver().removeOnPreDrawListener(this);
                        toggleMenu(true);
                        return false;
                    }
                });
    }

    private void doExitAnimation() {
        toggleMenu(false);
    }

    private void toggleMenu(final boolean enter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (animatorSet != null) return;

            int width = menuViewWrapper.getWidth();
            int height = menuViewWrapper.getHeight();

            // Interpolate along all animators
            Interpolator interpolator = AnimationUtils.
                    loadInterpolator(this, android.R.interpolator.fast_out_slow_in);

            // Scrim alpha
            Animator scrimAnimator = ObjectAnimator.ofFloat(scrim, "alpha", scrim.getAlpha(),
                    (enter) ? 0.5f : 0f);
            scrimAnimator.setInterpolator(interpolator);

            // Container alpha
            Animator containerAnimator = ObjectAnimator.ofFloat(menuViewContainer, "alpha",
                    menuViewContainer.getAlpha(), (enter) ? 1f : 0f);
            containerAnimator.setInterpolator(interpolator);
            // Only the container fade gets a fixed 100 ms; the other animators keep the default
            // duration.
            containerAnimator.setDuration(100);

            // Background color
            int accentColor = ContextCompat.getColor(this, R.color.red);
            int backgroundColor = ContextCompat.getColor(this, R.color.background);
            // Entering fades from the red accent to the background colour; exiting runs the same
            // colours in reverse.
            ObjectAnimator backgroundAnimator = ObjectAnimator.ofArgb(menuViewWrapper,
                    "backgroundColor", (enter) ? accentColor : backgroundColor,
                    (enter) ? backgroundColor : accentColor);
            backgroundAnimator.setInterpolator(interpolator);

            // Reveal animator
            int fabShadowRadius = getResources().getDimensionPixelSize(R.dimen.fab_size) / 2;
            int revealX = width - fabShadowRadius;
            int revealY = height - fabShadowRadius;
            int radius = fabShadowRadius;
            int bottomRadius = (int) Math.hypot(width, height);

            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(menuViewWrapper,
                    revealX, revealY, (enter) ? radius : bottomRadius, (enter) ? bottomRadius : radius);
            revealAnimator.setInterpolator(interpolator);

            // Set animators
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scrimAnimator, containerAnimator, backgroundAnimator, revealAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    menuViewWrapper.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the set lets the next toggleMenu call run.
                    animatorSet = null;
                    if (!enter) {
                        menuViewWrapper.setVisibility(View.INVISIBLE);
                        // Finishing waits for the exit animation to end, so the result set earlier
                        // is returned only after the menu has collapsed.
                        ActivityCompat.finishAfterTransition(LocationPickerActivity.this);
                    }
                }
            });
            animatorSet.start();
        } else {
            // don't animate
            scrim.setAlpha(0.5f);
            // Without animation, an exit hides the menu and finishes straight away.
            menuViewWrapper.setVisibility(enter ? View.VISIBLE : View.INVISIBLE);
            if (!enter) {
                ActivityCompat.finishAfterTransition(LocationPickerActivity.this);
            }
        }
    }

    public void onScrimClicked() {
        setResult(RESULT_CANCELED);
        doExitAnimation();
    }

    public void addEditClicked() {
        startActivityForResult(TrackedLocationsActivity.buildIntent(this), 1);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_location_picker;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity runs its own exit animation, so the system exit transition is suppressed.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sets a cancelled result and collapses the menu instead of finishing at once.
        setResult(RESULT_CANCELED);
        doExitAnimation();
    }

}
