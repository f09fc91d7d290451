// Replaces the Lynx engine's JS-bridge value types (com.lynx.react.bridge): a list of values kept in Java, readable and writable.
package com.lynx.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class JavaOnlyArray implements ReadableArray {
    private final List<Object> values = new ArrayList<>();

    public static JavaOnlyArray from(List<?> source) {
        JavaOnlyArray array = new JavaOnlyArray();
        if (source != null) array.values.addAll(source);
        return array;
    }

    public void pushNull() { values.add(null); }
    public void pushBoolean(boolean value) { values.add(value); }
    public void pushDouble(double value) { values.add(value); }
    public void pushInt(int value) { values.add(value); }
    public void pushLong(long value) { values.add(value); }
    public void pushString(String value) { values.add(value); }
    public void pushMap(ReadableMap value) { values.add(value); }
    public void pushArray(ReadableArray value) { values.add(value); }

    @Override public int size() { return values.size(); }
    @Override public boolean isNull(int index) { return values.get(index) == null; }
    @Override public boolean getBoolean(int index) { return Values.toBoolean(values.get(index)); }
    @Override public double getDouble(int index) { return Values.toNumber(values.get(index)).doubleValue(); }
    @Override public int getInt(int index) { return Values.toNumber(values.get(index)).intValue(); }
    @Override public long getLong(int index) { return Values.toNumber(values.get(index)).longValue(); }
    @Override public String getString(int index) { Object v = values.get(index); return v == null ? null : v.toString(); }
    @Override public ReadableArray getArray(int index) { return Values.toArray(values.get(index)); }
    @Override public ReadableMap getMap(int index) { return Values.toMap(values.get(index)); }
    @Override public ReadableType getType(int index) { return Values.typeOf(values.get(index)); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> copy = new ArrayList<>();
        for (Object value : values) copy.add(Values.unwrap(value));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
