// Replaces the maker's network-stack per-request options (com.bytedance.ttnet.http.RequestContext):
// the request's timeouts in milliseconds under the names the app sets (c connect, d read, e write;
// 0 = the client's default).
package com.bytedance.ttnet.http;

public class RequestContext {
    /** Connect timeout, ms. */
    public long c;
    /** Read timeout, ms. */
    public long d;
    /** Write timeout, ms. */
    public long e;
}
