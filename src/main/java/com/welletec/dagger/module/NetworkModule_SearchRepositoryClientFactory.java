/*
 * Supplies a SearchRepositoryClient by calling the module's searchRepositoryClient method with a
 * Retrofit from the injected provider. A null from that method becomes a NullPointerException
 * instead of being returned.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.SearchRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_SearchRepositoryClientFactory
    implements Factory<SearchRepositoryClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_SearchRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public SearchRepositoryClient get() {
    // The provider lookup and the module call both run on each get, with no caching here.
    return proxySearchRepositoryClient(module, restAdapterProvider.get());
  }

  /**
   * Static equivalent of the constructor; a null argument is not rejected until get.
   */
  public static NetworkModule_SearchRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_SearchRepositoryClientFactory(module, restAdapterProvider);
  }

  public static SearchRepositoryClient proxySearchRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(
        instance.searchRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
