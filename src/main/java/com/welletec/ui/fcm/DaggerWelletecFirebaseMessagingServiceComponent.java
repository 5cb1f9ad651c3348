/*
 * Lets a caller build, through Builder, a component that sets WelletecFirebaseMessagingService's
 * notification repository from the application component's push notification repository. The
 * builder needs the parent before build. After that, inject hands the instance to
 * WelletecFirebaseMessagingService_MembersInjector, which writes the field directly.
 */
package com.welletec.ui.fcm;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

/**
 * Fills WelletecFirebaseMessagingService's fields from the application component. Each inject call
 * reads the parent again, so nothing is cached here.
 */
public final class DaggerWelletecFirebaseMessagingServiceComponent implements WelletecFirebaseMessagingServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerWelletecFirebaseMessagingServiceComponent(
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WelletecFirebaseMessagingService welletecFirebaseMessagingService) {
    injectWelletecFirebaseMessagingService(welletecFirebaseMessagingService);
  }

  private WelletecFirebaseMessagingService injectWelletecFirebaseMessagingService(
      WelletecFirebaseMessagingService instance) {
    // The parent's method is pushNotificationRepository, while the injected field is
    // notificationRepository. A null result throws NullPointerException before the write happens.
    WelletecFirebaseMessagingService_MembersInjector.injectNotificationRepository(instance, Preconditions.checkNotNull(applicationComponent.pushNotificationRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected at once, so build only has to catch the case where this setter was never
      // called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public WelletecFirebaseMessagingServiceComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerWelletecFirebaseMessagingServiceComponent(applicationComponent);
    }
  }
}
