/*
 * Holds the fields the artist details row displays. toViewModel marks the artist on tour when
 * onTourUntil is set. Type 0 selects ArtistDetailsViewHolder in the adapter, and changeTracking
 * flips isTracked both for optimistic updates and for their rollback.
 */
package com.welletec.ui.artist;

import com.welletec.model.Artist;
import com.welletec.ui.shared.adapter.ViewModel;

class ArtistDetailsViewModel extends ViewModel {

  String name;
  String id;
  Boolean isOnTour;
  Boolean isTracked;

  public static ArtistDetailsViewModel toViewModel(Artist artist, Boolean isTracking) {
    ArtistDetailsViewModel viewModel = new ArtistDetailsViewModel();
    viewModel.name = artist.displayName();
    viewModel.id = artist.id();
    viewModel.isOnTour = (artist.onTourUntil() != null);
    viewModel.isTracked = isTracking;
    return viewModel;
  }

  @Override public int getType() {
    return 0;
  }

  void changeTracking() {
    isTracked = !isTracked;
  }

  Boolean getIsTracked() {
    return isTracked;
  }
}
