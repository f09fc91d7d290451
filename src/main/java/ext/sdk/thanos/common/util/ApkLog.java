package ext.sdk.thanos.common.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import app.monitor.ErrorReporter;

/**
 * The log of the hot-update (thanos) code: every message goes to logcat under "thanos" (or the
 * given tag); the report forms also hand the error to the error reporter.
 */
public final class ApkLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final String TAG = "thanos";

    private ApkLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /** Logs the error and, when report is set, hands it to the error reporter. */
    public static void reportError(String msg, boolean report) {
        reportErrorWithCause(msg, null, report);
    }

    public static void reportErrorWithCause(String msg, Throwable t, boolean report) {
        error(msg, t);
        if (report) {
            ErrorReporter.report(t != null ? t : new IllegalStateException(msg), msg);
        }
    }
}
