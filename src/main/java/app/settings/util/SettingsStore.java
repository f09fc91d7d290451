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

    /** The values the key may take (its options, "value:label" each), or null when it has none. */
    public static String[] getOptions(SettingKey<?> key) {
        return key.getOption();
    }

    public static String getDescription(SettingKey<?> key) {
        return key.getDescription();
    }

    /** The name the project-mode setting list shows the key under: its setting name. */
    public static String getDisplayName(SettingKey<?> key) {
        return key.getName();
    }

    /** The type that a value of the key is read as. */
    public static Type getValueType(SettingKey<?> key) {
        return key.getType();
    }

    /** Stores a text value locally on the key (see {@link #setValue}); null clears the local value. */
    public static <T> void saveLocalValue(SettingKey<T> key, String value) {
        if (value == null) {
            key.clearLocalValue();
        } else {
            setValue(key, value);
        }
    }

    /** The value that the server sent last for the key, as text; null when it sent none. */
    public static String getServerValue(SettingKey<?> key) {
        if (!TTLiveSettingUtil.contains(key.getName())) {
            return null;
        }
        return String.valueOf((Object) TTLiveSettingUtil.getValue(key.getName(), key.getType()));
    }

    /** The value set locally on the key, as text; null when none is set. */
    public static String getLocalValue(SettingKey<?> key) {
        Object value = key.getLocalValue();
        return value == null ? null : String.valueOf(value);
    }

    public static Object getDefaultValue(SettingKey<?> key) {
        return key.getDefaultValue();
    }
}
