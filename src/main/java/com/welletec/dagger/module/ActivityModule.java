/*
 * Wraps a single Activity for the dependency graph.
 */
package com.welletec.dagger.module;

import android.app.Activity;

/**
 * Holds the activity it was built with and hands it out unchanged.
 */
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private; it is read through ActivityModule_ActivityFactory, which rejects a null
     * activity.
     */
    Activity activity() {
        return activity;
    }
}
