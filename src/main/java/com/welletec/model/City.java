/*
 * Plain holder whose only public accessor is displayName(); other code reaches country only
 * through City$$PackageHelper or from this package.
 */
package com.welletec.model;

/**
 * Serves both a venue's city and its metro area. The fields are package-private so that helpers
 * in this package can access them directly.
 */
public class City {
  String displayName;
  Country country;

  public String displayName() {
    return displayName;
  }
}
