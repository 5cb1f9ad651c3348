/*
 * Callback that reports whether work tied to a RefreshViewFlagHolder key succeeded or failed.
 */
package com.welletec.activity;

import com.welletec.utils.RefreshViewFlagHolder;

public interface ResultMonitor {

    /*
        Keys are defined in RefreshViewFlagHolder
     */

    public void onSuccess(RefreshViewFlagHolder.Key key);

    public void onError(RefreshViewFlagHolder.Key key);

}
