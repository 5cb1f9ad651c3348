/*
 * Shows one tracked-artist row. The constructor binds the views and builds an ImageUrlProvider
 * sized to 48dp in pixels. bind loads the artist image by id with Glide, sets the name, shows the
 * on-tour label only when the model's isOnTour flag is set, and makes a tap open ArtistActivity
 * for the model's artist.
 */
package com.welletec.adapter.trackedartists;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.activity.ArtistActivity;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;

public class TrackedArtistViewHolder extends ViewHolder {

  @Bind(R.id.artist_image) ImageView artistImage;
  @Bind(R.id.artist_name) TextView artistName;
  @Bind(R.id.artist_on_tour) TextView artistOnTour;
  private ImageUrlProvider imageUrlProvider;

  public TrackedArtistViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    // The pixel size is worked out once per holder from the device density and reused for every
    // artist bound to it.
    int size = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
    imageUrlProvider =
        new ImageUrlProvider(size);
  }

  @Override public void bind(ViewModel viewModel) {
    final TrackedArtistViewModel artistViewModel = (TrackedArtistViewModel) viewModel;
    String imageUrl = imageUrlProvider.getArtistUrl(artistViewModel.id);
    // The same placeholder drawable is shown while loading and again if loading fails.
    Glide.with(itemView.getContext()).load(imageUrl).placeholder(R.drawable.placeholder_artist).error(
        R.drawable.placeholder_artist).into(artistImage);
    artistName.setText(artistViewModel.name);
    // Both branches are needed, because a recycled view may still be VISIBLE from an artist bound
    // earlier.
    if (artistViewModel.isOnTour) {
      artistOnTour.setVisibility(View.VISIBLE);
    } else {
      artistOnTour.setVisibility(View.GONE);
    }
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        L.trace("artist clicked (from tracked artists) : " + artistViewModel.name);
        Context context = v.getContext();
        context.startActivity(ArtistActivity.buildIntent(context, artistViewModel.artist));
      }
    });
  }
}
