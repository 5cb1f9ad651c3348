/*
 * Recommended event paired with its reasons. Gson maps the event from the "recommendation" key and
 * the list from "reasons", and each of the two has a getter and a setter.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedEvent {

  @SerializedName("recommendation")
  Event event;

  @SerializedName("reasons")
  List<RecommendationReason> reasons;

  public Event event() {
    return event;
  }

  public void setEvent(Event _event) {
    event = _event;
  }

  public List<RecommendationReason> reasons() {
    return reasons;
  }

  public void setReasons(List<RecommendationReason> reasons) {
    this.reasons = reasons;
  }
}
