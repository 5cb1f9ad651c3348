/*
 * Injects a DeepLinkActivity. injectMembers rejects a null target, runs the injector for its
 * android.app.Activity supertype, and then assigns firstTimeFlowManager and deepLinkRegistry in
 * that order, each from its own provider. The static create method takes the same three arguments
 * as the constructor and returns a new injector.
 */
package com.welletec.activity;

import android.app.Activity;

import com.welletec.deeplinking.DeepLinkRegistry;
import com.welletec.firsttimeflow.FirstTimeFlowManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The supertype injector is typed for android.app.Activity. Injection here therefore covers only
 * the two fields below, plus whatever that injector sets.
 */
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider;
  private final Provider<DeepLinkRegistry> deepLinkRegistryProvider;

  public DeepLinkActivity_MembersInjector(
      MembersInjector<Activity> supertypeInjector,
      Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider,
      Provider<DeepLinkRegistry> deepLinkRegistryProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null provider is accepted here
    // and fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert firstTimeFlowManagerProvider != null;
    this.firstTimeFlowManagerProvider = firstTimeFlowManagerProvider;  
    assert deepLinkRegistryProvider != null;
    this.deepLinkRegistryProvider = deepLinkRegistryProvider;
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    // Both providers are asked again on every call to injectMembers. Whether the same instances
    // come back depends on how those providers are bound.
    instance.firstTimeFlowManager = firstTimeFlowManagerProvider.get();  
    instance.deepLinkRegistry = deepLinkRegistryProvider.get();
  }

  public static MembersInjector<DeepLinkActivity> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider,
      Provider<DeepLinkRegistry> deepLinkRegistryProvider) {  
    return new DeepLinkActivity_MembersInjector(supertypeInjector, firstTimeFlowManagerProvider, deepLinkRegistryProvider);
  }
}
