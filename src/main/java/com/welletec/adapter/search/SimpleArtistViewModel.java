/*
 * Holds one search-list artist row, made of the Artist and its display name, and reports
 * SimpleArtistAdapter's ARTIST view type. toViewModel turns an Artist into an Observable that
 * emits one such model, or emits nothing for null.
 */
package com.welletec.adapter.search;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;

import org.parceler.Parcel;

import rx.Observable;

@Parcel
public class SimpleArtistViewModel extends ViewModel {
  Artist artist;
  String name;

  @Override public int getType() {
    return SimpleArtistAdapter.ViewModelType.ARTIST.ordinal();
  }

  public static Observable<ViewModel> toViewModel(Artist artist) {
    if (artist == null) {
      return Observable.empty();
    }

    SimpleArtistViewModel model = new SimpleArtistViewModel();
    model.artist = artist;
    model.name = artist.getDisplayName();

    return Observable.just((ViewModel) model);
  }
}
