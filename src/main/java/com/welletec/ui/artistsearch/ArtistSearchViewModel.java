/*
 * Row model for one artist in search results, holding the artist and its display name in
 * package-private fields that the parcel wrapper reads and writes directly.
 */
package com.welletec.ui.artistsearch;

import com.welletec.model.Artist;
import com.welletec.ui.shared.adapter.ViewModel;

import rx.Observable;

public class ArtistSearchViewModel extends ViewModel {

    String name;
    Artist artist;

    /**
     * A null artist yields an empty Observable, so it produces no row rather than a row with no
     * artist.
     */
    public static Observable<ViewModel> toViewModel(Artist artist) {
        if (artist == null) {
            return Observable.empty();
        }
        ArtistSearchViewModel viewModel = new ArtistSearchViewModel();
        viewModel.artist = artist;
        viewModel.name = artist.displayName();
        return Observable.just(viewModel);
    }

    @Override
    public int getType() {
        return ArtistSearchAdapter.ViewModelType.ARTIST.ordinal();
    }

    public Artist getArtist() {
        return artist;
    }

    public String getName() {
        return name;
    }
}
