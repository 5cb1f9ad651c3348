// Stand-in for Firebase Remote Config (not served): fetches honour the cache expiration, no server is asked.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private long lastFetchMillis = -1;
    private boolean fetchedNotActivated;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** A fetch younger than cacheExpirationSeconds is reused; otherwise a new one is made. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        long now = System.currentTimeMillis();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= cacheExpirationSeconds * 1000) {
            lastFetchMillis = now;
            fetchedNotActivated = true;
        }
        // Completes at once and never fails, whereas the library's fetch can fail, for example
        // when it is throttled.
        return Tasks.forResult(null);
    }

    /** Returns whether a fetch not yet activated was there to activate. */
    public synchronized boolean activateFetched() {
        boolean activated = fetchedNotActivated;
        fetchedNotActivated = false;
        return activated;
    }
}
