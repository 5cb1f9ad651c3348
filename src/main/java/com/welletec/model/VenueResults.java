/*
 * Response envelope that carries a single Venue.
 */
package com.welletec.model;

public class VenueResults {

    Venue venue;

    public Venue venue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }
}
