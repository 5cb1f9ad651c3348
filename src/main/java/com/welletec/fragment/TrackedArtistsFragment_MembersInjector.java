/*
 * Sets TrackedArtistsFragment's userRepository and refreshViewFlagHolder from their providers
 * after running the BaseFragment injector; create builds an instance from the same three
 * arguments.
 */
package com.welletec.fragment;

import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackedArtistsFragment_MembersInjector implements MembersInjector<TrackedArtistsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;

  public TrackedArtistsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces only when
    // injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert refreshViewFlagHolderProvider != null;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;
  }

  @Override
  public void injectMembers(TrackedArtistsFragment instance) {
    // A null target throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, then this class's two fields, each from one get call per
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
    instance.refreshViewFlagHolder = refreshViewFlagHolderProvider.get();
  }

  public static MembersInjector<TrackedArtistsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    return new TrackedArtistsFragment_MembersInjector(
        supertypeInjector, userRepositoryProvider, refreshViewFlagHolderProvider);
  }
}
