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

    /** Writes the pending changes to disk now (before a restart or a kill). */
    public void flush(Context context) {
        prefs(context).edit().commit();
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
}
