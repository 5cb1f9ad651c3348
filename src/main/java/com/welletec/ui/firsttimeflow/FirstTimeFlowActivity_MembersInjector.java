/*
 * Static helpers that set a FirstTimeFlowActivity's flow manager and analytics repository fields.
 * Each helper writes the given value straight into one field and checks nothing.
 */
package com.welletec.ui.firsttimeflow;

import com.welletec.repository.AnalyticsRepository;

public final class FirstTimeFlowActivity_MembersInjector {
  public static void injectFirstTimeFlowManager(FirstTimeFlowActivity instance,
      FirstTimeFlowManager firstTimeFlowManager) {
    instance.firstTimeFlowManager = firstTimeFlowManager;
  }

  public static void injectAnalyticsRepository(FirstTimeFlowActivity instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
