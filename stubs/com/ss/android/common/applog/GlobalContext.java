// Replaces the maker's app-log holder of the application context
// (com.ss.android.common.applog.GlobalContext): keeps the context that the app sets at start.
package com.ss.android.common.applog;

import android.app.Application;
import android.content.Context;

public class GlobalContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value;
    }

    public static Application getApplication() {
        return context instanceof Application ? (Application) context
                : context == null ? null : (Application) context.getApplicationContext();
    }
}
