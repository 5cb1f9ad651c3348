/*
 * Declares Retrofit endpoints that fetch one event, or the tickets for one event, by the id
 * substituted into the path, each as an Observable of paged results with extra query values taken
 * from the parameters map.
 */
package com.welletec.repository.source.network;

import com.welletec.model.EventResults;
import com.welletec.model.PagedResults;
import com.welletec.model.TicketResults;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface EventRepositoryClient {

    @GET("events/{eventId}.json")
    Observable<PagedResults<EventResults>> getEvent(
            @Path("eventId") String eventId, @QueryMap Map<String, String> parameters);

    @GET("events/{eventId}/tickets.json")
    Observable<PagedResults<TicketResults>> getTicketsForEvent(
            @Path("eventId") String eventId, @QueryMap Map<String, String> parameters);
}
