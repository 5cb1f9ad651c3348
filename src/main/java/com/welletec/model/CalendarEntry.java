/*
 * One calendar item as parsed from JSON: the event and the OffsetDateTime it was added, each null
 * if absent.
 */
package com.welletec.model;

import org.threeten.bp.OffsetDateTime;

/**
 * An event in a user's calendar; createdAt is when it entered the calendar.
 */
public class CalendarEntry {
    Event event;
    OffsetDateTime createdAt;

    public Event event() {
        return event;
    }

    public OffsetDateTime createdAt() {
        return createdAt;
    }
}
