/*
 * Static setter that stores a UserRepository into the dialog fragment's package-visible @Inject
 * field.
 */
package com.welletec.ui.untrackartistsdialog;

import com.welletec.repository.UserRepository;

public final class UntrackArtistsDialogFragment_MembersInjector {
  public static void injectUserRepository(
      UntrackArtistsDialogFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
