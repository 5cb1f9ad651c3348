/*
 * Defines the event table's SQL schema, an index on venueId and a lookup-by-id query that
 * left-joins venue, plus the code that moves rows between that table and model objects. A Factory
 * bundles a Creator with three ColumnAdapters that turn TimeStamp and Location values into TEXT
 * columns and back. Mapper and Select_by_idMapper use those adapters to decode Cursor rows by
 * column position, and Marshal uses them to encode values into ContentValues for writes. The
 * positions the mappers read follow the column order of CREATE_TABLE, so the two must change
 * together.
 */
package com.welletec.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Implementations expose one event row through the eleven accessors declared at the end; the
 * nested types read and write rows in that same column order.
 */
public interface EventModel {

    public static final String TABLE_NAME = "event";
    public static final String _ID = "_id";
    public static final String DISPLAYNAME = "displayName";
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final String START = "start";
    public static final String _END = "_end";
    public static final String POPULARITY = "popularity";
    public static final String URI = "uri";
    public static final String AGERESTRICTION = "ageRestriction";
    public static final String VENUEID = "venueId";
    public static final String LOCATION = "location";

    /**
     * Only _end, popularity, ageRestriction and venueId allow NULL, and those are exactly the
     * columns the mappers guard with isNull; start and location are passed to their adapters with
     * no null check.
     */
    public static final String CREATE_TABLE = ""
            + "CREATE TABLE " + TABLE_NAME + " (\n"
            + "  " + _ID + " TEXT NOT NULL PRIMARY KEY,\n"
            + "  " + DISPLAYNAME + " TEXT NOT NULL,\n"
            + "  " + TYPE + " TEXT NOT NULL,\n"
            + "  " + STATUS + " TEXT NOT NULL,\n"
            + "  " + START + " TEXT NOT NULL,\n"
            + "  " + _END + " TEXT NULL,\n"
            + "  " + POPULARITY + " REAL NULL,\n"
            + "  " + URI + " TEXT NOT NULL,\n"
            + "  " + AGERESTRICTION + " TEXT NULL,\n"
            + "  " + VENUEID + " TEXT NULL,\n"
            + "  " + LOCATION + " TEXT NOT NULL\n"
            + ")";

    /**
     * Secondary index on event.venueId; SQLite index names share one namespace per database, so
     * venueId_index cannot be reused for another table's index.
     */
    public static final String CREATE_INDEX_VENUEID = ""
            + "CREATE INDEX venueId_index ON " + TABLE_NAME + "(" + VENUEID + ")";

    /**
     * LEFT OUTER JOIN keeps the event row even when venueId is NULL or matches no venue, in which
     * case every venue column comes back NULL; SELECT * puts event's columns first, then venue's.
     */
    public static final String SELECT_BY_ID = ""
            + "SELECT *\n"
            + "FROM " + TABLE_NAME + "\n"
            + "LEFT OUTER JOIN venue ON " + TABLE_NAME + "." + VENUEID + " = venue._id\n"
            + "WHERE " + TABLE_NAME + "." + _ID + " = ?";

    /**
     * Parameters arrive in column order, positions 0 to 10, with TimeStamp and Location already
     * decoded by the factory's adapters.
     */
    public interface Creator<T extends EventModel> {
        T create(String _id,
                 String displayName,
                 String type,
                 String status,
                 TimeStamp start,
                 TimeStamp _end,
                 Float popularity,
                 String uri,
                 String ageRestriction,
                 String venueId,
                 Location location);
    }

    public static final class Mapper<T extends EventModel> {
        private final Factory<T> eventModelFactory;

        public Mapper(Factory<T> eventModelFactory) {
            this.eventModelFactory = eventModelFactory;
        }

        /**
         * Reads columns 0 to 10 by position; for the nullable columns a NULL cell yields null
         * instead of calling the adapter or getFloat, so a row with no _end reaches the creator
         * with _end null.
         */
        public T map(Cursor cursor) {
            return eventModelFactory.creator.create(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    eventModelFactory.startAdapter.decode(cursor.getString(4)),
                    cursor.isNull(5) ? null : eventModelFactory._endAdapter.decode(cursor.getString(5)),
                    cursor.isNull(6) ? null : cursor.getFloat(6),
                    cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    eventModelFactory.locationAdapter.decode(cursor.getString(10))
            );
        }
    }

