package com.welletec.repository;

import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.welletec.model.ActivityFeedResults;
import com.welletec.model.ArtistList;
import com.welletec.model.ArtistsResults;
import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.CuratedArtist;
import com.welletec.model.Event;
import com.welletec.model.EventsResults;
import com.welletec.model.ImportResults;
import com.welletec.model.LiveStreamConcertsResults;
import com.welletec.model.MetroArea;
import com.welletec.model.MetroAreaResults;
import com.welletec.model.PagedResults;
import com.welletec.model.RecommendedArtistEventsResults;
import com.welletec.model.RecommendedArtistsResults;
import com.welletec.model.RecommendedEventsResults;
import com.welletec.model.TasteResults;
import com.welletec.model.TopPicksResults;
import com.welletec.model.TrackingResults;
import com.welletec.model.TrendingInXEventsResults;
import com.welletec.model.User;
import com.welletec.model.UserResults;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.AssetsClient;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.contentresolver.TasteContentResolverClient;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.UserRepositoryClient;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.utils.HttpCacheCleaner;
import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Func1;

/**
 * Combines network calls with local side effects. Each write keeps the HTTP cache and the refresh
 * flags in step with the change, and keeps analytics identities in step with the stored user id.
 */
public class UserRepository {

    /**
     * The user id that stands for the user the OAuth token belongs to.
     */
    public static final String ME = ":me";

    private final UserRepositoryClient client;
    private final HttpCacheCleaner httpCacheCleaner;
    private final RefreshViewFlagHolder refreshViewFlagHolder;
    private final ApiParamsInjector apiParamsInjector;
    private final TasteContentResolverClient tasteContentResolverClient;
    private final UUIDClient uuidClient;
    private final MixpanelClient mixpanelClient;
    private final SharedPreferencesClient sharedPreferencesClient;
    private final AssetsClient assetsClient;
    private final EventDatabaseClient eventDatabaseClient;
    private final FirebaseAnalyticsClient firebaseAnalyticsClient;

    public UserRepository(
            UserRepositoryClient client,
            HttpCacheCleaner httpCacheCleaner,
            RefreshViewFlagHolder refreshViewFlagHolder,
            ApiParamsInjector apiParamsInjector,
            TasteContentResolverClient tasteContentResolverClient,
            UUIDClient uuidClient,
            MixpanelClient mixpanelClient,
            SharedPreferencesClient sharedPreferencesClient,
            AssetsClient assetsClient,
            EventDatabaseClient eventDatabaseClient,
            FirebaseAnalyticsClient firebaseAnalyticsClient
            ) {
        this.client = client;
        this.httpCacheCleaner = httpCacheCleaner;
        this.refreshViewFlagHolder = refreshViewFlagHolder;
        this.apiParamsInjector = apiParamsInjector;
        this.tasteContentResolverClient = tasteContentResolverClient;
        this.uuidClient = uuidClient;
        this.mixpanelClient = mixpanelClient;
        this.sharedPreferencesClient = sharedPreferencesClient;
        this.assetsClient = assetsClient;
        this.eventDatabaseClient = eventDatabaseClient;
        this.firebaseAnalyticsClient = firebaseAnalyticsClient;
    }

