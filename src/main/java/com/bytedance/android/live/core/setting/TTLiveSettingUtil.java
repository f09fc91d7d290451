package com.bytedance.android.live.core.setting;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the live settings that the server sent last (a JSON object keyed by setting name) and
 * converts each value to the type its SettingKey asks for. Converted values are cached until the
 * next update.
 */
public final class TTLiveSettingUtil {
    private static final Gson GSON = new Gson();
    private static final Map<String, Object> CACHE = new HashMap<>();
    private static JsonObject settings;

    private TTLiveSettingUtil() {
    }

    /** Replaces the settings with the given ones; null data (a failed fetch) keeps the old ones. */
    public static synchronized void updateSettings(Context context, JsonObject data) {
        if (data == null) {
            return;
        }
        settings = data;
        CACHE.clear();
    }

    /** True when the last settings named the key. */
    public static synchronized boolean contains(String key) {
        return settings != null && settings.has(key) && !settings.get(key).isJsonNull();
    }

    /**
     * The value of the key converted to the given type, or null when the settings lack it or it
     * does not convert.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getValue(String key, Type type) {
        if (!contains(key) || type == null) {
            return null;
        }
        if (CACHE.containsKey(key)) {
            return (T) CACHE.get(key);
        }
        JsonElement element = settings.get(key);
        T value;
        try {
            value = GSON.fromJson(element, type);
        } catch (RuntimeException e) {
            value = null;
        }
        CACHE.put(key, value);
        return value;
    }
}
