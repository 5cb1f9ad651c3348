/*
 * Builds a FirstTimeFlowRepository by passing a SharedPreferencesClient from the injected provider
 * to the module's firstTimeFlowRepository method. get performs the provider lookup and delegates
 * to the static proxy, which rejects a null result with a NullPointerException.
 */
package com.welletec.dagger.module;

import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.source.SharedPreferencesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FirstTimeFlowRepositoryFactory
    implements Factory<FirstTimeFlowRepository> {
  private final RepositoryModule module;

  /**
   * Requested lazily, only inside get, so creating this factory does not request the preferences
   * client.
   */
  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;

  public RepositoryModule_FirstTimeFlowRepositoryFactory(
      RepositoryModule module, Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    this.module = module;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
  }

  @Override
  public FirstTimeFlowRepository get() {
    return proxyFirstTimeFlowRepository(module, sharedPreferencesClientProvider.get());
  }

  /**
   * Same as the constructor; arguments are stored without any null check.
   */
  public static RepositoryModule_FirstTimeFlowRepositoryFactory create(
      RepositoryModule module, Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    return new RepositoryModule_FirstTimeFlowRepositoryFactory(
        module, sharedPreferencesClientProvider);
  }

  /**
   * Callable without a factory when a SharedPreferencesClient is already at hand.
   */
  public static FirstTimeFlowRepository proxyFirstTimeFlowRepository(
      RepositoryModule instance, SharedPreferencesClient sharedPreferencesClient) {
    return Preconditions.checkNotNull(
        instance.firstTimeFlowRepository(sharedPreferencesClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
