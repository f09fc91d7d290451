package app.accessibility.record;

/**
 * The end of one bridge call as the WebView monitor records it (from WebViewEventReporter): the
 * method name, its channel and an optional message.
 */
public class EndRecord {
    public String name;
    public int channel;
    public String message;
}
