// Replaces the Lynx engine's JS-bridge value types (com.lynx.react.bridge): conversions shared by the map and list.
package com.lynx.react.bridge;

import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    static boolean toBoolean(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        return value != null && java.lang.Boolean.parseBoolean(value.toString());
    }

    static Number toNumber(Object value) {
        if (value instanceof Number) return (Number) value;
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value == null) return 0;
        try {
            return Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static ReadableArray toArray(Object value) {
        if (value instanceof ReadableArray) return (ReadableArray) value;
        if (value instanceof List) return JavaOnlyArray.from((List<?>) value);
        return null;
    }

    @SuppressWarnings("unchecked")
    static ReadableMap toMap(Object value) {
        if (value instanceof ReadableMap) return (ReadableMap) value;
        if (value instanceof Map) return JavaOnlyMap.from((Map<String, ?>) value);
        return null;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ReadableType.Int;
        if (value instanceof Long) return ReadableType.Long;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof ReadableMap || value instanceof Map) return ReadableType.Map;
        if (value instanceof ReadableArray || value instanceof List) return ReadableType.Array;
        if (value instanceof byte[]) return ReadableType.ByteArray;
        return ReadableType.String;
    }

    static Object unwrap(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }
}
