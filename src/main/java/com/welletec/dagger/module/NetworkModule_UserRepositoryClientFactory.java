/*
 * Returns a UserRepositoryClient made by the module's userRepositoryClient method from a Retrofit
 * drawn from the injected provider, refusing a null result.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.UserRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_UserRepositoryClientFactory
    implements Factory<UserRepositoryClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_UserRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public UserRepositoryClient get() {
    // Each get fetches a Retrofit anew from the provider and calls the module again.
    return proxyUserRepositoryClient(module, restAdapterProvider.get());
  }

  public static NetworkModule_UserRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_UserRepositoryClientFactory(module, restAdapterProvider);
  }

  /**
   * checkNotNull below turns a null module result into a NullPointerException with a fixed
   * message, so get never returns null.
   */
  public static UserRepositoryClient proxyUserRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    return Preconditions.checkNotNull(
        instance.userRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
