/*
 * Injects a WebViewActivity and re-exposes the session and analytics repositories of a parent
 * ApplicationComponent. The Builder needs both an ActivityModule and the parent. build() passes
 * both to the constructor, which stores the parent and wraps the module's activity factory in a
 * caching provider. Repository lookups always go straight to the parent and reject null.
 */
package com.welletec.ui.webview;

import android.app.Activity;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.shared.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebViewActivityComponent implements WebViewActivityComponent {
  /**
   * DoubleCheck makes this provider call the module's factory on the first get() only. Later calls
   * return the same Activity.
   */
  private Provider<Activity> activityProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerWebViewActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // The module is used only here, during construction. Afterwards just the cached provider and
    // the parent remain.
    initialize(activityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  /**
   * Gives code that holds this component access to the parent's session repository. A null from
   * the parent becomes a NullPointerException.
   */
  @Override
  public SessionRepository sessionRepository() {
    return Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sets only the analytics repository, through the shared base-activity injector. The session
   * repository is exposed by the getter above but is not injected into the activity here.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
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
     * Both requirements are checked, module first. Whichever one is missing throws
     * IllegalStateException naming its class before any construction happens.
     */
    public WebViewActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerWebViewActivityComponent(activityModule, applicationComponent);
    }
  }
}
