// Replaces the performance-monitoring library's (app.apm) default network config; used by
// app/service/factory.
package app.apm.core;

import org.json.JSONObject;

import app.apm.core.network.config.NetworkConfig;

public class DefaultNetwork implements NetworkConfig {
    /** No settings: an empty object. */
    @Override
    public JSONObject getConfig() {
        return new JSONObject();
    }
}
