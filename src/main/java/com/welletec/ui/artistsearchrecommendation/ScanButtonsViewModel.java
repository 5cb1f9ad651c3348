/*
 * Row model for the scan buttons row; it carries no data, only its adapter row type.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.ui.shared.adapter.ViewModel;

class ScanButtonsViewModel extends ViewModel {
    @Override
    public int getType() {
        return ArtistSearchRecommendationAdapter.ViewModelType.SCAN_BUTTONS.ordinal();
    }
}
