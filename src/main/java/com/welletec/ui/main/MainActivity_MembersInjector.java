/*
 * Static setters that copy each dependency into the matching package-private field of
 * MainActivity, one method per field, with the values supplied when the component's inject runs.
 * They only assign, so a null argument leaves the field null, and the fields must stay non-private
 * for these assignments to compile.
 */
package com.welletec.ui.main;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsBus;
import com.welletec.utils.RefreshViewFlagHolder;

@SuppressWarnings("WeakerAccess")
public final class MainActivity_MembersInjector {
  /**
   * The eight setters cover the eight injected fields of MainActivity; each touches only its own
   * field, so the order in which they are called does not matter.
   */
  public static void injectRefreshViewFlagHolder(MainActivity instance,
      RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }

  public static void injectFirstTimeTrackedLocationsBus(MainActivity instance,
      FirstTimeTrackedLocationsBus firstTimeTrackedLocationsBus) {
    instance.firstTimeTrackedLocationsBus = firstTimeTrackedLocationsBus;
  }

  public static void injectAnalyticsRepository(MainActivity instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectUserRepository(MainActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectTimeoutManager(MainActivity instance,
      TimeoutManager timeoutManager) {
    instance.timeoutManager = timeoutManager;
  }

  public static void injectAppRate(MainActivity instance, AppRateManager appRate) {
    instance.appRate = appRate;
  }

  public static void injectBrowseAnalyticsManager(MainActivity instance,
      BrowseAnalyticsManager browseAnalyticsManager) {
    instance.browseAnalyticsManager = browseAnalyticsManager;
  }

  public static void injectDynamicLinksClient(MainActivity instance,
      DynamicLinksClient dynamicLinksClient) {
    instance.dynamicLinksClient = dynamicLinksClient;
  }
}
