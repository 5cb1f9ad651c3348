/*
 * Callback asking its implementer to switch to a given, non-null MainActivity tab.
 */
package com.welletec.activity;

import android.support.annotation.NonNull;

public interface ChangeTabsListener {
    void changeTabs(@NonNull MainActivity.Tab tab);
}
