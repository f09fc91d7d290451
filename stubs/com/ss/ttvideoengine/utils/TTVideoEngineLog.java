// Replaces the video engine's logger (com.ss.ttvideoengine.utils.TTVideoEngineLog): logs through
// android.util.Log once turned on, and hands each line to the listener the app sets.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public class TTVideoEngineLog {
    private static volatile boolean on;
    private static volatile int level = Log.VERBOSE;
    private static volatile TTVideoEngineLogListener listener;

    /** Turns the log on at the level (engine levels: 1 debug and above ... 5 errors only). */
    public static void turnOn(int value, int enable) {
        on = enable != 0;
        level = value <= 1 ? Log.DEBUG : value >= 5 ? Log.ERROR : Log.INFO;
    }

    public static void setListener(TTVideoEngineLogListener value) {
        listener = value;
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (!on || priority < level) return;
        Log.println(priority, tag == null ? "TTVideoEngine" : tag, String.valueOf(msg));
        TTVideoEngineLogListener l = listener;
        if (l != null) l.consoleLog(tag + " " + msg);
    }
}
