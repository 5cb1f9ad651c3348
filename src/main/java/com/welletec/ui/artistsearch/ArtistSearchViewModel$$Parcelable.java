/*
 * Wraps an ArtistSearchViewModel so it can travel through an Android Parcel. The view model and
 * its nested Artist are flattened into a fixed sequence of ints and strings, and rebuilt by
 * reading that sequence in the same order. The parcel constructor, reached through CREATOR, does
 * the reading, and writeToParcel does the writing. Both put a -1/1 int marker ahead of each
 * nullable object, so a null survives the round trip. Artist fields are reached through package
 * helper accessors, and the onTourUntil date goes through LocalDateConverter.
 */
package com.welletec.ui.artistsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.utils.parcel.LocalDateConverter;

import org.parceler.ParcelWrapper;

public class ArtistSearchViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.artistsearch.ArtistSearchViewModel> {

  /**
   * The wrapped instance. It may be null, and getParcel hands it back as is.
   */
  private ArtistSearchViewModel artistSearchViewModel;

  public ArtistSearchViewModel$$Parcelable(Parcel parcel) {
    ArtistSearchViewModel viewModel;
    // A -1 marker means writeToParcel saw a null view model, so nothing else is read; any other
    // value means the view model's fields follow.
    if (parcel.readInt() == -1) {
      viewModel = null;
    } else {
      viewModel = readcom_welletec_ui_artistsearch_ArtistSearchViewModel(parcel);
    }
    artistSearchViewModel = viewModel;
  }

  /**
   * Used on the writing side; a null view model is allowed and is written as just the -1 marker.
   */
  public ArtistSearchViewModel$$Parcelable(ArtistSearchViewModel viewModel) {
    artistSearchViewModel = viewModel;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (artistSearchViewModel == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_welletec_ui_artistsearch_ArtistSearchViewModel(artistSearchViewModel, parcel, flags);
    }
  }

  /**
   * Reads must follow the order writecom_welletec_model_Artist writes: onTourUntil, displayName,
   * id. Changing either side misreads every later value in the parcel.
   */
  private com.welletec.model.Artist readcom_welletec_model_Artist(Parcel parcel) {
    com.welletec.model.Artist artist;
    artist = new com.welletec.model.Artist();
    com.welletec.model.Artist$$PackageHelper.accessArtist$FS$onTourUntil(artist, new LocalDateConverter().fromParcel(parcel));
    com.welletec.model.Artist$$PackageHelper.accessArtist$FS$displayName(artist, parcel.readString());
    com.welletec.model.Artist$$PackageHelper.accessArtist$FS$id(artist, parcel.readString());
    return artist;
  }

  private com.welletec.ui.artistsearch.ArtistSearchViewModel readcom_welletec_ui_artistsearch_ArtistSearchViewModel(Parcel parcel) {
    com.welletec.ui.artistsearch.ArtistSearchViewModel viewModel;
    viewModel = new ArtistSearchViewModel();
    // Uses the same -1/1 marker convention as the outer object; for a null artist only the marker
    // precedes name, so no artist fields are consumed.
    viewModel.artist = parcel.readInt() == -1 ? null : readcom_welletec_model_Artist(parcel);
    viewModel.name = parcel.readString();
    return viewModel;
  }

  private void writecom_welletec_model_Artist(com.welletec.model.Artist artist, Parcel parcel, int flags) {
    // The date is written first, so the reader must consume it first through the same converter to
    // stay aligned with the strings that follow.
    new LocalDateConverter().toParcel(com.welletec.model.Artist$$PackageHelper.accessArtist$FG$onTourUntil(artist), parcel);
    parcel.writeString(com.welletec.model.Artist$$PackageHelper.accessArtist$FG$displayName(artist));
    parcel.writeString(com.welletec.model.Artist$$PackageHelper.accessArtist$FG$id(artist));
  }

  /**
   * Write order is artist marker, artist fields, then name. It must match
   * readcom_welletec_ui_artistsearch_ArtistSearchViewModel exactly.
   */
  private void writecom_welletec_ui_artistsearch_ArtistSearchViewModel(ArtistSearchViewModel viewModel, Parcel parcel, int flags) {
    if (viewModel.artist == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_welletec_model_Artist(viewModel.artist, parcel, flags);
    }
    // Name is written even when artist is null, so the reader always reads exactly one string
    // after the artist section.
    parcel.writeString(viewModel.name);
  }

  @Override
  public int describeContents() {
    // Zero signals that the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public ArtistSearchViewModel getParcel() {
    return artistSearchViewModel;
  }

  /**
   * Android finds this static field by name to rebuild wrappers; createFromParcel simply delegates
   * to the reading constructor.
   */
  public static final Parcelable.Creator<ArtistSearchViewModel$$Parcelable> CREATOR = new Creator();

  private static class Creator implements Parcelable.Creator<ArtistSearchViewModel$$Parcelable> {

    @Override
    public com.welletec.ui.artistsearch.ArtistSearchViewModel$$Parcelable createFromParcel(Parcel parcel) {
      return new com.welletec.ui.artistsearch.ArtistSearchViewModel$$Parcelable(parcel);
    }

    @Override
    public com.welletec.ui.artistsearch.ArtistSearchViewModel$$Parcelable[] newArray(int size) {
      return new com.welletec.ui.artistsearch.ArtistSearchViewModel$$Parcelable[size];
    }
  }
}
