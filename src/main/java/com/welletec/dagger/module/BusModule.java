/*
 * Creates a RefreshViewFlagHolder bound to the Android main-thread scheduler and a plain
 * FirstTimeTrackedLocationsBus; every call returns a new instance.
 */
package com.welletec.dagger.module;

import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsBus;
import com.welletec.utils.RefreshViewFlagHolder;

import rx.android.schedulers.AndroidSchedulers;

public class BusModule {
    public RefreshViewFlagHolder provideRefreshViewFlagHolder() {
        return new RefreshViewFlagHolder(AndroidSchedulers.mainThread());
    }

    public FirstTimeTrackedLocationsBus provideFirstTimeTrackedLocationsBus() {
        return new FirstTimeTrackedLocationsBus();
    }
}
