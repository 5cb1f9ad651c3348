/*
 * Static setters that assign each injected repository and the JSON converter directly onto a
 * `SpotifyFragment`. They work only because those fields are package-visible and this class is in
 * the same package. Each call just overwrites the field; nothing checks for null.
 */
package com.welletec.ui.firsttimeflow.spotify;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.json.JsonConverter;

public final class SpotifyFragment_MembersInjector {
  public static void injectUserRepository(SpotifyFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionRepository(SpotifyFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectAnalyticsRepository(SpotifyFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectJsonConverter(SpotifyFragment instance, JsonConverter jsonConverter) {
    instance.jsonConverter = jsonConverter;
  }
}
