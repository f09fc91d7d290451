/*
 * Binds one setting key, always in the server group, to a default whose runtime class selects how
 * SettingCache converts the value, so a null default fails in the constructor. getValue records
 * each lookup in cachedValue and substitutes the default for a null result.
 */
package annie.settings;

import java.lang.reflect.Type;

public class SettingValue<T> {
    public final String group;
    public final String key;
    public final T defaultValue;

    public final String section;
    public final Type valueType;
    public T cachedValue;

    public SettingValue(String key,
                        String section,
                        T defaultValue) {
        this.group = "annie_setting_from_server_key";
        this.key = key;
        this.section = section;
        this.defaultValue = defaultValue;
        this.valueType = defaultValue.getClass();
    }

    public T getValue() {
        T r = SettingCache.getValue(group, key, valueType, defaultValue);
        cachedValue = r;
        if (r == null) return defaultValue;
        return r;
    }
}
