/*
 * Given a FirstTimeFlowActivityComponent through its builder, this component injects a
 * SpotifyFragment with the user, session and analytics repositories and the JSON converter. Each
 * is requested from the activity component at inject time. It holds no providers or scoped
 * instances, so every inject call repeats the four lookups. build() throws IllegalStateException
 * if the activity component was never set.
 */
package com.welletec.ui.firsttimeflow.spotify;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.internal.Preconditions;

/**
 * Depends only on the first-time-flow activity component; everything the fragment needs comes
 * through it.
 */
public final class DaggerSpotifyFragmentComponent implements SpotifyFragmentComponent {
  private final FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

  private DaggerSpotifyFragmentComponent(FirstTimeFlowActivityComponent firstTimeFlowActivityComponentParam) {
    this.firstTimeFlowActivityComponent = firstTimeFlowActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SpotifyFragment fragment) {
    injectSpotifyFragment(fragment);
  }

  private SpotifyFragment injectSpotifyFragment(SpotifyFragment instance) {
    // The fields are filled in the order shown. A null from any lookup throws NullPointerException
    // at that point and leaves the later fields unset.
    SpotifyFragment_MembersInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    SpotifyFragment_MembersInjector.injectSessionRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.sessionRepository(),
            "Cannot return null from a non-@Nullable component method"));
    SpotifyFragment_MembersInjector.injectAnalyticsRepository(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    SpotifyFragment_MembersInjector.injectJsonConverter(instance,
        Preconditions.checkNotNull(
            firstTimeFlowActivityComponent.jsonConverter(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FirstTimeFlowActivityComponent firstTimeFlowActivityComponent;

    private Builder() {
    }

    public Builder firstTimeFlowActivityComponent(
        FirstTimeFlowActivityComponent firstTimeFlowActivityComponent) {
      // Rejects null at once with NullPointerException, before build() is reached.
      this.firstTimeFlowActivityComponent = Preconditions.checkNotNull(firstTimeFlowActivityComponent);
      return this;
    }

    public SpotifyFragmentComponent build() {
      Preconditions.checkBuilderRequirement(firstTimeFlowActivityComponent, FirstTimeFlowActivityComponent.class);
      return new DaggerSpotifyFragmentComponent(firstTimeFlowActivityComponent);
    }
  }
}
