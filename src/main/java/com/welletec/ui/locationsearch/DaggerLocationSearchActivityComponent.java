/*
 * Dagger component for LocationSearchActivity. The Builder checks that an ActivityModule and an
 * ApplicationComponent were both given, build creates the component, and inject sets the
 * activity's fields. The three repository accessors do not cache: each call asks the application
 * component again and rejects a null result. The fragment component therefore sees exactly what
 * the application component returns at that moment.
 */
package com.welletec.ui.locationsearch;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-level component. It adds an ActivityModule on top of the application component and
 * re-exposes three repositories from it for the fragment component.
 */
public final class DaggerLocationSearchActivityComponent implements LocationSearchActivityComponent {
  /**
   * Wraps the module's activity factory in DoubleCheck, so the first get creates the value and
   * later calls return that same instance.
   */
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Private so that a component can only come from Builder.build, which has already checked both
   * arguments.
   */
  private DaggerLocationSearchActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(LocationSearchActivity activity) {
    injectLocationSearchActivity(activity);
  }

  @Override
  public SearchRepository searchRepository() {
    // checkNotNull throws a NullPointerException with this message if the application component
    // returns null.
    return Preconditions.checkNotNull(applicationComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the same instance it was given; inject ignores the return value.
   */
  private LocationSearchActivity injectLocationSearchActivity(LocationSearchActivity instance) {
    // Only the analytics repository field declared on BaseActivity is set here.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // The setters reject null at once with a NullPointerException, so a missing dependency shows
      // up here rather than later.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public LocationSearchActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when that setter
      // was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLocationSearchActivityComponent(activityModule, applicationComponent);
    }
  }
}
