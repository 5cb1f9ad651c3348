/*
 * Injects a TrackedLocationsActivity and re-exposes the user and analytics repositories of a
 * parent ApplicationComponent. The Builder needs both an ActivityModule and the parent. build()
 * hands them to the constructor, which stores the parent and wraps the module's activity factory
 * in a caching provider. Each repository request goes straight to the parent on every call and
 * rejects a null result.
 */
package com.welletec.ui.trackedlocations;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrackedLocationsActivityComponent implements TrackedLocationsActivityComponent {
  /**
   * Set once in initialize through DoubleCheck. The first get() asks the module's factory, and
   * every later call returns that same Activity.
   */
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerTrackedLocationsActivityComponent(ActivityModule activityModuleParam,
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
    // Only the module parameter is read here. The parent was already stored by the constructor.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(TrackedLocationsActivity activity) {
    injectTrackedLocationsActivity(activity);
  }

  /**
   * Lets code that holds this component reach the parent's user repository. A null from the parent
   * throws a NullPointerException with the given message.
   */
  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Uses the shared base-activity injector for the analytics repository. This component sets no
   * other member of the activity.
   */
  private TrackedLocationsActivity injectTrackedLocationsActivity(TrackedLocationsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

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

    /**
     * Checks the module, then the parent. If either setter was skipped, this throws
     * IllegalStateException naming that class, and no component is built.
     */
    public TrackedLocationsActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTrackedLocationsActivityComponent(activityModule, applicationComponent);
    }
  }
}
