/*
 * Dagger component that injects a ScanFragment with five repositories taken from the
 * FirstTimeFlowActivityComponent it wraps: search, session, user, first-time flow and analytics.
 * The same parent interface also feeds the location-search and login-signup fragment components,
 * through the same accessors. Builder must be given the parent before build. Every inject call
 * reads all five values from it again.
 */
package com.welletec.ui.firsttimeflow.scan;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerScanFragmentComponent implements ScanFragmentComponent {
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  private DaggerScanFragmentComponent(FirstTimeFlowActivityComponent firstTimeFlowActivityComponentParam) {
    this.firstTimeFlowActivityComponent = firstTimeFlowActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ScanFragment scanFragment) {
    // Injection mutates the fragment in place; the returned reference is the same object and is
    // discarded.
    injectScanFragment(scanFragment);
  }

  private ScanFragment injectScanFragment(ScanFragment instance) {
    // Five null-checked assignments run in a fixed order; a null from the parent throws
    // NullPointerException and leaves the remaining fields unset.
    ScanFragment_MembersInjector.injectSearchRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.searchRepository(),
            "Cannot return null from a non-@Nullable component method"));
    ScanFragment_MembersInjector.injectSessionRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.sessionRepository(),
            "Cannot return null from a non-@Nullable component method"));
    ScanFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    ScanFragment_MembersInjector.injectFirstTimeFlowRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.firstTimeFlowRepository(),
            "Cannot return null from a non-@Nullable component method"));
    ScanFragment_MembersInjector.injectAnalyticsRepository(instance,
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
      // Null is refused immediately with NullPointerException; a later call replaces the stored
      // parent.
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public ScanFragmentComponent build() {
      // Throws IllegalStateException if the parent setter was never called.
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerScanFragmentComponent(firstTimeFlowActivityComponent);
    }
  }
}
