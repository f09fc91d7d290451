/*
 * Helpers for org.json objects: merging one object into another, testing emptiness, taking a typed
 * value out of an object, and copying objects. Every method first calls PatchProxy.proxy and
 * returns its result when isSupported. The remove methods mutate their argument and turn any
 * failure into a logged default of 0 or null. merge and the copy methods return null for null
 * input; merge rethrows JSON errors unchecked, and the copy methods fall back to the original
 * object.
 */
package app.util;

import app.util.log.Logger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Writes every key of jsonObject2 whose value is not JSON null into jsonObject1, overwriting
     * clashes, and returns jsonObject1 itself; e.g. {"a":1,"b":2} merged with {"b":3,"c":null}
     * gives {"a":1,"b":3}.
     */
    public static JSONObject merge(JSONObject jsonObject1, JSONObject jsonObject2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject1, jsonObject2}, null, changeQuickRedirect, true, 95627);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        } else if (jsonObject1 == null || jsonObject2 == null) {
            return null;
        } else {
            Iterator<String> it = jsonObject2.keys();
            if (it == null) {
                return null;
            }
            try {
                while (it.hasNext()) {
                    String next = it.next();
                    // isNull is true for JSONObject.NULL, so a null in jsonObject2 never erases a
                    // value already in jsonObject1.
                    if (!jsonObject2.isNull(next)) {
                        jsonObject1.put(next, jsonObject2.opt(next));
                    }
                }
            } catch (JSONException e) {
                // rethrow never returns, and the throw here only satisfies the compiler; the
                // original JSONException propagates unwrapped even though merge declares no
                // checked exception.
                throw rethrow(e);
            }
            return jsonObject1;
        }
    }

    public static boolean isEmpty(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 95615);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : json == null || json.length() == 0;
    }

    /**
     * Returns the int stored under key and removes the key; a missing key also returns 0, so a
     * stored 0 and an absent key look alike.
     */
    public static int removeInt(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 95616);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        try {
            if (!json.has(key)) {
                return 0;
            }
            int result = json.getInt(key);
            json.remove(key);
            return result;
        } catch (Exception e) {
            Logger.error("JsonUtils", "removeInt", e);
            return 0;
        }
    }

    /**
     * Same contract as removeInt for long values: 0 on a missing key or on failure, and the key is
     * removed only after a successful read.
     */
    public static long removeLong(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 95621);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }

        try {
            if (!json.has(key)) {
                return 0;
            }
            long result = json.getLong(key);
            json.remove(key);
            return result;
        } catch (Exception e) {
            Logger.error("JsonUtils", "removeLong", e);
            return 0;
        }
    }

    /**
     * Returns null for a missing key or any failure; the key is removed only after getString
     * succeeds.
     */
    public static String removeString(JSONObject json, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 95624);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        try {
            if (!json.has(key)) {
                return null;
            }
            String result = json.getString(key);
            json.remove(key);
            return result;
        } catch (Exception e) {
            Logger.error("JsonUtils", "removeString", e);
            return null;
        }

    }

    /**
     * Copies two levels: nested objects go through shallowCopy and arrays are rebuilt with the
     * same elements, so objects inside those nested values stay shared with the source.
     */
    public static JSONObject deepCopy(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 95626);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        } else if (jsonObject == null) {
            return null;
        } else {
            Iterator<String> keys = jsonObject.keys();
            if (keys == null) {
                return null;
            }
            try {
                JSONObject jsonObject1 = new JSONObject();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object opt = jsonObject.opt(next);
                    if (opt instanceof JSONObject) {
                        JSONObject shallowCopy = shallowCopy((JSONObject) opt);
                        // A nested object whose shallowCopy yields null is left out of the copy.
                        if (shallowCopy != null) {
                            jsonObject1.put(next, shallowCopy);
                        }
                    } else if (opt instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) opt;
                        JSONArray newCopy = new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            newCopy.put(jsonArray.get(i));
                        }
                        jsonObject1.put(next, newCopy);
                    } else {
                        jsonObject1.put(next, opt);
                    }
                }
                return jsonObject1;
            } catch (Exception ignored) {
                return jsonObject;
            }
        }
    }

    /**
     * Builds a new object with the same keys; each value, including nested objects and arrays, is
     * the same instance as in the source.
     */
    public static JSONObject shallowCopy(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 95625);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        } else if (jsonObject == null) {
            return null;
        } else {
            Iterator<String> keys = jsonObject.keys();
            if (keys == null) {
                return null;
            }

            try {
                JSONObject jsonObject1 = new JSONObject();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jsonObject1.put(next, jsonObject.opt(next));
                }

                return jsonObject1;
            } catch (Exception ignored) {
                return jsonObject;
            }
        }
    }

    // Throws a checked exception without declaring it, so it propagates unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
