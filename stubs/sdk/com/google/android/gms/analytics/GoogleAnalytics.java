// Stand-in for Play services Google Analytics (the served 8.4.0 fails against Play services 17; no newer one is served).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private int localDispatchPeriod = 1800;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        // This value is only stored; the library dispatches hits on this period, but this stub
        // never does.
        localDispatchPeriod = seconds;
    }

    /** The tracker's configuration is the xml resource; an analytics service can't be had, so hits stay with it. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
