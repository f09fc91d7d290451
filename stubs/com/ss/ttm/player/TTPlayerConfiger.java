// Replaces the video engine's media player API (com.ss.ttm.player): the player switches. The engine's own (native)
// player is absent here, so isOnTTPlayer() is false and the system player is used.
package com.ss.ttm.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TTPlayerConfiger {
    private static final Map<Integer, Boolean> values = new ConcurrentHashMap<>();

    public static void setValue(int key, boolean value) {
        values.put(key, value);
    }

    public static boolean getValue(int key, boolean defaultValue) {
        Boolean value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean isOnTTPlayer() {
        return false;
    }
}
