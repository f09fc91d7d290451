/*
 * Reads and writes typed values in Android SharedPreferences files chosen by name, with a pair of
 * SDK wrappers fixed to the "tt_live_sdk" file. read and write take a PrefValue carrying a file
 * name, key, value type and default, and dispatch on the type to per-type getters and putters.
 * Boolean, Integer, Float, Long and String use the native SharedPreferences calls, Double is kept
 * as its string form, and any other type is stored as JSON through the shared Gson instance. Every
 * method except putObject first asks PatchProxy whether a patch handles the call, and if so
 * returns the patch's result instead of running its own body. Decoded JSON objects are memoized
 * per file and key in the static cache, which getObject fills and putObject refreshes.
 */
package app.live.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.JsonUtils;
import app.core.AppHolder;

import java.util.HashMap;
import java.util.Map;

public class PrefHelper {
    /**
     * Hook handed to each PatchProxy.proxy call below; when the returned result isSupported, the
     * method returns or exits with the patch's outcome and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared Gson from JsonUtils, set once in the static block and used for every JSON-encoded
     * value.
     */
    public static Gson gson = null;
    /**
     * Maps a preferences file name to a key-to-decoded-object map, so repeated reads of non-native
     * types skip JSON parsing.
     */
    public static Map<String, Map<String, Object>> cache = new HashMap<>();

    static {
        // Runs once at class load, so gson is set before any read or write can reach getObject or
        // putObject.
        gson = JsonUtils.getGson();
    }

    public static boolean getSdkBoolean(String key, boolean defaultValue) {
        // Arguments are boxed into the array given to PatchProxy, with the boolean passed as a
        // Byte of 1 or 0; the same pattern opens the other hooked methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 89750);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getBoolean2("tt_live_sdk", key, defaultValue);
    }

