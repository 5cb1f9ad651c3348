/*
 * Declares injection for EventActivity and exposes the analytics, user, session, event and venue
 * repositories while extending ActivityComponent, so code holding this component can fetch them
 * without wiring of its own.
 */
package com.welletec.dagger.component;

import com.welletec.activity.EventActivity;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;

public interface EventActivityComponent extends ActivityComponent {

    void inject(EventActivity eventActivity);
    AnalyticsRepository analyticsRepository();
    UserRepository userRepository();
    SessionRepository sessionRepository();
    EventRepository eventRepository();
    VenueRepository venueRepository();

}
