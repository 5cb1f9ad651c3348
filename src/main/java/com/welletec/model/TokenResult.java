/*
 * Holds the access token from a JSON response, read from its access_token key through Gson's
 * SerializedName.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

public class TokenResult {
  @SerializedName("access_token") String accessToken;

  public String accessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }
}
