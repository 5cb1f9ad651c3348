/*
 * Small RxJava helpers: functions that pair a result with a fixed value, a transformer that moves
 * work onto a background scheduler and results onto the Android main thread, and a function that
 * ignores its input and returns one fixed observable.
 */
package com.welletec.rx;

import android.util.Pair;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Pairs each input with the same fixed second value.
     */
    public static <F, S> Func1<F, Pair<F, S>> pairWith(final S resultSecond) {
        return new Func1<F, Pair<F,S>>() {
            @Override
            public Pair<F, S> call(F result1) {
                return new Pair<F, S>(result1, resultSecond);
            }
        };
    }

    /**
     * Ignores its input and returns a pair whose first element is null.
     */
    public static <T,F,S> Func1<T, Pair<F,S>> pairwithNull(final S resultSecond) {
        return new Func1<T, Pair<F, S>>() {
            @Override public Pair<F, S> call(T ignore){
                return new Pair<F, S>(null, resultSecond);
            }
        };
    }

    /**
     * Uses the io scheduler as the background scheduler.
     */
    public static <T> Observable.Transformer<T,T> applySchedulers() {
        return applySchedulers(Schedulers.io());
    }

    /**
     * Subscription and unsubscription run on bgScheduler, and emissions are delivered on the main
     * thread.
     */
    public static <T> Observable.Transformer<T,T> applySchedulers(final Scheduler bgScheduler) {
        return new Observable.Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                return tObservable
                        .subscribeOn(bgScheduler)
                        .unsubscribeOn(bgScheduler)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Every call returns the same observable instance, whatever the argument.
     */
    public static <T, R> Func1<T, Observable<R>> toSimpleFunc1(final Observable<R> observable) {
        return new Func1<T, Observable<R>>() {
            @Override public Observable<R> call(T t) {
                return observable;
            }
        };
    }

}
