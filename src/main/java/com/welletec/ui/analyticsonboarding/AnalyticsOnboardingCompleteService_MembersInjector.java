/*
 * Static helpers that write each repository directly into the service's injected fields, which is
 * why those fields cannot be private. Each method assigns one field and does nothing else.
 */
package com.welletec.ui.analyticsonboarding;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

public final class AnalyticsOnboardingCompleteService_MembersInjector {
  public static void injectUserRepository(
      AnalyticsOnboardingCompleteService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(
      AnalyticsOnboardingCompleteService instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
