/*
 * Supplies ApiParamsInjector by resolving a SessionRepository from its provider and passing it to
 * RepositoryModule.apiParamsInjector. Each get() resolves the repository again and builds a new
 * injector, with no caching in this class.
 */
package com.welletec.dagger.module;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.ApiParamsInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ApiParamsInjectorFactory implements Factory<ApiParamsInjector> {
  private final RepositoryModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public RepositoryModule_ApiParamsInjectorFactory(RepositoryModule module, Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public ApiParamsInjector get() {
    // Resolving the SessionRepository here pulls in its own dependencies, including MixpanelClient
    // and SessionManager, before the injector exists.
    return proxyApiParamsInjector(module, sessionRepositoryProvider.get());
  }

  public static RepositoryModule_ApiParamsInjectorFactory create(RepositoryModule module, Provider<SessionRepository> sessionRepositoryProvider) {
    return new RepositoryModule_ApiParamsInjectorFactory(module, sessionRepositoryProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public static ApiParamsInjector proxyApiParamsInjector(RepositoryModule instance, SessionRepository sessionRepository) {
    return Preconditions.checkNotNull(
        instance.apiParamsInjector(sessionRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
