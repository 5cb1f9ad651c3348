/*
 * Static setters that each assign one dependency straight to a package-visible field of a
 * FirstTimeFlowLoginSignupFragment, for an injector to call on an instance that already exists.
 * None of them checks for null, so a null argument is stored as given. Calling a setter again
 * replaces the earlier value.
 */
package com.welletec.ui.firsttimeflow.loginsignup;

import com.facebook.CallbackManager;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;

public final class FirstTimeFlowLoginSignupFragment_MembersInjector {
  public static void injectCallbackManager(FirstTimeFlowLoginSignupFragment instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectSessionRepository(FirstTimeFlowLoginSignupFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectFirstTimeFlowRepository(FirstTimeFlowLoginSignupFragment instance,
      FirstTimeFlowRepository firstTimeFlowRepository) {
    instance.firstTimeFlowRepository = firstTimeFlowRepository;
  }

  public static void injectAnalyticsRepository(FirstTimeFlowLoginSignupFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
