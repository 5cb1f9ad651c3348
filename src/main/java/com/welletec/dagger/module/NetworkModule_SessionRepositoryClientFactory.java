/*
 * Produces a SessionRepositoryClient: get asks the Retrofit provider for an instance, then the
 * static proxy passes it to sessionRepositoryClient and checks the result for null.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.SessionRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_SessionRepositoryClientFactory
    implements Factory<SessionRepositoryClient> {
  private final NetworkModule module;

  /**
   * Kept as a provider rather than a Retrofit, so the adapter is requested only when a client is
   * actually requested.
   */
  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_SessionRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public SessionRepositoryClient get() {
    return proxySessionRepositoryClient(module, restAdapterProvider.get());
  }

  public static NetworkModule_SessionRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_SessionRepositoryClientFactory(module, restAdapterProvider);
  }

  /**
   * Usable directly with an existing Retrofit; throws NullPointerException when the module returns
   * null.
   */
  public static SessionRepositoryClient proxySessionRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(
        instance.sessionRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
