/*
 * Produces the reactive location library's ReactiveLocationProvider by passing a Context from its
 * Provider to LocationModule.provideLocationProvider, and refuses null.
 */
package com.welletec.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class LocationModule_ProvideLocationProviderFactory implements Factory<ReactiveLocationProvider> {
  private final LocationModule module;

  /**
   * Asked for a Context each time get() runs.
   */
  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationProviderFactory(LocationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    // The Context is fetched, then the module is called; no provider instance is kept here, so
    // each request may receive a different one.
    return proxyProvideLocationProvider(module, contextProvider.get());
  }

  public static LocationModule_ProvideLocationProviderFactory create(LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_ProvideLocationProviderFactory(module, contextProvider);
  }

  /**
   * Static entry for callers that already hold a Context; a null provider throws
   * NullPointerException with the shown message.
   */
  public static ReactiveLocationProvider proxyProvideLocationProvider(LocationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLocationProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
