/*
 * Builds a Dagger component that fills an EventsCalendarFragment's dependencies from a parent
 * MainActivityComponent. A caller gets a Builder, hands it the parent, then calls build() before
 * inject. The component stores only the parent, so it holds no objects of its own. Each inject
 * call asks the parent again for the user repository, refresh flag holder, browse analytics
 * manager and analytics repository. It passes each one to the fragment through the matching
 * EventsCalendarFragment_MembersInjector method.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.ui.main.MainActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerEventsCalendarFragmentComponent implements EventsCalendarFragmentComponent {
  /**
   * Only state of the component; the Builder never passes null here, since its setter and build()
   * both reject a missing parent.
   */
  private final MainActivityComponent mainActivityComponent;

  private DaggerEventsCalendarFragmentComponent(MainActivityComponent mainActivityComponentParam) {
    this.mainActivityComponent = mainActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EventsCalendarFragment eventsCalendarFragment) {
    injectEventsCalendarFragment(eventsCalendarFragment);
  }

  /**
   * Returns the instance it was given, though inject ignores the result.
   */
  private EventsCalendarFragment injectEventsCalendarFragment(
      EventsCalendarFragment instance) {
    // A null from any parent accessor throws NullPointerException with this message; fields set on
    // earlier lines stay set and later ones are skipped.
    EventsCalendarFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(mainActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    EventsCalendarFragment_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(mainActivityComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    EventsCalendarFragment_MembersInjector.injectBrowseAnalyticsManager(instance, Preconditions.checkNotNull(mainActivityComponent.browseAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    EventsCalendarFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(mainActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // A null parent fails here with NullPointerException, not later during injection.
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }

    public EventsCalendarFragmentComponent build() {
      // Throws IllegalStateException naming MainActivityComponent if the setter was never called;
      // each build() call makes a new component over the same parent.
      Preconditions.checkBuilderRequirement(mainActivityComponent, MainActivityComponent.class);
      return new DaggerEventsCalendarFragmentComponent(mainActivityComponent);
    }
  }
}
