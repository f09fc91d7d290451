package app.install;

import app.process.util.DebugLogger;

/**
 * Writes UI messages to the debug log under the "ui" tag.
 */
public class UiLog {

    public static void log(String message) {
        DebugLogger.log("ui", message);
    }
}
