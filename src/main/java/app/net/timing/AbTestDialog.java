package app.net.timing;

/**
 * One redirect hop of a request (DnsRequestRecord.redirects): the redirect's status code, the
 * request's method, and the Location it pointed to (TimingEventListener.responseHeadersEnd).
 */
public class AbTestDialog {
    public int code;
    public String method;
    /** Null when the response named no location. */
    public String location;
}
