package app.settings.util;

import com.bytedance.android.live.core.setting.SettingKey;
import com.google.gson.Gson;

import com.bytedance.android.live.core.setting.TTLiveSettingUtil;

import java.lang.reflect.Type;

/**
 * The switch of the local live settings store. While it is off, performance-test setting keys
 * ignore their stored values and answer their "disabled" value.
 */
public final class SettingsStore {
    public static boolean enabled = true;

    /** Set by local-test builds of the live feed. */
    public static boolean isLocalTest;

    /** The Gson that the readers of stored settings turn values into JSON trees with. */
    public static final Gson GSON = new Gson();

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

    /**
     * The stored setting of the key in the named category, read as the type; the default when it
     * is absent or does not convert. The one category the callers name, "key_garvinia_sdk_setting",
     * is the live SDK settings that the server sent last.
     */
    public static <T> T getValue(String category, String key, Type type, T defValue) {
        T value = TTLiveSettingUtil.getValue(key, type);
        return value != null ? value : defValue;
    }
}
