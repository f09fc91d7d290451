package app.crash.tasks;

import app.crash.core.runtime.ConfigStore;

/**
 * Keeps the crash SDK's APM config current: {@link #refresh} fetches it again once the stored one
 * is stale (ApmInitTask at start, ApmRetryTask on a retry), {@link #rebuild} reads the stored one
 * back from its file.
 */
public final class FallbackUrlBuilder {

    private static final FallbackUrlBuilder INSTANCE = new FallbackUrlBuilder();

    private FallbackUrlBuilder() {
    }

    public static FallbackUrlBuilder getInstance() {
        return INSTANCE;
    }

    public static void refresh() {
        ApmConfigManager.fetchApmConfig(true);
    }

    public void rebuild() {
        ConfigStore.setConfig(null);
        ApmConfigManager.loadConfigFile();
    }
}
