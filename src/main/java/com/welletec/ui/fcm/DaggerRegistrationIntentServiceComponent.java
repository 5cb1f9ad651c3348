/*
 * Supplies RegistrationIntentService with the user repository from the application component.
 * Builder needs the parent component before build can succeed. Each inject call then passes the
 * service to RegistrationIntentService_MembersInjector, which assigns the field.
 */
package com.welletec.ui.fcm;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerRegistrationIntentServiceComponent implements RegistrationIntentServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerRegistrationIntentServiceComponent(
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RegistrationIntentService registrationIntentService) {
    injectRegistrationIntentService(registrationIntentService);
  }

  private RegistrationIntentService injectRegistrationIntentService(
      RegistrationIntentService instance) {
    // The repository is fetched from the parent on every inject call and checked for null, so a
    // null value throws instead of reaching the service.
    RegistrationIntentService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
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

    public RegistrationIntentServiceComponent build() {
      // Build fails with IllegalStateException if the parent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegistrationIntentServiceComponent(applicationComponent);
    }
  }
}
