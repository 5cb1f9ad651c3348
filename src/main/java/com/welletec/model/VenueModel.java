/*
 * Defines the venue SQLite table and converts between its rows and VenueModel objects. Mapper
 * reads a Cursor by column position into the Creator held by Factory. Marshal writes a model's
 * fields into ContentValues keyed by the column constants. Mapper's indexes depend on the column
 * order in CREATE_TABLE.
 */
package com.welletec.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface VenueModel {
  String TABLE_NAME = "venue";

  String _ID = "_id";

  String DISPLAYNAME = "displayName";

  String STREET = "street";

  String ZIP = "zip";

  String LAT = "lat";

  String LNG = "lng";

  String URI = "uri";

  String WEBSITE = "website";

  /**
   * _id is the text primary key. displayName and uri are NOT NULL, so writes must supply them.
   */
  String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\n"
      + "  " + _ID + " TEXT NOT NULL PRIMARY KEY,\n"
      + "  " + DISPLAYNAME + " TEXT NOT NULL,\n"
      + "  " + STREET + " TEXT NULL,\n"
      + "  " + ZIP + " TEXT NULL,\n"
      + "  " + LAT + " REAL NULL,\n"
      + "  " + LNG + " REAL NULL,\n"
      + "  " + URI + " TEXT NOT NULL,\n"
      + "  " + WEBSITE + " TEXT NULL\n"
      + ")";

  String _id();

  String displayName();

  @Nullable
  String street();

  @Nullable
  String zip();

  @Nullable
  Double lat();

  @Nullable
  Double lng();

  String uri();

  @Nullable
  String website();

  interface Creator<T extends VenueModel> {
    T create(@NonNull String _id, @NonNull String displayName, @Nullable String street,
        @Nullable String zip, @Nullable Double lat, @Nullable Double lng, @NonNull String uri,
        @Nullable String website);
  }

  final class Mapper<T extends VenueModel> {
    private final Factory<T> venueModelFactory;

    public Mapper(@NonNull Factory<T> venueModelFactory) {
      this.venueModelFactory = venueModelFactory;
    }

    public T map(@NonNull Cursor cursor) {
      // The cursor must select all eight columns in CREATE_TABLE order. Nullable columns are
      // checked with isNull first, so a missing value becomes null instead of a default.
      return venueModelFactory.creator.create(cursor.getString(0), cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getDouble(4), cursor.isNull(5) ? null : cursor.getDouble(5),
          cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7));
    }
  }

  final class Marshal {
    /**
     * Values build up across chained setters. asContentValues returns this same instance, so later
     * setter calls still change it.
     */
    protected final ContentValues contentValues = new ContentValues();

    Marshal(VenueModel copy) {
      // A null copy leaves the values empty so callers set only the columns they need.
      if (copy != null) {
        _id(copy._id());
        displayName(copy.displayName());
        street(copy.street());
        zip(copy.zip());
        lat(copy.lat());
        lng(copy.lng());
        uri(copy.uri());
        website(copy.website());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(String _id) {
      contentValues.put(VenueModel._ID, _id);
      return this;
    }

    public Marshal displayName(String displayName) {
      contentValues.put(VenueModel.DISPLAYNAME, displayName);
      return this;
    }

    public Marshal street(@Nullable String street) {
      contentValues.put(VenueModel.STREET, street);
      return this;
    }

    public Marshal zip(@Nullable String zip) {
      contentValues.put(VenueModel.ZIP, zip);
      return this;
    }

    public Marshal lat(@Nullable Double lat) {
      contentValues.put(VenueModel.LAT, lat);
      return this;
    }

    public Marshal lng(@Nullable Double lng) {
      contentValues.put(VenueModel.LNG, lng);
      return this;
    }

    public Marshal uri(String uri) {
      contentValues.put(VenueModel.URI, uri);
      return this;
    }

    public Marshal website(@Nullable String website) {
      contentValues.put(VenueModel.WEBSITE, website);
      return this;
    }
  }

  final class Factory<T extends VenueModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Marshal's constructor is package-private, so code outside this package gets one through
     * these methods.
     */
    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(VenueModel copy) {
      return new Marshal(copy);
    }
  }
}
