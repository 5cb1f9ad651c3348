/*
 * Writes events into SQLite tables for venues, events, performances and artists, and reads one
 * event back with its venue and performances attached. saveEvents wraps every per-event write in
 * one BriteDatabase transaction, so a list is stored all or nothing, and
 * saveEventsFromCalendarEntries only unwraps calendar entries into that path. findEventById runs a
 * reactive query for the event joined with its venue. Inside the mapping lambda it then runs a
 * second, synchronous query for the performances joined with their artists. The two static mappers
 * build row holders that put the joined venue or artist onto the model object itself.
 */
package com.welletec.repository.source.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.squareup.sqldelight.SqlDelightStatement;
import com.welletec.model.Artist;
import com.welletec.model.ArtistModel;
import com.welletec.model.CalendarEntry;
import com.welletec.model.Event;
import com.welletec.model.EventModel;
import com.welletec.model.Performance;
import com.welletec.model.PerformanceModel;
import com.welletec.model.Venue;
import com.welletec.model.VenueModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Saves events with their venue, performances and artists, and reads one back joined together.
 */
public class EventDatabaseClient {

    /**
     * Mapper for the event-by-id join. EventRow's constructor sets the venue on the event, so
     * event() from a mapped row already carries it.
     */
    private static final EventModel.Select_by_idMapper<Event, Venue, EventRow> EVENT_MAPPER =
            Event.FACTORY.select_by_idMapper(EventRow::new, Venue.FACTORY);
    /**
     * Same pattern for the performance join: each mapped PerformanceRow sets the artist on its
     * performance.
     */
    private static final PerformanceModel.Select_by_event_idMapper<Performance, Artist, PerformanceRow>
            PERFORMANCE_MAPPER = Performance.FACTORY.select_by_event_idMapper(PerformanceRow::new, Artist.FACTORY);

    private final BriteDatabase db;

    public EventDatabaseClient(BriteDatabase db) {
        this.db = db;
    }

    public void saveEventsFromCalendarEntries(List<CalendarEntry> calendarEntries) {
        List<Event> events = new ArrayList<>();
        for (CalendarEntry calendarEntry : calendarEntries) {
            events.add(calendarEntry.event());
        }
        saveEvents(events);
    }

    public void saveEvents(List<Event> events) {
        // Every insert and delete in saveEvent runs inside this transaction. If any of them
        // throws, markSuccessful is skipped and end() rolls all of it back. An empty list commits
        // with no writes.
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            for (Event event : events) {
                saveEvent(event);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Completes without an item when the event is not stored.
     */
    public Observable<Event> findEventById(String eventId) {
        SqlDelightStatement query = Event.FACTORY.select_by_id(eventId);
        // createQuery emits again whenever the listed tables change. take(1) keeps only the first
        // result, so the observable completes after one lookup.
        return db.createQuery(query.tables, query.statement, query.args)
                .take(1)
                .lift(SqlBrite.Query.mapToOne(cursor -> {
                    Event event = EVENT_MAPPER.map(cursor).event();
                    // Performances are read synchronously on the thread that maps the cursor, and
                    // only when the event was found.
                    event.setPerformances(findPerformances(event.id()));
                    return event;
                }));
    }

    private List<Performance> findPerformances(String eventId) {
        SqlDelightStatement query = Performance.FACTORY.select_by_event_id(eventId);
        List<Performance> performances = new ArrayList<>();
        // A plain cursor query, so it runs once and is not tied to later table changes. The
        // finally block closes the cursor even if mapping throws.
        Cursor cursor = db.query(query.statement, query.args);
        try {
            while (cursor.moveToNext()) {
                performances.add(PERFORMANCE_MAPPER.map(cursor).performance());
            }
        } finally {
            cursor.close();
        }
        return performances;
    }

    private void saveEvent(Event event) {
        // Event's own marshal reads the venue id through the venue, which live streams lack.
        Venue venue = event.venue();
        // A venue without an id is not stored. In that case, as when there is no venue at all, the
        // event row's venue id ends up null.
        if (venue != null && venue.id() != null) {
            // CONFLICT_REPLACE overwrites a conflicting stored row, so saving the same event again
            // updates it instead of failing.
            db.insert(VenueModel.TABLE_NAME, Venue.FACTORY.marshal(venue).asContentValues(),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.insert(EventModel.TABLE_NAME, Event.FACTORY.marshal()
                ._id(event.id())
                .displayName(event.displayName())
                .type(event.type())
                .status(event.status())
                .start(event.start())
                ._end(event.end())
                .popularity(event.popularity())
                .uri(event.uri())
                .ageRestriction(event.ageRestriction())
                .venueId(venue == null ? null : venue.id())
                .location(event.location())
                .asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        // The event's old performances are deleted first, so the stored set matches
        // event.performances() exactly. With a null list, the event ends up with none.
        db.delete(PerformanceModel.TABLE_NAME, PerformanceModel.EVENTID + " = ?", event.id());
        if (event.performances() != null) {
            for (Performance performance : event.performances()) {
                // Each artist is written before the performance that refers to it. Artist rows are
                // only ever replaced here, never deleted, so an artist shared by several events
                // stays stored.
                db.insert(ArtistModel.TABLE_NAME,
                        Artist.FACTORY.marshal(performance.artist()).asContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);
                // The event id is set explicitly after marshalling, so the row always belongs to
                // this event and matches the delete above.
                db.insert(PerformanceModel.TABLE_NAME,
                        Performance.FACTORY.marshal(performance).eventId(event.id()).asContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * Row holder for the event join. Its constructor mutates the event by setting the venue, and
     * venue() reads it back from the event instead of keeping its own reference.
     */
    private static final class EventRow implements EventModel.Select_by_idModel<Event, Venue> {
        private final Event event;

        EventRow(Event event, Venue venue) {
            event.setVenue(venue);
            this.event = event;
        }

        @Override
        public Event event() {
            return event;
        }

        @Override
        public Venue venue() {
            return event.venue();
        }
    }

    /**
     * Row holder for the performance join. The artist is stored on the performance itself, and
     * artist() reads it back from there.
     */
    private static final class PerformanceRow
            implements PerformanceModel.Select_by_event_idModel<Performance, Artist> {
        private final Performance performance;

        PerformanceRow(Performance performance, Artist artist) {
            performance.setArtist(artist);
            this.performance = performance;
        }

        @Override
        public Performance performance() {
            return performance;
        }

        @Override
        public Artist artist() {
            return performance.artist();
        }
    }
}
