package g.a.f0.b0;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A request as the service method built it: a is the HTTP method, b the full URL, c the headers,
 * e the body (null for a GET); maxLength, addCommonParams and extraInfo (the request context)
 * come from the method's parameters.
 */
public final class c {
    public final String a;
    public final String b;
    /** The same as b. */
    public final String url;
    public final List<b> c;
    public final g.a.f0.e0.h e;
    public final int maxLength;
    public final boolean addCommonParams;
    /** Per-request options (such as com.bytedance.ttnet.http.RequestContext timeouts); interceptors may set it. */
    private volatile Object extraInfo;
    /** The call's timing data; copies made by newBuilder() share it. */
    public final app.network.FlowContract metrics;
    /** Whether the request was already verified (then it is not rebuilt again). */
    public final boolean verified;
    /** Whether the request is to go out over https. */
    public final boolean secure;
    /** The caller's tag (such as a download task's), or null. */
    public final Object tag;

    public c(String method, String url, List<b> headers, g.a.f0.e0.h body, int maxLength,
             boolean addCommonParams, Object extraInfo) {
        this(method, url, headers, body, maxLength, addCommonParams, extraInfo, new app.network.FlowContract(), false, false, null);
    }

    private c(String method, String url, List<b> headers, g.a.f0.e0.h body, int maxLength, boolean addCommonParams,
              Object extraInfo, app.network.FlowContract metrics, boolean verified, boolean secure, Object tag) {
        this.metrics = metrics;
        this.verified = verified;
        this.secure = secure;
        this.tag = tag;
        this.a = method;
        this.b = url;
        this.url = url;
        this.c = headers == null ? Collections.<b>emptyList() : Collections.unmodifiableList(new ArrayList<>(headers));
        this.e = body;
        this.maxLength = maxLength;
        this.addCommonParams = addCommonParams;
        this.extraInfo = extraInfo;
    }

    public c(String method, String url, List<b> headers, g.a.f0.e0.h body) {
        this(method, url, headers, body, -1, true, null);
    }

    /** The path of the URL, without query. */
    public String d() {
        Uri uri = Uri.parse(b);
        String path = uri.getPath();
        return path == null ? "" : path;
    }

    public String getPath() {
        return d();
    }

    public b getFirstHeader(String name) {
        return f(name);
    }

    /** A builder that starts from this request. */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final c source;
        private String url;
        private List<b> headers;

        Builder(c source) {
            this.source = source;
            this.url = source.b;
            this.headers = new ArrayList<>(source.c);
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        public Builder headers(List<b> headers) {
            this.headers = headers == null ? new ArrayList<b>() : new ArrayList<>(headers);
            return this;
        }

        public c build() {
            return source.g(url, headers);
        }
    }

    public Object getRequestContext() {
        return extraInfo;
    }

    public void setRequestContext(Object requestContext) {
        this.extraInfo = requestContext;
    }

    public String getMethod() {
        return a;
    }

    public String getUrl() {
        return b;
    }

    public List<b> getHeaders() {
        return c;
    }

    public List<b> headers() {
        return c;
    }

    public g.a.f0.e0.h getBody() {
        return e;
    }

    /** The first header of that name (case-insensitive), or null. */
    public b f(String name) {
        for (b header : c) {
            if (header.a != null && header.a.equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }

    /** A copy of this request with another URL and headers. */
    public c g(String url, List<b> headers) {
        return new c(a, url, headers, e, maxLength, addCommonParams, extraInfo, metrics, verified, secure, tag);
    }

    @Override
    public String toString() {
        return a + " " + b;
    }
}
