/*
 * Receives an error or a success notice, each tagged with a RefreshViewFlagHolder key.
 */
package com.welletec.ui.main;

import com.welletec.utils.RefreshViewFlagHolder;

public interface ResultMonitor {
    void onError(final RefreshViewFlagHolder.Key uiFlag);

    void onSuccess(final RefreshViewFlagHolder.Key uiFlag);
}
