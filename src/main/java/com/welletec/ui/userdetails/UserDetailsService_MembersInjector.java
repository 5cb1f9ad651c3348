/*
 * Static setters that write each dependency straight into the service's package-visible fields,
 * which is why those fields cannot be private.
 */
package com.welletec.ui.userdetails;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class UserDetailsService_MembersInjector {

  public static void injectUserRepository(UserDetailsService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionRepository(UserDetailsService instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
