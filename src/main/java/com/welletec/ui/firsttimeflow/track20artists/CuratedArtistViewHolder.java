/*
 * Shows one curated artist row: it loads the artist image by id with Glide, sets the name, and
 * swaps between an unchecked track button and a checked marker. The adapter calls bind and then
 * bindButtonListener. The click handler reads the listener only at tap time, so that order works.
 * A tap asks the listener whether tracking went ahead. Only on true does the row switch to its
 * checked state with an overshoot pop-in animation, with no rebind needed.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;

class CuratedArtistViewHolder extends ViewHolder {

    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.track_button_checked) View trackButtonChecked;
    @BindView(R.id.track_button_unchecked) TextView trackButtonUnchecked;

    private final ImageUrlProvider imageUrlProvider;
    private final Interpolator interpolator;
    /**
     * Set by the adapter after each bind and read inside the click lambda, so it only has to be
     * present before the user taps.
     */
    private Track20ArtistsAdapter.TrackArtistButtonListener listener;

    CuratedArtistViewHolder(ViewGroup parent) {
        super(parent, 2131492969);
        ButterKnife.bind(this, itemView);
        // Image URLs are requested using this dimension resource's size in pixels.
        int size = itemView.getResources().getDimensionPixelSize(2131165265);
        imageUrlProvider = new ImageUrlProvider(size);
        interpolator = new OvershootInterpolator();
    }

    public void bindButtonListener(Track20ArtistsAdapter.TrackArtistButtonListener listener) {
        this.listener = listener;
    }

    @Override public void bind(ViewModel viewModel) {
        CuratedArtistViewModel vm = (CuratedArtistViewModel) viewModel;
        String url = imageUrlProvider.getArtistUrl(vm.getArtistId());
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(2131230812)
                .error(2131230812)
                .into(imageView);
        name.setText(vm.getName());
        trackButtonUnchecked.setContentDescription(itemView.getResources().getString(2131755340, vm.getName()));

        // Rows are recycled, so any running pop-in animation is cancelled and scale and alpha go
        // back to 1 before the state is applied. Without this, a reused row could show the marker
        // shrunken or faded.
        trackButtonChecked.animate().cancel();
        trackButtonChecked.setScaleX(1f);
        trackButtonChecked.setScaleY(1f);
        trackButtonChecked.setAlpha(1f);
        // Tracked rows show the checked marker with both click targets turned off. A listener from
        // an earlier bind may still be attached, but setClickable(false) stops it firing.
        if (vm.isTracking()) {
            setTrackingEnabled(false);
        } else {
            // This runs before setOnClickListener, and setOnClickListener also marks the views
            // clickable.
            setTrackingEnabled(true);
            View.OnClickListener listener = v -> {
                // The listener returns false when nothing was tracked, for example when the
                // fragment sends the user to log in instead; the row then stays unchecked.
                if (this.listener.trackArtistButtonClicked(vm)) {
                    setTrackingEnabled(false);

                    // The marker starts at scale 0 and half alpha, then animates to full size. The
                    // overshoot interpolator briefly goes past 1 before settling.
                    trackButtonChecked.setScaleX(0f);
                    trackButtonChecked.setScaleY(0f);
                    trackButtonChecked.setAlpha(.5f);
                    trackButtonChecked.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setInterpolator(interpolator)
                            .start();
                    // Lets accessibility services announce the newly shown checked state.
                    trackButtonChecked.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
            };
            itemView.setOnClickListener(listener);
            trackButtonUnchecked.setOnClickListener(listener);
        }
    }

    /**
     * Exactly one of the two button views is visible at a time. INVISIBLE rather than GONE keeps
     * the hidden view's space, so the row layout does not shift when state flips.
     */
    private void setTrackingEnabled(boolean enabled) {
        trackButtonUnchecked.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        trackButtonChecked.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        itemView.setClickable(enabled);
        trackButtonUnchecked.setClickable(enabled);
    }
}
