/*
 * Mutable holder that pairs a Request with per-call identity strings and a retry count starting at
 * zero.
 */
package app.request;

public class RequestContext {
    public Request request;
    public String sessionId;
    public String deviceId;
    public String clientVersion;
    public String userId;
    public String region;
    public String signature;
    public int retryCount = 0;

    public RequestContext(Request request) {
        this.request = request;
    }
}
