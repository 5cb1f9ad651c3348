/*
 * Writes the given repository straight into the service's injected field, without checks.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.repository.UserRepository;

public final class ArtistSearchRecommendationService_MembersInjector {
  public static void injectUserRepository(ArtistSearchRecommendationService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
