/*
 * Wraps the app's default SharedPreferences for the stored user id, the UK metro area tracking
 * flag and the install time. Keys are read from string resources once, in the constructor. Setters
 * and removers commit synchronously and return whether the write succeeded, except setInstallTime,
 * which returns an uncommitted Editor.
 */
package com.welletec.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welletec.R;

/**
 * Suppresses the lint warning about editors not being committed, which setInstallTime deliberately
 * leaves to its caller.
 */
@SuppressLint("CommitPrefEdits")
public class SharedPreferencesClient {

    private SharedPreferences defaultSharedPreferences;

    private final String userIdPrefKey;
    private final String userIsTrackingUkMetroAreaPrefKey;
    private final String installTimePrefKey;

    public SharedPreferencesClient(Context appContext) {
        this.defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);

        this.userIdPrefKey = appContext.getString(R.string.pref_user_id);
        this.userIsTrackingUkMetroAreaPrefKey = appContext.getString(R.string.pref_user_track_uk);
        this.installTimePrefKey = appContext.getString(R.string.pref_install_time);
    }

    public boolean hasUserId() {
        return defaultSharedPreferences.contains(userIdPrefKey);
    }

    public String getUserId() {
        return defaultSharedPreferences.getString(userIdPrefKey, null);
    }

    public boolean setUserId(String userId) {
        // commit() writes to disk before returning and reports success; an apply() call would
        // return nothing.
        return defaultSharedPreferences.edit().putString(userIdPrefKey, userId).commit();
    }

    public boolean removeUserId() {
        return defaultSharedPreferences.edit().remove(userIdPrefKey).commit();
    }

    public boolean isUserTrackingUkMetroArea() {
        return defaultSharedPreferences.getBoolean(userIsTrackingUkMetroAreaPrefKey, false);
    }

    public boolean setIsUserTrackingUkMetroArea(boolean isUserTrackingUkMetroArea) {
        return defaultSharedPreferences.edit().putBoolean(userIsTrackingUkMetroAreaPrefKey, isUserTrackingUkMetroArea).commit();
    }

    public boolean removeUserTrackingUkMetroArea() {
        return defaultSharedPreferences.edit().remove(userIsTrackingUkMetroAreaPrefKey).commit();
    }

    public boolean hasUserTrackingUkMetroArea() {
        return defaultSharedPreferences.contains(userIsTrackingUkMetroAreaPrefKey);
    }

    public boolean hasInstallTime() {
        return defaultSharedPreferences.contains(installTimePrefKey);
    }

    public long getInstallTime() {
        // Returns 0 when no time is stored; MixpanelClient relies on that 0 to skip its
        // new-install check.
        return defaultSharedPreferences.getLong(installTimePrefKey, 0);
    }

    /**
     * The returned Editor has not been saved, so the caller must call commit() or apply() on it or
     * the value is lost.
     */
    public SharedPreferences.Editor setInstallTime(long installTimeMillis) {
        return defaultSharedPreferences.edit().putLong(installTimePrefKey, installTimeMillis);
    }
}
