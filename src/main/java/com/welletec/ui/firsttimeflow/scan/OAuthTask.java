/*
 * Creates a blank session for the metro area saved by the location step and turns the outcome into
 * an OAUTH step result. A created session maps to status 1. A failure whose RetrofitError kind is
 * not UNKNOWN is reported to ErrorHandler and becomes a status 3 result that is not cancelable. An
 * UNKNOWN failure is passed on to the subscriber as an error.
 */
package com.welletec.ui.firsttimeflow.scan;

import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.utils.L;
import com.welletec.utils.Optional;

import rx.Observable;
import rx.functions.Func1;

class OAuthTask {
    private final SessionRepository sessionRepository;
    private final FirstTimeFlowRepository firstTimeFlowRepository;

    OAuthTask(SessionRepository sessionRepository, FirstTimeFlowRepository firstTimeFlowRepository) {
        this.sessionRepository = sessionRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    public Observable<StepResult> getObservable() {
        // The id is read when getObservable is called, not at subscription. A null id is passed on
        // as an empty Optional.
        Optional<String> metroId = Optional.ofNullable(firstTimeFlowRepository.getMetroAreaId());
        return sessionRepository.createBlankSession(metroId).flatMap(
            new Func1<Session, Observable<StepResult>>() {
                @Override
                public Observable<StepResult> call(Session s) {
                    // The session value itself is not used; only its arrival decides the result.
                    return Observable.just(
                        new StepResult.Builder().state(FirstTimeFlowManager.State.OAUTH)
                            .status(1).build());
                }
            })
            .onErrorResumeNext(e -> {
                // Only UNKNOWN-kind errors leave this chain. ScanFragment's observer rethrows such
                // an error from a Handler post.
                if (RetrofitError.getKind(e) != RetrofitError.Kind.UNKNOWN) {
                    ErrorHandler.logException(e);
                    return Observable.just(
                            new StepResult.Builder().state(FirstTimeFlowManager.State.OAUTH)
                                    .status(3).isCancelable(false).build());
                } else {
                    L.trace(e);
                    return Observable.error(e);
                }
            });
    }
}
