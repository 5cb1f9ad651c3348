/*
 * Turns an Event and an attendance string into the values that EventDetailsViewHolder shows: date
 * text, title, optional location, artist id, a canceled flag and two tracking flags. The toggle
 * methods and returnToState keep at most one tracking flag set. getAttendance maps the flags back
 * to the same strings that toViewModel reads.
 */
package com.welletec.adapter.event;

import android.support.annotation.Nullable;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Event;
import com.welletec.utils.Objects;
import com.welletec.utils.Preconditions;

import org.threeten.bp.format.DateTimeFormatter;

public class EventDetailsViewModel extends ViewModel {

    /**
     * Pattern: full day-of-week name, day of month, short month name and year; ofPattern without a
     * locale uses the default locale for the names.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMM uuuu");

    String date, title, location;
    boolean isCanceled;
    boolean trackEvent;
    boolean trackGoing;

    @Nullable
    String artistId;

    @Override
    public int getType() {
        return EventAdapter.EVENT;
    }

    public static EventDetailsViewModel toViewModel(Event event, String attendance) {

        Preconditions.checkNotNull(event);

        EventDetailsViewModel eventViewModel = new EventDetailsViewModel();
        eventViewModel.date = DATE_FORMATTER.format(event.getStart().getDate());
        // The location stays null when the venue has no id, which tells the holder to hide it.
        eventViewModel.location = event.getVenue().getId() != null ? event.getVenue().getDisplayName() : null;
        eventViewModel.title = event.getName();
        eventViewModel.artistId = event.getArtistId();
        eventViewModel.isCanceled = Objects.equal(event.getStatus(), "cancelled");

        // attendance must not be null here. Any other value, such as none, leaves both flags
        // false.
        if (attendance.equals("i_might_go")) {
            eventViewModel.trackEvent = true;
        } else if (attendance.equals("im_going")) {
            eventViewModel.trackGoing = true;
        }

        return eventViewModel;
    }

    /**
     * Toggles maybe-going and always clears going. Example: with going set, this gives trackEvent
     * true and trackGoing false.
     */
    public void changeTrackEvent() {
        trackEvent = !trackEvent;
        trackGoing = false;
    }

    public void changeTrackGoing() {
        trackGoing = !trackGoing;
        trackEvent = false;
    }

    /**
     * Restores the flags from a string as returned by getAttendance. Null clears both flags, and
     * an unknown string leaves them unchanged.
     */
    public void returnToState(String previousAttendance) {
        if (previousAttendance == null) {
            // no longer tracked
            trackGoing = false;
            trackEvent = false;
        } else {
            // set appropriate attendance
            switch (previousAttendance) {
                case "im_going":
                    trackGoing = true;
                    trackEvent = false;
                    break;
                case "i_might_go":
                    trackEvent = true;
                    trackGoing = false;
                    break;
            }
        }
    }

    public String getAttendance() {
        // Going takes precedence over maybe-going. With neither flag set the result is null, which
        // returnToState treats as untracked.
        return trackGoing ? "im_going" : (trackEvent ? "i_might_go" : null);
    }

}
