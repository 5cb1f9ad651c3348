package com.welletec;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ExperimentRepository;

/**
 * Sets WelletecApp fields by direct assignment, so those fields cannot be private. Each argument
 * is stored as given, with no null check.
 */
public final class WelletecApp_MembersInjector {

    /**
     * Injects ExperimentRepository instance to WelletecApp Application
     */
    public static void injectExperimentRepository(WelletecApp instance,
                                                  ExperimentRepository experimentRepository) {
        instance.experimentRepository = experimentRepository;
    }

    /**
     * Injects AnalyticsRepository instance to WelletecApp Application
     */
    public static void injectAnalyticsRepository(WelletecApp instance,
                                                 AnalyticsRepository analyticsRepository) {
        instance.analyticsRepository = analyticsRepository;
    }
}
