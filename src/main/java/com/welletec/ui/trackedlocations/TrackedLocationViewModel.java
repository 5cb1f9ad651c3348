/*
 * Row model for a tracked metro area, holding its id and display name. toViewModel copies both
 * from a MetroArea, and getType returns the LOCATION ordinal, which the adapter uses to choose the
 * row holder.
 */
package com.welletec.ui.trackedlocations;

import com.welletec.model.MetroArea;
import com.welletec.ui.shared.adapter.ViewModel;

public class TrackedLocationViewModel extends ViewModel {

    String id;
    String name;

    public TrackedLocationViewModel() {
    }

    public static ViewModel toViewModel(MetroArea metroArea) {
        TrackedLocationViewModel metroAreaViewModel = new TrackedLocationViewModel();

        metroAreaViewModel.id = metroArea.id();
        metroAreaViewModel.name = metroArea.getFullDisplayName();

        return metroAreaViewModel;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getType() {
        return TrackedLocationsAdapter.ViewModelType.LOCATION.ordinal();
    }

}
