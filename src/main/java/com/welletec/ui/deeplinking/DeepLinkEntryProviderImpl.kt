package com.welletec.ui.deeplinking

import android.content.Context
import android.content.Intent

import com.welletec.R
import com.welletec.ui.Track20ArtistsActivity
import com.welletec.ui.activityfeed.ActivityFeedActivity
import com.welletec.ui.entityloader.EntityLoaderActivity
import com.welletec.ui.main.MainActivity
import com.welletec.ui.webview.WebViewActivity
import com.welletec.utils.UrlUtils

class DeepLinkEntryProviderImpl : DeepLinkEntryProvider {

    /**
     * PATH_EVENT, PATH_ARTIST and URI_WELLETEC_NOTIFICATIONS are the only non-private constants,
     * so only they are readable outside this class.
     */
    companion object {
        private val PATH_MAIN: String
        private val PATH_EVENT_NEW: String
        val PATH_EVENT: String
        private val PATH_FESTIVAL: String
        private val PATH_CONCERT: String
        val PATH_ARTIST: String
        private val PATH_TRACKED_ARTIST: String
        private val PATH_CALENDAR: String
        private val PATH_ATTENDANCES: String
        private val PATH_SHARE_APP: String
        private val PATH_LIVE_STREAM_CONCERTS: String
        private val PATH_SPOTIFY_TASTE_IMPORT: String

        private val URI_WELLETEC_EVENT: String
        val URI_WELLETEC_NOTIFICATIONS: String
        private val URI_ARTIST_RECOMMENDATIONS: String
        private val URI_SHARE_APP: String

        init {
            // Paths carry no scheme or subdomain; addAllSchemeVariants supplies both. Braced
            // segments such as {entity_id} stay in the strings as written.
            PATH_MAIN = "welletec.com/"
            PATH_EVENT_NEW = "welletec.com/events/new"
            PATH_EVENT = "welletec.com/events/{entity_id}"
            PATH_FESTIVAL = "welletec.com/festivals/{festival_series_id}/id/{entity_id}"
            PATH_CONCERT = "welletec.com/concerts/{entity_id}"
            PATH_ARTIST = "welletec.com/artists/{entity_id}"
            PATH_TRACKED_ARTIST = "welletec.com/tracker/artists"
            PATH_CALENDAR = "welletec.com/calendar"
            PATH_ATTENDANCES = "welletec.com/calendar/attendances"
            PATH_SHARE_APP = "welletec.com/share_app"
            PATH_LIVE_STREAM_CONCERTS = "welletec.com/live-stream-concerts"
            PATH_SPOTIFY_TASTE_IMPORT = "welletec.com/taste_import/spotify"

            URI_WELLETEC_EVENT = "welletec://events/{entity_id}"
            URI_WELLETEC_NOTIFICATIONS = "welletec://activity_feed"
            URI_ARTIST_RECOMMENDATIONS = "welletec://artist_recommendations"
            URI_SHARE_APP = "welletec://share_app"
        }
    }

