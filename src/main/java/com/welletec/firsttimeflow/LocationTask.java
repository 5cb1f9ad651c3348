/*
 * Finds the metro area for the user's current location, stores its id, and reports a LOCATION step
 * result. The search result goes through flatMap, which takes the first location's metro area and
 * saves its id via setMetroAreaId; each value saved there is then mapped to a status-1 result.
 * Errors are folded into results: a missing location, a Google API connection failure or a timeout
 * give status 2, errors of RetrofitError kind UNKNOWN are passed on as errors, and all others are
 * logged and give a non-cancelable status 3. The id stored here is the one OAuthTask reads back
 * through getMetroAreaId.
 */
package com.welletec.firsttimeflow;

import android.support.annotation.RequiresPermission;

import com.welletec.model.LocationMetroArea;
import com.welletec.model.LocationsResults;
import com.welletec.model.PagedResults;
import com.welletec.network.ErrorHandler;
import com.welletec.network.RetrofitError;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.utils.L;

import java.util.List;
import java.util.concurrent.TimeoutException;

import pl.charmas.android.reactivelocation.observables.GoogleAPIConnectionException;

import rx.Observable;
import rx.functions.Func1;

public class LocationTask {

    private final SearchRepository searchRepository;
    private final FirstTimeFlowRepository firstTimeFlowRepository;

    public LocationTask(SearchRepository searchRepository,
                        FirstTimeFlowRepository firstTimeFlowRepository) {
        this.searchRepository = searchRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    /**
     * Callers must hold coarse location permission before calling this.
     */
    @RequiresPermission("android.permission.ACCESS_COARSE_LOCATION")
    public Observable<FirstTimeFlowResult> getObservable() {
        // If the search completes without emitting anything, switchIfEmpty raises
        // NoLocationFoundException, so an empty search ends as a status-2 result instead of
        // completing with no result.
        return searchRepository.searchCurrentLocation(1)
                .switchIfEmpty(Observable.<PagedResults<LocationsResults>>error(new NoLocationFoundException()))
                .flatMap(new Func1<PagedResults<LocationsResults>, Observable<String>>() {
                    @Override
                    public Observable<String> call(PagedResults<LocationsResults> results) {
                        List<LocationMetroArea> locations = results.getResultsPage().getResults().getLocations();
                        LocationMetroArea locationMetroArea = null;

                        if (locations != null && !locations.isEmpty()) {
                            // Only the first location is used; a list of three locations uses the
                            // one at index 0.
                            locationMetroArea = locations.get(0);
                        }

                        if (locationMetroArea != null) {
                            L.d("Metro id obtained: " + locationMetroArea.getMetroArea().getId());
                            // Whatever the save emits becomes a success result below; the emitted
                            // string itself is ignored.
                            return firstTimeFlowRepository.setMetroAreaId(locationMetroArea.getMetroArea().getId());
                        } else {
                            // A null or empty list takes the same status-2 path as an empty
                            // search.
                            return Observable.error(new NoLocationFoundException());
                        }
                    }
                })
                .map(new Func1<String, FirstTimeFlowResult>() {
                    @Override
                    public FirstTimeFlowResult call(String s) {
                        return new FirstTimeFlowResult.Builder()
                                .state(FirstTimeFlowManager.State.LOCATION)
                                .status(1)
                                .build();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<FirstTimeFlowResult>>() {
                    @Override
                    public Observable<FirstTimeFlowResult> call(final Throwable throwable) {
                        L.d(throwable.getMessage(), throwable);
                        FirstTimeFlowResult.Builder builder = new FirstTimeFlowResult.Builder()
                                .state(FirstTimeFlowManager.State.LOCATION);

                        // These three failures mean no location could be obtained, which is
                        // reported as status 2 and stays cancelable.
                        if (throwable instanceof NoLocationFoundException ||
                                throwable instanceof GoogleAPIConnectionException ||
                                throwable instanceof TimeoutException) {
                            builder.status(2);
                        } else if (RetrofitError.getKind(throwable) == RetrofitError.Kind.UNKNOWN) {
                            L.trace(throwable);
                            return Observable.error(throwable);
                        } else {
                            ErrorHandler.logException(throwable);
                            // Every other error kind is logged and produces a status-3 result that
                            // cannot be cancelled.
                            builder.status(3).isCancelable(false);
                        }
                        return Observable.just(builder.build());
                    }
                });
    }

    /**
     * Signals that no usable location was found; the error handler above turns it into status 2
     * instead of passing it on.
     */
    public class NoLocationFoundException extends Throwable {

        public NoLocationFoundException() {
            super("No location found");
        }
    }


}
