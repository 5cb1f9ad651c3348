/*
 * Dagger component that fills an EventFragment with six repositories taken from the
 * EventActivityComponent it wraps, so the fragment gets whatever instances the activity component
 * returns. Builder must receive that parent before build. The component keeps no other state and
 * resolves each repository anew on every inject call.
 */
package com.welletec.ui.event;

import dagger.internal.Preconditions;

public final class DaggerEventFragmentComponent implements EventFragmentComponent {
  private final EventActivityComponent eventActivityComponent;

  private DaggerEventFragmentComponent(EventActivityComponent eventActivityComponentParam) {
    this.eventActivityComponent = eventActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EventFragment eventFragment) {
    // Injection changes the fragment in place; the reference returned by injectEventFragment is
    // unused.
    injectEventFragment(eventFragment);
  }

  private EventFragment injectEventFragment(EventFragment instance) {
    // Each repository is null-checked just before it is set, so a null from the parent throws
    // NullPointerException partway through and leaves the earlier fields already assigned and the
    // later ones unset.
    EventFragment_MembersInjector.injectSessionRepository(instance,
        Preconditions.checkNotNull(
            eventActivityComponent.sessionRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventFragment_MembersInjector.injectEventRepository(instance,
        Preconditions.checkNotNull(
            eventActivityComponent.eventRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventFragment_MembersInjector.injectVenueRepository(instance,
        Preconditions.checkNotNull(
            eventActivityComponent.venueRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(
            eventActivityComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventFragment_MembersInjector.injectExperimentRepository(instance,
        Preconditions.checkNotNull(
            eventActivityComponent.experimentRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventFragment_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(
            eventActivityComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private EventActivityComponent eventActivityComponent;

    private Builder() {
    }

    public Builder eventActivityComponent(EventActivityComponent eventActivityComponent) {
      // Rejects null immediately; a repeated call overwrites the stored parent.
      this.eventActivityComponent = Preconditions.checkNotNull(eventActivityComponent);
      return this;
    }

    public EventFragmentComponent build() {
      // Throws IllegalStateException if eventActivityComponent(...) was never called.
      Preconditions.checkBuilderRequirement(eventActivityComponent, EventActivityComponent.class);
      return new DaggerEventFragmentComponent(eventActivityComponent);
    }
  }
}
