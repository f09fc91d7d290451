// Replaces the performance-monitoring library's (app.apm) config manager; used by
// app/service/factory/DelayedInitTask (its patch hook guards the ConfigProvider look-up).
package app.apm.common;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
