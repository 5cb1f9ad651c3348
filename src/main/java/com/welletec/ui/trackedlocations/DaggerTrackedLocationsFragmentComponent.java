/*
 * A fragment-level injector that draws on a parent activity component. The Builder must receive a
 * non-null TrackedLocationsActivityComponent before build() wraps it. Each inject call then asks
 * that parent for the user and analytics repositories and writes them into the fragment through
 * its members injector. Nothing is cached, so every injection queries the parent again.
 */
package com.welletec.ui.trackedlocations;

import dagger.internal.Preconditions;

public final class DaggerTrackedLocationsFragmentComponent implements TrackedLocationsFragmentComponent {
  private final TrackedLocationsActivityComponent trackedLocationsActivityComponent;

  private DaggerTrackedLocationsFragmentComponent(TrackedLocationsActivityComponent trackedLocationsActivityComponentParam) {
    this.trackedLocationsActivityComponent = trackedLocationsActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TrackedLocationsFragment trackedLocationsFragment) {
    injectTrackedLocationsFragment(trackedLocationsFragment);
  }

  /**
   * Each value from the parent is null-checked, so a parent that returns null makes inject throw
   * instead of leaving the fragment field empty.
   */
  private TrackedLocationsFragment injectTrackedLocationsFragment(TrackedLocationsFragment instance) {
    TrackedLocationsFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(trackedLocationsActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    TrackedLocationsFragment_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(trackedLocationsActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private TrackedLocationsActivityComponent trackedLocationsActivityComponent;

    private Builder() {
    }

    public Builder trackedLocationsActivityComponent(TrackedLocationsActivityComponent trackedLocationsActivityComponent) {
      // Rejects null at once, so a bad parent fails here rather than later at injection time.
      this.trackedLocationsActivityComponent = Preconditions.checkNotNull(trackedLocationsActivityComponent);
      return this;
    }

    public TrackedLocationsFragmentComponent build() {
      // Throws IllegalStateException if the parent setter was never called.
      Preconditions.checkBuilderRequirement(trackedLocationsActivityComponent, TrackedLocationsActivityComponent.class);
      return new DaggerTrackedLocationsFragmentComponent(trackedLocationsActivityComponent);
    }
  }
}
