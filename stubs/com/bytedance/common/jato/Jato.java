// Stand-in for the maker's start-up optimiser SDK (com.bytedance.common.jato): the thread scheduler
// and class-verification switches; the stand-in tunes nothing and only tells its listener.
package com.bytedance.common.jato;

import android.content.Context;

public final class Jato {
    private Jato() {
    }

    /** The application context JatoLite.init was given. */
    public static Context getContext() {
        return JatoLite.getContext();
    }

    public static void initScheduler(int mode) {
        report("scheduler not available in this build (mode " + mode + ")");
    }

    public static void disableClassVerify() {
        report("class verification is left on in this build");
    }

    private static void report(String msg) {
        JatoListener l = JatoLite.getListener();
        if (l != null) {
            l.onDebugInfo(msg);
        }
    }
}
