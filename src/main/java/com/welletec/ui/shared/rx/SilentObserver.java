/*
 * Because every callback, including onError, is a no-op, a stream subscribed with this observer
 * drops its errors instead of raising an unimplemented-error exception.
 */
package com.welletec.ui.shared.rx;

import rx.Observer;

/**
 * Observer that ignores items, completion and errors; subclasses override what they need.
 */
public class SilentObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
