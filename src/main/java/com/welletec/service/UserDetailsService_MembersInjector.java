/*
 * Fills the injected fields of a UserDetailsService. It first runs the Service supertype injector,
 * then sets the user repository and the session repository from their providers. The create
 * factory and the constructor take the same three collaborators in the same order. The assertions
 * reject null collaborators only when Java assertions are enabled.
 */
package com.welletec.service;

import android.app.Service;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailsService_MembersInjector implements MembersInjector<UserDetailsService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public UserDetailsService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public void injectMembers(UserDetailsService instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the subclass fields, which matches the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
    // Each injection calls get() on the provider, so provider scoping decides whether the same
    // session repository is handed out again.
    instance.sessionRepository = sessionRepositoryProvider.get();
  }

  public static MembersInjector<UserDetailsService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new UserDetailsService_MembersInjector(
        supertypeInjector, userRepositoryProvider, sessionRepositoryProvider);
  }
}
