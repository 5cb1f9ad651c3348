/*
 * Holds the name, id and tracking flag for one curated artist row, built from a CuratedArtist with
 * tracking off. Its type is the ARTIST ordinal, which the adapter uses to pick
 * CuratedArtistViewHolder.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import com.welletec.model.CuratedArtist;
import com.welletec.ui.firsttimeflow.track20artists.Track20ArtistsAdapter.ViewModelType;
import com.welletec.ui.shared.adapter.ViewModel;

class CuratedArtistViewModel extends ViewModel {

    private String name;
    private String artistId;
    private boolean isTracking;

    public static ViewModel toViewModel(CuratedArtist curatedArtist) {
        CuratedArtistViewModel vm = new CuratedArtistViewModel();
        vm.name = curatedArtist.displayName();
        vm.artistId = curatedArtist.id();
        vm.isTracking = false;
        return vm;
    }

    @Override public int getType() {
        return ViewModelType.ARTIST.ordinal();
    }

    String getArtistId() {
        return artistId;
    }

    String getName() {
        return name;
    }

    /**
     * Flips the flag in place. The fragment calls it on a successful tap, and the same instance
     * stays in the adapter's list, so a later rebind shows the row as checked.
     */
    void toggleTracking() {
        isTracking = !isTracking;
    }

    boolean isTracking() {
        return isTracking;
    }
}
