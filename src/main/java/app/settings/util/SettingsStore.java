package app.settings.util;

import com.bytedance.android.live.core.setting.SettingKey;
import com.google.gson.Gson;

/**
 * The switch of the local live settings store. While it is off, performance-test setting keys
 * ignore their stored values and answer their "disabled" value.
 */
public final class SettingsStore {
    public static boolean enabled = true;

    /** Set by local-test builds of the live feed. */
    public static boolean isLocalTest;

    private SettingsStore() {
    }

    /**
     * Stores a value given as text (JSON, or a plain "true"/"false"/number) under the key: it is
     * read as the key's type and set locally on the key, where it wins over the server's value.
     */
    public static <T> void setValue(SettingKey<T> key, String value) {
        T parsed = new Gson().fromJson(value, key.getType());
        key.setValue(parsed);
    }
}
