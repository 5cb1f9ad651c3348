/*
 * Holds a location search result made of an optional city and a metro area, and builds its display
 * text as a ComposableString.
 */
package com.welletec.model;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ComposableString;
import com.welletec.utils.Objects;

public class LocationMetroArea {

    City city;
    MetroArea metroArea;
    String displayName;

    public City city() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public MetroArea metroArea() {
        return metroArea;
    }

    public void setMetroArea(MetroArea metroArea) {
        this.metroArea = metroArea;
    }

    /*****************
     * UI Methods
     *****************/

    public ComposableString getFullDisplayName() {
        // metroArea is read with no null check, so this method requires it to be set.
        String metroAreaString = metroArea.displayName();

        if (metroArea.state() != null) {
            // Appends state and then country when present, so a metro area "A" in state "B" and
            // country "C" becomes "A, B, C".
            metroAreaString += ", " + metroArea.state().displayName();
        }

        if (metroArea.country() != null) {
            metroAreaString += ", " + metroArea.country().displayName();
        }

        // When a city is present and Objects.equal finds its name differs from the metro area's,
        // both go into the location_and_metro string resource; otherwise the metro text is shown
        // alone.
        if (city != null && !Objects.equal(city.displayName(), metroArea.displayName())) {
            return new ComposableString.Builder().stringRes(R.string.location_and_metro).args(city.displayName(), metroAreaString).build();
        } else {
            return new ComposableString.Builder().identity(metroAreaString).build();
        }
    }
}
