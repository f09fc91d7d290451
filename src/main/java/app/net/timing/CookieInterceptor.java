/*
 * Bridges OkHttp calls to the process-wide java.net.CookieHandler. intercept resolves the request
 * URL to a URI, then passes the request through forward to attach the cookie headers the handler
 * supplies. It proceeds down the chain and afterwards gives every response header to the handler
 * under that same URI, so new cookies can be stored. The handler is read once per call and may be
 * null; in that case the request is only rebuilt and nothing is stored.
 */
package app.net.timing;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.net.UrlUtils;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds cookies from the default CookieHandler to requests and passes the response headers back to it.
 */
public class CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        URI uri;
        // If uri() throws, the URL's string form is converted through UrlUtils instead, so one URI
        // is still used for both cookie lookup and storage.
        try {
            uri = request.url().uri();
        } catch (Exception e) {
            uri = UrlUtils.toUri(request.url().toString());
        }
        CookieHandler cookieHandler = CookieHandler.getDefault();
        request = forward(request, uri, cookieHandler);
        Response response = chain.proceed(request);

        // Flattens the response headers into the name-to-values map CookieHandler.put expects;
        // each name maps to all of its values, so repeated Set-Cookie lines stay separate entries
        // in one list.
        Map<String, List<String>> responseHeaders = new HashMap<>();
        Headers headers = response.headers();
        if (headers != null) {
            Set<String> names = headers.names();
            if (names != null && !names.isEmpty()) {
                for (String name : names) {
                    responseHeaders.put(name, headers.values(name));
                }
            }
        }
        // An IOException while storing is only printed, and the response is still returned to the
        // caller.
        if (cookieHandler != null) {
            try {
                cookieHandler.put(uri, responseHeaders);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Returns a rebuilt request with the handler's cookie headers added, or the original request
     * if it is null or the rebuild fails. The handler is given the request's current headers so it
     * can decide what to return for this URI.
     */
    protected Request forward(Request request, URI uri, CookieHandler cookieHandler) {
        Request newRequest = request;
        if (request != null) {
            Request.Builder builder = request.newBuilder();

            Headers headers = request.headers();

            try {
                Map<String, List<String>> requestHeaders = new HashMap<>();
                if (headers != null) {
                    Set<String> names = headers.names();
                    if (names != null && !names.isEmpty()) {
                        for (String name : names) {
                            List<String> values = headers.values(name);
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

                // Only cookie-carrying keys are copied (X-SS-Cookie, Cookie, Cookie2, compared
                // ignoring case); any other key the handler returns is ignored. Values of one key
                // are joined with "; ", so ["a=1", "b=2"] becomes a single header "a=1; b=2". A
                // key with an empty list adds nothing.
                if (requestHeader != null && requestHeader.size() > 0) {
                    for (Map.Entry<String, List<String>> entry : requestHeader.entrySet()) {
                        String key = entry.getKey();
                        StringBuilder cookieValue = new StringBuilder();
                        if ("X-SS-Cookie".equalsIgnoreCase(key) || "Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) {
                            boolean need_append = false;
                            if (!entry.getValue().isEmpty()) {
                                int i = 0;
                                for (String cv : entry.getValue()) {
                                    if (i > 0) {
                                        cookieValue.append("; ");
                                    }
                                    cookieValue.append(cv);
                                    need_append = true;
                                    i++;
                                }
                                if (need_append) {
                                    String value = cookieValue.toString();
                                    // addHeader appends, so a cookie header already on the request
                                    // stays alongside this one.
                                    builder.addHeader(key, value);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure while collecting cookies is printed, and the builder is still built
                // with whatever headers were added before it.
                e.printStackTrace();
            }
            try {
                // If building fails, newRequest keeps the original request.
                newRequest = builder.build();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return newRequest;
    }
}
