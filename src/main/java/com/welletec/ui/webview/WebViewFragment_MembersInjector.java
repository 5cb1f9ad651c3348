/*
 * Static setters that assign the session and analytics repositories directly to the fragment's
 * package-visible fields; each call replaces the previous value.
 */
package com.welletec.ui.webview;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;

public final class WebViewFragment_MembersInjector {

  public static void injectSessionRepository(WebViewFragment instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectAnalyticsRepository(WebViewFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
