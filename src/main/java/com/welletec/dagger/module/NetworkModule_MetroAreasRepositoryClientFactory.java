/*
 * Yields a MetroAreasRepositoryClient by passing a Retrofit, taken from the injected provider, to
 * the module's metroAreasRepositoryClient method and checking the result for null.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.MetroAreasRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_MetroAreasRepositoryClientFactory
    implements Factory<MetroAreasRepositoryClient> {
  private final NetworkModule module;

  /**
   * The Retrofit is requested only when get runs, not when this factory is constructed.
   */
  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_MetroAreasRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MetroAreasRepositoryClient get() {
    return proxyMetroAreasRepositoryClient(module, restAdapterProvider.get());
  }

  /**
   * Same as the constructor; neither argument is checked here, so a null module or provider
   * surfaces only as a NullPointerException when get is called.
   */
  public static NetworkModule_MetroAreasRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_MetroAreasRepositoryClientFactory(module, restAdapterProvider);
  }

  public static MetroAreasRepositoryClient proxyMetroAreasRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(
        instance.metroAreasRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
