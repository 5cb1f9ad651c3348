/*
 * Gives a UUIDService its user repository from a parent ApplicationComponent. The Builder must
 * receive the parent before build(). Each inject call then reads the repository from the parent
 * and assigns it to the service.
 */
package com.welletec.ui.uuid;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerUUIDServiceComponent implements UUIDServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerUUIDServiceComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Works through the private helper and ignores the instance it returns.
   */
  @Override
  public void inject(UUIDService service) {
    injectUUIDService(service);
  }

  private UUIDService injectUUIDService(UUIDService instance) {
    // A null result from the parent throws a NullPointerException with this message instead of
    // being assigned.
    UUIDService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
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

    public UUIDServiceComponent build() {
      // A builder that never got a parent throws IllegalStateException here.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUUIDServiceComponent(applicationComponent);
    }
  }
}
