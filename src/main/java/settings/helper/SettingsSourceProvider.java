package settings.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import settings.core.SettingsPayload;

/**
 * The local copy of the last settings payload fetched from the server, which a settings class
 * loads when it has none passed in.
 */
public class SettingsSourceProvider {
    private static final String PREFS_NAME = "settings_source";
    private static final String KEY_JSON = "settings_json";
    private static final String KEY_VERSION = "settings_version";
    private static volatile SettingsSourceProvider instance;

    private final SharedPreferences preferences;

    private SettingsSourceProvider(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SettingsSourceProvider get(Context context) {
        if (instance == null) {
            synchronized (SettingsSourceProvider.class) {
                if (instance == null) {
                    instance = new SettingsSourceProvider(context);
                }
            }
        }
        return instance;
    }

    /** Keeps a fetched payload for later loads. */
    public void save(SettingsPayload payload) {
        preferences.edit()
                .putString(KEY_JSON, payload.json == null ? null : payload.json.toString())
                .putString(KEY_VERSION, payload.version)
                .apply();
    }

    /**
     * The stored payload, or null when none was stored or it no longer parses. ctxInfos names the
     * request context the payload is for; one local copy serves every context.
     */
    public SettingsPayload load(String ctxInfos) {
        String json = preferences.getString(KEY_JSON, null);
        if (json == null) {
            return null;
        }
        try {
            return new SettingsPayload(new JSONObject(json), preferences.getString(KEY_VERSION, ""));
        } catch (JSONException e) {
            return null;
        }
    }
}
