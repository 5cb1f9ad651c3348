/*
 * Static setters that assign each repository directly to the service's package-visible fields;
 * each call replaces whatever value was there.
 */
package com.welletec.ui.versionreporter;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class VersionReporterService_MembersInjector {

  public static void injectSessionRepository(VersionReporterService instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectUserRepository(VersionReporterService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
