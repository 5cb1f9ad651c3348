/*
 * Sets BaseActivity's injected analyticsRepository after the AppCompatActivity injector has run.
 * Subclass injectors that use this one as their supertype injector therefore get base fields set
 * before their own. create builds an injector from the same two arguments as the constructor.
 */
package com.welletec.activity;

import android.support.v7.app.AppCompatActivity;

import com.welletec.repository.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // These are Java asserts, checked only when assertions are enabled. Without them a null
    // argument is stored and surfaces only when injectMembers runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    // The provider is called on each injection, so each activity gets whatever that provider hands
    // out.
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    return new BaseActivity_MembersInjector(supertypeInjector, analyticsRepositoryProvider);
  }
}
