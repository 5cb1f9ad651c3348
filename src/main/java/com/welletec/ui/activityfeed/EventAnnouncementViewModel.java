/*
 * Turns an EventAnnouncementActivityFeedItem into the fields the event row shows: a title, a body
 * made of the formatted start date and the location, the artist id for the image, and flags for
 * the buy and track buttons. toViewModel computes everything once. After that, only the tracking
 * flag changes, through toggleTracking, while hasAvailableAllocations and getUrl expose the buy
 * decision.
 */
package com.welletec.ui.activityfeed;

import com.welletec.model.ActivityFeedItem;
import com.welletec.model.Event;
import com.welletec.model.EventAnnouncementActivityFeedItem;
import com.welletec.model.Ticket;
import com.welletec.ui.shared.adapter.ComposableString;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

class EventAnnouncementViewModel extends ViewModel {
    /**
     * Gives the full day name, day of month, short month name and year, in the default locale.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMM uuuu");

    Event event;
    String title;
    String body;
    String artistId;
    ComposableString age;
    int ageAndTypeContainer;
    boolean showBuyButton;
    boolean showTrackButton;
    private String url;
    boolean trackButtonChecked;

    public static EventAnnouncementViewModel toViewModel(EventAnnouncementActivityFeedItem item) {
        Event event = item.event();
        Optional<Ticket> welletecTicket = EventAnnouncementActivityFeedItem.getWelletecTicket(item);

        EventAnnouncementViewModel viewModel = new EventAnnouncementViewModel();
        viewModel.event = event;
        viewModel.artistId = item.artist().id();
        viewModel.title = event.getName();
        // The body is the formatted start date, then a period and a space, then the display
        // location.
        viewModel.body = DATE_FORMATTER.format(event.start().date()) + ". " + event.getDisplayLocation();

        // Buy is offered only for a Welletec ticket that is not sold out. Otherwise url stays null
        // and showBuyButton stays false.
        if (welletecTicket.isPresent() && welletecTicket.get().isWelletec() && !welletecTicket.get().soldOut()) {
            viewModel.url = welletecTicket.get().getBuyLink();
            viewModel.showBuyButton = true;
        }

        // Tracking is offered up to and including the start day. With a start date of day D, a
        // today of D gives isAfter false and the button shows, while D plus one hides it.
        viewModel.showTrackButton = !LocalDate.now().isAfter(event.start().date());
        // This is the initial checkmark state, read later through isTrackingEvent.
        viewModel.trackButtonChecked = item.tracking();

        viewModel.age = ActivityFeedItem.getFormattedAge(item);
        viewModel.ageAndTypeContainer = 2131755162;
        return viewModel;
    }

    @Override
    public int getType() {
        return ActivityFeedAdapter.ViewModelType.EVENT_ANNOUNCEMENT_ITEM.ordinal();
    }

    boolean isTrackingEvent() {
        return trackButtonChecked;
    }

    /**
     * Flips only the stored state; no view is updated by this call.
     */
    void toggleTracking() { trackButtonChecked = !trackButtonChecked; }

    public String getEventId() {
        return event.id();
    }

    public String getUrl() {
        return url;
    }

    public String getArtistId() {
        return artistId;
    }

    boolean hasAvailableAllocations() {
        // Shares its value with showBuyButton, so it is true only when the buy branch in
        // toViewModel ran.
        return showBuyButton;
    }
}
