/*
 * Keeps only the application component. On each inject call it reads the user repository, then the
 * analytics repository, and sets both on the service. Nothing is cached, so every inject asks the
 * application component again, and a null answer fails with NullPointerException.
 */
package com.welletec.ui.analyticsonboarding;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

/**
 * Supplies the service's user and analytics repositories from the application component.
 */
public final class DaggerAnalyticsOnboardingCompleteServiceComponent implements AnalyticsOnboardingCompleteServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerAnalyticsOnboardingCompleteServiceComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AnalyticsOnboardingCompleteService target) {
    injectAnalyticsOnboardingCompleteService(target);
  }

  /**
   * Returns the same instance it was given; inject ignores the return value.
   */
  private AnalyticsOnboardingCompleteService injectAnalyticsOnboardingCompleteService(AnalyticsOnboardingCompleteService instance) {
    AnalyticsOnboardingCompleteService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    AnalyticsOnboardingCompleteService_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public AnalyticsOnboardingCompleteServiceComponent build() {
      // A builder used without applicationComponent fails here with IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAnalyticsOnboardingCompleteServiceComponent(applicationComponent);
    }
  }
}
