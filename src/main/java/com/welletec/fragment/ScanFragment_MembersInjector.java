/*
 * Fills a ScanFragment's injected fields. The BaseFragment fields come first, through the
 * supertype injector, then the four repositories and the result observer, each taken from its own
 * provider at injection time. The constructor checks that the providers are non-null only through
 * assertions, so those checks run only when the JVM has assertions enabled. create is a static
 * shortcut to the constructor.
 */
package com.welletec.fragment;

import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observer;

public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  /**
   * Injects the fields declared on BaseFragment; it runs before this class's own fields are set.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;

  private final Provider<Observer<FirstTimeFlowResult>> observerProvider;

  public ScanFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider,
      Provider<Observer<FirstTimeFlowResult>> observerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and only
    // fails when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert firstTimeFlowRepositoryProvider != null;
    this.firstTimeFlowRepositoryProvider = firstTimeFlowRepositoryProvider;
    assert observerProvider != null;
    this.observerProvider = observerProvider;
  }

  @Override
  public void injectMembers(ScanFragment instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so each fragment receives whatever its provider returns at
    // that moment; whether instances are shared depends on the provider.
    instance.searchRepository = searchRepositoryProvider.get();
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.firstTimeFlowRepository = firstTimeFlowRepositoryProvider.get();
    instance.observer = observerProvider.get();
  }

  /**
   * Static factory that passes its arguments straight to the constructor.
   */
  public static MembersInjector<ScanFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider,
      Provider<Observer<FirstTimeFlowResult>> observerProvider) {
    return new ScanFragment_MembersInjector(supertypeInjector, searchRepositoryProvider, sessionRepositoryProvider, userRepositoryProvider, firstTimeFlowRepositoryProvider, observerProvider);
  }
}
