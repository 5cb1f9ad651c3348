/*
 * Static setters, one per injected field of MetroAreaFragment, five in all; each assigns its
 * argument straight to the fragment's package-private field. The fields are not private, so these
 * methods in the same package can write them. No method checks for null or depends on call order.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.utils.RefreshViewFlagHolder;

public final class MetroAreaFragment_MembersInjector {
  public static void injectUserRepository(
      MetroAreaFragment instance, UserRepository userRepository) {
    // Overwrites any earlier value; calling it twice keeps the last one.
    instance.userRepository = userRepository;
  }

  public static void injectMetroAreasRepository(
      MetroAreaFragment instance, MetroAreasRepository metroAreasRepository) {
    instance.metroAreasRepository = metroAreasRepository;
  }

  public static void injectAnalyticsRepository(
      MetroAreaFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectRefreshViewFlagHolder(
      MetroAreaFragment instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }

  public static void injectBrowseAnalyticsManager(
      MetroAreaFragment instance, BrowseAnalyticsManager browseAnalyticsManager) {
    instance.browseAnalyticsManager = browseAnalyticsManager;
  }
}
