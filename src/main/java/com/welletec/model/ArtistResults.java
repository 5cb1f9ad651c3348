package com.welletec.model;

public class ArtistResults {
  Artist artist;

  public Artist artist() {
    return artist;
  }

  public void setArtist(Artist artist) {
    this.artist = artist;
  }
}
