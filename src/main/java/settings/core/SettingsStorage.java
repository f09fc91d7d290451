package settings.core;

/**
 * Where a settings interface keeps its values; writes are kept until {@link #apply()}.
 */
public interface SettingsStorage {
    boolean contains(String key);

    String getString(String key);

    boolean getBoolean(String key);

    int getInt(String key);

    long getLong(String key);

    float getFloat(String key);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void apply();
}
