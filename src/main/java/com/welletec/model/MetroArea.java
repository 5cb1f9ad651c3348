/*
 * Metro area with an id, a name, and an optional state and country, plus a helper that joins them
 * into one label.
 */
package com.welletec.model;

public class MetroArea {
  String id;
  String displayName;
  Country country;
  State state;

  public String id() {
    return id;
  }

  public String displayName() {
    return displayName;
  }

  public Country country() {
    return country;
  }

  public State state() {
    return state;
  }

  /**
   * "metro, state, country", skipping a state or country that is absent.
   */
  public String getFullDisplayName() {
    // Example: displayName "Austin", state "TX" and country "US" give "Austin, TX, US"; without a
    // state the result is "Austin, US".
    String fullDisplayName = displayName;
    if (state != null) {
      fullDisplayName += ", " + state.displayName();
    }
    if (country != null) {
      fullDisplayName += ", " + country.displayName();
    }
    return fullDisplayName;
  }
}
