/*
 * Fills the location search fragment's three injected fields from their providers, after letting
 * the BaseFragment injector fill the inherited members. The fragment's injection in
 * onActivityCreated reaches injectMembers. Each provider's get() is called once per injection, so
 * the fragment keeps whatever each provider yields at that moment.
 */
package com.welletec.fragment;

import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observer;

public final class FirstTimeFlowLocationSearchFragment_MembersInjector
    implements MembersInjector<FirstTimeFlowLocationSearchFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<Observer<FirstTimeFlowResult>> observerProvider;

  public FirstTimeFlowLocationSearchFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Observer<FirstTimeFlowResult>> observerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert observerProvider != null;
    this.observerProvider = observerProvider;
  }

  @Override
  public void injectMembers(FirstTimeFlowLocationSearchFragment instance) {
    // A null instance fails at once with a clear message instead of partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so BaseFragment's members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.searchRepository = searchRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.observer = observerProvider.get();
  }

  /**
   * Static factory that builds the same injector as the constructor, from the same four arguments.
   */
  public static MembersInjector<FirstTimeFlowLocationSearchFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Observer<FirstTimeFlowResult>> observerProvider) {
    return new FirstTimeFlowLocationSearchFragment_MembersInjector(supertypeInjector, searchRepositoryProvider, userRepositoryProvider, observerProvider);
  }
}
