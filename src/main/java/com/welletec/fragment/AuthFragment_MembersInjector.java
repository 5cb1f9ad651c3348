/*
 * Fills an AuthFragment's dependencies. The BaseFragment injector runs first, then
 * sessionRepository, callbackManager and hostnameSwitcher are each taken from their own Provider.
 * The fragment registers its Facebook callback with the injected callbackManager right after
 * injection, so all three fields must be set by the time injectMembers returns.
 */
package com.welletec.fragment;

import com.facebook.CallbackManager;
import com.welletec.network.HostnameSwitcher;
import com.welletec.repository.SessionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<CallbackManager> callbackManagerProvider;
  private final Provider<HostnameSwitcher> hostnameSwitcherProvider;

  public AuthFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<HostnameSwitcher> hostnameSwitcherProvider) {
    // These asserts only run with assertions enabled; without them a null provider is kept and
    // fails on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert hostnameSwitcherProvider != null;
    this.hostnameSwitcherProvider = hostnameSwitcherProvider;
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether two fragments share an instance depends on
    // each provider's scope.
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
    instance.hostnameSwitcher = hostnameSwitcherProvider.get();
  }

  public static MembersInjector<AuthFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<HostnameSwitcher> hostnameSwitcherProvider) {
    return new AuthFragment_MembersInjector(
        supertypeInjector, sessionRepositoryProvider, callbackManagerProvider, hostnameSwitcherProvider);
  }
}
