/*
 * Wraps Firebase Remote Config for experiments. Fetching downloads parameter values and activating
 * makes them the live values, so both steps are needed before new values take effect.
 * fetchAndActivate chains the two and only activates after a successful fetch.
 */
package com.welletec.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.utils.L;

import java.util.concurrent.TimeUnit;

public class ExperimentRepository {

    private final FirebaseRemoteConfig firebaseRemoteConfig;
    private final SharedPreferencesClient sharedPreferencesClient;

    public ExperimentRepository(FirebaseRemoteConfig firebaseRemoteConfig, SharedPreferencesClient sharedPreferencesClient) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.sharedPreferencesClient = sharedPreferencesClient;
    }

    public Task<Void> fetchParams() {
        // The 12-hour cache expiration (43200 seconds) lets a fetch within that window reuse
        // cached values instead of contacting the server.
        return firebaseRemoteConfig.fetch(TimeUnit.HOURS.toSeconds(12));
    }

    public boolean activateFetched() {
        return firebaseRemoteConfig.activateFetched();
    }

    public void fetchAndActivate() {
        fetchParams()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        L.i("Fetch remote config succeeded");
                        // Activation runs only after a successful fetch; its boolean result is
                        // ignored here, and a failure is only logged, so the earlier values stay
                        // active.
                        activateFetched();
                    } else {
                        L.w("Fetch remote config failed");
                    }
                });
    }
}
