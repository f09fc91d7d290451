package app.crash.core.runtime;

import org.json.JSONObject;

/** The APM config the crash SDK runs with: fetched, or read back from its file. */
public final class ConfigStore {

    public static volatile JSONObject config;

    private ConfigStore() {
    }

    public static boolean hasConfig() {
        return config != null;
    }

    public static void setConfig(JSONObject value) {
        config = value;
    }
}
