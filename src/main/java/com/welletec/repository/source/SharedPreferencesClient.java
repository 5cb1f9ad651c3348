/*
 * Gives typed getters and setters over Android SharedPreferences. The default store holds
 * first-time-flow progress, referrer data, the user id, install time, feed position, tutorial
 * flags and the notification setting. A separate rating store holds the launch count, the dialog
 * consent and the reminder time. Every key string is read from resources once in the constructor
 * and kept in a final field. Methods ending in Async write with apply, which updates memory at
 * once and saves to disk later. The others use commit, which writes synchronously; where a boolean
 * is returned, it reports whether the save succeeded.
 */
package com.welletec.repository.source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welletec.R;

/**
 * Silences lint's uncommitted-editor check. Every edit chain below still ends in commit or apply
 * on the same line.
 */
@SuppressLint("CommitPrefEdits")
public class SharedPreferencesClient {

    private final SharedPreferences defaultSharedPreferences;
    private final SharedPreferences experimentsPreferences;

    /**
     * Key for the integer form of the flow state, read only by the deprecated getter. The string
     * form under the next key is the one with both a getter and a setter.
     */
    @Deprecated
    private final String ftfStatePrefKey; // old ftf state
    private final String ftfStateStringPrefKey; // String representation of the ftf state
    private final String ftfIsCompletePrefKey;
    private final String ftfLocationFetchedPrefKey;
    private final String ftfNumberArtistTrackedPrefKey;
    private final String ftfMetroAreaIdPrefKey;

    private final String ftfReferrerStringPrefKey;
    private final String ftfReferrerSentPrefKey;

    private final String userIdPrefKey;
    private final String userIsTrackingUkMetroAreaPrefKey;

    private final String installTimePrefKey;

    private final String lastViewedFeedItemIdKey;

    private final String appOsVersionKey;

    private final String ftfFullReferrerStringKey;
    private final String ftfLoginWithSpotifyKey;

    private final String artistTutorialDismissedKey;
    private final String discoveryEducationCardDismissedKey;

    /**
     * Opened from the default_preferences_file resource name, so the rating values stay apart from
     * the default store.
     */
    private final SharedPreferences rateSharedPreferences;
    private final String numberOfLaunchesKey;
    private final String shouldShowDialogKey;
    private final String remindIntervalKey;

    private final String notificationsEnabledKey;

    public SharedPreferencesClient(Context context) {
        // With readAgain false, defaults from the general_preferences XML are applied only if they
        // have not been applied before, and values already stored are never overwritten. Running
        // this before the default store is read lets getters for keys defined there see those
        // defaults.
        PreferenceManager.setDefaultValues(context, R.xml.general_preferences, false);
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // MODE_PRIVATE keeps the file readable only by this app.
        rateSharedPreferences = context.getSharedPreferences(context.getString(R.string.default_preferences_file), Context.MODE_PRIVATE);
        experimentsPreferences = context.getSharedPreferences(context.getString(R.string.experiments_file), Context.MODE_PRIVATE);

        ftfStatePrefKey = context.getString(R.string.preference_FTF_state_key);
        ftfStateStringPrefKey = context.getString(R.string.preference_FTF_state_string_key);
        ftfIsCompletePrefKey = context.getString(R.string.preference_FTF_is_complete_key);
        ftfLocationFetchedPrefKey = context.getString(R.string.preference_FTF_location_fetched_key);
        ftfNumberArtistTrackedPrefKey = context.getString(R.string.preference_FTF_number_of_artists_tracked_key);
        ftfMetroAreaIdPrefKey = context.getString(R.string.preference_FTF_metro_area_id_key);

        ftfReferrerStringPrefKey = context.getString(R.string.preference_FTF_referrer);
        ftfReferrerSentPrefKey = context.getString(R.string.preference_FTF_referrer_sent);

        userIdPrefKey = context.getString(R.string.default_preferences_file);
        userIsTrackingUkMetroAreaPrefKey = context.getString(R.string.preference_user_is_tracking_uk_metro_area_key);

        installTimePrefKey = context.getString(R.string.preference_install_time_key);

        lastViewedFeedItemIdKey = context.getString(R.string.preference_last_viewed_feed_item_id_key);

        appOsVersionKey = context.getString(R.string.preference_app_os_version);

        ftfFullReferrerStringKey = context.getString(R.string.preference_FTF_full_referrer);

        ftfLoginWithSpotifyKey = context.getString(R.string.preference_FTF_login_with_spotify);

        numberOfLaunchesKey = context.getString(R.string.preference_key_number_of_launches);
        shouldShowDialogKey = context.getString(R.string.preference_key_should_show_dialog);

        remindIntervalKey = context.getString(R.string.preference_key_remind_interval);

        notificationsEnabledKey = context.getString(R.string.pref_notifications_on_key);

        artistTutorialDismissedKey = context.getString(R.string.preference_key_artist_tutorial_dismissed);
        discoveryEducationCardDismissedKey = context.getString(R.string.preference_key_discovery_education_card_dismissed);
    }

