package app.common.params;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's named preference files.
 */
public final class PrefsFactory {
    private PrefsFactory() {
    }

    /**
     * Returns the private preference file of the given name.
     */
    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
