/*
 * Injects EventRecommendationsFragment using only the EventRecommendationsActivityComponent it is
 * built with, so the fragment's four dependencies are whatever that parent returns. Building
 * requires the parent to be set. inject() then writes the user, session, analytics and refresh
 * flag holder fields in that order and rejects any null the parent returns with
 * NullPointerException.
 */
package com.welletec.ui.recommendations;

import dagger.internal.Preconditions;

public final class DaggerEventRecommendationsFragmentComponent implements EventRecommendationsFragmentComponent {
  /**
   * Sole dependency; fetched values are never stored, so each inject call asks it again.
   */
  private final EventRecommendationsActivityComponent eventRecommendationsActivityComponent;

  private DaggerEventRecommendationsFragmentComponent(
      EventRecommendationsActivityComponent eventRecommendationsActivityComponentParam) {
    this.eventRecommendationsActivityComponent = eventRecommendationsActivityComponentParam;

  }

  /**
   * The private constructor leaves builder() as the only entry point.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EventRecommendationsFragment fragment) {
    injectEventRecommendationsFragment(fragment);
  }

  /**
   * Each value is read from the parent at injection time; a null from any getter stops injection
   * partway, leaving the fields set before it already assigned.
   */
  private EventRecommendationsFragment injectEventRecommendationsFragment(
      EventRecommendationsFragment instance) {
    EventRecommendationsFragment_MembersInjector.injectUserRepository(
        instance,
        Preconditions.checkNotNull(
            eventRecommendationsActivityComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventRecommendationsFragment_MembersInjector.injectSessionRepository(
        instance,
        Preconditions.checkNotNull(
            eventRecommendationsActivityComponent.sessionRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventRecommendationsFragment_MembersInjector.injectAnalyticsRepository(
        instance,
        Preconditions.checkNotNull(
            eventRecommendationsActivityComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    EventRecommendationsFragment_MembersInjector.injectRefreshViewFlagHolder(
        instance,
        Preconditions.checkNotNull(
            eventRecommendationsActivityComponent.refreshViewFlagHolder(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private EventRecommendationsActivityComponent eventRecommendationsActivityComponent;

    private Builder() {
    }

    public Builder eventRecommendationsActivityComponent(
        EventRecommendationsActivityComponent eventRecommendationsActivityComponent) {
      this.eventRecommendationsActivityComponent = Preconditions.checkNotNull(eventRecommendationsActivityComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when the parent component was never supplied; a null passed to
     * the setter has already failed there.
     */
    public EventRecommendationsFragmentComponent build() {
      Preconditions.checkBuilderRequirement(eventRecommendationsActivityComponent,
          EventRecommendationsActivityComponent.class);
      return new DaggerEventRecommendationsFragmentComponent(eventRecommendationsActivityComponent);
    }
  }
}
