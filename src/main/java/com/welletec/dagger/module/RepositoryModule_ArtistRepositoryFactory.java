/*
 * Supplies ArtistRepository from an ArtistRepositoryClient and an ApiParamsInjector, both resolved
 * from providers and passed to RepositoryModule.artistRepository. get() is the injection path, and
 * the static proxy is also callable directly with resolved arguments. Nothing is cached, so each
 * get() builds a new repository from whatever the providers return at that moment.
 */
package com.welletec.dagger.module;

import com.welletec.repository.ArtistRepository;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.network.ArtistRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ArtistRepositoryFactory implements Factory<ArtistRepository> {
  private final RepositoryModule module;

  private final Provider<ArtistRepositoryClient> artistRepositoryClientProvider;

  private final Provider<ApiParamsInjector> apiParamsInjectorProvider;

  public RepositoryModule_ArtistRepositoryFactory(RepositoryModule module, Provider<ArtistRepositoryClient> artistRepositoryClientProvider, Provider<ApiParamsInjector> apiParamsInjectorProvider) {
    this.module = module;
    this.artistRepositoryClientProvider = artistRepositoryClientProvider;
    this.apiParamsInjectorProvider = apiParamsInjectorProvider;
  }

  @Override
  public ArtistRepository get() {
    // The client provider is queried first, then the injector provider. Resolving the injector
    // also resolves a SessionRepository, so the session chain is built as a side effect of getting
    // an artist repository.
    return proxyArtistRepository(module, artistRepositoryClientProvider.get(), apiParamsInjectorProvider.get());
  }

  public static RepositoryModule_ArtistRepositoryFactory create(RepositoryModule module, Provider<ArtistRepositoryClient> artistRepositoryClientProvider, Provider<ApiParamsInjector> apiParamsInjectorProvider) {
    return new RepositoryModule_ArtistRepositoryFactory(module, artistRepositoryClientProvider, apiParamsInjectorProvider);
  }

  /**
   * Throws NullPointerException if artistRepository returns null; otherwise returns the module's
   * object unchanged.
   */
  public static ArtistRepository proxyArtistRepository(RepositoryModule instance, ArtistRepositoryClient artistRepositoryClient, ApiParamsInjector apiParamsInjector) {
    return Preconditions.checkNotNull(
        instance.artistRepository(artistRepositoryClient, apiParamsInjector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
