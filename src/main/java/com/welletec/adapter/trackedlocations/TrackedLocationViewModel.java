/*
 * Holds the id and display name of one tracked metro area for a list row. toViewModel builds it
 * from a MetroArea, and the Parceler annotation lets it be parceled.
 */
package com.welletec.adapter.trackedlocations;

import com.welletec.adapter.ViewModel;
import com.welletec.model.MetroArea;

import org.parceler.Parcel;

@Parcel
public class TrackedLocationViewModel extends ViewModel {

    String id;
    String name;

    public static ViewModel toViewModel(MetroArea metroArea) {
        TrackedLocationViewModel viewModel = new TrackedLocationViewModel();
        viewModel.id = metroArea.getId();
        viewModel.name = metroArea.getFullDisplayName();
        return viewModel;
    }

    public String getId() {
        return id;
    }

}
