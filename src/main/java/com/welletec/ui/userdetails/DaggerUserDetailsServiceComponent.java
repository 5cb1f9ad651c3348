/*
 * Sets a UserDetailsService's user and session repositories, both read from a parent
 * ApplicationComponent. The Builder needs the parent before build(). Every inject call asks the
 * parent for both repositories again, one after the other, and refuses a null from either.
 */
package com.welletec.ui.userdetails;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerUserDetailsServiceComponent implements UserDetailsServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerUserDetailsServiceComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserDetailsService service) {
    injectUserDetailsService(service);
  }

  /**
   * The user repository is set first. If the parent returns null for the session repository, the
   * NullPointerException comes after the user field is already set, so the service is left only
   * partly injected.
   */
  private UserDetailsService injectUserDetailsService(UserDetailsService instance) {
    UserDetailsService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    UserDetailsService_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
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

    public UserDetailsServiceComponent build() {
      // Fails with IllegalStateException if applicationComponent(...) was not called. The setter
      // itself already throws on null, so a parent that reaches here is never null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUserDetailsServiceComponent(applicationComponent);
    }
  }
}