    public static boolean getBoolean2(String spName, String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 89756);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null from getPrefs means no Application is held yet, so the caller's default is
        // returned instead of touching storage.
        if (getPrefs(spName) == null) {
            return defaultValue;
        }
        return getPrefs(spName).getBoolean(key, defaultValue);
    }

    /**
     * defaultValue here is the value actually stored under key in the tt_live_sdk file.
     */
    public static void putSdkBoolean(String key, boolean defaultValue) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 89762).isSupported) {
            return;
        }
        putBoolean2("tt_live_sdk", key, defaultValue);
    }

    public static void putBoolean2(String spName, String key, boolean defaultValue) {
        if (PatchProxy.proxy(new Object[]{spName, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 89768).isSupported) {
            return;
        }
        if (getPrefs(spName) == null) {
            return;
        }
        // apply() commits to the in-memory preferences at once and writes the file in the
        // background, so the call does not block on disk.
        getPrefs(spName).edit().putBoolean(key, defaultValue).apply();
    }

    public static SharedPreferences getPrefs(String spName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName}, null, changeQuickRedirect, true, 89754);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        Application application = AppHolder.application;
        if (application == null) {
            return null;
        }
        // Mode 0 is Context.MODE_PRIVATE; the platform hands back one shared SharedPreferences
        // instance per file name within the process.
        return application.getSharedPreferences(spName, 0);
    }

    /**
     * Returns null for a null PrefValue, and the PrefValue's own value when preferences are
     * unavailable. The reader is chosen by exact Class identity, so int.class or any other class
     * falls through to the JSON path. For the six native types value.value must be non-null, since
     * it is cast and unboxed as the default.
     */
    public static <T> T read(PrefValue<T> value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 89746);
        if (result.isSupported) {
            return (T) result.result;
        } else if (value == null) {
            return null;
        } else {
            if (getPrefs(value.spName) == null) {
                // The default is returned as is, with no type conversion.
                return value.value;
            }
            Class<T> clazz = value.valueType;
            if (clazz == Boolean.class) {
                return (T) Boolean.valueOf(getBoolean2(value.spName, value.key, ((Boolean) value.value).booleanValue()));
            } else if (clazz == Integer.class) {
                return (T) Integer.valueOf(getInt2(value.spName, value.key, ((Integer) value.value).intValue()));
            } else if (clazz == Float.class) {
                return (T) Float.valueOf(getFloat2(value.spName, value.key, ((Float) value.value).floatValue()));
            } else if (clazz == Long.class) {
                return (T) Long.valueOf(getLong2(value.spName, value.key, ((Long) value.value).longValue()));
            } else if (clazz == Double.class) {
                return (T) Double.valueOf(getDouble2(value.spName, value.key, ((Double) value.value).doubleValue()));
            } else if (clazz == String.class) {
                return (T) getString2(value.spName, value.key, (String) value.value);
            } else {
                // Any other class goes through JSON decoding and the per-file memo cache.
                return getObject(value.spName, value.key, value.valueType, value.value);
            }
        }
    }

    /**
     * value must be non-null, since its spName is read before any check. Nothing is stored when no
     * Application is held.
     */
    public static <T> void write(PrefValue<T> value, T backValue) {
        if (PatchProxy.proxy(new Object[]{value, backValue}, null, changeQuickRedirect, true, 89761).isSupported) {
            return;
        }
        String spName = value.spName;
        if (getPrefs(spName) == null) {
            return;
        }
        if (backValue == null) {
            // Removing the key, rather than storing a placeholder, makes the next native-type read
            // return the PrefValue's default.
            getPrefs(spName).edit().remove(value.key).apply();
            return;
        }
        // Dispatch mirrors read so each type is stored in the form its reader expects; for
        // example, a Double goes through putDouble2 as a string.
        Class<T> clazz = value.valueType;
        if (clazz == Boolean.class) {
            putBoolean2(spName, value.key, ((Boolean) backValue).booleanValue());
        } else if (clazz == Integer.class) {
            putInt2(spName, value.key, ((Integer) backValue).intValue());
        } else if (clazz == Float.class) {
            putFloat2(spName, value.key, ((Float) backValue).floatValue());
        } else if (clazz == Long.class) {
            putLong2(spName, value.key, ((Long) backValue).longValue());
        } else if (clazz == Double.class) {
            putDouble2(spName, value.key, ((Double) backValue).doubleValue());
        } else if (clazz == String.class) {
            putString2(spName, value.key, (String) backValue);
        } else {
            putObject(spName, value.key, backValue);
        }
    }

    /**
     * Same shape as getBoolean2: patch hook, then the default when preferences are missing, else
     * the native typed getter.
     */
    private static int getInt2(String spName, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 89748);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (getPrefs(spName) == null) {
            return defaultValue;
        }
        return getPrefs(spName).getInt(key, defaultValue);
    }

    /**
     * Same shape as putBoolean2, storing with putInt.
     */
    private static void putInt2(String spName, String key, int defaultValue) {
        if (PatchProxy.proxy(new Object[]{spName, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 89745).isSupported) {
            return;
        }
        if (getPrefs(spName) == null) {
            return;
        }
        getPrefs(spName).edit().putInt(key, defaultValue).apply();
    }

    private static float getFloat2(String spName, String key, float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, new Float(defaultValue)}, null, changeQuickRedirect, true, 89755);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        if (getPrefs(spName) == null) {
            return defaultValue;
        }
        return getPrefs(spName).getFloat(key, defaultValue);
    }

    private static void putFloat2(String spName, String key, float defaultValue) {
        if (PatchProxy.proxy(new Object[]{spName, key, new Float(defaultValue)}, null, changeQuickRedirect, true, 89749).isSupported) {
            return;
        }
        if (getPrefs(spName) == null) {
            return;
        }
        getPrefs(spName).edit().putFloat(key, defaultValue).apply();
    }

    /**
     * A stored null string or a missing key both yield defaultValue through getString.
     */
    private static String getString2(String spName, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, defaultValue}, null, changeQuickRedirect, true, 89752);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getPrefs(spName) == null) {
            return defaultValue;
        }
        return getPrefs(spName).getString(key, defaultValue);
    }

    private static void putString2(String spName, String key, String defaultValue) {
        if (PatchProxy.proxy(new Object[]{spName, key, defaultValue}, null, changeQuickRedirect, true, 89759).isSupported) {
            return;
        }
        if (getPrefs(spName) == null) {
            return;
        }
        getPrefs(spName).edit().putString(key, defaultValue).apply();
    }

    private static double getDouble2(String spName, String key, double defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, new Double(defaultValue)}, null, changeQuickRedirect, true, 89766);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        if (getPrefs(spName) == null) {
            return defaultValue;
        }
        // The default is first turned into text so that a missing key parses back to it. For
        // example, default 1.5 becomes "1.5" and then 1.5 again. A stored string that does not
        // parse is logged and the default is returned.
        String value = getPrefs(spName).getString(key, String.valueOf(defaultValue));
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Writes the text form that getDouble2 parses back.
     */
    private static void putDouble2(String spName, String key, double defaultValue) {
        if (PatchProxy.proxy(new Object[]{spName, key, new Double(defaultValue)}, null, changeQuickRedirect, true, 89753).isSupported) {
            return;
        }
        if (getPrefs(spName) == null) {
            return;
        }
        // doubles are stored as strings
        getPrefs(spName).edit().putString(key, String.valueOf(defaultValue)).apply();
    }

    private static long getLong2(String spName, String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 89769);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (getPrefs(spName) == null) {
            return defaultValue;
        }
        // Reads a long written by putLong2.
        return getPrefs(spName).getLong(key, defaultValue);
    }

    private static void putLong2(String spName, String key, long defaultValue) {
        if (PatchProxy.proxy(new Object[]{spName, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 89760).isSupported) {
            return;
        }
        if (getPrefs(spName) == null) {
            return;
        }
        getPrefs(spName).edit().putLong(key, defaultValue).apply();
    }

    /**
     * A cache hit returns the memoized object without reading preferences; the per-file map is
     * created on first use. On a miss, the stored string is parsed into clazz and a non-null
     * result is cached and returned. A null result or any exception clears the key from the cache
     * and returns defaultValue, which is not cached.
     */
    private static <T> T getObject(String spName, String key, Class clazz, T defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spName, key, clazz, defaultValue}, null, changeQuickRedirect, true, 89763);
        if (result.isSupported) {
            return (T) result.result;
        }
        Map<String, Object> container = cache.get(spName);
        if (container == null) {
            container = new HashMap<>();
            cache.put(spName, container);
        }
        try {
            if (container.containsKey(key)) {
                return (T) container.get(key);
            }
            String value = getPrefs(spName).getString(key, "");
            // The raw Class cast lets Gson decode into whatever type the caller's PrefValue
            // declares.
            Object returnValue = gson.fromJson(value, (Class<Object>) clazz);
            if (returnValue == null) {
                container.remove(key);
            } else {
                container.put(key, returnValue);
                return (T) returnValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            container.remove(key);
        }
        return defaultValue;
    }

    /**
     * Relies on write having checked getPrefs for null first. The memo entry is refreshed only
     * when this file's map already exists from an earlier getObject; otherwise the next getObject
     * parses the JSON written here.
     */
    private static void putObject(String spName, String key, Object value) {
        Map<String, Object> container = cache.get(spName);
        if (container != null) {
            container.put(key, value);
        }
        // Stored as a JSON string so getObject can decode it back into the PrefValue's type.
        getPrefs(spName).edit().putString(key, gson.toJson(value)).apply();
    }
}
