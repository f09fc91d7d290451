package live.sdk.common.room.config;

/**
 * The room page's layout settings. The layout config tells whether the landscape layout that moves
 * the player aside for a side panel is switched on.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final LayoutConfig layoutConfig = new LayoutConfig();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public LayoutConfig getLayoutConfig() {
        return layoutConfig;
    }

    public static class LayoutConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
