/*
 * Builds the row model for one location search result, holding the metro area's id and the
 * location's composable full display name.
 */
package com.welletec.adapter.locationsearch;

import com.welletec.adapter.ComposableString;
import com.welletec.adapter.ViewModel;
import com.welletec.model.LocationMetroArea;
import com.welletec.model.MetroArea;

import rx.Observable;

public class LocationViewModel extends ViewModel {

    /**
     * A null location yields an empty observable, so the item is skipped. A non-null location must
     * have a non-null metro area, or this throws.
     */
    public static Observable<ViewModel> toViewModel(LocationMetroArea aLocationMetroArea) {
        if (aLocationMetroArea == null) {
            return Observable.empty();
        }
        else {
            LocationViewModel viewModel = new LocationViewModel();

            MetroArea metroArea = aLocationMetroArea.getMetroArea();
            viewModel.id = metroArea.getId();
            viewModel.name = aLocationMetroArea.getFullDisplayName();
            return Observable.just((ViewModel) viewModel);
        }
    }

    /**
     * Package-private so the parcel wrapper can read and set them directly.
     */
    ComposableString name;
    String id;

}
