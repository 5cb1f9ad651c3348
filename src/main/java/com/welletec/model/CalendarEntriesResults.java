/*
 * Gson target for the calendar-entry list inside a results page. It also has a setter, so code can
 * build or replace the list without parsing.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEntriesResults {

    /**
     * Maps the JSON array "calendarEntry". The list stays null when the key is absent.
     */
    @SerializedName("calendarEntry")
    List<CalendarEntry> calendarEntries;

    /**
     * The no-arg constructor leaves the list null until setCalendarEntries or deserialization sets
     * it.
     */
    public CalendarEntriesResults() {
    }

    public List<CalendarEntry> calendarEntries() {
        return calendarEntries;
    }

    public void setCalendarEntries(List<CalendarEntry> calendarEntries) {
        this.calendarEntries = calendarEntries;
    }
}
