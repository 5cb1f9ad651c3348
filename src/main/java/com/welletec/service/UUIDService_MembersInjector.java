/*
 * Fills the injected field of a UUIDService by first running the Service supertype injector and
 * then setting the user repository from its provider. The static create factory and the
 * constructor take the same two collaborators, and the assertions reject null ones only when Java
 * assertions are enabled.
 */
package com.welletec.service;

import android.app.Service;

import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UUIDService_MembersInjector implements MembersInjector<UUIDService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public UUIDService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(UUIDService instance) {
    // A null target fails at once with a NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, so the provider's scope decides whether services share
    // one repository.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<UUIDService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new UUIDService_MembersInjector(supertypeInjector, userRepositoryProvider);
  }
}
