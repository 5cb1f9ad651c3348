/*
 * Thin static wrappers over android.util.Log that fix the tag, so all app output can be filtered
 * by one name.
 */
package com.welletec.utils;

import android.util.Log;

/**
 * The app's log, under one tag. trace leaves a breadcrumb of what the user did and what happened.
 */
public final class L {
    private static final String TAG = "Welletec";

    private L() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /**
     * Breadcrumb messages go out at info level and throwables at warning level, interleaved with
     * the app's other logs under the same tag.
     */
    public static void trace(String message) {
        Log.i(TAG, message);
    }

    public static void trace(Throwable throwable) {
        // Log.w with only a throwable prints its stack trace without a message.
        Log.w(TAG, throwable);
    }
}
