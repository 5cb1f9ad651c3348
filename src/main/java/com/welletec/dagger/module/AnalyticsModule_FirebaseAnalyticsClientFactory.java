/*
 * Supplies FirebaseAnalyticsClient instances to the graph: get() pulls a Context and a
 * FirebaseAnalytics from the stored providers and passes them to the module method through the
 * static proxy, which rejects a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_FirebaseAnalyticsClientFactory implements Factory<FirebaseAnalyticsClient> {
    private final AnalyticsModule module;
    
    /**
     * Read again on every get(), so the values used depend on whether these providers cache.
     */
    private final Provider<Context> contextProvider;
    
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    
    public AnalyticsModule_FirebaseAnalyticsClientFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }
    
    @Override
    public FirebaseAnalyticsClient get() {
        return proxyFirebaseAnalyticsClient(module, contextProvider.get(), firebaseAnalyticsProvider.get());
    }
    
    /**
     * Static alternative to the constructor; stores the same three references without validating
     * them.
     */
    public static AnalyticsModule_FirebaseAnalyticsClientFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new AnalyticsModule_FirebaseAnalyticsClientFactory(module, contextProvider, firebaseAnalyticsProvider);
    }
    
    /**
     * checkNotNull turns a null from the module into a NullPointerException with the message
     * below, so callers never get null.
     */
    public static FirebaseAnalyticsClient proxyFirebaseAnalyticsClient(AnalyticsModule instance, Context context, FirebaseAnalytics firebaseAnalytics) {
        return Preconditions.checkNotNull(instance.firebaseAnalyticsClient(context, firebaseAnalytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
