/*
 * Shows one artist row's name and reports taps, with the row's position, to the listener the
 * adapter sets once when it creates the holder.
 */
package com.welletec.ui.artistsearch;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class ArtistSearchViewHolder extends ViewHolder {

    @BindView(R.id.artist_name) TextView artistName;

    private ArtistSearchAdapter.OnArtistClickListener onArtistClickListener;

    ArtistSearchViewHolder(ViewGroup parent) {
        super(parent, 2131492966);
        ButterKnife.bind(this, itemView);
    }

    void setOnArtistClickListener(final ArtistSearchAdapter.OnArtistClickListener onArtistClickListener) {
        this.onArtistClickListener = onArtistClickListener;
    }

    @Override
    public void bind(ViewModel viewModel) {
        // The cast relies on the adapter routing only ARTIST-type models here; any other model
        // throws ClassCastException.
        final ArtistSearchViewModel artistSearchViewModel = (ArtistSearchViewModel) viewModel;
        artistName.setText(artistSearchViewModel.name);

        // The click listener is replaced on every bind, and the position is read at tap time, so
        // it reflects moves after binding; it is RecyclerView.NO_POSITION if the row has been
        // removed.
        itemView.setOnClickListener(view -> {
            if (onArtistClickListener != null) {
                onArtistClickListener.onArtistClicked(artistSearchViewModel, getAdapterPosition());
            }
        });
    }
}
