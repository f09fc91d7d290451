package app.monitor.exception;

/**
 * Receives the exceptions that the hybrid monitor is asked to report.
 */
public interface ExceptionHandler {
    void handle(Throwable throwable);
}
