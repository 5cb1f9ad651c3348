/*
 * Writes the two repositories into LogOutDialogFragment's package-private fields, which these
 * static methods in the same package can reach directly.
 */
package com.welletec.ui.auth;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class LogOutDialogFragment_MembersInjector {
  public static void injectSessionRepository(LogOutDialogFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectUserRepository(LogOutDialogFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
