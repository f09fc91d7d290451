// Replaces the performance-monitoring library's (app.apm) network monitor; used by
// app/service/factory/DelayedInitTask.
package app.apm.core.network;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/** Holds the network monitor's config once it is applied. */
public final class NetworkManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final NetworkManager INSTANCE = new NetworkManager();

    public boolean initialized;
    public JSONObject config;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void applyConfig(JSONObject config) {
        this.config = config;
    }
}
