package app.service;

/**
 * The limit on how often the monitor reports (MonitorOptions.throttle).
 */
public interface Throttle {
}
