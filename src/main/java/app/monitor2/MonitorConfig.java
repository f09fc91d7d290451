/*
 * Static volatile enabled flag and version string, shared across threads.
 */
package app.monitor2;

import com.meituan.robust.ChangeQuickRedirect;

public class MonitorConfig {

    public static volatile boolean enabled;
    public static volatile String version = "";
    public static ChangeQuickRedirect changeQuickRedirect;
}
