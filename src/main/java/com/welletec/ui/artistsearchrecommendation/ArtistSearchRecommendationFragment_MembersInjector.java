/*
 * Assigns the fragment's injected repository fields, with one static method per field. Each method
 * writes the given value straight into the package-visible field without checks, so a null
 * argument leaves that field null and later use of it fails.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class ArtistSearchRecommendationFragment_MembersInjector {
  public static void injectUserRepository(ArtistSearchRecommendationFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionRepository(ArtistSearchRecommendationFragment instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectAnalyticsRepository(ArtistSearchRecommendationFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
