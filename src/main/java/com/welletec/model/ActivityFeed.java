/*
 * Holds one activity feed read from JSON: when it was created, the id of the last item the user
 * saw, and its list of items. Gson fills the items list from the JSON key activityFeedItem rather
 * than from the field name.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

public class ActivityFeed {
  OffsetDateTime createdAt;
  /**
   * Boxed, so it stays null when the payload has no value for it.
   */
  Long lastSeenFeedItemId;

  @SerializedName("activityFeedItem")
  List<ActivityFeedItem> items;

  public List<ActivityFeedItem> items() {
    return items;
  }

  public void setItems(List<ActivityFeedItem> items) {
    this.items = items;
  }

  public Long lastSeenFeedItemId() {
    return lastSeenFeedItemId;
  }

  public void setLastSeenFeedItemId(Long lastSeenFeedItemId) {
    this.lastSeenFeedItemId = lastSeenFeedItemId;
  }

  public OffsetDateTime createdAt() {
    return createdAt;
  }

  public void setCreatedAt(OffsetDateTime createdAt) {
    this.createdAt = createdAt;
  }
}
