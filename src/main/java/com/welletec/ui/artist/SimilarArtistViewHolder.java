/*
 * Shows one similar-artist row. bind loads the artist's image into the image view through Glide,
 * sets the name, and shows the on-tour label when the model is flagged. A click sends the Artist
 * to the listener set through bindButtonListener, which is read only at tap time.
 */
package com.welletec.ui.artist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;

class SimilarArtistViewHolder extends ViewHolder {
  @BindView(R.id.image) ImageView imageView;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.ontour) TextView ontour;

  private final ImageUrlProvider imageUrlProvider;
  private ArtistAdapter.ArtistButtonsListener artistButtonsListener;


  SimilarArtistViewHolder(ViewGroup parent) {
    super(parent, R.layout.artist_fragment_view_item_similar_artist);
    ButterKnife.bind(this, itemView);
    // The URL provider is built once per holder from the similar_artist_image_diameter dimension
    // in pixels, so every image request from this row asks for the same size.
    imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(R.dimen.similar_artist_image_diameter));
  }

  @Override
  public void bind(ViewModel viewModel) {
    final SimilarArtistViewModel similarArtistViewModel = (SimilarArtistViewModel) viewModel;

    final String imageURL = imageUrlProvider.getArtistUrl(similarArtistViewModel.getArtistId());

    // The same drawable appears while loading and when the load fails, loaded as a bitmap into the
    // view.
    Glide.with(imageView.getContext())
        .load(imageURL)
        .asBitmap()
        .placeholder(R.drawable.ic_welletec_24x24)
        .error(R.drawable.ic_welletec_24x24)
        .into(imageView);

    name.setText(similarArtistViewModel.getName());

    // INVISIBLE, unlike GONE, keeps the label's space, so the row's layout is the same whether or
    // not the artist is touring.
    ontour.setVisibility(similarArtistViewModel.isOnTour() ? View.VISIBLE : View.INVISIBLE);

    // The lambda captures this bind's model, so a recycled row opens the artist it currently
    // shows.
    itemView.setOnClickListener(view -> artistButtonsListener.similarArtistClicked(similarArtistViewModel.getArtist()));
  }

  public void bindButtonListener(ArtistAdapter.ArtistButtonsListener artistButtonsListener) {
    this.artistButtonsListener = artistButtonsListener;
  }
}
