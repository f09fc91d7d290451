/*
 * Wires up an offline configuration when constructed: it publishes the config to the ConfigStore
 * instance for the context, builds an OfflineHandler from it, then runs OfflineInitializer.
 */
package app.offline2;

import app.offline2.config.ConfigStore;
import app.offline2.init.OfflineInitializer;

import com.meituan.robust.ChangeQuickRedirect;

public class OfflineManager {
    public OfflineConfig config;
    public OfflineHandler offlineHandler;
    public boolean enabled = true;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OfflineManager(OfflineConfig config) {
        // A null config is rejected before the store, handler or initializer is touched.
        if (config == null) {
            throw new IllegalArgumentException("config == null");
        }
        this.config = config;

        ConfigStore configStore = ConfigStore.getInstance(this.config.context);
        configStore.config = this.config;
        offlineHandler = new OfflineHandler(this.config);
        // Runs last, after the store already holds this config and the handler exists.
        OfflineInitializer.initialize(this.config);
    }


}
