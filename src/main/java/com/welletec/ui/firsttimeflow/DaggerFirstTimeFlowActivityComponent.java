/*
 * Builds the dependency graph for the first time flow screens. Builder takes an ActivityModule and
 * the application component and creates FirstTimeFlowModule and CallbackManagerModule itself; the
 * constructor then runs initialize, which wires the providers. DoubleCheck memoizes the Activity,
 * the FirstTimeFlowManager and the CallbackManager, so one component instance hands out a single
 * object of each. Repositories and the JSON converter are read from the parent on every request
 * and checked for null. inject fills FirstTimeFlowActivity's base and own fields, and only the
 * base analytics field of Track20ArtistsActivity.
 */
package com.welletec.ui.firsttimeflow;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.dagger.module.CallbackManagerModule;
import com.welletec.dagger.module.CallbackManagerModule_CallbackManagerFactory;
import com.welletec.dagger.module.FirstTimeFlowModule;
import com.welletec.dagger.module.FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.Track20ArtistsActivity;
import com.welletec.ui.shared.BaseActivity_MembersInjector;
import com.welletec.utils.json.JsonConverter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFirstTimeFlowActivityComponent implements FirstTimeFlowActivityComponent {
  /**
   * Memoized wrapper around the ActivityModule's activity, so the first get call fixes the
   * instance for this component.
   */
  private Provider<Activity> activityProvider;

  private Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * Memoized, so every FirstTimeFlowActivity injected by this component, and any later get,
   * receives the same manager.
   */
  private Provider<FirstTimeFlowManager> provideFirstTimeFlowManagerProvider;

  /**
   * Also memoized: callbackManager returns the same object on each call for the life of this
   * component.
   */
  private Provider<CallbackManager> callbackManagerProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerFirstTimeFlowActivityComponent(ActivityModule activityModuleParam,
      FirstTimeFlowModule firstTimeFlowModuleParam,
      CallbackManagerModule callbackManagerModuleParam, ApplicationComponent applicationComponentParam) {
    // Kept for the exposure methods and the inject methods, which ask the parent directly rather
    // than going through the provider classes.
    this.applicationComponent = applicationComponentParam;

    initialize(activityModuleParam, firstTimeFlowModuleParam, callbackManagerModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final FirstTimeFlowModule firstTimeFlowModuleParam,
      final CallbackManagerModule callbackManagerModuleParam, final ApplicationComponent applicationComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // The repository providers must be assigned before the manager factory below, because it
    // receives these field values when it is created; reordering would hand it nulls.
    this.firstTimeFlowRepositoryProvider = new FirstTimeFlowRepositoryProvider(applicationComponentParam);
    this.sessionRepositoryProvider = new SessionRepositoryProvider(applicationComponentParam);
    this.analyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponentParam);
    // The factory gets providers rather than repositories, so the parent is not asked for them
    // until the manager's first get. After that, DoubleCheck returns the stored manager.
    this.provideFirstTimeFlowManagerProvider = DoubleCheck.provider(FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory.create(firstTimeFlowModuleParam, firstTimeFlowRepositoryProvider, sessionRepositoryProvider, analyticsRepositoryProvider));
    this.callbackManagerProvider = DoubleCheck.provider(CallbackManagerModule_CallbackManagerFactory.create(callbackManagerModuleParam));
  }

  @Override
  public void inject(FirstTimeFlowActivity firstTimeFlowActivity) {
    injectFirstTimeFlowActivity(firstTimeFlowActivity);
  }

  @Override
  public void inject(Track20ArtistsActivity track20ArtistsActivity) {
    injectTrack20ArtistsActivity(track20ArtistsActivity);
  }

  @Override
  public SearchRepository searchRepository() {
    // The exposure methods pass straight through to the parent and throw NullPointerException with
    // this message if it returns null.
    return Preconditions.checkNotNull(applicationComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionRepository sessionRepository() {
    return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirstTimeFlowRepository firstTimeFlowRepository() {
    return Preconditions.checkNotNull(applicationComponent.firstTimeFlowRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CallbackManager callbackManager() {
    // Unlike its siblings, this value comes from this component's own memoized provider, not from
    // the parent.
    return callbackManagerProvider.get();
  }

  @Override
  public JsonConverter jsonConverter() {
    return Preconditions.checkNotNull(applicationComponent.jsonConverter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fields are set base class first, then the activity's own. The analytics repository is
   * requested from the parent twice, once per field, so each field gets whatever the parent
   * returns on that call.
   */
  private FirstTimeFlowActivity injectFirstTimeFlowActivity(FirstTimeFlowActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    // The first call here creates the FirstTimeFlowManager, which pulls the flow, session and
    // analytics repositories through the provider classes.
    FirstTimeFlowActivity_MembersInjector.injectFirstTimeFlowManager(instance, provideFirstTimeFlowManagerProvider.get());
    FirstTimeFlowActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private Track20ArtistsActivity injectTrack20ArtistsActivity(Track20ArtistsActivity instance) {
    // Only the BaseActivity field is filled; this activity gets nothing from the first time flow
    // modules.
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private FirstTimeFlowModule firstTimeFlowModule;

    private CallbackManagerModule callbackManagerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Required: build throws IllegalStateException if this was never called, and null is rejected
     * here at once.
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
     * No setters exist for the two optional modules, so build always creates both with their
     * no-argument constructors.
     */
    public FirstTimeFlowActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (firstTimeFlowModule == null) {
        this.firstTimeFlowModule = new FirstTimeFlowModule();
      }
      if (callbackManagerModule == null) {
        this.callbackManagerModule = new CallbackManagerModule();
      }
      // Checked after the defaults are made, so a missing parent still makes build fail with
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFirstTimeFlowActivityComponent(activityModule, firstTimeFlowModule, callbackManagerModule, applicationComponent);
    }
  }

  /**
   * Each provider class forwards get to one parent method and throws NullPointerException on a
   * null result; none of them caches.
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

  private static class FirstTimeFlowRepositoryProvider implements Provider<FirstTimeFlowRepository> {
    private final ApplicationComponent applicationComponent;

    FirstTimeFlowRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FirstTimeFlowRepository get() {
      return Preconditions.checkNotNull(applicationComponent.firstTimeFlowRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionRepositoryProvider implements Provider<SessionRepository> {
    private final ApplicationComponent applicationComponent;

    SessionRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionRepository get() {
      return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
