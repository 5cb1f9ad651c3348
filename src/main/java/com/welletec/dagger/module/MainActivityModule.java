/*
 * Provides the main screen's helpers: a TimeoutManager needing no inputs, an AppRateManager over
 * the user repository and a BrowseAnalyticsManager over the analytics repository. Each call
 * constructs a new object.
 */
package com.welletec.dagger.module;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.main.AppRateManager;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.ui.main.TimeoutManager;

public class MainActivityModule {
    public TimeoutManager provideTimeoutManager() {
        return new TimeoutManager();
    }

    public AppRateManager appRateManager(UserRepository userRepository) {
        return new AppRateManager(userRepository);
    }

    public BrowseAnalyticsManager browseAnalyticsManager(AnalyticsRepository analyticsRepository) {
        return new BrowseAnalyticsManager(analyticsRepository);
    }
}
