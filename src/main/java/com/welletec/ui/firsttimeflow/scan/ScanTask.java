/*
 * Imports artists from the `":me"` user's library, records how many were tracked, and turns the
 * outcome into a stream of SCAN step results. Each page from `trackArtistsFromLibrary` becomes a
 * call to `setNumberArtistsTracked` (or a plain 0), and each emitted count becomes a status 1
 * result. Any error anywhere becomes a single status 2 result, so subscribers never receive
 * `onError`.
 */
package com.welletec.ui.firsttimeflow.scan;

import com.welletec.model.PagedResults;
import com.welletec.model.Taste;
import com.welletec.model.TasteResults;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.utils.L;

import rx.Observable;
import rx.functions.Func1;

class ScanTask {

    private final UserRepository userRepository;

    private final FirstTimeFlowRepository firstTimeFlowRepository;

    ScanTask(UserRepository userRepository,
             FirstTimeFlowRepository firstTimeFlowRepository) {
        this.userRepository = userRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    public Observable<StepResult> getObservable() {
        return userRepository.trackArtistsFromLibrary(":me")
                .flatMap(new Func1<PagedResults<TasteResults>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(PagedResults<TasteResults> tasteResultsPagedResults) {
                        // Only `taste` is checked for null here; the page and results objects are
                        // read directly.
                        Taste taste = tasteResultsPagedResults
                                .resultsPage()
                                .results()
                                .taste();

                        // With no taste, tracking is skipped and 0 is emitted, so the step still
                        // yields a status 1 result.
                        if (taste != null) {
                            if (taste.artistIds() != null) {
                                // The stored count is the number of artist ids, e.g. 25 ids
                                // records 25; whatever Integer the repository emits is ignored by
                                // the map below.
                                return firstTimeFlowRepository.setNumberArtistsTracked(taste.artistIds().size());
                            } else {
                                // A taste without artist ids is an import error: the taste's error
                                // text is traced inside an exception that is never thrown, and 0
                                // is emitted as for a missing taste.
                                L.trace(new RuntimeException("Error when importing library: " + taste.error()));
                            }
                        }
                        return Observable.just(0);
                    }
                })
                .map(integer -> new StepResult.Builder()
                        .state(FirstTimeFlowManager.State.SCAN)
                        .status(1)
                        .build())
                .onErrorResumeNext(new Func1<Throwable, Observable<StepResult>>() {
                    @Override
                    public Observable<StepResult> call(Throwable throwable) {
                        // The error is logged and reported, then replaced by one status 2 result
                        // and a normal completion.
                        L.d(throwable.getMessage(), throwable);
                        ErrorHandler.logException(throwable);
                        return Observable.just(new StepResult.Builder()
                                .state(FirstTimeFlowManager.State.SCAN)
                                .status(2)
                                .build());
                    }
                });
    }
}
