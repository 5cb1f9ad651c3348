/*
 * Read-only id and display-name pair, set by deserialization and read through two accessors.
 */
package com.welletec.model;

/**
 * An artist of the bundled curated list offered in the first-time flow.
 */
public class CuratedArtist {
  String id;
  String displayName;

  public String id() {
    return id;
  }

  public String displayName() {
    return displayName;
  }
}
