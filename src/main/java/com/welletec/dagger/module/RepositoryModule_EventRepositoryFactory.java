/*
 * Supplies EventRepository instances. An EventRepositoryClient, an ApiParamsInjector and an
 * EventDatabaseClient are resolved from providers and passed, in that order, to
 * RepositoryModule.eventRepository. Construction or create() only stores the module and providers,
 * so no dependency is touched until get() runs, and every get() repeats the resolution and the
 * module call.
 */
package com.welletec.dagger.module;

import com.welletec.repository.EventRepository;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.EventRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_EventRepositoryFactory implements Factory<EventRepository> {
  private final RepositoryModule module;
  private final Provider<EventRepositoryClient> eventRepositoryClientProvider;
  private final Provider<ApiParamsInjector> apiParamsInjectorProvider;
  private final Provider<EventDatabaseClient> eventDatabaseClientProvider;

  /**
   * References are kept as given with no null check, so a null module or provider shows up only
   * later, as a NullPointerException from get().
   */
  public RepositoryModule_EventRepositoryFactory(RepositoryModule module,
      Provider<EventRepositoryClient> eventRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<EventDatabaseClient> eventDatabaseClientProvider) {
    this.module = module;
    this.eventRepositoryClientProvider = eventRepositoryClientProvider;
    this.apiParamsInjectorProvider = apiParamsInjectorProvider;
    this.eventDatabaseClientProvider = eventDatabaseClientProvider;
  }

  @Override
  public EventRepository get() {
    // The three get() calls run in argument order, and a failure in an earlier one stops the later
    // ones and the module call.
    return proxyEventRepository(module, eventRepositoryClientProvider.get(), apiParamsInjectorProvider.get(), eventDatabaseClientProvider.get());
  }

  /**
   * Does the same as the public constructor, as a static entry point that builds the factory from
   * the module and providers alone.
   */
  public static RepositoryModule_EventRepositoryFactory create(RepositoryModule module,
      Provider<EventRepositoryClient> eventRepositoryClientProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<EventDatabaseClient> eventDatabaseClientProvider) {
    return new RepositoryModule_EventRepositoryFactory(module, eventRepositoryClientProvider, apiParamsInjectorProvider, eventDatabaseClientProvider);
  }

  /**
   * Checks the module's result with Preconditions.checkNotNull, so a null repository throws
   * NullPointerException with the fixed message instead of being returned.
   */
  public static EventRepository proxyEventRepository(RepositoryModule instance,
      EventRepositoryClient eventRepositoryClient, ApiParamsInjector apiParamsInjector,
      EventDatabaseClient eventDatabaseClient) {
    return Preconditions.checkNotNull(instance.eventRepository(eventRepositoryClient, apiParamsInjector, eventDatabaseClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
