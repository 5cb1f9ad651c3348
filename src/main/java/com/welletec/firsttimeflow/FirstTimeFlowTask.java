package com.welletec.firsttimeflow;

import com.welletec.ui.firsttimeflow.StepResult;

import rx.Observable;

/**
 * One step of the first-time flow, which reports its outcome as an observable result.
 */
public interface FirstTimeFlowTask {
    public Observable<StepResult> getObservable();
}
