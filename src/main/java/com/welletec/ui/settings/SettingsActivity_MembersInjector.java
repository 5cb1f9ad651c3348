/*
 * Sets analyticsRepository by direct assignment, which needs the field to stay non-private in this
 * package.
 */
package com.welletec.ui.settings;

import com.welletec.repository.AnalyticsRepository;

public final class SettingsActivity_MembersInjector {
  public static void injectAnalyticsRepository(SettingsActivity instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
