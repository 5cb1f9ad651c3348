/*
 * Builds a Dagger component that fills a SpotifyDialogFragment's dependencies from the app-wide
 * ApplicationComponent. The Builder must receive that parent before build(). On each inject call
 * the component fetches the user repository and session repository from it. It sets them on the
 * fragment via SpotifyDialogFragment_MembersInjector, storing nothing beyond the parent.
 */
package com.welletec.ui.scandialog;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerSpotifyDialogFragmentComponent implements SpotifyDialogFragmentComponent {
  /**
   * Set once in the constructor and never null after a successful build().
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSpotifyDialogFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SpotifyDialogFragment spotifyDialogFragment) {
    injectSpotifyDialogFragment(spotifyDialogFragment);
  }

  /**
   * The parent is asked on each call; the fragment passed in is returned unchanged apart from its
   * two fields.
   */
  private SpotifyDialogFragment injectSpotifyDialogFragment(SpotifyDialogFragment instance) {
    // A null from the parent throws NullPointerException, so the session repository is then left
    // unset.
    SpotifyDialogFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    SpotifyDialogFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Passing null throws NullPointerException straight away.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SpotifyDialogFragmentComponent build() {
      // Throws IllegalStateException if no parent was supplied; each call builds a new component
      // over the same parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSpotifyDialogFragmentComponent(applicationComponent);
    }
  }
}
