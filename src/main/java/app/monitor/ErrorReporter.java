package app.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.agilelogger.ALog;

/**
 * Reports errors that the app caught and carried on from, to the error log: a message, an
 * exception, or both.
 */
public class ErrorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ErrorReporter";

    public static void report(String message) {
        ALog.e(TAG, String.valueOf(message));
    }

    public static void report(Throwable throwable) {
        ALog.e(TAG, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }

    public static void report(Throwable throwable, String message) {
        ALog.e(TAG, String.valueOf(message), throwable);
    }
}
