/*
 * Keeps a set of pending flags and a serialized publish bus side by side. enable updates the set
 * under its lock and then emits each key; subscribeToBus narrows the bus to one key and delivers
 * it on the given scheduler; getAndDisable reads and clears one flag atomically. A PublishSubject
 * replays nothing, so a listener sees only keys enabled after it subscribed, and earlier ones
 * survive only in the set.
 */
package com.welletec.utils;

import java.util.EnumSet;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Remembers which screens must reload because their data changed. enable sets a key's flag and
 * tells the screens listening on the bus now; a screen not listening finds the flag on its next
 * refresh. getAndDisable consumes the flag, so one enable causes one reload.
 */
public class RefreshViewFlagHolder {

    public enum Key {
        ACTIVITY_FEED,
        CONCERT_DISCOVERY,
        EVENTS_ATTENDANCE,
        EVENT_RECOMMENDATIONS,
        OVERFLOW_MENU,
        SELECTED_METRO_AREA,
        TRACKED_ARTISTS_CALENDAR,
        TRACKED_ARTIST_LISTS,
        TRACKED_METRO_AREAS
    }

    /**
     * Guarded by its own monitor; every read and write happens inside synchronized (enabled).
     */
    private final EnumSet<Key> enabled = EnumSet.noneOf(Key.class);
    // Keys are enabled from network threads too.
    private final Subject<Key, Key> bus = PublishSubject.<Key>create().toSerialized();
    private final Scheduler observeScheduler;

    /**
     * Bus listeners are called on observeScheduler.
     */
    public RefreshViewFlagHolder(Scheduler observeScheduler) {
        this.observeScheduler = observeScheduler;
    }

    public void enable(Key... keys) {
        synchronized (enabled) {
            for (Key key : keys) {
                enabled.add(key);
            }
        }
        // Emitting after the flags are set and outside the lock means a listener that calls
        // getAndDisable finds its flag set and does not wait on enable; a key listed twice is
        // emitted twice.
        for (Key key : keys) {
            bus.onNext(key);
        }
    }

    public void enableAll() {
        enable(Key.values());
    }

    public Boolean getAndDisable(Key key) {
        synchronized (enabled) {
            // True only if the key was set; a second call returns false until the next enable.
            return enabled.remove(key);
        }
    }

    public Subscription subscribeToBus(final Key key, Action1<Key> action) {
        // Each call makes a new subscription that listens until the caller unsubscribes it.
        return bus.filter(k -> k == key)
                .observeOn(observeScheduler)
                .subscribe(action);
    }
}
