// Stand-in for the maker's start-up optimiser SDK (com.bytedance.common.jato): it keeps what init
// was given and tunes nothing.
package com.bytedance.common.jato;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class JatoLite {
    private static volatile boolean initialized;
    private static volatile JatoListener listener;
    private static volatile Context appContext;

    private JatoLite() {
    }

    public static void init(Context context, boolean debug, JatoListener jatoListener, ExecutorService pool) {
        appContext = context;
        listener = jatoListener;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The context init was given; null before init. */
    public static Context getContext() {
        return appContext;
    }

    public static JatoListener getListener() {
        return listener;
    }
}
