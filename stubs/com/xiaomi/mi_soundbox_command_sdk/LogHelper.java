// Replaces the sound box's command SDK (com.xiaomi.mi_soundbox_command_sdk.LogHelper): its logger,
// here android.util.Log.
package com.xiaomi.mi_soundbox_command_sdk;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "MiSoundBoxCommand";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
