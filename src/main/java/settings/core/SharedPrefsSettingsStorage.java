/*
 * Keeps settings in one private SharedPreferences file and batches puts in a single editor until
 * apply() writes them. Reads go straight to the file, so a put is not seen by the getters until
 * apply().
 */
package settings.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The {@link SettingsStorage} over one SharedPreferences file, named by the interface's storage
 * key; the edits of one update share an editor and are applied together.
 */
public class SharedPrefsSettingsStorage implements SettingsStorage {
    private final SharedPreferences preferences;
    /**
     * Holds the edits made since the last apply(); null when none are pending.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefsSettingsStorage(Context context, String storageKey) {
        this.preferences = context.getSharedPreferences(storageKey, Context.MODE_PRIVATE);
    }

    /**
     * The editor is made on the first put after an apply, so every put until the next apply()
     * lands in the same editor.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    @Override
    public boolean contains(String key) {
        // Missing keys read as null, false or 0, so contains() is what tells a stored zero from an
        // absent key.
        return preferences.contains(key);
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    @Override
    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    @Override
    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        editor().putFloat(key, value);
    }

    @Override
    public synchronized void apply() {
        // With no pending puts this does nothing. Afterwards the editor is dropped, so the next
        // put starts a fresh batch; SharedPreferences apply() updates memory at once and writes to
        // disk later.
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
