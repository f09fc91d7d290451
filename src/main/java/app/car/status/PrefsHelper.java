/*
 * Wraps one SharedPreferences store, either a named private file or the app's default file, with
 * typed getters and putters for boolean, int and long values. The store and a single editor are
 * fixed in the constructor and shared by every call. Each put writes through that editor and
 * applies at once. Most methods first ask a Robust PatchProxy whether an installed patch takes
 * over, and return the patch's result when it does.
 */
package app.car.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PrefsHelper {
    /**
     * Store read by the getters; set once by the constructor and never replaced.
     */
    public SharedPreferences prefs;
    /**
     * One editor reused by all putters; apply() makes each change visible in prefs at once and
     * writes it to disk in the background.
     */
    public SharedPreferences.Editor editor;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * MODE_PRIVATE limits the named file to this app; the file is created on first write if it
     * does not exist.
     */
    public PrefsHelper(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = this.prefs.edit();
    }

    public PrefsHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = this.prefs.edit();
    }



    public boolean getBoolean(String key, boolean defaultValue) {
        // The boolean goes to the patch as a byte, 1 or 0. When the patch reports isSupported, its
        // result is returned and the store is not read. A key stored with another type makes
        // getBoolean throw ClassCastException.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, (byte) (defaultValue ? 1 : 0)}, this, changeQuickRedirect, false, 130981);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return prefs.getBoolean(key, defaultValue);
    }


    public int getInt(String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 130982);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return prefs.getInt(key, defaultValue);
    }


    public void putBoolean(String key, boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, (byte) (value ? 1 : 0)}, this, changeQuickRedirect, false, 130979);
        if (proxy.isSupported) {
            return;
        }
        editor.putBoolean(key, value);
        // Without apply() the put would sit in the shared editor until some later put applied it.
        editor.apply();
    }


    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }


    public long getLong(String key, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 130985);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        return prefs.getLong(key, defaultValue);
    }


    public void putLong(String key, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 130974);
        if (proxy.isSupported) {
            return;
        }
        editor.putLong(key, value);
        editor.apply();
    }
}
