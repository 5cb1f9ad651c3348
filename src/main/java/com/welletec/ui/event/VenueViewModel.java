/*
 * Turns a Venue and its Event into the venue row's display data, which VenueViewHolder reads field
 * by field; getType reports 3 for this row. Fields are filled once in toViewModel.
 */
package com.welletec.ui.event;

import com.welletec.model.Event;
import com.welletec.model.Venue;
import com.welletec.ui.shared.adapter.ViewModel;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

class VenueViewModel extends ViewModel {

    String title;
    String address;
    String openingTime;
    String ageRestriction;
    Double lat;
    Double lng;

    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("h:mm a");

    @Override
    public int getType() {
        return 3;
    }

    public static ViewModel toViewModel(Venue venue, Event event) {
        VenueViewModel viewModel = new VenueViewModel();
        viewModel.title = venue.displayName();
        viewModel.address = venue.getFullAddress();
        viewModel.ageRestriction = event.ageRestriction();

        OffsetDateTime dateTime = event.start().dateTime();
        // An event without a start date-time leaves openingTime null, which hides the opening time
        // row; e.g. a 19:30 start formats as "7:30 PM".
        viewModel.openingTime = dateTime == null ? null : TIME_FORMATTER.format(dateTime);

        viewModel.lat = venue.lat();
        viewModel.lng = venue.lng();
        return viewModel;
    }

    /**
     * Both coordinates must be present for the map and the navigate button to be shown.
     */
    public boolean hasCoordinates() {
        return lat != null && lng != null;
    }
}
