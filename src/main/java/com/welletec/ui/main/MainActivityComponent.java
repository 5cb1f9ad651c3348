/*
 * Dagger component for MainActivity: inject fills the activity's injected fields, and the
 * provision methods expose the refresh flags, browse analytics, analytics, user, session, metro
 * area and activity feed objects to anything that obtains the component through getComponent.
 */
package com.welletec.ui.main;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.activityfeed.ActivityFeedManager;
import com.welletec.utils.RefreshViewFlagHolder;

public interface MainActivityComponent extends ActivityComponent {
    void inject(MainActivity activity);

    RefreshViewFlagHolder refreshViewFlagHolder();

    BrowseAnalyticsManager browseAnalyticsManager();

    AnalyticsRepository analyticsRepository();

    UserRepository userRepository();

    SessionRepository sessionRepository();

    MetroAreasRepository metroAreaRepository();

    ActivityFeedManager activityFeedManager();
}
