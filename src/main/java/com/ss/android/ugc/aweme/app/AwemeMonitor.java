/*
 * Configures and starts the APM monitor in two steps. init builds a MonitorConfig with a verbose,
 * tracing PerfConfig sink, GFX and frame-drop monitors off and an FPS interval of 1000, then hands
 * it with the context to ApmDelegate. start builds MonitorOptions from app identity extras, a
 * CommonParamsProvider, block monitoring and an optional MonitorHook, passes them to the same
 * ApmDelegate singleton, and then installs one shared network hook into NetworkUtils. ApmDelegate
 * gets its context only in init, so init runs before start. Each method, and each builder step in
 * start, first asks PatchProxy for a supported result and uses it instead of the local work.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Context;

import com.bytedance.apm.internal.ApmDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;

import lib.apm.base.AppGlobals;
import lib.apm.base.FallbackUrlBuilder;
import lib.apm.base.StartTask;
import lib.apm.base.StopTask;
import app.common.params.CommonParamsProvider;
import app.tracking2.PerfConfig;
import app.fluency.config.MonitorConfig;
import app.fluency.config.MonitorOptions;
import app.thread.LogExecutor;
import app.session2.AccountListeners;
import lib.app.base.common.params.NetworkParams;
import app.base.common.util.DateUtils;
import app.feed.types.TerminalMonitor;
import lib.stat.hook.MonitorHook;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AwemeMonitor extends TerminalMonitor {
    public static final String AWEME_IOT_ID = "aweme_iot_id";
    public static final String AWEME_MEDIA_PLAY_STASTICS_LOG = "aweme_media_play_stastics_log";
    public static final String AWEME_POST_DISPLAY_UNNORMAL_LOG = "aweme_post_display_unnormal_log";
    public static final String CTR_MONITOR = "ctr_monitor";
    public static final String KEY_ADS_LAUNCH_TIME = "ads_launch_time";
    public static final String KEY_APPLICATION_CREATE_TIME = "application_create_time";
    public static final String KEY_FEED_RECOMMEND_FRAGMENT_ON_RESUMED = "feed_recommend_fragment_on_resumed";
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String KEY_LAUNCH_TIME = "launch_time";
    public static final String KEY_MAIN_CREATE_TIME = "main_create_time ";
    public static final String KEY_MAIN_TIME = "main_page_time";
    public static final String KEY_SPLASH_CREATE_TIME = "splash_create_time";
    public static final String LOG_VIDEO_INVALID = "log_video_invalid";
    public static final String MOBILE_LOGIN_OR_RIGIST_RATE = "mobile_login_or_rigist_rate";
    public static final String PLAY_PROXY_LOG = "new_play_proxy_log";
    public static final String SERVICE_AWEME_JSON_PARSE_ERROR_RATE = "aweme_json_parse_error_rate";
    public static final String SERVICE_COMMENT_LIST = "comment_list";
    public static final String SERVICE_DETAIL_LIST = "detail_list";
    public static final String SERVICE_LOG_MEDIA_ERROR = "play_error";
    public static final String SERVICE_LOG_MEDIA_SUCCUSS = "play_success";
    public static final String SERVICE_LOG_VIDEO_BLOCK = "video_block";
    public static final String SERVICE_MEDIA_ERROR_RATE = "aweme_media_error_rate";
    public static final String SERVICE_MUSIC_LIST = "music_list";
    public static final String SERVICE_PROFILE_LIST = "profile_list";
    public static final String SERVICE_PUSH_IMAGE_LOAD_ERROR_RATE = "aweme_push_image_load_error_rate";
    public static final int STATUS_PLAY_ERROR = 1;
    public static final int STATUS_PLAY_SUCCESS = 0;
    public static final String TAG = "AwemeMonitor";
    public static final String THIRD_PALTFORM_LOGIN_ERROR_RATE = "third_platform_login_error_rate";
    public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";
    public static final String TYPE_APP_PERFORMANCE = "aweme_app_performance";
    public static final String TYPE_AWME_JSON_PARSE_ERROR_LOG = "type_json_parse_log";
    public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";
    public static final String TYPE_IMAGE_API = "aweme_image_api";
    public static final String TYPE_LOG_BLOCK_REPORT = "aweme_block_bitrate_netspeed_log";
    public static final String TYPE_LOG_FPS_DATA = "aweme_fps_data";
    public static final String TYPE_LOG_MEDIA_BLOCK = "aweme_media_block_log";
    public static final String TYPE_LOG_MEDIA_BLOCK_1 = "aweme_media_block_log1";
    public static final String TYPE_LOG_MEDIA_PLAY = "aweme_media_play_error_log";
    public static final String TYPE_LOG_MEDIA_PLAY_RETRY_ON_FREEZING = "aweme_media_play_retry_on_freezing";
    public static final String TYPE_LOG_PLAY_SUCCUSS = "type_log_play_succuss";
    public static final String TYPE_PLAY_URL_OPT = "aweme_play_url_opt";
    /**
     * Passed to every PatchProxy.proxy call made by this class's static methods. The proxy result
     * decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared hook instance, created in the static block. getApiMonitor hands it out, and start
     * installs it into NetworkUtils on both the redirected path and the normal path.
     */
    public static final NetworkUtils.MonitorProcessHook sMonitorHook;

    static {
        sMonitorHook = new NetworkUtils.MonitorProcessHook() {
            public static ChangeQuickRedirect changeQuickRedirect;

        };
    }

    /**
     * Returns the same static instance on every call. It is already set once the class is
     * initialised.
     */
    public static NetworkUtils.MonitorProcessHook getApiMonitor() {
        return sMonitorHook;
    }

    public static void init(Context context) {
        // When the proxy reports a supported result, the method returns at once. No config is
        // built and ApmDelegate.init is not called from here.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 127649).isSupported) {
            return;
        }
        FallbackUrlBuilder fallbackUrlBuilder = FallbackUrlBuilder.getInstance();
        MonitorConfig.MonitorConfigBuilder newBuilder = MonitorConfig.newBuilder();
        PerfConfig.PerfConfigBuilder perfConfigBuilder = new PerfConfig.PerfConfigBuilder();
        // The trace sink is verbose and tracing, with maxAge 10000, and becomes the config's
        // traceSink.
        perfConfigBuilder.verbose = true;
        perfConfigBuilder.trace = true;
        perfConfigBuilder.maxAge = 10000L;
        newBuilder.traceSink = perfConfigBuilder.build();
        // GFX and frame-drop monitoring are switched off, while FPS sampling keeps an interval of
        // 1000.
        newBuilder.enableGfxMonitor = false;
        newBuilder.enableDropMonitor = false;
        newBuilder.fpsIntervalMs = 1000L;
        MonitorConfig build = newBuilder.build();
        // A second redirect, against the FallbackUrlBuilder singleton, can take over the hand-off.
        // If it is supported, both ApmDelegate.init and the debug StartTask are skipped.
        if (PatchProxy.proxy(new Object[]{context, build}, fallbackUrlBuilder, FallbackUrlBuilder.changeQuickRedirect, false, 92791).isSupported) {
            return;
        }
        ApmDelegate.getInstance().init(context, build);
        // StartTask wraps the FallbackUrlBuilder singleton and is queued on LogExecutor only while
        // AppGlobals.isDebug is set.
        if (AppGlobals.isDebug) {
            LogExecutor.getInstance().execute(new StartTask(fallbackUrlBuilder));
        }
    }

    public static void start() {
        // A supported redirect returns before any options are built. On this path the NetworkUtils
        // hook is not installed either.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127650).isSupported) {
            return;
        }
        FallbackUrlBuilder fallbackUrlBuilder = FallbackUrlBuilder.getInstance();
        MonitorOptions.MonitorOptionsBuilder newBuilder = MonitorOptions.newBuilder();
        // The value 2955 is offered first to one redirect and then, as the pair ("aid", 2955), to
        // a second. It is written straight into extraJson under "aid" only when neither redirect
        // is supported.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{2955}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93683);
        if (proxy.isSupported) {
            newBuilder = (MonitorOptions.MonitorOptionsBuilder) proxy.result;
        } else {
            PatchProxyResult aidProxy = PatchProxy.proxy(new Object[]{"aid", 2955}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93687);
            if (aidProxy.isSupported) {
                newBuilder = (MonitorOptions.MonitorOptionsBuilder) aidProxy.result;
            } else {
                // A JSONException from put is swallowed, so start carries on and builds options
                // without the aid entry.
                try {
                    newBuilder.extraJson.put("aid", 2955);
                } catch (JSONException e) {
                }
            }
        }
        // Each identity extra follows the same pattern: a redirect may return a replacement
        // builder, and otherwise putExtra adds the value and its returned builder is kept. The
        // keys added are app_version, channel, update_version_code and device_id.
        String version = AwemeApplication.getInstance().getVersion();
        proxy = PatchProxy.proxy(new Object[]{version}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93680);
        if (proxy.isSupported) {
            newBuilder = (MonitorOptions.MonitorOptionsBuilder) proxy.result;
        } else {
            newBuilder = newBuilder.putExtra("app_version", version);
        }
        String channel = AwemeApplication.getInstance().getChannel();
        proxy = PatchProxy.proxy(new Object[]{channel}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93685);
        if (proxy.isSupported) {
            newBuilder = (MonitorOptions.MonitorOptionsBuilder) proxy.result;
        } else {
            newBuilder = newBuilder.putExtra("channel", channel);
        }
        // String concatenation turns the numeric code into its decimal text, so 123 becomes "123".
        String str = "" + AwemeApplication.getInstance().getUpdateVersionCode();
        proxy = PatchProxy.proxy(new Object[]{str}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93684);
        if (proxy.isSupported) {
            newBuilder = (MonitorOptions.MonitorOptionsBuilder) proxy.result;
        } else {
            newBuilder = newBuilder.putExtra("update_version_code", str);
        }
        String deviceId = DateUtils.getDeviceId();
        proxy = PatchProxy.proxy(new Object[]{deviceId}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93689);
        if (proxy.isSupported) {
            newBuilder = (MonitorOptions.MonitorOptionsBuilder) proxy.result;
        } else {
            newBuilder = newBuilder.putExtra("device_id", deviceId);
        }
        // Each getter reads current state each time it is called rather than capturing values at
        // start. This covers common network params, AppLog.sessionId and the uid held by the
        // AccountListeners singleton.
        newBuilder.reporter = new CommonParamsProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, String> getCommonParams() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127642);
                if (proxy.isSupported) {
                    return (Map<String, String>) proxy.result;
                }
                // A new map is filled on each call, so two results never share one map.
                HashMap<String, String> hashMap = new HashMap<>();
                NetworkParams.addCommonParams(hashMap, true);
                return hashMap;
            }

            @Override
            public String getSessionId() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127643);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return AppLog.sessionId;
            }

            @Override
            public long getUid() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127644);
                if (proxy.isSupported) {
                    return ((Long) proxy.result).longValue();
                }
                return AccountListeners.getInstance().uid;
            }
        };
        // Block monitoring is enabled with a sampling interval of 2500.
        newBuilder.enableBlockMonitor = true;
        newBuilder.sampleIntervalMs = 2500L;
        MonitorHook hook = new MonitorHook();
        // A supported redirect replaces the builder and skips the check below. Otherwise the hook
        // is added when AppGlobals.isAllowed() is true, or, failing that, when the hook is not
        // restricted. A restricted hook while not allowed is dropped.
        proxy = PatchProxy.proxy(new Object[]{hook}, newBuilder, MonitorOptions.MonitorOptionsBuilder.changeQuickRedirect, false, 93688);
        if (proxy.isSupported) {
            newBuilder = (MonitorOptions.MonitorOptionsBuilder) proxy.result;
        } else if (AppGlobals.isAllowed() || !hook.isRestricted()) {
            newBuilder.hooks.add(hook);
        }
        MonitorOptions build = newBuilder.build();
        // If this redirect is supported, ApmDelegate.start and the debug StopTask are skipped. The
        // network hook is still installed before returning.
        if (PatchProxy.proxy(new Object[]{build}, fallbackUrlBuilder, FallbackUrlBuilder.changeQuickRedirect, false, 92795).isSupported) {
            NetworkUtils.setMonitorProcessHook(sMonitorHook);
            return;
        }
        ApmDelegate.getInstance().start(build);
        if (AppGlobals.isDebug) {
            LogExecutor.getInstance().execute(new StopTask(fallbackUrlBuilder));
        }
        // Installed last, so on this path NetworkUtils receives the hook only after
        // ApmDelegate.start has taken the options.
        NetworkUtils.setMonitorProcessHook(sMonitorHook);
    }
}
