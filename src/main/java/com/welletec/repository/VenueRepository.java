/*
 * Loads a venue's details by id from the network, adding the basic API parameters from the
 * injector.
 */
package com.welletec.repository;

import com.welletec.model.PagedResults;
import com.welletec.model.VenueResults;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.network.VenueRepositoryClient;

import rx.Observable;

public class VenueRepository {

    private final VenueRepositoryClient client;
    private final ApiParamsInjector apiParamsInjector;

    public VenueRepository(VenueRepositoryClient client, ApiParamsInjector apiParamsInjector) {
        this.client = client;
        this.apiParamsInjector = apiParamsInjector;
    }

    public Observable<PagedResults<VenueResults>> getVenue(String venueId) {
        // Returns the client's Observable unchanged, with no caching or paging.
        return client.getVenue(venueId, apiParamsInjector.getBasicParams());
    }
}
