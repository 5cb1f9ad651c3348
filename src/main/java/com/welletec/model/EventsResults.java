/*
 * Gson target for the event list inside a results page. The no-arg constructor and setter also let
 * code assemble one by hand.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResults {

    /**
     * Maps the JSON array "event". The list stays null when the key is absent.
     */
    @SerializedName("event")
    List<Event> events;

    public EventsResults() {
    }

    public List<Event> events() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
