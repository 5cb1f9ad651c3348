/*
 * Both fields come straight from the parsed response; artistIds() is null when the key is absent,
 * so callers should check error() first.
 */
package com.welletec.model;

import java.util.List;

/**
 * Outcome of a taste import: the ids of the artists now tracked, or an error.
 */
public class Taste {
  List<String> artistIds;
  String error;

  public List<String> artistIds() {
    return artistIds;
  }

  public String error() {
    return error;
  }
}
