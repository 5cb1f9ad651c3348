/*
 * Supplies a HostnameSwitcher from the module's provideApiHostnameSwitcher method, using an
 * Android Context drawn from the injected provider, and refuses a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.network.HostnameSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiHostnameSwitcherFactory
    implements Factory<HostnameSwitcher> {
  private final NetworkModule module;

  /**
   * Read once per get call; the Context is passed straight through to the module method.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideApiHostnameSwitcherFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HostnameSwitcher get() {
    return proxyProvideApiHostnameSwitcher(module, contextProvider.get());
  }

  public static NetworkModule_ProvideApiHostnameSwitcherFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideApiHostnameSwitcherFactory(module, contextProvider);
  }

  /**
   * Delegates to provideApiHostnameSwitcher, not to provideHostnameSwitcher, which the sibling
   * HostnameSwitcher factory calls; a null return throws NullPointerException.
   */
  public static HostnameSwitcher proxyProvideApiHostnameSwitcher(
      NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideApiHostnameSwitcher(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
