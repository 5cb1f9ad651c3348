/*
 * Static get and set access to Artist's id, displayName and onTourUntil, so code holding an Artist
 * can use the fields without Artist's constructor or its accessors.
 */
package com.welletec.model;

import org.threeten.bp.LocalDate;

/**
 * Static accessors that read and write Artist's package-private fields directly.
 */
public class Artist$$PackageHelper {
  /**
   * The getters return the field as stored; onTourUntil can be null.
   */
  public static String accessArtist$FG$id(Artist target) { return target.id; }

  public static String accessArtist$FG$displayName(Artist target) { return target.displayName; }

  public static LocalDate accessArtist$FG$onTourUntil(Artist target) { return target.onTourUntil; }

  /**
   * The setters assign the value as given, with no check, so null passes straight into the field.
   */
  public static void accessArtist$FS$id(Artist target, String value) { target.id = value; }

  public static void accessArtist$FS$displayName(Artist target, String value) { target.displayName = value; }

  public static void accessArtist$FS$onTourUntil(Artist target, LocalDate value) { target.onTourUntil = value; }
}
