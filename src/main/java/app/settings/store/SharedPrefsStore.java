/*
 * Settings store bound to a Context and a ConfigProvider, whose SharedPreferences come from a
 * factory held in its Options. StoreConfig and Options are bags of tuning values; only
 * sharedPrefsFactory is read here. getSharedPreferences delegates to that factory unless the patch
 * proxy supplies a result.
 */
package app.settings.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.settings.core.base.ConfigProvider;
import app.settings.core.base.Serializer;
import app.settings.store.support.Adapter;
import app.settings.store.support.Encryptor;
import app.settings.store.support.LoadFinishListener;
import app.settings.store.support.SharedPrefsFactory;
import app.settings.store.api.SettingsStore;

import java.util.concurrent.Executor;

public class SharedPrefsStore implements SettingsStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ConfigProvider configProvider;

    public static class StoreConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public long timeoutMillis = -1;
        public long maxAgeMillis = -1;
        public boolean enabled = true;
        public Executor executor;
        public Adapter adapter = null;
        public boolean autoRefresh = true;
        public LoadFinishListener handler;
        public ConfigProvider sourceConfig;
        public Serializer storage;
    }

    public Options config;

    /**
     * Options is kept by reference, so later changes to it are seen by getSharedPreferences.
     */
    private SharedPrefsStore(Context context, ConfigProvider sourceConfig, Options config) {
        this.context = context;
        this.configProvider = sourceConfig;
        this.config = config;
    }

    public static class Options {

        public SharedPrefsFactory sharedPrefsFactory;
        public Serializer serializer;
        public Encryptor encryptor;
        public Adapter adapter;
        public boolean autoRefresh = true;
        public boolean autoClear = true;
        public boolean strict;
        public String name;

        public LoadFinishListener handler;
        public Executor executor;
        public int level;
        public boolean debug;
        public long cacheMaxAgeMillis;
        public long timeoutMillis;

        /**
         * Only code in SharedPrefsStore can create Options; autoRefresh and autoClear start true,
         * and other fields start at Java defaults.
         */
        private Options() {
        }
    }

    public SharedPreferences getSharedPreferences(Context context, String name, int mode, boolean multiProcess) {
        // The boolean is boxed as a Byte 1 or 0 in the argument array passed to the patch proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, new Integer(mode),
                new Byte(multiProcess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114440);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        // With no factory configured, the method returns null, so callers must handle missing
        // SharedPreferences.
        if (config.sharedPrefsFactory != null) {
            return config.sharedPrefsFactory.getSharedPreferences(context, name, mode, multiProcess);
        }
        return null;
    }
}
