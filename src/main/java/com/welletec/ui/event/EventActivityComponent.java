/*
 * Activity-level dependency graph for the event screen: it injects EventActivity and exposes six
 * repositories, from which the live-stream fragment's component takes the five it injects.
 */
package com.welletec.ui.event;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;

interface EventActivityComponent extends ActivityComponent {

  void inject(EventActivity eventActivity);

  EventRepository eventRepository();

  SessionRepository sessionRepository();

  UserRepository userRepository();

  AnalyticsRepository analyticsRepository();

  ExperimentRepository experimentRepository();

  VenueRepository venueRepository();
}
