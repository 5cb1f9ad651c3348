/*
 * Declares injection for TrackedLocationsActivity and exposes the analytics and user repositories
 * along with ActivityComponent's members.
 */
package com.welletec.dagger.component;

import com.welletec.activity.TrackedLocationsActivity;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

public interface TrackedLocationsActivityComponent extends ActivityComponent {

    void inject(TrackedLocationsActivity trackedLocationsActivity);
    AnalyticsRepository analyticsRepository();
    UserRepository userRepository();

}
