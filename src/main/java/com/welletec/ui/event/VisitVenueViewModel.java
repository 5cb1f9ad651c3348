/*
 * Row model carrying a venue website; type 7 is what TicketsViewModelWrapper searches for.
 */
package com.welletec.ui.event;

import com.welletec.ui.shared.adapter.ViewModel;

class VisitVenueViewModel extends ViewModel {

    String website;

    @Override
    public int getType() {
        return 7;
    }

}
