/*
 * Fills a ConcertDiscoveryFragment's four dependencies from a parent MainActivityComponent. A
 * caller uses builder(), sets the parent with mainActivityComponent(...), and then calls build().
 * Each inject(fragment) call asks the parent for every dependency again and passes each one to
 * ConcertDiscoveryFragment_MembersInjector.
 */
package com.welletec.ui.main.concertdiscovery;

import com.welletec.ui.main.MainActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerConcertDiscoveryFragmentComponent implements ConcertDiscoveryFragmentComponent {
  private final MainActivityComponent mainActivityComponent;

  private DaggerConcertDiscoveryFragmentComponent(MainActivityComponent mainActivityComponent) {
    this.mainActivityComponent = mainActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ConcertDiscoveryFragment fragment) {
    injectConcertDiscoveryFragment(fragment);
  }

  private ConcertDiscoveryFragment injectConcertDiscoveryFragment(ConcertDiscoveryFragment instance) {
    // Each value from the parent is checked for null before it is assigned. A parent that returns
    // null fails here with this message, so the fragment field is never left empty.
    ConcertDiscoveryFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(mainActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    ConcertDiscoveryFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(mainActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    ConcertDiscoveryFragment_MembersInjector.injectBrowseAnalyticsManager(instance, Preconditions.checkNotNull(mainActivityComponent.browseAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    ConcertDiscoveryFragment_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(mainActivityComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // Passing null throws immediately rather than at build().
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }

    public ConcertDiscoveryFragmentComponent build() {
      // build() throws if mainActivityComponent(...) was never called.
      Preconditions.checkBuilderRequirement(mainActivityComponent, MainActivityComponent.class);
      return new DaggerConcertDiscoveryFragmentComponent(mainActivityComponent);
    }
  }
}
