/*
 * Holds an artist display name read from the "displayName" JSON key.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

public class SourceArtist {

  @SerializedName("displayName")
  String displayName;

  public String displayName() {
    return displayName;
  }
}
