/*
 * Gson-mapped recommendation payload pairing a list of events with the algorithm name sent
 * alongside them, exposed through plain getters and setters.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopPicks {

    @SerializedName("algorithm")
    String algorithm;

    @SerializedName("events")
    List<Event> events;

    public String algorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public List<Event> events() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

}
