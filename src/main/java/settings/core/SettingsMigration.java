package settings.core;

/**
 * A legacy source of settings values, read when the settings storage lacks a key; the first
 * source that has the key wins and its value is copied into storage.
 */
public interface SettingsMigration {
    boolean contains(String key);

    String getString(String key);

    int getInt(String key);

    long getLong(String key);

    float getFloat(String key);

    boolean getBoolean(String key);
}
