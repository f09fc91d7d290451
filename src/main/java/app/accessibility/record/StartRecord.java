package app.accessibility.record;

/**
 * The start of one bridge call as the WebView monitor records it (from WebViewEventReporter): the
 * method name, its channel (0 for a start-only report, else 1, 2 or 3), an optional message, the
 * elapsed-realtime timestamp of the call's creation, and, when that is known, the end time and the
 * duration in milliseconds.
 */
public class StartRecord {
    public String name;
    public int channel;
    public String message;
    public long timestamp;
    public long endTime;
    public long duration;
}
