// Replaces the maker's crash-report SDK (com.bytedance.crash.Npth): init installs an uncaught-
// exception handler that tells the registered callbacks of a Java crash (LAUNCH while the start is
// under way), adds the tags, logs the crash and hands it on to the handler that was there before.
// It uploads nothing.
package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Npth {
    /** Crash-report settings. */
    public static class ConfigManager {
        private boolean debugMode;

        public boolean isDebugMode() {
            return debugMode;
        }

        public void setDebugMode(boolean value) {
            debugMode = value;
        }
    }

    private static final ConfigManager CONFIG = new ConfigManager();
    private static final Map<CrashType, List<ICrashCallback>> CALLBACKS = new HashMap<>();
    private static final Map<String, String> TAGS = new HashMap<>();
    private static volatile boolean initialized;
    private static volatile boolean launching = true;
    private static ICommonParams commonParams;

    public static synchronized void init(Context context, ICommonParams params, boolean javaCrash,
            boolean nativeCrash, boolean anrCrash) {
        if (initialized) return;
        initialized = true;
        commonParams = params;
        if (!javaCrash) return;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            String message = Log.getStackTraceString(throwable);
            dispatch(launching ? CrashType.LAUNCH : CrashType.JAVA, message, thread);
            Log.e("Npth", "crash " + getTags(), throwable);
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }

    public static boolean isInit() {
        return initialized;
    }

    public static ICommonParams getCommonParams() {
        return commonParams;
    }

    /** Marks the end of the start; crashes after it are reported as JAVA. */
    public static void setLaunchFinished() {
        launching = false;
    }

    private static final Map<Integer, String> SDKS = new HashMap<>();

    /** Records an SDK (id and version) whose crashes are tagged. */
    public static synchronized void registerSdk(int sdkId, String version) {
        SDKS.put(sdkId, version);
    }

    public static synchronized Map<Integer, String> getRegisteredSdks() {
        return new HashMap<>(SDKS);
    }

    public static ConfigManager getConfigManager() {
        return CONFIG;
    }

    public static synchronized void registerCrashCallback(ICrashCallback callback, CrashType type) {
        if (callback == null || type == null) return;
        List<ICrashCallback> list = CALLBACKS.get(type);
        if (list == null) CALLBACKS.put(type, list = new ArrayList<>());
        if (!list.contains(callback)) list.add(callback);
    }

    public static synchronized void unregisterCrashCallback(ICrashCallback callback, CrashType type) {
        List<ICrashCallback> list = CALLBACKS.get(type);
        if (list != null) list.remove(callback);
    }

    public static synchronized void addTags(Map<String, ?> tags) {
        if (tags == null) return;
        for (Map.Entry<String, ?> entry : tags.entrySet()) TAGS.put(entry.getKey(), String.valueOf(entry.getValue()));
    }

    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(TAGS);
    }

    /** Tells the callbacks of this type, and those of ALL, of a crash. */
    public static void dispatch(CrashType type, String message, Thread thread) {
        List<ICrashCallback> targets = new ArrayList<>();
        synchronized (Npth.class) {
            List<ICrashCallback> own = CALLBACKS.get(type);
            if (own != null) targets.addAll(own);
            List<ICrashCallback> all = CALLBACKS.get(CrashType.ALL);
            if (all != null && type != CrashType.ALL) targets.addAll(all);
        }
        for (ICrashCallback callback : targets) {
            try {
                callback.onCrash(type, message, thread);
            } catch (Throwable ignored) {
            }
        }
    }
}
