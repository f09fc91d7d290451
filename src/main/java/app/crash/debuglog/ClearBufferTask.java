package app.crash.debuglog;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.applog.GlobalContext;

/**
 * The crash SDK's store of the per-device UUID that g.a.i.deviceid.DeviceId derives: it keeps the
 * one value in the SDK's preferences so the same UUID comes back after a restart.
 */
public class ClearBufferTask {
    private static final String PREFS_NAME = "npth_device_uuid";
    private static final String KEY_UUID = "uuid";
    private static final ClearBufferTask INSTANCE = new ClearBufferTask();

    public static ClearBufferTask getInstance() {
        return INSTANCE;
    }

    /** The stored UUID string, or null when none was saved yet (or there is no context). */
    public String getUUID() {
        SharedPreferences preferences = preferences();
        return preferences == null ? null : preferences.getString(KEY_UUID, null);
    }

    public void saveUUID(String uuid) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
    }

    private SharedPreferences preferences() {
        Context context = GlobalContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
