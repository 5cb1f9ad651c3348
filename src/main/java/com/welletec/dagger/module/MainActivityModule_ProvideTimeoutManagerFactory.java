/*
 * Supplies a TimeoutManager by calling the module's provideTimeoutManager each time get is
 * invoked, and rejects a null result.
 */
package com.welletec.dagger.module;

import com.welletec.ui.main.TimeoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTimeoutManagerFactory
    implements Factory<TimeoutManager> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTimeoutManagerFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TimeoutManager get() {
    return proxyProvideTimeoutManager(module);
  }

  public static MainActivityModule_ProvideTimeoutManagerFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideTimeoutManagerFactory(module);
  }

  public static TimeoutManager proxyProvideTimeoutManager(MainActivityModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.provideTimeoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
