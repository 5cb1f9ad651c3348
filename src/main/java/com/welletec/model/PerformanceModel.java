/*
 * Describes the performance SQLite table and the code that moves rows in and out of it. The string
 * constants give the column names, the CREATE TABLE and index statements, and the event query.
 * Marshal collects column values into ContentValues. Mapper turns a cursor row into a model
 * through a Factory's Creator. Factory builds the bound select_by_event_id statement and a mapper
 * for its joined rows. Both mappers read columns by position in table order, so changing that
 * order means changing both mappers.
 */
package com.welletec.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * CREATE TABLE performance (
 *  _id TEXT NOT NULL PRIMARY KEY,
 *  billingIndex INTEGER NULL,
 *  displayName TEXT NOT NULL,
 *  billing TEXT NULL,
 *  artistId TEXT NOT NULL,
 *  eventId TEXT NOT NULL
 *  )
 */
public interface PerformanceModel {
  String TABLE_NAME = "performance";

  String _ID = "_id";

  String BILLINGINDEX = "billingIndex";

  String DISPLAYNAME = "displayName";

  String BILLING = "billing";

  String ARTISTID = "artistId";

  String EVENTID = "eventId";

  String CREATE_TABLE = ""
      + "CREATE TABLE performance (\n"
      + "  _id TEXT NOT NULL PRIMARY KEY,\n"
      + "  billingIndex INTEGER NULL,\n"
      + "  displayName TEXT NOT NULL,\n"
      + "  billing TEXT NULL,\n"
      + "  artistId TEXT NOT NULL,\n"
      + "  eventId TEXT NOT NULL\n"
      + ")";

  String CREATE_INDEX_EVENTID = ""
      + "CREATE INDEX eventId_index ON performance(eventId)";

  String CREATE_INDEX_ARTISTID = ""
      + "CREATE INDEX artistId_index ON performance(artistId)";

  /**
   * Joins each performance with its artist, so every result row holds the performance columns
   * followed by the artist columns. A performance whose artistId matches no artist row is left
   * out.
   */
  String SELECT_BY_EVENT_ID = ""
      + "SELECT *\n"
      + "FROM performance\n"
      + "JOIN artist ON performance.artistId = artist._id\n"
      + "WHERE eventId = ?";

  @NonNull
  String _id();

  @Nullable
  Integer billingIndex();

  @NonNull
  String displayName();

  @Nullable
  String billing();

  @NonNull
  String artistId();

  @NonNull
  String eventId();

