/*
 * Sets analyticsRepository directly, which needs the field to stay package-private in this
 * package.
 */
package com.welletec.ui.shared;

import com.welletec.repository.AnalyticsRepository;

public final class BaseActivity_MembersInjector {
  public static void injectAnalyticsRepository(BaseActivity instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
