package settings.core;

import org.json.JSONObject;

/**
 * One set of settings values as the server sent it, with the version token that came with it.
 */
public class SettingsPayload {
    public final JSONObject json;
    public final String version;

    public SettingsPayload(JSONObject json, String version) {
        this.json = json;
        this.version = version;
    }
}
