/*
 * Carries an Artist, or null, through an Android Parcel. writeToParcel writes an int marker and
 * then the fields; the Parcel constructor reads them back in the same order. CREATOR is the hook
 * Android uses to rebuild the wrapper, and getParcel returns the wrapped Artist.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.utils.parcel.LocalDateConverter;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for Artist. Field order matches the Artist nested in Event$$Parcelable:
 * onTourUntil (through LocalDateConverter, no marker), displayName, id.
 */
public class Artist$$Parcelable implements Parcelable, ParcelWrapper<Artist> {

  public static final ParcelableCreator CREATOR = new ParcelableCreator();
  private Artist artist;

  public Artist$$Parcelable(Parcel parcel) {
    // The leading int marks presence: -1 means null.
    artist = parcel.readInt() == -1 ? null : readArtist(parcel);
  }

  public Artist$$Parcelable(Artist artist) {
    this.artist = artist;
  }

  public void writeToParcel(Parcel out, int flags) {
    if (artist == null) {
      out.writeInt(-1);
    } else {
      // The reader treats any value other than -1 as present, so 1 is only a convention.
      out.writeInt(1);
      writeArtist(artist, out, flags);
    }
  }

  private Artist readArtist(Parcel in) {
    Artist artist = new Artist();
    // Reads must follow writeArtist's order exactly; swapping displayName and id would silently
    // exchange their values, because both are strings and nothing in the parcel tells them apart.
    artist.onTourUntil = new LocalDateConverter().fromParcel(in);
    artist.displayName = in.readString();
    artist.id = in.readString();
    return artist;
  }

  private void writeArtist(Artist artist, Parcel out, int flags) {
    // A fresh converter is made on each read and write.
    new LocalDateConverter().toParcel(artist.onTourUntil, out);
    out.writeString(artist.displayName);
    out.writeString(artist.id);
  }

  public Artist getParcel() {
    return artist;
  }

  /**
   * 0 because the parcel carries no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  private static final class ParcelableCreator implements Creator<Artist$$Parcelable> {

    public Artist$$Parcelable createFromParcel(Parcel parcel) {
      return new Artist$$Parcelable(parcel);
    }

    /**
     * Entries start null; Android fills them with createFromParcel.
     */
    public Artist$$Parcelable[] newArray(int size) {
      return new Artist$$Parcelable[size];
    }
  }
}
