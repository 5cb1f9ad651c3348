/*
 * Runs a one-time wipe of older local data when the service is started. Unless the cleanup flag in
 * the default shared preferences is already true, it deletes a database and clears three named
 * preference files. It then clears the default preferences and stores the flag as true. Binding is
 * not supported, since onBind returns null.
 */
package com.welletec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.welletec.R;
import com.welletec.utils.L;

public class LegacyCleanupService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("update received");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag defaults to false, so the first start runs the cleanup and later starts find
        // true and skip it.
        if (!prefs.getBoolean(getString(R.string.preference_default_key_legacy_cleanup), false)) {

            deleteDatabase("com.welletec.db");

            String[] secondaryPrefs = new String[]{"novocation_prefs", "unique_preferences", "auth_preferences"};

            for (String prefsKey : secondaryPrefs) {
                SharedPreferences sharedPreferences = getSharedPreferences(prefsKey, 0);
                sharedPreferences.edit().clear().apply();
            }

            // An Editor applies clear before the puts in the same edit, whatever the call order,
            // so the flag survives the clear.
            prefs
                    .edit()
                    .clear()
                    .putBoolean(getString(R.string.preference_default_key_legacy_cleanup), true)
                    .apply();

            L.d("cleanup done");
        }
        // With START_NOT_STICKY, the system does not recreate the service if it is killed after
        // this returns.
        return START_NOT_STICKY;
    }
}
