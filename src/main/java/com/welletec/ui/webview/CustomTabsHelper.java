/*
 * Delegates the choice of browser to the Custom Tabs support library, with no list of preferred
 * packages.
 */
package com.welletec.ui.webview;

import android.content.Context;
import android.support.customtabs.CustomTabsClient;

/**
 * Finds the browser to open Custom Tabs in.
 */
class CustomTabsHelper {

    /**
     * The default browser when it supports Custom Tabs, else another installed browser that does;
     * null when there is none.
     */
    static String getPackageNameToUse(Context context) {
        // A null result means Custom Tabs cannot be used on this device.
        return CustomTabsClient.getPackageName(context, null);
    }
}
