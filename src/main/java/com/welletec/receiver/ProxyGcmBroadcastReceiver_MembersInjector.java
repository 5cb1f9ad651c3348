/*
 * Fills the injectable field of ProxyGcmBroadcastReceiver for Dagger. injectMembers first lets the
 * BroadcastReceiver supertype injector run, then sets analyticsRepository from its provider;
 * create() is the static factory that produces an injector from the two dependencies.
 */
package com.welletec.receiver;

import android.content.BroadcastReceiver;

import com.welletec.repository.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxyGcmBroadcastReceiver_MembersInjector implements MembersInjector<ProxyGcmBroadcastReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ProxyGcmBroadcastReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // These asserts run only when Java assertions are enabled, so otherwise null arguments are
    // accepted here and fail later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(ProxyGcmBroadcastReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field, matching Dagger's rule of
    // superclass first.
    supertypeInjector.injectMembers(instance);
    // A fresh provider lookup happens on every injection; whether it returns a shared instance
    // depends on the provider's scope.
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  public static MembersInjector<ProxyGcmBroadcastReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    return new ProxyGcmBroadcastReceiver_MembersInjector(supertypeInjector, analyticsRepositoryProvider);
  }
}
