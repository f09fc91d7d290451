/*
 * Sends tracking events to SDKMonitorUtils, but only while a TNC config has enable_track set to 1.
 * report checks the IoUtils flags, then calls reportNow either on the AppEnv executor or inline.
 * Under a lock, reportNow reloads the static config through reflection whenever
 * DownloadTNCConfigManager flags a change. It then stops unless tracking is enabled, and
 * initializes the monitor on first use. Common params are filled and the event is sent outside the
 * lock. The static config and the volatile initState are shared across every caller of the
 * singleton.
 */
package app.monitor3;

import android.content.Context;
import android.text.TextUtils;

import app.core2.download.base.util.IoUtils;
import app.download.callback.AppEnv;
import app.task.callback2.MonitorSettings;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class SdkMonitor {
    public static volatile SdkMonitor instance;
    public volatile static JSONObject config;
    public long updateVersion = 0;

    public static SdkMonitor getInstance() {
        if (instance == null) {
            synchronized (SdkMonitor.class) {
                if (instance == null) {
                    instance = new SdkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Parses a raw TNC string through the given class's static parseTNCConfig. A null parse
     * installs the defaults. If enable_track is present but not 1, the parsed config is installed
     * as is, which turns tracking off. Otherwise the parsed values are merged over the defaults.
     * Returns false when loading failed.
     */
    public static boolean loadTncConfig(String config1, Class<?> monitorLoaderClass) {
        try {
            // invoke is called with a null receiver, so parseTNCConfig must be static on the given
            // class; a missing method or a thrown exception lands in the catch and returns false.
            Method parseTNCConfigMethod = monitorLoaderClass.getMethod("parseTNCConfig", String.class);
            JSONObject jsonObject = (JSONObject) parseTNCConfigMethod.invoke(null, config1);
            if (jsonObject == null) {
                config = AppEnv.defaultConfig();
                return true;
            }
            // For example, a parse result with enable_track 0 replaces config unmerged, and the
            // enable_track == 1 check in reportNow then drops every event.
            if (jsonObject.has("enable_track") && jsonObject.optInt("enable_track") != 1) {
                config = jsonObject;
                return true;
            }
            config = IoUtils.mergeConfig(AppEnv.defaultConfig(), jsonObject);
            return true;
        } catch (Exception e) {
            // Returning false here keeps sIsTncConfigChanged set in reportNow, so the next event
            // retries the load.
            e.printStackTrace();
            return false;
        }

    }

    public enum InitState {
        HAS_INIT, NOT_INIT
    }

    public volatile InitState initState = InitState.NOT_INIT;

    public final void init(Context context) {
        try {
            // The URL arrays and the oversea flag are read from private static fields, so a
            // missing class or field or a wrong type throws and is caught below, leaving initState
            // NOT_INIT.
            Class<?> constants = Class.forName("com.ss.android.socialbase.monitor.SdkMonitorConstants");
            Field f1 = constants.getDeclaredField("SLARDAR_CONFIG_URLS");
            f1.setAccessible(true);
            String[] configUrls = (String[]) f1.get(null);
            Field f2 = constants.getDeclaredField("SLARDAR_REPORT_URLS");
            f2.setAccessible(true);
            String[] reportUrls = (String[]) f2.get(null);
            Field f3 = constants.getDeclaredField("isOverSea");
            f3.setAccessible(true);
            Boolean oversea = (Boolean) f3.get(null);
            // Returning early also leaves NOT_INIT, so reportNow calls init again on the next
            // enabled event.
            if (configUrls == null || reportUrls == null || oversea == null) {
                return;
            }
            int appId_int = 2891;
            String appId = Integer.toString(appId_int);
            String channel = "TTDownloadSDK";
            String appVersion = "downloadSDK";
            String updateVersionCode = "0";
            String packageName = "com.bytedance.downloader";
            String isOversea = oversea ? "1" : "0";

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel", channel);
            jsonObject.put("app_version", appVersion);
            // The string "0" is parsed, so the header carries the number 0, not a string.
            jsonObject.put("update_version_code", Integer.parseInt(updateVersionCode));
            jsonObject.put("package_name", packageName);
            jsonObject.put("oversea", isOversea);

            // d and e get the two URL lists under the same app id string before c receives the
            // context and the header object.
            SDKMonitorUtils.d(appId, Arrays.asList(configUrls));
            SDKMonitorUtils.e(appId, Arrays.asList(reportUrls));
            // The common-params callback returns null for both the params map and the session id.
            SDKMonitorUtils.c(context, appId, jsonObject, new MonitorSettings.CommonParams() {
                @Override
                public Map<String, String> getCommonParams() {
                    return null;
                }

                @Override
                public String getSessionId() {
                    return null;
                }
            });
            // Reached only when every step above succeeded without throwing.
            initState = InitState.HAS_INIT;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * In async mode, report returns before the event is sent, and reportNow runs later on the
     * AppEnv executor with the same params object.
     */
    public void report(final String eventName, final JSONObject params) {
        if (!IoUtils.isTrackEnabled()) {
            return;
        }
        if (IoUtils.isAsyncEnabled()) {
            AppEnv.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    reportNow(eventName, params);
                }
            });
        } else {
            this.reportNow(eventName, params);
        }
    }

    public final void reportNow(String eventName, JSONObject params) {
        // Locking on the singleton serializes config reloading and lazy init, so concurrent events
        // neither load the config twice nor run init in parallel.
        synchronized (this) {
            try {
                Class<?> downloadTncConfigManager = Class.forName("com.ss.android.socialbase.tnc.DownloadTNCConfigManager");
                Field f1 = downloadTncConfigManager.getDeclaredField("sIsTncConfigChanged");
                f1.setAccessible(true);
                // The unboxing throws if the field holds null; that is caught below, and the event
                // is not sent.
                if ((Boolean) f1.get(null)) {
                    Field f2 = downloadTncConfigManager.getDeclaredField("sTncConfig");
                    f2.setAccessible(true);
                    String tncConfig = (String) f2.get(null);
                    if (loadTncConfig(tncConfig, downloadTncConfigManager)) {
                        // The change flag is cleared only after a successful load, so a failed
                        // parse is retried on the next event.
                        f1.set(null, false);
                    }
                }
                // Before any config has loaded, config is null and the method returns here, so
                // nothing is sent until a TNC change has been applied.
                if (config != null && config.has("enable_track") && config.optInt("enable_track") == 1) {
                    // ENABLE
                } else {
                    return;
                }
                if (initState == InitState.NOT_INIT) {
                    init(AppEnv.getContext());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Sending happens outside the lock, so slow sends do not block other threads from checking
        // the config.
        try {
            fillCommonParams(params);
            // initState is checked again because init may have failed inside the lock.
            if (initState == InitState.HAS_INIT) {
                SDKMonitorUtils.b(Integer.toString(2891)).z(eventName, params, null, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void fillCommonParams(JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            int appId = 2891;
            // optString yields an empty string when the key is absent, so both missing and empty
            // values take the default.
            String hostAppId = params.optString("host_app_id");
            if (TextUtils.isEmpty(hostAppId)) {
                // The default host_app_id is the integer 2891, the same id passed to
                // SDKMonitorUtils.
                params.put("host_app_id", appId);
            }
            String device_id = params.optString("device_id");
            if (TextUtils.isEmpty(device_id)) {
                params.put("device_id", "");
                // A missing or empty device_id becomes an empty string, and the postfix is
                // computed from that same empty string.
                params.put("device_id_postfix", DeviceIdUtils.getDeviceIdPostfix(""));
            }
            // optInt gives 0 for an absent or non-numeric value, so for example
            // {"update_version":"x"} is overwritten with the instance field updateVersion, which
            // starts at 0.
            int updateVersion = params.optInt("update_version");
            if (updateVersion == 0) {
                params.put("update_version", this.updateVersion);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
