package app.launch;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.applog.AppLog;

/**
 * The device id the app had at the first launch that had one, kept in preferences so reports can
 * tell a changed device id.
 */
public final class LaunchIdUtils {
    private static final String PREFS = "log_sender_launch";
    private static final String KEY = "launch_did";

    private LaunchIdUtils() {
    }

    /** The kept id; until one is kept, the current device id is kept and given ("" if none yet). */
    public static String getLaunchId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, "");
        if (id == null || id.isEmpty()) {
            id = AppLog.getServerDeviceId();
            if (id != null && !id.isEmpty()) {
                prefs.edit().putString(KEY, id).apply();
            }
        }
        return id == null ? "" : id;
    }
}
