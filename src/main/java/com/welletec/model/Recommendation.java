/*
 * Recommended artist with its list of reasons. Gson fills artist from the JSON key
 * "recommendation".
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Recommendation {

  @SerializedName("recommendation")
  Artist artist;

  List<RecommendationReason> reasons;

  public Artist artist() {
    return artist;
  }

  public List<RecommendationReason> reason() {
    return reasons;
  }

  /**
   * Returns the first reason, or null when the list is null or empty.
   */
  public RecommendationReason getRecommendationReason() {
    if (reasons != null && !reasons.isEmpty()) {
      return reasons.get(0);
    } else {
      return null;
    }
  }

  public void setArtist(Artist artist) {
    this.artist = artist;
  }

  public void setReason(List<RecommendationReason> reasons) {
    this.reasons = reasons;
  }
}