  /**
   * Builder over one ContentValues instance: each setter puts one column and returns this for
   * chaining, and a repeated call overwrites that column's earlier value.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    Marshal(PerformanceModel copy) {
      // A null copy gives an empty Marshal to fill by hand; otherwise all six columns are copied
      // from the model.
      if (copy != null) {
        _id(copy._id());
        billingIndex(copy.billingIndex());
        displayName(copy.displayName());
        billing(copy.billing());
        artistId(copy.artistId());
        eventId(copy.eventId());
      }
    }

    /**
     * Returns the held ContentValues itself, so later setter calls still change what the caller
     * holds.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(String _id) {
      contentValues.put(_ID, _id);
      return this;
    }

    public Marshal billingIndex(Integer billingIndex) {
      contentValues.put(BILLINGINDEX, billingIndex);
      return this;
    }

    public Marshal displayName(String displayName) {
      contentValues.put(DISPLAYNAME, displayName);
      return this;
    }

    public Marshal billing(String billing) {
      contentValues.put(BILLING, billing);
      return this;
    }

    public Marshal artistId(String artistId) {
      contentValues.put(ARTISTID, artistId);
      return this;
    }

    public Marshal eventId(String eventId) {
      contentValues.put(EVENTID, eventId);
      return this;
    }
  }

  final class Mapper<T extends PerformanceModel> implements RowMapper<T> {
    private final Factory<T> performanceModelFactory;

    public Mapper(Factory<T> performanceModelFactory) {
      this.performanceModelFactory = performanceModelFactory;
    }

    /**
     * Reads columns 0 to 5 by position. Only billingIndex and billing are checked with isNull, so
     * a SQL NULL in either becomes a Java null; the NOT NULL columns are read directly.
     */
    @Override
    public T map(@NonNull Cursor cursor) {
      return performanceModelFactory.creator.create(
          /* _id */
          cursor.getString(0),
          /* billingIndex */
          cursor.isNull(1) ? null : cursor.getInt(1),
          /* displayName */
          cursor.getString(2),
          /* billing */
          cursor.isNull(3) ? null : cursor.getString(3),
          /* artistId */
          cursor.getString(4),
          /* eventId */
          cursor.getString(5)
      );
    }
  }

  interface Creator<T extends PerformanceModel> {
    T create(@NonNull String _id, @Nullable Integer billingIndex, @NonNull String displayName,
        @Nullable String billing, @NonNull String artistId, @NonNull String eventId);
  }

  /**
   * Holds the Creator that both mappers use to build model instances, and makes the statements and
   * mappers for this table.
   */
  final class Factory<T extends PerformanceModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(PerformanceModel copy) {
      return new Marshal(copy);
    }

    /**
     * Builds the same query as SELECT_BY_EVENT_ID with a numbered placeholder bound to eventId.
     * The statement also records the two tables it reads, performance and artist, in that order.
     */
    public SqlDelightStatement select_by_event_id(@NonNull String eventId) {
      List<String> args = new ArrayList<String>();
      StringBuilder _sql = new StringBuilder();
      _sql.append(""
        + "SELECT *\n"
        + "FROM performance\n"
        + "JOIN artist ON performance.artistId = artist._id\n"
        + "WHERE eventId = ");
      // Appends ?1, so for eventId "e1" the SQL ends in WHERE eventId = ?1 and the args array is
      // ["e1"].
      _sql.append("?").append(1);
      args.add(eventId);
      return new SqlDelightStatement(_sql.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("performance", "artist"))));
    }

    /**
     * Pairs this factory, which builds the performance half of each row, with an artist factory
     * and a creator that combines the two halves into one result.
     */
    public <T2 extends ArtistModel, R extends Select_by_event_idModel<T, T2>> Select_by_event_idMapper<T, T2, R> select_by_event_idMapper(Select_by_event_idCreator<T, T2, R> creator, ArtistModel.Factory<T2> artistModelFactory) {
      return new Select_by_event_idMapper<T, T2, R>(creator, this, artistModelFactory);
    }
  }

  interface Select_by_event_idCreator<T1 extends PerformanceModel, T2 extends ArtistModel, T extends Select_by_event_idModel<T1, T2>> {
    T create(@NonNull T1 performance, @NonNull T2 artist);
  }

  /**
   * SELECT *
   * FROM performance
   * JOIN artist ON performance.artistId = artist._id
   * WHERE eventId = ?
   */
  interface Select_by_event_idModel<T1 extends PerformanceModel, T2 extends ArtistModel> {
    @NonNull T1 performance();

    @NonNull T2 artist();
  }

  final class Select_by_event_idMapper<T1 extends PerformanceModel, T2 extends ArtistModel, T extends Select_by_event_idModel<T1, T2>> implements RowMapper<T> {
    private final Factory<T1> performanceModelFactory;

    private final ArtistModel.Factory<T2> artistModelFactory;

    private final Select_by_event_idCreator<T1, T2, T> creator;

    public Select_by_event_idMapper(Select_by_event_idCreator<T1, T2, T> creator, Factory<T1> performanceModelFactory, ArtistModel.Factory<T2> artistModelFactory) {
      this.creator = creator;
      this.performanceModelFactory = performanceModelFactory;
      this.artistModelFactory = artistModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      return creator.create(
        performanceModelFactory.creator.create(
          /* _id */
          cursor.getString(0),
          /* billingIndex */
          cursor.isNull(1) ? null : cursor.getInt(1),
          /* displayName */
          cursor.getString(2),
          /* billing */
          cursor.isNull(3) ? null : cursor.getString(3),
          /* artistId */
          cursor.getString(4),
          /* eventId */
          cursor.getString(5)
        ),
        artistModelFactory.creator.create(
          /* _id */
          cursor.getString(6),
          /* displayName */
          cursor.getString(7),
          /* onTourUntil */
          cursor.isNull(8) ? null : artistModelFactory.onTourUntilAdapter.decode(cursor.getLong(8))
        )
      );
    }
  }
}
