/*
 * Creates the fragment's dependency component from the activity component and uses it to fill the
 * calendar fragment's fields. The fragment gets its user repository, refresh flag holder and
 * analytics repository from the parent's provision methods, so it shares the parent's objects.
 * Building requires the parent component.
 */
package com.welletec.ui.main.eventscalendar;

import dagger.internal.Preconditions;

public final class DaggerArtistEventsCalendarFragmentComponent implements ArtistEventsCalendarFragmentComponent {
  private final ArtistEventsCalendarActivityComponent artistEventsCalendarActivityComponent;

  private DaggerArtistEventsCalendarFragmentComponent(ArtistEventsCalendarActivityComponent artistEventsCalendarActivityComponentParam) {
    this.artistEventsCalendarActivityComponent = artistEventsCalendarActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ArtistEventCalendarFragment eventCalendarFragment) {
    injectArtistEventCalendarFragment(eventCalendarFragment);
  }

  private ArtistEventCalendarFragment injectArtistEventCalendarFragment(
      ArtistEventCalendarFragment instance) {
    // Each value comes from the parent's provision method and is checked again here, so a null
    // from the parent throws NullPointerException before the fragment sees it.
    ArtistEventCalendarFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(
        artistEventsCalendarActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    ArtistEventCalendarFragment_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(
        artistEventsCalendarActivityComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    ArtistEventCalendarFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(
        artistEventsCalendarActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ArtistEventsCalendarActivityComponent artistEventsCalendarActivityComponent;

    private Builder() {
    }

    public Builder artistEventsCalendarActivityComponent(
        ArtistEventsCalendarActivityComponent artistEventsCalendarActivityComponent) {
      // Rejects null right away; the parent component is the builder's only input.
      this.artistEventsCalendarActivityComponent = Preconditions.checkNotNull(artistEventsCalendarActivityComponent);
      return this;
    }

    public ArtistEventsCalendarFragmentComponent build() {
      // Throws IllegalStateException if the parent component setter was never called.
      Preconditions.checkBuilderRequirement(artistEventsCalendarActivityComponent,
          ArtistEventsCalendarActivityComponent.class);
      return new DaggerArtistEventsCalendarFragmentComponent(
          artistEventsCalendarActivityComponent);
    }
  }
}
