/*
 * Supplies FirstTimeFlowManager to the graph: get() reads the first-time-flow, session and
 * analytics repositories from its three providers, in that order, and calls the module through the
 * static proxy, which rejects a null result.
 */
package com.welletec.dagger.module;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory implements Factory<FirstTimeFlowManager> {
    private final FirstTimeFlowModule module;
    
    /**
     * Each of these three providers is read once per get(), so every call to get() builds a new
     * manager with whatever instances the providers return at that time.
     */
    private final Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;
    
    private final Provider<SessionRepository> sessionRepositoryProvider;
    
    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
    
    public FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory(FirstTimeFlowModule module, Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.module = module;
        this.firstTimeFlowRepositoryProvider = firstTimeFlowRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }
    
    @Override
    public FirstTimeFlowManager get() {
        // Arguments are evaluated left to right, so if firstTimeFlowRepositoryProvider throws, the
        // session and analytics providers are never read.
        return proxyProvideFirstTimeFlowManager(module, firstTimeFlowRepositoryProvider.get(), sessionRepositoryProvider.get(), analyticsRepositoryProvider.get());
    }
    
    /**
     * Static alternative to the constructor; the references are stored as given.
     */
    public static FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory create(FirstTimeFlowModule module, Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory(module, firstTimeFlowRepositoryProvider, sessionRepositoryProvider, analyticsRepositoryProvider);
    }
    
    /**
     * A null from provideFirstTimeFlowManager raises NullPointerException with the message below.
     */
    public static FirstTimeFlowManager proxyProvideFirstTimeFlowManager(FirstTimeFlowModule instance, FirstTimeFlowRepository firstTimeFlowRepository, SessionRepository sessionRepository, AnalyticsRepository analyticsRepository) {
        return Preconditions.checkNotNull(instance.provideFirstTimeFlowManager(firstTimeFlowRepository, sessionRepository, analyticsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
