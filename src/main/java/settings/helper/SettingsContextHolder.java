package settings.helper;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

/**
 * The application context that the settings classes read their stores with: the one set here, else
 * the application's global context.
 */
public final class SettingsContextHolder {
    private static volatile Context context;

    private SettingsContextHolder() {
    }

    public static Context getContext() {
        Context current = context;
        return current != null ? current : GlobalContext.getContext();
    }

    public static void setContext(Context context) {
        SettingsContextHolder.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }
}
