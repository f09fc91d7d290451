package app.accessibility;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

/**
 * Gives the application context that the application hands to GlobalContext at start.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return GlobalContext.getContext();
    }
}
