/*
 * Fetches events for a metro area page by page and stores each page's events in the local database
 * as it arrives. EventRepository later reads them back by id, so this is the path that fills that
 * cache.
 */
package com.welletec.repository;

import com.welletec.model.Event;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.MetroAreasRepositoryClient;

import java.util.List;

import rx.Observable;

public class MetroAreasRepository {

    private final MetroAreasRepositoryClient client;
    private final ApiParamsInjector apiParamsInjector;
    private final EventDatabaseClient eventDatabaseClient;

    public MetroAreasRepository(MetroAreasRepositoryClient client, ApiParamsInjector apiParamsInjector,
                                EventDatabaseClient eventDatabaseClient) {
        this.client = client;
        this.apiParamsInjector = apiParamsInjector;
        this.eventDatabaseClient = eventDatabaseClient;
    }

    public Observable<PagedResults<EventsResults>> getEventsAtLocation(String metroAreaId, int page) {
        // Requests 100 events per page for the given page number.
        return client.getEventsAtLocation(metroAreaId, apiParamsInjector.getBasicParams(), page, 100)
                .doOnNext(eventPagedResults -> {
                    // Cache the fetched events locally
                    EventsResults eventsResults = eventPagedResults.resultsPage().results();
                    // A page whose event list is null is passed on without being saved; doOnNext
                    // writes before subscribers receive the page, so the cache is already filled
                    // when they see it.
                    List<Event> events = eventsResults.events();
                    if (events != null) {
                        eventDatabaseClient.saveEvents(events);
                    }
                });
    }
}
