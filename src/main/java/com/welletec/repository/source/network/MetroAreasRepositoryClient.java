/*
 * Declares a Retrofit endpoint for the event calendar of one metro area, identified by path id;
 * unlike the other clients the parameters map comes before page and per_page, so callers pass it
 * second.
 */
package com.welletec.repository.source.network;

import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MetroAreasRepositoryClient {

    @GET("metro_areas/{metroAreaId}/calendar.json")
    Observable<PagedResults<EventsResults>> getEventsAtLocation(
            @Path("metroAreaId") String metroAreaId, @QueryMap Map<String, String> parameters,
            @Query("page") Integer page, @Query("per_page") Integer perPage);
}
