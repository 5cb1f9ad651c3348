/*
 * Declares the Retrofit calls for one user's account: profile details, calendar, artist, event and
 * metro-area trackings, device and push registration, the activity feed, and recommendation and
 * discovery lists. Every method but getUserDetails fills a {userId} path segment, and every method
 * but spotifyImport adds its parameters map to the query string. Every call that changes data is a
 * POST. Some of these send form fields, one sends a serialized body, and others put their values
 * in the query.
 */
package com.welletec.repository.source.network;

import com.welletec.model.ActivityFeedResults;
import com.welletec.model.ArtistList;
import com.welletec.model.ArtistsResults;
import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.EventsResults;
import com.welletec.model.ImportResults;
import com.welletec.model.LiveStreamConcertsResults;
import com.welletec.model.MetroAreaResults;
import com.welletec.model.PagedResults;
import com.welletec.model.RecommendedArtistEventsResults;
import com.welletec.model.RecommendedArtistsResults;
import com.welletec.model.RecommendedEventsResults;
import com.welletec.model.TasteResults;
import com.welletec.model.TopPicksResults;
import com.welletec.model.TrackingResults;
import com.welletec.model.TrendingInXEventsResults;
import com.welletec.model.UserResults;

import java.util.Map;

import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Fields declared in an interface are implicitly public static final, so PARAM_DATE_TIME_FORMATTER
 * is one shared constant. DateTimeFormatter is immutable, so the same instance serves every
 * thread.
 */
public interface UserRepositoryClient {

    /**
     * The Z pattern prints the offset without a colon, e.g. "T14:05:00+0100". A LocalDateTime has
     * no offset, so formatting one with this pattern throws.
     */
    DateTimeFormatter PARAM_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * ":me" is sent as written, because Retrofit substitutes only {braced} path segments.
     */
    @GET("users/:me.json")
    Observable<PagedResults<UserResults>> getUserDetails(@QueryMap Map<String, String> parameters);

    /**
     * reason, created_after and page are independent query values, and Retrofit drops any that is
     * null. createdAfter is a plain String, so the caller supplies it already formatted.
     */
    @GET("users/{userId}/calendar.json")
    Observable<PagedResults<CalendarEntriesResults>> getCalendar(
            @Path("userId") String userId, @Query("reason") String reason,
            @Query("created_after") String createdAfter, @Query("page") Integer page,
            @QueryMap Map<String, String> parameters);

    /**
     * Unlike getTrackedMetroAreas, this call takes page but no per_page, so a page size can only
     * be set through the parameters map.
     */
    @GET("users/{userId}/artists/tracked.json")
    Observable<PagedResults<ArtistsResults>> getTrackedArtists(
            @Path("userId") String userId, @Query("page") Integer page,
            @QueryMap Map<String, String> parameters);

    /**
     * The literal prefix joins the id, so eventId 42 gives "trackings/event:42.json".
     */
    @GET("users/{userId}/trackings/event:{eventId}.json")
    Observable<PagedResults<TrackingResults>> getEventAttendance(
            @Path("userId") String userId, @Path("eventId") String eventId,
            @QueryMap Map<String, String> parameters);

    /**
     * Mirrors getEventAttendance for artists, so artistId 7 gives "trackings/artist:7.json".
     * updateArtistTracking posts to this same path.
     */
    @GET("users/{userId}/trackings/artist:{artistId}.json")
    Observable<PagedResults<TrackingResults>> getIsTrackingArtist(
            @Path("userId") String userId, @Path("artistId") String artistId,
            @QueryMap Map<String, String> parameters);

    /**
     * Either page or perPage may be null, and Retrofit leaves a null one out of the query string.
     */
    @GET("users/{userId}/metro_areas/tracked.json")
    Observable<PagedResults<MetroAreaResults>> getTrackedMetroAreas(
            @Path("userId") String userId, @Query("page") Integer page,
            @Query("per_page") Integer perPage, @QueryMap Map<String, String> parameters);

    /**
     * The configured converter serializes the ArtistList into the request body.
     */
    @POST("users/{userId}/trackings/bulk.json")
    Observable<PagedResults<TasteResults>> postArtistTrackings(
            @Path("userId") String userId, @Body ArtistList providers,
            @QueryMap Map<String, String> parameters);

    /**
     * The parameters go into the form body, not into the query string.
     */
    @FormUrlEncoded
    @POST("users/{userId}/trackings/import.json")
    Observable<PagedResults<ImportResults>> spotifyImport(
            @Path("userId") String userId, @FieldMap Map<String, String> parameters);

