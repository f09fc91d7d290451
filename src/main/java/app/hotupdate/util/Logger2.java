/*
 * Thin logging facade over AppInfo's info, log and event channels, using the fixed "hotUpdate" tag
 * everywhere except the two tagged helpers. Transition variants join two states into one
 * "from->to" string. The short forms pass isReport false, either directly or through the Detailed
 * variants, while logWarning and logTaggedError always pass true.
 */
package app.hotupdate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.apk.util.AppInfo;

public class Logger2 {
    /**
     * Robust patch redirect; when a patch reports isSupported for a method, that method's body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logInfo(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 119098).isSupported) {
            return;
        }
        AppInfo.info("hotUpdate", msg);
    }

    public static void logInfoTransition(String from, String to) {
        if (PatchProxy.proxy(new Object[]{from, to}, null, changeQuickRedirect, true, 119105).isSupported) {
            return;
        }
        // Example: from "idle" and to "loading" produce "idle->loading"; a null side is printed as
        // "null" by string concatenation.
        AppInfo.info("hotUpdate", from + "->" + to);
    }

    public static void logMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 119099).isSupported) {
            return;
        }
        logMessageDetailed(msg, false);
    }

    public static void logMessageTransition(String from, String to) {
        if (PatchProxy.proxy(new Object[]{from, to}, null, changeQuickRedirect, true, 119102).isSupported) {
            return;
        }
        // Same text as logInfoTransition, but it goes through AppInfo.log with no throwable and no
        // report flag.
        AppInfo.log("hotUpdate", from + "->" + to, null, false);
    }


    public static void logErrorTransition(String from, String to, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{from, to, throwable}, null, changeQuickRedirect, true, 119107).isSupported) {
            return;
        }
        // Unlike logError, this variant always passes isReport false and builds its text from the
        // two states.
        AppInfo.log("hotUpdate", from + "->" + to, throwable, false);
    }


    public static void logError(String errorMsg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{errorMsg, throwable}, null, changeQuickRedirect, true, 119097).isSupported) {
            return;
        }
        logErrorDetailed(errorMsg, throwable, false);
    }

    public static void logErrorDetailed(String errorMsg, Throwable throwable, boolean isReport) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array handed to the patch hook.
        if (PatchProxy.proxy(new Object[]{errorMsg, throwable, new Byte(isReport ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 119096).isSupported) {
            return;
        }
        AppInfo.log("hotUpdate", errorMsg, throwable, isReport);
    }

    public static void logMessageDetailed(String msg, boolean isReport) {
        if (PatchProxy.proxy(new Object[]{msg, new Byte(isReport ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 119101).isSupported) {
            return;
        }
        AppInfo.log("hotUpdate", msg, null, isReport);
    }


    public static void logEvent(String eventMsg) {
        if (PatchProxy.proxy(new Object[]{eventMsg}, null, changeQuickRedirect, true, 119104).isSupported) {
            return;
        }
        // Events go to AppInfo.event rather than AppInfo.log, so they are kept apart from message
        // lines.
        AppInfo.event("hotUpdate", eventMsg);
    }

    public static void logEventTransition(String from, String to) {
        if (PatchProxy.proxy(new Object[]{from, to}, null, changeQuickRedirect, true, 119100).isSupported) {
            return;
        }
        AppInfo.event("hotUpdate", from + "->" + to);
    }


    /** A warning of the hot-update components (the stub managers). */
    public static void logWarning(String msg) {
        // isReport is fixed at true here, unlike logMessage, which passes false.
        AppInfo.log("hotUpdate", msg, null, true);
    }

    /** An info line under the component's own tag. */
    public static void logTaggedInfo(String tag, String msg) {
        AppInfo.info(tag, msg);
    }

    /** An error line (no throwable) under the component's own tag. */
    public static void logTaggedError(String tag, String msg) {
        // Same channel as logErrorDetailed with isReport true, but under the caller's own tag
        // instead of "hotUpdate".
        AppInfo.log(tag, msg, null, true);
    }
}
