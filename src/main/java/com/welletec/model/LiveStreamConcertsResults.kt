/*
 * Gson target for a response whose "liveStreamConcerts" array is bound to the events list.
 */
package com.welletec.model

import com.google.gson.annotations.SerializedName

class LiveStreamConcertsResults {
    @SerializedName(value = "liveStreamConcerts")
    internal lateinit var events: List<Event>

    /**
     * Throws if called before Gson or setEvents has assigned the list.
     */
    fun events(): List<Event> {
        return events
    }

    fun setEvents(events: List<Event>) {
        this.events = events
    }
}
