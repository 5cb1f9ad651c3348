/*
 * Each method assigns one @Inject repository field of the fragment directly, which is why those
 * fields cannot be private. They stay null until the fragment component's inject runs in
 * onActivityCreated.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class Track20ArtistsFragment_MembersInjector {
  public static void injectUserRepository(Track20ArtistsFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionRepository(Track20ArtistsFragment instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectAnalyticsRepository(Track20ArtistsFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
