package app.core2.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's test-hook preferences (values such as "release_build" that a test build stores for
 * the about page and the log SDK).
 */
public final class PrefsUtils {
    private static final String PREFS_NAME = "client_test_hook";
    private static volatile PrefsUtils instance;

    private final SharedPreferences prefs;

    private PrefsUtils(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsUtils.class) {
                if (instance == null) {
                    instance = new PrefsUtils(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
