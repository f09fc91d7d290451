/*
 * Implements TraceConfig with fixed answers for a few trace keys. getBoolean forces the io, binder
 * and thinlock trace switches off and the stop-trace-unhook switch on, logging each forced value
 * at error level, and returns the caller's default for any other key. get returns the default
 * unchanged while remembering the last non-empty one. Both methods first let PatchProxy take the
 * call and return its result when supported.
 */
package app.trace.core.config;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.trace.config.TraceConfig;

public class DynamicConfigImpl implements TraceConfig {

    public static String lastValue = ""; // last non-empty value passed to get()

    public static boolean loaded = false;

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    @Override
    public boolean getBoolean(String key, boolean defval) {
        // The boolean default is boxed as a Byte, 1 for true and 0 for false, because PatchProxy
        // takes its arguments as an Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defval ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 144987);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TraceConfigKey.cfg_trace_io_enable.name().equals(key)) {
            Log.e("Rhea.DynamicConfigImpl", "" + key +": " + false);
            return false;
        } else if (TraceConfigKey.cfg_trace_binder_enable.name().equals(key)) {
            Log.e("Rhea.DynamicConfigImpl", "" + key +": " + false);
            return false;
        } else if (TraceConfigKey.cfg_trace_thinlock_enable.name().equals(key)) {
            Log.e("Rhea.DynamicConfigImpl", "" + key +": " + false);
            return false;
        } else if (TraceConfigKey.cfg_stop_trace_unhook.name().equals(key)) {
            Log.e("Rhea.DynamicConfigImpl", "" + key +": " + true);
            return true;
        } else {
            return defval;
        }
    }

    @Override
    public String get(String key, String defval) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defval}, this, changeQuickRedirect, false, 144988);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, get(k, "abc") stores "abc", while a later get(k, "") or get(k, null) leaves
        // lastValue at "abc".
        if (!TextUtils.isEmpty(defval)) {
            lastValue = defval;
        }
        return defval;
    }

}
