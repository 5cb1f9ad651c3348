/*
 * Caches the last value in memory and serves it ahead of a network source.
 */
package com.welletec.ui.activityfeed;

import rx.Observable;

class Sources<T> {

    // mutable fields
    private T memory;


    void clearMemory() {
        memory = null;
    }

    public void setMemory(T data) {
        memory = data;
    }

    public Observable<T> memory() {
        // The field is read at subscription time, so a later setMemory call affects later
        // subscribers.
        return Observable.fromCallable(() -> memory);
    }

    public Observable<T> network(Observable<T> networkSource) {
        return networkSource.doOnNext(data -> memory = data);
    }

    public Observable<T> get(Observable<T> networkSource) {
        // A null memory is filtered out, which leaves the stream empty and falls back to the
        // network source, whose items are stored for the next call.
        return memory()
                .filter(data -> data != null)
                .switchIfEmpty(network(networkSource));
    }
}
