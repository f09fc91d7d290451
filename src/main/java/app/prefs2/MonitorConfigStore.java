/*
 * Stores monitor configuration strings in one SharedPreferences file named monitor_config, reached
 * through a lazily created singleton; reads return null for keys never written and writes are
 * applied asynchronously.
 */
package app.prefs2;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import app.common.params.PrefsFactory;

/**
 * 监控配置存储
 */
public class MonitorConfigStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SharedPreferences prefs;

    public MonitorConfigStore() {
        prefs = PrefsFactory.getPrefs(AwemeApplication.getApplication(), "monitor_config");
    }

    /**
     * The nested holder class is initialized only on first access to INSTANCE, so the constructor
     * runs once, on demand, with JVM class initialization guarding it across threads.
     */
    public static MonitorConfigStore getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 93974);
        if (proxy.isSupported) {
            return (MonitorConfigStore) proxy.result;
        }
        return InstanceHolder.INSTANCE;
    }

    @Nullable
    public String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 93975);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null is the default, so a key that was never written comes back as null.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 93976).isSupported) {
            return;
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getString right after sees the new value before it is persisted.
        prefs.edit().putString(key, value).apply();
    }

    public static class InstanceHolder {
        public static final MonitorConfigStore INSTANCE = new MonitorConfigStore();
    }
}
