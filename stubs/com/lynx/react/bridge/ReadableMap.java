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
}
