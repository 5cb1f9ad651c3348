/*
 * Exposes BusModule.provideRefreshViewFlagHolder as a Factory with no inputs besides the module.
 */
package com.welletec.dagger.module;

import com.welletec.utils.RefreshViewFlagHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideRefreshViewFlagHolderFactory implements Factory<RefreshViewFlagHolder> {
  private final BusModule module;

  public BusModule_ProvideRefreshViewFlagHolderFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public RefreshViewFlagHolder get() {
    // Nothing is stored here; whether a flag set through one holder is seen elsewhere depends on
    // every caller receiving the same instance.
    return proxyProvideRefreshViewFlagHolder(module);
  }

  public static BusModule_ProvideRefreshViewFlagHolderFactory create(BusModule module) {
    return new BusModule_ProvideRefreshViewFlagHolderFactory(module);
  }

  /**
   * A null holder throws NullPointerException with the shown message.
   */
  public static RefreshViewFlagHolder proxyProvideRefreshViewFlagHolder(BusModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRefreshViewFlagHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
