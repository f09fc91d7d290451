package app.live.monitor;

import app.error.ErrorReporter;

/**
 * Reports a caught exception of a given log type (e.g. FusedTestReporter's
 * "LOG_TYPE_PUBLISH_FUSED_TEST") to the ensure monitor, with the type in front of the message.
 */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void reportException(String logType, Throwable throwable, String message) {
        ErrorReporter.report(throwable, logType + ": " + message);
    }
}
