/*
 * Fills a LoginSignupFragment's callback manager and session repository from a parent
 * LoginSignupActivityComponent. The builder needs a non-null parent before build. Each inject call
 * asks the parent for both values and throws if either one is null.
 */
package com.welletec.ui.auth;

import dagger.internal.Preconditions;

public final class DaggerLoginSignupFragmentComponent implements LoginSignupFragmentComponent {
  private final LoginSignupActivityComponent loginSignupActivityComponent;

  private DaggerLoginSignupFragmentComponent(LoginSignupActivityComponent loginSignupActivityComponent) {
    this.loginSignupActivityComponent = loginSignupActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginSignupFragment loginSignupFragment) {
    injectLoginSignupFragment(loginSignupFragment);
  }

  /**
   * The values are looked up on the parent during each injection and are not stored here. A null
   * from the parent fails with the message given, before the fragment field is written.
   */
  private LoginSignupFragment injectLoginSignupFragment(LoginSignupFragment instance) {
    LoginSignupFragment_MembersInjector.injectCallbackManager(instance, Preconditions.checkNotNull(loginSignupActivityComponent.callbackManager(), "Cannot return null from a non-@Nullable component method"));
    LoginSignupFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(loginSignupActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LoginSignupActivityComponent loginSignupActivityComponent;

    private Builder() {
    }

    public Builder loginSignupActivityComponent(
        LoginSignupActivityComponent loginSignupActivityComponent) {
      this.loginSignupActivityComponent = Preconditions.checkNotNull(loginSignupActivityComponent);
      return this;
    }

    /**
     * Throws when loginSignupActivityComponent was never supplied, so build never returns a
     * component without a parent.
     */
    public LoginSignupFragmentComponent build() {
      Preconditions.checkBuilderRequirement(loginSignupActivityComponent, LoginSignupActivityComponent.class);
      return new DaggerLoginSignupFragmentComponent(loginSignupActivityComponent);
    }
  }
}
