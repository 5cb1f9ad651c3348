/*
 * Wraps a Location so it can travel in a Parcel: writing emits an int null marker and then the
 * city string, and the Parcel constructor reads them back in the same order.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Location$$Parcelable implements Parcelable, ParcelWrapper<Location> {

    private Location location;

    public Location$$Parcelable(Parcel parcel) {
        // A marker of -1 means the wrapped Location was null; any other value means the city
        // string follows.
        location = parcel.readInt() == -1 ? null : readcom_welletec_model_Location(parcel);
    }

    public Location$$Parcelable(Location location) {
        this.location = location;
    }

    /**
     * Writes -1 for a null Location, otherwise 1 followed by the fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (location == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Location(location, parcel, flags);

        }
    }

    /**
     * Must read fields in the same order that writecom_welletec_model_Location writes them.
     */
    private Location readcom_welletec_model_Location(Parcel parcel) {
        Location location = new Location();
        location.city = parcel.readString();

        return location;
    }

    private void writecom_welletec_model_Location(Location location, Parcel parcel, int flags) {
        parcel.writeString(location.city);
    }

    public int describeContents() {
        return 0;
    }

    public Location getParcel() {
        return location;
    }

    /**
     * Used by Android to rebuild the wrapper from a Parcel; the Location is then obtained through
     * getParcel.
     */
    public static final Creator<Location$$Parcelable> CREATOR = new Creator<Location$$Parcelable>() {
        public Location$$Parcelable createFromParcel(Parcel parcel) {
            return new Location$$Parcelable(parcel);
        }

        public Location$$Parcelable[] newArray(int size) {
            return new Location$$Parcelable[size];
        }
    };
}
