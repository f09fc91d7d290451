/*
 * Answers startup configuration questions for the live SDK from one of two sources: a local
 * SharedPreferences cache file or the regular setting-key objects. Every public method first hands
 * its call to PatchProxy with the shared changeQuickRedirect field and its own id. When the
 * returned result reports isSupported, that result is returned and the body is skipped. Each get_
 * accessor then asks isSettingOpt or isSettingOptSecond, sometimes together with the splash
 * toggle. If the answer is true it reads the cache through the typed value helpers; otherwise it
 * returns the matching LiveSettingKeys or LiveConfigSettingKeys value. The enableInit methods only
 * read flags from the two init-duration setting objects.
 */
package com.bytedance.android.livesdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.bytedance.android.livehostapi.LiveSdkInitHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import live.base.robust.JsonUtils;
import app.common.util.LocalTestUtils;
import app.live.config.WebViewMonitorConfig;
import app.live.camera.BlacklistSendConfig;
import app.live.predict.config.PredictFeatureConfig;
import app.flags.LauncherServiceOpt;
import app.flags.LiveFeatureToggles;
import live.search.params.LogSdkConfig;
import app.live.config2.NetworkLogConfig;
import app.battery.PerformanceMonitorConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 这些Key不能混淆
 */
@Keep
public class LiveInitSettingKeys {
    public static ArrayList<String> initSettingList = new ArrayList<>();
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call in this class; each method
     * pairs it with a distinct integer id of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each constant is used as the key into the cache file when the setting switch is on; the
     * fallback path instead reads the same-named member of LiveSettingKeys or
     * LiveConfigSettingKeys.
     */
    public static final String ENABLE_ASSET_DOWNLOAD_INFO_LOG = "enable_record_download_info";
    public static final String LIVW_WEBVIEW_MONITOR_CONFIG = "webcast_monitor_config";
    public static final String WEBVIEW_MONITOR_SLARDAR_SWITCH_SET = "tt_live_webview_monitor_config_slardar_android";
    public static final String CJ_SCHEMA_RISK_INFO_HOSTS = "cj_schema_risk_info_hosts";
    public static final String INTERACT_REQUEST_MONITOR_CONFIG = "interact_request_monitor_config";
    public static final String LIVE_LITE_ENABLE_PLUGIN_ENV_LOAD = "live_lite_enable_plugin_env_load";
    public static final String LIVE_PAD_SETTING_MOCK = "garvinia_pad_setting_mock";
    public static final String LIVE_API_CHECK_ENABLE = "live_api_check_enable";
    public static final String LIVE_LOG_SDK_SPM_BLACK_LIST = "live_log_sdk_spm_black_list";
    public static final String LIVE_LOGSDK_CONFIG = "live_logsdk_config";
    public static final String LIVE_PAD_BACKUP_DISABLE_OPT = "garvinia_pad_opt_disable_control";
    public static final String LIVE_NETWORK_APM_CONFIG = "live_network_apm_config";
    public static final String LIVE_PERFORMANCE_SETTING = "live_performance_setting";
    public static final String LIVE_WEBVIEW_USE_MONITOR = "live_webview_use_monitor";
    public static final String LIVE_SETTINGS_MONITOR = "live_enable_setting_monitor";
    public static final String LIVE_AI_CONFIG = "live_ai_config";
    public static final String LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO = "live_equal_talk_room_top_margin_ratio";
    public static final String STRATEGY_INFO_DATA = "strategy_info_data";
    public static final String LIVE_GIFT_PANEL_STYLE = "live_gift_panel_style";
    public static final String NET_MONITOR_BLACK_LIST = "net_monitor_black_list";
    public static final String LIVE_SKIN_PULL_TIMES_EVERY_DAY = "live_skin_pull_times_every_day";
    public static final String LIVE_ENABLE_PULL_STREAM_SO_PLUGIN = "live_enable_pull_stream_so_plugin";
    public static final String LIVE_OFFLINE_PATTERN_LIST = "live_gurd_patterns";


