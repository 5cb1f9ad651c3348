/*
 * Fills a NavigationDrawerFragment's injected fields. The constructor stores the BaseFragment
 * injector and one provider for each field, and injectMembers first runs the superclass injection
 * and then assigns the session repository, user repository and refresh flag holder from their
 * providers. The fragment reaches it through the Dagger component's inject call in
 * onActivityCreated.
 */
package com.welletec.fragment;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;

  public NavigationDrawerFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored
    // without any error.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert refreshViewFlagHolderProvider != null;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // A null target fails immediately with a clear message instead of failing later on a field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; whether that returns a shared or a new instance depends on
    // the binding's scope.
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.refreshViewFlagHolder = refreshViewFlagHolderProvider.get();
  }

  /**
   * Static factory that forwards to the constructor.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
      return new NavigationDrawerFragment_MembersInjector(supertypeInjector, sessionRepositoryProvider, userRepositoryProvider, refreshViewFlagHolderProvider);
  }
}
