/*
 * Bundles the three view-model parts of an event screen into one value: the hero header toolbar,
 * the details row and the line-up list. Each is held in a final field and returned unchanged by
 * its getter.
 */
package com.welletec.ui.event;

import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewModel;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.List;

public class EventViewModelWrapper {
  final HeroHeaderToolbarViewModel heroHeaderToolbarViewModel;
  final EventDetailsViewModel eventDetailsViewModel;
  /**
   * The list is stored by reference, so changes made through the getter also reach this wrapper.
   */
  final List<ViewModel> lineUpViewModels;

  EventViewModelWrapper(HeroHeaderToolbarViewModel heroHeaderToolbarViewModel, EventDetailsViewModel eventDetailsViewModel,
      List<ViewModel> lineUpViewModels) {
    this.heroHeaderToolbarViewModel = heroHeaderToolbarViewModel;
    this.eventDetailsViewModel = eventDetailsViewModel;
    this.lineUpViewModels = lineUpViewModels;
  }

  public HeroHeaderToolbarViewModel getHeroHeaderToolbarViewModel() {
    return heroHeaderToolbarViewModel;
  }

  public EventDetailsViewModel getEventDetailsViewModel() {
    return eventDetailsViewModel;
  }

  public List<ViewModel> getLineUpViewModels() {
    return lineUpViewModels;
  }
}
