/*
 * Injects LocationSearchFragment's search, user and analytics repositories by asking the activity
 * component for each one at injection time; the Builder requires that component, and build wraps
 * it.
 */
package com.welletec.ui.locationsearch;

import dagger.internal.Preconditions;

/**
 * Fragment injector that takes the three repositories from the activity component.
 */
public final class DaggerLocationSearchFragmentComponent implements LocationSearchFragmentComponent {
  /**
   * Held for the component's lifetime and asked again on every inject.
   */
  private final LocationSearchActivityComponent locationSearchActivityComponent;

  private DaggerLocationSearchFragmentComponent(LocationSearchActivityComponent locationSearchActivityComponentParam) {
    this.locationSearchActivityComponent = locationSearchActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LocationSearchFragment fragment) {
    injectLocationSearchFragment(fragment);
  }

  /**
   * Each repository is fetched anew from the activity component, which in turn asks the
   * application component, so the fragment gets the same objects the activity component would
   * return at that moment. A null from any of them throws a NullPointerException before the later
   * fields are set, and fields set earlier stay set.
   */
  private LocationSearchFragment injectLocationSearchFragment(LocationSearchFragment instance) {
    LocationSearchFragment_MembersInjector.injectSearchRepository(instance,
        Preconditions.checkNotNull(locationSearchActivityComponent.searchRepository(), "Cannot return null from a non-@Nullable component method"));
    LocationSearchFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(locationSearchActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    LocationSearchFragment_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(locationSearchActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LocationSearchActivityComponent locationSearchActivityComponent;

    private Builder() {
    }

    public Builder locationSearchActivityComponent(LocationSearchActivityComponent locationSearchActivityComponent) {
      this.locationSearchActivityComponent = Preconditions.checkNotNull(locationSearchActivityComponent);
      return this;
    }

    public LocationSearchFragmentComponent build() {
      // Throws an IllegalStateException if locationSearchActivityComponent was never set on this
      // builder.
      Preconditions.checkBuilderRequirement(locationSearchActivityComponent, LocationSearchActivityComponent.class);
      return new DaggerLocationSearchFragmentComponent(locationSearchActivityComponent);
    }
  }
}
