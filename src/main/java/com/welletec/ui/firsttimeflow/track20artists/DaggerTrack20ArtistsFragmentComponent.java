/*
 * Takes a FirstTimeFlowActivityComponent through its builder and injects a Track20ArtistsFragment
 * with the user, session and analytics repositories, requesting each from the activity component
 * at inject time. Unlike the Spotify fragment's component, it passes no JSON converter. Nothing is
 * cached here, so every inject call repeats the three lookups.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

/**
 * Depends only on the first-time-flow activity component; everything the fragment needs comes
 * through it.
 */
public final class DaggerTrack20ArtistsFragmentComponent implements Track20ArtistsFragmentComponent {
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  private DaggerTrack20ArtistsFragmentComponent(FirstTimeFlowActivityComponent firstTimeFlowActivityComponentParam) {
    this.firstTimeFlowActivityComponent = firstTimeFlowActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(Track20ArtistsFragment fragment) {
    injectTrack20ArtistsFragment(fragment);
  }

  private Track20ArtistsFragment injectTrack20ArtistsFragment(Track20ArtistsFragment instance) {
    // The fields are filled in this order. A null from any lookup throws NullPointerException and
    // leaves the remaining fields unset.
    Track20ArtistsFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    Track20ArtistsFragment_MembersInjector.injectSessionRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.sessionRepository(),
            "Cannot return null from a non-@Nullable component method"));
    Track20ArtistsFragment_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

    private Builder() {
    }

    public Builder firstTimeFlowActivityComponent(
        FirstTimeFlowActivityComponent firstTimeFlowActivityComponent) {
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public Track20ArtistsFragmentComponent build() {
      // Throws IllegalStateException when firstTimeFlowActivityComponent(...) was never called.
      // The setter itself already throws on null.
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerTrack20ArtistsFragmentComponent(firstTimeFlowActivityComponent);
    }
  }
}
