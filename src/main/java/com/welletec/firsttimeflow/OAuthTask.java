/*
 * Creates a blank session and reports an OAUTH step result. The session is created with the metro
 * area id stored in the first-time-flow repository, wrapped in an Optional. Each session emitted
 * by createBlankSession becomes a status-1 result. Errors of any RetrofitError kind other than
 * UNKNOWN are logged and become a non-cancelable status-3 result, while UNKNOWN errors are traced
 * and re-emitted.
 */
package com.welletec.firsttimeflow;

import com.welletec.auth.Session;
import com.welletec.network.ErrorHandler;
import com.welletec.network.RetrofitError;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.utils.L;
import com.welletec.utils.Optional;

import rx.Observable;
import rx.functions.Func1;

public class OAuthTask {
    private SessionRepository sessionRepository;
    private FirstTimeFlowRepository firstTimeFlowRepository;

    public OAuthTask(SessionRepository sessionRepository,
                     FirstTimeFlowRepository firstTimeFlowRepository) {
        this.sessionRepository = sessionRepository;
        this.firstTimeFlowRepository = firstTimeFlowRepository;
    }

    public Observable<FirstTimeFlowResult> getObservable() {
        // The id is read when getObservable is called, not at subscription, so a value saved after
        // this call is not used by the returned observable.
        Optional<String> metroAreaId = Optional.ofNullable(firstTimeFlowRepository.getMetroAreaId());
        return sessionRepository.createBlankSession(metroAreaId)
                .flatMap(new Func1<Session, Observable<FirstTimeFlowResult>>() {
                    // The session's contents are not used; only its arrival matters.
                    @Override
                    public Observable<FirstTimeFlowResult> call(Session session) {
                        return Observable.just(new FirstTimeFlowResult.Builder()
                                .state(FirstTimeFlowManager.State.OAUTH)
                                .status(1)
                                .build());
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends FirstTimeFlowResult>>() {
                    @Override
                    public Observable<? extends FirstTimeFlowResult> call(final Throwable throwable) {
                        // The same rule as the other tasks: only UNKNOWN errors reach the
                        // subscriber as errors.
                        if (RetrofitError.getKind(throwable) != RetrofitError.Kind.UNKNOWN) {
                            ErrorHandler.logException(throwable);

                            return Observable.just(new FirstTimeFlowResult.Builder()
                                    .state(FirstTimeFlowManager.State.OAUTH)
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
