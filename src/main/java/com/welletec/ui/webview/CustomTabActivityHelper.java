package com.welletec.ui.webview;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Static helpers only. The class is package-private, so callers must be in
 * com.welletec.ui.webview.
 */
class CustomTabActivityHelper {

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise uses the fallback, if one is given.
     *
     * @param activity The host activity.
     * @param customTabsIntent a CustomTabsIntent to be used if Custom Tabs is available.
     * @param uri the Uri to be opened.
     * @param fallback a CustomTabFallback to be used if Custom Tabs is not available.
     */
    static void openCustomTab(Activity activity,
                              CustomTabsIntent customTabsIntent,
                              Uri uri,
                              CustomTabFallback fallback) {
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        //If we cant find a package name, it means there's no browser that supports
        //Chrome Custom Tabs installed. So, we use the fallback
        if (packageName == null) {
            // With no supporting browser and no fallback, the call returns without opening
            // anything.
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Pins the intent to the chosen browser. This changes the caller's CustomTabsIntent,
            // so later launches with the same instance keep that package.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * To be used as a fallback to open the Uri when Custom Tabs is not available.
     */
    interface CustomTabFallback {
        /**
         * @param activity The Activity that wants to open the Uri.
         * @param uri The uri to be opened by the fallback.
         */
        void openUri(Activity activity, Uri uri);
    }
}
