/*
 * An ActivityFeedItem subtype that adds no state or behaviour.
 */
package com.welletec.model;

public class UnknownActivityFeedItem extends ActivityFeedItem {

  public UnknownActivityFeedItem() {
    super();
  }

}
