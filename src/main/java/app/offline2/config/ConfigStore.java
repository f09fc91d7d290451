package app.offline2.config;

import android.content.Context;

import app.offline2.OfflineConfig;

/** Keeps the offline-web config of the app (one store per process). */
public final class ConfigStore {

    private static volatile ConfigStore instance;

    public final Context context;
    public volatile OfflineConfig config;

    private ConfigStore(Context context) {
        this.context = context;
    }

    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }
}
