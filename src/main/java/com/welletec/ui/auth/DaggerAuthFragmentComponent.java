/*
 * Fills an AuthFragment's dependencies from a parent AuthActivityComponent. The builder must get a
 * non-null parent before build. Each inject call fetches the session repository, callback manager
 * and hostname switcher from the parent and throws if any of them is null.
 */
package com.welletec.ui.auth;

import dagger.internal.Preconditions;

public final class DaggerAuthFragmentComponent implements AuthFragmentComponent {
  private final AuthActivityComponent authActivityComponent;

  private DaggerAuthFragmentComponent(AuthActivityComponent authActivityComponent) {
    this.authActivityComponent = authActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AuthFragment authFragment) {
    injectAuthFragment(authFragment);
  }

  /**
   * Nothing is kept in this class. Each value is requested from the parent on every inject, so two
   * injected fragments get whatever the parent returns at each call.
   */
  private AuthFragment injectAuthFragment(AuthFragment instance) {
    AuthFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(authActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectCallbackManager(instance, Preconditions.checkNotNull(authActivityComponent.callbackManager(), "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectHostnameSwitcher(instance, Preconditions.checkNotNull(authActivityComponent.hostnameSwitcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AuthActivityComponent authActivityComponent;

    private Builder() {
    }

    public Builder authActivityComponent(AuthActivityComponent authActivityComponent) {
      this.authActivityComponent = Preconditions.checkNotNull(authActivityComponent);
      return this;
    }

    /**
     * Throws if authActivityComponent was never set, so a component with a null parent cannot be
     * built.
     */
    public AuthFragmentComponent build() {
      Preconditions.checkBuilderRequirement(authActivityComponent, AuthActivityComponent.class);
      return new DaggerAuthFragmentComponent(authActivityComponent);
    }
  }
}
