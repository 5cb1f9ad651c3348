/*
 * Forwards events and the user id to FirebaseAnalytics. Only the event name is cut, to at most 32
 * characters; the properties Bundle and its keys are passed on unchanged.
 */
package com.welletec.repository.source.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsClient {

    private final FirebaseAnalytics firebaseAnalytics;

    // Public Constructor ----------------------------------------------------------------------------------------------

    public FirebaseAnalyticsClient(final FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    // Public API ----------------------------------------------------------------------------------------------

    public void logEvent(final String event, final Bundle properties) {
        final String correctedEvent = correctKey(event);
        firebaseAnalytics.logEvent(correctedEvent, properties);
    }

    public void setUserId(final String deviceIdentifier) {
        firebaseAnalytics.setUserId(deviceIdentifier);
    }

    // Private API ----------------------------------------------------------------------------------------------

    private String correctKey(final String key) {
        // A 40-character name keeps characters 0 to 31, and names of 32 or fewer come back as
        // given.
        final int keyLimit = 32;

        if (key.length() > keyLimit) {
            return TextUtils.substring(key, 0, keyLimit);
        }
        return key;
    }
}
