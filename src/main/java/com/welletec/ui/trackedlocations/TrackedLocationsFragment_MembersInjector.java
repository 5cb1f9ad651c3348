/*
 * Static setters that each store one dependency, a UserRepository or an AnalyticsRepository, into
 * the matching package-visible @Inject field of TrackedLocationsFragment.
 */
package com.welletec.ui.trackedlocations;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

public final class TrackedLocationsFragment_MembersInjector {
  public static void injectUserRepository(
      TrackedLocationsFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(
      TrackedLocationsFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
