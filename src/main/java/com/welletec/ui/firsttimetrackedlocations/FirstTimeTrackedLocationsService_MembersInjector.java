/*
 * Static setters that write the service's package-private userRepository and
 * firstTimeTrackedLocationsBus fields. DaggerFirstTimeTrackedLocationsServiceComponent calls both
 * during inject.
 */
package com.welletec.ui.firsttimetrackedlocations;

import com.welletec.repository.UserRepository;

/**
 * Fills the injected fields of a FirstTimeTrackedLocationsService that the platform constructed,
 * since such services cannot take constructor arguments.
 */
public final class FirstTimeTrackedLocationsService_MembersInjector {

  public static void injectUserRepository(FirstTimeTrackedLocationsService instance,
      UserRepository userRepository) {
    // Plain assignment without a null check. The calling component checks beforehand.
    instance.userRepository = userRepository;
  }

  public static void injectFirstTimeTrackedLocationsBus(FirstTimeTrackedLocationsService instance,
      FirstTimeTrackedLocationsBus firstTimeTrackedLocationsBus) {
    instance.firstTimeTrackedLocationsBus = firstTimeTrackedLocationsBus;
  }
}
