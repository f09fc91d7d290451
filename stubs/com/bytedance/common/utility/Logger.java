// Replaces the maker's logging utility (com.bytedance.common.utility.Logger): logs through
// android.util.Log at or above the level set, VERBOSE by default.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static int logLevel = Log.VERBOSE;

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean debug() {
        return logLevel <= Log.DEBUG;
    }

    private static final String DEFAULT_TAG = "Logger";

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.DEBUG) Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.INFO) Log.i(tag, String.valueOf(msg), tr);
    }

    /** Reports a state that should not happen, as an error line. */
    public static void alertErrorInfo(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    /** Logs the throwable; in debug builds of the original it was rethrown, here it is only logged. */
    public static void throwException(Throwable tr) {
        if (tr != null) Log.e(DEFAULT_TAG, "exception", tr);
    }

    public static void v(String tag, String msg) {
        if (logLevel <= Log.VERBOSE) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (logLevel <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (logLevel <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (logLevel <= Log.WARN) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.WARN) Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (logLevel <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.ERROR) Log.e(tag, String.valueOf(msg), tr);
    }
}
