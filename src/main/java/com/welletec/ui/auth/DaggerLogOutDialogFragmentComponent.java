/*
 * Builds a component that keeps the ApplicationComponent it is given and copies that component's
 * session and user repositories into a LogOutDialogFragment when inject is called. Callers go
 * through builder(), set applicationComponent and then call build(). The repositories are
 * requested from the application component on every inject call, and this class caches none of
 * them.
 */
package com.welletec.ui.auth;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

/**
 * Supplies LogOutDialogFragment's session and user repositories from the application component.
 */
public final class DaggerLogOutDialogFragmentComponent implements LogOutDialogFragmentComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerLogOutDialogFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LogOutDialogFragment logOutDialogFragment) {
    injectLogOutDialogFragment(logOutDialogFragment);
  }

  private LogOutDialogFragment injectLogOutDialogFragment(LogOutDialogFragment instance) {
    // A null from either application-component method throws NullPointerException here. The
    // fragment field is never left silently null.
    LogOutDialogFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    LogOutDialogFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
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

    public LogOutDialogFragmentComponent build() {
      // Throws IllegalStateException when applicationComponent(...) was never called. The setter
      // above already rejects null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLogOutDialogFragmentComponent(applicationComponent);
    }
  }
}
