/*
 * Exposes BaseNetworkModule.provideGson as a Factory of Gson with no inputs besides the module.
 */
package com.welletec.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideGsonFactory(BaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call asks the module again; whether callers share one Gson depends on the module or a
    // caching wrapper.
    return proxyProvideGson(module);
  }

  public static BaseNetworkModule_ProvideGsonFactory create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideGsonFactory(module);
  }

  /**
   * A null Gson throws NullPointerException with the shown message.
   */
  public static Gson proxyProvideGson(BaseNetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
