/*
 * Produces a Google Analytics Tracker by passing a Context from its Provider to
 * AnalyticsModule.googleAnalyticsTracker, and rejects null.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_GoogleAnalyticsTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  /**
   * Queried on every get(), so each Tracker request also asks for a Context.
   */
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GoogleAnalyticsTrackerFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    // Nothing is cached here: two calls mean two calls to the module, and whether they return one
    // Tracker or two is up to the module.
    return proxyGoogleAnalyticsTracker(module, contextProvider.get());
  }

  public static AnalyticsModule_GoogleAnalyticsTrackerFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_GoogleAnalyticsTrackerFactory(module, contextProvider);
  }

  /**
   * Direct entry taking the module and context; a null Tracker throws NullPointerException with
   * the shown message.
   */
  public static Tracker proxyGoogleAnalyticsTracker(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.googleAnalyticsTracker(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
