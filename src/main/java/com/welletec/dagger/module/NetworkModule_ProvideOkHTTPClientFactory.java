/*
 * Builds an OkHttpClient through the module's provideOkHTTPClient method, passing it the Cache
 * supplied by the injected provider, and never returns null.
 */
package com.welletec.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHTTPClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideOkHTTPClientFactory(
      NetworkModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache is requested first and then the module method runs; both happen on every get call.
    return proxyProvideOkHTTPClient(module, cacheProvider.get());
  }

  public static NetworkModule_ProvideOkHTTPClientFactory create(
      NetworkModule module, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideOkHTTPClientFactory(module, cacheProvider);
  }

  /**
   * Throws NullPointerException with the message below if provideOkHTTPClient returns null.
   */
  public static OkHttpClient proxyProvideOkHTTPClient(NetworkModule instance, Cache cache) {
    return Preconditions.checkNotNull(
        instance.provideOkHTTPClient(cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
