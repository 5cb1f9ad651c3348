/*
 * Writes the supplied UserRepository directly into the package-visible field of the given
 * TrackService.
 */
package com.welletec.ui.track;

import com.welletec.repository.UserRepository;

public final class TrackService_MembersInjector {
  public static void injectUserRepository(TrackService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
