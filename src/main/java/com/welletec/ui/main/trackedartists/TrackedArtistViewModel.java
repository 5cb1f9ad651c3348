/*
 * Maps an Artist to the tracked-artists row model: name and id are copied, isOnTour is true when
 * onTourUntil is non-null, and isChecked starts false. The model is emitted as a one-item
 * Observable for concatMap in TrackedArtistsAdapter.toViewModels, and getType gives the ARTIST
 * ordinal.
 */
package com.welletec.ui.main.trackedartists;

import com.welletec.model.Artist;
import com.welletec.ui.shared.adapter.ViewModel;

import rx.Observable;

public class TrackedArtistViewModel extends ViewModel {
    Artist artist;
    String id;
    boolean isOnTour;
    boolean isChecked;
    String name;

    public static Observable<ViewModel> toViewModel(final Artist artist) {
        TrackedArtistViewModel viewModel = new TrackedArtistViewModel();
        viewModel.artist = artist;
        viewModel.name = artist.displayName();
        viewModel.id = artist.id();
        viewModel.isOnTour = artist.onTourUntil() == null ? false : true;
        viewModel.isChecked = false;
        return Observable.just((ViewModel) viewModel);
    }

    @Override
    public int getType() {
        return TrackedArtistsAdapter.ViewModelType.ARTIST.ordinal();
    }
}
