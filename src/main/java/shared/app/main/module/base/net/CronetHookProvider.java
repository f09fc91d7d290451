package shared.app.main.module.base.net;

import com.meituan.robust.ChangeQuickRedirect;

import sdk.http.HttpClientHolder;

/**
 * The network hook that the host hands to the plugin framework at start (NetInitializer): the
 * app's HTTP client adapter, through which loaded plugins reach the host's network stack.
 */
public final class CronetHookProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CronetHookProvider() {
    }

    /** The client adapter set at start-up (AppInitTask), or null before it is set. */
    public static HttpClientAdapter provide() {
        return HttpClientHolder.client;
    }
}
