/*
 * Converts the separate concert discovery results into the lists and pairs exposed as properties.
 * All conversion happens once, during construction, through property initializers that call the
 * private to* helpers in declaration order. Live streams, top picks, tracked-artist entries and
 * recently added events are each wrapped one by one into new RecommendedEvent objects. Trending
 * and per-artist recommendations pass their events() through unchanged, paired with a location or
 * artist name. Attendances are reduced to their bare Event objects.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.model.ArtistEventRecommendations
import com.welletec.model.CalendarEntriesResults
import com.welletec.model.CalendarEntry
import com.welletec.model.Event
import com.welletec.model.EventsResults
import com.welletec.model.LiveStreamConcertsResults
import com.welletec.model.RecommendedEvent
import com.welletec.model.TopPicksResults
import com.welletec.model.TrendingInXEventsResults

/**
 *
We take the concert discovery results and translate them into RecommendedEvent lists, pairs and attended events.
 *
 */

class ConcertDiscoveryRecommendations(liveStreamConcerts: LiveStreamConcertsResults,
                                      topPickEvents: TopPicksResults,
                                      trackedArtistEvents: List<CalendarEntry>,
                                      recentlyAddedEvents: EventsResults,
                                      trendingEvents: TrendingInXEventsResults,
                                      artistRecommendedEvents: List<ArtistEventRecommendations>,
                                      attendances: CalendarEntriesResults) {

    /**
     * Each initializer's argument is the constructor parameter of the same name, not the property
     * being declared.
     */
    val liveStreamConcerts: List<RecommendedEvent> = toLiveStreamsList(liveStreamConcerts)
    val topPicks: List<RecommendedEvent> = toTopPicksList(topPickEvents)
    val trackedArtistEventRecommendations: List<RecommendedEvent> = toRecommendedEventsList(trackedArtistEvents)
    val recentlyAddedEvents: List<RecommendedEvent> = toRecentlyAddedList(recentlyAddedEvents)
    val trendingEventRecommendations: Pair<String, List<RecommendedEvent>> = toTrendingEventsPair(trendingEvents)
    val eventRecommendationsByArtistList: List<Pair<String, List<RecommendedEvent>>> = toSourceArtistRecommendedEventsPair(artistRecommendedEvents)
    val attendanceEvents: List<Event> = toAttendingEvents(attendances)

    /**
     * Each event gets its own new RecommendedEvent, appended in source order, and an empty result
     * yields an empty list.
     */
    private fun toLiveStreamsList(liveStreamConcerts: LiveStreamConcertsResults): ArrayList<RecommendedEvent> {
        val liveStreamsList = arrayListOf<RecommendedEvent>()
        liveStreamConcerts.events().map {
            val model = RecommendedEvent()
            model.setEvent(it)
            liveStreamsList.add(model)
        }
        return liveStreamsList
    }

    private fun toTopPicksList(topPickEvents: TopPicksResults): ArrayList<RecommendedEvent> {
        val recommendedEventsList = arrayListOf<RecommendedEvent>()
        // Events are read from the nested topPicks() result, not from topPickEvents directly.
        topPickEvents.topPicks().events().map {
            val model = RecommendedEvent()
            model.setEvent(it)
            recommendedEventsList.add(model)
        }
        return recommendedEventsList
    }

    private fun toSourceArtistRecommendedEventsPair(recommendationList: List<ArtistEventRecommendations>): List<Pair<String, List<RecommendedEvent>>> {
        // Builds one pair per source artist, in input order, passing events() through without
        // wrapping. An empty input list yields an empty list.
        return recommendationList.map { Pair(it.sourceArtistName(), it.events()) }
    }

    private fun toRecentlyAddedList(recentlyAddedEvents: EventsResults): ArrayList<RecommendedEvent> {
        val recentlyAddedEventsList = arrayListOf<RecommendedEvent>()
        recentlyAddedEvents.events().map {
            val model = RecommendedEvent()
            model.setEvent(it)
            recentlyAddedEventsList.add(model)
        }
        return recentlyAddedEventsList
    }

    private fun toTrendingEventsPair(trendingInXEventsResults: TrendingInXEventsResults): Pair<String, List<RecommendedEvent>> {
        // Pairs the location name with its events() exactly as returned.
        return Pair(trendingInXEventsResults.locationName(), trendingInXEventsResults.events())
    }

    private fun toRecommendedEventsList(calendarEventsList: List<CalendarEntry>): ArrayList<RecommendedEvent> {
        val recommendedEventsList = arrayListOf<RecommendedEvent>()
        calendarEventsList.map {
            val model = RecommendedEvent()
            // Only each entry's event() is kept, and the rest of the calendar entry is discarded.
            model.setEvent(it.event())
            recommendedEventsList.add(model)
        }
        return recommendedEventsList
    }

    private fun toAttendingEvents(attendances: CalendarEntriesResults): List<Event> {
        // Returns plain Event objects rather than RecommendedEvent, one per calendar entry and in
        // the same order.
        return attendances.calendarEntries().map { it.event() }
    }
}
