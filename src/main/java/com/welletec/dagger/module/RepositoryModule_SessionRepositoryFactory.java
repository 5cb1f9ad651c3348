/*
 * Assembles a SessionRepository from seven dependencies: a SessionRepositoryClient, a
 * SessionManager, a RefreshViewFlagHolder, an HttpCacheCleaner, a UUIDClient, a MixpanelClient and
 * a SharedPreferencesClient. The constructor or create() records the module and one provider per
 * dependency. get() resolves them all and hands them in a fixed order to
 * RepositoryModule.sessionRepository, and the static proxy method enforces a non-null result.
 * Several of these provider types also appear in the Mixpanel and user repository factories, so a
 * single provider object can be passed to more than one factory.
 */
package com.welletec.dagger.module;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.network.SessionRepositoryClient;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.utils.HttpCacheCleaner;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_SessionRepositoryFactory implements Factory<SessionRepository> {
  private final RepositoryModule module;
  private final Provider<SessionRepositoryClient> sessionRepositoryClientProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;
  private final Provider<HttpCacheCleaner> httpCacheCleanerProvider;
  private final Provider<UUIDClient> uuidClientProvider;
  /**
   * A RepositoryModule_MixpanelClientFactory is itself a Provider<MixpanelClient> and can be
   * passed here, in which case each get() on this factory also builds a MixpanelClient through the
   * module.
   */
  private final Provider<MixpanelClient> mixpanelClientProvider;
  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than wiring in the wrong dependency.
   */
  public RepositoryModule_SessionRepositoryFactory(RepositoryModule module,
      Provider<SessionRepositoryClient> sessionRepositoryClientProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider,
      Provider<HttpCacheCleaner> httpCacheCleanerProvider, Provider<UUIDClient> uuidClientProvider,
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    this.module = module;
    this.sessionRepositoryClientProvider = sessionRepositoryClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;
    this.httpCacheCleanerProvider = httpCacheCleanerProvider;
    this.uuidClientProvider = uuidClientProvider;
    this.mixpanelClientProvider = mixpanelClientProvider;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
  }

  @Override
  public SessionRepository get() {
    // All seven providers are resolved left to right before the module is touched. An exception
    // from any of them leaves the rest unresolved, and no repository is built.
    return proxySessionRepository(module, sessionRepositoryClientProvider.get(), sessionManagerProvider.get(), refreshViewFlagHolderProvider.get(), httpCacheCleanerProvider.get(), uuidClientProvider.get(), mixpanelClientProvider.get(), sharedPreferencesClientProvider.get());
  }

  public static RepositoryModule_SessionRepositoryFactory create(RepositoryModule module,
      Provider<SessionRepositoryClient> sessionRepositoryClientProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider,
      Provider<HttpCacheCleaner> httpCacheCleanerProvider, Provider<UUIDClient> uuidClientProvider,
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    return new RepositoryModule_SessionRepositoryFactory(module, sessionRepositoryClientProvider, sessionManagerProvider, refreshViewFlagHolderProvider, httpCacheCleanerProvider, uuidClientProvider, mixpanelClientProvider, sharedPreferencesClientProvider);
  }

  /**
   * A null from RepositoryModule.sessionRepository is turned into a NullPointerException with the
   * message below, so get() never returns null.
   */
  public static SessionRepository proxySessionRepository(RepositoryModule instance,
      SessionRepositoryClient sessionRepositoryClient, SessionManager sessionManager,
      RefreshViewFlagHolder refreshViewFlagHolder, HttpCacheCleaner httpCacheCleaner,
      UUIDClient uuidClient, MixpanelClient mixpanelClient,
      SharedPreferencesClient sharedPreferencesClient) {
    return Preconditions.checkNotNull(instance.sessionRepository(sessionRepositoryClient, sessionManager, refreshViewFlagHolder, httpCacheCleaner, uuidClient, mixpanelClient, sharedPreferencesClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
