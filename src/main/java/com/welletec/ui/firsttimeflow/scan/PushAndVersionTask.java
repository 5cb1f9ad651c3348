/*
 * Starts the version reporter service and, when Google Play services are available, enqueues push
 * registration work. Either way, it then emits a PUSH step result with status 1.
 */
package com.welletec.ui.firsttimeflow.scan;

import android.content.Context;
import android.content.Intent;

import com.welletec.ui.fcm.RegistrationIntentService;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.versionreporter.VersionReporterService;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;

import rx.Observable;

class PushAndVersionTask {
  private final Context context;

  PushAndVersionTask(Context context) {
    this.context = context;
  }

  /**
   * Both services start as soon as getObservable is called, not when the returned observable is
   * subscribed. The result does not wait for their work to finish.
   */
  public Observable<StepResult> getObservable() {
    context.startService(new Intent(context, VersionReporterService.class));

    // Without Play services, push registration is skipped but the step still reports status 1.
    if (GooglePlayServices.isAvailable(context)) {
      L.trace("Starting push registration intent from first time flow");
      Intent intent = new Intent(context, RegistrationIntentService.class);
      RegistrationIntentService.Companion.enqueueWork(context, intent);
    } else {
      L.d("User doesn't support push notifications");
    }

    return Observable.just(
            new StepResult.Builder().state(FirstTimeFlowManager.State.PUSH)
                .status(1).build());
  }
}
