/*
 * Holder that groups the three parts of an event screen: the hero header toolbar model, the event
 * details model and the line-up row list. The constructor stores all three and the getters return
 * those same references, so callers share the list rather than a copy.
 */
package com.welletec.adapter.event;

import android.support.annotation.NonNull;

import com.welletec.adapter.HeroHeaderToolbarViewModel;
import com.welletec.adapter.ViewModel;

import java.util.List;

public class EventViewModelWrapper {
    @NonNull
    EventDetailsViewModel eventDetailsViewModel;

    @NonNull
    List<ViewModel> lineUpViewModels;

    @NonNull
    HeroHeaderToolbarViewModel heroHeaderToolbarViewModel;

    public EventViewModelWrapper(@NonNull HeroHeaderToolbarViewModel heroHeaderToolbarViewModel, @NonNull EventDetailsViewModel eventDetailsViewModel, @NonNull List<ViewModel> lineUpViewModels) {
        this.heroHeaderToolbarViewModel = heroHeaderToolbarViewModel;
        this.eventDetailsViewModel = eventDetailsViewModel;
        this.lineUpViewModels = lineUpViewModels;
    }

    @NonNull
    public HeroHeaderToolbarViewModel getHeroHeaderToolbarViewModel() {
        return heroHeaderToolbarViewModel;
    }

    @NonNull
    public EventDetailsViewModel getEventDetailsViewModel() {
        return eventDetailsViewModel;
    }

    @NonNull
    public List<ViewModel> getLineUpViewModels() {
        return lineUpViewModels;
    }
}
