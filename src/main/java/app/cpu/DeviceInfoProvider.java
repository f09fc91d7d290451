package app.cpu;

import app.foreground.ForegroundMonitor;
import app.service.locator.ServiceManager;

/**
 * The scenes the app is in, for the CPU checks: the foreground page's scene name, then
 * "foreground" or "background". The per-scene speed limits of CpuExceptionConfig are keyed by
 * these names.
 */
public class DeviceInfoProvider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    /** The scenes as last read, most specific first. */
    public volatile String[] scenes = new String[0];

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    /** Reads the scenes again and answers the most specific one ("" when nothing is known). */
    public String getCurrentScene() {
        ForegroundMonitor monitor = ServiceManager.getService(ForegroundMonitor.class);
        if (monitor == null) {
            scenes = new String[0];
            return "";
        }
        String page = monitor.getSceneName();
        String state = monitor.isForeground() ? "foreground" : "background";
        scenes = page == null || page.isEmpty() ? new String[]{state} : new String[]{page, state};
        return scenes[0];
    }
}
