/*
 * Builds a UserRepository from eleven dependencies, the most of any factory here. Construction
 * stores the module and eleven providers untouched. get() resolves every provider in the declared
 * order and hands the values to RepositoryModule.userRepository through the static proxy, which
 * rejects a null result. HttpCacheCleaner, RefreshViewFlagHolder, UUIDClient, MixpanelClient and
 * SharedPreferencesClient are also taken by the session repository factory, and
 * EventDatabaseClient by the event and metro area factories, so one provider object of each may be
 * shared across them. Nothing is cached, and every get() repeats the whole resolution.
 */
package com.welletec.dagger.module;

import com.welletec.repository.UserRepository;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.AssetsClient;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.contentresolver.TasteContentResolverClient;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.UserRepositoryClient;
import com.welletec.utils.HttpCacheCleaner;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;
  private final Provider<UserRepositoryClient> userRepositoryClientProvider;
  private final Provider<HttpCacheCleaner> httpCacheCleanerProvider;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;
  private final Provider<ApiParamsInjector> apiParamsInjectorProvider;
  private final Provider<TasteContentResolverClient> tasteContentResolverClientProvider;
  private final Provider<UUIDClient> uuidClientProvider;
  /**
   * Accepts a RepositoryModule_MixpanelClientFactory as well as any other
   * Provider<MixpanelClient>, since that factory implements Factory<MixpanelClient>.
   */
  private final Provider<MixpanelClient> mixpanelClientProvider;
  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;
  private final Provider<AssetsClient> assetsClientProvider;
  /**
   * The event and metro area factories take this same provider type, and whether the same database
   * client object reaches all of them depends on the provider passed in.
   */
  private final Provider<EventDatabaseClient> eventDatabaseClientProvider;
  private final Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

  /**
   * All eleven parameter types are distinct, so passing providers out of order fails to compile
   * instead of silently swapping dependencies. Adding a dependency means extending this
   * constructor, create(), get() and the proxy together.
   */
  public RepositoryModule_UserRepositoryFactory(RepositoryModule module,
      Provider<UserRepositoryClient> userRepositoryClientProvider,
      Provider<HttpCacheCleaner> httpCacheCleanerProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<TasteContentResolverClient> tasteContentResolverClientProvider,
      Provider<UUIDClient> uuidClientProvider, Provider<MixpanelClient> mixpanelClientProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider,
      Provider<AssetsClient> assetsClientProvider,
      Provider<EventDatabaseClient> eventDatabaseClientProvider,
      Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider) {
    this.module = module;
    this.userRepositoryClientProvider = userRepositoryClientProvider;
    this.httpCacheCleanerProvider = httpCacheCleanerProvider;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;
    this.apiParamsInjectorProvider = apiParamsInjectorProvider;
    this.tasteContentResolverClientProvider = tasteContentResolverClientProvider;
    this.uuidClientProvider = uuidClientProvider;
    this.mixpanelClientProvider = mixpanelClientProvider;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
    this.assetsClientProvider = assetsClientProvider;
    this.eventDatabaseClientProvider = eventDatabaseClientProvider;
    this.firebaseAnalyticsClientProvider = firebaseAnalyticsClientProvider;
  }

  @Override
  public UserRepository get() {
    // The eleven get() calls run left to right, user client first and Firebase analytics last. If
    // one throws, the later providers are not called and no repository is created.
    return proxyUserRepository(module, userRepositoryClientProvider.get(), httpCacheCleanerProvider.get(), refreshViewFlagHolderProvider.get(), apiParamsInjectorProvider.get(), tasteContentResolverClientProvider.get(), uuidClientProvider.get(), mixpanelClientProvider.get(), sharedPreferencesClientProvider.get(), assetsClientProvider.get(), eventDatabaseClientProvider.get(), firebaseAnalyticsClientProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor, taking the same eleven providers in the
   * same order.
   */
  public static RepositoryModule_UserRepositoryFactory create(RepositoryModule module,
      Provider<UserRepositoryClient> userRepositoryClientProvider,
      Provider<HttpCacheCleaner> httpCacheCleanerProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider,
      Provider<ApiParamsInjector> apiParamsInjectorProvider,
      Provider<TasteContentResolverClient> tasteContentResolverClientProvider,
      Provider<UUIDClient> uuidClientProvider, Provider<MixpanelClient> mixpanelClientProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider,
      Provider<AssetsClient> assetsClientProvider,
      Provider<EventDatabaseClient> eventDatabaseClientProvider,
      Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider) {
    return new RepositoryModule_UserRepositoryFactory(module, userRepositoryClientProvider, httpCacheCleanerProvider, refreshViewFlagHolderProvider, apiParamsInjectorProvider, tasteContentResolverClientProvider, uuidClientProvider, mixpanelClientProvider, sharedPreferencesClientProvider, assetsClientProvider, eventDatabaseClientProvider, firebaseAnalyticsClientProvider);
  }

  /**
   * Lets code holding all eleven resolved values skip the providers. The checkNotNull call turns a
   * null from RepositoryModule.userRepository into a NullPointerException with the message below.
   */
  public static UserRepository proxyUserRepository(RepositoryModule instance,
      UserRepositoryClient userRepositoryClient, HttpCacheCleaner httpCacheCleaner,
      RefreshViewFlagHolder refreshViewFlagHolder, ApiParamsInjector apiParamsInjector,
      TasteContentResolverClient tasteContentResolverClient, UUIDClient uuidClient,
      MixpanelClient mixpanelClient, SharedPreferencesClient sharedPreferencesClient,
      AssetsClient assetsClient, EventDatabaseClient eventDatabaseClient,
      FirebaseAnalyticsClient firebaseAnalyticsClient) {
    return Preconditions.checkNotNull(instance.userRepository(userRepositoryClient, httpCacheCleaner, refreshViewFlagHolder, apiParamsInjector, tasteContentResolverClient, uuidClient, mixpanelClient, sharedPreferencesClient, assetsClient, eventDatabaseClient, firebaseAnalyticsClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
