/*
 * Null-tolerant wrappers around org.json: parsing that does not throw, typed getters with
 * fallbacks, and put helpers that report errors through ExceptionUtils. mergeJson is built from
 * getObject and putObject. Every method first consults the class's redirect hook and returns the
 * hook's result when it is supported.
 */
package app.monitor.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject parseJson(String jsonString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 91016);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }

        JSONObject result = null;
        try {
            // Null or empty input yields an empty object rather than null.
            if (TextUtils.isEmpty(jsonString)) {
                result = new JSONObject();
            } else {
                result = new JSONObject(jsonString);
            }
        } catch (Exception e) {
            // Malformed text such as "{a:" is reported and also mapped to an empty object, so the
            // body never returns null.
            ExceptionUtils.reportException(e);
            result = new JSONObject();
        }
        return result;
    }


    public static boolean getBoolean(JSONObject object, String key, Boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, key, defaultValue}, null, changeQuickRedirect, true, 91018);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A null object returns defaultValue, and optBoolean also falls back to it for a missing
        // key or a value it cannot read as a boolean.
        return object == null ? defaultValue : object.optBoolean(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 91021);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }

        // A null object gives a fresh empty object, but a missing key on a real object gives null
        // from optJSONObject, so callers still need a null check.
        return object == null ? new JSONObject() : object.optJSONObject(key);
    }

    public static Object getObject(JSONObject object, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 91019);
        if (result.isSupported) {
            return result.result;
        }

        // A null object yields a new plain Object placeholder, while a missing key yields null.
        return object == null ? new Object() : object.opt(key);
    }

    public static String getString(JSONObject object, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 91023);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null object and a missing key both give an empty string.
        return object != null ? object.optString(key, "") : "";
    }


    public static void mergeJson(JSONObject originJson, JSONObject appendObject) {
        if (PatchProxy.proxy(new Object[]{originJson, appendObject}, null, changeQuickRedirect, true, 91025).isSupported) {
            return;
        }

        // Shallow merge: each top-level key of appendObject overwrites the same key in originJson,
        // so {a:1,b:2} merged with {b:3} becomes {a:1,b:3}. A null on either side leaves
        // originJson unchanged.
        if (originJson != null && appendObject != null) {
            try {
                Iterator<String> it = appendObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // putObject catches its own JSONException for each key, so one rejected value
                    // does not stop the remaining keys.
                    putObject(originJson, key, getObject(appendObject, key));
                }
            } catch (Exception e) {
                ExceptionUtils.reportException(e);
            }
        }
    }

    public static void putInt(JSONObject object, String key, int value) {
        if (PatchProxy.proxy(new Object[]{object, key, new Integer(value)}, null, changeQuickRedirect, true, 91027).isSupported) {
            return;
        }

        try {
            // A null object raises NullPointerException, which the broad catch reports.
            object.put(key, value);
        } catch (Exception e) {
            ExceptionUtils.reportException(e);
        }
    }

    public static void putLong(JSONObject object, String key, long value) {
        if (PatchProxy.proxy(new Object[]{object, key, new Long(value)}, null, changeQuickRedirect, true, 91026).isSupported) {
            return;
        }

        try {
            object.put(key, value);
        } catch (Exception e) {
            ExceptionUtils.reportException(e);
        }
    }

    public static void putObject(JSONObject object, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{object, key, value}, null, changeQuickRedirect, true, 91020).isSupported) {
            return;
        }

        try {
            // Unlike the other put helpers, this catches only JSONException, so a
            // NullPointerException from a null object reaches the caller.
            object.put(key, value);
        } catch (JSONException e) {
            ExceptionUtils.reportException(e);
        }
    }

    public static void putString(JSONObject object, String key, String value) {
        if (PatchProxy.proxy(new Object[]{object, key, value}, null, changeQuickRedirect, true, 91022).isSupported) {
            return;
        }

        try {
            // A null object or key raises an exception here, which is reported rather than thrown.
            object.put(key, value);
        } catch (Exception e) {
            ExceptionUtils.reportException(e);
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
