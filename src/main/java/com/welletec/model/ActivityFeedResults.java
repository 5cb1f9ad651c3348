/*
 * Wrapper whose single field holds the activity feed found in a response.
 */
package com.welletec.model;

public class ActivityFeedResults {
  ActivityFeed activityFeed;

  public ActivityFeed activityFeed() {
    return activityFeed;
  }

  public void setActivityFeed(ActivityFeed activityFeed) {
    this.activityFeed = activityFeed;
  }
}
