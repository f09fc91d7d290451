package app.live.dslimit;

import app.logging.LogUtils;

/**
 * Logs each live request that fails or returns no response, with its URL. Requests and responses
 * pass through unchanged.
 */
public class RequestMonitorInterceptor implements g.a.f0.d0.a {
    private static final String TAG = "RequestMonitor";

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        g.a.f0.b0.c request = chain.request();
        try {
            g.a.f0.w_2 response = chain.a(request);
            if (response == null) {
                LogUtils.warn(TAG, "no response: " + request.getUrl());
            }
            return response;
        } catch (RuntimeException e) {
            LogUtils.warn(TAG, "request failed: " + request.getUrl() + " " + e);
            throw e;
        }
    }
}
