package app.service;

/**
 * The source of the extra data that the monitor adds to its records (MonitorOptions.dataProvider).
 */
public interface DataProvider {
}
