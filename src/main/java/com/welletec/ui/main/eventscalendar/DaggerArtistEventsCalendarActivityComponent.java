/*
 * Builds the dependency component for ArtistEventsCalendarActivity on top of the application-wide
 * component. The builder needs both an activity module and the application component before build
 * succeeds. inject writes the analytics repository and refresh flag holder into the activity. The
 * three provision methods hand the application component's shared objects on to child components,
 * such as the calendar fragment's component. Every value taken from the application component is
 * checked for null.
 */
package com.welletec.ui.main.eventscalendar;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArtistEventsCalendarActivityComponent implements ArtistEventsCalendarActivityComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<Activity> activityProvider;

  private DaggerArtistEventsCalendarActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck runs the module factory at most once and returns that same Activity on every
    // later call to this provider.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(ArtistEventsCalendarActivity activity) {
    injectArtistEventsCalendarActivity(activity);
  }

  @Override
  public RefreshViewFlagHolder refreshViewFlagHolder() {
    // Passes the application component's instance through, so this and every child component share
    // one object; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        applicationComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private ArtistEventsCalendarActivity injectArtistEventsCalendarActivity(
      ArtistEventsCalendarActivity instance) {
    // The base activity's field is set first, then this activity's own field, both from the
    // application component.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(
        applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistEventsCalendarActivity_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(
        applicationComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null modules are rejected when they are set, so a missing value can only come from never
      // calling this setter.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ArtistEventsCalendarActivityComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was not called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArtistEventsCalendarActivityComponent(
          activityModule,
          applicationComponent);
    }
  }
}
