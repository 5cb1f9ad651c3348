/*
 * Turns the device's current location into a metro area id saved for the first-time flow, and
 * emits a LOCATION step result. It searches the current location, takes the first metro area found
 * and saves its id through FirstTimeFlowRepository. Each emission of that save maps to a status 1
 * result. An empty search, an empty location list or any error in the chain is turned into a
 * status 2 result, so the stream ends in a StepResult rather than an error.
 */
package com.welletec.ui.firsttimeflow.scan;

import com.welletec.model.LocationMetroArea;
import com.welletec.model.LocationsResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.utils.L;

import java.util.List;
import java.util.concurrent.TimeoutException;

import pl.charmas.android.reactivelocation.observables.GoogleAPIConnectionException;

import rx.Observable;
import rx.functions.Func1;

class LocationTask {
    private final SearchRepository searchRepository;
    private final FirstTimeFlowRepository firstTimeFlowRepository;

    LocationTask(SearchRepository searchRepository, FirstTimeFlowRepository firstTimeFlowRepository) {
        this.searchRepository = searchRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    public Observable<StepResult> getObservable() {
        // Without switchIfEmpty, an empty search would complete with no result at all. Raising
        // NoLocationFoundException sends it down the same error path to a status 2 result.
        return searchRepository.searchCurrentLocation(1)
                .switchIfEmpty(Observable.error(new NoLocationFoundException()))
                .flatMap(new Func1<PagedResults<LocationsResults>, Observable<String>>() {
                    @Override
                    public Observable<String> call(PagedResults<LocationsResults> locationsResultsPagedResults) {
                        final List<LocationMetroArea> locations = locationsResultsPagedResults
                                .resultsPage().results().locations();
                        // Only the first entry is used. A null or empty list gives null, which the
                        // next branch turns into NoLocationFoundException.
                        final LocationMetroArea location = locations != null && !locations.isEmpty()
                                ? locations.get(0) : null;

                        if (location == null) {
                            return Observable.error(new NoLocationFoundException());
                        } else {
                            L.d("Metro id obtained: " + location.metroArea().id());
                            // The value the save emits is ignored by the map below; each emission
                            // becomes one status 1 LOCATION result.
                            return firstTimeFlowRepository.setMetroAreaId(location.metroArea().id());
                        }
                    }
                })
                .map(ignored ->
                        new StepResult.Builder().state(FirstTimeFlowManager.State.LOCATION)
                                .status(1).build()
                ).onErrorResumeNext(new Func1<Throwable, Observable<StepResult>>() {
                    @Override
                    public Observable<StepResult> call(Throwable throwable) {
                        L.d(throwable.getMessage(), throwable);

                        // NoLocationFoundException, GoogleAPIConnectionException and
                        // TimeoutException are not passed to ErrorHandler.logException, but every
                        // other throwable is. Every error still ends in the status 2 result below.
                        if ((!(throwable instanceof NoLocationFoundException)) &&
                                (!(throwable instanceof GoogleAPIConnectionException)) &&
                                (!(throwable instanceof TimeoutException))) {

                            ErrorHandler.logException(throwable);
                        }

                        return Observable.just(
                                new StepResult.Builder().state(FirstTimeFlowManager.State.LOCATION)
                                        .status(2).build()
                        );
                    }
                });
    }

    /**
     * Marks the no-location case, both for an empty search and for a page without locations, and
     * keeps that case out of error reporting.
     */
    private static class NoLocationFoundException extends Exception {
        NoLocationFoundException() {
            super("No location found");
        }
    }
}