    public static final class Marshal {
        /**
         * Every fluent setter writes into this one instance, and asContentValues hands out the
         * same object, so setters called afterwards still change what was returned.
         */
        protected final ContentValues contentValues = new ContentValues();

        private final ColumnAdapter<TimeStamp, String> startAdapter;

        private final ColumnAdapter<TimeStamp, String> _endAdapter;

        private final ColumnAdapter<Location, String> locationAdapter;

        /**
         * With a non-null copy, every column is pre-filled through the setters below, so start,
         * _end and location pass through the adapters exactly as they would for new values; with
         * null the marshal starts empty.
         */
        Marshal(EventModel copy, ColumnAdapter<TimeStamp, String> startAdapter, ColumnAdapter<TimeStamp, String> _endAdapter, ColumnAdapter<Location, String> locationAdapter) {
            this.startAdapter = startAdapter;
            this._endAdapter = _endAdapter;
            this.locationAdapter = locationAdapter;
            if (copy != null) {
                this._id(copy._id());
                this.displayName(copy.displayName());
                this.type(copy.type());
                this.status(copy.status());
                this.start(copy.start());
                this._end(copy._end());
                this.popularity(copy.popularity());
                this.uri(copy.uri());
                this.ageRestriction(copy.ageRestriction());
                this.venueId(copy.venueId());
                this.location(copy.location());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(String _id) {
            contentValues.put(EventModel._ID, _id);
            return this;
        }

        public Marshal displayName(String displayName) {
            contentValues.put(EventModel.DISPLAYNAME, displayName);
            return this;
        }

        public Marshal type(String type) {
            contentValues.put(EventModel.TYPE, type);
            return this;
        }

        public Marshal status(String status) {
            contentValues.put(EventModel.STATUS, status);
            return this;
        }

        /**
         * Stores the adapter's string form of start; unlike _end there is no null branch here.
         */
        public Marshal start(TimeStamp start) {
            contentValues.put(EventModel.START, startAdapter.encode(start));
            return this;
        }

        /**
         * A null _end is written as an explicit NULL with putNull rather than being handed to the
         * adapter.
         */
        public Marshal _end(TimeStamp _end) {
            if (_end != null) {
                contentValues.put(EventModel._END, _endAdapter.encode(_end));
            } else {
                contentValues.putNull(EventModel._END);
            }
            return this;
        }

        public Marshal popularity(Float popularity) {
            contentValues.put(EventModel.POPULARITY, popularity);
            return this;
        }

        public Marshal uri(String uri) {
            contentValues.put(EventModel.URI, uri);
            return this;
        }

        public Marshal ageRestriction(String ageRestriction) {
            contentValues.put(EventModel.AGERESTRICTION, ageRestriction);
            return this;
        }

        public Marshal venueId(String venueId) {
            contentValues.put(EventModel.VENUEID, venueId);
            return this;
        }

        /**
         * Location is stored as whatever string locationAdapter produces for it.
         */
        public Marshal location(Location location) {
            contentValues.put(EventModel.LOCATION, locationAdapter.encode(location));
            return this;
        }
    }

    /**
     * Keeps the creator and the adapters together so Mapper, Select_by_idMapper and Marshal all
     * decode and encode with the same adapter instances.
     */
    public static final class Factory<T extends EventModel> {
        public final Creator<T> creator;

        public final ColumnAdapter<TimeStamp, String> startAdapter;

        public final ColumnAdapter<TimeStamp, String> _endAdapter;

        public final ColumnAdapter<Location, String> locationAdapter;

        public Factory(Creator<T> creator, ColumnAdapter<TimeStamp, String> startAdapter, ColumnAdapter<TimeStamp, String> _endAdapter, ColumnAdapter<Location, String> locationAdapter) {
            this.creator = creator;
            this.startAdapter = startAdapter;
            this._endAdapter = _endAdapter;
            this.locationAdapter = locationAdapter;
        }

        @Deprecated
        public Marshal marshal() {
            // Returns an empty Marshal that shares this factory's adapters.
            return new Marshal(null, startAdapter, _endAdapter, locationAdapter);
        }

        @Deprecated
        public Marshal marshal(EventModel copy) {
            // Returns a Marshal pre-filled from copy, ready for selected columns to be
            // overwritten.
            return new Marshal(copy, startAdapter, _endAdapter, locationAdapter);
        }

        /**
         * Numbers the placeholder from the argument list: _args is empty at that point, so size()
         * + 1 gives "?1", and _id is then added as argument 1. The table set names event and venue
         * as the tables this statement reads.
         */
        public SqlDelightStatement select_by_id(String _id) {
            List<String> _args = new ArrayList<String>();
            StringBuilder _statement = new StringBuilder();
            _statement.append(""
                    + "SELECT *\n"
                    + "FROM event\n"
                    + "LEFT OUTER JOIN venue ON event.venueId = venue._id\n"
                    + "WHERE event._id = "
            ).append('?').append(_args.size() + 1);
            _args.add(_id);
            return new SqlDelightStatement(_statement.toString(), _args.toArray(new String[_args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("event", "venue"))));
        }

        /**
         * Needs the venue factory as well, because each result row is decoded into both an event
         * and a venue.
         */
        public <T2 extends VenueModel, R extends EventModel.Select_by_idModel<T, T2>> EventModel.Select_by_idMapper<T, T2, R> select_by_idMapper(
                EventModel.Select_by_idCreator<T, T2, R> creator,
                VenueModel.Factory<T2> venueModelFactory) {
            return new EventModel.Select_by_idMapper<T, T2, R>(creator, this, venueModelFactory);
        }
    }

    /**
     * Decodes one joined row into an event and its optional venue, then lets the caller's creator
     * combine the two.
     */
    public static final class Select_by_idMapper<T1 extends EventModel, T2 extends VenueModel, T extends Select_by_idModel<T1, T2>> {

        private final Select_by_idCreator<T1, T2, T> creator;

        private final Factory<T1> eventModelFactory;

        private final VenueModel.Factory<T2> venueModelFactory;

        public Select_by_idMapper(Select_by_idCreator<T1, T2, T> creator,
                                  Factory<T1> eventModelFactory,
                                  VenueModel.Factory<T2> venueModelFactory) {
            this.creator = creator;
            this.eventModelFactory = eventModelFactory;
            this.venueModelFactory = venueModelFactory;
        }

        /**
         * Columns 0 to 10 are decoded exactly as in Mapper; venue data starts at column 11, and
         * when that column is NULL (no venue matched the join) the venue passed to the creator is
         * null and columns 12 to 18 are not read.
         */
        public T map(Cursor cursor) {
            return creator.create(
                    eventModelFactory.creator.create(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            eventModelFactory.startAdapter.decode(cursor.getString(4)),
                            cursor.isNull(5) ? null : eventModelFactory._endAdapter.decode(cursor.getString(5)),
                            cursor.isNull(6) ? null : cursor.getFloat(6),
                            cursor.getString(7),
                            cursor.isNull(8) ? null : cursor.getString(8),
                            cursor.isNull(9) ? null : cursor.getString(9),
                            eventModelFactory.locationAdapter.decode(cursor.getString(10))
                    ),
                    cursor.isNull(11) ? null : venueModelFactory.creator.create(
                            cursor.getString(11),
                            cursor.getString(12),
                            cursor.isNull(13) ? null : cursor.getString(13),
                            cursor.isNull(14) ? null : cursor.getString(14),
                            cursor.isNull(15) ? null : cursor.getDouble(15),
                            cursor.isNull(16) ? null : cursor.getDouble(16),
                            cursor.getString(17),
                            cursor.isNull(18) ? null : cursor.getString(18)
                    )
            );
        }
    }

    /**
     * Receives the decoded event and the venue, which is null when the event had no matching
     * venue.
     */
    public interface Select_by_idCreator<T1 extends EventModel, T2 extends VenueModel, T extends Select_by_idModel<T1, T2>> {
        T create(T1 event, T2 venue);
    }

    /**
     * Result type of select_by_id, pairing an event with its possibly null venue.
     */
    public interface Select_by_idModel<T1 extends EventModel, T2 extends VenueModel> {
        T1 event();

        T2 venue();
    }

    /**
     * _end, popularity, ageRestriction and venueId may return null, matching the NULL-able
     * columns; the other accessors correspond to NOT NULL columns.
     */
    public abstract String _id();

    public abstract String displayName();

    public abstract String type();

    public abstract String status();

    public abstract TimeStamp start();

    public abstract TimeStamp _end();

    public abstract Float popularity();

    public abstract String uri();

    public abstract String ageRestriction();

    public abstract String venueId();

    public abstract Location location();
}
