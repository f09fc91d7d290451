/*
 * Times the rest of the interceptor chain around one call, using wall-clock milliseconds. A
 * success is logged at debug level. A RuntimeException is logged at warn level and then rethrown,
 * so callers see the same failure. Errors and other throwables pass through unlogged. All callers
 * share one lazily created instance.
 */
package app.live.dslimit;

import app.logging.LogUtils;

/**
 * Measures each live request: logs its path, how long the call took and whether it failed.
 * Requests and responses pass through unchanged.
 */
public class NetworkApmInterceptor implements g.a.f0.d0.a {
    private static final String TAG = "NetworkApm";
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NetworkApmInterceptor instance;

    public static NetworkApmInterceptor getInstance() {
        if (instance == null) {
            synchronized (NetworkApmInterceptor.class) {
                if (instance == null) {
                    instance = new NetworkApmInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        g.a.f0.b0.c request = chain.request();
        long start = System.currentTimeMillis();
        try {
            g.a.f0.w_2 response = chain.a(request);
            LogUtils.debug(TAG, request.getPath() + " took " + (System.currentTimeMillis() - start) + " ms");
            return response;
        } catch (RuntimeException e) {
            LogUtils.warn(TAG, request.getPath() + " failed after " + (System.currentTimeMillis() - start) + " ms: " + e);
            throw e;
        }
    }
}
