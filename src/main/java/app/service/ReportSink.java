package app.service;

/**
 * The receiver of the monitor's finished reports (MonitorOptions.reportSink).
 */
public interface ReportSink {
}
