/*
 * Builds MainActivity's object graph in three steps. First, the Builder gathers the modules and
 * the ApplicationComponent. Next, the private constructor stores the application component and
 * calls initialize, which creates every provider once. Finally, inject pulls values from those
 * providers and from the application component into the activity's fields. The accessor methods
 * serve components that depend on this one and hand out the same kinds of values inject uses. The
 * providers are fixed after construction, so a repeated inject reuses any cached value.
 */
package com.welletec.ui.main;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.dagger.module.MainActivityModule;
import com.welletec.dagger.module.MainActivityModule_AppRateManagerFactory;
import com.welletec.dagger.module.MainActivityModule_BrowseAnalyticsManagerFactory;
import com.welletec.dagger.module.MainActivityModule_ProvideTimeoutManagerFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.activityfeed.ActivityFeedManager;
import com.welletec.ui.shared.BaseActivity_MembersInjector;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity and BrowseAnalyticsManager are held once per component through DoubleCheck, so the
 * activity and the tab fragments report to one manager. TimeoutManager and AppRateManager are
 * built on each request. Repositories are asked of the application component on every request.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Lazy adapters over the application component, used only as inputs to module factories; nothing
   * is fetched until a factory calls get.
   */
  private Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Cached by DoubleCheck, so browseAnalyticsManager() and injectMainActivity receive the same
   * object.
   */
  private Provider<BrowseAnalyticsManager> browseAnalyticsManagerProvider;

  private Provider<TimeoutManager> provideTimeoutManagerProvider;

  private Provider<AppRateManager> appRateManagerProvider;

  /**
   * Kept for the accessors and for inject, which read from it each time rather than through
   * providers.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private; only Builder.build calls it, after the required arguments have been checked.
   */
  private DaggerMainActivityComponent(ActivityModule activityModuleParam,
      MainActivityModule mainActivityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, mainActivityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final MainActivityModule mainActivityModuleParam, final ApplicationComponent applicationComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These wrappers defer the call to the application component until a factory calls get, and
    // they reject a null result at that point, not here.
    this.analyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    // Must come after the repository providers the factories capture.
    this.browseAnalyticsManagerProvider = DoubleCheck.provider(MainActivityModule_BrowseAnalyticsManagerFactory.create(mainActivityModuleParam, analyticsRepositoryProvider));
    this.provideTimeoutManagerProvider = MainActivityModule_ProvideTimeoutManagerFactory.create(mainActivityModuleParam);
    // AppRateManager's factory holds userRepositoryProvider, so the user repository is fetched
    // each time an AppRateManager is made.
    this.appRateManagerProvider = MainActivityModule_AppRateManagerFactory.create(mainActivityModuleParam, userRepositoryProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // injectMainActivity returns the same instance, and that return value is discarded.
    injectMainActivity(activity);
  }

  @Override
  public RefreshViewFlagHolder refreshViewFlagHolder() {
    // Reads the flag holder from the application component on each call; this component keeps no
    // copy of it.
    return Preconditions.checkNotNull(applicationComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BrowseAnalyticsManager browseAnalyticsManager() {
    // The first call creates the manager through the module, passing the analytics repository
    // provider; later calls return the cached one.
    return browseAnalyticsManagerProvider.get();
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    // Fetched from the application component on every call; a null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionRepository sessionRepository() {
    return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MetroAreasRepository metroAreaRepository() {
    return Preconditions.checkNotNull(applicationComponent.metroAreaRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ActivityFeedManager activityFeedManager() {
    return Preconditions.checkNotNull(applicationComponent.activityFeedManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The BaseActivity field is set before the activity's own fields.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // analyticsRepository is set twice, once through BaseActivity's injector and once through
    // MainActivity's; both values come from the same application component accessor.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(applicationComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectFirstTimeTrackedLocationsBus(instance, Preconditions.checkNotNull(applicationComponent.firstTimeTrackedLocationsBus(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    // Any null from the application component earlier in this method throws before this line, so
    // the managers below are created only once every earlier field is set.
    MainActivity_MembersInjector.injectTimeoutManager(instance, provideTimeoutManagerProvider.get());
    MainActivity_MembersInjector.injectAppRate(instance, appRateManagerProvider.get());
    MainActivity_MembersInjector.injectBrowseAnalyticsManager(instance, browseAnalyticsManagerProvider.get());
    MainActivity_MembersInjector.injectDynamicLinksClient(instance, Preconditions.checkNotNull(applicationComponent.dynamicLinksClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the constructor arguments; each setter rejects null with a NullPointerException and
   * may be called again to replace an earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MainActivityModule mainActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * ActivityModule and the application component are required; MainActivityModule is created
     * with its no-arg constructor when not given.
     */
    public MainActivityComponent build() {
      // Throws an IllegalStateException naming ActivityModule if activityModule was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (mainActivityModule == null) {
        // The default is stored in the builder, so a second build reuses this same module object.
        this.mainActivityModule = new MainActivityModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // mainActivityModule is passed after the default is applied, so the constructor never
      // receives a null module.
      return new DaggerMainActivityComponent(activityModule, mainActivityModule, applicationComponent);
    }
  }

  /**
   * Forwards to the application component on every get, with no caching.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final ApplicationComponent applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the user repository; AppRateManager's factory is its only user.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
