/*
 * Static setters assign each dependency straight onto the matching package-private field of
 * TrackedArtistsFragment, one setter per field. They do no checks, so whatever value is passed,
 * null included, is stored unchanged.
 */
package com.welletec.ui.main.trackedartists;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.utils.RefreshViewFlagHolder;

public final class TrackedArtistsFragment_MembersInjector {
  /**
   * Direct assignment works only while the fragment's fields stay non-private and in this package.
   */
  public static void injectUserRepository(
      TrackedArtistsFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRefreshViewFlagHolder(
      TrackedArtistsFragment instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }

  public static void injectBrowseAnalyticsManager(
      TrackedArtistsFragment instance, BrowseAnalyticsManager browseAnalyticsManager) {
    instance.browseAnalyticsManager = browseAnalyticsManager;
  }

  public static void injectAnalyticsRepository(
      TrackedArtistsFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
