/*
 * Wraps android.util.Log at debug, info and error levels, passing every message through
 * formatLocation first. formatLocation reads the AdContext config on each call, so the debug
 * setting can change what is logged at runtime.
 */
package ad.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.config.AdConfig;
import ad.AdContext;

public final class TrackerLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logDebug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 99).isSupported) {
            return;
        }
        Log.d(tag, formatLocation(msg));
    }

    public static void logError(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 92).isSupported) {
            return;
        }
        Log.e(tag, formatLocation(msg));
    }

    /**
     * The throwable is passed to Log as well, so its stack trace appears after the message.
     */
    public static void logException(String tag, String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, msg, e}, null, changeQuickRedirect, true, 100).isSupported) {
            return;
        }
        Log.e(tag, formatLocation(msg), e);
    }

    // In debug mode, prefixes the message with the caller's file, line and method.
    public static String formatLocation(String log) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 93);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A missing config or debug turned off returns the message unchanged and skips the stack
        // walk.
        AdConfig adConfig = AdContext.getInstance().config;
        if (adConfig != null && adConfig.debug) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            try {
                // Starts at index 1 and skips frames of Thread and TrackerLog, so the first
                // remaining frame is the method that called the logging helper, such as
                // NetworkManager's setStrictCheck.
                for (int i = 1; i < stackTrace.length; i++) {
                    StackTraceElement e = stackTrace[i];
                    if (!e.getClassName().equals(Thread.class.getCanonicalName()) && !e.getClassName().equals(TrackerLog.class.getCanonicalName())) {
                        return '(' + e.getFileName() + ':' + e.getLineNumber() + ")#" + e.getMethodName() + ". " + log;
                    }
                }
                // If no frame qualifies, or any exception occurs during the walk, the message is
                // returned without a prefix.
                return log;
            } catch (Exception ignored) {
            }
        }
        return log;
    }

    public static void logInfo(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 98).isSupported) {
            return;
        }
        Log.i(tag, formatLocation(msg));
    }
}
