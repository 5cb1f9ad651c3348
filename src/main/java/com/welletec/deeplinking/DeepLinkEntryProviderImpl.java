/*
 * Builds the list of URL patterns the app accepts as deep links, each paired with an IntentCreator
 * that makes the Intent for the screen it opens. getEntries adds the custom-scheme activity_feed
 * and events patterns directly, and expands each host-based pattern through addAllSchemeVariants
 * into http and https forms for every listed subdomain. DeepLinkRegistry keeps the returned list
 * and returns the first entry whose matches succeeds, so the order of additions decides which
 * pattern wins when several could match. Each IntentCreator calls either MainActivity.buildIntent
 * with a tab or EntityLoaderActivity.buildIntent with an entity type.
 */
package com.welletec.deeplinking;

import android.content.Context;
import android.content.Intent;

import com.welletec.activity.EntityLoaderActivity;
import com.welletec.activity.MainActivity;
import com.welletec.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the list of deep link entries for the app.
 */
public final class DeepLinkEntryProviderImpl implements DeepLinkEntryProvider {

    @Override
    public List<DeepLinkEntry> getEntries() {
        // A new list is built on every call; the registry keeps the one it receives at
        // construction.
        final List<DeepLinkEntry> entries = new ArrayList<>();

        // This uri has no host, so it is registered directly instead of through the scheme variants
        final IntentCreator notificationsIntent = new NotificationsIntent();
        entries.add(new DeepLinkEntry("welletec://activity_feed", notificationsIntent));

        final IntentCreator mainIntent = new MainIntent();
        addAllSchemeVariants(entries, "welletec.com/", mainIntent, "", "www");


        // The creator holds no fields, so one instance is shared by all four event-style pattern
        // groups below.
        final IntentCreator eventDetailIntent = new EventDetailIntent();
        // Required for when opening welletec://events/1231

        entries.add(new DeepLinkEntry("welletec://events/{entity_id}", eventDetailIntent));
        // Three subdomains give six entries, which follow the custom-scheme entry above.
        addAllSchemeVariants(entries, "welletec.com/events/{entity_id}", eventDetailIntent,
                "", "www", "tickets");

        // This pattern has two placeholders but opens the same event screen as the events and
        // concerts paths.
        addAllSchemeVariants(entries, "welletec.com/festivals/{festival_series_id}/id/{entity_id}",
                eventDetailIntent, "", "www");

        addAllSchemeVariants(entries, "welletec.com/concerts/{entity_id}",
                eventDetailIntent, "", "www");

        final IntentCreator artistDetailIntent = new ArtistDetailIntent();
        addAllSchemeVariants(entries, "welletec.com/artists/{entity_id}",
                artistDetailIntent, "", "www");

        final IntentCreator trackedArtistsIntent = new TrackedArtistsIntent();
        addAllSchemeVariants(entries, "welletec.com/tracker/artists",
                trackedArtistsIntent, "", "www");

        final IntentCreator calendarIntent = new CalendarIntent();
        addAllSchemeVariants(entries, "welletec.com/calendar",
                calendarIntent, "", "www");

        return entries;
    }

    /**
     * For each subdomain, in the order given, the http entry is added before the https one; with
     * no subdomains, nothing is added.
     */
    private void addAllSchemeVariants(List<DeepLinkEntry> entries, String path,
                                      IntentCreator intentCreator, String... subdomains) {
        for (String subdomain : subdomains) {
            entries.add(new DeepLinkEntry(UrlUtils.createUrl("http", subdomain, path), intentCreator));
            entries.add(new DeepLinkEntry(UrlUtils.createUrl("https", subdomain, path), intentCreator));
        }
    }

    /**
     * Opens MainActivity on its NOTIFICATIONS tab, used for the activity_feed link.
     */
    static class NotificationsIntent implements IntentCreator {

        @Override
        public Intent createIntent(final Context context) {
            return MainActivity.buildIntent(context, MainActivity.Tab.NOTIFICATIONS);
        }

    }

    static class MainIntent implements IntentCreator {

        @Override
        public Intent createIntent(final Context context) {
            return MainActivity.buildIntent(context);
        }

    }

    /**
     * Opens EntityLoaderActivity for an EVENT; the creator receives only a Context.
     */
    static class EventDetailIntent implements IntentCreator {

        @Override
        public Intent createIntent(final Context context) {
            return EntityLoaderActivity.buildIntent(context, EntityLoaderActivity.EntityType.EVENT);
        }

    }

    static class ArtistDetailIntent implements IntentCreator {

        @Override
        public Intent createIntent(final Context context) {
            return EntityLoaderActivity.buildIntent(context, EntityLoaderActivity.EntityType.ARTIST);
        }

    }

    static class TrackedArtistsIntent implements IntentCreator {

        @Override
        public Intent createIntent(final Context context) {
            return MainActivity.buildIntent(context, MainActivity.Tab.TRACKED_ARTISTS);
        }

    }

    /**
     * The calendar path opens MainActivity on its CONCERTS tab.
     */
    static class CalendarIntent implements IntentCreator {

        @Override
        public Intent createIntent(final Context context) {
            return MainActivity.buildIntent(context, MainActivity.Tab.CONCERTS);
        }

    }

}
