/*
 * Sets AuthFragment's three injected fields, the session repository, Facebook callback manager and
 * host switcher, by direct assignment. These assignments compile only while the fields stay
 * non-private.
 */
package com.welletec.ui.auth;

import com.facebook.CallbackManager;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.network.HostnameSwitcher;

public final class AuthFragment_MembersInjector {
  public static void injectSessionRepository(AuthFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectCallbackManager(AuthFragment instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectHostnameSwitcher(AuthFragment instance,
      HostnameSwitcher hostnameSwitcher) {
    instance.hostnameSwitcher = hostnameSwitcher;
  }
}
