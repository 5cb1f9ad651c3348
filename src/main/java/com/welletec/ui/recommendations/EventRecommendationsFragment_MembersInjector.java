/*
 * Static setters that write each dependency directly into EventRecommendationsFragment's
 * package-visible fields, which is why this class must sit in the fragment's package. They perform
 * no checks of their own; the fragment component null-checks values before passing them in, and
 * the setters may be called in any order.
 */
package com.welletec.ui.recommendations;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

public final class EventRecommendationsFragment_MembersInjector {
  public static void injectUserRepository(EventRecommendationsFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionRepository(EventRecommendationsFragment instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectAnalyticsRepository(EventRecommendationsFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectRefreshViewFlagHolder(EventRecommendationsFragment instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }
}