    @Deprecated
    public int getFirstTimeFlowState() {
        // Returns 0 when nothing was saved, so a stored 0 and no state look the same.
        return defaultSharedPreferences.getInt(ftfStatePrefKey, 0);
    }

    public String getFirstTimeFlowStateString() {
        // Null means no state string has been saved yet.
        return defaultSharedPreferences.getString(ftfStateStringPrefKey, null);
    }

    public void saveFirstTimeFlowStateStringAsync(String stateString) {
        defaultSharedPreferences.edit().putString(ftfStateStringPrefKey, stateString).apply();
    }

    public boolean isFirstTimeFlowComplete() {
        return defaultSharedPreferences.getBoolean(ftfIsCompletePrefKey, false);
    }

    /**
     * Use Async method when working on main thread to avoid UI blocking
     */
    public void setFirstTimeFlowCompleteAsync() {
        defaultSharedPreferences.edit().putBoolean(ftfIsCompletePrefKey, true).apply();
    }

    public void setFirstTimeFlowComplete() {
        // Synchronous twin of the async setter above. It blocks until the flag is written to disk.
        defaultSharedPreferences.edit().putBoolean(ftfIsCompletePrefKey, true).commit();
    }

    public boolean hasFirstTimeFLowLocationFetched() {
        return defaultSharedPreferences.getBoolean(ftfLocationFetchedPrefKey, false);
    }

    /**
     * Use Async method when working on main thread to avoid UI blocking
     */
    public void setFirstTimeFlowLocationFetchedAsync(boolean locationFetched) {
        defaultSharedPreferences.edit().putBoolean(ftfLocationFetchedPrefKey, locationFetched).apply();
    }

    public int getFirstTimeFlowNumberArtistsTracked() {
        return defaultSharedPreferences.getInt(ftfNumberArtistTrackedPrefKey, 0);
    }

    public void setFirstTimeFLowNumberArtistsTracked(int numberOfArtists) {
        // Written with commit, so the count is on disk before the method returns.
        defaultSharedPreferences.edit().putInt(ftfNumberArtistTrackedPrefKey, numberOfArtists).commit();
    }

    public String getReferrerString() {
        return defaultSharedPreferences.getString(ftfReferrerStringPrefKey, null);
    }

    public boolean isReferrerSent() {
        return defaultSharedPreferences.getBoolean(ftfReferrerSentPrefKey, false);
    }

    /**
     * Use Async method when working on main thread to avoid UI blocking
     */
    public void setReferrerSentAsync(boolean referrerSent) {
        defaultSharedPreferences.edit().putBoolean(ftfReferrerSentPrefKey, referrerSent).apply();
    }

    public String getFirstTimeFlowMetroAreaId(){
        return defaultSharedPreferences.getString(ftfMetroAreaIdPrefKey, null);
    }

    public void setFirstTimeFlowMetroAreaId(String metroAreaId) {
        defaultSharedPreferences.edit().putString(ftfMetroAreaIdPrefKey, metroAreaId).commit();
    }

    public boolean hasUserId() {
        // Uses contains rather than the getter, so any stored value counts, while getUserId gives
        // null when the key is absent.
        return defaultSharedPreferences.contains(userIdPrefKey);
    }

    public String getUserId() {
        return defaultSharedPreferences.getString(userIdPrefKey, null);
    }

    public boolean setUserId(String userId) {
        // Returns commit's result: true once the value is written to disk.
        return defaultSharedPreferences.edit().putString(userIdPrefKey, userId).commit();
    }

    public boolean removeUserId() {
        // After a successful remove, hasUserId returns false and getUserId returns null.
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
        // The boolean getter defaults to false, so this check is the only way to tell a stored
        // false from no value.
        return defaultSharedPreferences.contains(userIsTrackingUkMetroAreaPrefKey);
    }

    public boolean hasInstallTime() {
        return defaultSharedPreferences.contains(installTimePrefKey);
    }

