/*
 * Builds the FirstTimeFlowManager from the first-time-flow, session and analytics repositories,
 * passed through in the same order; every call creates a new manager.
 */
package com.welletec.dagger.module;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;

public class FirstTimeFlowModule {
    public FirstTimeFlowManager provideFirstTimeFlowManager(
            FirstTimeFlowRepository firstTimeFlowRepository, SessionRepository sessionRepository, AnalyticsRepository analyticsRepository) {
        return new FirstTimeFlowManager(firstTimeFlowRepository, sessionRepository, analyticsRepository);
    }
}
