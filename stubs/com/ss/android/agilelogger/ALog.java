// Replaces the maker's file logger (com.ss.android.agilelogger.ALog): logs through android.util.Log
// and, once init() gives a configuration with a log folder (its logDirPath field), appends each
// line to a file per day in that folder, which getALogFiles lists by time.
package com.ss.android.agilelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ALog {
    private static volatile File logDir;
    private static volatile boolean debug;
    private static Writer writer;
    private static String writerDay;
    private static int shard;

    /** Takes the logger configuration; its logDirPath field, when set, names the log folder. */
    public static void init(Object config) {
        if (config == null) return;
        try {
            Object path = config.getClass().getField("logDirPath").get(config);
            if (path != null) {
                File dir = new File(path.toString());
                if (dir.isDirectory() || dir.mkdirs()) logDir = dir;
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        write("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        write("E", tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    /** Logs a stack at an android.util.Log level (2 VERBOSE to 6 ERROR; 3 is DEBUG). */
    public static void printStackTrace(int level, String tag, StackTraceElement[] stack) {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : stack) {
            text.append("\tat ").append(element).append('\n');
        }
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ERROR, level));
        Log.println(priority, tag, text.toString());
        write(String.valueOf("VDIWE".charAt(priority - Log.VERBOSE)), tag, text.toString());
    }

    public static synchronized void flush() {
        if (writer == null) return;
        try {
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    /** Closes the current file, so the next line starts a new one. */
    public static synchronized void forceLogSharding() {
        closeWriter();
        shard++;
    }

    /** The log files last written between the two times (milliseconds), oldest first. */
    public static List<String> getALogFiles(long startTime, long endTime) {
        List<String> result = new ArrayList<>();
        File dir = logDir;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return result;
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            long modified = file.lastModified();
            if (file.isFile() && modified >= startTime && modified <= endTime) result.add(file.getAbsolutePath());
        }
        return result;
    }

    private static synchronized void write(String level, String tag, String msg) {
        File dir = logDir;
        if (dir == null) return;
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            if (writer == null || !day.equals(writerDay)) {
                closeWriter();
                writerDay = day;
                writer = new FileWriter(new File(dir, "alog-" + day + "-" + shard + ".log"), true);
            }
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
    }
}
