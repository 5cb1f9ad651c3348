/*
 * Wires an EventRecommendationsActivity and exposes app-wide repositories to child components by
 * passing each request on to the ApplicationComponent given to its Builder. The Builder must
 * receive both an ActivityModule and an ApplicationComponent before build(). The constructor
 * stores the application component and then initialize() sets up the activity provider. inject()
 * fills the activity's fields through the two members injectors, base-class field first.
 */
package com.welletec.ui.recommendations;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEventRecommendationsActivityComponent implements EventRecommendationsActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the ActivityModule factory runs at most once and later get() calls
   * return that same Activity.
   */
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerEventRecommendationsActivityComponent(
      ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  /**
   * The private constructor leaves builder() as the only way to create this component.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ActivityModule activityModuleParam, final ApplicationComponent applicationComponentParam) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(EventRecommendationsActivity activity) {
    injectEventRecommendationsActivity(activity);
  }

  /**
   * Each getter below asks the application component again on every call and throws
   * NullPointerException with the given message if it returns null; nothing is cached here.
   */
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
  public SessionRepository sessionRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.sessionRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RefreshViewFlagHolder refreshViewFlagHolder() {
    return Preconditions.checkNotNull(
        applicationComponent.refreshViewFlagHolder(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sets the base-class analytics field before the activity's own refresh flag holder; both values
   * come straight from the application component, each null-checked first.
   */
  private EventRecommendationsActivity injectEventRecommendationsActivity(
      EventRecommendationsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventRecommendationsActivity_MembersInjector.injectRefreshViewFlagHolder(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.refreshViewFlagHolder(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException rather than later at build time.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called, so a built component always
     * holds both dependencies.
     */
    public EventRecommendationsActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEventRecommendationsActivityComponent(activityModule, applicationComponent);
    }
  }
}
