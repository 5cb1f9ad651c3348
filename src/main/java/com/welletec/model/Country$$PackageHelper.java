package com.welletec.model;

/**
 * Helper class to access the package-private fields of the Country object
 */
public class Country$$PackageHelper {

  /**
   * Reads and writes displayName directly, bypassing the accessors Country defines.
   */
  public static String accessCountry$FG$displayName(Country country) {
    return country.displayName;
  }

  public static void accessCountry$FS$displayName(Country country, String displayName) {
    country.displayName = displayName;
  }
}
