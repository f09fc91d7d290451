/*
 * Printer that keeps the parent's output for debug and error messages and also hands each one to
 * LogRecorder.record, with a null throwable for debug.
 */
package app.lifecycle.log;

import app.util.log.Logger;

public class ClientLogger extends Logger.Printer {

    @Override
    public void debug(String tag, String message) {
        super.debug(tag, message);
        LogRecorder.record(tag, message, null);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        super.error(tag, message, exception);
        LogRecorder.record(tag, message, exception);
    }
}
