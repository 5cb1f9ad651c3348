package com.welletec.repository.network;

import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

public interface MetroAreasRepositoryClient {

    /**
     * Unlike the artist calendar call, the parameters map comes before page and perPage in this
     * signature.
     */
    @GET("metro_areas/{metroAreaId}/calendar.json")
    Observable<PagedResults<EventsResults>> getEventsAtLocation(
            @Path("metroAreaId") String metroAreaId, @QueryMap Map<String, String> parameters,
            @Query("page") Integer page, @Query("per_page") Integer perPage);
}
