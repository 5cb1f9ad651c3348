/*
 * Wraps a Country so it can travel in an Android Parcel. Writing puts an int marker first, -1 for
 * null and 1 for present, then the display name. The Parcel constructor reads back in the same
 * order. CREATOR is the static factory that Android's Parcelable contract uses to rebuild
 * instances.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Helper class to parcel the Country object
 */
public class Country$$Parcelable implements Parcelable, ParcelWrapper<Country> {

  public static final ParcelableCreator CREATOR = new ParcelableCreator();
  private Country country;

  public Country$$Parcelable(Parcel parcel) {
    // The marker is read first; -1 restores a null Country and consumes nothing more.
    country = parcel.readInt() == -1 ? null : readCountry(parcel);
  }

  public Country$$Parcelable(Country country) {
    this.country = country;
  }

  /**
   * The write order here must match the read order in the Parcel constructor and in readCountry.
   */
  public void writeToParcel(Parcel out, int flags) {
    if (country == null) {
      out.writeInt(-1);
    } else {
      out.writeInt(1);
      writeCountry(country, out, flags);
    }
  }

  /**
   * Rebuilds the object from a single string field by assigning the package-visible displayName
   * directly.
   */
  private Country readCountry(Parcel in) {
    Country country = new Country();
    country.displayName = in.readString();
    return country;
  }

  private void writeCountry(Country country, Parcel out, int flags) {
    out.writeString(country.displayName);
  }

  public Country getParcel() {
    return country;
  }

  public int describeContents() {
    return 0;
  }

  private static final class ParcelableCreator implements Creator<Country$$Parcelable> {

    public Country$$Parcelable createFromParcel(Parcel parcel) {
      return new Country$$Parcelable(parcel);
    }

    public Country$$Parcelable[] newArray(int size) {
      return new Country$$Parcelable[size];
    }
  }
}
