package app.lib.social.download.core.settings;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/** The download settings of each task, kept by download id. */
public class DownloadSettings {
    private static final ConcurrentHashMap<Integer, JSONObject> SETTINGS = new ConcurrentHashMap<>();

    public static void put(int downloadId, JSONObject settings) {
        if (settings == null) {
            SETTINGS.remove(downloadId);
        } else {
            SETTINGS.put(downloadId, settings);
        }
    }

    /** The settings kept for the task, or null. */
    public static JSONObject get(int downloadId) {
        return SETTINGS.get(downloadId);
    }
}
