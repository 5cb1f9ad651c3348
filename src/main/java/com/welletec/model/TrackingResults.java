/*
 * Response envelope that carries a single Tracking value.
 */
package com.welletec.model;

public class TrackingResults {

  public TrackingResults() {
    super();
  }

  Tracking tracking;

  public Tracking tracking() {
    return tracking;
  }

  public void setTracking(Tracking tracking) {
    this.tracking = tracking;
  }
}
