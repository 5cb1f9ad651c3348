/*
 * Gson target for a response whose "location" key holds a list of LocationMetroArea entries.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationsResults {

    /**
     * The JSON key is singular while the field is plural.
     */
    @SerializedName("location")
    List<LocationMetroArea> locations;

    public List<LocationMetroArea> locations() {
        return locations;
    }

    public void setLocations(List<LocationMetroArea> locations) {
        this.locations = locations;
    }
}
