/*
 * Shows the artist's name and a check-style track button, with medium elevation applied on
 * creation. bind copies the name and tracking state from ArtistDetailsViewModel. A click flips the
 * button at once, then calls the listener that the adapter sets through bindButtonListener after
 * each bind.
 */
package com.welletec.ui.artist;

import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class ArtistDetailsViewHolder extends ViewHolder {

  private ArtistAdapter.ArtistButtonsListener artistButtonsListener;

  @BindView(R.id.artist_name) TextView artistName;
  @BindView(R.id.track_button) CheckedTextView trackButton;

  ArtistDetailsViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_artist);
    ButterKnife.bind(this, itemView);
    ViewCompat.setElevation(itemView,
                itemView.getResources().getDimensionPixelSize(R.dimen.elevation_medium));
  }

  @Override public void bind(ViewModel item) {
    ArtistDetailsViewModel viewModel = (ArtistDetailsViewModel) item;
    artistName.setText(viewModel.name);
    trackButton.setChecked(viewModel.isTracked);
  }

  @OnClick(R.id.track_button)
  public void trackArtist() {
    L.trace("track artist button clicked");
    // Only the view flips here; the listener decides what happens to the model, and the next bind
    // resets the check from the model's isTracked.
    trackButton.toggle();
    artistButtonsListener.trackArtistButtonClicked();
  }

  public void bindButtonListener(ArtistAdapter.ArtistButtonsListener artistButtonsListener) {
    this.artistButtonsListener = artistButtonsListener;
  }
}
