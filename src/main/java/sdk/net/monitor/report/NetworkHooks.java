/*
 * Passes each request's headers and each finished response to every registered hook, in the order
 * the hooks were added.
 */
package sdk.net.monitor.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.net.monitor.info.RequestContext;

/**
 * Hooks that see each request's headers before it is sent and each response after it came.
 */
public class NetworkHooks {
    public interface Hook {
        void beforeRequest(String url, List<g.a.f0.b0.b> headers);

        void afterResponse(g.a.f0.b0.c request, g.a.f0.b0.d response, RequestContext context);
    }

    /**
     * Copy-on-write, so hooks may be added during a dispatch; each loop walks the list as it stood
     * when the loop began.
     */
    public static final List<Hook> hooks = new CopyOnWriteArrayList<>();

    /**
     * An exception from one hook stops the later hooks and reaches the caller.
     */
    public static void beforeRequest(String url, List<g.a.f0.b0.b> headers) {
        for (Hook hook : hooks) {
            hook.beforeRequest(url, headers);
        }
    }

    public static void afterResponse(g.a.f0.b0.c request, g.a.f0.b0.d response, RequestContext context) {
        for (Hook hook : hooks) {
            hook.afterResponse(request, response, context);
        }
    }
}
