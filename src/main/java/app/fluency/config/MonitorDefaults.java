/*
 * Holds nothing but the static Robust patch-redirect hook; there is no other state or behavior.
 */
package app.fluency.config;

import com.meituan.robust.ChangeQuickRedirect;

public class MonitorDefaults {
    public static ChangeQuickRedirect changeQuickRedirect;
}
