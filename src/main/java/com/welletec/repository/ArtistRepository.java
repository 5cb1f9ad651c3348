/*
 * Loads artist data over the network: an artist's details, their event calendar, and similar
 * artists. Each call adds the basic API parameters from the injector and returns the client's
 * Observable unchanged, with no caching.
 */
package com.welletec.repository;

import com.welletec.model.ArtistResults;
import com.welletec.model.ArtistsResults;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.network.ArtistRepositoryClient;

import rx.Observable;

public class ArtistRepository {

    private final ArtistRepositoryClient client;
    private final ApiParamsInjector apiParamsInjector;

    public ArtistRepository(ArtistRepositoryClient client, ApiParamsInjector apiParamsInjector) {
        this.client = client;
        this.apiParamsInjector = apiParamsInjector;
    }

    public Observable<PagedResults<ArtistResults>> getArtist(String artistId) {
        return client.getArtist(artistId, apiParamsInjector.getBasicParams());
    }

    public Observable<PagedResults<EventsResults>> getArtistCalendar(String artistId) {
        // Asks only for the first page, with fixed values 1 and 100; artists with more entries
        // than fit on that page are not fetched here.
        return client.getArtistCalendar(artistId, 1, 100, apiParamsInjector.getBasicParams());
    }

    public Observable<PagedResults<ArtistsResults>> getSimilarArtists(String artistId) {
        // Uses the same paging pattern with a size of 5, so the result is capped at a short list.
        return client.getSimilarArtists(artistId, 1, 5, apiParamsInjector.getBasicParams());
    }
}
