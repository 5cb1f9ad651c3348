/*
 * Declares Retrofit endpoints for one artist, addressed by the id substituted into the path, each
 * returning an RxJava Observable of paged results. Calendar and similar-artist lookups also take
 * page and per_page values, and the parameters map adds any further query values.
 */
package com.welletec.repository.source.network;

import com.welletec.model.ArtistResults;
import com.welletec.model.ArtistsResults;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ArtistRepositoryClient {

    @GET("artists/{artistId}.json")
    Observable<PagedResults<ArtistResults>> getArtist(
            @Path("artistId") String artistId, @QueryMap Map<String, String> parameters);

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for page or
     * perPage drops it from the request.
     */
    @GET("artists/{artistId}/calendar.json")
    Observable<PagedResults<EventsResults>> getArtistCalendar(
            @Path("artistId") String artistId, @Query("page") Integer page,
            @Query("per_page") Integer perPage, @QueryMap Map<String, String> parameters);

    @GET("artists/{artistId}/similar_artists.json")
    Observable<PagedResults<ArtistsResults>> getSimilarArtists(
            @Path("artistId") String artistId, @Query("page") Integer page,
            @Query("per_page") Integer perPage, @QueryMap Map<String, String> parameters);
}
