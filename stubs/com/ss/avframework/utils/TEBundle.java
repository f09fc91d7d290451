// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a bundle of named engine parameters.
package com.ss.avframework.utils;

import java.util.HashMap;
import java.util.Map;

public class TEBundle {
    private final Map<String, Object> values = new HashMap<>();

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public void setDouble(String key, double value) {
        values.put(key, value);
    }

    public void setBool(String key, boolean value) {
        values.put(key, value);
    }

    /** Copies every value of the other bundle into this one. */
    public void putAll(TEBundle other) {
        if (other != null) {
            values.putAll(other.values);
        }
    }

    public void release() {
        values.clear();
    }
}
