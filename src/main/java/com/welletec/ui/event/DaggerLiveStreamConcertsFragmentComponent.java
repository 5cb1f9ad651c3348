/*
 * Injects a LiveStreamConcertsFragment with session, event, user, experiment and analytics
 * repositories, all taken from a wrapped EventActivityComponent. The only way in is builder(): the
 * parent must be passed to eventActivityComponent(...) before build(). Each inject(fragment) call
 * asks the parent for every repository again instead of keeping them.
 */
package com.welletec.ui.event;

import dagger.internal.Preconditions;

public final class DaggerLiveStreamConcertsFragmentComponent implements LiveStreamConcertsFragmentComponent {
  private final EventActivityComponent eventActivityComponent;

  private DaggerLiveStreamConcertsFragmentComponent(EventActivityComponent eventActivityComponent) {

    this.eventActivityComponent = eventActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LiveStreamConcertsFragment fragment) {
    injectLiveStreamConcertsFragment(fragment);
  }

  /**
   * If the parent returns null for any repository, Preconditions.checkNotNull throws a
   * NullPointerException with the given message, and the fields injected before it stay set.
   */
  private LiveStreamConcertsFragment injectLiveStreamConcertsFragment(LiveStreamConcertsFragment instance) {
    LiveStreamConcertsFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(eventActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    LiveStreamConcertsFragment_MembersInjector.injectEventRepository(instance, Preconditions.checkNotNull(eventActivityComponent.eventRepository(), "Cannot return null from a non-@Nullable component method"));
    LiveStreamConcertsFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(eventActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    LiveStreamConcertsFragment_MembersInjector.injectExperimentRepository(instance, Preconditions.checkNotNull(eventActivityComponent.experimentRepository(), "Cannot return null from a non-@Nullable component method"));
    LiveStreamConcertsFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(eventActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private EventActivityComponent eventActivityComponent;

    private Builder() {
    }

    public Builder eventActivityComponent(EventActivityComponent eventActivityComponent) {
      // A null parent is rejected here, at the setter, not later at build time.
      this.eventActivityComponent = Preconditions.checkNotNull(eventActivityComponent);
      return this;
    }

    public LiveStreamConcertsFragmentComponent build() {
      // Throws IllegalStateException when eventActivityComponent(...) was never called.
      Preconditions.checkBuilderRequirement(eventActivityComponent, EventActivityComponent.class);
      return new DaggerLiveStreamConcertsFragmentComponent(eventActivityComponent);
    }
  }
}
