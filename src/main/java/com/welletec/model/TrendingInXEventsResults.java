/*
 * Gson fills events from the event key. The class wraps each one as a RecommendedEvent and reports
 * the metro area name of the first event's venue.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrendingInXEventsResults {
    @SerializedName("event")
    List<Event> events = new ArrayList<>();

    public TrendingInXEventsResults() {
        super();
    }

    public List<RecommendedEvent> events() {
        // Creates new wrappers on every call, keeping the original event order.
        ArrayList<RecommendedEvent> list = new ArrayList<>();

        for (int i = 0; i < events.size(); i++) {
            RecommendedEvent event = new RecommendedEvent();
            event.event = events.get(i);
            list.add(event);
        }

        return list;
    }

    public String locationName() {
        // An empty list yields null; otherwise the first event's venue and metro area must be
        // present.
        if (events.isEmpty())
            return null;
        else
            return events().get(0).event().venue().metroArea().displayName();
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
