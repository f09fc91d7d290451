/*
 * Lazily opens the live-stream SharedPreferences from the application context in private mode (0),
 * caches it in a static field, and hands out editors from that same instance.
 */
package app.ui.util;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.AppHolder;

/**
 * 持有直播用的 SharedPreferences
 */
public class SharedPrefsHolder {
    public static SharedPreferences prefs;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SharedPreferences.Editor getEditor() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 86064);
        // Each call returns a new Editor, and its changes persist only after commit or apply is
        // called on it.
        return patchProxyResult.isSupported ? (SharedPreferences.Editor) patchProxyResult.result : getPreferences().edit();
    }

    public static SharedPreferences getPreferences() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 86065);
        if (patchProxyResult.isSupported) {
            return (SharedPreferences) patchProxyResult.result;
        }
        if (prefs == null) {
            // AppHolder.context must be set before the first call.
            prefs = AppHolder.context.getSharedPreferences("xi_gua_live_sp", 0);
        }
        return prefs;
    }
}
