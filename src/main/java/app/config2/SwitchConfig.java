/*
 * Holds a process-wide enabled flag and version string, volatile for cross-thread visibility.
 */
package app.config2;

import com.meituan.robust.ChangeQuickRedirect;

public class SwitchConfig {

    public static volatile boolean enabled;
    public static volatile String version = "";
    public static ChangeQuickRedirect changeQuickRedirect;
}
