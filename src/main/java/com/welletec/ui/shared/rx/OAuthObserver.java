/*
 * Observer base that passes every error to an ErrorHandler bound to a FragmentManager and logs it,
 * leaving onNext and onCompleted to subclasses.
 */
package com.welletec.ui.shared.rx;

import android.support.v4.app.FragmentManager;

import com.welletec.repository.source.network.ErrorHandler;

import rx.Observer;

public abstract class OAuthObserver<T> implements Observer<T> {

    private final ErrorHandler errorHandler;

    public OAuthObserver(FragmentManager fragmentManager) {
        errorHandler = new ErrorHandler(fragmentManager);
    }

    @Override
    public void onError(Throwable e) {
        errorHandler.onError(e);
        ErrorHandler.logException(e);
    }
}
