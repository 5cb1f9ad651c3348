/*
 * Builds a Dagger component that fills a MetroAreaFragment's dependencies from a parent
 * MainActivityComponent. The Builder must be given that parent before build(), and the component
 * keeps nothing else. On each inject call it asks the parent for five objects: user repository,
 * metro area repository, analytics repository, refresh flag holder and browse analytics manager.
 * It passes each to the fragment through MetroAreaFragment_MembersInjector in that order.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.ui.main.MainActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerMetroAreaFragmentComponent implements MetroAreaFragmentComponent {
  /**
   * Set once in the constructor and never null, because the Builder checks it twice before
   * construction.
   */
  private final MainActivityComponent mainActivityComponent;

  private DaggerMetroAreaFragmentComponent(MainActivityComponent mainActivityComponentParam) {
    this.mainActivityComponent = mainActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MetroAreaFragment metroAreaFragment) {
    injectMetroAreaFragment(metroAreaFragment);
  }

  /**
   * Parent accessors run on every call, so injecting a recreated fragment asks the parent again
   * rather than reusing earlier results.
   */
  private MetroAreaFragment injectMetroAreaFragment(MetroAreaFragment instance) {
    MetroAreaFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(mainActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    // The parent's metroAreaRepository() feeds injectMetroAreasRepository; a null result throws
    // NullPointerException and leaves the last three fields unset.
    MetroAreaFragment_MembersInjector.injectMetroAreasRepository(instance, Preconditions.checkNotNull(mainActivityComponent.metroAreaRepository(), "Cannot return null from a non-@Nullable component method"));
    MetroAreaFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(mainActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    MetroAreaFragment_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(mainActivityComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    MetroAreaFragment_MembersInjector.injectBrowseAnalyticsManager(instance, Preconditions.checkNotNull(mainActivityComponent.browseAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // Rejects null at once with NullPointerException.
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }

    public MetroAreaFragmentComponent build() {
      // Throws IllegalStateException if mainActivityComponent(...) was skipped; repeated build()
      // calls each return a separate component sharing the parent.
      Preconditions.checkBuilderRequirement(mainActivityComponent, MainActivityComponent.class);
      return new DaggerMetroAreaFragmentComponent(mainActivityComponent);
    }
  }
}
