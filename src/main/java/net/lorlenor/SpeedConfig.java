/*
 * Static volatile enabled flag and version string, plus a nested builder type that has no fields
 * or logic of its own.
 */
package net.lorlenor;

import com.meituan.robust.ChangeQuickRedirect;

public class SpeedConfig {

    public static volatile boolean enabled;
    public static volatile String version = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ConfigBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ConfigBuilder() {
        }
    }
}
