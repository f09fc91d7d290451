/*
 * Declares a class and a nested entry class that hold nothing but their static Robust
 * patch-redirect hooks.
 */
package app.fluency.config;

import com.meituan.robust.ChangeQuickRedirect;

public class ConfigCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class ConfigCacheEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
