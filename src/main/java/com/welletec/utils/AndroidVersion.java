/*
 * Wraps runtime API-level checks so callers compare against named platform versions.
 */
package com.welletec.utils;

import android.os.Build;

public final class AndroidVersion {
    private AndroidVersion() {
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallow() {
        // True for API 23 exactly, unlike isMarshmallowOrAbove, which also covers later levels.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
