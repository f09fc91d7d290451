package live.sdk.net.model;

import org.json.JSONObject;

/** The live SDK's ip settings, as the qos ipSettings request answers them (kept as given). */
public class IpSettings {
    public final JSONObject json;

    public IpSettings(JSONObject json) {
        this.json = json;
    }
}
