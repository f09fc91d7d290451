/*
 * Caches the system BatteryManager in a static field on first request; battery presence is
 * reported simply as whether that service could be obtained.
 */
package app.battery;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryUtils {

    public static BatteryManager sBatteryManager;

    public static boolean isBatteryPresent(Context context) {
        if (context == null) {
            return false;
        }
        BatteryManager batteryManager = getBatteryManager(context);
        return batteryManager != null;
    }

    public static BatteryManager getBatteryManager(Context context) {
        // 获取系统服务BatteryManager
        if (sBatteryManager == null) {
            // This is a double-checked lookup: only the first caller's context is used, and later
            // contexts are ignored once the field is set.
            synchronized (BatteryUtils.class) {
                if (sBatteryManager == null) {
                    sBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                }
            }
        }
        return sBatteryManager;
    }
}
