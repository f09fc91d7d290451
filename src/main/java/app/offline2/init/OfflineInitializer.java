package app.offline2.init;

import app.offline2.OfflineConfig;

/** Starts the offline web once: the first config it is given is the one in force. */
public final class OfflineInitializer {

    private static volatile OfflineConfig initializedConfig;

    private OfflineInitializer() {
    }

    public static synchronized void initialize(OfflineConfig config) {
        if (initializedConfig == null) {
            initializedConfig = config;
        }
    }
}
