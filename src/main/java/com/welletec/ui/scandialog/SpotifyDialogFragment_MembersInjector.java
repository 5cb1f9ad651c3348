/*
 * Static setters that assign the user and session repositories directly to the fragment's
 * package-visible fields; they make no null checks.
 */
package com.welletec.ui.scandialog;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class SpotifyDialogFragment_MembersInjector {
  public static void injectUserRepository(SpotifyDialogFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionRepository(SpotifyDialogFragment instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
