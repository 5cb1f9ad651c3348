/*
 * Produces a GoogleApiClient by passing a Context from its Provider to
 * AnalyticsModule.googleApiClient, and refuses null.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_GoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final AnalyticsModule module;

  /**
   * Asked for a Context every time get() runs.
   */
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GoogleApiClientFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiClient get() {
    // Keeps no client between calls; each request reaches the module again, and nothing here
    // connects the client it returns.
    return proxyGoogleApiClient(module, contextProvider.get());
  }

  public static AnalyticsModule_GoogleApiClientFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_GoogleApiClientFactory(module, contextProvider);
  }

  /**
   * Static path that skips the Provider; a null from the module throws NullPointerException with
   * the shown message.
   */
  public static GoogleApiClient proxyGoogleApiClient(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.googleApiClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
