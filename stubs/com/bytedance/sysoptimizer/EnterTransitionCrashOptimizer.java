// Replaces the maker's system-crash workaround for activity enter transitions
// (com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer): holds the context given at start;
// callers apply their workaround only once one is set.
package com.bytedance.sysoptimizer;

import android.content.Context;

public class EnterTransitionCrashOptimizer {
    private static Context context;

    public static void fix(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }
}
