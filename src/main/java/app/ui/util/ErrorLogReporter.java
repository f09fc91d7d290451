package app.ui.util;

import app.logging.LogUtils;

/** Logs the failures that the live room reports. */
public final class ErrorLogReporter {
    private ErrorLogReporter() {
    }

    /** A VS replay's message fetch answered with an HTTP error. */
    public static void reportVsFetchFailed(int code, String logId) {
        LogUtils.info("ErrorLogReporter", "vs message fetch failed, code: " + code + ", log id: " + logId);
    }
}
