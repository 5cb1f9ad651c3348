/*
 * Connects the artist search Activity to the app-wide object graph. The Builder requires an
 * ActivityModule and an ApplicationComponent. inject() sets the activity's analytics field, and
 * the search and analytics accessors forward to the application component with a null check. No
 * repository is held in this class; each request goes through to the application component when it
 * is made.
 */
package com.welletec.ui.artistsearch;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArtistSearchActivityComponent implements ArtistSearchActivityComponent {
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerArtistSearchActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    // The parent must be assigned first because the accessors and the injector depend on it.
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam, final ApplicationComponent applicationComponentParam) {

    // The Activity provider caches the module's result after the first get(), so later lookups
    // share one instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(ArtistSearchActivity activity) {
    injectArtistSearchActivity(activity);
  }

  @Override
  public SearchRepository searchRepository() {
    // Returns the application component's search repository as is, and throws NullPointerException
    // with this message if it is null.
    return Preconditions.checkNotNull(applicationComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private ArtistSearchActivity injectArtistSearchActivity(ArtistSearchActivity instance) {
    // Only the analytics field from the shared base activity is set on the search activity here.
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
     * Each missing requirement makes this throw IllegalStateException that names the class. The
     * two checks run in order, so a missing ActivityModule is reported before a missing
     * ApplicationComponent.
     */
    public ArtistSearchActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArtistSearchActivityComponent(activityModule, applicationComponent);
    }
  }
}
