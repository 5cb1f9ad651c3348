/*
 * Sends events to the Facebook SDK through the given AppEventsLogger, cutting every event name and
 * parameter key to at most 40 characters first. Parameters are copied into a new Bundle by value
 * type, so the caller's Bundle is never changed. activateApp and deactivateApp call static methods
 * on AppEventsLogger and do not use the stored logger.
 */
package com.welletec.repository.source.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

public class FacebookAnalyticsClient {

    private final AppEventsLogger appEventsLogger;

    // Public Constructor ----------------------------------------------------------------------------------------------

    public FacebookAnalyticsClient(final AppEventsLogger appEventsLogger) {
        this.appEventsLogger = appEventsLogger;
    }

    // Public API ----------------------------------------------------------------------------------------------

    public void track(final String eventName) {
        final String correctedEventName = correctKey(eventName);
        appEventsLogger.logEvent(correctedEventName);
    }

    /**
     * Keys are shortened with correctKey, so two keys that share their first 40 characters end up
     * on the same key, and whichever comes later in keySet order overwrites the other.
     */
    public void track(final String eventName, final Bundle eventParameters) {
        final String correctedEventName = correctKey(eventName);

        final Bundle correctedEventParameters = new Bundle();

        for (String key : eventParameters.keySet()) {
            final String correctedKey = correctKey(key);
            final Object value = eventParameters.get(key);
            if (value instanceof String) {
                correctedEventParameters.putString(correctedKey, (String)value);
            }
            else if (value instanceof Integer) {
                correctedEventParameters.putInt(correctedKey, (Integer)value);
            }
            else if (value instanceof Double) {
                correctedEventParameters.putDouble(correctedKey, (Double)value);
            }
            else if (value instanceof Float) {
                correctedEventParameters.putFloat(correctedKey, (Float) value);
            }
            else {
                // Every other type, null included, is stored as its string form; a null value
                // becomes the text "null".
                correctedEventParameters.putString(correctedKey, String.valueOf(value));
            }
        }

        appEventsLogger.logEvent(correctedEventName, correctedEventParameters);
    }

    public void activateApp(final Context applicationContext) {
        AppEventsLogger.activateApp(applicationContext);
    }

    public void deactivateApp(final Context applicationContext) {
        AppEventsLogger.deactivateApp(applicationContext);
    }

    /**
     * Keeps characters 0 to 39, so a 45-character key loses its last 5. Keys of 40 or fewer are
     * returned unchanged, and a null key throws at length().
     */
    private String correctKey(final String key) {
        final int facebookKeyLimit = 40;

        if (key.length() > facebookKeyLimit) {
            return TextUtils.substring(key, 0, facebookKeyLimit);
        }
        return key;
    }

}
