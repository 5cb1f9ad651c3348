/*
 * Fragment-level Dagger component that takes its dependencies from an
 * ArtistSearchActivityComponent. The Builder must receive that parent before build is called.
 * inject then copies the parent's search and analytics repositories into a fragment's fields.
 */
package com.welletec.ui.artistsearch;

import dagger.internal.Preconditions;

public final class DaggerArtistSearchFragmentComponent implements ArtistSearchFragmentComponent {
  private final ArtistSearchActivityComponent artistSearchActivityComponent;

  private DaggerArtistSearchFragmentComponent(Builder builder) {
    this.artistSearchActivityComponent = builder.artistSearchActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ArtistSearchFragment artistSearchFragment) {
    injectArtistSearchFragment(artistSearchFragment);
  }

  private ArtistSearchFragment injectArtistSearchFragment(ArtistSearchFragment instance) {
    // Each value the parent returns is null-checked, so a parent that returns null fails here with
    // this message instead of leaving a fragment field null.
    ArtistSearchFragment_MembersInjector.injectSearchRepository(instance, Preconditions.checkNotNull(artistSearchActivityComponent.searchRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistSearchFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(artistSearchActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ArtistSearchActivityComponent artistSearchActivityComponent;

    private Builder() {
    }

    public Builder artistSearchActivityComponent(ArtistSearchActivityComponent artistSearchActivityComponent) {
      // A null parent is rejected immediately; if this setter is never called, build fails in
      // checkBuilderRequirement.
      this.artistSearchActivityComponent = Preconditions.checkNotNull(artistSearchActivityComponent);
      return this;
    }

    public ArtistSearchFragmentComponent build() {
      Preconditions.checkBuilderRequirement(artistSearchActivityComponent, ArtistSearchActivityComponent.class);
      return new DaggerArtistSearchFragmentComponent(this);
    }
  }
}
