/*
 * Assigns the analytics repository directly to AuthActivity's package-visible field, the only
 * field that activity injects.
 */
package com.welletec.ui.auth;

import com.welletec.repository.AnalyticsRepository;

public final class AuthActivity_MembersInjector {
  public static void injectAnalyticsRepository(
      AuthActivity instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
