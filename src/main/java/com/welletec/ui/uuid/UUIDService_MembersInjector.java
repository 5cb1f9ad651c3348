/*
 * Writes the user repository directly into a UUIDService's package-visible field.
 */
package com.welletec.ui.uuid;

import com.welletec.repository.UserRepository;

public final class UUIDService_MembersInjector {

  public static void injectUserRepository(UUIDService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
