package com.welletec.ui.shared.rx;

import android.support.v4.app.FragmentManager;

/**
 * OAuthObserver that ignores emitted items and completion; errors are still handled.
 */
public class SilentOAuthObserver<T> extends OAuthObserver<T> {

    /**
     * The fragment manager goes to the parent's ErrorHandler.
     */
    public SilentOAuthObserver(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }
}
