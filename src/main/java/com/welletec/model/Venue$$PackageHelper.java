/*
 * Gives code outside the package access to every field of a Venue through static methods, one
 * reader and one writer per field. Each method takes the target Venue as its first argument.
 */
package com.welletec.model;

public class Venue$$PackageHelper {
  /**
   * Getters return the stored reference itself, so a returned City is the same object the Venue
   * holds, and changes to it show up in the Venue.
   */
  public static String accessVenue$FG$website(Venue target) { return target.website; }

  public static City accessVenue$FG$city(Venue target) { return target.city; }

  public static String accessVenue$FG$displayName(Venue target) { return target.displayName; }

  public static String accessVenue$FG$street(Venue target) { return target.street; }

  /**
   * Coordinates are boxed Double values, so lng and lat may return null.
   */
  public static Double accessVenue$FG$lng(Venue target) { return target.lng; }

  public static String accessVenue$FG$uri(Venue target) { return target.uri; }

  public static Double accessVenue$FG$lat(Venue target) { return target.lat; }

  public static String accessVenue$FG$zip(Venue target) { return target.zip; }

  public static City accessVenue$FG$metroArea(Venue target) { return target.metroArea; }

  public static String accessVenue$FG$id(Venue target) { return target.id; }

  /**
   * Setters assign the value directly with no checks; a null id set here makes Venue._id throw
   * later.
   */
  public static void accessVenue$FS$website(Venue target, String value) { target.website = value; }

  public static void accessVenue$FS$city(Venue target, City value) { target.city = value; }

  public static void accessVenue$FS$displayName(Venue target, String value) { target.displayName = value; }

  public static void accessVenue$FS$street(Venue target, String value) { target.street = value; }

  public static void accessVenue$FS$lng(Venue target, Double value) { target.lng = value; }

  public static void accessVenue$FS$uri(Venue target, String value) { target.uri = value; }

  public static void accessVenue$FS$lat(Venue target, Double value) { target.lat = value; }

  public static void accessVenue$FS$zip(Venue target, String value) { target.zip = value; }

  public static void accessVenue$FS$metroArea(Venue target, City value) { target.metroArea = value; }

  public static void accessVenue$FS$id(Venue target, String value) { target.id = value; }
}
