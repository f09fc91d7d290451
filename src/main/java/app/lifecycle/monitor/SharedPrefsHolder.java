/*
 * Opens one shared preferences file once per process and reads a stored id string from it;
 * getString returns null until initPrefs has run.
 */
package app.lifecycle.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SharedPrefsHolder {
    public static SharedPreferences prefs;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized void initPrefs(Context context) {
        // When the Robust redirect reports the call as handled, the method returns without opening
        // prefs.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 93664).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = prefs;
        // Later calls keep the first instance, so only the first Context is used.
        if (sharedPreferences != null) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("evil_method_SPUtils", 0);
    }

    /**
     * The stored id string of the evil-method collector (AppInfo.loadIds), null before initPrefs
     * or when nothing was stored.
     */
    public static String getString() {
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences == null ? null : sharedPreferences.getString("evil_method_ids", null);
    }
}