    /**
     * Decides whether accessors read the cache, trying sources in a fixed priority: this method's
     * own proxy result, then the LauncherServiceOpt proxy result, then the local perf-test value,
     * then the launch-config JSON, and finally the host init helper. For example, with no proxy
     * result, no local test and launch config in use, a config of {"enable_setting_opt":true}
     * gives true, while a null config or an absent key leaves false. Nothing caches the result, so
     * every getter call walks this chain again.
     */
    public static boolean isSettingOpt() {
        boolean enable = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56733);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This second proxy call uses LauncherServiceOpt's own redirect field, so a supported
        // result there overrides every later branch.
        PatchProxyResult optProxy = PatchProxy.proxy(new Object[0], null, LauncherServiceOpt.changeQuickRedirect, true, 60679);
        if (optProxy.isSupported) {
            enable = ((Boolean) optProxy.result).booleanValue();
        } else if (LocalTestUtils.isLocalTest() && LiveFeatureToggles.isSplashOptEnabled()) {
            // Only reached in a local test build with the splash optimisation toggle on; the value
            // comes from the performance-test settings rather than from remote config.
            enable = (Boolean) LiveUtils.getPerfTestValue(PerformanceTestSettings.TEST_ENABLE_SETTING_OPT,
                    "PerformanceTestSettings.TEST_ENABLE_SETTING_OPT",
                    "PerformanceTestSettings.\u2026_ENABLE_SETTING_OPT.value");
        } else if (LiveFeatureToggles.useLaunchConfig()) {
            JSONObject config = LauncherServiceOpt.INSTANCE.loadSettings();
            // A null config leaves enable at false. optBoolean also yields false when the key is
            // missing or not a boolean.
            if (config != null) {
                enable = config.optBoolean("enable_setting_opt");
            }
        } else {
            // Last resort when no proxy, test or launch-config source applies: the host init
            // helper supplies the switch.
            enable = LiveSdkInitHelper.isEnableSettingOpt();
        }
        return enable;
    }

    /**
     * Same priority chain as isSettingOpt, but it uses the key enable_setting_opt_second and its
     * own perf-test and host-helper sources. The two switches are independent, so a caller can see
     * one on and the other off.
     */
    public static boolean isSettingOptSecond() {
        boolean enable = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56719);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        PatchProxyResult optProxy = PatchProxy.proxy(new Object[0], null, LauncherServiceOpt.changeQuickRedirect, true, 60681);
        if (optProxy.isSupported) {
            enable = ((Boolean) optProxy.result).booleanValue();
        } else if (LocalTestUtils.isLocalTest() && LiveFeatureToggles.isSplashOptEnabled()) {
            enable = (Boolean) LiveUtils.getPerfTestValue(PerformanceTestSettings.TEST_ENABLE_SETTING_OPT_SECOND,
                    "PerformanceTestSettings.\u2026ENABLE_SETTING_OPT_SECOND",
                    "PerformanceTestSettings.\u2026_SETTING_OPT_SECOND.value");
        } else if (LiveFeatureToggles.useLaunchConfig()) {
            JSONObject config = LauncherServiceOpt.INSTANCE.loadSettings();
            if (config != null) {
                enable = config.optBoolean("enable_setting_opt_second");
            }
        } else {
            enable = LiveSdkInitHelper.isEnableSettingOptSecond();
        }
        return enable;
    }

    //从本地SP缓存读取，读取失败时返回默认值

    public static String getStringValue(String key, String defaultValue) {
        // Returns the cached string for key. A missing key yields defaultValue, and so does a null
        // context.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 56720);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Context context = LiveSdkInitHelper.getContext();
            if (context != null) {
                // Every typed getter and getListValue open this same cache file. Changing the name
                // in only one place would make that reader see an empty cache and fall back to
                // defaults.
                SharedPreferences sp = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                // If the key holds a value of another type, getString throws ClassCastException.
                // The catch below turns that into defaultValue.
                return sp.getString(key, defaultValue);
            }
        } catch (Exception e) {
            // Failures are only printed; the caller always gets defaultValue and no error
            // surfaces.
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Int counterpart of getStringValue with the same null-context and failure handling. For
     * example, a float stored under key makes getInt throw ClassCastException, so defaultValue
     * comes back.
     */
    public static int getIntValue(String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, Integer.valueOf(defaultValue)}, null, changeQuickRedirect, true, 56738);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            Context context = LiveSdkInitHelper.getContext();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                return sp.getInt(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Float counterpart of getStringValue. A missing key, a wrong stored type or a null context
     * all give defaultValue.
     */
    public static float getFloatValue(String key, float defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, Float.valueOf(defaultValue)}, null, changeQuickRedirect, true, 56724);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        try {
            Context context = LiveSdkInitHelper.getContext();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                return sp.getFloat(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        // The boolean default is packed into the proxy argument array as a Byte 1 or 0. The cache
        // read below still uses the original boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 56709);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Context context = LiveSdkInitHelper.getContext();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                return sp.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Reads a JSON string from the cache and deserializes it with the shared Gson instance into
     * clazz. A missing key, unparsable JSON or a null result all return defaultValue.
     */
    public static <T> T getJsonConfig(String key, Class<T> clazz, T defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, clazz, defaultValue}, null, changeQuickRedirect, true, 56727);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        try {
            Context context = LiveSdkInitHelper.getContext();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                // A missing key yields "", and Gson returns null for empty input. The code then
                // falls through to defaultValue instead of returning null.
                String value = sp.getString(key, "");
                // Malformed JSON throws here and is caught below. A stored literal null parses to
                // null and is also replaced by defaultValue.
                T data = JsonUtils.getGson().fromJson(value, clazz);
                if (data != null) {
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    //开启Setting优化时从SP缓存读取，否则走SettingKey

    public static List<String> get_CJ_SCHEMA_RISK_INFO_HOSTS() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56723);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (isSettingOpt()) {
            // The raw ArrayList class gives Gson no element type, so elements keep Gson's default
            // mapping: JSON strings become String, but a JSON number would come back as Double
            // despite the List<String> signature.
            return getJsonConfig(CJ_SCHEMA_RISK_INFO_HOSTS, ArrayList.class, new ArrayList<>());
        }
        // This key's fallback lives in LiveSettingKeys. Other accessors use LiveConfigSettingKeys,
        // so the holder class must match per key.
        return LiveSettingKeys.CJ_SCHEMA_RISK_INFO_HOSTS.getValue();
    }

    public static boolean get_ENABLE_ASSET_DOWNLOAD_INFO_LOG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56739);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isSettingOpt()) {
            return getBooleanValue(ENABLE_ASSET_DOWNLOAD_INFO_LOG, false);
        }
        return LiveConfigSettingKeys.ENABLE_ASSET_DOWNLOAD_INFO_LOG.getValue().booleanValue();
    }

    public static BlacklistSendConfig get_INTERACT_REQUEST_MONITOR_CONFIG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56731);
        if (proxy.isSupported) {
            return (BlacklistSendConfig) proxy.result;
        }
        // This accessor also requires the splash toggle. With isSettingOpt true but the toggle
        // off, it still reads the setting key rather than the cache.
        if (isSettingOpt() && LiveFeatureToggles.isSplashOptEnabled()) {
            return getJsonConfig(INTERACT_REQUEST_MONITOR_CONFIG, BlacklistSendConfig.class, new BlacklistSendConfig());
        }
        return LiveConfigSettingKeys.INTERACT_REQUEST_MONITOR_CONFIG.getValue();
    }

    public static boolean get_LIVE_LITE_ENABLE_PLUGIN_ENV_LOAD() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56713);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isSettingOpt()) {
            return getBooleanValue(LIVE_LITE_ENABLE_PLUGIN_ENV_LOAD, false);
        }
        return LiveConfigSettingKeys.LIVE_LITE_ENABLE_PLUGIN_ENV_LOAD.getValue().booleanValue();
    }

    public static int get_LIVE_PAD_SETTING_MOCK() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56735);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (isSettingOpt()) {
            return getIntValue(LIVE_PAD_SETTING_MOCK, 0);
        }
        return LiveConfigSettingKeys.LIVE_PAD_SETTING_MOCK.getValue().intValue();
    }

    public static Boolean get_LIVE_API_CHECK_ENABLE() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56707);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Same double condition as the interact request monitor accessor.
        if (isSettingOpt() && LiveFeatureToggles.isSplashOptEnabled()) {
            // Cache default is true here, unlike most boolean accessors, and the result stays a
            // boxed Boolean.
            return getBooleanValue(LIVE_API_CHECK_ENABLE, true);
        }
        return LiveConfigSettingKeys.LIVE_API_CHECK_ENABLE.getValue();
    }

    public static List<String> get_LIVE_LOG_SDK_SPM_BLACK_LIST() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56710);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (isSettingOpt()) {
            return getJsonConfig(LIVE_LOG_SDK_SPM_BLACK_LIST, ArrayList.class, new ArrayList<>());
        }
        return LiveSettingKeys.LIVE_LOG_SDK_SPM_BLACK_LIST.getValue();
    }

    public static LogSdkConfig get_LIVE_LOGSDK_CONFIG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56714);
        if (proxy.isSupported) {
            return (LogSdkConfig) proxy.result;
        }
        if (isSettingOpt()) {
            return getJsonConfig(LIVE_LOGSDK_CONFIG, LogSdkConfig.class, new LogSdkConfig());
        }
        return LiveSettingKeys.LIVE_LOGSDK_CONFIG.getValue();
    }

    public static boolean get_LIVE_PAD_BACKUP_DISABLE_OPT() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56705);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isSettingOpt()) {
            return getBooleanValue(LIVE_PAD_BACKUP_DISABLE_OPT, false);
        }
        return LiveConfigSettingKeys.LIVE_PAD_BACKUP_DISABLE_OPT.getValue().booleanValue();
    }

    public static NetworkLogConfig get_LIVE_NETWORK_APM_CONFIG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56718);
        if (proxy.isSupported) {
            return (NetworkLogConfig) proxy.result;
        }
        // Reads the cache only when both isSettingOpt and the splash toggle are on.
        if (isSettingOpt() && LiveFeatureToggles.isSplashOptEnabled()) {
            return getJsonConfig(LIVE_NETWORK_APM_CONFIG, NetworkLogConfig.class, new NetworkLogConfig());
        }
        return LiveConfigSettingKeys.LIVE_NETWORK_APM_CONFIG.getValue();
    }

    public static PerformanceMonitorConfig get_LIVE_PERFORMANCE_SETTING() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56715);
        if (proxy.isSupported) {
            return (PerformanceMonitorConfig) proxy.result;
        }
        if (isSettingOpt()) {
            return getJsonConfig(LIVE_PERFORMANCE_SETTING, PerformanceMonitorConfig.class, new PerformanceMonitorConfig());
        }
        return LiveConfigSettingKeys.LIVE_PERFORMANCE_SETTING.getValue();
    }

    public static boolean get_LIVE_WEBVIEW_USE_MONITOR() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56716);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isSettingOpt()) {
            // Cache default is true, so a missing entry keeps the webview monitor on.
            return getBooleanValue(LIVE_WEBVIEW_USE_MONITOR, true);
        }
        return LiveConfigSettingKeys.LIVE_WEBVIEW_USE_MONITOR.getValue().booleanValue();
    }

    public static boolean get_LIVE_SETTINGS_MONITOR() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56728);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isSettingOpt()) {
            return getBooleanValue(LIVE_SETTINGS_MONITOR, false);
        }
        return LiveSettingKeys.LIVE_SETTINGS_MONITOR.getValue().booleanValue();
    }

    public static PredictFeatureConfig get_LIVE_AI_CONFIG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56734);
        if (proxy.isSupported) {
            return (PredictFeatureConfig) proxy.result;
        }
        if (isSettingOpt()) {
            return getJsonConfig(LIVE_AI_CONFIG, PredictFeatureConfig.class, new PredictFeatureConfig());
        }
        return LiveSettingKeys.LIVE_AI_CONFIG.getValue();
    }

    public static float get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56722);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (isSettingOpt()) {
            // The float default applies when the entry is missing, has another stored type or no
            // context exists.
            return getFloatValue(LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO, 0.2019f);
        }
        return LiveSettingKeys.LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO.getValue().floatValue();
    }

    public static WebViewMonitorConfig get_LIVW_WEBVIEW_MONITOR_CONFIG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56721);
        if (proxy.isSupported) {
            return (WebViewMonitorConfig) proxy.result;
        }
        if (isSettingOpt()) {
            return getJsonConfig(LIVW_WEBVIEW_MONITOR_CONFIG, WebViewMonitorConfig.class, new WebViewMonitorConfig());
        }
        return LiveConfigSettingKeys.LIVW_WEBVIEW_MONITOR_CONFIG.getValue();
    }

    public static List<String> get_NET_MONITOR_BLACK_LIST() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56737);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Needs both switches; the cache read goes through getListValue rather than getJsonConfig.
        if (isSettingOpt() && LiveFeatureToggles.isSplashOptEnabled()) {
            // On success the list is fixed-size (see getListValue). On failure it is a new empty
            // ArrayList.
            return getListValue(LiveInitSettingKeys.NET_MONITOR_BLACK_LIST, String[].class);
        }
        return LiveSettingKeys.NET_MONITOR_BLACK_LIST.getValue();
    }

    public static String get_STRATEGY_INFO_DATA() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56736);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Controlled by the second switch rather than isSettingOpt.
        if (isSettingOptSecond()) {
            // An empty string is returned when the entry is absent.
            return getStringValue(STRATEGY_INFO_DATA, "");
        }
        return LiveSettingKeys.STRATEGY_INFO_DATA.getValue();
    }

    /**
     * Deserializes the cached JSON array into clazz and wraps it as a List. Missing, malformed or
     * null data gives a new empty ArrayList, so callers never receive null from the cache path.
     */
    public static <T> List<T> getListValue(String key, Class<T[]> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, clazz}, null, changeQuickRedirect, true, 56712);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        try {
            Context context = LiveSdkInitHelper.getContext();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
                String value = sp.getString(key, "");
                T[] data = JsonUtils.getGson().fromJson(value, clazz);
                if (data != null) {
                    // Arrays.asList returns a fixed-size view backed by the array, so add or
                    // remove on the result throws UnsupportedOperationException.
                    return Arrays.asList(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback list is mutable, unlike the success case.
        return new ArrayList<>();
    }

    public static int get_LIVE_GIFT_PANEL_STYLE() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56741);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (isSettingOpt()) {
            // A cache default of 0 applies when the entry is missing or not an int.
            return getIntValue(LIVE_GIFT_PANEL_STYLE, 0);
        }
        return LiveSettingKeys.LIVE_GIFT_PANEL_STYLE.getValue().intValue();
    }

    public static int get_LIVE_SKIN_PULL_TIMES_EVERY_DAY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56726);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (isSettingOpt()) {
            // Returns 0 from the cache path when nothing usable is stored.
            return getIntValue(LIVE_SKIN_PULL_TIMES_EVERY_DAY, 0);
        }
        return LiveSettingKeys.LIVE_SKIN_PULL_TIMES_EVERY_DAY.getValue().intValue();
    }

    public static String get_WEBVIEW_MONITOR_SLARDAR_SWITCH_SET() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56740);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isSettingOpt()) {
            // Returns the raw cached string, or "" when absent; it is not parsed here.
            return getStringValue(WEBVIEW_MONITOR_SLARDAR_SWITCH_SET, "");
        }
        return LiveSettingKeys.WEBVIEW_MONITOR_SLARDAR_SWITCH_SET.getValue();
    }

    public static boolean get_LIVE_ENABLE_PULL_STREAM_SO_PLUGIN() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56732);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isSettingOpt()) {
            // The cache default is false, so a missing entry turns the plugin path off.
            return getBooleanValue(LIVE_ENABLE_PULL_STREAM_SO_PLUGIN, false);
        }
        return LiveConfigSettingKeys.LIVE_ENABLE_PULL_STREAM_SO_PLUGIN.getValue().booleanValue();
    }

    public static List<String> get_LIVE_OFFLINE_PATTERN_LIST() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56730);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Second switch, as with strategy info data. The cached JSON array is read through the raw
        // ArrayList class, so element types follow Gson defaults.
        if (isSettingOptSecond()) {
            return getJsonConfig(LIVE_OFFLINE_PATTERN_LIST, ArrayList.class, new ArrayList<>());
        }
        return LiveConfigSettingKeys.LIVE_OFFLINE_PATTERN_LIST.getValue();
    }

    //启动优化开关

    public static Boolean enableInitSettingOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56708);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Reads the enableSettingOpt field of the first init-duration setting object directly,
        // with no cache path and no switch check.
        return LiveSettingKeys.LIVE_SDK_INIT_DURATION_OPT.getValue().enableSettingOpt;
    }

    public static Boolean enableInitLauncherOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56706);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The enableLauncherOpt field of the first init-duration object.
        return LiveSettingKeys.LIVE_SDK_INIT_DURATION_OPT.getValue().enableLauncherOpt;
    }

    public static Boolean enableInitServiceOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56729);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The enableServiceOpt field of the first init-duration object.
        return LiveSettingKeys.LIVE_SDK_INIT_DURATION_OPT.getValue().enableServiceOpt;
    }

    public static Boolean enableInitSettingOptSecond() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56711);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // From here on the values come from the second init-duration object. Its fields share
        // names with the first object's fields but are reported under the method names.
        return LiveSettingKeys.LIVE_SDK_INIT_DURATION_OPT_SECOND.getValue().enableSettingOpt;
    }

    public static Boolean enableInitFeedOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56717);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The enableLauncherOpt field of the second object is reported as the feed switch.
        return LiveSettingKeys.LIVE_SDK_INIT_DURATION_OPT_SECOND.getValue().enableLauncherOpt;
    }

    public static Boolean enableInitDelayAiOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56725);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The enableServiceOpt field of the second object is reported as the delay-AI switch.
        return LiveSettingKeys.LIVE_SDK_INIT_DURATION_OPT_SECOND.getValue().enableServiceOpt;
    }

}
