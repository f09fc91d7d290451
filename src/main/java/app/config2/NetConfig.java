/*
 * Holds a static enabled flag and version string, both volatile so threads see writes.
 */
package app.config2;

import com.meituan.robust.ChangeQuickRedirect;

public class NetConfig {
    public static volatile boolean enabled;
    public static volatile String version = "";
    public static ChangeQuickRedirect changeQuickRedirect;
}
