/*
 * Supplies SearchRepository instances. A SearchRepositoryClient, an ApiParamsInjector and a
 * ReactiveLocationProvider are resolved and passed to RepositoryModule.searchRepository. The
 * factory stores only the module and the three providers, so it holds no per-call state, and every
 * get() resolves them again and calls the module once more.
 */
package com.welletec.dagger.module;

import com.welletec.repository.SearchRepository;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.network.SearchRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_SearchRepositoryFactory implements Factory<SearchRepository> {
  private final RepositoryModule module;
  private final Provider<SearchRepositoryClient> searchRepositoryClientProvider;
  private final Provider<ApiParamsInjector> apiParamsInjectorProvider;
  /**
   * Holds a provider of ReactiveLocationProvider, the location library type imported above, and
   * the module receives the resolved value as its third argument.
   */
  private final Provider<ReactiveLocationProvider> locationProvider;

  public RepositoryModule_SearchRepositoryFactory(RepositoryModule module,
      Provider<SearchRepositoryClient> searchRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    this.module = module;
    this.searchRepositoryClientProvider = searchRepositoryClientProvider;
    this.apiParamsInjectorProvider = apiParamsInjectorProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public SearchRepository get() {
    // The search client is resolved first and the location provider last, and an exception from
    // any of them stops the later ones.
    return proxySearchRepository(module, searchRepositoryClientProvider.get(), apiParamsInjectorProvider.get(), locationProvider.get());
  }

  public static RepositoryModule_SearchRepositoryFactory create(RepositoryModule module,
      Provider<SearchRepositoryClient> searchRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    return new RepositoryModule_SearchRepositoryFactory(module, searchRepositoryClientProvider, apiParamsInjectorProvider, locationProvider);
  }

  /**
   * Callers already holding the three values may use this directly. A null result becomes a
   * NullPointerException with the fixed message.
   */
  public static SearchRepository proxySearchRepository(RepositoryModule instance,
      SearchRepositoryClient searchRepositoryClient, ApiParamsInjector apiParamsInjector,
      ReactiveLocationProvider locationProvider) {
    return Preconditions.checkNotNull(instance.searchRepository(searchRepositoryClient, apiParamsInjector, locationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
