package app.carplay.cache;

import android.content.SharedPreferences;

/**
 * One value of {@link SharePrefCache}: read from the preferences once and then served from memory;
 * every write updates memory and the preferences (applied in the background, or committed with
 * {@link #setSync}).
 */
public class SharePrefCacheItem<T> {
    private final SharePrefCache owner;
    private final String key;
    private final T defaultValue;
    private T cache;
    private boolean loaded;

    SharePrefCacheItem(SharePrefCache owner, String key, T defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public synchronized T getCache() {
        if (!loaded) {
            SharedPreferences preferences = owner.getPreferences();
            if (preferences == null) {
                // No context yet: serve the default without marking the value loaded, so a later
                // read after init sees what is stored.
                return cache != null ? cache : defaultValue;
            }
            cache = read(preferences);
            loaded = true;
        }
        return cache;
    }

    public synchronized void setCache(T value) {
        write(value, false);
    }

    public synchronized void setSync(T value) {
        write(value, true);
    }

    /** Drops the value from memory and preferences, so the next read gives the default. */
    synchronized void reset(SharedPreferences.Editor editor) {
        cache = defaultValue;
        loaded = true;
        if (editor != null) {
            editor.remove(key);
        }
    }

    @SuppressWarnings("unchecked")
    private T read(SharedPreferences preferences) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        }
        return (T) preferences.getString(key, (String) defaultValue);
    }

    private void write(T value, boolean sync) {
        cache = value;
        loaded = true;
        SharedPreferences preferences = owner.getPreferences();
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
