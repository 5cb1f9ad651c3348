/*
 * Shares one source subscription among subscribers for a window of time. The first call after a
 * window opens subscribes the source into a size-one ReplaySubject. Every caller, including later
 * ones in the same window, subscribes to that subject and gets its latest item plus what follows.
 * A compare-and-set on sourceSubscribed lets exactly one caller start the source per window, and a
 * computation worker clears the flag after time/timeUnit so that the next call refreshes.
 */
package com.welletec.rx;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public final class OnSubscribeTemporaryCache<T> implements Observable.OnSubscribe<T> {
    private final Observable<? extends T> source;
    private volatile ReplaySubject<T> cache;
    /**
     * 0 means the next call subscribes the source again, and 1 means the current window's
     * subscription is live. It must be a volatile int for the field updater to work on it.
     */
    volatile int sourceSubscribed;
    final static AtomicIntegerFieldUpdater<OnSubscribeTemporaryCache> SRC_SUBSCRIBED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnSubscribeTemporaryCache.class, "sourceSubscribed");
    private final int time;
    private final TimeUnit timeUnit;
    private Subscription subscription;

    public OnSubscribeTemporaryCache(Observable<? extends T> source, int time, TimeUnit timeUnit) {
        this.source = source;
        this.time = time;
        this.timeUnit = timeUnit;
        // A size of 1 means a late subscriber replays only the most recent item, not the whole
        // history.
        this.cache = ReplaySubject.createWithSize(1);
    }

    @Override
    public void call(Subscriber<? super T> s) {
        if (SRC_SUBSCRIBED_UPDATER.compareAndSet(OnSubscribeTemporaryCache.this, 0, 1)) {
            // Drops the previous source subscription before feeding a new one into the cache.
            if(subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
            // A cache that a finished source terminated takes no more items, so a new one replaces it.
            if (cache.hasCompleted() || cache.hasThrowable()) {
                cache = ReplaySubject.createWithSize(1);
            }
            subscription = source.subscribe(cache);
            // For example, with time 30 and SECONDS, calls within 30 seconds of the subscribing
            // call reuse the cache, and the first call after that resubscribes the source.
            Schedulers.computation().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    SRC_SUBSCRIBED_UPDATER.set(OnSubscribeTemporaryCache.this, 0);
                }
            }, time, timeUnit);
        }
        // Runs for every caller, whether or not it won the compare-and-set.
        cache.unsafeSubscribe(s);
    }
}
