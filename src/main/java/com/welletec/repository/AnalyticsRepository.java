/*
 * Declares the analytics operations the app calls: screen views, once-per-install and named events
 * with or without properties, Facebook app activation, app-indexing start and stop around a viewed
 * URI, and Firebase events.
 */
package com.welletec.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface AnalyticsRepository {

    void gaTrackScreen(String screenName);

    void sendNewInstallEvent();

    void sendUkEvent(String eventName);

    void sendUkEvent(String eventName, Bundle props);

    void sendEvent(String eventName);

    void sendEvent(String eventName, Bundle props);

    void fbActivateApp(Context context);

    void fbDeactivateApp(Context context);

    void startGoogleApiClient(String title, Uri uri);

    void stopGoogleApiClient(String title, Uri uri);

    void sendFirebaseEvent(String eventName, Bundle props);
}
