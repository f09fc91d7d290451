// Replaces the location SDK's logger (com.bytedance.bdlocation.log.Logger): logs through android.util.Log.
package com.bytedance.bdlocation.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "BDLocation";

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String msg, Throwable tr) { Log.e(TAG, String.valueOf(msg), tr); }
    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, String.valueOf(msg), tr); }
}
