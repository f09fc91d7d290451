// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// keeps the application context for the engine's native side (which the stand-in does not have).
package com.ss.avframework.transport;

import android.content.Context;

public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
