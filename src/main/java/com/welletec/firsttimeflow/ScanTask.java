/*
 * Imports artists from the user's library, stores how many artist ids came back, and reports a
 * SCAN step result. The import response goes through flatMap, which either saves the count through
 * setNumberArtistsTracked or emits 0. Each value emitted is then mapped to a status-1 result. A
 * taste with no artist ids is traced but still counts as success.
 */
package com.welletec.firsttimeflow;

import com.welletec.model.PagedResults;
import com.welletec.model.Taste;
import com.welletec.model.TasteResults;
import com.welletec.network.ErrorHandler;
import com.welletec.network.RetrofitError;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.L;

import rx.Observable;
import rx.functions.Func1;

public class ScanTask {

    private UserRepository userRepository;
    private FirstTimeFlowRepository firstTimeFlowRepository;

    public ScanTask(UserRepository userRepository,
                    FirstTimeFlowRepository firstTimeFlowRepository) {
        this.userRepository = userRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    public Observable<FirstTimeFlowResult> getObservable() {
        return userRepository.trackArtistsFromLibrary(":me")
                .flatMap(new Func1<PagedResults<TasteResults>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(PagedResults<TasteResults> taste) {
                        Taste importedTaste = taste.getResultsPage().getResults().getTaste();
                        // For example, a taste with 25 artist ids stores 25; a null taste or a
                        // null id list takes the fallback branch.
                        if (importedTaste != null && importedTaste.getArtistIds() != null) {
                            return firstTimeFlowRepository.setNumberArtistsTracked(importedTaste.getArtistIds().size());
                        } else {
                            // The import error is wrapped only so it can be traced; it is null
                            // when the taste itself is null, and the stream does not fail.
                            L.trace(new RuntimeException("Error when importing library: "
                                    + (importedTaste != null ? importedTaste.getError() : null)));
                            // Emits 0 without writing to the repository, so any previously stored
                            // count is kept.
                            return Observable.just(0);
                        }
                    }
                })
                .map(new Func1<Integer, FirstTimeFlowResult>() {
                    @Override
                    public FirstTimeFlowResult call(Integer integer) {
                        return new FirstTimeFlowResult.Builder()
                                .state(FirstTimeFlowManager.State.SCAN)
                                .status(1)
                                .build();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<FirstTimeFlowResult>>() {
                    @Override
                    public Observable<FirstTimeFlowResult> call(final Throwable throwable) {
                        // Every error is logged here before it is classified.
                        L.d(throwable.getMessage(), throwable);
                        // UNKNOWN errors are passed on as errors; every other kind is logged and
                        // turned into a non-cancelable error result.
                        if (RetrofitError.getKind(throwable) != RetrofitError.Kind.UNKNOWN) {
                            ErrorHandler.logException(throwable);

                            return Observable.just(new FirstTimeFlowResult.Builder()
                                    .state(FirstTimeFlowManager.State.SCAN)
                                    .status(3)
                                    .isCancelable(false)
                                    .build());
                        } else {
                            L.trace(throwable);
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
