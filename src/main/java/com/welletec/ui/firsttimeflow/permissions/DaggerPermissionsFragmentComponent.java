/*
 * Builds the injector for PermissionsFragment from an activity-level
 * FirstTimeFlowActivityComponent. The Builder must be given that parent component before build.
 * When inject runs, the component asks the parent for its analytics repository and writes it into
 * the fragment through PermissionsFragment_MembersInjector.
 */
package com.welletec.ui.firsttimeflow.permissions;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerPermissionsFragmentComponent implements PermissionsFragmentComponent {
  /**
   * Parent component that supplies the fragment's dependency; it is set once from the builder and
   * never changes afterwards.
   */
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  private DaggerPermissionsFragmentComponent(Builder builder) {
    this.firstTimeFlowActivityComponent = builder.firstTimeFlowActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PermissionsFragment fragment) {
    injectPermissionsFragment(fragment);
  }

  private PermissionsFragment injectPermissionsFragment(PermissionsFragment instance) {
    // A null repository from the parent throws a NullPointerException here rather than leaving the
    // fragment's field null.
    PermissionsFragment_MembersInjector.injectAnalyticsRepository(
        instance, Preconditions.checkNotNull(firstTimeFlowActivityComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

    private Builder() {}

    public Builder firstTimeFlowActivityComponent(
        FirstTimeFlowActivityComponent firstTimeFlowActivityComponent) {
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public PermissionsFragmentComponent build() {
      // Throws if firstTimeFlowActivityComponent was never called on the builder, so a component
      // cannot be built without its parent.
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerPermissionsFragmentComponent(this);
    }
  }
}
