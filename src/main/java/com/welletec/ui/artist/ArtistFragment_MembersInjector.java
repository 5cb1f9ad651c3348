/*
 * Assigns the four repository dependencies of an ArtistFragment by writing straight into its
 * fields, one static method per repository. The methods share no state and can run in any order,
 * and each overwrites whatever the field held before.
 */
package com.welletec.ui.artist;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class ArtistFragment_MembersInjector {
  public static void injectSessionRepository(ArtistFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectUserRepository(ArtistFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(ArtistFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectArtistRepository(ArtistFragment instance,
      ArtistRepository artistRepository) {
    instance.artistRepository = artistRepository;
  }
}
