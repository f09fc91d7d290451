package app.util;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.applog.AppLog;

/**
 * Static holder for the Application and its initialization flag. Both are set externally.
 */
public class AppContext2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean initialized;
    public static Application application;

    public static boolean isInitialized() {
        return initialized;
    }

    /** The running app's session: its analytics session id, its signed-in user and the time now. */
    public static final AppInfo appInfo = new AppInfo();

    private static final DeviceIdHolder DEVICE_ID_HOLDER = new DeviceIdHolder();

    /** The ids the server gave this install. */
    public static DeviceIdHolder deviceIdHolder() {
        return DEVICE_ID_HOLDER;
    }

    public static class AppInfo {
        public String getSessionId() {
            return AppLog.sessionId;
        }

        public String getUserId() {
            return AppLog.s();
        }

        public long getTimestamp() {
            return System.currentTimeMillis();
        }
    }

    public static class DeviceIdHolder {
        public String getDeviceId() {
            return AppLog.getServerDeviceId();
        }

        public String getInstallId() {
            return AppLog.e0;
        }
    }
}
