/*
 * Flattens a TrackedArtistViewModel into an Android Parcel and rebuilds it, so it can be passed
 * between components. writeToParcel first writes a null flag for the model (-1 null, 1 present),
 * then a second flag for its Artist. The artist's onTourUntil, displayName, id and uri follow,
 * then the model's name, id and isOnTour. The Parcel constructor reads in exactly that order, so
 * adding or reordering a field on one side only shifts every later read. Artist fields are reached
 * through Artist$$PackageHelper accessors.
 */
package com.welletec.adapter.trackedartists;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.model.Artist;
import com.welletec.model.Artist$$PackageHelper;

import org.parceler.ParcelWrapper;
import org.threeten.bp.LocalDate;

public class TrackedArtistViewModel$$Parcelable implements Parcelable, ParcelWrapper<TrackedArtistViewModel> {
  private TrackedArtistViewModel trackedArtistViewModel;

  public TrackedArtistViewModel$$Parcelable(TrackedArtistViewModel trackedArtistViewModel) {
    this.trackedArtistViewModel = trackedArtistViewModel;
  }

  /**
   * Android finds this public static CREATOR to unmarshal the wrapper; newArray builds typed
   * arrays of it.
   */
  public static final Creator$$10 CREATOR = new Creator$$10();

  public TrackedArtistViewModel$$Parcelable(Parcel parcel$$39) {
    // A leading -1 restores a null model; with 1, the model's fields are read next.
    trackedArtistViewModel = parcel$$39.readInt() == -1 ? null : readcom_welletec_adapter_trackedartists_TrackedArtistViewModel(parcel$$39);
  }

  private Artist readcom_welletec_model_Artist(Parcel parcel$$40) {
    com.welletec.model.Artist artist$$0 = new com.welletec.model.Artist();
    // The cast expects the Serializable written in writecom_welletec_model_Artist, which is a
    // LocalDate or null.
    Artist$$PackageHelper.accessArtist$FS$onTourUntil(artist$$0, (LocalDate) parcel$$40.readSerializable());
    Artist$$PackageHelper.accessArtist$FS$displayName(artist$$0, parcel$$40.readString());
    Artist$$PackageHelper.accessArtist$FS$id(artist$$0, parcel$$40.readString());
    Artist$$PackageHelper.accessArtist$FS$uri(artist$$0, parcel$$40.readString());
    return artist$$0;
  }

  private com.welletec.adapter.trackedartists.TrackedArtistViewModel readcom_welletec_adapter_trackedartists_TrackedArtistViewModel(Parcel parcel$$41) {
    com.welletec.adapter.trackedartists.TrackedArtistViewModel trackedArtistViewModel$$2 = new com.welletec.adapter.trackedartists.TrackedArtistViewModel();
    trackedArtistViewModel$$2.artist = parcel$$41.readInt() == -1 ? null : readcom_welletec_model_Artist(parcel$$41);
    trackedArtistViewModel$$2.name = parcel$$41.readString();
    trackedArtistViewModel$$2.id = parcel$$41.readString();
    // isOnTour travels as an int: 1 becomes true and any other value becomes false.
    trackedArtistViewModel$$2.isOnTour = parcel$$41.readInt() == 1;
    return trackedArtistViewModel$$2;
  }

  private void writecom_welletec_adapter_trackedartists_TrackedArtistViewModel(TrackedArtistViewModel trackedArtistViewModel$$3, Parcel parcel$$42, int flags) {
    // A null artist writes only -1, so the reader skips the four Artist fields and goes straight
    // to name.
    if (trackedArtistViewModel$$3.artist == null) {
      parcel$$42.writeInt(-1);
    } else {
      parcel$$42.writeInt(1);
      writecom_welletec_model_Artist(trackedArtistViewModel$$3.artist, parcel$$42, flags);
    }
    parcel$$42.writeString(trackedArtistViewModel$$3.name);
    parcel$$42.writeString(trackedArtistViewModel$$3.id);
    // The boolean goes out as 1 or 0 to match the == 1 test on read.
    parcel$$42.writeInt(trackedArtistViewModel$$3.isOnTour ? 1 : 0);
  }

  private void writecom_welletec_model_Artist(Artist artist$$1, Parcel parcel$$43, int flags) {
    parcel$$43.writeSerializable(Artist$$PackageHelper.accessArtist$FG$onTourUntil(artist$$1));
    parcel$$43.writeString(Artist$$PackageHelper.accessArtist$FG$displayName(artist$$1));
    parcel$$43.writeString(Artist$$PackageHelper.accessArtist$FG$id(artist$$1));
    parcel$$43.writeString(Artist$$PackageHelper.accessArtist$FG$uri(artist$$1));
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$44, int flags) {
    if (trackedArtistViewModel == null) {
      parcel$$44.writeInt(-1);
    } else {
      parcel$$44.writeInt(1);
      writecom_welletec_adapter_trackedartists_TrackedArtistViewModel(trackedArtistViewModel, parcel$$44, flags);
    }
  }

  public TrackedArtistViewModel getParcel() {
    return trackedArtistViewModel;
  }

  private static final class Creator$$10 implements Parcelable.Creator<TrackedArtistViewModel$$Parcelable> {
    @Override public TrackedArtistViewModel$$Parcelable createFromParcel(Parcel parcel$$38) {
      return new TrackedArtistViewModel$$Parcelable(parcel$$38);
    }

    @Override public TrackedArtistViewModel$$Parcelable[] newArray(int size) {
      return new TrackedArtistViewModel$$Parcelable[size];
    }
  }
}
