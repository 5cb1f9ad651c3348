/*
 * Assigns each of the fragment's four injected dependencies directly to its field through static
 * setters. The fields are package-private, so they must not become private and this class must
 * stay in the same package. Each method only assigns a value: it checks nothing, so a null
 * argument leaves that field null.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.utils.RefreshViewFlagHolder;

public final class EventsCalendarFragment_MembersInjector {
    public static void injectUserRepository(EventsCalendarFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectRefreshViewFlagHolder(EventsCalendarFragment instance,
            RefreshViewFlagHolder refreshViewFlagHolder) {
        instance.refreshViewFlagHolder = refreshViewFlagHolder;
    }

    public static void injectBrowseAnalyticsManager(EventsCalendarFragment instance,
            BrowseAnalyticsManager browseAnalyticsManager) {
        instance.browseAnalyticsManager = browseAnalyticsManager;
    }

    public static void injectAnalyticsRepository(EventsCalendarFragment instance,
            AnalyticsRepository analyticsRepository) {
        instance.analyticsRepository = analyticsRepository;
    }
}
