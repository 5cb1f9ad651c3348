/*
 * Fills the injected fields of a VersionReporterService. It first runs the Service supertype
 * injector, then sets the session repository and the user repository from their providers. The
 * create factory and the constructor take the three collaborators in this order, with the session
 * repository before the user repository. The assertions reject null collaborators only when Java
 * assertions are enabled.
 */
package com.welletec.service;

import android.app.Service;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionReporterService_MembersInjector
    implements MembersInjector<VersionReporterService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public VersionReporterService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(VersionReporterService instance) {
    // Rejects a null target before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before the subclass fields are set.
    supertypeInjector.injectMembers(instance);
    instance.sessionRepository = sessionRepositoryProvider.get();
    // Each provider's get() is called once per injection, so their scope decides sharing.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<VersionReporterService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VersionReporterService_MembersInjector(
        supertypeInjector, sessionRepositoryProvider, userRepositoryProvider);
  }
}
