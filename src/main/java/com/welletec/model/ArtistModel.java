/*
 * Describes the artist table: its column names, its CREATE TABLE statement, and the accessors a
 * row type must provide. Factory holds a Creator and a LocalDate-to-Long column adapter. Mapper
 * uses both to turn a Cursor row into a model, and Marshal uses the adapter to turn a model into
 * ContentValues for writing.
 */
package com.welletec.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.ColumnAdapter;

import org.threeten.bp.LocalDate;

/**
 * Model for table artist.
 */
public interface ArtistModel {
  String TABLE_NAME = "artist";

  String _ID = "_id";

  String DISPLAYNAME = "displayName";

  String ONTOURUNTIL = "onTourUntil";

  /**
   * onTourUntil is the only nullable column; it stores the LocalDate as an INTEGER produced by the
   * adapter.
   */
  String CREATE_TABLE = ""
    + "CREATE TABLE artist (\n"
    + "  _id TEXT NOT NULL PRIMARY KEY,\n"
    + "  displayName TEXT NOT NULL,\n"
    + "  onTourUntil INTEGER NULL\n"
    + ")";

  String _id();

  String displayName();

  /**
   * Nullable.
   */
  LocalDate onTourUntil();

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    private final ColumnAdapter<LocalDate, Long> onTourUntilAdapter;

    /**
     * When copy is given, all three columns are filled from it; when it is null, the ContentValues
     * starts empty.
     */
    Marshal(ArtistModel copy, ColumnAdapter<LocalDate, Long> onTourUntilAdapter) {
      this.onTourUntilAdapter = onTourUntilAdapter;
      if (copy != null) {
        _id(copy._id());
        displayName(copy.displayName());
        onTourUntil(copy.onTourUntil());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(String _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal displayName(String displayName) {
      contentValues.put("displayName", displayName);
      return this;
    }

    /**
     * A null date is written as an explicit SQL NULL rather than left out, so an update clears any
     * stored value.
     */
    public Marshal onTourUntil(LocalDate onTourUntil) {
      if (onTourUntil != null) {
        contentValues.put("onTourUntil", onTourUntilAdapter.encode(onTourUntil));
      } else {
        contentValues.putNull("onTourUntil");
      }
      return this;
    }
  }

  interface Creator<T extends ArtistModel> {
    T create(String _id, String displayName, LocalDate onTourUntil);
  }

  final class Mapper<T extends ArtistModel> {
    private final Factory<T> artistModelFactory;

    public T map(Cursor cursor) {
      return mapRow(cursor);
    }

    public Mapper(Factory<T> artistModelFactory) {
      this.artistModelFactory = artistModelFactory;
    }

    /**
     * Reads the columns by position 0, 1 and 2, so the query must return _id, displayName and
     * onTourUntil in that order. A NULL in column 2 maps to a null LocalDate, and the adapter is
     * not called for it.
     */
    public T mapRow(Cursor cursor) {
      return artistModelFactory.creator.create(
        cursor.getString(0),
        cursor.getString(1),
        cursor.isNull(2) ? null : artistModelFactory.onTourUntilAdapter.decode(cursor.getLong(2))
      );
    }
  }

  /**
   * Shared configuration: the same adapter instance both encodes values in Marshal and decodes
   * them in Mapper, so the two stay consistent.
   */
  final class Factory<T extends ArtistModel> {
    public final Creator<T> creator;

    public final ColumnAdapter<LocalDate, Long> onTourUntilAdapter;

    public Factory(Creator<T> creator, ColumnAdapter<LocalDate, Long> onTourUntilAdapter) {
      this.creator = creator;
      this.onTourUntilAdapter = onTourUntilAdapter;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null, onTourUntilAdapter);
    }

    @Deprecated
    public Marshal marshal(ArtistModel copy) {
      return new Marshal(copy, onTourUntilAdapter);
    }
  }
}
