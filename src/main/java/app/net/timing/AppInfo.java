package app.net.timing;

/**
 * The outcome of a request (DnsRequestRecord.status): pending from callStart, then success, or
 * canceled / failed from callFailed (TimingEventListener).
 */
public enum AppInfo {
    IO_PENDING,
    SUCCESS,
    CANCELED,
    FAILED,
}
