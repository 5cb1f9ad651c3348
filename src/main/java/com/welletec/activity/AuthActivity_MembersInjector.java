/*
 * Fills the injected field of an AuthActivity. injectMembers runs the BaseActivity injector first,
 * so base fields are set before this class's own analyticsRepository is taken from its provider.
 * create returns a new injector built from the same two arguments as the constructor.
 */
package com.welletec.activity;

import com.welletec.repository.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public AuthActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored and fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    // The provider is asked again on every injection, so whether activities share one repository
    // depends on the provider passed in.
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  public static MembersInjector<AuthActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    return new AuthActivity_MembersInjector(supertypeInjector, analyticsRepositoryProvider);
  }
}
