/*
 * Injects EventLoaderFragment with its event repository and user repository, both taken from the
 * application component. The builder requires only that component, and build fails if it is
 * missing.
 */
package com.welletec.ui.entityloader;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerEventLoaderFragmentComponent implements EventLoaderFragmentComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerEventLoaderFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EventLoaderFragment eventLoaderFragment) {
    injectEventLoaderFragment(eventLoaderFragment);
  }

  private EventLoaderFragment injectEventLoaderFragment(EventLoaderFragment instance) {
    // The event repository is set before the user repository. Both are requested anew on each
    // inject call, and a null from either accessor throws a NullPointerException.
    EventLoaderFragment_MembersInjector.injectEventRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.eventRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventLoaderFragment_MembersInjector.injectUserRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public EventLoaderFragmentComponent build() {
      // Throws an IllegalStateException if applicationComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEventLoaderFragmentComponent(applicationComponent);
    }
  }
}
