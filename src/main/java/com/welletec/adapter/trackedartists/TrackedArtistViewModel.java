/*
 * Holds the data a tracked-artist row shows and reports TrackedArtistsAdapter's ARTIST view type.
 * toViewModel maps an Artist to an Observable that emits exactly one model.
 */
package com.welletec.adapter.trackedartists;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;

import org.parceler.Parcel;

import rx.Observable;

@Parcel
public class TrackedArtistViewModel extends ViewModel {
  Artist artist;
  String name;
  String id;
  boolean isOnTour;

  @Override public int getType() {
    return TrackedArtistsAdapter.ViewModelType.ARTIST.ordinal();
  }

  public static Observable<ViewModel> toViewModel(Artist artist) {
    TrackedArtistViewModel model = new TrackedArtistViewModel();
    model.artist = artist;
    model.name = artist.getDisplayName();
    model.id = artist.getId();
    // An artist counts as on tour whenever onTourUntil is set, whatever that date is.
    model.isOnTour = artist.getOnTourUntil() != null;
    return Observable.just((ViewModel) model);
  }
}
