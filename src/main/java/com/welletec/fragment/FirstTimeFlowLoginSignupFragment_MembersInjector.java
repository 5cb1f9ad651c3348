/*
 * Fills the fragment's injected fields for Dagger. injectMembers first runs the base-class
 * injector, then takes one value from each provider and assigns it to the matching field. create
 * is a static factory with the same arguments as the constructor.
 */
package com.welletec.fragment;

import com.facebook.CallbackManager;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observer;

public final class FirstTimeFlowLoginSignupFragment_MembersInjector implements MembersInjector<FirstTimeFlowLoginSignupFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CallbackManager> callbackManagerProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
  private final Provider<Observer<FirstTimeFlowResult>> observerProvider;

  public FirstTimeFlowLoginSignupFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<CallbackManager> callbackManagerProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<Observer<FirstTimeFlowResult>> observerProvider) {  
    // These asserts run only when assertions are enabled; otherwise null providers are stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert firstTimeFlowRepositoryProvider != null;
    this.firstTimeFlowRepositoryProvider = firstTimeFlowRepositoryProvider;
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    assert observerProvider != null;
    this.observerProvider = observerProvider;
  }

  @Override
  public void injectMembers(FirstTimeFlowLoginSignupFragment instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection; whether it returns a shared or a new object
    // depends on how it was bound.
    instance.callbackManager = callbackManagerProvider.get();
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.firstTimeFlowRepository = firstTimeFlowRepositoryProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
    instance.observer = observerProvider.get();
  }

  public static MembersInjector<FirstTimeFlowLoginSignupFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<CallbackManager> callbackManagerProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<Observer<FirstTimeFlowResult>> observerProvider) {  
      return new FirstTimeFlowLoginSignupFragment_MembersInjector(supertypeInjector, callbackManagerProvider, sessionRepositoryProvider, firstTimeFlowRepositoryProvider, analyticsRepositoryProvider, observerProvider);
  }
}
