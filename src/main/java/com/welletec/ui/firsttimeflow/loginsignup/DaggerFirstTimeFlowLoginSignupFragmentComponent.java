/*
 * Dagger component that injects a FirstTimeFlowLoginSignupFragment with a callback manager and the
 * session, first-time-flow and analytics repositories, all read from the
 * FirstTimeFlowActivityComponent it wraps. Builder requires that parent before build. The
 * component holds nothing else, so each inject call fetches the four values from the parent again.
 */
package com.welletec.ui.firsttimeflow.loginsignup;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerFirstTimeFlowLoginSignupFragmentComponent implements FirstTimeFlowLoginSignupFragmentComponent {
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  private DaggerFirstTimeFlowLoginSignupFragmentComponent(FirstTimeFlowActivityComponent firstTimeFlowActivityComponentParam) {
    this.firstTimeFlowActivityComponent = firstTimeFlowActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FirstTimeFlowLoginSignupFragment firstTimeFlowLoginSignupFragment) {
    // Injection mutates the fragment in place; the returned reference is the same object and is
    // ignored.
    injectFirstTimeFlowLoginSignupFragment(firstTimeFlowLoginSignupFragment);
  }

  private FirstTimeFlowLoginSignupFragment injectFirstTimeFlowLoginSignupFragment(FirstTimeFlowLoginSignupFragment instance) {
    // The callback manager is set first and analytics last; a null from any parent accessor throws
    // NullPointerException with this message, leaving the fields before it assigned and those
    // after it untouched.
    FirstTimeFlowLoginSignupFragment_MembersInjector.injectCallbackManager(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.callbackManager(),
            "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLoginSignupFragment_MembersInjector.injectSessionRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.sessionRepository(),
            "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLoginSignupFragment_MembersInjector.injectFirstTimeFlowRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.firstTimeFlowRepository(),
            "Cannot return null from a non-@Nullable component method"));
    FirstTimeFlowLoginSignupFragment_MembersInjector.injectAnalyticsRepository(instance,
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
      // Rejects null straight away; calling again replaces the stored parent.
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public FirstTimeFlowLoginSignupFragmentComponent build() {
      // Throws IllegalStateException if firstTimeFlowActivityComponent(...) was not called, so a
      // component is never built without a parent.
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerFirstTimeFlowLoginSignupFragmentComponent(firstTimeFlowActivityComponent);
    }
  }
}
