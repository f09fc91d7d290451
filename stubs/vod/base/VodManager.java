package vod.base;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the video engine's settings manager (the VOD SDK, not in the code): it keeps which
 * modules ("common", "mdl", "vod", "upload") log (LogFlagTask) and which setting keys were started
 * (StartTask). Turning any module's log on turns on VodLog's output.
 */
public class VodManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Set<String> loggingModules = ConcurrentHashMap.newKeySet();
    private final Set<String> startedKeys = ConcurrentHashMap.newKeySet();

    public static void applyLogFlag(VodManager manager, String module) {
        manager.loggingModules.add(module);
        VodLog.debugEnabled = true;
    }

    /** Starts the settings of the key; an already started key starts again only when forced. */
    public void startByKey(String key, boolean force) {
        if (startedKeys.add(key) || force) {
            VodLog.logInfo("VodManager", "start " + key);
        }
    }

    public boolean isLogging(String module) {
        return loggingModules.contains(module);
    }
}
