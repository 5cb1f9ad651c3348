/*
 * Injects an artist fragment by taking four repositories from an artist activity component that is
 * already built and writing them into the fragment's fields. The builder requires that parent, so
 * this component can only be made after the activity's component exists. Each inject call queries
 * the parent again instead of caching the repositories, so the fragment receives whatever the
 * parent returns at that moment.
 */
package com.welletec.ui.artist;

import dagger.internal.Preconditions;

public final class DaggerArtistFragmentComponent implements ArtistFragmentComponent {
  private final ArtistActivityComponent artistActivityComponent;

  private DaggerArtistFragmentComponent(ArtistActivityComponent artistActivityComponentParam) {
    this.artistActivityComponent = artistActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ArtistFragment fragment) {
    injectArtistFragment(fragment);
  }

  private ArtistFragment injectArtistFragment(ArtistFragment instance) {
    // Each value is null-checked here as well as in the parent's accessor, so no null reaches the
    // fragment. The writes run in order: session, user, analytics, artist.
    ArtistFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(artistActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(artistActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(artistActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistFragment_MembersInjector.injectArtistRepository(instance, Preconditions.checkNotNull(artistActivityComponent.artistRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ArtistActivityComponent artistActivityComponent;

    private Builder() {
    }

    public Builder artistActivityComponent(ArtistActivityComponent artistActivityComponent) {
      this.artistActivityComponent = Preconditions.checkNotNull(artistActivityComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if artistActivityComponent(...) was never called on this
     * builder.
     */
    public ArtistFragmentComponent build() {
      Preconditions.checkBuilderRequirement(artistActivityComponent, ArtistActivityComponent.class);
      return new DaggerArtistFragmentComponent(artistActivityComponent);
    }
  }
}
