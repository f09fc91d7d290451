/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * because Log rejects null messages.
 */
package com.bytedance.common.profilesdk.util;

import android.util.Log;

/**
 * The profile SDK's log, under the tag "ProfileSdk".
 */
public final class Logger {
    private static final String TAG = "ProfileSdk";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable throwable) {
        // Log appends the throwable's stack trace to the entry.
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
