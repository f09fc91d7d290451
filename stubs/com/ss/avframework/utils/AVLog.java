// Replaces the stream pusher SDK's logger (com.ss.avframework.utils.AVLog): logs through
// android.util.Log and hands each line to the log device and the report ("kibana") device that the
// app installs.
package com.ss.avframework.utils;

import android.util.Log;

public class AVLog {
    /** A log sink. */
    public interface ILogFilter {
        void print(int level, String tag, String msg, Throwable throwable);

        default void print(int level, String tag, String eventKey, String msg, Throwable throwable) {
            print(level, tag, msg, throwable);
        }
    }

    private static volatile ILogFilter logIODevice;
    private static volatile ILogFilter logKibanaDevice;

    public static void setupLogIODevice(ILogFilter device) {
        logIODevice = device;
    }

    public static ILogFilter getLogIODevice() {
        return logIODevice;
    }

    public static void setupLogKibanaDevice(ILogFilter device) {
        logKibanaDevice = device;
    }

    public static boolean isLogKibanaDeviceSet() {
        return logKibanaDevice != null;
    }

    public static void iod(String tag, String msg) {
        logToIODevice(Log.DEBUG, tag, msg, null);
    }

    public static void ioi(String tag, String msg) {
        logToIODevice(Log.INFO, tag, msg, null);
    }

    public static void iow(String tag, String msg) {
        logToIODevice(Log.WARN, tag, msg, null);
    }

    public static void ioe(String tag, String msg) {
        logToIODevice(Log.ERROR, tag, msg, null);
    }

    public static void ioe(String tag, String msg, Throwable throwable) {
        logToIODevice(Log.ERROR, tag, msg, throwable);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Logs the line and passes it to the log device. */
    public static void logToIODevice(int level, String tag, String msg, Throwable throwable) {
        print(level, tag, msg, throwable);
        ILogFilter device = logIODevice;
        if (device != null) device.print(level, tag, msg, throwable);
    }

    /** Logs the line and passes it to the report device (a negative level means error). */
    public static void logKibana(int level, String tag, String msg, Throwable throwable) {
        int priority = level < 0 ? Log.ERROR : level;
        print(priority, tag, msg, throwable);
        ILogFilter device = logKibanaDevice;
        if (device != null) device.print(priority, tag, msg, throwable);
    }

    private static void print(int level, String tag, String msg, Throwable throwable) {
        int priority = Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT));
        String text = throwable == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(throwable);
        Log.println(priority, tag == null ? "AVLog" : tag, text);
    }
}
