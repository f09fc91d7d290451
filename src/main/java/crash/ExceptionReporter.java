package crash;

import app.monitor.util.ExceptionUtils;

/**
 * Reports a caught exception to the app's exception monitor.
 */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        ExceptionUtils.reportException(throwable);
    }
}
