/*
 * Injects EntityLoaderActivity with the analytics repository, which it gets from the application
 * component. The builder needs both an ActivityModule and the application component, and build
 * refuses to construct the component if either is missing. The constructor runs initialize, which
 * wraps the module's activity factory in a memoizing provider before any inject call.
 */
package com.welletec.ui.entityloader;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEntityLoaderActivityComponent implements EntityLoaderActivityComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Assigned once in initialize; after its first get, it returns the same Activity for the life of
   * this component.
   */
  private Provider<Activity> activityProvider;

  private DaggerEntityLoaderActivityComponent(
      ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck.provider calls the factory on the first get only and caches the result.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(EntityLoaderActivity entityLoaderActivity) {
    injectEntityLoaderActivity(entityLoaderActivity);
  }

  private EntityLoaderActivity injectEntityLoaderActivity(EntityLoaderActivity instance) {
    // The field is declared on the base activity, so the base activity's members injector sets it.
    // A null from the component raises a NullPointerException.
    BaseActivity_MembersInjector.injectAnalyticsRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at call time rather than later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public EntityLoaderActivityComponent build() {
      // The module is checked first, so if both are missing, the exception names ActivityModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEntityLoaderActivityComponent(activityModule, applicationComponent);
    }
  }
}
