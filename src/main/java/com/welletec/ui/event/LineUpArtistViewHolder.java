/*
 * Row for one line-up artist: it loads the avatar by artist id through Glide, using the same
 * placeholder while loading and on error, shows the name, and opens ArtistActivity for that artist
 * on click. The divider stays hidden unless the adapter calls showDivider.
 */
package com.welletec.ui.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;

import org.threeten.bp.LocalDate;

class LineUpArtistViewHolder extends ViewHolder {
  @BindView(R.id.artist_image)
  ImageView artistImage;
  @BindView(R.id.artist_name)
  TextView artistName;
  @BindView(R.id.artist_divider)
  View artist_divider;

  private final ImageUrlProvider imageUrlProvider;

  LineUpArtistViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_lineup_artist);
    ButterKnife.bind(this, itemView);
    // The medium avatar size in pixels is read once per holder and given to the URL provider.
    imageUrlProvider = new ImageUrlProvider(itemView.getResources()
        .getDimensionPixelSize(R.dimen.artist_avatar_size_medium));
  }

  @Override
  public void bind(final ViewModel viewModel) {
    final LineUpArtistViewModel model = (LineUpArtistViewModel) viewModel;

    Glide.with(itemView.getContext()).load(imageUrlProvider.getArtistUrl(model.artistId)).asBitmap()
        .placeholder(R.drawable.img_avatar_placeholder).error(R.drawable.img_avatar_placeholder).into(artistImage);

    artistName.setText(model.artistName);

    // The click listener is replaced on every bind, so a recycled row opens the artist of its
    // latest model.
    itemView.setOnClickListener(v -> {
      L.trace("artist clicked (from event line up) : " + model.artistName);

      // Mark the artist as on tour until today before opening it
      Artist artist = model.artist;
      // This changes the Artist object held by the view model itself, so the change stays on that
      // object after the click.
      artist.setOnTourUntil(LocalDate.now());

      Context context = v.getContext();
      context.startActivity(ArtistActivity.buildIntent(context, artist));
    });
  }

  public void showDivider() {
    this.artist_divider.setVisibility(View.VISIBLE);
  }
}
