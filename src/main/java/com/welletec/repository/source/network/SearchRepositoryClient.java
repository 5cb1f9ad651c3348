/*
 * Declares Retrofit search endpoints that return Observables of paged results for artists and for
 * locations, with extra query values taken from each parameters map.
 */
package com.welletec.repository.source.network;

import com.welletec.model.ArtistsResults;
import com.welletec.model.LocationsResults;
import com.welletec.model.PagedResults;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchRepositoryClient {

    @GET("search/artists.json")
    Observable<PagedResults<ArtistsResults>> searchArtist(
            @Query("query") String query, @Query("page") Integer page,
            @Query("per_page") Integer perPage, @QueryMap Map<String, String> parameters);

    @GET("search/locations.json")
    Observable<PagedResults<LocationsResults>> searchLocation(
            @Query("query") String query, @Query("page") Integer page,
            @Query("per_page") Integer perPage, @QueryMap Map<String, String> parameters);

    /**
     * Overload on the same path that sends the text as the "location" query value instead of
     * "query", and sends no page value.
     */
    @GET("search/locations.json")
    Observable<PagedResults<LocationsResults>> searchLocation(
            @Query("location") String query, @Query("per_page") Integer perPage,
            @QueryMap Map<String, String> parameters);
}
