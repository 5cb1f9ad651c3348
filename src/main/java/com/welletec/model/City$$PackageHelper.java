/*
 * Static getters and setters for City's displayName and country, so code that holds a City can use
 * fields that have no accessors on City.
 */
package com.welletec.model;

/**
 * Helper class to access the package-private fields of the City object
 */
public class City$$PackageHelper {

  public static String accessCity$FG$displayName(City city) {
    return city.displayName;
  }

  public static Country accessCity$FG$country(City city) {
    return city.country;
  }

  /**
   * The setters do no validation; passing null clears the field.
   */
  public static void accessCity$FS$displayName(City city, String displayName) {
    city.displayName = displayName;
  }

  public static void accessCity$FS$country(City city, Country country) {
    city.country = country;
  }
}
