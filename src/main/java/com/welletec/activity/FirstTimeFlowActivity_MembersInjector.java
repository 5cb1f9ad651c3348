/*
 * Injects a FirstTimeFlowActivity. injectMembers rejects a null target, runs the BaseActivity
 * injector so base fields are set first, and then assigns firstTimeFlowManager and
 * analyticsRepository in that order from their providers. create returns a new injector built from
 * the same three arguments as the constructor.
 */
package com.welletec.activity;

import com.welletec.firsttimeflow.FirstTimeFlowManager;
import com.welletec.repository.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Using the BaseActivity injector as the supertype means the base class's injected fields are
 * filled by the same call as this class's fields.
 */
public final class FirstTimeFlowActivity_MembersInjector implements MembersInjector<FirstTimeFlowActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public FirstTimeFlowActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // These asserts are checked only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and fails on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert firstTimeFlowManagerProvider != null;
    this.firstTimeFlowManagerProvider = firstTimeFlowManagerProvider;  
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(FirstTimeFlowActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection must come first, so that the assignments below are the last values
    // written for this instance.
    supertypeInjector.injectMembers(instance);  
    instance.firstTimeFlowManager = firstTimeFlowManagerProvider.get();  
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  public static MembersInjector<FirstTimeFlowActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    return new FirstTimeFlowActivity_MembersInjector(supertypeInjector, firstTimeFlowManagerProvider, analyticsRepositoryProvider);
  }
}
