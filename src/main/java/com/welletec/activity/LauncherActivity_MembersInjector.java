/*
 * Injects a LauncherActivity. injectMembers rejects a null target, runs the injector for its
 * android.app.Activity supertype, and then sets firstTimeFlowManager from its provider. create
 * returns a new injector built from the same two arguments as the constructor.
 */
package com.welletec.activity;

import android.app.Activity;

import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider;

  public LauncherActivity_MembersInjector(
      MembersInjector<Activity> supertypeInjector,
      Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider) {  
    // These asserts are active only when assertions are enabled. Without them a null argument is
    // kept and fails inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert firstTimeFlowManagerProvider != null;
    this.firstTimeFlowManagerProvider = firstTimeFlowManagerProvider;
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before the field assignment, so this class's field is written
    // last.
    supertypeInjector.injectMembers(instance);  
    // The provider is called on every injection, so instance sharing depends on the provider's
    // binding.
    instance.firstTimeFlowManager = firstTimeFlowManagerProvider.get();
  }

  public static MembersInjector<LauncherActivity> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<FirstTimeFlowManager> firstTimeFlowManagerProvider) {  
    return new LauncherActivity_MembersInjector(supertypeInjector, firstTimeFlowManagerProvider);
  }
}
