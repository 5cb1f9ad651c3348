/*
 * Holds one Event, read through event() and replaced through setEvent.
 */
package com.welletec.model;

public class EventResults {

    Event event;

    public Event event() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
