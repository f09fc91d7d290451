package app.cover;

import android.util.Log;

import app.logging.LogUtils;

/**
 * The live feed module's logger: messages and stack traces go to the app's log
 * ({@link LogUtils}).
 */
public class FeedLogger {
    private static final String TAG = "FeedLogger";

    private static volatile FeedLogger instance;

    public static FeedLogger getInstance() {
        if (instance == null) {
            synchronized (FeedLogger.class) {
                if (instance == null) {
                    instance = new FeedLogger();
                }
            }
        }
        return instance;
    }

    /** Logs a message under its tag at info level. */
    public void logMessage(String tag, String message) {
        LogUtils.printLog(Log.INFO, tag, message);
    }

    /** Logs a stack trace at the given android.util.Log level (e.g. 6 for ERROR). */
    public void logStackTrace(int level, StackTraceElement[] trace) {
        LogUtils.printStackTrace(level, TAG, trace);
    }

    /** Logs a tap on a feed card that opens a room. */
    public void logClick(android.view.View view, com.bytedance.android.livesdkapi.depend.model.live.Room room) {
        logMessage(TAG, "click on room " + (room != null ? room.getId() : 0L));
    }
}
