/*
 * Supplies a LogOutDialogFragment's session and user repository fields from Dagger providers,
 * after the BaseDialogFragment injector has run on the same instance. The providers are stored
 * once at construction, and every injectMembers call fetches a value from each.
 */
package com.welletec.fragment;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogOutDialogFragment_MembersInjector implements MembersInjector<LogOutDialogFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public LogOutDialogFragment_MembersInjector(MembersInjector<BaseDialogFragment> supertypeInjector, Provider<SessionRepository> sessionRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(LogOutDialogFragment instance) {  
    // This explicit null check runs in every build, unlike the constructor's asserts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection comes first, so inherited members are set before the repositories.
    supertypeInjector.injectMembers(instance);
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<LogOutDialogFragment> create(MembersInjector<BaseDialogFragment> supertypeInjector, Provider<SessionRepository> sessionRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
      return new LogOutDialogFragment_MembersInjector(supertypeInjector, sessionRepositoryProvider, userRepositoryProvider);
  }
}
