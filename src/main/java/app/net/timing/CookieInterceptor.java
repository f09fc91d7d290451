package app.net.timing;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.net.UrlUtils;
import v.a0;
import v.e0;
import v.s_2;
import v.u_2;

/**
 * Adds cookies from the default CookieHandler to requests and passes the response headers back to it.
 */
public class CookieInterceptor implements u_2 {
    @Override
    public e0 a(u_2.a chain) {
        v.l0.f.f realChain = (v.l0.f.f) chain;
        a0 request = realChain.f;
        URI uri;
        try {
            // Fall back to parsing the raw URL string when converting the request URL throws; the
            // same URI is used for both get and put.
            uri = request.a_4.t();
        } catch (Exception e) {
            uri = UrlUtils.toUri(request.a_4.h);
        }
        CookieHandler cookieHandler = CookieHandler.getDefault();
        request = forward(request, uri, cookieHandler);
        e0 response = realChain.b(request, realChain.b, realChain.c, realChain.d);

        // Copy every response header name with all its values, because the CookieHandler reads
        // Set-Cookie lines from a plain map.
        Map<String, List<String>> responseHeaders = new HashMap<>();
        s_2 headers = response.p;
        if (headers != null) {
            Set<String> names = headers.d();
            if (names != null && !names.isEmpty()) {
                for (String name : names) {
                    responseHeaders.put(name, headers.j(name));
                }
            }
        }
        if (cookieHandler != null) {
            try {
                // Failures from the cookie store are only logged, so a broken handler never fails
                // a request that already got its response.
                cookieHandler.put(uri, responseHeaders);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Returns null only when the request is null; a missing default handler just yields an
     * unchanged copy.
     */
    protected a0 forward(a0 request, URI uri, CookieHandler cookieHandler) {
        a0 newRequest = request;
        if (request != null) {
            a0.a builder = new a0.a(request);

            s_2 headers = request.c;

            try {
                Map<String, List<String>> requestHeaders = new HashMap<>();
                if (headers != null) {
                    Set<String> names = headers.d();
                    if (names != null && !names.isEmpty()) {
                        for (String name : names) {
                            List<String> values = headers.j(name);
                            requestHeaders.put(name, values);
                        }
                    }
                }

                Map<String, List<String>> requestHeader = null;
                if (cookieHandler != null) {
                    try {
                        requestHeader = cookieHandler.get(uri, requestHeaders);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (requestHeader != null && requestHeader.size() > 0) {
                    for (Map.Entry<String, List<String>> entry : requestHeader.entrySet()) {
                        String key = entry.getKey();
                        StringBuilder cookieValue = new StringBuilder();
                        // Only cookie-style headers from the handler are copied; anything else it
                        // returns is dropped.
                        if ("X-SS-Cookie".equalsIgnoreCase(key) || "Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) {
                            boolean need_append = false;
                            if (!entry.getValue().isEmpty()) {
                                int i = 0;
                                // Several values are joined into one header line, so ["a=1",
                                // "b=2"] becomes "a=1; b=2".
                                for (String cv : entry.getValue()) {
                                    if (i > 0) {
                                        cookieValue.append("; ");
                                    }
                                    cookieValue.append(cv);
                                    need_append = true;
                                    i++;
                                }
                                // An entry with an empty value list adds no header at all.
                                if (need_append) {
                                    String value = cookieValue.toString();
                                    builder.c.a(key, value);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                newRequest = builder.a();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return newRequest;
    }
}
