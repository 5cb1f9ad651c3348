/*
 * Fills MigrationService's injected field. injectMembers rejects a null instance and runs the
 * Service supertype injector first. It then assigns a value from the repository provider to the
 * package-private userRepository field, asking the provider on every injection.
 */
package com.welletec.service;

import android.app.Service;

import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MigrationService_MembersInjector implements MembersInjector<MigrationService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public MigrationService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument surfaces
    // later, on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(MigrationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<MigrationService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new MigrationService_MembersInjector(supertypeInjector, userRepositoryProvider);
  }
}
