/*
 * Sends Mixpanel events through two Tracker objects, global and UK, that share one property map
 * which the setters keep current. Whether the UK tracker is enabled depends on the metro area ids
 * passed in: each id is parsed as an integer and looked up in the sorted array of UK ids. When the
 * UK tracker changes from disabled to enabled within 24 hours of the stored install time, a
 * one-time new-install event is sent through it.
 */
package com.welletec.repository;

import android.support.v4.util.ArrayMap;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welletec.utils.L;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class MixpanelClient {

    /**
     * The same map instance is given to both trackers, so a setter here changes the properties of
     * every later event; being a ConcurrentHashMap, it rejects null keys and values with
     * NullPointerException.
     */
    private final Map<String, Object> sharedProperties;
    private final Tracker ukTracker;
    private final Tracker globalTracker;

    /**
     * Must be sorted ascending, since isUkMetroArea searches it with Arrays.binarySearch.
     */
    private final int[] ukMetroAreas;

    private final SharedPreferencesClient sharedPreferencesClient;

    private final MixpanelAPI sharedMixpanelAPI;

    public MixpanelClient(MixpanelAPI mixpanelAPI, int[] sortedUkMetroAreaIds, SharedPreferencesClient sharedPreferencesClient) {
        this.sharedProperties = new ConcurrentHashMap<>();
        this.ukTracker = new Tracker(mixpanelAPI, this.sharedProperties);
        this.globalTracker = new Tracker(mixpanelAPI, this.sharedProperties);
        this.ukMetroAreas = sortedUkMetroAreaIds;
        this.sharedPreferencesClient = sharedPreferencesClient;
        this.sharedMixpanelAPI = mixpanelAPI;

        // These defaults run after both trackers exist; setHasUkMetroArea(false) turns the UK
        // tracker, which starts enabled, off.
        setDeviceIdentifier("");
        setUserId("0");
        setLoggedIn(false);
        setHasDeviceToken(false);
        setHasUkMetroArea(false);
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        sharedProperties.put("device_identifier", deviceIdentifier);
        sharedMixpanelAPI.identify(deviceIdentifier);
    }

    public void setUserId(String userId) {
        sharedProperties.put("user_id", userId);
        sharedMixpanelAPI.getPeople().set("user_id", userId);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        sharedProperties.put("logged_in", String.valueOf(isLoggedIn));
    }

    public void setHasDeviceToken(boolean hasDeviceToken) {
        sharedProperties.put("has_device_token", String.valueOf(hasDeviceToken));
    }

    public Tracker globalTracker() {
        return globalTracker;
    }

    public Tracker ukTracker() {
        return ukTracker;
    }

    /**
     * Can only enable UK tracking; when no UK area is found, the current state is kept.
     */
    public void addTrackedMetroAreas(String... metroAreas) {
        boolean hasUkMetroArea = hasUkMetroArea(metroAreas);

        if (hasUkMetroArea) {
            setHasUkMetroArea(true);
        }
    }

    /**
     * Unlike addTrackedMetroAreas, this also disables UK tracking when none of the given areas is
     * a UK one.
     */
    public void setTrackedMetroAreas(String... metroAreas) {
        boolean hasUkMetroArea = hasUkMetroArea(metroAreas);

        setHasUkMetroArea(hasUkMetroArea);
    }

    public void setHasUkMetroArea(boolean hasUkMetroArea) {
        // getAndSet returns the old flag, so the install event fires only on a false-to-true
        // change, not on repeated true calls.
        boolean previous = ukTracker.enabled.getAndSet(hasUkMetroArea);

        if (hasUkMetroArea && !previous) {
            // 0 means no install time was stored, and the check below skips the event in that
            // case.
            long installTime = sharedPreferencesClient.getInstallTime();

            if (installTime > 0) {
                Duration installDuration = Duration.between(Instant.ofEpochMilli(installTime), Instant.now());

                // For example, an install 3 hours ago gives a duration under 24 hours and the
                // event is sent; the tracker is already enabled at this point, so track() does not
                // drop it.
                if (installDuration.compareTo(Duration.ofHours(24)) < 0) {
                    ukTracker().track("application - new_install_tracking_uk");
                }
            }
        }
    }

    /**
     * Returns true at the first parsable UK id; entries that fail to parse or are negative are
     * skipped, and an empty argument list gives false.
     */
    private boolean hasUkMetroArea(String... metroAreas) {
        boolean hasUkMetroArea = false;

        for (String metroArea : metroAreas) {
            int metroAreaInt = tryParsePositive(metroArea);

            if (metroAreaInt >= 0) {
                hasUkMetroArea = isUkMetroArea(metroAreaInt);
                if (hasUkMetroArea) {
                    break;
                }
            }
        }

        return hasUkMetroArea;
    }

    private boolean isUkMetroArea(int value) {
        return Arrays.binarySearch(ukMetroAreas, value) >= 0;
    }

    /**
     * Returns -1 for text that is not an integer, including null, which Integer.parseInt also
     * rejects with NumberFormatException; parsed negative values come back unchanged, and the
     * caller skips both.
     */
    private static int tryParsePositive(String intStr) {
        int parseInt;

        try {
            parseInt = Integer.parseInt(intStr);
        }
        catch (NumberFormatException e) {
            L.trace(e);
            parseInt = -1;
        }

        return parseInt;
    }

    public static class Tracker {
        private final MixpanelAPI mixpanelAPI;
        private final Map<String, Object> sharedProperties;
        private final AtomicBoolean enabled;


        /**
         * Trackers start enabled; only setHasUkMetroArea changes the UK tracker's flag.
         */
        Tracker (MixpanelAPI mixpanelAPI, Map<String, Object> sharedProperties) {
            this.mixpanelAPI = mixpanelAPI;
            this.sharedProperties = sharedProperties;
            this.enabled = new AtomicBoolean(true);
        }

        public boolean isEnabled() {
            return this.enabled.get();
        }

        public void track(String eventName) {
            if (this.enabled.get()) {
                this.mixpanelAPI.trackMap(eventName, sharedProperties);
            }
        }

        public void track(String eventName, Map<String, Object> properties) {
            if (this.enabled.get()) {
                // Shared properties are copied first, so a per-event property with the same key
                // overrides the shared value.
                Map<String, Object> allProps = new ArrayMap<>();
                allProps.putAll(sharedProperties);
                allProps.putAll(properties);

                mixpanelAPI.trackMap(eventName, allProps);
            }
        }
    }
}
