/*
 * Adds a key to a JSONObject only when the key is not already present, so existing values are
 * never overwritten.
 */
package ad.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean putIfAbsent(JSONObject json, String key, Object val) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key, val}, null, changeQuickRedirect, true, 103);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (json.has(key)) {
            return false;
        }
        try {
            json.putOpt(key, val);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
