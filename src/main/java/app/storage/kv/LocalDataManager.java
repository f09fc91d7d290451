package app.storage.kv;

import app.live.sdk.storage.local.LocalDataStore;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live SDK's local key-value store: its settings (Config) are applied once at the SDK's init
 * into the shared Store, KvRuntime and KvFile; initialized tells whether that has happened.
 */
public final class LocalDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean initialized;
    public static Store store = new Store();

    private static final Map<String, LocalDataStore> stores = new ConcurrentHashMap<>();

    private LocalDataManager() {
    }

    /** The store of that name; one object per name. */
    public static LocalDataStore getStore(String name) {
        LocalDataStore found = stores.get(name);
        if (found == null) {
            stores.putIfAbsent(name, new LocalDataStore(name));
            found = stores.get(name);
        }
        return found;
    }

    /** What the init sets up; the defaults pass the init's checks. */
    public static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String directory;
        public boolean logEnable;
        public ErrorHandler errorHandler;
        public int cacheCapacity = 256;
        public int initialFileSize = 4096;
        public int storageOption;

        /** Told of the store's errors and warnings (level, message). */
        public interface ErrorHandler {
            void onError(int level, String msg, Throwable th);

            void onWarn(int level, String msg);
        }
    }

    /** Where the store keeps its files and how many entries it caches. */
    public static class Store {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String directory;
        public int cacheCapacity;
    }
}
