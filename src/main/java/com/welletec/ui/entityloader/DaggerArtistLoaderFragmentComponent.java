/*
 * Injects ArtistLoaderFragment with the artist repository. The builder must receive the
 * application component. Nothing is cached here: each inject call asks the application component
 * for the repository again.
 */
package com.welletec.ui.entityloader;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerArtistLoaderFragmentComponent implements ArtistLoaderFragmentComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerArtistLoaderFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ArtistLoaderFragment artistLoaderFragment) {
    injectArtistLoaderFragment(artistLoaderFragment);
  }

  private ArtistLoaderFragment injectArtistLoaderFragment(ArtistLoaderFragment instance) {
    // Throws a NullPointerException with this message if the application component returns null.
    ArtistLoaderFragment_MembersInjector.injectArtistRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.artistRepository(),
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

    public ArtistLoaderFragmentComponent build() {
      // Fails with an IllegalStateException when applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArtistLoaderFragmentComponent(applicationComponent);
    }
  }
}
