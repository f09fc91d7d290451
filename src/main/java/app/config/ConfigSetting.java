/*
 * Holds one setting definition whose public final fields are set once by the constructor, so each
 * field stays fixed after creation; LiveSettings declares its entries as instances of it.
 */
package app.config;

import java.lang.reflect.Type;

/**
 * 开关定义：键、值类型、默认值与说明
 */
public class ConfigSetting<T> {
    public final String key;
    public final Type type;
    public final T defaultValue;
    public final String description;

    public ConfigSetting(String key, Type type, T defaultValue, String description) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.description = description;
    }
}
