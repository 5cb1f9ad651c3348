/*
 * Provides VenueRepository instances from a VenueRepositoryClient and an ApiParamsInjector,
 * resolved from providers at each get() and passed to RepositoryModule.venueRepository. No
 * repository is kept between calls, so each get() calls the module method again.
 */
package com.welletec.dagger.module;

import com.welletec.repository.VenueRepository;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.network.VenueRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_VenueRepositoryFactory implements Factory<VenueRepository> {
  private final RepositoryModule module;
  private final Provider<VenueRepositoryClient> venueRepositoryClientProvider;
  private final Provider<ApiParamsInjector> apiParamsInjectorProvider;

  public RepositoryModule_VenueRepositoryFactory(RepositoryModule module,
      Provider<VenueRepositoryClient> venueRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider) {
    this.module = module;
    this.venueRepositoryClientProvider = venueRepositoryClientProvider;
    this.apiParamsInjectorProvider = apiParamsInjectorProvider;
  }

  @Override
  public VenueRepository get() {
    // The venue client provider is resolved before the injector provider, and an exception from
    // the first skips the second and the module call.
    return proxyVenueRepository(module, venueRepositoryClientProvider.get(), apiParamsInjectorProvider.get());
  }

  public static RepositoryModule_VenueRepositoryFactory create(RepositoryModule module,
      Provider<VenueRepositoryClient> venueRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider) {
    return new RepositoryModule_VenueRepositoryFactory(module, venueRepositoryClientProvider, apiParamsInjectorProvider);
  }

  /**
   * A null from the module method is reported as a NullPointerException with the message shown
   * instead of being returned to the caller.
   */
  public static VenueRepository proxyVenueRepository(RepositoryModule instance,
      VenueRepositoryClient venueRepositoryClient, ApiParamsInjector apiParamsInjector) {
    return Preconditions.checkNotNull(instance.venueRepository(venueRepositoryClient, apiParamsInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
