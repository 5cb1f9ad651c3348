/*
 * Relays lists of metro-area names from FirstTimeTrackedLocationsService to its subscribers. It is
 * built on a serialized PublishSubject, so post may be called from any thread.
 */
package com.welletec.ui.firsttimetrackedlocations;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Tells the main screen which metro areas were tracked for the user on first start (their
 * names). Only subscribers present when a list is posted receive it.
 */
public class FirstTimeTrackedLocationsBus {

    private final Subject<List<String>, List<String>> bus =
            PublishSubject.<List<String>>create().toSerialized();

    public void post(List<String> metroAreas) {
        bus.onNext(metroAreas);
    }

    /**
     * The action runs on the main thread.
     */
    public Subscription subscribe(Action1<List<String>> action) {
        // The returned Subscription must be unsubscribed, or the action stays attached to this
        // bus.
        return bus.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }
}
