/*
 * Holds one event with its venue, location, start and end timestamps, and a list of billed
 * performances. It implements the EventModel accessors so that FACTORY can build events from
 * stored rows using TimeStamp and Location column adapters. Gson fills the same package-private
 * fields from JSON, with the JSON key "performance" mapped onto the list. The helpers pick the
 * headliner by billing, falling back to support, and build display strings for the location.
 * buildUri produces a share link tagged with campaign query parameters.
 */
package com.welletec.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Event implements EventModel {

    // The venue id column is not mapped onto the event here.
    public static final EventModel.Factory<Event> FACTORY = new EventModel.Factory<>(
            (id, displayName, type, status, start, end, popularity, uri, ageRestriction, venueId, location) -> {
                // Events built by this lambda leave performances and venue null, so helpers that
                // walk performances need them set separately.
                Event event = new Event();
                event.setId(id);
                event.setDisplayName(displayName);
                event.setType(type);
                event.setStatus(status);
                event.setStart(start);
                event.setEnd(end);
                event.setPopularity(popularity);
                event.setUri(uri);
                event.setAgeRestriction(ageRestriction);
                event.setLocation(location);
                return event;
            },
            TimeStamp.COLUMN_ADAPTER,
            TimeStamp.COLUMN_ADAPTER,
            Location.COLUMN_ADAPTER);

    /**
     * These are compared with equals against type in getName and isEventLiveStream. The match is
     * exact and case-sensitive.
     */
    public static final String TYPE_CONCERT = "Concert";
    public static final String TYPE_FESTIVAL = "Festival";
    public static final String TYPE_LIVE_STREAM = "LiveStreamConcert";

    public static final String STATUS_OK = "ok";
    public static final String STATUS_CANCELED = "cancelled";
    public static final String STATUS_POSTPONED = "postponed";

    String displayName;
    Location location;
    /**
     * Gson maps the JSON key "performance" onto this list field.
     */
    @SerializedName("performance")
    List<Performance> performances;
    String ageRestriction;
    String type;
    String status;
    String uri;
    TimeStamp start;
    TimeStamp end;
    String id;
    Float popularity;
    Venue venue;

    @Override
    public String displayName() {
        return this.displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String type() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String status() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public TimeStamp start() {
        return this.start;
    }
    public void setStart(TimeStamp start) {
        this.start = start;
    }

    @Override
    public TimeStamp _end() {
        return this.end;
    }

    public TimeStamp end() {
        return this.end;
    }
    public void setEnd(TimeStamp end) {
        this.end = end;
    }

    @Override
    public Float popularity() {
        return this.popularity;
    }
    public void setPopularity(Float popularity) {
        this.popularity = popularity;
    }

    @Override
    public String uri() {
        return this.uri;
    }
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String _id() {
        return this.id;
    }

    public String id() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String ageRestriction() {
        return this.ageRestriction;
    }
    public void setAgeRestriction(String ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public List<Performance> performances() {
        return this.performances;
    }
    public void setPerformances(List<Performance> performances) {
        this.performances = performances;
    }

    /**
     * This reads through venue, and returns null when no venue is set.
     */
    @Override
    public String venueId() {
        return this.venue == null ? null : this.venue.id();
    }

    public Venue venue() {
        return this.venue;
    }
    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    public Location location() {
        return this.location;
    }
    public void setLocation(Location location) {
        this.location = location;
    }

    public String getDisplayLocation() {
        // A live stream returns "Live stream" without looking at the venue or the location.
        if (isEventLiveStream()) {
            return "Live stream";
        } else
        if (venue() == null || venue().id() == null) {
            return location().city();
        }
        // Locale.ROOT keeps the formatting independent of the device locale. For example, venue
        // "Hall" and city "Paris" give "Hall, Paris".
        return String.format(Locale.ROOT, "%s, %s", venue().displayName(), location().city());
    }

    public String getName() {
        // Only Concert and LiveStreamConcert types name the event after a performer. Festival and
        // any other type return displayName.
        if (!TYPE_CONCERT.equals(this.type) && !TYPE_LIVE_STREAM.equals(this.type)) {
            return this.displayName();
        }
        // The first "headline" performance wins. If there is none, the first "support" one is
        // used, and null is returned when neither exists.
        Performance headliner = getFirstPerformance("headline");
        if (headliner == null) headliner = getFirstPerformance("support");
        return headliner == null ? null : headliner.displayName();
    }

    public String getArtistId() {
        Performance headliner = getFirstPerformance("headline");
        if (headliner == null) headliner = getFirstPerformance("support");
        // This uses the same headline-then-support choice as getName but returns the chosen
        // performance's artist id.
        return headliner == null ? null : headliner.artist().id();
    }

    public List<String> getLineUp() {
        List<String> lineup = new ArrayList<>();
        // It adds one artist name per performance, in list order, whatever the billing.
        for (Performance performance: this.performances() ) {
            lineup.add(performance.artist().displayName());
        }

        return lineup;
    }

    /**
     * It returns the first performance in list order whose billing equals the argument exactly. A
     * performance with a null billing simply does not match.
     */
    Performance getFirstPerformance(final String billing) {
        for (Performance performance : performances) {
            if (billing.equals(performance.billing())) return performance;
        }
        return null;
    }

    /**
     * The link uses https and an events path with the id, then adds the source, medium and
     * campaign values as utm_ query parameters. Uri.Builder encodes those values.
     */
    public Uri buildUri(String source, String medium, String campaign) {
        return new Uri.Builder()
                .scheme("https")
                .authority("www.welletec.com")
                .appendPath("events")
                .appendPath(id)
                .appendQueryParameter("utm_source", source)
                .appendQueryParameter("utm_medium", medium)
                .appendQueryParameter("utm_campaign", campaign)
                .build();
    }

    /**
     * This is like getDisplayLocation without the live-stream branch. When a venue with an id
     * exists, it returns the venue name alone, without the city.
     */
    public String getRecommendationDisplayLocation() {
        if (venue() == null || venue().id() == null) {
            return location().city();
        }
        return venue().displayName();
    }

    public List<String> getHeadlinerArtistIds() {
        List<String> headline = new ArrayList<>();

        // It collects the artistId of every "headline" performance in list order. The result is an
        // empty list when there are none.
        for (Performance performance: performances) {
            if ("headline".equals(performance.billing())) {
                headline.add(performance.artistId());
            }
        }

        return headline;
    }

    public Boolean isEventLiveStream() {
        // The return type is boxed, but the value is never null because equals returns a primitive
        // boolean.
        return TYPE_LIVE_STREAM.equals(this.type);
    }

    /**
     * Both annotations have SOURCE retention and no members, so they are dropped at compile time
     * and have no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}
}
