package app.main.shared.modules.core.perf.config;

/**
 * Switches of the main screen's fragment handling. primaryNavigation: the tab fragment is removed
 * from the transaction before it is added again (off unless a build turns it on).
 */
public final class FragmentSettings {
    private static volatile boolean primaryNavigationEnabled;

    private FragmentSettings() {
    }

    public static boolean isPrimaryNavigationEnabled() {
        return primaryNavigationEnabled;
    }

    public static void setPrimaryNavigationEnabled(boolean enabled) {
        primaryNavigationEnabled = enabled;
    }
}
