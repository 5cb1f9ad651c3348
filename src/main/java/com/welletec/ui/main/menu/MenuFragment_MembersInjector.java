/*
 * Static setters, one for each of MenuFragment's five package-private dependency fields. Each
 * assigns its argument directly with no check, so a null is stored as-is. The fields cannot be
 * private because this separate class writes them by name. All five must be set before onResume,
 * since the fragment reads the repositories, flag holder and feed manager from there on.
 */
package com.welletec.ui.main.menu;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.activityfeed.ActivityFeedManager;
import com.welletec.utils.RefreshViewFlagHolder;

public final class MenuFragment_MembersInjector {
  public static void injectSessionRepository(MenuFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectUserRepository(MenuFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(MenuFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectRefreshViewFlagHolder(MenuFragment instance,
                                                 RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }

  public static void injectActivityFeedManager(MenuFragment instance,
      ActivityFeedManager activityFeedManager) {
    instance.activityFeedManager = activityFeedManager;
  }
}
