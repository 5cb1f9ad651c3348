/*
 * Builds the injector for AnalyticsInstallTrackerService once, in the private constructor, and
 * inject only runs that stored injector on the given service. The analytics repository reaches the
 * injector through a provider that reads it from the application component. Builder is the only
 * way in, and it refuses to build until an application component has been set.
 */
package com.welletec.ui.analyticsinstalltracker;

import android.app.Service;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.repository.AnalyticsRepository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects the service through its dagger-2.0 style members injector. Service has no injected
 * members, so the supertype injector does nothing; the analytics repository comes from the
 * application component.
 */
public final class DaggerAnalyticsInstallTrackerServiceComponent implements AnalyticsInstallTrackerServiceComponent {
  private final MembersInjector<AnalyticsInstallTrackerService> analyticsInstallTrackerServiceMembersInjector;

  private DaggerAnalyticsInstallTrackerServiceComponent(ApplicationComponent applicationComponentParam) {
    MembersInjector<Service> serviceMembersInjector = instance -> { };
    this.analyticsInstallTrackerServiceMembersInjector = AnalyticsInstallTrackerService_MembersInjector.create(
        serviceMembersInjector, new AnalyticsRepositoryProvider(applicationComponentParam));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AnalyticsInstallTrackerService service) {
    analyticsInstallTrackerServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public AnalyticsInstallTrackerServiceComponent build() {
      // build throws IllegalStateException when applicationComponent was never set. The setter
      // already rejects null with NullPointerException.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAnalyticsInstallTrackerServiceComponent(applicationComponent);
    }
  }

  /**
   * Asks the application component on every get; nothing is cached in this class.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final ApplicationComponent applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      // A null repository from the application component fails here with NullPointerException
      // instead of being injected.
      return Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
