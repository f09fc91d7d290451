package app.crash.core.storage;

import android.content.Context;

import java.io.File;

import app.crash.core.util.PathUtil;

/** The crash SDK's file storage: the folders its crash records and configs are kept in. */
public final class StorageManager {

    private static volatile StorageManager instance;

    public final Store store;

    private StorageManager(Context context) {
        store = new Store(new File(PathUtil.getRootDir(context), "npthanos"));
    }

    public static StorageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager(context);
                }
            }
        }
        return instance;
    }

    public static final class Store {
        public final File root;

        Store(File root) {
            this.root = root;
        }

        public File getCrashDir() {
            return new File(root, "crash");
        }

        public File getConfigDir() {
            return new File(root, "configCrash");
        }

        /** Makes the folders; one that can't be made shows up when a record is written. */
        public void prepare() {
            getCrashDir().mkdirs();
            getConfigDir().mkdirs();
        }
    }
}
