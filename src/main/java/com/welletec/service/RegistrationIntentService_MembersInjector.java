/*
 * Fills RegistrationIntentService's injected field. injectMembers throws on a null instance and
 * applies the IntentService supertype injector first. It then sets userRepository from its
 * provider, asking the provider once per injection.
 */
package com.welletec.service;

import android.app.IntentService;

import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public RegistrationIntentService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // Java asserts are skipped unless assertions are enabled, so these checks don't always run.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Static factory that just calls the constructor with the same two arguments.
   */
  public static MembersInjector<RegistrationIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new RegistrationIntentService_MembersInjector(supertypeInjector, userRepositoryProvider);
  }
}
