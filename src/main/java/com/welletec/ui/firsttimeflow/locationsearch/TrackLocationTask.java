/*
 * Wraps one repository call that tracks a metro area for the ":me" user and turns its outcome into
 * a StepResult for the LOCATION_SEARCH state. Each emitted PagedResults becomes a result with
 * status 1, whatever it contains. An error that RetrofitError classifies as anything but UNKNOWN
 * becomes a normal result with status 3. Any other error is traced and passed on to the
 * subscriber.
 */
package com.welletec.ui.firsttimeflow.locationsearch;

import com.welletec.model.PagedResults;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.utils.L;

import rx.Observable;
import rx.functions.Func1;

class TrackLocationTask {

  private final UserRepository userRepository;
  private final String metroAreaId;

  TrackLocationTask(UserRepository userRepository,
                    String metroAreaid) {
    this.userRepository = userRepository;
    this.metroAreaId = metroAreaid;
  }


  public Observable<StepResult> getObservable() {
    return userRepository.trackLocation(":me", metroAreaId, true)
        .flatMap(new Func1<PagedResults, Observable<StepResult>>() {
          @Override
          public Observable<StepResult> call(PagedResults pagedResults) {
            // The page contents are ignored; only the fact that the call emitted matters.
            return Observable.just(new StepResult.Builder()
                .state(FirstTimeFlowManager.State.LOCATION_SEARCH)
                .status(1).build());
          }
        })
        .onErrorResumeNext(throwable -> {
          final RetrofitError.Kind retrofitError = RetrofitError.getKind(throwable);
          // Turning a classified error into an item means subscribers get status 3 through onNext
          // and not through onError.
          if (retrofitError != RetrofitError.Kind.UNKNOWN) {
            return Observable.just(new StepResult.Builder()
                .state(FirstTimeFlowManager.State.LOCATION_SEARCH).status(3).build());
          }
          // Unclassified failures are logged before being re-emitted unchanged.
          L.trace(throwable);
          return Observable.error(throwable);
        });
  }

}
