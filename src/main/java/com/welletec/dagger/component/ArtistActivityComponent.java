/*
 * Declares the injection entry point for ArtistActivity and exposes the analytics, user, session
 * and artist repositories to code that holds this component, on top of whatever ActivityComponent
 * adds.
 */
package com.welletec.dagger.component;

import com.welletec.activity.ArtistActivity;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

public interface ArtistActivityComponent extends ActivityComponent {

    void inject(ArtistActivity artistActivity);
    AnalyticsRepository analyticsRepository();
    UserRepository userRepository();
    SessionRepository sessionRepository();
    ArtistRepository artistRepository();

}
