/*
 * Static helpers for RxJava 1 chains. They cover functions that pair an item with a fixed value,
 * transformers that set the threads for subscribing, unsubscribing and observing, and a
 * transformer that maps each item into an Optional.
 */
package com.welletec.ui.shared.rx;

import android.util.Pair;

import com.welletec.utils.Optional;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Keeps the incoming item first and the fixed value second.
     */
    public static <F, S> Func1<F, Pair<F, S>> pairWith(final S s) {
        return new Func1<F, Pair<F, S>>() {
            @Override
            public Pair<F, S> call(final F f) {
                return new Pair<F, S>(f, s);
            }
        };
    }

    /**
     * The incoming item is discarded; the pair always holds null first and the fixed value second.
     */
    public static <T, F, S> Func1<T, Pair<F, S>> pairwithNull(final S s) {
        return new Func1<T, Pair<F, S>>() {
            @Override
            public Pair<F, S> call(final T t) {
                return new Pair<F, S>(null, s);
            }
        };
    }

    /**
     * Defaults are subscribe on io, unsubscribe on io and observe on the Android main thread; each
     * shorter overload fills in the missing schedulers.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return applySchedulers(Schedulers.io());
    }

    public static <T> Observable.Transformer<T, T> applySchedulers(Scheduler subscribedOnScheduler) {
        return applySchedulers(subscribedOnScheduler, Schedulers.io());
    }

    public static <T> Observable.Transformer<T, T> applySchedulers(
            Scheduler subscribedOnScheduler,
            Scheduler unsubscribedOnScheduler) {
        return applySchedulers(subscribedOnScheduler,
                unsubscribedOnScheduler,
                AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> applySchedulers(
            Scheduler subscribedOnScheduler,
            Scheduler unsubscribedOnScheduler,
            Scheduler observedOnScheduler) {
        // Meant for compose(): subscribeOn picks where the upstream work starts, and observeOn
        // picks where downstream operators and the subscriber run.
        return
                observable -> observable
                        .subscribeOn(subscribedOnScheduler)
                        .unsubscribeOn(unsubscribedOnScheduler)
                        .observeOn(observedOnScheduler);
    }

    /**
     * Ignores its argument and hands back the same Observable instance on every call.
     */
    public static <T, R> Func1<T, Observable<R>> toSimpleFunc1(final Observable<R> observable) {
        return new Func1<T, Observable<R>>() {
            @Override
            public Observable<R> call(final T t) {
                return observable;
            }
        };
    }

    public static <T> Observable.Transformer<T, Optional<T>> toOptional() {
        return new Observable.Transformer<T, Optional<T>>() {
            @Override
            public Observable<Optional<T>> call(final Observable<T> observable) {
                return observable.map(new Func1<T, Optional<T>>() {

                    @Override
                    public Optional<T> call(final T t) {
                        return Optional.ofNullable(t);
                    }
                });
            }
        };
    }

}
