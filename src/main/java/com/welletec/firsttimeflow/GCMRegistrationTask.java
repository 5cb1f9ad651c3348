/*
 * First-time-flow step for push registration. It starts RegistrationIntentService when Google Play
 * Services is available and only logs otherwise.
 */
package com.welletec.firsttimeflow;

import android.content.Context;
import android.content.Intent;

import com.welletec.service.RegistrationIntentService;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;

import rx.Observable;

public class GCMRegistrationTask implements FirstTimeFlowTask {

    Context context;

    public GCMRegistrationTask(final Context context) {
        this.context = context;
    }

    @Override
    public Observable<FirstTimeFlowResult> getObservable() {
        if (GooglePlayServices.isAvailable(context)) {
            Intent intent = new Intent(context, RegistrationIntentService.class);
            context.startService(intent);
        } else {
            L.d("User doesn't support push notifications");
        }

        // Built and emitted right away in both branches. startService only queues the work, so the
        // PUSH result with status 1 does not reflect whether registration ran or succeeded.
        FirstTimeFlowResult result = new FirstTimeFlowResult.Builder()
                .state(FirstTimeFlowManager.State.PUSH)
                .status(1)
                .build();

        return Observable.just(result);
    }
}
