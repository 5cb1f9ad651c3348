/*
 * Wires a LauncherActivity's dependencies. build() takes a FirstTimeFlowModule, or makes a default
 * one if none was set, and requires an ApplicationComponent. initialize() chains three repository
 * providers that read from that component into a once-only FirstTimeFlowManager provider. inject()
 * then passes the activity to a members injector that holds that provider. Repositories are read
 * from the ApplicationComponent only when the manager is first needed.
 */
package com.welletec.dagger.component;

import android.app.Activity;

import com.welletec.activity.LauncherActivity;
import com.welletec.activity.LauncherActivity_MembersInjector;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.FirstTimeFlowModule;
import com.welletec.dagger.module.FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects a LauncherActivity: FirstTimeFlowManager from FirstTimeFlowModule, its repositories
 * from the ApplicationComponent.
 */
public final class DaggerLauncherActivityComponent implements LauncherActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the manager is created at most once per component, and every
   * activity injected by this component instance gets that same manager.
   */
  private Provider<FirstTimeFlowManager> provideFirstTimeFlowManagerProvider;

  /**
   * Set in initialize(); inject() only delegates to it.
   */
  private MembersInjector<LauncherActivity> launcherActivityMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already checked or defaulted both
   * arguments.
   */
  private DaggerLauncherActivityComponent(
      FirstTimeFlowModule firstTimeFlowModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(firstTimeFlowModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FirstTimeFlowModule firstTimeFlowModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The repository providers are passed in unresolved, so nothing is read from the
    // ApplicationComponent until the manager is first requested.
    this.provideFirstTimeFlowManagerProvider =
        DoubleCheck.provider(
            FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory.create(
                firstTimeFlowModuleParam,
                new FirstTimeFlowRepositoryProvider(applicationComponentParam),
                new SessionRepositoryProvider(applicationComponentParam),
                new AnalyticsRepositoryProvider(applicationComponentParam)));
    // The noOp injector covers the Activity superclass, which has nothing to inject here; only the
    // FirstTimeFlowManager provider is used.
    this.launcherActivityMembersInjector =
        LauncherActivity_MembersInjector.create(
            MembersInjectors.<Activity>noOp(), provideFirstTimeFlowManagerProvider);
  }

  /**
   * Calling this again on the same activity sets its fields again, but with the same manager,
   * because of the DoubleCheck wrapper.
   */
  @Override
  public void inject(LauncherActivity launcherActivity) {
    launcherActivityMembersInjector.injectMembers(launcherActivity);
  }

  /**
   * Adapts the component's analyticsRepository() accessor to a Provider. get() calls the accessor
   * each time and throws NullPointerException with the shown message if it returns null.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final ApplicationComponent applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.analyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter, for firstTimeFlowRepository().
   */
  private static class FirstTimeFlowRepositoryProvider
      implements Provider<FirstTimeFlowRepository> {
    private final ApplicationComponent applicationComponent;

    FirstTimeFlowRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FirstTimeFlowRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.firstTimeFlowRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter, for sessionRepository().
   */
  private static class SessionRepositoryProvider implements Provider<SessionRepository> {
    private final ApplicationComponent applicationComponent;

    SessionRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.sessionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs; each setter rejects null at once with NullPointerException instead of
   * leaving it to build().
   */
  public static final class Builder {
    private FirstTimeFlowModule firstTimeFlowModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * @deprecated {@link ActivityModule} is not used by this component and can be omitted from
     *     construction.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only the null check runs and the module is then dropped, so passing one changes nothing.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder firstTimeFlowModule(FirstTimeFlowModule firstTimeFlowModule) {
      this.firstTimeFlowModule = Preconditions.checkNotNull(firstTimeFlowModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * For example, builder().applicationComponent(c).build() works with a fresh
     * FirstTimeFlowModule, while builder().build() fails at the requirement check because no
     * ApplicationComponent was set.
     */
    public LauncherActivityComponent build() {
      if (firstTimeFlowModule == null) {
        this.firstTimeFlowModule = new FirstTimeFlowModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLauncherActivityComponent(firstTimeFlowModule, applicationComponent);
    }
  }
}
