/*
 * Thin wrappers over android.util.Log that write error and info messages under one shared tag,
 * appending the current process ID so entries from different processes can be told apart.
 */
package com.xiaomi.mi_soundbox_command_sdk;

import android.os.Process;
import android.util.Log;

public class LogHelper {
    public static final String TAG = "MyService";

    public LogHelper() {
    }

    public static void e(String message) {
        Log.e(TAG, message + ", process=" + Process.myPid());
    }

    public static void i(String message) {
        Log.i(TAG, message + ", process=" + Process.myPid());
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message + ", process=" + Process.myPid(), throwable);
    }

    public static void i(String message, Throwable throwable) {
        Log.i(TAG, message + ", process=" + Process.myPid(), throwable);
    }
}
