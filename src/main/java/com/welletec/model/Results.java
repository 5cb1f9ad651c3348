/*
 * Holds one response's result objects as Gson fills them. The SerializedName annotations map
 * singular JSON keys such as "event" and "artist" onto the list fields, while unannotated fields
 * are read under their own names. Getters and setters hand references straight through without
 * copying, so callers share and can change the same lists. getWelletecTicket scans primaryTickets
 * for the first ticket flagged by isWelletec.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;
import com.welletec.utils.Optional;

import java.util.List;

public class Results {

    /**
     * Any key missing from the JSON leaves its field null, so every getter here may return null
     * rather than an empty list.
     */
    @SerializedName("calendarEntry")
    List<CalendarEntry> calendarEntries;
    @SerializedName("location")
    List<LocationMetroArea> locations;
    Taste taste;
    /**
     * Both ticket lists are read under their field names, "primaryTickets" and "resellerTickets",
     * since they carry no annotation.
     */
    List<Ticket> primaryTickets;
    List<Ticket> resellerTickets;
    @SerializedName("artist")
    List<Artist> artists;
    Venue venue;
    Tracking tracking;
    @SerializedName("event")
    List<Event> events;

    public List<CalendarEntry> getCalendarEntries() {
        return calendarEntries;
    }

    public List<Ticket> getPrimaryTickets() {
        return primaryTickets;
    }

    public List<Ticket> getResellerTickets() {
        return resellerTickets;
    }

    public List<LocationMetroArea> getLocations() {
        return locations;
    }

    public Taste getTaste() {
        return taste;
    }

    public void setCalendarEntries(List<CalendarEntry> calendarEntries) {
        this.calendarEntries = calendarEntries;
    }

    /**
     * Passing null here makes a later getWelletecTicket call throw, because that method iterates
     * this list directly.
     */
    public void setPrimaryTickets(List<Ticket> tickets) {
        primaryTickets = tickets;
    }

    public void setResellerTickets(List<Ticket> tickets) {
        resellerTickets = tickets;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setLocations(List<LocationMetroArea> locations) {
        this.locations = locations;
    }

    public void setTaste(Taste taste) {
        this.taste = taste;
    }

    /**
     * Returns the first primary ticket whose isWelletec() is true, or absent if none match or the
     * list is empty. primaryTickets must be non-null, or the loop throws NullPointerException.
     */
    public Optional<Ticket> getWelletecTicket() {
        for (Ticket ticket : primaryTickets) {
            if (ticket.isWelletec()) return Optional.of(ticket);
        }

        return Optional.absent();
    }

}
