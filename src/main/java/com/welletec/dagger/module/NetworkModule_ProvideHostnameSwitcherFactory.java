/*
 * Hands out the HostnameSwitcher produced by the module's provideHostnameSwitcher method, feeding
 * it a Context taken from the injected provider and rejecting a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.network.HostnameSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHostnameSwitcherFactory
    implements Factory<HostnameSwitcher> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHostnameSwitcherFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HostnameSwitcher get() {
    // The Context is looked up before the module method runs, so a failing Context provider stops
    // the call before provideHostnameSwitcher is reached.
    return proxyProvideHostnameSwitcher(module, contextProvider.get());
  }

  public static NetworkModule_ProvideHostnameSwitcherFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHostnameSwitcherFactory(module, contextProvider);
  }

  /**
   * Static path usable without a factory instance; the caller supplies the Context directly.
   */
  public static HostnameSwitcher proxyProvideHostnameSwitcher(
      NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideHostnameSwitcher(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
