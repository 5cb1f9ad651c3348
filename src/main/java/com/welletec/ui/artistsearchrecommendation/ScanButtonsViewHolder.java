/*
 * Holds the row with the two scan buttons and forwards their clicks to the listener set through
 * bindButtonListener. The listener field is read only when a click happens, so it can be set
 * before or after bind. A click that arrives while no listener is set is dropped.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class ScanButtonsViewHolder extends ViewHolder {

    @BindView(R.id.scan_spotify)
    Button spotify;
    @BindView(R.id.scan_library)
    Button library;
    ArtistSearchRecommendationAdapter.ArtistSearchRecommendationClickListener listener;


    ScanButtonsViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.artist_search_recommendation_scan_buttons_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // The view model is never read here; bind only attaches the two click handlers, replacing
        // any handlers set by an earlier bind.
        spotify.setOnClickListener(v -> {
            if (listener != null) {
                listener.scanSpotifyClicked();
            }
        });

        library.setOnClickListener(v ->{
            if(listener != null){
                listener.scanLibraryClicked();
            }
        });
    }

    public void bindButtonListener(ArtistSearchRecommendationAdapter.ArtistSearchRecommendationClickListener listener) {
        this.listener = listener;
    }
}
