/*
 * Gson target for one media-store track, holding artist, album, title and modification time, with
 * setters to fill it in code.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

/**
 * A track row of the device's media store. The JSON keys are the media store's column names, as
 * for AndroidMediaProviderArtist.
 */
public class AndroidMediaProviderTrack {
  String artist;
  String album;
  String title;
  /**
   * A boxed Long, so a missing key leaves the field null instead of 0; the other fields map by
   * their own names.
   */
  @SerializedName("date_modified")
  Long dateModified;

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public void setAlbum(String album) {
    this.album = album;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDateModified(Long dateModified) {
    this.dateModified = dateModified;
  }
}
