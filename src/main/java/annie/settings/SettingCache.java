/*
 * Answers typed lookups of settings from memory, letting local test values override server values.
 * Server settings are one JSON object, stored as a string in a private SharedPreferences file and
 * cached in jsonCache under settingKey. A static initializer loads that cache, then subscribes to
 * SettingsManager's subject: a true signal re-reads and parses the JSON on an io thread and stores
 * it on the main thread. getValue prefers a key in the local-test preferences when debugging is
 * enabled, and putValue writes those overrides. Non-primitive types are parsed with Gson and
 * memoized in objectCache, so writing such a key must evict its memo.
 */
package annie.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import annie.AnnieServices;
import app.log.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CheckResult")
public class SettingCache {

    /**
     * Group name to parsed JSON; the shown code fills only the settingKey group, so getValue sees
     * server values only when its group argument equals settingKey.
     */
    public static Map<String, JSONObject> jsonCache = new HashMap<>();

    /**
     * Per-group memo of Gson-parsed objects, keyed by setting key; putValue evicts a key from
     * every group when it writes or clears that key.
     */
    public static Map<String, Map<String, Object>> objectCache = new HashMap<>();

    public static String settingKey = "annie_setting_from_server_key";

    public static SharedPreferences prefs; //server settings
    public static SharedPreferences localTestPrefs; //for local test

    /**
     * Null until AnnieServices is initialized, which makes both preference openers below return
     * null as well.
     */
    public static Context getContext() {
        return AnnieServices.isInitialized() ? AnnieServices.commonConfig.context : null;
    }

    public static SharedPreferences getLocalPrefs() {
        return openLocalPrefs(null);
    }

    /**
     * Opens the local-test file once and caches it, preferring the passed context over the service
     * context; with neither, nothing is cached, so a later call can still succeed.
     */
    public static SharedPreferences openLocalPrefs(Context context) {
        if (localTestPrefs == null) {
            if (context != null) {
                localTestPrefs = context.getSharedPreferences("annie_setting_sp_local_test", Context.MODE_PRIVATE);
            } else if (getContext() != null) {
                localTestPrefs = getContext().getSharedPreferences("annie_setting_sp_local_test", Context.MODE_PRIVATE);
            } else {
                return null;
            }
        }
        return localTestPrefs;
    }

