/*
 * Wraps a list of recommended-event view models under view type 11. toViewModel converts each
 * RecommendedEvent's event in list order.
 */
package com.welletec.ui.event;

import com.welletec.model.RecommendedEvent;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class EventRecommendationsViewModel extends ViewModel {

  /**
   * The list is stored as passed, not copied.
   */
  public final List<ViewModel> recommendedEventItems;

  public EventRecommendationsViewModel(List<ViewModel> recommendedEventItems) {
    this.recommendedEventItems = recommendedEventItems;
  }

  @Override
  public int getType() {
    return 11;
  }

  public static EventRecommendationsViewModel toViewModel(List<RecommendedEvent> recommendedEventsList) {
    List<ViewModel> items = new ArrayList<>();
    for(RecommendedEvent item: recommendedEventsList) {
      items.add(RecommendedEventViewModel.toViewModel(item.event()));
    }
    return new EventRecommendationsViewModel(items);
  }
}
