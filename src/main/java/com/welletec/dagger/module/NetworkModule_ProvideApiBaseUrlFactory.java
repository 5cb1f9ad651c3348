/*
 * Supplies a String by passing a HostnameSwitcher to NetworkModule.provideApiBaseUrl. get()
 * resolves the switcher from its provider on every call and hands it to the static proxy, which
 * rejects a null result.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.HostnameSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<HostnameSwitcher> hostnameSwitcherProvider;

  public NetworkModule_ProvideApiBaseUrlFactory(NetworkModule module, Provider<HostnameSwitcher> hostnameSwitcherProvider) {
    this.module = module;
    this.hostnameSwitcherProvider = hostnameSwitcherProvider;
  }

  @Override
  public String get() {
    // No caching: each call fetches a switcher and asks the module again, so the returned string
    // can change between calls.
    return proxyProvideApiBaseUrl(module, hostnameSwitcherProvider.get());
  }

  public static NetworkModule_ProvideApiBaseUrlFactory create(NetworkModule module, Provider<HostnameSwitcher> hostnameSwitcherProvider) {
    return new NetworkModule_ProvideApiBaseUrlFactory(module, hostnameSwitcherProvider);
  }

  /**
   * Throws NullPointerException if provideApiBaseUrl returns null, so consumers of this binding
   * may rely on a non-null URL.
   */
  public static String proxyProvideApiBaseUrl(NetworkModule instance, HostnameSwitcher hostnameSwitcher) {
    return Preconditions.checkNotNull(
        instance.provideApiBaseUrl(hostnameSwitcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
