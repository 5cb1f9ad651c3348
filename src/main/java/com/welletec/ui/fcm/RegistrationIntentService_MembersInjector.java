/*
 * Assigns the user repository directly to the service's field and does no null check itself.
 */
package com.welletec.ui.fcm;

import com.welletec.repository.UserRepository;

public final class RegistrationIntentService_MembersInjector {
  public static void injectUserRepository(RegistrationIntentService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
