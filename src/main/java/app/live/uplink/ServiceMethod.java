/*
 * Wraps one reflected API method. Building it loads the method's delegate from the given r_2 once
 * and assigns an increasing request id. toRequest turns call arguments into an HttpRequest by
 * copying the url, the headers in order, and the serialized body with its mime type.
 */
package app.live.uplink;

import app.http.HttpRequest;
import g.a.f0.r_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ServiceMethod<T> {
    /**
     * Shared by every instance; incrementAndGet makes ids start at 1 and stay unique across
     * threads.
     */
    private static final AtomicLong ID_COUNTER = new AtomicLong();

    public final long requestId;
    public final Method method;
    private final r_2.ServiceMethod delegate;

    ServiceMethod(Builder<T> builder) {
        this.method = builder.method;
        this.delegate = builder.retrofit.loadServiceMethod(builder.method);
        this.requestId = ID_COUNTER.incrementAndGet();
    }

    public HttpRequest toRequest(Object[] args) {
        g.a.f0.b0.c request;
        try {
            request = delegate.toRequest(args);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so callers of toRequest need no try
            // block.
            throw new IllegalStateException("Unable to create request.", e);
        }
        // Insertion order is kept; a repeated header name keeps its last value, so two Accept
        // headers leave only the second.
        Map<String, String> headers = new LinkedHashMap<>();
        if (request.getHeaders() != null) {
            for (g.a.f0.b0.b header : request.getHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
        }
        // Without a body both stay null; otherwise body holds what requestBody.c wrote into the
        // in-memory stream.
        byte[] body = null;
        String contentType = null;
        g.a.f0.e0.h requestBody = request.getBody();
        if (requestBody != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                requestBody.c(out);
            } catch (IOException e) {
                throw new IllegalStateException("Unable to create request.", e);
            }
            body = out.toByteArray();
            contentType = requestBody.mimeType();
        }
        HttpRequest httpRequest = new HttpRequest(request.getUrl(), headers, body);
        httpRequest.contentType = contentType;
        return httpRequest;
    }

    public static final class Builder<T> {
        final r_2 retrofit;
        final Method method;

        public Builder(r_2 retrofit, Method method) {
            this.retrofit = retrofit;
            this.method = method;
        }

        public ServiceMethod<T> build() {
            return new ServiceMethod<>(this);
        }
    }
}
