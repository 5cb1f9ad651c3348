/*
 * Holds the two token strings parsed from the swap response.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens the swap service gives for a Spotify authorization code. Not wrapped in PagedResults.
 */
public class SpotifyTokenSwapResponse {
  /**
   * SerializedName maps the snake_case keys to these fields; without it Gson would look for
   * accessToken and leave the field null.
   */
  @SerializedName("access_token") String accessToken;
  @SerializedName("refresh_token") String refreshToken;

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }
}
