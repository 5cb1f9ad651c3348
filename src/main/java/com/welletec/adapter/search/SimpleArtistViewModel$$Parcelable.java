/*
 * Writes a SimpleArtistViewModel into an Android Parcel and reads it back, so it can travel in
 * Intents or saved state. writeToParcel and the Parcel constructor mirror each other. An int flag
 * (-1 for null, 1 for present) guards the model, and a second flag guards its Artist. Then come
 * the artist's onTourUntil, displayName, id and uri, and finally the model's name. Artist fields
 * are reached through Artist$$PackageHelper. Parcel reads by position, so the write and read
 * methods must keep the same field order.
 */
package com.welletec.adapter.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.model.Artist;
import com.welletec.model.Artist$$PackageHelper;

import org.parceler.ParcelWrapper;
import org.threeten.bp.LocalDate;

public class SimpleArtistViewModel$$Parcelable implements Parcelable, ParcelWrapper<SimpleArtistViewModel> {
  private SimpleArtistViewModel simpleArtistViewModel;

  public SimpleArtistViewModel$$Parcelable(SimpleArtistViewModel simpleArtistViewModel) {
    this.simpleArtistViewModel = simpleArtistViewModel;
  }

  /**
   * CREATOR is the public static field Android looks up to rebuild this wrapper from a Parcel.
   */
  public static final Creator$$9 CREATOR = new Creator$$9();

  public SimpleArtistViewModel$$Parcelable(Parcel parcel$$39) {
    // A leading -1 marks a null model written by writeToParcel; any other value means the model's
    // fields follow.
    simpleArtistViewModel = parcel$$39.readInt() == -1 ? null : readcom_welletec_adapter_search_SimpleArtistViewModel(parcel$$39);
  }

  private Artist readcom_welletec_model_Artist(Parcel parcel$$40) {
    com.welletec.model.Artist artist$$0 = new com.welletec.model.Artist();
    // onTourUntil is read first as a Serializable cast to LocalDate, possibly null, then the three
    // strings, matching the write order.
    Artist$$PackageHelper.accessArtist$FS$onTourUntil(artist$$0, (LocalDate) parcel$$40.readSerializable());
    Artist$$PackageHelper.accessArtist$FS$displayName(artist$$0, parcel$$40.readString());
    Artist$$PackageHelper.accessArtist$FS$id(artist$$0, parcel$$40.readString());
    Artist$$PackageHelper.accessArtist$FS$uri(artist$$0, parcel$$40.readString());
    return artist$$0;
  }

  private com.welletec.adapter.search.SimpleArtistViewModel readcom_welletec_adapter_search_SimpleArtistViewModel(Parcel parcel$$41) {
    com.welletec.adapter.search.SimpleArtistViewModel simpleArtistViewModel$$2 = new com.welletec.adapter.search.SimpleArtistViewModel();
    // The Artist flag is read before name because the writer emits the whole artist block first.
    simpleArtistViewModel$$2.artist = parcel$$41.readInt() == -1 ? null : readcom_welletec_model_Artist(parcel$$41);
    simpleArtistViewModel$$2.name = parcel$$41.readString();
    return simpleArtistViewModel$$2;
  }

  private void writecom_welletec_adapter_search_SimpleArtistViewModel(SimpleArtistViewModel simpleArtistViewModel$$3, Parcel parcel$$42, int flags) {
    if (simpleArtistViewModel$$3.artist == null) {
      parcel$$42.writeInt(-1);
    } else {
      parcel$$42.writeInt(1);
      writecom_welletec_model_Artist(simpleArtistViewModel$$3.artist, parcel$$42, flags);
    }
    parcel$$42.writeString(simpleArtistViewModel$$3.name);
  }

  private void writecom_welletec_model_Artist(Artist artist$$1, Parcel parcel$$43, int flags) {
    // writeSerializable accepts null, so an artist with no onTourUntil comes back with it still
    // null.
    parcel$$43.writeSerializable(Artist$$PackageHelper.accessArtist$FG$onTourUntil(artist$$1));
    parcel$$43.writeString(Artist$$PackageHelper.accessArtist$FG$displayName(artist$$1));
    parcel$$43.writeString(Artist$$PackageHelper.accessArtist$FG$id(artist$$1));
    parcel$$43.writeString(Artist$$PackageHelper.accessArtist$FG$uri(artist$$1));
  }

  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  public void writeToParcel(Parcel parcel$$44, int flags) {
    if (simpleArtistViewModel == null) {
      parcel$$44.writeInt(-1);
    } else {
      parcel$$44.writeInt(1);
      writecom_welletec_adapter_search_SimpleArtistViewModel(simpleArtistViewModel, parcel$$44, flags);
    }
  }

  public SimpleArtistViewModel getParcel() {
    return simpleArtistViewModel;
  }

  private static final class Creator$$9 implements Parcelable.Creator<SimpleArtistViewModel$$Parcelable> {
    @Override public SimpleArtistViewModel$$Parcelable createFromParcel(Parcel parcel$$38) {
      return new SimpleArtistViewModel$$Parcelable(parcel$$38);
    }

    @Override public SimpleArtistViewModel$$Parcelable[] newArray(int size) {
      return new SimpleArtistViewModel$$Parcelable[size];
    }
  }
}
