/*
 * Returns the okhttp3 Cache built by the module's provideCache method, which needs no other
 * dependency, and throws a NullPointerException if that method yields null.
 */
package com.welletec.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  public NetworkModule_ProvideCacheFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    // Each call runs provideCache again; any sharing of one Cache must come from outside this
    // factory.
    return proxyProvideCache(module);
  }

  public static NetworkModule_ProvideCacheFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCacheFactory(module);
  }

  public static Cache proxyProvideCache(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
