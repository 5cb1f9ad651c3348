/*
 * Result wrapper for recommended artists. Gson reads the list from the singular JSON key
 * "recommendation", and the field stays null when that key is absent.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedArtistsResults {

  @SerializedName("recommendation")
  List<Recommendation> recommendations;

  public List<Recommendation> recommendations() {
    return recommendations;
  }

  public void setRecommendations(List<Recommendation> recommendations) {
    this.recommendations = recommendations;
  }

}
