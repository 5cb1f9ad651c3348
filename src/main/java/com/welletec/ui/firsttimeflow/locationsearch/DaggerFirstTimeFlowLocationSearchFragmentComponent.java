/*
 * Dagger component that injects a FirstTimeFlowLocationSearchFragment with the search, user and
 * analytics repositories read from the FirstTimeFlowActivityComponent it wraps. The parent must be
 * supplied through Builder before build. Each inject call asks the parent again for all three, so
 * the fragment receives whatever instances that component currently provides.
 */
package com.welletec.ui.firsttimeflow.locationsearch;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerFirstTimeFlowLocationSearchFragmentComponent implements FirstTimeFlowLocationSearchFragmentComponent {
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  private DaggerFirstTimeFlowLocationSearchFragmentComponent(FirstTimeFlowActivityComponent firstTimeFlowActivityComponentParam) {
    this.firstTimeFlowActivityComponent = firstTimeFlowActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FirstTimeFlowLocationSearchFragment firstTimeFlowLocationSearchFragment) {
    // Injection changes the fragment in place; the returned reference is the same object and is
    // dropped.
    injectFirstTimeFlowLocationSearchFragment(firstTimeFlowLocationSearchFragment);
  }

  private FirstTimeFlowLocationSearchFragment injectFirstTimeFlowLocationSearchFragment(FirstTimeFlowLocationSearchFragment instance) {
    // Fields are set in this order: search, then user, then analytics. If the parent returns null
    // for one, NullPointerException stops the sequence with the earlier fields already set.
    FirstTimeFlowLocationSearchFragment_MembersInjector.injectSearchRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.searchRepository(),
            "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLocationSearchFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLocationSearchFragment_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

    private Builder() {
    }

    public Builder firstTimeFlowActivityComponent(
        FirstTimeFlowActivityComponent firstTimeFlowActivityComponent) {
      // Null fails here with NullPointerException rather than later at build.
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public FirstTimeFlowLocationSearchFragmentComponent build() {
      // Throws IllegalStateException when the parent was never given, so no component exists
      // without one.
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerFirstTimeFlowLocationSearchFragmentComponent(firstTimeFlowActivityComponent);
    }
  }
}
