/*
 * Exposes DeepLinkModule.deepLinkRegistry as a Factory with no inputs besides the module.
 */
package com.welletec.dagger.module;

import com.welletec.ui.deeplinking.DeepLinkRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkModule_DeepLinkRegistryFactory implements Factory<DeepLinkRegistry> {
  private final DeepLinkModule module;

  public DeepLinkModule_DeepLinkRegistryFactory(DeepLinkModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkRegistry get() {
    // Each call reaches the module; any registration done through one registry is seen by others
    // only if they get the same object.
    return proxyDeepLinkRegistry(module);
  }

  public static DeepLinkModule_DeepLinkRegistryFactory create(DeepLinkModule module) {
    return new DeepLinkModule_DeepLinkRegistryFactory(module);
  }

  /**
   * A null registry throws NullPointerException with the shown message.
   */
  public static DeepLinkRegistry proxyDeepLinkRegistry(DeepLinkModule instance) {
    return Preconditions.checkNotNull(
        instance.deepLinkRegistry(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
