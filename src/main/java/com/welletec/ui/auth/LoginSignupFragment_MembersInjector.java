/*
 * Writes the callback manager and session repository into LoginSignupFragment's package-private
 * fields, overwriting any earlier values.
 */
package com.welletec.ui.auth;

import com.facebook.CallbackManager;
import com.welletec.repository.SessionRepository;

public final class LoginSignupFragment_MembersInjector {
  public static void injectCallbackManager(LoginSignupFragment instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectSessionRepository(LoginSignupFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
