/*
 * Copies an Artist's display name, id and touring status into a row model with type code 4. It
 * also keeps the Artist itself, which the row hands back on click. toViewModel returns the model
 * directly instead of wrapping it in an Observable.
 */
package com.welletec.ui.artist;

import com.welletec.model.Artist;
import com.welletec.ui.shared.adapter.ViewModel;

class SimilarArtistViewModel extends ViewModel {
  private String name;
  private String artistId;
  private boolean isOnTour;
  private Artist artist;

  public static ViewModel toViewModel(Artist artist) {
    final SimilarArtistViewModel artistViewModel = new SimilarArtistViewModel();

    artistViewModel.name = artist.displayName();
    artistViewModel.artistId = artist.id();
    // Any non-null onTourUntil counts as on tour; its value is never compared with anything.
    artistViewModel.isOnTour = artist.onTourUntil() != null;
    artistViewModel.artist = artist;

    return artistViewModel;
  }

  String getArtistId() {
    return artistId;
  }

  Artist getArtist() {
    return artist;
  }

  String getName() {
    return name;
  }

  public boolean isOnTour() {
    return isOnTour;
  }

  @Override
  public int getType() {
    return 4;
  }
}
