/*
 * Pairs a source artist with a list of events parsed from JSON, and exposes those events as
 * recommendation wrappers.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArtistEventRecommendations {
  @SerializedName("sourceArtist")
  SourceArtist sourceArtist;

  @SerializedName("events")
  List<Event> events;

  /**
   * Builds a new list on each call, wrapping every Event in its own RecommendedEvent in the same
   * order. The events field must not be null.
   */
  public List<RecommendedEvent> events() {
    ArrayList<RecommendedEvent> recommendedEvents = new ArrayList<>();
    for (int i = 0; i < events.size(); i++) {
      RecommendedEvent recommendedEvent = new RecommendedEvent();
      recommendedEvent.event = events.get(i);
      recommendedEvents.add(recommendedEvent);
    }
    return recommendedEvents;
  }

  public String sourceArtistName() {
    return sourceArtist.displayName();
  }
}
