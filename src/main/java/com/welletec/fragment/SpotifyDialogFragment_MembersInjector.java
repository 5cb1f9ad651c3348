/*
 * Fills a SpotifyDialogFragment's injected field. injectMembers first runs the BaseFragment
 * injector for inherited fields, then takes a UserRepository from the provider and stores it on
 * the fragment.
 */
package com.welletec.fragment;

import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpotifyDialogFragment_MembersInjector implements MembersInjector<SpotifyDialogFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public SpotifyDialogFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // Both dependencies must be non-null; the asserts check this only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(SpotifyDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so the provider's scope decides whether fragments share one
    // repository.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<SpotifyDialogFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new SpotifyDialogFragment_MembersInjector(supertypeInjector, userRepositoryProvider);
  }
}
