package com.welletec.service;

import android.app.Service;

import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a TrackedLocationsService that the platform constructed, since such
 * services cannot take constructor arguments.
 */
public final class TrackedLocationsService_MembersInjector
    implements MembersInjector<TrackedLocationsService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public TrackedLocationsService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(TrackedLocationsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so this class's own field is set last.
    supertypeInjector.injectMembers(instance);
    // A new get() runs on every injection; whether instances are shared depends on the provider's
    // scope.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<TrackedLocationsService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new TrackedLocationsService_MembersInjector(
        supertypeInjector, userRepositoryProvider);
  }
}
