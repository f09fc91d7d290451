// Replaces the performance-monitoring library's (app.apm) network config interface; used by
// app/service/factory.
package app.apm.core.network.config;

import org.json.JSONObject;

public interface NetworkConfig {
    /** The network monitor's settings (DelayedInitTask hands them to NetworkManager). */
    JSONObject getConfig();
}
