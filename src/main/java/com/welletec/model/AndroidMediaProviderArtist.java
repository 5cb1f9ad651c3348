/*
 * Data holder for one artist entry with album and track counts. The counts are read from and
 * written to the snake_case keys number_of_albums and number_of_tracks.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

public class AndroidMediaProviderArtist {
  String artist;
  /**
   * Integer rather than int, so a missing count is null instead of 0.
   */
  @SerializedName("number_of_albums")
  Integer numberOfAlbums;
  @SerializedName("number_of_tracks")
  Integer numberOfTracks;

  public String artist() {
    return artist;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public Integer numberOfAlbums() {
    return numberOfAlbums;
  }

  public void setNumberOfAlbums(Integer numberOfAlbums) {
    this.numberOfAlbums = numberOfAlbums;
  }

  public Integer numberOfTracks() {
    return numberOfTracks;
  }

  public void setNumberOfTracks(Integer numberOfTracks) {
    this.numberOfTracks = numberOfTracks;
  }
}
