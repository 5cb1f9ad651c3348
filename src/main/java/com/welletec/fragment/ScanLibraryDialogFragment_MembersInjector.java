/*
 * Fills a ScanLibraryDialogFragment's injected field: first the BaseDialogFragment fields through
 * the supertype injector, then userRepository, taken from its provider on each injection. A null
 * instance is rejected with a NullPointerException before anything is injected. The constructor's
 * non-null checks are assertions and run only when assertions are enabled.
 */
package com.welletec.fragment;

import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanLibraryDialogFragment_MembersInjector implements MembersInjector<ScanLibraryDialogFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public ScanLibraryDialogFragment_MembersInjector(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(ScanLibraryDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<ScanLibraryDialogFragment> create(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // Static factory that passes its arguments straight to the constructor.
    return new ScanLibraryDialogFragment_MembersInjector(supertypeInjector, userRepositoryProvider);
  }
}
