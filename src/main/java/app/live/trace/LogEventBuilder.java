package app.live.trace;

/**
 * Makes the trace events of the APM monitors; an event without a given time is stamped now.
 */
public final class LogEventBuilder {

    private LogEventBuilder() {
    }

    public static LogKeys create(LogKeys.TraceEventType type, String key) {
        return new LogKeys(type, key, null, System.currentTimeMillis());
    }

    public static LogKeys createWithDetail(LogKeys.TraceEventType type, String key, String message) {
        return new LogKeys(type, key, message, System.currentTimeMillis());
    }

    public static LogKeys createAt(LogKeys.TraceEventType type, String key, long time) {
        return new LogKeys(type, key, null, time);
    }
}
