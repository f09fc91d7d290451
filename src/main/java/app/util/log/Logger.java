package app.util.log;

import android.util.Log;

/**
 * The client's log: debug and error lines, written by a {@link Printer} (Android's log by
 * default; a subclass such as the lifecycle client's logger may add its own recording).
 */
public final class Logger {
    private static final Printer PRINTER = new Printer();

    private Logger() {
    }

    public static void debug(String tag, String message) {
        PRINTER.debug(tag, message);
    }

    public static void error(String tag, String message, Throwable exception) {
        PRINTER.error(tag, message, exception);
    }

    /** Writes the lines to Android's log. */
    public static class Printer {
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public void error(String tag, String message, Throwable exception) {
            Log.e(tag, message, exception);
        }
    }
}
