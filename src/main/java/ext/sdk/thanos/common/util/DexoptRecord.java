package ext.sdk.thanos.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import app.process.AppEnv;

/**
 * The persistent record of the hot-update (thanos) state: install steps, downloaded and ready apk
 * paths, version codes and the time each apk was dex-optimized, in one private preferences file.
 */
public final class DexoptRecord {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final String PREFS = "thanos_dexopt_record";
    static final String KEY_FINGERPRINT = "key_dexopt_finger_print";
    static final String DEXOPT_PREFIX = "dexopt_time_";
    /** Whether the app was last recorded in the foreground (ForegroundMonitor keeps it). */
    public static final String KEY_FOREGROUND = "key_app_foreground";

    private static final DexoptRecord INSTANCE = new DexoptRecord();

    private DexoptRecord() {
    }

    public static DexoptRecord getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /** A count kept under the key, 0 when none was stored. */
    public int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public void putStringSet(Context context, String key, java.util.Set<String> values) {
        prefs(context).edit().putStringSet(key, values).apply();
    }

    public java.util.Set<String> getStringSet(Context context, String key, java.util.Set<String> defValues) {
        return prefs(context).getStringSet(key, defValues);
    }

    /** Keeps the application info (JSON) of the hot-update apk of this version. */
    public void saveApkInfo(int version, Context context, String apkInfoJson) {
        putString(context, "key_hot_update_apk_info_" + version, apkInfoJson);
    }

    /** Keeps the thanos sdk version name that the hot-update apk of this version carries. */
    public void saveThanosVersion(int version, Context context, String thanosVersionName) {
        putString(context, "key_hot_update_thanos_version_" + version, thanosVersionName);
    }

    /** Writes the pending changes to disk now (before a restart or a kill). */
    public void flush(Context context) {
        prefs(context).edit().commit();
    }

    /**
     * The per-apk key of the records about that apk file: its size and last change, so a new file
     * at the same path gets a new key; null when the file is missing.
     */
    public static String getApkKey(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        java.io.File file = new java.io.File(apkPath);
        if (!file.exists()) {
            return null;
        }
        return file.length() + "_" + file.lastModified();
    }

    /** Stores when the hot methods of the apk at this path were last compiled. */
    public void saveLastCompileHotMethodTime(long timeMillis, String apkPath) {
        Context context = AppEnv.context;
        if (context != null) {
            putString(context, "key_last_compile_hotmethod_time" + getApkKey(apkPath), String.valueOf(timeMillis));
        }
    }

    /** Records when the apk at this path was dex-optimized. */
    public void recordDexOpt(long timeMillis, String apkPath) {
        Context context = AppEnv.context;
        if (context != null && apkPath != null) {
            prefs(context).edit().putLong(DEXOPT_PREFIX + apkPath, timeMillis).apply();
        }
    }

    /**
     * After a system update (another build fingerprint) the recorded dex optimizations are stale:
     * they are dropped and the new fingerprint is recorded.
     */
    public void check(Context context) {
        SharedPreferences prefs = prefs(context);
        String recorded = prefs.getString(KEY_FINGERPRINT, null);
        if (Build.FINGERPRINT.equals(recorded)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(DEXOPT_PREFIX)) {
                editor.remove(entry.getKey());
            }
        }
        editor.putString(KEY_FINGERPRINT, Build.FINGERPRINT).apply();
    }

    /** Records whether the app is now in the foreground. */
    public void setForeground(boolean foreground) {
        Context context = AppEnv.context;
        if (context != null) {
            putBoolean(context, KEY_FOREGROUND, foreground);
        }
    }
}