    static {
        // Loads stored server JSON before any lookup; returns null without effect if services are
        // not initialized yet.
        getMainPrefs();
        SettingsManager.Companion.getSubject()
                .observeOn(Schedulers.io())
                .map(isFromServer -> {
                    if (isFromServer) {
                        try {
                            // An empty or malformed stored string throws here, so the failure is
                            // logged and null is returned, leaving the previous cache in place.
                            return new JSONObject(getMainPrefs().getString(settingKey, ""));
                        } catch (Exception e) {
                            Logger2.INSTANCE.debug("AnnieSettingCache", "update settings failed " + e);
                        }
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o != null) {
                        // The cache is replaced on the main thread, after parsing has finished on
                        // the io thread.
                        jsonCache.put(settingKey, o);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger2.INSTANCE.debug("AnnieSettingCache", "update settings subscribe exception " + throwable);
                });
    }
    /**
     * Lazily opens the server file and parses its JSON into jsonCache on that first open only; a
     * missing or malformed string yields an empty JSONObject, so lookups fall back to their
     * defaults.
     */
    public static SharedPreferences getMainPrefs() {
        if (prefs == null) {
            if (getContext() != null) {
                prefs = getContext().getSharedPreferences("annie_setting_sp", Context.MODE_PRIVATE);
                try {
                    jsonCache.put(settingKey, new JSONObject(prefs.getString(settingKey, "")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.INSTANCE.debug("AnnieSettingCache", "init e: " + e);
                    jsonCache.put(settingKey, new JSONObject());
                }
            } else {
                return null;
            }
        }
        return prefs;
    }

    /**
     * def must be the boxed type named by type, because each branch casts it, for example a
     * Boolean for Boolean.class. A local override wins only when hasLocalSetting is true;
     * otherwise the group's JSON is read, and def is returned when the group or key is absent.
     */
    public static <T> T getValue(String group, String key, Type type, T def) {
        getMainPrefs();
        if (type == Boolean.class) {
            boolean r = (boolean) def;
            if (hasLocalSetting(key) && localTestPrefs != null) {
                boolean member = localTestPrefs.getBoolean(key, r);
                r = member;
            } else {
                if (jsonCache.get(group) != null) {
                    try {
                        r = jsonCache.get(group).getBoolean(key);
                    } catch (Exception e) {
                        // Numeric server booleans are accepted: 1 gives true, 0 gives false, and
                        // anything unreadable keeps def.
                        try {
                            r = jsonCache.get(group).getInt(key) != 0;
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
            return (T) Boolean.valueOf(r);
        } else if (type == Integer.class || type == Short.class) {
            // Short shares the int path and is narrowed by the cast, so 70000 becomes 4464.
            int r = ((Number) def).intValue();
            if (hasLocalSetting(key) && localTestPrefs != null) {
                r = localTestPrefs.getInt(key, r);
            } else {
                if (jsonCache.get(group) != null) {
                    r = jsonCache.get(group).optInt(key, r);
                }
            }
            return type == Short.class ? (T) Short.valueOf((short) r) : (T) Integer.valueOf(r);
        } else if (type == Float.class) {
            float r = (float) def;
            if (hasLocalSetting(key) && localTestPrefs != null) {
                r = localTestPrefs.getFloat(key, r);
            } else {
                if (jsonCache.get(group) != null) {
                    // JSON numbers are read as double and narrowed to float.
                    r = (float) jsonCache.get(group).optDouble(key, r);
                }
            }
            return (T) Float.valueOf(r);
        } else if (type == Long.class) {
            long r = (long) def;
            if (hasLocalSetting(key) && localTestPrefs != null) {
                r = localTestPrefs.getLong(key, r);
            } else {
                if (jsonCache.get(group) != null) {
                    r = jsonCache.get(group).optLong(key, r);
                }
            }
            return (T) Long.valueOf(r);
        } else if (type == Double.class) {
            double r = (double) def;
            if (hasLocalSetting(key) && localTestPrefs != null) {
                try {
                    // Local doubles are kept as strings because SharedPreferences has no double
                    // type; putValue writes them that way, and a bad string keeps def.
                    r = Double.parseDouble(localTestPrefs.getString(key, String.valueOf(r)));
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            } else {
                if (jsonCache.get(group) != null) {
                    r = jsonCache.get(group).optDouble(key, r);
                }
            }
            return (T) Double.valueOf(r);
        } else if (type == String.class) {
            String r = (String) def;
            if (hasLocalSetting(key) && localTestPrefs != null) {
                return (T) localTestPrefs.getString(key, (String) def);
            }
            if (jsonCache.get(group) != null) {
                r = jsonCache.get(group).optString(key, (String) def);
            }
            return (T) r;
        } else {
            Object r = def;
            try {
                if (objectCache.get(group) == null) {
                    objectCache.put(group, new HashMap<>());
                }
                // A memoized key returns at once, and a memoized null gives def.
                if (objectCache.get(group).containsKey(key)) {
                    try {
                        T obj = (T) objectCache.get(group).get(key);
                        if (obj != null) {
                            r = obj;
                        }
                        return (T) r;
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
                // The server value is used as a raw JSON string, and a local override replaces it
                // when present.
                String json = "";
                if (jsonCache.get(group) != null) {
                    json = jsonCache.get(group).optString(key, "");
                }
                if (hasLocalSetting(key) && localTestPrefs != null) {
                    json = localTestPrefs.getString(key, json);
                }
                // Gson yields null for an empty string, so a missing key evicts any memo and
                // returns def.
                T newObject = new GsonBuilder().create().fromJson(json, type);
                if (newObject != null) {
                    objectCache.get(group).put(key, newObject);
                    r = newObject;
                } else {
                    objectCache.get(group).remove(key);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return (T) r;
        }
    }

    /**
     * Parses value according to type and stores it as a local override. Null or empty value
     * removes the override instead. Returns false if local prefs cannot be opened or the number
     * does not parse.
     */
    public static boolean putValue(Context context, String key, String value, Type type) {
        try {
            openLocalPrefs(context);
            if (localTestPrefs == null) {
                return false;
            }
            if (value == null || TextUtils.isEmpty(value)) {
                localTestPrefs.edit().remove(key).apply();
                // The group is not known here, so the key is cleared from every group in objectCache.
                for (Map<String, Object> groupCache : objectCache.values()) {
                    // The key is cleared from every group because the group is unknown here.
                    groupCache.remove(key);
                }
                return true;
            } else if (type == Boolean.class) {
                boolean b = Boolean.parseBoolean(value);
                localTestPrefs.edit().putBoolean(key, b).apply();
            } else if (type == Integer.class) {
                // For example, "abc" throws NumberFormatException, which shows a toast when
                // debugging is enabled and returns false.
                int b = Integer.parseInt(value);
                localTestPrefs.edit().putInt(key, b).apply();
            } else if (type == Long.class) {
                long b = Long.parseLong(value);
                localTestPrefs.edit().putLong(key, b).apply();
            } else if (type == Float.class) {
                float b = Float.parseFloat(value);
                localTestPrefs.edit().putFloat(key, b).apply();
            } else if (type == Double.class) {
                double b = Double.parseDouble(value);
                localTestPrefs.edit().putString(key, String.valueOf(b)).apply();
            } else if (type == String.class) {
                localTestPrefs.edit().putString(key, value).apply();
            } else {
                // Object values are stored as raw JSON; evicting the memo makes the next getValue
                // parse this text.
                localTestPrefs.edit().putString(key, value).apply();
                for (Map<String, Object> groupCache : objectCache.values()) {
                    groupCache.remove(key);
                }
            }
            return true;
        } catch (NumberFormatException e) {
            if (AnnieServices.isInitialized() && AnnieServices.commonConfig.debugEnabled) {
                Toast.makeText(getContext(), String.format(Locale.US, "Illegal value of %s : %s", key, value), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * With debugEnabled off, stored local values are ignored by getValue even when present.
     */
    public static Boolean hasLocalSetting(String key) {
        return AnnieServices.isInitialized() && AnnieServices.commonConfig.debugEnabled && getLocalPrefs() != null && getLocalPrefs().contains(key);
    }
}
