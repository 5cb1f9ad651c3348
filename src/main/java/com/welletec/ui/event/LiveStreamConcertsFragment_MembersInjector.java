/*
 * Stores each repository directly into the matching field of a LiveStreamConcertsFragment, with
 * one static method per field. Each method only assigns the reference it receives, so a field
 * holds whatever the caller passes, including null. Nothing here checks the values or fixes an
 * order among the five calls.
 */
package com.welletec.ui.event;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public final class LiveStreamConcertsFragment_MembersInjector {
  public static void injectSessionRepository(LiveStreamConcertsFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectEventRepository(LiveStreamConcertsFragment instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectUserRepository(LiveStreamConcertsFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectExperimentRepository(LiveStreamConcertsFragment instance,
      ExperimentRepository experimentRepository) {
    instance.experimentRepository = experimentRepository;
  }

  public static void injectAnalyticsRepository(LiveStreamConcertsFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
