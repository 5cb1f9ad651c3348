/*
 * Static setters that assign each dependency directly to the matching ConcertDiscoveryFragment
 * field. DaggerConcertDiscoveryFragmentComponent calls all four in turn. Nothing is checked here,
 * so any value, including null, is stored as given; the caller does the null checks before passing
 * values in.
 */
package com.welletec.ui.main.concertdiscovery;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.utils.RefreshViewFlagHolder;

public final class ConcertDiscoveryFragment_MembersInjector {
  public static void injectUserRepository(
      ConcertDiscoveryFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(
      ConcertDiscoveryFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectBrowseAnalyticsManager(
      ConcertDiscoveryFragment instance, BrowseAnalyticsManager browseAnalyticsManager) {
    instance.browseAnalyticsManager = browseAnalyticsManager;
  }

  public static void injectRefreshViewFlagHolder(
      ConcertDiscoveryFragment instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }
}
