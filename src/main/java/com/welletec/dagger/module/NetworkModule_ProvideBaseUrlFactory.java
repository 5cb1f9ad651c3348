/*
 * Supplies a String by passing a HostnameSwitcher to NetworkModule.provideBaseUrl. The input is
 * the same type that ProvideApiBaseUrl uses, but a different module method runs, so the two
 * strings can differ.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.HostnameSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<HostnameSwitcher> hostnameSwitcherProvider;

  public NetworkModule_ProvideBaseUrlFactory(NetworkModule module, Provider<HostnameSwitcher> hostnameSwitcherProvider) {
    this.module = module;
    this.hostnameSwitcherProvider = hostnameSwitcherProvider;
  }

  @Override
  public String get() {
    // Resolves a fresh switcher on each call and keeps nothing between calls.
    return proxyProvideBaseUrl(module, hostnameSwitcherProvider.get());
  }

  public static NetworkModule_ProvideBaseUrlFactory create(NetworkModule module, Provider<HostnameSwitcher> hostnameSwitcherProvider) {
    return new NetworkModule_ProvideBaseUrlFactory(module, hostnameSwitcherProvider);
  }

  /**
   * A null from provideBaseUrl becomes a NullPointerException here instead of an injected null.
   */
  public static String proxyProvideBaseUrl(NetworkModule instance, HostnameSwitcher hostnameSwitcher) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrl(hostnameSwitcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
