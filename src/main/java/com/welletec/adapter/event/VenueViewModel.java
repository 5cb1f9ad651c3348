/*
 * Builds the venue row model from a Venue and its Event. It holds the name, full address, the
 * event's age restriction, the event start formatted as a clock time, and nullable coordinates.
 * toViewModel wraps the model in an Observable that emits it once, typed as ViewModel.
 */
package com.welletec.adapter.event;

import android.support.annotation.Nullable;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Event;
import com.welletec.model.Venue;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;

public class VenueViewModel extends ViewModel {
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("h:mm a");

    String title;
    String address;
    String openingTime;
    String ageRestriction;
    @Nullable Double lat;
    @Nullable Double lng;

    @Override
    public int getType() {
        return EventAdapter.VENUE;
    }

    public static Observable<ViewModel> toViewModel(Venue venue, Event event) {
        VenueViewModel venueViewModel = new VenueViewModel();
        venueViewModel.title = venue.getDisplayName();
        venueViewModel.address = venue.getFullAddress();
        venueViewModel.ageRestriction = event.getAgeRestriction();
        OffsetDateTime startDateTime = event.getStart().getDateTime();
        // A null start time leaves openingTime null, which the holder hides. Otherwise 20:30
        // becomes "8:30 PM" in an English locale.
        venueViewModel.openingTime = startDateTime == null ? null : TIME_FORMATTER.format(startDateTime);
        venueViewModel.lat = venue.getLat();
        venueViewModel.lng = venue.getLng();
        return Observable.just((ViewModel) venueViewModel);
    }

    /**
     * Both coordinates must be present; one alone counts as none, which hides the map and the
     * navigate button.
     */
    public boolean hasCoordinates() {
        return (lat != null && lng != null);
    }
}
