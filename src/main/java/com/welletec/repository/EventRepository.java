/*
 * Serves event data from two sources: a local database lookup by id, and network calls for an
 * event and its tickets. The database is filled by MetroAreasRepository when it saves fetched
 * events, so a cache lookup only finds events that arrived through a location listing.
 */
package com.welletec.repository;

import com.welletec.model.Event;
import com.welletec.model.EventResults;
import com.welletec.model.PagedResults;
import com.welletec.model.TicketResults;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.EventRepositoryClient;

import rx.Observable;

public class EventRepository {

    private final EventRepositoryClient eventRepositoryClient;
    private final ApiParamsInjector apiParamsInjector;
    private final EventDatabaseClient eventDatabaseClient;

    public EventRepository(EventRepositoryClient eventRepositoryClient, ApiParamsInjector apiParamsInjector, EventDatabaseClient eventDatabaseClient) {
        this.eventRepositoryClient = eventRepositoryClient;
        this.apiParamsInjector = apiParamsInjector;
        this.eventDatabaseClient = eventDatabaseClient;
    }

    public Observable<Event> getEventFromCache(String eventId) {
        // Reads only the local store and makes no network call, so an event not saved earlier is
        // not found here.
        return eventDatabaseClient.findEventById(eventId);
    }

    public Observable<PagedResults<EventResults>> getEvent(String eventId) {
        return eventRepositoryClient.getEvent(eventId, apiParamsInjector.getBasicParams());
    }

    public Observable<PagedResults<TicketResults>> getTicketsForEvent(String eventId) {
        // Tickets use the OAuth parameters rather than the basic ones, so this request carries the
        // session's token.
        return eventRepositoryClient.getTicketsForEvent(eventId, apiParamsInjector.getOauthParams());
    }
}
