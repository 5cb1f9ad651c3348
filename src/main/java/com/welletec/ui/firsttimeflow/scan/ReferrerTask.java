/*
 * Starts the referrer service and reports the REFERRER step result.
 */
package com.welletec.ui.firsttimeflow.scan;

import android.content.Context;

import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.referrer.ReferrerService;

import rx.Observable;

class ReferrerTask {
  private final Context context;

  ReferrerTask(Context context) {
    this.context = context;
  }

  public Observable<StepResult> getObservable() {
    // fromCallable delays starting the service until subscription. If startService throws,
    // onErrorReturn emits status 2; otherwise status 1 is emitted without waiting for the
    // service's work.
    return Observable.fromCallable(() -> {
      context.startService(ReferrerService.createIntent(context));

      return new StepResult.Builder().state(FirstTimeFlowManager.State.REFERRER)
          .status(1).build();
    }).onErrorReturn(throwable ->
        new StepResult.Builder().state(FirstTimeFlowManager.State.REFERRER)
            .status(2).build());
  }
}