    public long getInstallTime() {
        // Returns 0 when absent; hasInstallTime tells a stored 0 from no value.
        return defaultSharedPreferences.getLong(installTimePrefKey, 0);
    }

    public void setInstallTimeAsync(long installTime) {
        defaultSharedPreferences.edit().putLong(installTimePrefKey, installTime).apply();
    }

    /* @return the last viewed feed item id or -1 if one has not been set */
    public long getLastViewedFeedItemId() {
        return defaultSharedPreferences.getLong(lastViewedFeedItemIdKey, -1);
    }

    public boolean setLastViewedFeedItemId(long lastViewedFeedItemId) {
        return defaultSharedPreferences.edit().putLong(lastViewedFeedItemIdKey, lastViewedFeedItemId).commit();
    }

    public boolean removeLastViewedFeedItemId() {
        return defaultSharedPreferences.edit().remove(lastViewedFeedItemIdKey).commit();
    }

    /**
     * The argument is stored as given under the should-show-dialog key, in the rating preferences
     * file rather than the default one.
     */
    public boolean setAgreeShowDialog(boolean shouldShow){
        return rateSharedPreferences.edit().putBoolean(shouldShowDialogKey, shouldShow).commit();
    }

    public boolean getIsAgreeShowDialog(){
        // Defaults to true, so the dialog is allowed until setAgreeShowDialog(false) is stored.
        return rateSharedPreferences.getBoolean(shouldShowDialogKey, true);
    }

    public boolean setRemindInterval(long time){
        return rateSharedPreferences.edit().putLong(remindIntervalKey, time).commit();
    }

    public long getRemindInterval(){
        // With nothing stored, the current clock time at the moment of the call is returned. The
        // result therefore changes from call to call until setRemindInterval saves a value.
        return rateSharedPreferences.getLong(remindIntervalKey, System.currentTimeMillis());
    }

    public boolean setLaunchTimes(int times){
        return rateSharedPreferences.edit().putInt(numberOfLaunchesKey, times).commit();
    }

    public int getLaunchTimes(){
        // Returns 0 until setLaunchTimes stores a count. No method here increments it; the setter
        // saves exactly the number passed in.
        return rateSharedPreferences.getInt(numberOfLaunchesKey, 0);
    }

    public String getAppOsVersion() {
        // Null until setAppOsVersion has stored a value.
        return defaultSharedPreferences.getString(appOsVersionKey, null);
    }

    public void setAppOsVersion(String appOsVersion) {
        defaultSharedPreferences.edit().putString(appOsVersionKey, appOsVersion).commit();
    }

    public boolean areNotificationsEnabled() {
        // Notifications count as on when the key is absent, unlike the other flags here, which
        // default to false.
        return defaultSharedPreferences.getBoolean(notificationsEnabledKey, true);
    }

    public String getFtfFullReferrerString() {
        return defaultSharedPreferences.getString(ftfFullReferrerStringKey, null);
    }

    public void setFtfFullReferrerStringAsync(String fullReferrerString) {
        defaultSharedPreferences.edit().putString(ftfFullReferrerStringKey, fullReferrerString).apply();
    }

    /**
     * Both the async and the sync setter only ever store true, and nothing here clears the key.
     * Once dismissed, this stays true.
     */
    public boolean hasDismissedArtistTutorial() {
        return defaultSharedPreferences.getBoolean(artistTutorialDismissedKey, false);
    }

    public void setArtistTutorialDismissedAsync() {
        defaultSharedPreferences.edit().putBoolean(artistTutorialDismissedKey, true).apply();
    }

    public void setArtistTutorialDismissed() {
        defaultSharedPreferences.edit().putBoolean(artistTutorialDismissedKey, true).commit();
    }

    public void setLoginWithSpotifyAsync() {
        // Only true is ever written and no method removes it, so isLoggedInWithSpotify stays true
        // once this has run.
        defaultSharedPreferences.edit().putBoolean(ftfLoginWithSpotifyKey, true).apply();
    }

    public boolean isLoggedInWithSpotify() {
        return defaultSharedPreferences.getBoolean(ftfLoginWithSpotifyKey, false);
    }

    public void setDiscoveryEducationCardDismissedAsync() {
        defaultSharedPreferences.edit().putBoolean(discoveryEducationCardDismissedKey, true).apply();
    }

    public boolean hasDismissedDiscoveryEducationCard() {
        // Defaults to false; only setDiscoveryEducationCardDismissedAsync changes it, and only to
        // true.
        return defaultSharedPreferences.getBoolean(discoveryEducationCardDismissedKey, false);
    }
}
