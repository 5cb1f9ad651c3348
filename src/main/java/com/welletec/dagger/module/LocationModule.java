/*
 * Wraps the given Context in a new ReactiveLocationProvider on each call.
 */
package com.welletec.dagger.module;

import android.content.Context;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public class LocationModule {

    public ReactiveLocationProvider provideLocationProvider(Context context) {
        return new ReactiveLocationProvider(context);
    }

}
