package settings.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per settings interface: the generated class's VERSION it last loaded with, and the version token
 * of the last payload it stored.
 */
public class SettingsVersionStore {
    private static final String PREFS_NAME = "settings_version_store";
    private static final String PAYLOAD_SUFFIX = "_payload_version";
    private static volatile SettingsVersionStore instance;

    private final SharedPreferences preferences;

    private SettingsVersionStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SettingsVersionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsVersionStore.class) {
                if (instance == null) {
                    instance = new SettingsVersionStore(context);
                }
            }
        }
        return instance;
    }

    /** The recorded class version, 0 when none was recorded. */
    public int getVersion(String key) {
        return preferences.getInt(key, 0);
    }

    public void setVersion(String key, int version) {
        preferences.edit().putInt(key, version).apply();
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public void clearVersion(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Keeps the version token of the payload last stored for key. */
    public void saveVersion(String key, String payloadVersion) {
        preferences.edit().putString(key + PAYLOAD_SUFFIX, payloadVersion).apply();
    }

    /** Whether the payload token stored for key equals value. */
    public boolean hasValue(String key, String value) {
        String stored = preferences.getString(key + PAYLOAD_SUFFIX, null);
        return stored != null && stored.equals(value);
    }
}
