/*
 * Data for one location row, built from a metro area result: its id, reported on click, and its
 * display name, resolved against a Context when bound.
 */
package com.welletec.ui.shared.adapter.locationsearch;

import com.welletec.model.LocationMetroArea;
import com.welletec.ui.shared.adapter.ComposableString;
import com.welletec.ui.shared.adapter.ViewModel;

import rx.Observable;

public class LocationViewModel extends ViewModel {

    String id;

    ComposableString name;

    public static Observable<ViewModel> toViewModel(LocationMetroArea locationMetroArea) {
        // Null entries produce no item, so a list of locations with gaps maps to a shorter list.
        if (locationMetroArea == null) return Observable.empty();
        LocationViewModel viewModel = new LocationViewModel();
        viewModel.id = locationMetroArea.metroArea().id();
        viewModel.name = locationMetroArea.getFullDisplayName();
        return Observable.just(viewModel);
    }

    @Override
    public int getType() {
        return LocationSearchAdapter.ViewModelType.LOCATION.ordinal();
    }
}
