/*
 * Holds the application and supplies it as the graph's Context, so every consumer gets the
 * application, not an activity.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.WelletecApp;

public class ApplicationModule {

    private final WelletecApp application;

    public ApplicationModule(WelletecApp application) {
        this.application = application;
    }

    Context provideApplicationContext() {
        return application;
    }
}
