/*
 * Dagger component for SettingsActivity. The Builder must receive an ActivityModule and an
 * ApplicationComponent, build passes both to the private constructor, and inject then fills the
 * activity's field.
 */
package com.welletec.ui.settings;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects SettingsActivity's analytics repository from the application component.
 */
public final class DaggerSettingsActivityComponent implements SettingsActivityComponent {
  /**
   * Holds the activity through DoubleCheck, so its first get caches the value for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerSettingsActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // Only the activity module is needed here; the application component is kept in a field and
    // read at injection time.
    initialize(activityModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // The repository is fetched on every inject call; a null result throws a NullPointerException
    // and leaves the field unset.
    SettingsActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null immediately; calling a setter again replaces the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SettingsActivityComponent build() {
      // Both requirements are checked before construction; a missing one throws an
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSettingsActivityComponent(activityModule, applicationComponent);
    }
  }
}