    override fun getEntries(): List<DeepLinkEntry> {
        // Entries keep insertion order: 4 are added directly and 12 path expansions add 50 more,
        // 54 in total.
        val entries = ArrayList<DeepLinkEntry>()

        entries.add(DeepLinkEntry(URI_WELLETEC_NOTIFICATIONS, NotificationsIntent()))
        entries.add(DeepLinkEntry(URI_ARTIST_RECOMMENDATIONS, Track20Intent()))

        // Two subdomains times two schemes add four entries here.
        addAllSchemeVariants(entries, PATH_MAIN, MainIntent(), "", "www")
        addAllSchemeVariants(entries, PATH_EVENT_NEW, WebViewIntent(), "", "www")

        // One EventDetailIntent instance serves the custom event URI and the event, festival and
        // concert paths, so all of them open the event loader.
        val eventDetailIntent = EventDetailIntent()
        entries.add(DeepLinkEntry(URI_WELLETEC_EVENT, eventDetailIntent))
        // The extra tickets subdomain makes this the only path with six web entries.
        addAllSchemeVariants(entries, PATH_EVENT, eventDetailIntent, "", "www", "tickets")

        addAllSchemeVariants(entries, PATH_FESTIVAL, eventDetailIntent, "", "www")
        addAllSchemeVariants(entries, PATH_CONCERT, eventDetailIntent, "", "www")
        addAllSchemeVariants(entries, PATH_ARTIST, ArtistDetailIntent(), "", "www")
        addAllSchemeVariants(entries, PATH_TRACKED_ARTIST, TrackedArtistsIntent(), "", "www")
        // Calendar and live-stream-concerts links share one creator and open the same MainActivity
        // tab.
        val calendarIntent = CalendarIntent()
        addAllSchemeVariants(entries, PATH_CALENDAR, calendarIntent, "", "www")
        addAllSchemeVariants(entries, PATH_LIVE_STREAM_CONCERTS, calendarIntent, "", "www")
        addAllSchemeVariants(entries, PATH_ATTENDANCES, AttendancesIntent(), "", "www")
        val shareAppIntent = ShareAppIntent()
        // The share link opens a system chooser instead of an app screen.
        entries.add(DeepLinkEntry(URI_SHARE_APP, shareAppIntent))
        addAllSchemeVariants(entries, PATH_SHARE_APP, shareAppIntent, "", "www")
        addAllSchemeVariants(entries, PATH_SPOTIFY_TASTE_IMPORT, SpotifyTasteImportIntent(), "", "www")

        return entries
    }

    /**
     * Adds two entries per subdomain in the order given, http before https. An empty vararg adds
     * nothing.
     */
    private fun addAllSchemeVariants(entries: MutableList<DeepLinkEntry>, path: String,
                                     intentCreator: IntentCreator, vararg subdomains: String) {
        for (domain in subdomains) {
            entries.add(DeepLinkEntry(UrlUtils.createUrl("http", domain, path), intentCreator))
            entries.add(DeepLinkEntry(UrlUtils.createUrl("https", domain, path), intentCreator))
        }
    }

    private class MainIntent : IntentCreator {

        override fun createIntent(context: Context): Intent {
            return MainActivity.buildIntent(context)
        }
    }

    private class EventDetailIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            // The entity type tells the loader what to load; artist links pass ARTIST instead.
            return EntityLoaderActivity.buildDeepLinkIntent(context, EntityLoaderActivity.EntityType.EVENT)
        }
    }

    private class ArtistDetailIntent : IntentCreator {

        override fun createIntent(context: Context): Intent {
            return EntityLoaderActivity.buildDeepLinkIntent(context, EntityLoaderActivity.EntityType.ARTIST)
        }
    }

    private class WebViewIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            return WebViewActivity.buildDeepLinkIntent(context)
        }
    }

    private class CalendarIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            // Concerts tab
            return MainActivity.buildIntent(context, 0)
        }
    }

    private class AttendancesIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            // Plans tab
            return MainActivity.buildIntent(context, 1)
        }
    }

    private class TrackedArtistsIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            // Tracked artists tab
            return MainActivity.buildIntent(context, 2)
        }
    }

    private class NotificationsIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            // Built with the plain Intent constructor, so it carries no extras.
            return Intent(context, ActivityFeedActivity::class.java)
        }
    }

    private class Track20Intent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            return Track20ArtistsActivity.buildIntent(context)
        }
    }

    private class ShareAppIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            // A plain-text send intent carrying the share message, wrapped in a chooser titled
            // with the event share title string.
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_message))
            sendIntent.type = "text/plain"
            return Intent.createChooser(sendIntent, context.getText(R.string.fragment_event_share_title))
        }
    }

    /**
     * The MainActivity with the viewPager's first tab navigated to it, running the Spotify import action
     */
    private class SpotifyTasteImportIntent : IntentCreator {
        override fun createIntent(context: Context): Intent {
            return MainActivity.buildIntent(context, 0, 1)
        }
    }
}
