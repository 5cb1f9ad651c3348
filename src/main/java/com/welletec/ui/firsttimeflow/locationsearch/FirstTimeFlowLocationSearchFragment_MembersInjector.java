/*
 * Static helpers that give a FirstTimeFlowLocationSearchFragment its search, user and analytics
 * repositories. Each writes one package-private field directly with no checks; these fields stay
 * null until this injection runs.
 */
package com.welletec.ui.firsttimeflow.locationsearch;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

public final class FirstTimeFlowLocationSearchFragment_MembersInjector {
  public static void injectSearchRepository(FirstTimeFlowLocationSearchFragment instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectUserRepository(FirstTimeFlowLocationSearchFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(FirstTimeFlowLocationSearchFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
