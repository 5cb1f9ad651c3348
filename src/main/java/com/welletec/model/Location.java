/*
 * Holds a city name and provides the column adapter that stores a Location as that single string.
 */
package com.welletec.model;

import com.squareup.sqldelight.ColumnAdapter;

public class Location {

    String city;

    /**
     * Decoding wraps the stored string in a new Location; encoding returns only city, so a
     * Location round-trips through the column as just its city.
     */
    static final ColumnAdapter<Location, String> COLUMN_ADAPTER = new ColumnAdapter<Location, String>() {
        @Override
        public Location decode(String city) {
            Location location = new Location();
            location.setCity(city);
            return location;
        }

        @Override
        public String encode(Location location) {
            return location.city();
        }
    };

    public String city() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
