/*
 * Pairs a recommendations view model with the header shown above it, returning both exactly as
 * they were passed in.
 */
package com.welletec.ui.event;

public class EventRecommendationsViewModelWrapper {
  EventRecommendationsViewModel eventRecommendationsViewModel;
  HeaderViewModel header;

  EventRecommendationsViewModelWrapper(EventRecommendationsViewModel eventRecommendationsViewModel, HeaderViewModel header) {
    this.eventRecommendationsViewModel = eventRecommendationsViewModel;
    this.header = header;
  }

  public EventRecommendationsViewModel getEventRecommendationsViewModel() {
    return eventRecommendationsViewModel;
  }

  public HeaderViewModel getHeader() {
    return header;
  }
}
