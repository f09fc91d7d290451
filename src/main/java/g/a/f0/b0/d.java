package g.a.f0.b0;

import java.util.Collections;
import java.util.List;

/**
 * What a client returns for a request: URL, status code, reason phrase, headers and body.
 */
public final class d {
    public final String a;
    public final int b;
    public final String c;
    public final List<b> d;
    public final g.a.f0.e0.g_2 e;

    public d(String url, int status, String reason, List<b> headers, g.a.f0.e0.g_2 body) {
        this.a = url;
        this.b = status;
        this.c = reason;
        this.d = headers == null ? Collections.<b>emptyList() : headers;
        this.e = body;
    }

    public int getStatus() {
        return b;
    }

    public List<b> getHeaders() {
        return d;
    }

    public g.a.f0.e0.g_2 getBody() {
        return e;
    }

    /** The headers of that name (case-insensitive), in order. */
    public List<b> getHeaders(String name) {
        List<b> found = new java.util.ArrayList<>();
        for (b header : d) {
            if (header.a != null && header.a.equalsIgnoreCase(name)) {
                found.add(header);
            }
        }
        return found;
    }

    /** The first header of that name (case-insensitive), or null. */
    public b getFirstHeader(String name) {
        for (b header : d) {
            if (header.a != null && header.a.equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
