/*
 * Forwards UI log messages to DebugLogger.info under the fixed tag "ui".
 */
package app.install;

import com.meituan.robust.ChangeQuickRedirect;

import app.process.util.DebugLogger;

public class UiLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(String message) {
        DebugLogger.info("ui", message);
    }
}
