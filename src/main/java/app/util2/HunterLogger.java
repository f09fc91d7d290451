/*
 * Static logging front end that forwards each message to DebugLogger under the fixed tag "hunter".
 * The long-named methods consult PatchProxy first. The short aliases either delegate to those
 * methods or call DebugLogger directly, and the direct ones skip the patch check. A tag argument
 * never becomes the DebugLogger tag; it is prefixed into the message as "tag: message".
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.util.DebugLogger;

import live.util2.LiveUtils;

public class HunterLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logError(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 119361).isSupported) {
            return;
        }
        DebugLogger.logError("hunter", str, null, false);
    }

    public static void logError(String str, Throwable th) {
        if (PatchProxy.proxy(new Object[]{str, th}, null, changeQuickRedirect, true, 119358).isSupported) {
            return;
        }
        DebugLogger.logError("hunter", str, th, false);
    }

    public static void logInfo(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 119360).isSupported) {
            return;
        }
        DebugLogger.info("hunter", str);
    }

    public static void logInfoTransition(String from, String to) {
        if (PatchProxy.proxy(new Object[]{from, to}, null, changeQuickRedirect, true, 119363).isSupported) {
            return;
        }
        // logInfoTransition("idle", "running") logs "idle->running".
        DebugLogger.info("hunter", from + "->" + to);
    }

    public static void logTransitionError(String from, String to, Throwable th) {
        if (PatchProxy.proxy(new Object[]{from, to, th}, null, changeQuickRedirect, true, 119366).isSupported) {
            return;
        }
        // Builds the same from->to text as logInfoTransition, but with LiveUtils.startBuilder, and
        // attaches the throwable at error level.
        StringBuilder startBuilder = LiveUtils.startBuilder(from);
        startBuilder.append("->");
        startBuilder.append(to);
        DebugLogger.logError("hunter", startBuilder.toString(), th, false);
    }

    public static void logWarning(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 119364).isSupported) {
            return;
        }
        DebugLogger.logWarning("hunter", str);
    }

    // Short forms that other hunter/thanos classes call; all log under the "hunter" tag.
    public static void debug(String str) {
        DebugLogger.debug("hunter", str);
    }

    /**
     * d("Net", "ok") logs "Net: ok" under the hunter tag.
     */
    public static void d(String tag, String str) {
        DebugLogger.debug("hunter", tag + ": " + str);
    }

    public static void info(String str) {
        logInfo(str);
    }

    public static void info(String tag, String str) {
        DebugLogger.info("hunter", tag + ": " + str);
    }

    public static void i(String str) {
        logInfo(str);
    }

    public static void e(String tag, String str) {
        DebugLogger.logError("hunter", tag + ": " + str, null, false);
    }

    /**
     * Same effect as error(String, Throwable) and reportException; all three go through logError's
     * patch check.
     */
    public static void e(String str, Throwable th) {
        logError(str, th);
    }

    public static void error(String str, Throwable th) {
        logError(str, th);
    }

    public static void error(String tag, String str, Throwable th) {
        DebugLogger.logError("hunter", tag + ": " + str, th, false);
    }

    public static void reportException(String str, Throwable th) {
        logError(str, th);
    }
}
