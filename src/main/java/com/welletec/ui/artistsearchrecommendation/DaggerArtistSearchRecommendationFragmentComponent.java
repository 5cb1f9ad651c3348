/*
 * Injects the artist search recommendation fragment from its activity's component rather than from
 * the application component directly. The builder demands that parent, and each inject call
 * fetches the user, session and analytics repositories from it and writes them into the fragment.
 * This makes the fragment's dependencies whatever the activity component exposes, so that
 * component has to be built before this one.
 */
package com.welletec.ui.artistsearchrecommendation;

import dagger.internal.Preconditions;

public final class DaggerArtistSearchRecommendationFragmentComponent implements ArtistSearchRecommendationFragmentComponent {
  private final ArtistSearchRecommendationActivityComponent artistSearchRecommendationActivityComponent;

  private DaggerArtistSearchRecommendationFragmentComponent(ArtistSearchRecommendationActivityComponent artistSearchRecommendationActivityComponentParam) {
    this.artistSearchRecommendationActivityComponent = artistSearchRecommendationActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ArtistSearchRecommendationFragment fragment) {
    injectArtistSearchRecommendationFragment(fragment);
  }

  private ArtistSearchRecommendationFragment injectArtistSearchRecommendationFragment(ArtistSearchRecommendationFragment instance) {
    // Every value passes a second null check here after the parent's own check. The three fields
    // are written in order: user, session, analytics.
    ArtistSearchRecommendationFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(artistSearchRecommendationActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistSearchRecommendationFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(artistSearchRecommendationActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistSearchRecommendationFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(artistSearchRecommendationActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ArtistSearchRecommendationActivityComponent artistSearchRecommendationActivityComponent;

    private Builder() {
    }

    public Builder artistSearchRecommendationActivityComponent(ArtistSearchRecommendationActivityComponent artistSearchRecommendationActivityComponent) {
      // A null parent is rejected immediately with NullPointerException instead of surfacing later
      // when inject runs.
      this.artistSearchRecommendationActivityComponent = Preconditions.checkNotNull(artistSearchRecommendationActivityComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the parent component was never supplied.
     */
    public ArtistSearchRecommendationFragmentComponent build() {
      Preconditions.checkBuilderRequirement(artistSearchRecommendationActivityComponent, ArtistSearchRecommendationActivityComponent.class);
      return new DaggerArtistSearchRecommendationFragmentComponent(artistSearchRecommendationActivityComponent);
    }
  }
}
