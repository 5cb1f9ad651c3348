/*
 * FirstTimeTrackedLocationsService builds this component in its onCreate from the application
 * component and uses it once to fill its two package-private fields through
 * FirstTimeTrackedLocationsService_MembersInjector. The service posts to the bus it receives here,
 * so a list reaches other subscribers only if the application component returns them the same bus
 * instance.
 */
package com.welletec.ui.firsttimetrackedlocations;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

/**
 * Injects FirstTimeTrackedLocationsService with the user repository and the bus, both taken from
 * the application component.
 */
public final class DaggerFirstTimeTrackedLocationsServiceComponent implements FirstTimeTrackedLocationsServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerFirstTimeTrackedLocationsServiceComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FirstTimeTrackedLocationsService service) {
    injectFirstTimeTrackedLocationsService(service);
  }

  private FirstTimeTrackedLocationsService injectFirstTimeTrackedLocationsService(FirstTimeTrackedLocationsService instance) {
    FirstTimeTrackedLocationsService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    // A null bus throws here, after the user repository has already been set.
    FirstTimeTrackedLocationsService_MembersInjector.injectFirstTimeTrackedLocationsBus(instance, Preconditions.checkNotNull(applicationComponent.firstTimeTrackedLocationsBus(), "Cannot return null from a non-@Nullable component method"));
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

    public FirstTimeTrackedLocationsServiceComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was not called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFirstTimeTrackedLocationsServiceComponent(applicationComponent);
    }
  }
}
