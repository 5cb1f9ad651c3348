/*
 * Base observer whose errors go to an ErrorHandler built from the given FragmentManager;
 * subclasses supply onNext and onCompleted for their element type.
 */
package com.welletec.rx;

import android.support.v4.app.FragmentManager;

import com.welletec.network.ErrorHandler;

import rx.Observer;

public abstract class OAuthObserver<T> implements Observer<T> {
    private ErrorHandler errorHandler;

    public OAuthObserver(FragmentManager fragmentManager) {
        errorHandler = new ErrorHandler(fragmentManager);
    }

    @Override public void onError(Throwable throwable) {
        errorHandler.onError(throwable);
    }

}
