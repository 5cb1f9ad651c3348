/*
 * Observer of Page results whose errors arrive inside each page rather than through onError;
 * onNext passes any page error to an ErrorHandler.
 */
package com.welletec.rx;

import android.support.v4.app.FragmentManager;

import com.welletec.network.ErrorHandler;
import com.welletec.network.ParcelableRetrofitError;

import rx.Observer;

public abstract class PagedOAuthObserver implements Observer<Page> {
    private ErrorHandler errorHandler;

    public PagedOAuthObserver(FragmentManager fragmentManager) {
        errorHandler = new ErrorHandler(fragmentManager);
    }

    /**
     * Subclasses that override this must call it to keep error reporting.
     */
    @Override public void onNext(Page activityPage) {
        ParcelableRetrofitError error = activityPage.getError();
        if (error != null) errorHandler.onError(error);
    }
}
