package com.bytedance.android.live.core.setting;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A named live setting. Its value is the one the server sent last (see TTLiveSettingUtil),
 * else the value set locally, else the value given at creation, else the default.
 */
public class SettingKey<T> {
    public final String name;
    public final String description;
    public final T defaultValue;
    public String[] option;
    public Class<?> type;
    /** The full (generic) type of the value, when a type token gave it. */
    private Type valueType;
    private T value;
    private boolean localSet;
    /** The flag of the five-argument form (false for the other forms). */
    private boolean forceDefaultValue;

    public SettingKey(String name, String description, T defaultValue, T value) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.value = value;
    }

    /**
     * As the four-argument form (default, then the value used until the server sends one). The
     * callers pass true for the monitor's sampling filter and false for the preload switch; the
     * project-mode setting list shows the flag as the key's "forceDefault".
     */
    public SettingKey(String name, String description, T defaultValue, T value, boolean flag) {
        this(name, description, defaultValue, value);
        this.forceDefaultValue = flag;
    }

    public SettingKey(String name, T defaultValue, String description, String[] option) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.option = option;
    }

    public SettingKey(String name, Class<?> type, String description) {
        this.name = name;
        this.description = description;
        this.defaultValue = null;
        this.type = type;
    }

    /** A key whose value has a generic type (a list or map of models), given by the token. */
    public SettingKey(String name, String description, T defaultValue, TypeToken<T> typeToken) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.valueType = typeToken.getType();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public String[] getOption() {
        return option;
    }

    /** The type that the server's value is read as. */
    public Type getType() {
        if (valueType != null) {
            return valueType;
        }
        if (type != null) {
            return type;
        }
        if (defaultValue != null) {
            return defaultValue.getClass();
        }
        return value != null ? value.getClass() : null;
    }

    public T getValue() {
        if (!localSet) {
            T remote = TTLiveSettingUtil.getValue(name, getType());
            if (remote != null) {
                return remote;
            }
        }
        return value != null ? value : defaultValue;
    }

    /** Sets the value locally; it then wins over the server's. */
    public void setValue(T value) {
        this.value = value;
        this.localSet = true;
    }

    /** The flag given to the five-argument form; the project-mode setting list shows it. */
    public boolean isForceDefaultValue() {
        return forceDefaultValue;
    }

    /** The value set locally (see {@link #setValue}), or null when none is set. */
    public T getLocalValue() {
        return localSet ? value : null;
    }

    /** Drops the locally set value, so the server's value (or the default) applies again. */
    public void clearLocalValue() {
        this.value = null;
        this.localSet = false;
    }

    /** Whether the row of this key in the project-mode setting list shows checked: its value is true. */
    public boolean getCheckedValue() {
        return Boolean.TRUE.equals(getValue());
    }
}
