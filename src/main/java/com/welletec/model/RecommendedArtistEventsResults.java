/*
 * Result wrapper for the list of artist event recommendations, read from the JSON key
 * "recommendations".
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendedArtistEventsResults {

  @SerializedName("recommendations")
  List<ArtistEventRecommendations> recommendations = new ArrayList<>();

  public List<ArtistEventRecommendations> recommendations() {
    return recommendations;
  }

  public void setRecommendations(List<ArtistEventRecommendations> recommendations) {
    this.recommendations = recommendations;
  }

}
