package app.settings.util;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * What the settings list orders its keys by: the key's name.
 */
public final class SettingKeyHelper {
    private SettingKeyHelper() {
    }

    /** The key's name; a nameless key sorts first. */
    public static String getSortKey(SettingKey key) {
        return key.getName() == null ? "" : key.getName();
    }
}
