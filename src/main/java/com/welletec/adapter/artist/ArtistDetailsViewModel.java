/*
 * Holds what the artist details row shows, built from an Artist plus a separately fetched tracked
 * flag, with view type 0.
 */
package com.welletec.adapter.artist;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;

public class ArtistDetailsViewModel extends ViewModel {
    String name;
    String id;
    Boolean isOnTour;
    Boolean isTracked;

    public static ArtistDetailsViewModel toViewModel(Artist artist, Boolean newTracked) {
        ArtistDetailsViewModel artistViewModel = new ArtistDetailsViewModel();
        artistViewModel.name = artist.getDisplayName();
        artistViewModel.id = artist.getId();
        // Any non-null on-tour-until value makes the artist count as on tour.
        artistViewModel.isOnTour = artist.getOnTourUntil() != null;
        artistViewModel.isTracked = newTracked;
        return artistViewModel;
    }

    public void changeTracking() {
        isTracked = !isTracked ;
    }

    public Boolean getIsTracked() {
        return isTracked;
    }

    @Override public int getType() {
        return 0;
    }
}
