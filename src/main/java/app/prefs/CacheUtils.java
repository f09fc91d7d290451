/*
 * Reads and writes typed settings stored in the private SharedPreferences file "live_sdk_core",
 * with an in-memory map in front of it. readSetting checks the map first, then reads the
 * preferences with the getter that matches the setting's valueType, and caches what it finds.
 * writeSetting updates the map and the file together, while getCached and putCached touch only the
 * map. Each method except getCached and putCached first passes its arguments to PatchProxy.proxy
 * and returns the hook's result instead whenever isSupported is true.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.live.prefs.PrefValue;
import live.base.robust.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CacheUtils {
    /**
     * Null when no context was available at class load; readSetting then returns each setting's
     * default and writeSetting does nothing.
     */
    public static final SharedPreferences prefs;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called from the static initializer, so it runs before cache and gson are assigned.
     */
    public static Context getAppContext(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 84987);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        return ScreenUtils2.getContext();
    }
    static {
        final Context appContext = getAppContext();
        SharedPreferences sp = null;
        if (appContext != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            sp = appContext.getSharedPreferences("live_sdk_core", 0);
        }
        prefs = sp;
    }

    /**
     * Shared by every setting and keyed by pref.key; an entry here overrides whatever the
     * preferences file holds.
     */
    public static Map<String, Object> cache = new HashMap<>();
    public static Gson gson = JsonUtils.getGson();

    public static <T> T readSetting(PrefValue<T> pref) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pref}, null, changeQuickRedirect, true, 84983);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (pref == null) {
            return null;
        }
        // Uses containsKey, so any entry is returned without reading the file, including one
        // placed only by putCached.
        if (cache.containsKey(pref.key)) {
            return (T) cache.get(pref.key);
        }
        if (prefs == null) {
            return pref.value;
        }
        Object obj = null;
        if (pref.valueType == Boolean.class) {
            Boolean value = ((Boolean) pref.value).booleanValue();
            // The boolean default is handed to the hook as the byte 1 or 0.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, new Byte((byte) (value ? 1 : 0))}, null, changeQuickRedirect, true, 84986);
            if (proxy2.isSupported) {
                value = (Boolean) proxy2.result;
            } else {
                value = prefs.getBoolean(pref.key, ((Boolean) value).booleanValue());
            }
            obj = value;
            cache.put(pref.key, value);
        } else if (pref.valueType == Integer.class || pref.valueType == Short.class) {
            // Integer and Short settings share the int getter. For example, a stored 300 with
            // valueType Short is read as int 300 and then cached and returned as the short 300.
            Integer value = ((Number) pref.value).intValue();
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, value}, null, changeQuickRedirect, true, 84984);
            if (proxy2.isSupported) {
                value = (Integer) proxy2.result;
            } else {
                value = prefs.getInt(pref.key, (int) value);
            }
            obj = pref.valueType == Short.class ? (Object) value.shortValue() : value;
            cache.put(pref.key, obj);
        } else if (pref.valueType == Float.class) {
            Float value = (Float) pref.value;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, value}, null, changeQuickRedirect, true, 84979);
            if (proxy2.isSupported) {
                value = (Float) proxy2.result;
            } else {
                value = prefs.getFloat(pref.key, (float) value);
            }
            obj = value;
            cache.put(pref.key, (value));
        } else if (pref.valueType == Long.class) {
            Long value = (Long) pref.value;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, value}, null, changeQuickRedirect, true, 84985);
            if (proxy2.isSupported) {
                value = (Long) proxy2.result;
            } else {
                value = prefs.getLong(pref.key, (long) value);
            }
            obj = value;
            cache.put(pref.key, (value));
        } else if (pref.valueType == Double.class) {
            Double value = (Double) pref.value;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, value}, null, changeQuickRedirect, true, 84978);
            if (proxy2.isSupported) {
                value = (Double) proxy2.result;
            } else {
                try {
                    // Doubles are kept as strings, matching writeSetting. If parsing fails, or the
                    // stored value is not a string, value keeps the default, and that default is
                    // cached and returned.
                    value = (Double.parseDouble(prefs.getString(pref.key, String.valueOf(value))));
                } catch (Exception e) {e.printStackTrace();}
            }
            obj = value;
            cache.put(pref.key, (value));
        } else if (pref.valueType == String.class) {
            String value = ((String) pref.value);
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, value}, null, changeQuickRedirect, true, 84982);
            if (proxy2.isSupported) {
                value = (String) proxy2.result;
            } else {
                value = prefs.getString(pref.key, (String) value);
            }
            // A null string is not cached, so the next read goes back to the preferences.
            if (value == null) {
                cache.remove(pref.key);
            } else {
                cache.put(pref.key, (value));
            }
            obj = value;
        } else {
            Object value = pref.value;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{pref.key, pref.valueType, value}, null, changeQuickRedirect, true, 84981);
            if (proxy2.isSupported) {
                value = proxy2.result;
            } else {
                try {
                    if (cache.containsKey(pref.key)) {
                        value = (cache.get(pref.key));
                    } else {
                        // Any other type is stored as JSON and parsed with Gson into
                        // pref.valueType.
                        String json = prefs.getString(pref.key, "");
                        value = (gson.fromJson(json, pref.valueType));
                        // A null parse result is left out of the cache so later reads retry the
                        // file.
                        if (value == null) {
                            cache.remove(pref.key);
                        } else {
                            cache.put(pref.key, (value));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    cache.remove(pref.key);
                }
            }
            obj = value;
        }
        return (T) obj;
    }

    /**
     * Writes the value to the cache before the asynchronous apply(), so readSetting sees the new
     * value at once. A null value clears both the cache and the file. Each branch commits a
     * separate editor.
     */
    public static <T> void writeSetting(PrefValue pref, T value) {
        if (PatchProxy.proxy(new Object[]{pref, value}, null, changeQuickRedirect, true, 84980).isSupported) {
            return;
        }
        if (pref == null || prefs == null) {
            return;
        }
        if (value == null) {
            cache.remove(pref.key);
            prefs.edit().remove(pref.key).apply();
        } else {
            cache.put(pref.key, value);
            if (pref.valueType == Boolean.class) {
                prefs.edit().putBoolean(pref.key, (Boolean) value).apply();
            } else if (pref.valueType == Integer.class) {
                prefs.edit().putInt(pref.key, (Integer) value).apply();
            } else if (pref.valueType == Float.class) {
                prefs.edit().putFloat(pref.key, (Float) value).apply();
            } else if (pref.valueType == Long.class) {
                prefs.edit().putLong(pref.key, (Long) value).apply();
            } else if (pref.valueType == Double.class) {
                // Stored as text so that readSetting can restore it with Double.parseDouble.
                prefs.edit().putString(pref.key, value.toString()).apply();
            } else if (pref.valueType == String.class) {
                prefs.edit().putString(pref.key, (String) value).apply();
            } else {
                // Serialized with the same Gson instance that readSetting uses for fromJson.
                prefs.edit().putString(pref.key, gson.toJson(value)).apply();
            }
        }
    }

    /**
     * Looks only at the map and never loads from the preferences; it returns null until
     * readSetting, writeSetting or putCached has stored the key.
     */
    public static <T> T getCached(PrefValue<T> pref) {
        if (pref == null) {
            return null;
        }
        return (T) cache.get(pref.key);
    }

    /**
     * Changes only the map and never the file, yet readSetting returns this value for the key
     * until it is replaced or removed.
     */
    public static <T> void putCached(PrefValue<T> pref, T value) {
        if (pref == null) {
            return;
        }
        if (value == null) {
            cache.remove(pref.key);
        } else {
            cache.put(pref.key, value);
        }
    }
}
