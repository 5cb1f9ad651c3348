/*
 * Binds one recommended-artist row: image, name, an optional reason line and a track button made
 * of a checked and an unchecked view. bindButtonListener must be called before any click reaches
 * the row, since both the row and the button call the listener. Tapping the unchecked view asks
 * the listener to track the artist. Only when the listener returns true does the row switch to the
 * checked view with an overshoot pop-in.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.text.TextUtils;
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

class RecommendedArtistViewHolder extends ViewHolder {

  @BindView(R.id.image)
  ImageView imageView;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.reason)
  TextView reason;
  @BindView(R.id.track_button_checked)
  View trackButtonChecked;
  @BindView(R.id.track_button_unchecked)
  TextView trackButtonUnchecked;

  private ArtistSearchRecommendationAdapter.ArtistSearchRecommendationClickListener listener;

  private final ImageUrlProvider imageUrlProvider;
  private final Interpolator interpolator;

  RecommendedArtistViewHolder(ViewGroup parent) {
    super(parent, 2131492992);

    ButterKnife.bind(this, itemView);

    // Image URLs are built for one fixed pixel size taken from a dimension resource.
    imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(2131165265));
    interpolator = new OvershootInterpolator();
  }

  @Override
  public void bind(ViewModel viewModel) {
    final RecommendedArtistViewModel artistViewModel = (RecommendedArtistViewModel) viewModel;

    String urlString = imageUrlProvider.getArtistUrl(artistViewModel.getArtistId());

    // The same drawable serves as placeholder and as error image, so a failed load looks like one
    // still loading.
    Glide.with(imageView.getContext())
        .load(urlString)
        .asBitmap()
        .placeholder(2131230812)
        .error(2131230812)
        .into(imageView);

    name.setText(artistViewModel.getName());

    // A null or empty reason clears the text instead of filling the template with nothing.
    if (!TextUtils.isEmpty(artistViewModel.getArtistReason())) {
      reason.setText(itemView.getResources().getString(2131755325, artistViewModel.getArtistReason()));
    } else {
      reason.setText(null);
    }

    String contentDescription = itemView.getResources().getString(2131755323, artistViewModel.getName());
    trackButtonUnchecked.setContentDescription(contentDescription);

    // Reset to default state in case it was still being animated
    trackButtonChecked.animate().cancel();
    trackButtonChecked.setScaleX(1f);
    trackButtonChecked.setScaleY(1f);
    trackButtonChecked.setAlpha(1f);

    // A tracked row shows the checked view and its unchecked view stays unclickable.
    if (artistViewModel.isTracking()) {
      setTrackingEnabled(false);
    } else {

      setTrackingEnabled(true);

      View.OnClickListener onClickListener = view -> {
        RecommendedArtistViewHolder holder = RecommendedArtistViewHolder.this;
        // The listener's return value tells whether the user was logged in and the request was
        // sent.
        boolean userIsLoggedIn = holder.listener.trackArtistButtonClicked(artistViewModel);
        if (userIsLoggedIn) {
          holder.setTrackingEnabled(false);
          // The checked view starts at zero scale and half alpha, then grows to full size,
          // overshooting a little.
          holder.trackButtonChecked.setScaleX(0f);
          holder.trackButtonChecked.setScaleY(0f);
          holder.trackButtonChecked.setAlpha(0.5f);
          holder.trackButtonChecked.animate().scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(holder.interpolator).start();
          // The announcement event lets accessibility services report the change.
          holder.trackButtonChecked.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
      };

      trackButtonUnchecked.setOnClickListener(onClickListener);
    }

    // The listener field is read when the row is clicked, not when it is bound.
    itemView.setOnClickListener(v -> listener.artistClicked(artistViewModel.getArtist()));
  }

  /**
   * Exactly one of the two views is visible; INVISIBLE keeps the hidden one's space so the layout
   * does not shift.
   */
  private void setTrackingEnabled(boolean trackingEnabled) {
    trackButtonUnchecked.setVisibility(trackingEnabled ? View.VISIBLE : View.INVISIBLE);
    trackButtonChecked.setVisibility(trackingEnabled ? View.INVISIBLE : View.VISIBLE);
    trackButtonUnchecked.setClickable(trackingEnabled);
  }

  public void bindButtonListener(ArtistSearchRecommendationAdapter.ArtistSearchRecommendationClickListener listener) {
    this.listener = listener;
  }
}
