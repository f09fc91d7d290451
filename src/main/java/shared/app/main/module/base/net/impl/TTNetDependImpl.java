package shared.app.main.module.base.net.impl;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.common.applog.GlobalContext;

import org.json.JSONObject;

/**
 * What the app gives the network stack: the application context, the stack switched on, the
 * suffix of the app's own API hosts, and its monitor log, written to the app log.
 */
public class TTNetDependImpl implements ITTNetDepend {
    /** The app's API hosts (api.example, ...) all end with this. */
    public static final String HOST_SUFFIX = ".example";

    @Override
    public Context getContext() {
        return GlobalContext.getContext();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getHostSuffix() {
        return HOST_SUFFIX;
    }

    @Override
    public void i(Context context, String logType, String tag, JSONObject json) {
        Logger.d(tag, logType + " " + json);
    }
}
