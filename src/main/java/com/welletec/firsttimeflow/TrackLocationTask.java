/*
 * Sets the given metro area as the current user's tracked location and maps the outcome to one
 * FirstTimeFlowResult tagged LOCATION_SEARCH. The response body is ignored: success emits status
 * 1, and an error whose RetrofitError kind is not UNKNOWN emits status 3 as a normal item. UNKNOWN
 * errors are logged and re-emitted, so only those reach the subscriber's onError.
 */
package com.welletec.firsttimeflow;

import android.support.annotation.NonNull;

import com.welletec.model.PagedResults;
import com.welletec.network.RetrofitError;
import com.welletec.repository.UserRepository;
import com.welletec.utils.L;

import rx.Observable;
import rx.functions.Func1;

public class TrackLocationTask {

  private final UserRepository userRepository;
  private final String metroAreaId;

  public TrackLocationTask(UserRepository userRepository, @NonNull String metroAreaId) {
    this.userRepository = userRepository;
    this.metroAreaId = metroAreaId;
  }

  public Observable<FirstTimeFlowResult> getObservable() {
    return userRepository.trackLocation(":me", metroAreaId)
        .flatMap(new Func1<PagedResults, Observable<FirstTimeFlowResult>>() {
          @Override
          public Observable<FirstTimeFlowResult> call(PagedResults pagedResults) {
            return Observable.just(new FirstTimeFlowResult.Builder().state(FirstTimeFlowManager.State.LOCATION_SEARCH).status(1).build());
          }
        })
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends FirstTimeFlowResult>>() {
          @Override
          public Observable<? extends FirstTimeFlowResult> call(Throwable throwable) {
            Observable<? extends FirstTimeFlowResult> observable;

            // Recognised failures finish the stream normally with a failure status instead of an
            // error.
            if (RetrofitError.getKind(throwable) != RetrofitError.Kind.UNKNOWN) {
              observable = Observable.just(new FirstTimeFlowResult.Builder().state(FirstTimeFlowManager.State.LOCATION_SEARCH).status(3).build());
            } else {
              L.trace(throwable);
              observable = Observable.error(throwable);
            }

            return observable;
          }
        });
  }
}
