// Replaces the Lynx engine's JS-bridge value types (com.lynx.react.bridge): a map of values kept in Java, readable and writable.
package com.lynx.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaOnlyMap implements ReadableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static JavaOnlyMap from(Map<String, ?> source) {
        JavaOnlyMap map = new JavaOnlyMap();
        if (source != null) map.values.putAll(source);
        return map;
    }

    public void putNull(String key) { values.put(key, null); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putMap(String key, ReadableMap value) { values.put(key, value); }
    public void putArray(String key, ReadableArray value) { values.put(key, value); }

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    @Override public boolean getBoolean(String name) { return Values.toBoolean(values.get(name)); }
    @Override public double getDouble(String name) { return Values.toNumber(values.get(name)).doubleValue(); }
    @Override public int getInt(String name) { return Values.toNumber(values.get(name)).intValue(); }
    @Override public long getLong(String name) { return Values.toNumber(values.get(name)).longValue(); }
    @Override public String getString(String name) { Object v = values.get(name); return v == null ? null : v.toString(); }
    @Override public ReadableArray getArray(String name) { return Values.toArray(values.get(name)); }
    @Override public ReadableMap getMap(String name) { return Values.toMap(values.get(name)); }
    @Override public ReadableType getType(String name) { return Values.typeOf(values.get(name)); }
    @Override public int size() { return values.size(); }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) copy.put(entry.getKey(), Values.unwrap(entry.getValue()));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
