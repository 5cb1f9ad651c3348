/*
 * Base observer for paged results that reports any error carried by a page to an ErrorHandler
 * built on the given FragmentManager; subclasses supply completion and error handling.
 */
package com.welletec.ui.shared.pagination;

import android.support.v4.app.FragmentManager;

import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.ParcelableRetrofitError;

import rx.Observer;

public abstract class PagedOAuthObserver implements Observer<Page> {

    private final ErrorHandler errorHandler;

    public PagedOAuthObserver(FragmentManager fm) {
        errorHandler = new ErrorHandler(fm);
    }

    @Override
    public void onNext(Page page) {
        ParcelableRetrofitError error = page.getError();
        if (error != null) {
            errorHandler.onError(error);
        }
    }
}
