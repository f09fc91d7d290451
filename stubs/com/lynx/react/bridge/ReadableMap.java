// Replaces the Lynx engine's JS-bridge value types (com.lynx.react.bridge): a read-only map of values by key.
package com.lynx.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    long getLong(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    ReadableType getType(String name);

    int size();

    HashMap<String, Object> toHashMap();

    /** The value under name, or defaultValue when the key is missing or null. */
    default boolean getBoolean(String name, boolean defaultValue) {
        return hasKey(name) && !isNull(name) ? getBoolean(name) : defaultValue;
    }

    /** The value under name, or defaultValue when the key is missing or null. */
    default double getDouble(String name, double defaultValue) {
        return hasKey(name) && !isNull(name) ? getDouble(name) : defaultValue;
    }

    /** The value under name, or defaultValue when the key is missing or null. */
    default int getInt(String name, int defaultValue) {
        return hasKey(name) && !isNull(name) ? getInt(name) : defaultValue;
    }
}
