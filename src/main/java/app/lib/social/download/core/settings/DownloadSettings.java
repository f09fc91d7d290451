package app.lib.social.download.core.settings;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/** The download settings of each task, kept by download id. */
public class DownloadSettings {
    private static final ConcurrentHashMap<Integer, JSONObject> SETTINGS = new ConcurrentHashMap<>();

    /** The global settings, not of one task (DnsResolver reads "dns_expire_min" and "use_host_dns");
     *  empty until the host puts some, so every read gives its default. */
    public static final Options options = new Options();

    public static class Options {
        public volatile JSONObject json = new JSONObject();

        public int getInt(String key, int defaultValue) {
            return json.optInt(key, defaultValue);
        }
    }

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
