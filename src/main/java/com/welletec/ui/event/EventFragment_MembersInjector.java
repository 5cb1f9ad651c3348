/*
 * Static setters that each copy one repository into the matching field of an EventFragment. The
 * six setters share no state, can run in any order, and none of them checks for null.
 */
package com.welletec.ui.event;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;

/**
 * Has no fields, and every method writes straight into the instance passed in, so the fragment
 * must already exist before injection.
 */
public final class EventFragment_MembersInjector {
  public static void injectSessionRepository(EventFragment instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectEventRepository(EventFragment instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectVenueRepository(EventFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(EventFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectExperimentRepository(EventFragment instance,
      ExperimentRepository experimentRepository) {
    instance.experimentRepository = experimentRepository;
  }

  public static void injectAnalyticsRepository(EventFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
