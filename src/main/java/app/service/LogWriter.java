package app.service;

/**
 * Where the monitor writes its own log lines (MonitorOptions.logWriter).
 */
public interface LogWriter {
}
