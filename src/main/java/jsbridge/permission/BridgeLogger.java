/*
 * Static logging helpers that write to the Android log under the tag JsBridge2, but only while
 * debug is set. Each helper first defers to PatchProxy. rethrowIfDebug turns a detected misuse
 * into a thrown exception in debug mode and into nothing otherwise.
 */
package jsbridge.permission;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BridgeLogger {
    /**
     * Shared by every helper. It is false by default, which silences all output and makes
     * rethrowIfDebug do nothing.
     */
    public static boolean debug;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logInfo(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 110250).isSupported) {
            return;
        }
        if (debug) {
            Log.i("JsBridge2", message);
        }
    }

    public static void logWarning(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 110248).isSupported) {
            return;
        }
        if (debug) {
            Log.w("JsBridge2", message);
        }
    }

    public static void warnWithStack(String message, Throwable e) {
        if (PatchProxy.proxy(new Object[]{message, e}, null, changeQuickRedirect, true, 110247).isSupported) {
            return;
        }
        if (debug) {
            Log.w("JsBridge2", message, e);
            // The trace is also written as a separate plain message after the one carrying the
            // throwable.
            Log.w("JsBridge2", "Stacktrace: " + Log.getStackTraceString(e));
        }
    }

    public static void logError(String message, Throwable e) {
        if (PatchProxy.proxy(new Object[]{message, e}, null, changeQuickRedirect, true, 110249).isSupported) {
            return;
        }
        if (debug) {
            Log.e("JsBridge2", message, e);
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(e));
        }
    }

    public static void rethrowIfDebug(RuntimeException e) {
        if (debug) {
            throw e;
        }
    }
}
