package app.core2.network.http.request;

/**
 * Options of one request that the caller hands to the network layer with it: its timeouts (0 keeps
 * the client's own) and, filled in by the layer, the request id the server gave the answer.
 */
public class RequestOptions {
    public long connectTimeoutMs;
    public long readTimeoutMs;
    public long writeTimeoutMs;
    public String requestId;
}
