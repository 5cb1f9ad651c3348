/*
 * Yields a VenueRepositoryClient by handing the module's venueRepositoryClient method a Retrofit
 * taken from the injected provider, then failing fast on null.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.VenueRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_VenueRepositoryClientFactory
    implements Factory<VenueRepositoryClient> {
  private final NetworkModule module;

  /**
   * Only dereferenced inside get, so constructing this factory requests no Retrofit.
   */
  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_VenueRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public VenueRepositoryClient get() {
    // Exceptions from the provider propagate unchanged from this call.
    return proxyVenueRepositoryClient(module, restAdapterProvider.get());
  }

  public static NetworkModule_VenueRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_VenueRepositoryClientFactory(module, restAdapterProvider);
  }

  /**
   * Performs the null check itself; get adds nothing beyond fetching the Retrofit and forwarding
   * it here.
   */
  public static VenueRepositoryClient proxyVenueRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(
        instance.venueRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
