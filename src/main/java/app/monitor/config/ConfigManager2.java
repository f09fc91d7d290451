/*
 * Supplies the monitor configuration through the ConfigProvider contract. getConfig builds a
 * default WebMonitorConfig on its first call and returns that same object afterward, while init
 * and reset do nothing.
 */
package app.monitor.config;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConfigManager2 implements ConfigProvider {

    public static volatile ConfigManager2 instance;
    /**
     * Null until getConfig first runs; after that it is the cached object handed back on each
     * call.
     */
    public WebMonitorConfig config;

    @Override
    public void init(Context context) {
    }

    @Override
    public WebMonitorConfig getConfig() {
        // When the redirect hook reports isSupported, its result is returned in place of the lazy
        // creation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90987);
        if (result.isSupported) {
            return (WebMonitorConfig) result.result;
        }

        if (this.config == null) {
            this.config = new WebMonitorConfig();
        }
        return this.config;
    }

    @Override
    public void reset() {

    }

    /**
     * Hook passed to PatchProxy.proxy by the methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
