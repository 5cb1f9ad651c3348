/*
 * Produces the FirebaseAnalytics object by passing a Context from its Provider to
 * AnalyticsModule.firebaseAnalytics, and fails if that returns null.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  /**
   * Read anew each time get() runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AnalyticsModule_FirebaseAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is resolved first and the module is called second; this factory stores nothing
    // between calls, so any reuse of one FirebaseAnalytics comes from the module or a wrapper.
    return proxyFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_FirebaseAnalyticsFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * Callable without a Provider; a null result throws NullPointerException with the shown message.
   */
  public static FirebaseAnalytics proxyFirebaseAnalytics(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.firebaseAnalytics(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
