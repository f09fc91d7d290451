package app.util;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.bytedance.crash.ICommonParams;
import com.bytedance.crash.Npth;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;

import java.util.HashMap;
import java.util.Map;


/**
 * Static holder for the Application and its initialization flag. Both are set externally.
 */
public class AppContext2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean initialized;
    public static Application application;

    /** The app's context, as the crash SDK's core reads it (the app's global context when this class loads). */
    public static Context context = GlobalContext.getContext();
    /** The crash SDK's config: the APM config url, none until one is set. */
    public static final Config config = new Config();
    /** The crash SDK's request parameters. */
    public static final Params params = new Params();

    public static final class Config {
        /** Where the APM config is fetched from; null: no fetch. */
        public volatile String configUrl;
    }

    public static final class Params {
        /** The key/value pairs given one after another, as a map (an odd last key is left out). */
        public Map<String, String> buildParams(String... keyValues) {
            Map<String, String> result = new HashMap<>();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                result.put(keyValues[i], keyValues[i + 1]);
            }
            return result;
        }

        /** The common parameters the crash SDK was initialised with; empty before Npth.init. */
        public Map<String, Object> getCommonParams() {
            ICommonParams commonParams = Npth.getCommonParams();
            Map<String, Object> result = commonParams != null ? commonParams.getCommonParams() : null;
            return result != null ? result : new HashMap<String, Object>();
        }
    }

    /** The id of the app session the crash records belong to (the one given to Npth.init); "" before it. */
    public static String sessionId() {
        ICommonParams commonParams = Npth.getCommonParams();
        String id = commonParams != null ? commonParams.getSessionId() : null;
        return id != null ? id : "";
    }

    /** Tells the ANR trace folders of the processes apart: this process's id. */
    public static String anrDirSuffix() {
        return String.valueOf(android.os.Process.myPid());
    }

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
        /** Where the app's parameters come from (an app.info.AppInfoProvider); null until one is set. */
        public volatile app.sdk.params.DataSource2 dataSource;

        /** The device id the app got from its server ("0" or empty until then). */
        public String getDid() {
            return AppLog.getServerDeviceId();
        }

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
        public static ChangeQuickRedirect changeQuickRedirect;
        /** The device id DeviceIdTask found and keeps. */
        public volatile String deviceId;

        public String getDeviceId() {
            return AppLog.getServerDeviceId();
        }

        public String getInstallId() {
            return AppLog.e0;
        }
    }
}
