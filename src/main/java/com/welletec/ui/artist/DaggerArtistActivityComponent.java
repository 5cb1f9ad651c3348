/*
 * Connects the artist screen's Activity to the app-wide object graph. The Builder collects an
 * ActivityModule and an ApplicationComponent, build() checks that both are set, and inject() then
 * fills the activity's analytics field from the application component. The four repository
 * accessors forward to that same ApplicationComponent and reject null. A child component built on
 * this one, such as the artist fragment component, can therefore reach those repositories without
 * holding the application component itself.
 */
package com.welletec.ui.artist;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArtistActivityComponent implements ArtistActivityComponent {
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * The parent is stored before initialize runs because every accessor and the injector read
   * repositories through this field.
   */
  private DaggerArtistActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam, final ApplicationComponent applicationComponentParam) {

    // DoubleCheck wraps the module factory. The first get() asks the module for the Activity, and
    // later calls return that same cached instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(ArtistActivity activity) {
    injectArtistActivity(activity);
  }

  @Override
  public SessionRepository sessionRepository() {
    // Each accessor asks the application component again on every call rather than keeping its own
    // copy. A null result throws NullPointerException with this message, so callers never receive
    // null.
    return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ArtistRepository artistRepository() {
    return Preconditions.checkNotNull(applicationComponent.artistRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private ArtistActivity injectArtistActivity(ArtistActivity instance) {
    // The analytics field declared on the shared base activity is the only one this component
    // writes into the activity.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // The null check runs when the setter is called, so a bad argument fails here rather than
      // later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * If either setter was never called, this throws IllegalStateException naming the missing
     * class. Because the setters reject null, a field is unset only when its setter was skipped.
     */
    public ArtistActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArtistActivityComponent(activityModule, applicationComponent);
    }
  }
}
