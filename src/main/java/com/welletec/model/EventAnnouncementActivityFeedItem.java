package com.welletec.model;

import com.welletec.utils.Optional;

import java.util.List;

public class EventAnnouncementActivityFeedItem extends ActivityFeedItem {

    Artist artist;
    Event event;
    Object tracking;
    List<Ticket> primaryTickets;

    public Artist artist() {
        return this.artist;
    }
    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public Event event() {
        return this.event;
    }
    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * Reports only whether tracking data was present. The object itself is never exposed.
     */
    public boolean tracking(){
        return tracking != null;
    }
    public void setTracking(Object tracking) {
        this.tracking = tracking;
    }

    /**
     * Returns the first primary ticket whose isWelletec() is true. It is absent when the list is
     * null, empty or has no match. Tickets must be non-null.
     */
    public static Optional<Ticket> getWelletecTicket(EventAnnouncementActivityFeedItem eventAnnouncementActivityFeedItem) {
        if (eventAnnouncementActivityFeedItem.primaryTickets!= null) {
            for (Ticket ticket : eventAnnouncementActivityFeedItem.primaryTickets) {
                if (ticket.isWelletec()) {
                    return Optional.of(ticket);
                }
            }
        }

        return Optional.absent();
    }
}
