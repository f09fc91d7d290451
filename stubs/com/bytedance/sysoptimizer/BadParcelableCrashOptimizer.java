// Replaces the maker's bad-parcelable crash workaround (com.bytedance.sysoptimizer.BadParcelableCrashOptimizer):
// holds the context given at start; callers apply their workaround only once one is set.
package com.bytedance.sysoptimizer;

import android.content.Context;

public class BadParcelableCrashOptimizer {
    private static Context context;

    public static void fix(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }
}
