/*
 * Produces MetroAreasRepository objects. A MetroAreasRepositoryClient, an ApiParamsInjector and an
 * EventDatabaseClient are drawn from providers and fed to RepositoryModule.metroAreasRepository.
 * The ApiParamsInjector and EventDatabaseClient provider types are the same ones the event
 * repository factory takes, so one provider object of each type can serve both factories. Nothing
 * is resolved at construction, and each get() resolves all three again.
 */
package com.welletec.dagger.module;

import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.MetroAreasRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_MetroAreasRepositoryFactory implements Factory<MetroAreasRepository> {
  private final RepositoryModule module;
  private final Provider<MetroAreasRepositoryClient> metroAreasRepositoryClientProvider;
  private final Provider<ApiParamsInjector> apiParamsInjectorProvider;
  /**
   * This provider type is shared with RepositoryModule_EventRepositoryFactory, and whether both
   * factories receive one database client depends on the provider passed in.
   */
  private final Provider<EventDatabaseClient> eventDatabaseClientProvider;

  public RepositoryModule_MetroAreasRepositoryFactory(RepositoryModule module,
      Provider<MetroAreasRepositoryClient> metroAreasRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<EventDatabaseClient> eventDatabaseClientProvider) {
    this.module = module;
    this.metroAreasRepositoryClientProvider = metroAreasRepositoryClientProvider;
    this.apiParamsInjectorProvider = apiParamsInjectorProvider;
    this.eventDatabaseClientProvider = eventDatabaseClientProvider;
  }

  @Override
  public MetroAreasRepository get() {
    // Resolution order is client, then injector, then database, and an exception from any of them
    // aborts the rest and the module call.
    return proxyMetroAreasRepository(module, metroAreasRepositoryClientProvider.get(), apiParamsInjectorProvider.get(), eventDatabaseClientProvider.get());
  }

  public static RepositoryModule_MetroAreasRepositoryFactory create(RepositoryModule module,
      Provider<MetroAreasRepositoryClient> metroAreasRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<EventDatabaseClient> eventDatabaseClientProvider) {
    return new RepositoryModule_MetroAreasRepositoryFactory(module, metroAreasRepositoryClientProvider, apiParamsInjectorProvider, eventDatabaseClientProvider);
  }

  /**
   * Null results from the module method are rejected with a NullPointerException carrying the
   * message below, so get() never hands back null.
   */
  public static MetroAreasRepository proxyMetroAreasRepository(RepositoryModule instance,
      MetroAreasRepositoryClient metroAreasRepositoryClient, ApiParamsInjector apiParamsInjector,
      EventDatabaseClient eventDatabaseClient) {
    return Preconditions.checkNotNull(instance.metroAreasRepository(metroAreasRepositoryClient, apiParamsInjector, eventDatabaseClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
