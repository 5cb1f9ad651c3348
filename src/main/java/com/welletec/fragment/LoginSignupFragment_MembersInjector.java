/*
 * Sets the two injected fields of LoginSignupFragment from providers, after the BaseFragment
 * injector has filled the inherited ones.
 */
package com.welletec.fragment;

import com.facebook.CallbackManager;
import com.welletec.repository.SessionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSignupFragment_MembersInjector implements MembersInjector<LoginSignupFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CallbackManager> callbackManagerProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public LoginSignupFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {  
    // These null checks run only when the JVM has assertions turned on.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public void injectMembers(LoginSignupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so the subclass fields are set after them.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a shared instance depends on how the
    // provider's binding is scoped.
    instance.callbackManager = callbackManagerProvider.get();
    instance.sessionRepository = sessionRepositoryProvider.get();
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<LoginSignupFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {  
      return new LoginSignupFragment_MembersInjector(supertypeInjector, callbackManagerProvider, sessionRepositoryProvider);
  }
}
