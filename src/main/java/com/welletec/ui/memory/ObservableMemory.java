/*
 * Keeps Observables in a HashMap keyed by a string token so a caller can store one and fetch it
 * back once later.
 */
package com.welletec.ui.memory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ObservableMemory {
    /**
     * Raw Observable values; the type is picked by whoever calls peek, and a wrong choice fails
     * only where items are used.
     */
    private final Map<String,Observable> cache = new HashMap<>();

    public void save(String token, Observable observable) {
        // Saving under an existing token replaces the earlier observable.
        cache.put(token, observable);
    }

    // Returns the saved observable and forgets it.
    public <A> Observable<A> peek(String token) {
        // Yields null when nothing is stored under the token.
        return cache.remove(token);
    }

    public void clear() {
        cache.clear();
    }

    public void remove(String token) {
        cache.remove(token);
    }
}
