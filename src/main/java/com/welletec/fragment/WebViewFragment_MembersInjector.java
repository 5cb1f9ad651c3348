/*
 * Fills the session repository field of a web view fragment. injectMembers first runs the
 * base-fragment injector on the instance, then assigns the repository taken from its provider.
 * create is a static factory with the same arguments as the constructor.
 */
package com.welletec.fragment;

import com.welletec.repository.SessionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector
    implements MembersInjector<WebViewFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public WebViewFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // These asserts check for null providers only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // A null instance fails here before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the fragment's own repository field.
    supertypeInjector.injectMembers(instance);
    instance.sessionRepository = sessionRepositoryProvider.get();
  }

  public static MembersInjector<WebViewFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new WebViewFragment_MembersInjector(supertypeInjector, sessionRepositoryProvider);
  }
}
