/*
 * Supplies BrowseAnalyticsManager to the graph: get() takes an AnalyticsRepository from its
 * provider and passes it to browseAnalyticsManager through the static proxy, which rejects null.
 */
package com.welletec.dagger.module;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.ui.main.BrowseAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_BrowseAnalyticsManagerFactory implements Factory<BrowseAnalyticsManager> {
    private final MainActivityModule module;
    
    /**
     * Read on each get(), so each call builds a new manager around the provider's current
     * repository.
     */
    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
    
    public MainActivityModule_BrowseAnalyticsManagerFactory(MainActivityModule module, Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.module = module;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }
    
    @Override
    public BrowseAnalyticsManager get() {
        return proxyBrowseAnalyticsManager(module, analyticsRepositoryProvider.get());
    }
    
    /**
     * Static alternative to the constructor.
     */
    public static MainActivityModule_BrowseAnalyticsManagerFactory create(MainActivityModule module, Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new MainActivityModule_BrowseAnalyticsManagerFactory(module, analyticsRepositoryProvider);
    }
    
    /**
     * A null from the module method becomes a NullPointerException carrying the message below;
     * otherwise the manager is returned as built.
     */
    public static BrowseAnalyticsManager proxyBrowseAnalyticsManager(MainActivityModule instance, AnalyticsRepository analyticsRepository) {
        return Preconditions.checkNotNull(instance.browseAnalyticsManager(analyticsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