    /**
     * app_version and os_version go into the form body, while the map goes into the query string.
     */
    @FormUrlEncoded
    @POST("users/{userId}/androids/{udid}.json")
    Observable<PagedResults> reportDeviceVersion(
            @Path("userId") String userId, @Path("udid") String udid,
            @Field("app_version") String appVersion, @Field("os_version") String osVersion,
            @QueryMap Map<String, String> parameters);

    /**
     * Same path as reportDeviceVersion, but with no body: registration_id goes in the query.
     */
    @POST("users/{userId}/androids/{udid}.json")
    Observable<PagedResults> registerForPush(
            @Path("userId") String userId, @Path("udid") String udid,
            @Query("registration_id") String registrationId,
            @QueryMap Map<String, String> parameters);

    /**
     * method goes in the query string and attendance goes in the form body.
     */
    @FormUrlEncoded
    @POST("users/{userId}/trackings/event:{eventId}.json")
    Observable<PagedResults<TrackingResults>> updateAttendance(
            @Path("userId") String userId, @Path("eventId") String eventId,
            @Query("method") String method, @Field("attendance") String attendance,
            @QueryMap Map<String, String> parameters);

    @POST("users/{userId}/trackings/artist:{artistId}.json")
    Observable<PagedResults<TrackingResults>> updateArtistTracking(
            @Path("userId") String userId, @Path("artistId") String artistId,
            @Query("method") String method, @QueryMap Map<String, String> parameters);

    /**
     * should_track is a primitive boolean, so it can't be null and is always sent, as "true" or
     * "false".
     */
    @POST("users/{userId}/trackings/metro_area:{metroAreaId}.json")
    Observable<PagedResults> trackLocation(
            @Path("userId") String userId, @Path("metroAreaId") String metroAreaId,
            @Query("should_track") boolean shouldTrack, @QueryMap Map<String, String> parameters);

    /**
     * The fixed ?method=delete stays in the relative URL and the map's entries are appended after
     * it. This call therefore reaches the same path as trackLocation, with that extra query value.
     */
    @POST("users/{userId}/trackings/metro_area:{metroAreaId}.json?method=delete")
    Observable<PagedResults> untrackLocation(
            @Path("userId") String userId, @Path("metroAreaId") String metroAreaId,
            @QueryMap Map<String, String> parameters);

    /**
     * Only the user id and the parameters map shape this request.
     */
    @GET("users/{userId}/activity_feed.json")
    Observable<PagedResults<ActivityFeedResults>> getActivityFeed(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    /**
     * feed_item_id is a form field and userId is a path value. Retrofit matches arguments by their
     * annotations, so listing the field first doesn't change the URL. With Observable<Void>, no
     * response model is parsed.
     */
    @FormUrlEncoded
    @POST("users/{userId}/activity_feed/last_seen.json")
    Observable<Void> setActivityFeedLastSeen(
            @Field("feed_item_id") Long itemId, @Path("userId") String userId,
            @QueryMap Map<String, String> parameters);

    @GET("users/{userId}/recommendations/artists.json")
    Observable<PagedResults<RecommendedArtistsResults>> getRecommendedArtists(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    /**
     * Shares its path with getRecommendedEvents but adds artist_ids and event_id. artist_ids is a
     * single String, and a null value for either is left out.
     */
    @GET("users/{userId}/recommendations/events.json")
    Observable<PagedResults<RecommendedEventsResults>> getBulkEventRecommendations(
            @Path("userId") String userId, @Query("artist_ids") String artistIds,
            @Query("event_id") String eventId, @QueryMap Map<String, String> parameters);

    /**
     * With only the map, this sends the same request as getBulkEventRecommendations called with
     * both ids null.
     */
    @GET("users/{userId}/recommendations/events.json")
    Observable<PagedResults<RecommendedEventsResults>> getRecommendedEvents(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    /**
     * This and the next four discovery calls differ only in path and result type, and each takes
     * the user id and the parameters map.
     */
    @GET("users/{userId}/discovery/recommended_events_by_artist.json")
    Observable<PagedResults<RecommendedArtistEventsResults>> getArtistRecommendedEvents(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    @GET("users/{userId}/discovery/trending_concerts.json")
    Observable<PagedResults<TrendingInXEventsResults>> getTrendingEvents(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    @GET("users/{userId}/discovery/top_picks.json")
    Observable<PagedResults<TopPicksResults>> getTopPicks(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    @GET("users/{userId}/discovery/live_stream_concerts.json")
    Observable<PagedResults<LiveStreamConcertsResults>> getLiveStreamConcerts(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);

    /**
     * Results come back as EventsResults, the same type the artist and metro-area calendar calls
     * return.
     */
    @GET("users/{userId}/discovery/recently_added.json")
    Observable<PagedResults<EventsResults>> getRecentlyAddedEvents(
            @Path("userId") String userId, @QueryMap Map<String, String> parameters);
}
