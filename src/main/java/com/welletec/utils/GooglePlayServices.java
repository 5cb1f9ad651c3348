/*
 * Answers two environment questions: whether Play services can be used, and whether the caller is
 * Google's app crawler.
 */
package com.welletec.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayServices {
    /**
     * Google's app crawler names itself as the referrer of the activities it opens.
     */
    private static final String APP_CRAWLER_PACKAGE = "com.google.appcrawler";

    private GooglePlayServices() {
    }

    public static boolean isAvailable(Context context) {
        // Any other result, such as missing, outdated or disabled services, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Takes the referrer as a package name or as an "android-app://" referrer.
     */
    public static boolean isAppCrawler(String referrer) {
        // Exact, case-sensitive comparison; a null referrer throws NullPointerException.
        return referrer.equals(APP_CRAWLER_PACKAGE) || referrer.equals("android-app://" + APP_CRAWLER_PACKAGE);
    }
}
