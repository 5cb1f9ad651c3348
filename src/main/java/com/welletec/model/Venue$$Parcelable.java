/*
 * Lets a Venue, with its nested cities and their countries, be written into and rebuilt from an
 * Android Parcel, and acts as Parceler's wrapper for it. The write methods flatten the object
 * graph depth-first into a fixed sequence of strings, doubles and int presence markers. The read
 * methods rebuild it by consuming that same sequence in the same order. Both metroArea and city go
 * through the same City writer and reader.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Venue$$Parcelable implements Parcelable, ParcelWrapper<Venue> {
    private Venue venueValue;
    public static final Creator$$25 CREATOR = new Creator$$25();

    public Venue$$Parcelable(Venue venue) {
        this.venueValue = venue;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        if (venueValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeVenue(venueValue, parcel, flags);
        }
    }

    /**
     * The write order is zip, website, lng, city, displayName, street, metroArea, id, uri, lat,
     * and readVenue must consume the values in exactly this order. Reordering either side shifts
     * every later read.
     */
    private void writeVenue(Venue venue, Parcel parcel, int flags) {
        parcel.writeString(venue.zip);
        parcel.writeString(venue.website);
        // Nullable objects and boxed doubles get an int marker first: -1 for null, or 1 followed
        // by the value. Strings need no marker because writeString records null itself.
        if (venue.lng == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(venue.lng);
        }
        if (venue.city == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCity(venue.city, parcel, flags);
        }
        parcel.writeString(venue.displayName);
        parcel.writeString(venue.street);
        if (venue.metroArea == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCity(venue.metroArea, parcel, flags);
        }
        parcel.writeString(venue.id);
        parcel.writeString(venue.uri);
        if (venue.lat == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(venue.lat);
        }
    }

    /**
     * A City writes its country, guarded by a marker, before its displayName; a Country carries
     * only its displayName.
     */
    private void writeCity(City value, Parcel parcel, int flags) {
        if (value.country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCountry(value.country, parcel, flags);
        }
        parcel.writeString(value.displayName);
    }

    private void writeCountry(Country value, Parcel parcel, int flags) {
        parcel.writeString(value.displayName);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public Venue getParcel() {
        return venueValue;
    }

    public Venue$$Parcelable(Parcel parcel) {
        this.venueValue = parcel.readInt() == -1 ? null : readVenue(parcel);
    }

    private Venue readVenue(Parcel parcel) {
        Venue venue = new Venue();
        venue.zip = parcel.readString();
        venue.website = parcel.readString();
        // Doubles count as absent for any negative marker, while object markers are compared to -1
        // exactly. Both readings agree on the 1 and -1 written by writeVenue.
        venue.lng = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
        venue.city = parcel.readInt() == -1 ? null : readCity(parcel);
        venue.displayName = parcel.readString();
        venue.street = parcel.readString();
        venue.metroArea = parcel.readInt() == -1 ? null : readCity(parcel);
        venue.id = parcel.readString();
        venue.uri = parcel.readString();
        venue.lat = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
        return venue;
    }

    /**
     * Reads back in writeCity's order, so the nested country comes before the city's name.
     */
    private City readCity(Parcel parcel) {
        City city = new City();
        city.country = parcel.readInt() == -1 ? null : readCountry(parcel);
        city.displayName = parcel.readString();
        return city;
    }

    private Country readCountry(Parcel parcel) {
        Country country = new Country();
        country.displayName = parcel.readString();
        return country;
    }

    private static final class Creator$$25 implements Parcelable.Creator<Venue$$Parcelable> {
        @Override public Venue$$Parcelable createFromParcel(Parcel parcel) {
            return new Venue$$Parcelable(parcel);
        }

        @Override public Venue$$Parcelable[] newArray(int size) {
            return new Venue$$Parcelable[size];
        }
    }
}
