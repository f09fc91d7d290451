package app.live.sdk.host.network.impl.dslimit;

import app.live.dslimit.RequestInterceptorChain;
import app.network.api.NetworkApi;

/**
 * Hands out the live SDK's shared request rewriting, the same chain that the live clients run
 * every request through.
 */
public final class NetworkApiProvider {
    private NetworkApiProvider() {
    }

    public static NetworkApi get() {
        return RequestInterceptorChain.getInstance();
    }
}
