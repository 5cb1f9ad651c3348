/*
 * Activity-scoped Dagger component for the recommendation screen. It injects the activity and
 * exposes session, analytics and user repositories to components that depend on it.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

interface ArtistSearchRecommendationActivityComponent extends ActivityComponent {
    void inject(ArtistSearchRecommendationActivity target);

    SessionRepository sessionRepository();
    AnalyticsRepository analyticsRepository();
    UserRepository userRepository();
}
