/*
 * Assigns each repository that ScanFragment needs to its package-visible field, with one static
 * method per dependency. ScanFragment.onActivityCreated triggers injection through
 * DaggerScanFragmentComponent, which happens before onResume builds any task. These methods write
 * the values without checking them, so any null check belongs to the caller.
 */
package com.welletec.ui.firsttimeflow.scan;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class ScanFragment_MembersInjector {
  public static void injectSearchRepository(
      ScanFragment instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectSessionRepository(
      ScanFragment instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectUserRepository(
      ScanFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectFirstTimeFlowRepository(
      ScanFragment instance, FirstTimeFlowRepository firstTimeFlowRepository) {
    instance.firstTimeFlowRepository = firstTimeFlowRepository;
  }

  public static void injectAnalyticsRepository(
      ScanFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
