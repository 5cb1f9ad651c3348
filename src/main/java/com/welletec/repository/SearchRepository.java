/*
 * Searches artists and locations through the network client, and resolves the device's current
 * position into a location search. The current-location path checks location settings, gets one
 * fix or falls back to the last known location, and then queries by coordinates.
 */
package com.welletec.repository;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.welletec.model.ArtistsResults;
import com.welletec.model.LocationsResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.network.SearchRepositoryClient;
import com.welletec.ui.shared.rx.RxUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.functions.Func1;

public class SearchRepository {

    private final SearchRepositoryClient client;
    private final ApiParamsInjector apiParamsInjector;
    private final ReactiveLocationProvider locationProvider;

    public SearchRepository(SearchRepositoryClient client,
                            ApiParamsInjector apiParamsInjector,
                            ReactiveLocationProvider locationProvider) {
        this.client = client;
        this.apiParamsInjector = apiParamsInjector;
        this.locationProvider = locationProvider;
    }

    public Observable<PagedResults<ArtistsResults>> searchArtist(String query, int page) {
        // Text searches use a fixed page size of 50 with the caller's page number.
        return client.searchArtist(query, page, 50, apiParamsInjector.getBasicParams());
    }

    public Observable<PagedResults<LocationsResults>> searchLocation(String query, int page) {
        return client.searchLocation(query, page, 50, apiParamsInjector.getBasicParams());
    }

    @SuppressLint("MissingPermission")
    public Observable<PagedResults<LocationsResults>> searchCurrentLocation(final int perPage) {
        // One balanced-power update is requested with a 100 ms interval; only a single fix is
        // needed.
        final LocationRequest request = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setNumUpdates(1)
                .setInterval(100);

        // setAlwaysShow(true) asks the location dialog to be shown without a "never" option when
        // settings need changing.
        final LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true)
                .build();

        return locationProvider.checkLocationSettings(settingsRequest)
                .flatMap(new Func1<LocationSettingsResult, Observable<Location>>() {
                    @Override
                    public Observable<Location> call(LocationSettingsResult locationSettingsResult) {
                        Observable<Location> lastKnownLocation = locationProvider.getLastKnownLocation();

                        // Fall back to the last known location when settings are not satisfied
                        if (locationSettingsResult.getStatus().getStatusCode() != LocationSettingsStatusCodes.SUCCESS) {
                            // If settings are not satisfied, no fresh fix is requested and the
                            // last known location is used instead.
                            return lastKnownLocation;
                        }

                        // If no fresh fix arrives within 3000 ms, the stream switches to the last
                        // known location.
                        return locationProvider
                                .getUpdatedLocation(request)
                                .timeout(3000, TimeUnit.MILLISECONDS, lastKnownLocation);
                    }
                })
                .take(1)
                .flatMap(new Func1<Location, Observable<PagedResults<LocationsResults>>>() {
                    @Override
                    public Observable<PagedResults<LocationsResults>> call(Location location) {
                        // Locale.ROOT keeps a dot as the decimal separator, so latitude 51.5 and
                        // longitude -0.12 give "geo:51.500000,-0.120000" on any device locale.
                        String query = String.format(
                                Locale.ROOT,
                                "geo:%.6f,%.6f",
                                location.getLatitude(),
                                location.getLongitude());

                        // This overload takes perPage with no page number; the result is moved
                        // onto the app's schedulers through RxUtils.
                        return client.searchLocation(query, perPage, apiParamsInjector.getBasicParams())
                                .compose(RxUtils.<PagedResults<LocationsResults>>applySchedulers());
                    }
                });
    }
}