    public Observable<PagedResults<LiveStreamConcertsResults>> getLiveStreamConcerts(String userId) {
        return client.getLiveStreamConcerts(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<TopPicksResults>> getTopPicks(String userId) {
        return client.getTopPicks(userId, apiParamsInjector.getOauthParams());
    }

    /**
     * page is passed through unchanged to the tracked-artists request.
     */
    public Observable<PagedResults<ArtistsResults>> getTrackedArtists(String userId, int page) {
        return client.getTrackedArtists(userId, page, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<EventsResults>> getRecentlyAddedEvents(String userId) {
        return client.getRecentlyAddedEvents(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<CalendarEntriesResults>> getTrackedArtistCalendar(
            String userId, int page) {
        // "tracked_artist" selects the calendar of tracked artists. getAttendanceCalendar uses
        // "attendance" instead.
        return client.getCalendar(userId, "tracked_artist", null, page, apiParamsInjector.getOauthParams())
                .doOnNext(calendarResults -> {
                    // Events from each page are written to the local database as a side effect
                    // before subscribers see the page. A null entry list skips the write but still
                    // emits the page.
                    CalendarEntriesResults calendarEntries = calendarResults.resultsPage().results();
                    if (calendarEntries.calendarEntries() != null) {
                        eventDatabaseClient.saveEventsFromCalendarEntries(calendarEntries.calendarEntries());
                    }
                });
    }

    public Observable<PagedResults<ActivityFeedResults>> getActivityFeed(String userId) {
        return client.getActivityFeed(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<Void> setActivityFeedLastSeen(Long itemId, String userId){
        return client.setActivityFeedLastSeen(itemId, userId, apiParamsInjector.getOauthParams());
    }

    public long getStoredActivityFeedLastSeen(){
        return sharedPreferencesClient.getLastViewedFeedItemId();
    }

    public boolean storeActivityFeedLastSeen(long itemId){
       return sharedPreferencesClient.setLastViewedFeedItemId(itemId);
    }

    public Observable<PagedResults<CalendarEntriesResults>> getAttendanceCalendar(String userId, int page) {
        return client.getCalendar(userId, "attendance", null, page, apiParamsInjector.getOauthParams())
                .doOnNext(calendarResults -> {
                    // Same local caching as the tracked-artist calendar, but for the "attendance"
                    // calendar.
                    CalendarEntriesResults calendarEntries = calendarResults.resultsPage().results();
                    if (calendarEntries.calendarEntries() != null) {
                        eventDatabaseClient.saveEventsFromCalendarEntries(calendarEntries.calendarEntries());
                    }
                });
    }

    public Observable<PagedResults<TrackingResults>> getIsTrackingArtist(String userId, String artistId) {
        return client.getIsTrackingArtist(userId, artistId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<TrackingResults>> trackArtist(String userId, String artistIds) {
        // The cache eviction and refresh flags run only when the request completes. A failed
        // request leaves cached responses and views untouched.
        return client.updateArtistTracking(userId, artistIds, null, apiParamsInjector.getOauthParams()).doOnCompleted(() -> {
            List<String> urlsToEvict = new ArrayList<>();
            urlsToEvict.add(".*/users/.*/artists/tracked.json.*");
            urlsToEvict.add(".*/users/.*/calendar.json.*");
            urlsToEvict.add(".*/users/.*/activity_feed.json.*");
            urlsToEvict.add(".*/users/.*/recommendations/artists.json.*");
            urlsToEvict.add(".*/users/.*/discovery/recommended_events_by_artist.json.*");
            // Eviction is per artist id, so artistIds must be the same comma-separated list the
            // server received. An empty string still adds one pattern with an empty id.
            for (String artistId : artistIds.split(",")) {
                urlsToEvict.add(".*/users/.*/trackings/artist:" + artistId + ".json.*");
            }
            httpCacheCleaner.evict(urlsToEvict.toArray(new String[urlsToEvict.size()]));

            // These flags tell the affected screens to reload, since their cached responses were
            // just evicted.
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<PagedResults<TrackingResults>> untrackArtist(String userId,
            String... artistIds) {
        // With no ids the server gets an empty string and no per-artist pattern is added. Only the
        // shared list patterns are evicted.
        String artistIdsAsCommaSeparatedString = TextUtils.join(",", artistIds);
        return client.updateArtistTracking(userId, artistIdsAsCommaSeparatedString, "delete",
                apiParamsInjector.getOauthParams()).doOnCompleted(() -> {
            List<String> urlsToEvict = new ArrayList<>();
            urlsToEvict.add(".*/users/.*/artists/tracked.json.*");
            urlsToEvict.add(".*/users/.*/calendar.json.*");
            urlsToEvict.add(".*/users/.*/activity_feed.json.*");
            urlsToEvict.add(".*/users/.*/recommendations/artists.json.*");
            urlsToEvict.add(".*/users/.*/discovery/recommended_events_by_artist.json.*");
            for (String artistId : artistIds) {
                urlsToEvict.add(
                        ".*/users/.*/trackings/artist:" + artistId + ".json.*");
            }
            httpCacheCleaner.evict(urlsToEvict.toArray(new String[urlsToEvict.size()]));
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<PagedResults<TrackingResults>> getEventAttendance(String userId, String eventId) {
        return client.getEventAttendance(userId, eventId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<TrackingResults>> updateAttendance(String userId, String eventId, String attendance) {
        // The null argument is the action that deleteAttendance sets to "delete". Passing null
        // here means an attendance update, not a removal.
        return client.updateAttendance(userId, eventId, null, attendance, apiParamsInjector.getOauthParams()).doOnCompleted(() -> {
            // Only the tracking entry for this event is evicted. The other patterns cover every
            // user's lists.
            httpCacheCleaner.evict(".*/users/.*/activity_feed.json.*",
                    ".*/users/.*/calendar.json.*",
                    ".*/users/.*/trackings/event:" + eventId + ".json.*",
                    ".*/users/.*/discovery/recommended_events_by_artist.json.*");
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<PagedResults<TrackingResults>> deleteAttendance(String userId, String eventId) {
        // Deletion reuses the update call with the "delete" action and an empty attendance value.
        // Eviction and refresh flags match updateAttendance.
        return client.updateAttendance(userId, eventId, "delete", "", apiParamsInjector.getOauthParams()).doOnCompleted(() -> {
            httpCacheCleaner.evict(".*/users/.*/activity_feed.json.*",
                    ".*/users/.*/calendar.json.*",
                    ".*/users/.*/trackings/event:" + eventId + ".json.*",
                    ".*/users/.*/discovery/recommended_events_by_artist.json.*");
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<PagedResults> registerForPush(final String userId, final String pushToken) {
        // The push registration needs the device UUID, so it is chained after getOrCreateUUID.
        return uuidClient.getOrCreateUUID().flatMap(new Func1<String, Observable<PagedResults>>() {
            @Override
            public Observable<PagedResults> call(String clientId) {
                return client.registerForPush(userId, clientId, pushToken, apiParamsInjector.getOauthParams()).compose(RxUtils.<PagedResults>applySchedulers());
            }
        });
    }

    public Observable<PagedResults> reportAndStoreDeviceVersion(String userId) {
        return uuidClient.getOrCreateUUID().flatMap(new Func1<String, Observable<PagedResults>>() {
            @Override public Observable<PagedResults> call(String clientId) {
                return client.reportDeviceVersion(userId, clientId, getAppVersion(), getOsVersion(), apiParamsInjector.getOauthParams()).compose(RxUtils.applySchedulers());
            }
        }).doOnNext(pagedResults -> sharedPreferencesClient.setAppOsVersion(getAppOsVersion()));
    }

    public Observable<PagedResults<TasteResults>> trackArtistsFromLibrary(final String userId) {
        // zip waits for both the device UUID and the imported tastes before building one
        // ArtistList. captureTime is in whole seconds, so 12,345 ms becomes 12 through integer
        // division.
        return Observable.zip(uuidClient.getOrCreateUUID(), tasteContentResolverClient.importTastes(), (uuid, contentResolverProviders) -> new ArtistList.Builder().captureTime(System.currentTimeMillis()/1000).clientOs("android-" + getOsVersion()).clientPlatform(android.os.Build.MANUFACTURER + " " + Build.MODEL).clientId(uuid).providers(contentResolverProviders).build())
                .concatMap(new Func1<ArtistList, Observable<PagedResults<TasteResults>>>() {
            @Override public Observable<PagedResults<TasteResults>> call(ArtistList artistList) {
                return client.postArtistTrackings(userId, artistList, apiParamsInjector.getOauthParams()).compose(RxUtils.<PagedResults<TasteResults>>applySchedulers());
            }
        }).doOnCompleted(() -> {
            // A library import can change tracked artists and attendance, so both sets of screens
            // are flagged.
            httpCacheCleaner.evict(
                    ".*/users/.*/artists/tracked.json.*",
                    ".*/users/.*/calendar.json.*",
                    ".*/users/.*/activity_feed.json.*",
                    ".*/users/.*/discovery/recommended_events_by_artist.json.*");
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<PagedResults> trackLocation(final String userId, String metroAreaId, boolean shouldTrack) {
        // Unlike the artist calls, the eviction here runs in doOnNext. It happens for every
        // emitted result, before completion.
        return client.trackLocation(userId, metroAreaId, shouldTrack, apiParamsInjector.getOauthParams())
                .doOnNext(pagedResults -> {
                    // Location changes also affect trending concerts, which the artist calls do
                    // not evict.
                    httpCacheCleaner.evict(
                            ".*/users/.*/metro_areas/tracked.json.*",
                            ".*/users/.*/calendar.json.*",
                            ".*/users/.*/activity_feed.json.*",
                            ".*/users/.*/discovery/recommended_events_by_artist.json.*",
                            ".*/users/.*/discovery/trending_concerts.json.*"
                    );
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);

                    // Only tracking is reported to Mixpanel here. untrackLocation makes no
                    // matching Mixpanel call.
                    mixpanelClient.addTrackedMetroAreas(metroAreaId);
                });
    }

    public Observable<PagedResults> untrackLocation(final String userId, String metroAreaId) {
        return client.untrackLocation(userId, metroAreaId, apiParamsInjector.getOauthParams())
                .doOnNext(pagedResults -> {
                    httpCacheCleaner.evict(
                            ".*/users/.*/metro_areas/tracked.json.*",
                            ".*/users/.*/calendar.json.*",
                            ".*/users/.*/activity_feed.json.*",
                            ".*/users/.*/discovery/recommended_events_by_artist.json.*",
                            ".*/users/.*/discovery/trending_concerts.json.*"
                    );
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE);
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<PagedResults<MetroAreaResults>> getTrackedLocations(String userId, int page) {
        // Requests pages of 100 metro areas.
        return client.getTrackedMetroAreas(userId, page, 100, apiParamsInjector.getOauthParams())
                .doOnNext(metroAreaList -> {
                    List<MetroArea> metroAreas = metroAreaList.resultsPage().results().metroAreas();
                    int metroSize;
                    if (metroAreas != null) {
                        String[] metroAreaIds = new String[metroAreas.size()];
                        metroSize = metroAreas.size();
                        for (int index = 0; index < metroSize; index++) {
                            metroAreaIds[index] = metroAreas.get(index).id();
                        }
                        mixpanelClient.setTrackedMetroAreas(metroAreaIds);
                    } else {
                        // A null list counts as tracking no UK metro area.
                        mixpanelClient.setHasUkMetroArea(false);
                    }
                    // This is read only after setTrackedMetroAreas or setHasUkMetroArea has run.
                    // That order makes the stored flag reflect the list just received. Only the
                    // ids of the current page, at most 100, are passed on.
                    boolean hasUkMetroArea = mixpanelClient.ukTracker().isEnabled();
                    sharedPreferencesClient.setIsUserTrackingUkMetroArea(hasUkMetroArea);
                });
    }

    public boolean hasCheckedUserTrackingUkMetroArea(){
        return sharedPreferencesClient.hasUserTrackingUkMetroArea();
    }

    public Observable<PagedResults<ImportResults>> spotifyImport(final String userId, final String accessToken, final String refreshToken) {
        return uuidClient.getOrCreateUUID().flatMap(new Func1<String, Observable<PagedResults<ImportResults>>>() {
            @Override public Observable<PagedResults<ImportResults>> call(String uuid) {
                // The Spotify keys are put into the map returned by getOauthParams, so that map
                // must accept puts. The UUID is needed first, which is why the request is built
                // inside flatMap.
                Map<String, String> params = apiParamsInjector.getOauthParams();
                params.put("client_id", uuid);
                params.put("client_os", "android-" + getOsVersion());
                params.put("client_platform", android.os.Build.MANUFACTURER + " " + Build.MODEL);
                params.put("service_id", accessToken);
                params.put("refresh_token", refreshToken);
                params.put("service_type", "spotify");
                return client.spotifyImport(userId, params).compose(RxUtils.<PagedResults<ImportResults>>applySchedulers());
            }
        }).doOnCompleted(() -> {
            // Eviction happens only after the import stream completes. An error leaves the cache
            // untouched.
            httpCacheCleaner.evict(
                    ".*/users/.*/artists/tracked.json.*",
                    ".*/users/.*/calendar.json.*",
                    ".*/users/.*/activity_feed.json.*",
                    ".*/users/.*/discovery/recommended_events_by_artist.json.*");
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE);
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY);
        });
    }

    public Observable<Boolean> removeUserId(){
        // fromCallable defers every reset until subscription. The result reflects only the
        // preferences removal, not the other resets.
        return Observable.fromCallable(() -> {
            boolean isRemoveSuccess = sharedPreferencesClient.removeUserId();
            Crashlytics.setUserIdentifier(null);
            Crashlytics.setUserName(null);
            // Mixpanel is given "0" rather than null, unlike Crashlytics and Firebase.
            mixpanelClient.setUserId("0");
            firebaseAnalyticsClient.setUserId(null);
            return isRemoveSuccess;
        });
    }

    public String getUserId(){
        return sharedPreferencesClient.getUserId();
    }

    public Observable<PagedResults<UserResults>> setUserDetails() {
        return client.getUserDetails(apiParamsInjector.getOauthParams())
                .doOnNext(results -> {
                    User user = results.resultsPage().results().user();
                    // A missing user or empty id skips every update. The previously stored id and
                    // analytics identities are then kept.
                    if (user != null && !TextUtils.isEmpty(user.id())) {
                        sharedPreferencesClient.setUserId(user.id());
                        Crashlytics.setUserIdentifier(user.id());
                        Crashlytics.setUserName(user.id());
                        mixpanelClient.setUserId(user.id());
                        firebaseAnalyticsClient.setUserId(user.id());
                    }
                });
    }

    public Observable<List<CuratedArtist>> getCuratedArtists() {
        // The TypeToken keeps the generic element type so the asset is read as a List of
        // CuratedArtist.
        Type listType = new TypeToken<List<CuratedArtist>>() {}.getType();
        return assetsClient.open(listType, "curated-artists-list.json");
    }

    public Observable<PagedResults<RecommendedArtistsResults>> getRecommendedArtists(
            String userId
    ) {
        return client.getRecommendedArtists(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<RecommendedArtistsResults>> getShuffledRecommendedArtists(String userId) {
        return client.getRecommendedArtists(userId, apiParamsInjector.getOauthParams())
                .map(pagedResults -> {
                    RecommendedArtistsResults recommendedArtistsResults = pagedResults.resultsPage().results();
                    if (recommendedArtistsResults.recommendations() != null) {
                        // Shuffles the response's own list in place, so the same PagedResults
                        // object is emitted reordered.
                        Collections.shuffle(recommendedArtistsResults.recommendations());
                    }
                    return pagedResults;
                });
    }

    public Observable<PagedResults<RecommendedEventsResults>> getRecommendedEvents(
            String userId, Event event) {
        // Headliner artist ids are sent comma-joined, alongside the event id as a string.
        return client.getBulkEventRecommendations(userId, TextUtils.join(",", event.getHeadlinerArtistIds()),
                String.valueOf(event.id()), apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<RecommendedArtistEventsResults>> getArtistRecommendedEvents(
            String userId) {
        return client.getArtistRecommendedEvents(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<RecommendedEventsResults>> getRecommendedEvents(
            String userId) {
        return client.getRecommendedEvents(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<PagedResults<TrendingInXEventsResults>> getTrendingEvents(String userId) {
        return client.getTrendingEvents(userId, apiParamsInjector.getOauthParams());
    }

    public Observable<String> setupMixpanelUUID() {
        // The same device UUID used for push and imports becomes the Mixpanel device identifier.
        return uuidClient.getOrCreateUUID()
                .doOnNext(mixpanelClient::setDeviceIdentifier);
    }

    public void setHasPushToken(boolean hasToken) {
        mixpanelClient.setHasDeviceToken(hasToken);
    }

    public boolean shouldShowRateDialog(int launchTimesThreshold, int remindInterval) {
        // Agreement is checked first; when it is false, the launch count and remind time are never
        // read. Otherwise either threshold alone is enough.
        return sharedPreferencesClient.getIsAgreeShowDialog() && (isOverLaunchTimes(launchTimesThreshold)
                || isOverRemindDate(remindInterval));
    }

    boolean isOverLaunchTimes(int launchTimesThreshold) {
        // The threshold counts as reached when equal, e.g. 5 launches with threshold 5.
        return sharedPreferencesClient.getLaunchTimes() >= launchTimesThreshold;
    }

    // remindInterval is given in days
    boolean isOverRemindDate(long remindInterval) {
        // remindInterval is a long, so the day-to-millisecond product is computed in long
        // arithmetic even when an int is passed. For 3 days the threshold is 3 * 24 * 60 * 60 *
        // 1000 = 259,200,000 ms. The stored value is the time setRemindInterval() last recorded.
        return System.currentTimeMillis() - sharedPreferencesClient.getRemindInterval() >= remindInterval * 24 * 60 * 60 * 1000;
    }

    public void setAgreeShowDialog(boolean isEnabled) {
        sharedPreferencesClient.setAgreeShowDialog(isEnabled);
    }

    public int getLaunchTimes() {
        return sharedPreferencesClient.getLaunchTimes();
    }

    public void setLaunchTimes(int launchTimes) {
        sharedPreferencesClient.setLaunchTimes(launchTimes);
    }

    public void setRemindInterval() {
        // Records now as the start of the reminder interval that isOverRemindDate measures from.
        sharedPreferencesClient.setRemindInterval(System.currentTimeMillis());
    }

    private String getAppVersion() {
        return String.format(Locale.ROOT, "%s (%d)", "3.18", 245);
    }

    private String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppOsVersion() {
        String appVersion = getAppVersion();
        String osVersion = getOsVersion();
        // Builds the string that reportAndStoreDeviceVersion stores and getStoredAppVersionCode
        // parses back. With OS release "9" this gives "3.18 (245)||||9". Changing the "%s (%d)"
        // shape in getAppVersion breaks that parsing.
        return String.format(Locale.ROOT, "%s||||%s", appVersion, osVersion);
    }

    public String getStoredAppOsVersion() {
        return sharedPreferencesClient.getAppOsVersion();
    }

    /**
     * Returns 0 when nothing has been stored yet or the stored string has no parenthesised part.
     * The lazy group takes the first pair of parentheses, so "3.18 (245)||||9" yields 245.
     */
    public int getStoredAppVersionCode() {
        int lastReportedVersionCode = 0;
        String lastReportedVersion = getStoredAppOsVersion();
        if (lastReportedVersion != null) {
            // The version code is the value in parentheses of the stored app version
            Pattern pattern = Pattern.compile("\\((.*?)\\)");
            Matcher matcher = pattern.matcher(lastReportedVersion);

            if (matcher.find()) {
                try {
                    lastReportedVersionCode = Integer.parseInt(matcher.group(1));
                } catch (IllegalStateException e) {
                    L.e("No valid lastReportedVersionCode found");
                }
            }
        }
        return lastReportedVersionCode;
    }

    public boolean hasDismissedArtistTutorial() {
        return sharedPreferencesClient.hasDismissedArtistTutorial();
    }

    public void setArtistTutorialDismissedAsync() {
        sharedPreferencesClient.setArtistTutorialDismissedAsync();
    }

    public void setArtistTutorialDismissed() {
        sharedPreferencesClient.setArtistTutorialDismissed();
    }

    public void setDiscoveryEducationCardDismissedAsync() {
        sharedPreferencesClient.setDiscoveryEducationCardDismissedAsync();
    }

    public boolean hasDismissedDiscoveryEducationCard() {
        return sharedPreferencesClient.hasDismissedDiscoveryEducationCard();
    }
}
