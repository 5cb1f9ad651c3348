/*
 * Declares one Retrofit GET that fetches a venue by id, with the parameters map added to the query
 * string.
 */
package com.welletec.repository.source.network;

import com.welletec.model.PagedResults;
import com.welletec.model.VenueResults;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * venueId fills the path, so 17 gives "venues/17.json".
 */
public interface VenueRepositoryClient {

    /**
     * The reply is parsed as the shared PagedResults wrapper, even for one venue.
     */
    @GET("venues/{venueId}.json")
    Observable<PagedResults<VenueResults>> getVenue(
            @Path("venueId") String venueId, @QueryMap Map<String, String> parameters);
}
