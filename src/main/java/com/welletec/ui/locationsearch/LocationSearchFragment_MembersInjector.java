/*
 * Assigns the three repository fields of LocationSearchFragment directly, which works because
 * those fields are package-visible and these static helpers share the package. Each method just
 * stores the instance it is given.
 */
package com.welletec.ui.locationsearch;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

public final class LocationSearchFragment_MembersInjector {
  public static void injectSearchRepository(LocationSearchFragment instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectUserRepository(LocationSearchFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(LocationSearchFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
