/*
 * Sends one browse analytics event per tab visit, once the tab is both selected and has its
 * properties cached, in whichever order those two arrive. setTabSelected and setProperties each
 * record their input and then try to send. lastEventSentTabKey stops repeats until an event for
 * another tab has been sent or resetSelectedTab clears the state.
 */
package com.welletec.ui.main;

import android.os.Bundle;
import android.util.SparseArray;

import com.welletec.repository.AnalyticsRepository;

public class BrowseAnalyticsManager {

  private final AnalyticsRepository analyticsRepository;

  private final SparseArray<Bundle> cachePropertiesMap;

  private int selectedTabKey;
  private int lastEventSentTabKey;

  public BrowseAnalyticsManager(AnalyticsRepository analyticsRepository) {
    this.analyticsRepository = analyticsRepository;
    this.cachePropertiesMap = new SparseArray<>();
    this.selectedTabKey = -1;
    this.lastEventSentTabKey = -1;
  }

  public void resetSelectedTab() {
    selectedTabKey = -1;
    lastEventSentTabKey = -1;
  }

  public void setTabSelected(int tabKey) {
    this.selectedTabKey = tabKey;
    maybeSendBrowseEvent(tabKey);
  }

  public void setProperties(int tabKey, Bundle bundle) {
    cachePropertiesMap.put(tabKey, bundle);
    maybeSendBrowseEvent(tabKey);
  }

  public void clearProperties(int tabKey) {
    cachePropertiesMap.remove(tabKey);
  }

  /**
   * Example: setProperties(1, b) while tab 0 is selected sends nothing. setTabSelected(1) then
   * sends for tab 1, and a second setTabSelected(1) sends nothing because lastEventSentTabKey is
   * already 1.
   */
  private void maybeSendBrowseEvent(int tabKey) {
    if (tabKey == selectedTabKey && (tabKey != lastEventSentTabKey)) {
      Bundle analyticsProperties = cachePropertiesMap.get(tabKey);
      if (analyticsProperties != null) {
        sendBrowseAnalyticsEvents(tabKey, analyticsProperties);
        lastEventSentTabKey = tabKey;
      }
    }
  }

  /**
   * Tabs 0 and 1 go to both sendUkEvent and sendFirebaseEvent, and tabs 2 and 3 go only to
   * sendUkEvent. Any other key throws IllegalArgumentException, but only once it is selected and
   * has properties.
   */
  private void sendBrowseAnalyticsEvents(int tabKey, Bundle properties) {
    switch (tabKey) {
      case 0:
        analyticsRepository.sendUkEvent("browse - concert_discovery", properties);
        analyticsRepository.sendFirebaseEvent("browse__concert_discovery", properties);
        break;
      case 1:
        analyticsRepository.sendUkEvent("browse - your_concerts_your_plans", properties);
        analyticsRepository.sendFirebaseEvent("browse__view_your_plans", properties);
        break;
      case 2:
        analyticsRepository.sendUkEvent("browse - view_your_artists", properties);
        break;
      case 3:
        analyticsRepository.sendUkEvent("browse - view_locations", properties);
        break;
      default:
        throw new IllegalArgumentException("Unknown tab key : " + tabKey);
    }
  }
}
