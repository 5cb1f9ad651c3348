/*
 * Starts the version reporter service and, when Google Play services is available, the push
 * registration service, then reports a PUSH step result that is always status 1.
 */
package com.welletec.firsttimeflow;

import android.content.Context;
import android.content.Intent;

import com.welletec.service.RegistrationIntentService;
import com.welletec.service.VersionReporterService;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;

import rx.Observable;

public class PushAndVersionTask {
    Context context;

    public PushAndVersionTask(Context context) {
        this.context = context;
    }

    /**
     * Both services are started as soon as this method is called, before anyone subscribes, and
     * the returned result does not wait for either service to finish.
     */
    public Observable<FirstTimeFlowResult> getObservable() {
        Intent versionReporterIntent = new Intent(context, VersionReporterService.class);
        context.startService(versionReporterIntent);

        if (GooglePlayServices.isAvailable(context)) {
            L.trace("Starting push registration intent from first time flow");
            Intent registrationIntent = new Intent(context, RegistrationIntentService.class);
            context.startService(registrationIntent);
        } else {
            L.d("User doesn't support push notifications");
        }

        final FirstTimeFlowResult result = new FirstTimeFlowResult.Builder()
                .state(FirstTimeFlowManager.State.PUSH)
                .status(1)
                .build();
        return Observable.just(result);
    }
}
