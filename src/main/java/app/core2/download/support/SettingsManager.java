package app.core2.download.support;

import org.json.JSONObject;

import app.core2.api.download.model.DownloadModel;

/**
 * The download settings (switches such as "app_link_opt_install_switch"). Nothing hands in
 * settings here, so every switch reads as off (0).
 */
public final class SettingsManager {
    private static volatile JSONObject settings = new JSONObject();

    private SettingsManager() {
    }

    public static JSONObject get(DownloadModel model) {
        return settings;
    }
}
