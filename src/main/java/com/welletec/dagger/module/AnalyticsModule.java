/*
 * Creates the analytics clients: a Google Analytics tracker, an app-indexing GoogleApiClient, and
 * wrappers around the Facebook and Firebase loggers, each built from the given Context.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welletec.repository.source.analytics.FacebookAnalyticsClient;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;
import com.welletec.utils.GooglePlayServices;

public class AnalyticsModule {
    public Tracker googleAnalyticsTracker(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        // Without Play Services the local dispatch period is set to 1800 seconds, so hits queue
        // and are sent every 30 minutes instead of at the library default.
        if (!GooglePlayServices.isAvailable(context)) {
            analytics.setLocalDispatchPeriod(1800);
        }

        return analytics.newTracker(2131951617);
    }

    public GoogleApiClient googleApiClient(Context context) {
        // build() returns an unconnected client; the caller has to connect it before AppIndex
        // calls go through.
        return new GoogleApiClient.Builder(context).addApi(AppIndex.API).build();
    }

    public FacebookAnalyticsClient facebookAnalyticsClient(Context context) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        return new FacebookAnalyticsClient(logger);
    }

    public FirebaseAnalytics firebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    public FirebaseAnalyticsClient firebaseAnalyticsClient(
            Context context, FirebaseAnalytics firebaseAnalytics) {
        return new FirebaseAnalyticsClient(firebaseAnalytics);
    }
}
