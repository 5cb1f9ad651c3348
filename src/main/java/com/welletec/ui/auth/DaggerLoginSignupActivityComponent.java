/*
 * Wires the object graph of LoginSignupActivity. The builder collects a required ActivityModule
 * and the application component, and it creates its own CallbackManagerModule. The constructor
 * turns both modules into providers. The finished component hands the session repository and
 * callback manager to its dependents and puts the analytics repository into the activity.
 * LoginSignupActivity builds it in onCreate and exposes it through getComponent.
 */
package com.welletec.ui.auth;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.dagger.module.CallbackManagerModule;
import com.welletec.dagger.module.CallbackManagerModule_CallbackManagerFactory;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity and CallbackManager are held once per component through DoubleCheck, so
 * LoginSignupFragment gets the same Facebook callback manager on every injection. Repositories come from the application
 * component.
 */
public final class DaggerLoginSignupActivityComponent implements LoginSignupActivityComponent {
  private Provider<Activity> activityProvider;

  private Provider<CallbackManager> callbackManagerProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerLoginSignupActivityComponent(ActivityModule activityModuleParam,
      CallbackManagerModule callbackManagerModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, callbackManagerModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final CallbackManagerModule callbackManagerModuleParam) {
    // DoubleCheck.provider locks around the first creation, so concurrent first get() calls still
    // produce a single instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.callbackManagerProvider = DoubleCheck.provider(CallbackManagerModule_CallbackManagerFactory.create(callbackManagerModuleParam));
  }

  @Override
  public SessionRepository sessionRepository() {
    // Passes on whatever the application component returns, so dependents of this component and of
    // the application component see the same object.
    return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CallbackManager callbackManager() {
    // Two separately built components each hold their own CallbackManager. Only objects that go
    // through this component instance share one.
    return callbackManagerProvider.get();
  }

  @Override
  public void inject(LoginSignupActivity loginSignupActivity) {
    injectLoginSignupActivity(loginSignupActivity);
  }

  private LoginSignupActivity injectLoginSignupActivity(LoginSignupActivity instance) {
    // Only the analytics field declared in BaseActivity is set. The activity gets nothing else
    // from this component.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private CallbackManagerModule callbackManagerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public LoginSignupActivityComponent build() {
      // Checks run in this order, and a missing activityModule(...) throws IllegalStateException
      // before applicationComponent is looked at.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The builder has no setter for this module, so this branch always runs and every build()
      // gets a fresh CallbackManagerModule.
      if (callbackManagerModule == null) {
        this.callbackManagerModule = new CallbackManagerModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginSignupActivityComponent(activityModule, callbackManagerModule, applicationComponent);
    }
  }
}
