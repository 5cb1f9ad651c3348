/*
 * Obtains a Google Cloud Messaging token on IntentService's worker thread and registers it with
 * the user repository. onHandleIntent fetches the token for the configured sender id.
 * updateSavedToken sends it only when it differs from the token stored in the device preferences
 * file, blocks until the call returns, and stores the token only on success. The repository's
 * push-token flag is set to true once a token is obtained and to false when fetching throws
 * IOException.
 */
package com.welletec.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.DaggerRegistrationIntentServiceComponent;
import com.welletec.model.PagedResults;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.UserRepository;
import com.welletec.utils.L;

import java.io.IOException;

import javax.inject.Inject;

import rx.functions.Action1;

public class RegistrationIntentService extends IntentService {

    @Inject
    UserRepository userRepository;

    public RegistrationIntentService() {
        // The name is used for the IntentService worker thread.
        super("RegIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerRegistrationIntentServiceComponent
                .builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        L.trace("Starting RegistrationIntentService");

        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            // getToken may block on network I/O, which is acceptable here because onHandleIntent
            // runs off the main thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            L.trace("GCM Registration Token received");

            updateSavedToken(token);
            // updateSavedToken catches and logs registration errors itself, so they don't reach
            // this point and the flag is still set.
            userRepository.setHasPushToken(true);

        } catch (IOException e) {
            L.trace(e);

            userRepository.setHasPushToken(false);
        }
    }

    private void updateSavedToken(final String gcmToken) {

        final SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences(getString(R.string.pref_file_device_discriminators),
                        Context.MODE_PRIVATE);

        String storedToken = prefs.getString(getString(R.string.pref_key_gcm_instance_id), null);
        // Skips the network call when the stored token already matches the new one.
        if (storedToken == null || !storedToken.equals(gcmToken)) {

            try {
                // single blocks and throws if the call emits an error, no item, or more than one
                // item. The exception is logged and the token is left unsaved, so the next run
                // tries again. commit writes synchronously, which this worker thread can afford.
                userRepository.registerForPush(":me", gcmToken)
                        .doOnNext(new Action1<PagedResults>() {
                            @Override
                            @SuppressLint("CommitPrefEdits")
                            public void call(PagedResults results) {
                                prefs.edit()
                                        .putString(getString(R.string
                                                .pref_key_gcm_instance_id), gcmToken)
                                        .commit();
                            }
                        })
                        .toBlocking()
                        .single();
            } catch (Exception e) {
                ErrorHandler.logException(e);
            }
        }
    }

}
