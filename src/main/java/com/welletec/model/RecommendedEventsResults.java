/*
 * Read-only result wrapper whose list of recommended events comes from the JSON key
 * "recommendation".
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedEventsResults {

  @SerializedName("recommendation")
  List<RecommendedEvent> recommendations;

  public List<RecommendedEvent> recommendations() {
    return recommendations;
  }
}
