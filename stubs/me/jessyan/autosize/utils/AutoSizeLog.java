// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.utils.AutoSizeLog):
// its debug log, through android.util.Log.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";

    private AutoSizeLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
