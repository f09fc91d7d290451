package app.settings.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shared process-wide flags. Only initialized is volatile, so writes to the other two may not be seen
 * at once by other threads.
 */
public class GuideFlags {

    public static boolean settingsMonitor = false;

    public static boolean logSdkEnabled = false;

    public static volatile boolean initialized = false;

    public static ChangeQuickRedirect changeQuickRedirect;
}
