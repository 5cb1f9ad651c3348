/*
 * Static setters that assign the session, first-time-flow and analytics repositories directly into
 * ReferrerService's package-visible fields. They do no null checks, so the values must be set
 * before the service handles a start command.
 */
package com.welletec.ui.referrer;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;

public final class ReferrerService_MembersInjector {
  public static void injectSessionRepository(ReferrerService instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectFirstTimeFlowRepository(ReferrerService instance, FirstTimeFlowRepository firstTimeFlowRepository) {
    instance.firstTimeFlowRepository = firstTimeFlowRepository;
  }

  public static void injectAnalyticsRepository(ReferrerService instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
