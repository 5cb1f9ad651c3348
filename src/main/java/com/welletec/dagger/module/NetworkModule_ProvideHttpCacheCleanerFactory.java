/*
 * Creates an HttpCacheCleaner by giving the module's provideHttpCacheCleaner method an okhttp3
 * Cache drawn from the injected provider, and fails on a null result.
 */
package com.welletec.dagger.module;

import com.welletec.utils.HttpCacheCleaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCacheCleanerFactory
    implements Factory<HttpCacheCleaner> {
  private final NetworkModule module;

  /**
   * Whether the cleaner gets the same Cache as the OkHttpClient factory depends on this provider,
   * not on this class.
   */
  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideHttpCacheCleanerFactory(
      NetworkModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HttpCacheCleaner get() {
    return proxyProvideHttpCacheCleaner(module, cacheProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheCleanerFactory create(
      NetworkModule module, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideHttpCacheCleanerFactory(module, cacheProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static HttpCacheCleaner proxyProvideHttpCacheCleaner(
      NetworkModule instance, Cache cache) {
    return Preconditions.checkNotNull(
        instance.provideHttpCacheCleaner(cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
