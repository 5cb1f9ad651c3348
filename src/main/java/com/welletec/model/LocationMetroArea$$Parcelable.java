/*
 * Wraps a LocationMetroArea so it can travel in a Parcel, flattening its nested City, MetroArea,
 * Country and State objects. Each nested object that may be absent is preceded by an int marker,
 * -1 for null and 1 for present, followed by its fields; plain strings are written without a
 * marker. Each write method has a matching read method, and the readers consume values in exactly
 * the order the writers emit them.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LocationMetroArea$$Parcelable implements Parcelable, ParcelWrapper<LocationMetroArea> {

    private LocationMetroArea locationMetroArea;

    public LocationMetroArea$$Parcelable(Parcel parcel) {
        // The leading marker says whether the whole LocationMetroArea was null.
        locationMetroArea = parcel.readInt() == -1 ? null : readcom_welletec_model_LocationMetroArea(parcel);
    }

    public LocationMetroArea$$Parcelable(LocationMetroArea locationMetroArea) {
        this.locationMetroArea = locationMetroArea;
    }

    /**
     * Writes -1 alone for a null object, otherwise 1 and then the nested fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (locationMetroArea == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_LocationMetroArea(locationMetroArea, parcel, flags);

        }
    }

    /**
     * Must mirror writecom_welletec_model_LocationMetroArea exactly: city marker and data,
     * metroArea marker and data, then displayName. Changing one side without the other makes every
     * later field read the wrong data.
     */
    private LocationMetroArea readcom_welletec_model_LocationMetroArea(Parcel parcel) {
        LocationMetroArea locationmetroarea = new LocationMetroArea();
        locationmetroarea.city = parcel.readInt() == -1 ? null : readcom_welletec_model_City(parcel);
        locationmetroarea.metroArea = parcel.readInt() == -1 ? null : readcom_welletec_model_MetroArea(parcel);
        locationmetroarea.displayName = parcel.readString();

        return locationmetroarea;
    }

    /**
     * Reads the country marker and data, then displayName, the order writecom_welletec_model_City
     * writes.
     */
    private City readcom_welletec_model_City(Parcel parcel) {
        City city = new City();
        city.country = parcel.readInt() == -1 ? null : readcom_welletec_model_Country(parcel);
        city.displayName = parcel.readString();

        return city;
    }

    /**
     * Country carries only a displayName, written with no marker of its own; its caller reads the
     * marker.
     */
    private Country readcom_welletec_model_Country(Parcel parcel) {
        Country country = new Country();
        country.displayName = parcel.readString();

        return country;
    }

    /**
     * Reads country, displayName, id and then state, the same order
     * writecom_welletec_model_MetroArea uses. Both nested objects have their own null markers.
     */
    private MetroArea readcom_welletec_model_MetroArea(Parcel parcel) {
        MetroArea metroarea = new MetroArea();
        metroarea.country = parcel.readInt() == -1 ? null : readcom_welletec_model_Country(parcel);
        metroarea.displayName = parcel.readString();
        metroarea.id = parcel.readString();
        metroarea.state = parcel.readInt() == -1 ? null : readcom_welletec_model_State(parcel);

        return metroarea;
    }

    /**
     * State, like Country, carries only a displayName.
     */
    private State readcom_welletec_model_State(Parcel parcel) {
        State state = new State();
        state.displayName = parcel.readString();

        return state;
    }

    /**
     * Order written: city marker and data, metroArea marker and data, then displayName.
     */
    private void writecom_welletec_model_LocationMetroArea(LocationMetroArea locationmetroarea, Parcel parcel, int flags) {
        if (locationmetroarea.city == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_City(locationmetroarea.city, parcel, flags);
        }
        if (locationmetroarea.metroArea == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_MetroArea(locationmetroarea.metroArea, parcel, flags);
        }
        parcel.writeString(locationmetroarea.displayName);
    }

    /**
     * Country marker and data first, then the city's displayName.
     */
    private void writecom_welletec_model_City(City city, Parcel parcel, int flags) {
        if (city.country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Country(city.country, parcel, flags);
        }
        parcel.writeString(city.displayName);
    }

    private void writecom_welletec_model_Country(Country country, Parcel parcel, int flags) {
        parcel.writeString(country.displayName);
    }

    /**
     * The country marker comes first, displayName and id follow, and the state marker and data
     * come last.
     */
    private void writecom_welletec_model_MetroArea(MetroArea metroarea, Parcel parcel, int flags) {
        if (metroarea.country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Country(metroarea.country, parcel, flags);
        }
        parcel.writeString(metroarea.displayName);
        parcel.writeString(metroarea.id);
        if (metroarea.state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_State(metroarea.state, parcel, flags);
        }
    }

    private void writecom_welletec_model_State(State state, Parcel parcel, int flags) {
        parcel.writeString(state.displayName);
    }

    public int describeContents() {
        return 0;
    }

    public LocationMetroArea getParcel() {
        return locationMetroArea;
    }

    /**
     * Used by Android to rebuild the wrapper from a Parcel; getParcel then returns the decoded
     * object.
     */
    public static final Creator<LocationMetroArea$$Parcelable> CREATOR = new Creator<LocationMetroArea$$Parcelable>() {
        public LocationMetroArea$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationMetroArea$$Parcelable(parcel);
        }

        public LocationMetroArea$$Parcelable[] newArray(int size) {
            return new LocationMetroArea$$Parcelable[size];
        }
    };
}
