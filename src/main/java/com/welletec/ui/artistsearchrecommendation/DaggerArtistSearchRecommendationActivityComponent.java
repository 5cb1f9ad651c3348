/*
 * Connects the artist search recommendation Activity to the app-wide object graph. The Builder
 * needs an ActivityModule and an ApplicationComponent. inject() writes the analytics field
 * inherited from the shared base activity. The user, session and analytics accessors forward to
 * the application component and reject null. The recommendation fragment component depends on
 * these three accessors, so removing one would leave that fragment without a value to inject.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArtistSearchRecommendationActivityComponent implements ArtistSearchRecommendationActivityComponent {
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerArtistSearchRecommendationActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    // The parent is stored before initialize, since the accessors read through this field.
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam, final ApplicationComponent applicationComponentParam) {

    // DoubleCheck makes every get() after the first return the Activity the module produced the
    // first time.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(ArtistSearchRecommendationActivity activity) {
    injectArtistSearchRecommendationActivity(activity);
  }

  @Override
  public UserRepository userRepository() {
    // Delegates to the application component on each call. A null result raises
    // NullPointerException with this message instead of being passed on.
    return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionRepository sessionRepository() {
    return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private ArtistSearchRecommendationActivity injectArtistSearchRecommendationActivity(ArtistSearchRecommendationActivity instance) {
    // The activity receives only the analytics repository. The user and session repositories are
    // not written into it by this method.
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
     * Throws IllegalStateException naming the first missing requirement, checking ActivityModule
     * and then ApplicationComponent.
     */
    public ArtistSearchRecommendationActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArtistSearchRecommendationActivityComponent(activityModule, applicationComponent);
    }
  }
}
