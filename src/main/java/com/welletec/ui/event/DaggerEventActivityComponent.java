/*
 * Dagger component for EventActivity that keeps an ApplicationComponent and re-exposes six of its
 * repositories, each behind a null check. Child components such as DaggerEventFragmentComponent
 * read the repositories through these accessors on the EventActivityComponent interface. Instances
 * come only from Builder, which needs both an ActivityModule and an ApplicationComponent before
 * build succeeds. Injecting an EventActivity sets just its analytics repository, through the
 * BaseActivity injector.
 */
package com.welletec.ui.event;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEventActivityComponent implements EventActivityComponent {
  /**
   * Source of every repository this component hands out; each accessor asks it again on every call
   * instead of caching the result.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Set once in initialize; DoubleCheck makes the module's activity factory run at most once, on
   * the first get, and returns that same Activity on every later call.
   */
  private Provider<Activity> activityProvider;

  private DaggerEventActivityComponent(
      ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(EventActivity eventActivity) {
    // Delegates to injectEventActivity and drops the returned reference, which is the same object
    // that was passed in.
    injectEventActivity(eventActivity);
  }

  @Override
  public SessionRepository sessionRepository() {
    // Each accessor forwards to the parent component; a null from it raises NullPointerException
    // with this message instead of passing null on to callers such as the fragment component.
    return Preconditions.checkNotNull(
        applicationComponent.sessionRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventRepository eventRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.eventRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VenueRepository venueRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.venueRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.userRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.analyticsRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExperimentRepository experimentRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.experimentRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  private EventActivity injectEventActivity(EventActivity instance) {
    // Only the analytics repository is injected, through the members injector of BaseActivity; a
    // null from the parent component fails here with NullPointerException.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once with NullPointerException; a second call replaces the module
      // stored earlier.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public EventActivityComponent build() {
      // Both inputs are required: if either setter was never called, build throws
      // IllegalStateException naming the missing class before any component is created.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEventActivityComponent(activityModule, applicationComponent);
    }
  }
}
