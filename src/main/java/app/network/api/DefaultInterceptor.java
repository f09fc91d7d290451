/*
 * Appends the common query parameters to requests that ask for them, then forwards every request
 * through chain.a. getInstance lazily creates one shared instance under double-checked locking.
 */
package app.network.api;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import app.live.dslimit.RequestInterceptorChain;

/**
 * The live clients' default interceptor: a request that asks for the common parameters
 * ({@link g.a.f0.b0.c#addCommonParams}) gets those that the shared chain's apis put
 * ({@link NetworkApi#putCommonParams}) and that its URL does not carry yet.
 */
public class DefaultInterceptor implements g.a.f0.d0.a {
    private static volatile DefaultInterceptor instance;

    public static DefaultInterceptor getInstance() {
        if (instance == null) {
            synchronized (DefaultInterceptor.class) {
                if (instance == null) {
                    instance = new DefaultInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        g.a.f0.b0.c request = chain.request();
        // A request with no flag, no request object, or no URL is forwarded as it is.
        if (request == null || !request.addCommonParams || request.getUrl() == null) {
            return chain.a(request);
        }
        // Insertion order keeps the appended parameters in the order putCommonParams put them.
        Map<String, String> params = new LinkedHashMap<>();
        RequestInterceptorChain.getInstance().putCommonParams(params);
        if (params.isEmpty()) {
            return chain.a(request);
        }
        Uri uri = Uri.parse(request.getUrl());
        Uri.Builder builder = uri.buildUpon();
        boolean changed = false;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A name already in the URL keeps its value: for ?aid=1 with aid=2 and os=x put, only
            // os=x is added. Entries with a null key or value are skipped.
            if (entry.getKey() != null && entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
                changed = true;
            }
        }
        // Unless something was appended, the original request goes on rather than a rebuilt copy.
        return chain.a(changed ? request.g(builder.build().toString(), request.getHeaders()) : request);
    }
}
