/*
 * Row holder for the artist details item. It shows the name and tracked state from an
 * ArtistDetailsViewModel and forwards track-button clicks, wired by its ButterKnife binder, to a
 * listener the adapter supplies after each bind.
 */
package com.welletec.adapter.artist;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;

public class ArtistDetailsViewHolder extends ViewHolder {
    TextView artistName;
    CheckedTextView trackButton;

    private ArtistAdapter.TrackArtistButtonListener trackArtistButtonListener;

    public ArtistDetailsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        ViewCompat.setElevation(view,
                view.getResources().getDimensionPixelSize(2131361882));
    }

    @Override
    public void bind(ViewModel model) {
        // The model must be an ArtistDetailsViewModel; ArtistAdapter creates this holder only for
        // view type 0.
        ArtistDetailsViewModel viewModel = (ArtistDetailsViewModel) model;
        artistName.setText(viewModel.name);
        trackButton.setChecked(viewModel.isTracked);
    }

    public void trackEvent() {
        L.trace("track event button clicked");
        // Relies on bindButtonListener having run first, as ArtistAdapter does on every bind.
        trackArtistButtonListener.trackArtistButtonClicked();
    }

    public void bindButtonListener(ArtistAdapter.TrackArtistButtonListener trackArtistButtonListener) {
        this.trackArtistButtonListener = trackArtistButtonListener;
    }
}
