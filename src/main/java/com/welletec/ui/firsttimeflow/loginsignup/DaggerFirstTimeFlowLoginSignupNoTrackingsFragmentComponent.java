/*
 * Provides the component that fills a FirstTimeFlowLoginSignupNoTrackingsFragment's dependencies
 * from a parent FirstTimeFlowActivityComponent. Builder must receive the parent before build, or
 * build throws. Each inject call asks the parent afresh for the callback manager and the session,
 * first-time-flow and analytics repositories, and hands each one to the members injector. This
 * class caches nothing itself. A null from any of the parent's provision methods stops injection
 * with a NullPointerException carrying the quoted message, and the fields set before it remain
 * assigned.
 */
package com.welletec.ui.firsttimeflow.loginsignup;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerFirstTimeFlowLoginSignupNoTrackingsFragmentComponent implements FirstTimeFlowLoginSignupNoTrackingsFragmentComponent {
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  /**
   * Instances are made only through Builder.build, which has already checked the parent.
   */
  private DaggerFirstTimeFlowLoginSignupNoTrackingsFragmentComponent(FirstTimeFlowActivityComponent firstTimeFlowActivityComponent) {

    this.firstTimeFlowActivityComponent = firstTimeFlowActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FirstTimeFlowLoginSignupNoTrackingsFragment FirstTimeFlowLoginSignupNoTrackingsFragment) {
    injectFirstTimeFlowLoginSignupNoTrackingsFragment(FirstTimeFlowLoginSignupNoTrackingsFragment);
  }

  private FirstTimeFlowLoginSignupNoTrackingsFragment injectFirstTimeFlowLoginSignupNoTrackingsFragment(FirstTimeFlowLoginSignupNoTrackingsFragment instance) {
    // The four dependencies are set in a fixed order, so a null from a later provision method
    // leaves the earlier fields already assigned.
    FirstTimeFlowLoginSignupNoTrackingsFragment_MembersInjector.injectCallbackManager(instance, Preconditions.checkNotNull(firstTimeFlowActivityComponent.callbackManager(), "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLoginSignupNoTrackingsFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(firstTimeFlowActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLoginSignupNoTrackingsFragment_MembersInjector.injectFirstTimeFlowRepository(instance, Preconditions.checkNotNull(firstTimeFlowActivityComponent.firstTimeFlowRepository(), "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLoginSignupNoTrackingsFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(firstTimeFlowActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

    private Builder() {
    }

    public Builder firstTimeFlowActivityComponent(
        FirstTimeFlowActivityComponent firstTimeFlowActivityComponent) {
      // A null parent is rejected at once with a NullPointerException.
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public FirstTimeFlowLoginSignupNoTrackingsFragmentComponent build() {
      // This throws IllegalStateException if firstTimeFlowActivityComponent was never called on
      // this builder.
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerFirstTimeFlowLoginSignupNoTrackingsFragmentComponent(firstTimeFlowActivityComponent);
    }
  }
}
