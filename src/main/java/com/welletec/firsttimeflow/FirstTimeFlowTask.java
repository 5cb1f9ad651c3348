/*
 * Contract for a first-time-flow step that reports its outcome as an Observable.
 */
package com.welletec.firsttimeflow;

import rx.Observable;

public interface FirstTimeFlowTask {
    public Observable<FirstTimeFlowResult> getObservable();
}
