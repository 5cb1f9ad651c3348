/*
 * Builds an ArtistRepositoryClient from the module's artistRepositoryClient method. It first
 * fetches a Retrofit instance from the injected provider, then fails fast if the module returns
 * null.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.ArtistRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ArtistRepositoryClientFactory
    implements Factory<ArtistRepositoryClient> {
  private final NetworkModule module;

  /**
   * This provider is queried on every get call, so whether the Retrofit is shared depends on how
   * this provider was built.
   */
  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_ArtistRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ArtistRepositoryClient get() {
    return proxyArtistRepositoryClient(module, restAdapterProvider.get());
  }

  public static NetworkModule_ArtistRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_ArtistRepositoryClientFactory(module, restAdapterProvider);
  }

  /**
   * Static entry that skips the provider and lets a caller pass its own Retrofit; a null result
   * throws NullPointerException.
   */
  public static ArtistRepositoryClient proxyArtistRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(
        instance.artistRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
