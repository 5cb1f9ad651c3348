/*
 * Exposes BusModule.provideFirstTimeTrackedLocationsBus as a Factory, which needs nothing but the
 * module.
 */
package com.welletec.dagger.module;

import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideFirstTimeTrackedLocationsBusFactory implements Factory<FirstTimeTrackedLocationsBus> {
  private final BusModule module;

  public BusModule_ProvideFirstTimeTrackedLocationsBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public FirstTimeTrackedLocationsBus get() {
    // Asks the module on every call, so two screens see one shared bus only if the module or a
    // caching wrapper returns the same object.
    return proxyProvideFirstTimeTrackedLocationsBus(module);
  }

  public static BusModule_ProvideFirstTimeTrackedLocationsBusFactory create(BusModule module) {
    return new BusModule_ProvideFirstTimeTrackedLocationsBusFactory(module);
  }

  /**
   * A null bus throws NullPointerException with the shown message.
   */
  public static FirstTimeTrackedLocationsBus proxyProvideFirstTimeTrackedLocationsBus(BusModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirstTimeTrackedLocationsBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
