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
