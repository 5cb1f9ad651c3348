/*
 * Artist row bridging SQLDelight and the app. FACTORY turns query columns into an Artist, decoding
 * the date column through ON_TOUR_UNTIL_ADAPTER, and the accessors satisfy ArtistModel. The fields
 * are package-private so that the parcel wrapper and the package helper can read and write them
 * directly.
 */
package com.welletec.model;

import com.squareup.sqldelight.ColumnAdapter;

import org.threeten.bp.LocalDate;

/**
 * Artist row. onTourUntil is null for an artist with no upcoming concerts.
 */
public class Artist implements ArtistModel {

  /**
   * Stores onTourUntil as days since the epoch.
   */
  static final ColumnAdapter<LocalDate, Long> ON_TOUR_UNTIL_ADAPTER = new ColumnAdapter<LocalDate, Long>() {
    @Override public LocalDate decode(Long epochDay) {
      // Example: 10957 decodes to 2000-01-01, and encode maps 2000-01-01 back to 10957.
      return LocalDate.ofEpochDay(epochDay);
    }

    @Override public Long encode(LocalDate date) {
      return date.toEpochDay();
    }
  };

  /**
   * The lambda receives the columns as id, displayName and onTourUntil; the date arrives already
   * decoded by the adapter passed as the second argument.
   */
  public static final ArtistModel.Factory<Artist> FACTORY = new ArtistModel.Factory<>((id, displayName, onTourUntil) -> {
    Artist artist = new Artist();
    artist.id = id;
    artist.displayName = displayName;
    artist.onTourUntil = onTourUntil;
    return artist;
  }, ON_TOUR_UNTIL_ADAPTER);

  String id;
  String displayName;
  LocalDate onTourUntil;

  /**
   * _id() and id() return the same field; _id() is the ArtistModel override.
   */
  @Override
  public String _id() {
    return id;
  }

  public String id() {
    return id;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public LocalDate onTourUntil() {
    return onTourUntil;
  }

  public void setOnTourUntil(LocalDate onTourUntil) {
    this.onTourUntil = onTourUntil;
  }
}
