package app.process.util;

import android.util.Log;

/**
 * Log of the hot-update runtime. Writes to logcat through a replaceable logger.
 */
public class DebugLogger {
    public interface Logger {
        void debug(String tag, String msg);

        void info(String tag, String msg);

        void error(String tag, String msg, Throwable throwable);
    }

    /** Writes to logcat; a host may install its own. */
    public static Logger logger = new Logger() {
        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void error(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }
    };

    public static void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        logger.info(tag, msg);
    }

    /** The last argument is kept for the callers' form; every caller passes false. */
    public static void logError(String tag, String msg, Throwable throwable, boolean unused) {
        logger.error(tag, msg, throwable);
    }
}
