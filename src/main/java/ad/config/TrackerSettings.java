/*
 * Holds a tracker's enabled flag, read from a JSON settings object. parse reads "is_enable"
 * through optFlag, which accepts a boolean true or an integer where only 1 counts as true. Each
 * method first asks PatchProxy and returns early when it reports support.
 */
package ad.config;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import org.json.JSONObject;

import ad.util.TrackerLog;

public class TrackerSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled = true;

    public void parse(JSONObject json) {
        // A null JSON leaves enabled as it was: true, unless an earlier parse changed it.
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 87).isSupported || json == null) {
            return;
        }
        try {
            // If the key is absent, the result is true. For example, "is_enable": 0 gives false,
            // and so does 2, since only 1 counts.
            this.enabled = optFlag(json, "is_enable", true);
        } catch (Throwable e) {
            TrackerLog.logException("ContentValues", e.getMessage(), e);
        }
    }

    public final boolean optBoolean(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, this, changeQuickRedirect, false, 88);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : optFlag(json, key, false);
    }

    public final boolean optFlag(JSONObject json, String key, boolean defValue) {
        int flag;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key, Byte.valueOf(defValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 89);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null JSON, an empty key or an absent key returns defValue.
        if (json != null && !TextUtils.isEmpty(key) && json.has(key)) {
            // A boolean true still returns true, but it logs an error asking for 1/0.
            if (json.optBoolean(key, false)) {
                String message = LiveUtils.concat("please replace True/False with 1/0 for setting :", key);
                if (!PatchProxy.proxy(new Object[]{message}, null, TrackerLog.changeQuickRedirect, true, 97).isSupported) {
                    Log.e("ByteAdTracker", TrackerLog.formatLocation(message));
                }
                return true;
            }
            // Reached when the value is not a true boolean. A boolean false gives 0, and an
            // unparsable string falls back to defValue as 1 or 0.
            flag = json.opt(key) instanceof Boolean ? 0 : json.optInt(key, defValue ? 1 : 0);
        } else {
            return defValue;
        }
        // For example, the string "1" parses to 1 and gives true.
        return flag == 1;
    }
}
