/*
 * Feeds one MixpanelAPI through two Tracker objects, a global one and a UK one, which share one
 * property map that is merged into each event they send. The setters write to that map, and for
 * the device and user id they also update the Mixpanel identity, so later events from both
 * trackers carry the new values. The UK tracker is switched on or off from metro area keys: keys
 * that parse to non-negative integers are looked up in the UK id list. Switching it from off to on
 * can send a one-time install event.
 */
package com.welletec.repository.source.analytics;

import android.os.Bundle;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.utils.L;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * The MixpanelClient can operate in two mode
 * One for tracking all global events (events happening anywhere)
 * One for tracking only UK events
 */
public class MixpanelClient {

    /**
     * Sends events only while its enabled flag is true. The flag starts true and is an
     * AtomicBoolean, so setHasUkMetroArea can flip it with getAndSet and read the old value in one
     * step.
     */
    public static class Tracker {

        private final MixpanelAPI mixpanelAPI;
        private final Map<String, Object> sharedProperties;
        private final AtomicBoolean enabled;

        Tracker(final MixpanelAPI mixpanelAPI, final Map<String, Object> sharedProperties) {
            this.mixpanelAPI = mixpanelAPI;
            this.sharedProperties = sharedProperties;
            this.enabled = new AtomicBoolean(true);
        }

        public boolean isEnabled() {
            return this.enabled.get();
        }

        public void track(final String eventName) {
            if (enabled.get()) {
                mixpanelAPI.trackMap(eventName, sharedProperties);
            }
        }

        public void track(final String eventName, final Bundle properties) {
            if (enabled.get()) {
                // Starts from a copy of the shared properties, so the event's own keys are added
                // on top and, on a clash, replace the shared value for this event only.
                final JSONObject mixPanelProperties = new JSONObject(sharedProperties);
                for (final String key : properties.keySet()) {
                    try {
                        mixPanelProperties.put(key, properties.get(key));
                    } catch (final JSONException ex) {
                        // A value JSONObject rejects, such as a non-finite double, is logged and
                        // skipped, and the event is still sent.
                        L.trace(ex);
                    }
                }
                mixpanelAPI.track(eventName, mixPanelProperties);
            }
        }

    }




    private final MixpanelAPI sharedMixpanelAPI;
    private final Tracker ukTracker;
    private final Tracker globalTracker;

    /**
     * ConcurrentHashMap rejects null keys and values, so passing null to setDeviceIdentifier or
     * setUserId throws.
     */
    private final Map<String, Object> sharedProperties = new ConcurrentHashMap<>();

    private final int[] ukMetroAreas;
    private final SharedPreferencesClient sharedPreferencesClient;

    // Public API -------------------------------------------------------------------------------------------------

    public MixpanelClient(final MixpanelAPI mixpanelAPI, final int[] ukMetroAreas, final SharedPreferencesClient sharedPreferencesClient) {
        this.ukTracker = new Tracker(mixpanelAPI, sharedProperties);
        this.globalTracker = new Tracker(mixpanelAPI, sharedProperties);
        // The array is copied so later changes to the caller's array do not affect lookups.
        // isUkMetroArea binary-searches it, so it must arrive sorted ascending.
        this.ukMetroAreas = Arrays.copyOf(ukMetroAreas, ukMetroAreas.length);
        this.sharedPreferencesClient = sharedPreferencesClient;
        this.sharedMixpanelAPI = mixpanelAPI;
        // These calls must come after the trackers are created because setHasUkMetroArea reads
        // ukTracker. That call turns the UK tracker from its initial true to false, so it starts
        // disabled and can fire the install event once it is enabled later.
        setDeviceIdentifier("");
        setUserId("0");
        setLoggedIn(false);
        setHasDeviceToken(false);
        setHasUkMetroArea(false);
    }

    public void setDeviceIdentifier(final String deviceIdentifier) {
        sharedProperties.put("device_identifier", deviceIdentifier);
        sharedMixpanelAPI.identify(deviceIdentifier);
        sharedMixpanelAPI.getPeople().identify(deviceIdentifier);
    }

    public void setUserId(final String userId) {
        sharedProperties.put("user_id", userId);
        sharedMixpanelAPI.getPeople().set("user_id", userId);
    }

    public void setLoggedIn(final boolean isLoggedIn) {
        sharedProperties.put("logged_in", String.valueOf(isLoggedIn));
    }

    public void setHasDeviceToken(final boolean hasDeviceToken) {
        sharedProperties.put("has_device_token", String.valueOf(hasDeviceToken));
    }

    public Tracker globalTracker() {
        return globalTracker;
    }

    public Tracker ukTracker() {
        return ukTracker;
    }


    /**
     * This can only turn UK tracking on, never off, while setTrackedMetroAreas replaces the state
     * with the result for the given keys.
     */
    public void addTrackedMetroAreas(String... trackedMetroAreas) {
        if (hasUkMetroArea(trackedMetroAreas)) {
            setHasUkMetroArea(true);
        }
    }

    public void setTrackedMetroAreas(String... trackedMetroAreas) {
        setHasUkMetroArea(hasUkMetroArea(trackedMetroAreas));
    }

    public void setHasUkMetroArea(final boolean hasUkMetroArea) {
        // getAndSet returns the previous flag, so the install event fires only on a change from
        // false to true, not on repeated true calls.
        final boolean hadUkMetroArea = ukTracker.enabled.getAndSet(hasUkMetroArea);

        // UK tracking was just switched on: track it once if the app was installed less than 24h ago
        if (hasUkMetroArea && !hadUkMetroArea) {
            final long installTime = sharedPreferencesClient.getInstallTime();
            // An install time of 0 or less counts as unknown and is skipped. An install 3 hours
            // ago gives a duration under 24 hours, so the event is sent.
            if (installTime > 0 && Duration.between(Instant.ofEpochMilli(installTime), Instant.now()).compareTo(Duration.ofHours(24)) < 0) {
                ukTracker().track("application - new_install_tracking_uk");
            }
        }
    }

    // Private API -------------------------------------------------------------------------------------------------

    private boolean hasUkMetroArea(String... metroAreaKeys) {
        // Returns true at the first numeric key found in the UK list. An empty array, or keys that
        // are all non-numeric, gives false. Negative numbers such as "-5" parse, but the check
        // below skips them like non-numeric keys.
        boolean result = false;
        for (String metroAreaKey : metroAreaKeys) {
            int individualMetroAreaId = tryParsePositive(metroAreaKey);
            if (individualMetroAreaId >= 0) { // tryParsePositive returns -1 for keys that are not numeric
                result = isUkMetroArea(individualMetroAreaId);

                if (result) {
                    break; // no need to continue if already true
                }
            }
        }
        return result;
    }

    private boolean isUkMetroArea(int metroAreaId) {
        return (Arrays.binarySearch(ukMetroAreas, metroAreaId) >= 0);
    }

    /**
     * Returns -1 for text that is not a decimal int, and also for null, which parseInt rejects
     * with NumberFormatException. Input such as "-7" returns -7.
     */
    private static int tryParsePositive(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            L.trace(e);
            return -1;
        }
    }

}
