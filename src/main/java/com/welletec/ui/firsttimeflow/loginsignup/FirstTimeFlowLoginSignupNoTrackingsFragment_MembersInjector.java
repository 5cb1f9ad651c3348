/*
 * Static setters that each write one dependency directly into a package-visible field of a
 * FirstTimeFlowLoginSignupNoTrackingsFragment.
 * DaggerFirstTimeFlowLoginSignupNoTrackingsFragmentComponent calls all four, in turn, on each
 * inject. There is no null check, and a later call overwrites the field.
 */
package com.welletec.ui.firsttimeflow.loginsignup;

import com.facebook.CallbackManager;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;

public final class FirstTimeFlowLoginSignupNoTrackingsFragment_MembersInjector {
  public static void injectCallbackManager(FirstTimeFlowLoginSignupNoTrackingsFragment instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectSessionRepository(FirstTimeFlowLoginSignupNoTrackingsFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectFirstTimeFlowRepository(
      FirstTimeFlowLoginSignupNoTrackingsFragment instance,
      FirstTimeFlowRepository firstTimeFlowRepository) {
    instance.firstTimeFlowRepository = firstTimeFlowRepository;
  }

  public static void injectAnalyticsRepository(
      FirstTimeFlowLoginSignupNoTrackingsFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
