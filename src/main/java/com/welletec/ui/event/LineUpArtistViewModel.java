/*
 * Line-up artist row of view type 5; the id and display name are copied from the artist when it is
 * built, so artist must be non-null.
 */
package com.welletec.ui.event;

import com.welletec.model.Artist;
import com.welletec.ui.shared.adapter.ViewModel;

public class LineUpArtistViewModel extends ViewModel {
  final String artistId;
  final Artist artist;
  final String artistName;

  public LineUpArtistViewModel(Artist artist) {
    this.artist = artist;
    this.artistId = artist.id();
    this.artistName = artist.displayName();
  }

  @Override
  public int getType() {
    return 5;
  }
}
