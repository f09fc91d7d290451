// Replaces the Lynx engine's logger (com.lynx.tasm.base.LLog): b(level, tag, msg) logs through
// android.util.Log at that level (2 verbose ... 6 error).
package com.lynx.tasm.base;

import android.util.Log;

public class LLog {
    public static void b(int level, String tag, String msg) {
        int priority = level < Log.VERBOSE ? Log.VERBOSE : Math.min(level, Log.ASSERT);
        Log.println(priority, tag == null ? "Lynx" : tag, String.valueOf(msg));
    }
}
