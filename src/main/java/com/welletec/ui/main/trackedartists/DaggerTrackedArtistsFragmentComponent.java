/*
 * Builds a Dagger component that fills a TrackedArtistsFragment's dependencies from a parent
 * MainActivityComponent. A Builder collects the parent, and build() refuses to proceed without it.
 * On each inject call the component asks the parent for the user repository, refresh flag holder,
 * browse analytics manager and analytics repository. It sets each on the fragment through
 * TrackedArtistsFragment_MembersInjector, without keeping any of them itself.
 */
package com.welletec.ui.main.trackedartists;

import com.welletec.ui.main.MainActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerTrackedArtistsFragmentComponent implements TrackedArtistsFragmentComponent {
  /**
   * Only state of the component; non-null because the Builder rejects null and missing values.
   */
  private final MainActivityComponent mainActivityComponent;

  private DaggerTrackedArtistsFragmentComponent(MainActivityComponent mainActivityComponentParam) {
    this.mainActivityComponent = mainActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TrackedArtistsFragment trackedArtistsFragment) {
    injectTrackedArtistsFragment(trackedArtistsFragment);
  }

  /**
   * The parent is queried anew on every call; the returned instance is the argument itself.
   */
  private TrackedArtistsFragment injectTrackedArtistsFragment(TrackedArtistsFragment instance) {
    // Any null from a parent accessor throws NullPointerException with this message and stops the
    // remaining assignments.
    TrackedArtistsFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(mainActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    TrackedArtistsFragment_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(mainActivityComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    TrackedArtistsFragment_MembersInjector.injectBrowseAnalyticsManager(instance, Preconditions.checkNotNull(mainActivityComponent.browseAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    TrackedArtistsFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(mainActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // Passing null throws NullPointerException immediately.
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }

    public TrackedArtistsFragmentComponent build() {
      // Throws IllegalStateException naming MainActivityComponent if the setter was not called
      // first.
      Preconditions.checkBuilderRequirement(mainActivityComponent, MainActivityComponent.class);
      return new DaggerTrackedArtistsFragmentComponent(mainActivityComponent);
    }
  }
}
