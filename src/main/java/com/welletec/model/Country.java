/*
 * Plain holder for a country's display name.
 */
package com.welletec.model;

public class Country {
  String displayName;

  public String displayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
