/*
 * Serves one interface's settings from an injected SettingsStorage. updateSettings copies the
 * recognised keys of a SettingsPayload's JSON into storage, and each getter reads its key back.
 * When a key is absent or cannot be decoded, the getter falls back to a literal or to a default
 * built through mInstanceCreator and SettingsFactory. Object settings are decoded from stored
 * strings and memoised in mCachedSettings, which updateSettings clears key by key. A few getters
 * also pin their first answer in mStickySettings, which nothing here clears. Each method first
 * defers to PatchProxy, and each getter reports the read through iEnsure when
 * ExposedSettingsManager tracks its key.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.android.live.base.init.LiveInitRulesConfig;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfoConverter;
import com.ss.android.ugc.aweme.voice.interact.model.TemplateModel;

import app.service.locator.ServiceManager;
import settings.core.SettingsMigration;
import settings.core.SettingsPayload;
import settings.core.SettingsStorage;
import settings.core.exposure.ExposedSettingsManager;
import settings.helper.InstanceCreator;
import settings.helper.SettingsContextHolder;
import settings.helper.SettingsFactory;
import settings.helper.SettingsMigrationUtils;
import settings.helper.SettingsSourceProvider;
import settings.helper.SettingsVersionStore;
import app.mix.fallback.BooleanFallbackProvider;
import app.feed.lifecycle.BooleanConfigProvider;
import app.feed.lifecycle.PlayerConfigProvider;
import app.feed.lifecycle.VideoScreenCleanStrategy;
import discovery.channels.BooleanDefaultValue;
import discovery.channels.DefaultChannelProvider;
import discovery.channels.LimitedChannelProvider;
import app.settings.model.AnyFlagEnabledProvider;
import app.settings.model.GlobalTips;
import app.settings.model.GlobalTipsParser;
import app.settings.model.GlobalTipsProvider;
import app.settings.model.HardwareDecodeProvider;
import app.settings.model.HttpConfigProvider;
import app.settings.model.LightModeSwitchProvider;
import app.settings.model.LiveInitRulesProvider;
import app.settings.model.LiveStreamProvider;
import app.settings.model.NetworkTimeout;
import app.settings.model.NetworkTimeoutProvider;
import app.settings.model.SettingsDefaultProvider;
import app.settings.model.TTPlayerConfig;
import app.settings.model.TeenProfileEditGuideConfig;
import app.settings.model.TeenProfileEditGuideProvider;
import app.settings.model.WideVideoResizeProvider;
import app.aot.AotCompileConfig;
import app.aot.ThanosAotConfig;
import app.carplay.cache.DefaultIdListSetting;
import app.crash.handler.CrashConfigProvider;
import app.crash.handler.CrashPerformanceConfig;
import app.fps.drop.FpsDropFrameSettingConfig;
import app.login.onekey.ab.OneKeyLoginAB;
import app.login.onekey.ab.OneKeyLoginABProvider;
import app.player.bitrate.config.BitrateConfig;
import app.player.bitrate.config.DefaultBitrateConfigProvider;
import app.player.flag.BooleanFlagDefaults;
import app.player.mdlconfig.NativeMdlConfigFactory;
import app.player.mdlconfig.NativeMdlProtocolConfig;
import app.player.model.FeatureCheck;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.VideoPreloadParams;
import app.preload.config.VideoPreloadParamsProvider;
import app.voice.interact.intent.VoiceTemplateProvider;
import app.theater.tabs.TheaterTab;
import app.theater.tabs.DefaultTheaterFeedTab;
import app.player.DashConfig;
import app.player.DashConfigProvider;
import app.player.codec.reuse.CodecReusePool;
import app.player.codec.reuse.KeepCodecVideoInfoConfig;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Uses no locks. The concurrent maps and mStorage are the shared state, so a getter can interleave
 * with updateSettings on another thread. That is why the cached-entry reads check again for null
 * after containsKey.
 */
public class AwemeSettingsIncSDK$$Impl implements AwemeSettingsIncSDK {
    /**
     * Passed, with each method's own numeric id, to PatchProxy.proxy at the top of every method.
     * When the proxy result is marked supported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pins a getter's first answer for the life of this instance. updateSettings never removes
     * entries from this map, so once a sticky getter has answered, later payloads change storage
     * but not what that getter returns. The sticky getters are showLightModeSwitch,
     * getLandscapeModeStyle, supportLive, enablePlayerRedirectOpt, useH265, getVideoPreloadParams,
     * getDashConfig, getDiscoveryTabList, getFeedModeDiscoveryTabList and getLiveInitRulesConfig.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Memoises decoded object settings by storage key, so a stored JSON string is decoded once
     * until updateSettings writes a new string and removes the entry. ConcurrentHashMap refuses
     * null values, so every getter checks its result for null before putting it here.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    // Builds the default-value providers used by the getters below
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        // Patch redirect for this factory's own create method, kept separately from the outer
        // class's field.
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns a new instance of the requested provider, matching by exact Class identity. A
        // subclass, or any class not listed below, gets null. This method keeps no instance
        // between calls. A getter that starts using a new provider type needs its own branch here.
        @Override
        public <T> T create(Class<T> clazz) {
            // A supported patch result takes over the whole lookup, so none of the identity checks
            // below run.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 140054);
            if (proxyResult.isSupported) {
                return (T) proxyResult.result;
            }
            if (clazz == BooleanFallbackProvider.class) {
                return (T) new BooleanFallbackProvider();
            }
            if (clazz == GlobalTipsProvider.class) {
                return (T) new GlobalTipsProvider();
            }
            if (clazz == GlobalTipsParser.class) {
                return (T) new GlobalTipsParser();
            }
            if (clazz == DefaultExpireInfo.class) {
                return (T) new DefaultExpireInfo();
            }
            if (clazz == ExpireInfoConverter.class) {
                return (T) new ExpireInfoConverter();
            }
            if (clazz == TTPlayerConfig.class) {
                return (T) new TTPlayerConfig();
            }
            if (clazz == HardwareDecodeProvider.class) {
                return (T) new HardwareDecodeProvider();
            }
            if (clazz == DefaultCarplayTabInfo.class) {
                return (T) new DefaultCarplayTabInfo();
            }
            if (clazz == DefaultChannelProvider.class) {
                return (T) new DefaultChannelProvider();
            }
            if (clazz == LimitedChannelProvider.class) {
                return (T) new LimitedChannelProvider();
            }
            if (clazz == AnyFlagEnabledProvider.class) {
                return (T) new AnyFlagEnabledProvider();
            }
            if (clazz == NetworkTimeoutProvider.class) {
                return (T) new NetworkTimeoutProvider();
            }
            if (clazz == FeatureCheck.class) {
                return (T) new FeatureCheck();
            }
            if (clazz == DashConfigProvider.class) {
                return (T) new DashConfigProvider();
            }
            if (clazz == HttpConfigProvider.class) {
                return (T) new HttpConfigProvider();
            }
            if (clazz == LiveStreamProvider.class) {
                return (T) new LiveStreamProvider();
            }
            if (clazz == LightModeSwitchProvider.class) {
                return (T) new LightModeSwitchProvider();
            }
            if (clazz == VideoPreloadParamsProvider.class) {
                return (T) new VideoPreloadParamsProvider();
            }
            if (clazz == TeenProfileEditGuideProvider.class) {
                return (T) new TeenProfileEditGuideProvider();
            }
            if (clazz == CodecReusePool.class) {
                return (T) new CodecReusePool();
            }
            if (clazz == FeedCacheVideoConfigProvider.class) {
                return (T) new FeedCacheVideoConfigProvider();
            }
            if (clazz == DefaultBitrateConfigProvider.class) {
                return (T) new DefaultBitrateConfigProvider();
            }
            if (clazz == WideVideoResizeProvider.class) {
                return (T) new WideVideoResizeProvider();
            }
            if (clazz == LiveInitRulesProvider.class) {
                return (T) new LiveInitRulesProvider();
            }
            if (clazz == BooleanDefaultValue.class) {
                return (T) new BooleanDefaultValue();
            }
            if (clazz == PlayerConfigProvider.class) {
                return (T) new PlayerConfigProvider();
            }
            if (clazz == BooleanConfigProvider.class) {
                return (T) new BooleanConfigProvider();
            }
            if (clazz == DefaultTheaterFeedTab.class) {
                return (T) new DefaultTheaterFeedTab();
            }
            if (clazz == VoiceTemplateProvider.class) {
                return (T) new VoiceTemplateProvider();
            }
            if (clazz == SettingsDefaultProvider.class) {
                return (T) new SettingsDefaultProvider();
            }
            if (clazz == DefaultIdListSetting.class) {
                return (T) new DefaultIdListSetting();
            }
            if (clazz == NativeMdlConfigFactory.class) {
                return (T) new NativeMdlConfigFactory();
            }
            if (clazz == BooleanFlagDefaults.class) {
                return (T) new BooleanFlagDefaults();
            }
            if (clazz == OneKeyLoginABProvider.class) {
                return (T) new OneKeyLoginABProvider();
            }
            if (clazz == CrashConfigProvider.class) {
                return (T) new CrashConfigProvider();
            }
            // Reached for any class with no branch above; what SettingsFactory does with this null
            // is up to that class.
            return null;
        }
    };
    public SettingsStorage mStorage;
    public ExposedSettingsManager mExposedManager;
    public IEnsure iEnsure;
    /**
     * Returns the keep-codec configuration decoded from the JSON string under
     * keep_codec_video_info_settings. The value is memoised in mCachedSettings but not pinned, so
     * a payload that rewrites the key takes effect on the next call. A missing key, a parse
     * exception and a null parse result all fall back to CodecReusePool.getDefault().
     */
    @Override
    public KeepCodecVideoInfoConfig getKeepCodecVideoInfoList() {
        // PatchProxy gets the first say. When its result is marked supported, that value is
        // returned as-is, and no tracking, caching or storage work below happens.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140097);
        if (proxyResult.isSupported) {
            return (KeepCodecVideoInfoConfig) proxyResult.result;
        }
        // Tracking only reports and never changes the returned value. The new Throwable captures
        // the caller's stack, and the message adds the key, the wall-clock time and the current
        // thread name.
        if (ExposedSettingsManager.isTracked("keep_codec_video_info_settings")) {
            // iEnsure comes from ServiceManager in the constructor and may be null, so every
            // report in this class is guarded this way.
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = keep_codec_video_info_settings time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        KeepCodecVideoInfoConfig result = null;
        // A hit returns at once without touching storage, so the stored string is decoded at most
        // once until updateSettings removes this key.
        if (mCachedSettings.containsKey("keep_codec_video_info_settings")) {
            result = (KeepCodecVideoInfoConfig) mCachedSettings.get("keep_codec_video_info_settings");
            // The map refuses null values, so a null here means updateSettings removed the entry
            // between containsKey and get. The default is returned and reported but not cached, so
            // the next call reads storage again.
            if (result == null) {
                result = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null keep_codec_video_info_settings");
                }
            }
            return result;
        }
        String json = null;
        // With mStorage null, or the key absent, the provider default is used and then cached
        // below like a parsed value.
        if (mStorage != null && mStorage.contains("keep_codec_video_info_settings")) {
            json = mStorage.getString("keep_codec_video_info_settings");
            try {
                // The anonymous TypeToken subclass carries the full generic type to Gson. GSON is
                // one static instance shared by every getter.
                result = GSON.fromJson(json, new TypeToken<KeepCodecVideoInfoConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
        }
        // Only non-null values are cached. Example: no stored key, so getDefault() is called and
        // its object cached, and the second call returns that same object from the map.
        if (result != null) {
            mCachedSettings.put("keep_codec_video_info_settings", result);
        } else {
            // A null from the parse, or from the first default call, leads to a second
            // getDefault() call and a report. That result is returned uncached, so the next call
            // goes through storage again.
            result = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = keep_codec_video_info_settings");
            }
        }
        return result;
    }

    /**
     * Sticky boolean for show_light_mode_switch. The first call takes the value from storage or
     * from LightModeSwitchProvider.getDefault() and pins it. Every later call returns the pinned
     * value, even after updateSettings stores a different one.
     */
    @Override
    public boolean showLightModeSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140088);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("show_light_mode_switch")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = show_light_mode_switch time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        // Entries in this map are only put with autoboxed non-null values and never removed, so
        // unboxing after the containsKey check cannot meet a missing entry.
        if (mStickySettings.containsKey("show_light_mode_switch")) {
            result = (boolean) mStickySettings.get("show_light_mode_switch");
            return result;
        }
        if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
            result = mStorage.getBoolean("show_light_mode_switch");
        } else {
            result = SettingsFactory.forClass(LightModeSwitchProvider.class, mInstanceCreator).getDefault();
        }
        // Pins whichever source won, so the provider default is also computed at most once per
        // instance.
        mStickySettings.put("show_light_mode_switch", result);
        return result;
    }

    /**
     * Unpinned boolean for enable_feed_surface_opt. Each call reads storage again, so a value
     * written by a payload is seen on the following call. When the key is absent, the provider's
     * create() result is cast to Boolean and unboxed.
     */
    @Override
    public boolean enableFeedSurfaceOpt() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140104);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("enable_feed_surface_opt")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = enable_feed_surface_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("enable_feed_surface_opt")) {
            result = mStorage.getBoolean("enable_feed_surface_opt");
        } else {
            // Nothing caches this default, so a provider is built through SettingsFactory on every
            // call that misses storage.
            result = (Boolean) SettingsFactory.forClass(BooleanConfigProvider.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Sticky int for landscape_mode with a literal default of 2. Example: the first call with no
     * stored key returns 2 and pins it. A later payload writes landscape_mode = 1 to storage, yet
     * this method keeps returning 2 for this instance.
     */
    @Override
    public int getLandscapeModeStyle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140108);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("landscape_mode")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = landscape_mode time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        // Once a value is pinned, storage is never read again for this key by this instance.
        if (mStickySettings.containsKey("landscape_mode")) {
            result = (int) mStickySettings.get("landscape_mode");
            return result;
        }
        // getInt is called only after contains succeeds, so the literal 2 applies just to a
        // missing key or missing storage, never to a stored 0.
        if (mStorage != null && mStorage.contains("landscape_mode")) {
            result = mStorage.getInt("landscape_mode");
        } else {
            result = 2;
        }
        mStickySettings.put("landscape_mode", result);
        return result;
    }

    /**
     * Reads fresh_animation from storage on every call and returns false when the key is absent or
     * mStorage is null. With no in-memory copy, a payload's value shows on the next call.
     */
    @Override
    public boolean isFreshAnimation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140080);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("fresh_animation")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = fresh_animation time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("fresh_animation")) {
            result = mStorage.getBoolean("fresh_animation");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Unpinned boolean for apm_monitor_enable with default false. Because nothing is cached, the
     * answer can change between two calls as soon as storage holds a new value.
     */
    @Override
    public boolean isApmMonitorEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140071);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("apm_monitor_enable")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = apm_monitor_enable time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
            result = mStorage.getBoolean("apm_monitor_enable");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Unpinned boolean for ttplayer_enabled. The fallback asks TTPlayerConfig.get() on each call
     * where the key is missing, so that provider is consulted every time rather than once.
     */
    @Override
    public boolean isTTPlayerEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140100);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("ttplayer_enabled")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = ttplayer_enabled time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("ttplayer_enabled")) {
            result = mStorage.getBoolean("ttplayer_enabled");
        } else {
            // A stored value, even false, always wins over this default; the provider is never
            // asked once the key exists.
            result = SettingsFactory.forClass(TTPlayerConfig.class, mInstanceCreator).get();
        }
        return result;
    }

    /**
     * Unpinned boolean for hardware_decode_enabled. HardwareDecodeProvider.getDefault() is
     * consulted only while the key is missing from storage.
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140098);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("hardware_decode_enabled")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = hardware_decode_enabled time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("hardware_decode_enabled")) {
            result = mStorage.getBoolean("hardware_decode_enabled");
        } else {
            result = SettingsFactory.forClass(HardwareDecodeProvider.class, mInstanceCreator).getDefault();
        }
        return result;
    }

    /**
     * Reads the key change_network_client, whose name differs from the method's; a payload must
     * use that exact key to affect this result. Returns false when absent.
     */
    @Override
    public boolean isNetworkClientSwitch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140089);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("change_network_client")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = change_network_client time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("change_network_client")) {
            result = mStorage.getBoolean("change_network_client");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Unlike most booleans here, the literal default is true. With no exo_player_force_use_cronet
     * key stored, or no storage, this returns true; only an explicitly stored false turns it off.
     */
    @Override
    public boolean isExoPlayerForceUseCronet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140076);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("exo_player_force_use_cronet")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = exo_player_force_use_cronet time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("exo_player_force_use_cronet")) {
            result = mStorage.getBoolean("exo_player_force_use_cronet");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Sticky boolean under carplay_support_live with default true. updateSettings writes that key,
     * but a value already pinned here survives such writes for this instance.
     */
    @Override
    public boolean supportLive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140102);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("carplay_support_live")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = carplay_support_live time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStickySettings.containsKey("carplay_support_live")) {
            result = (boolean) mStickySettings.get("carplay_support_live");
            return result;
        }
        if (mStorage != null && mStorage.contains("carplay_support_live")) {
            result = mStorage.getBoolean("carplay_support_live");
        } else {
            // Also pinned below, so when storage is missing on the first call, true stays the
            // answer even if storage later receives false.
            result = true;
        }
        mStickySettings.put("carplay_support_live", result);
        return result;
    }

    /**
     * Sticky boolean for enable_player_redirect_opt. The default is BooleanFlagDefaults.create()
     * cast to Boolean; it is evaluated at most once, because the result is pinned like a stored
     * value.
     */
    @Override
    public boolean enablePlayerRedirectOpt() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140068);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("enable_player_redirect_opt")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = enable_player_redirect_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStickySettings.containsKey("enable_player_redirect_opt")) {
            result = (boolean) mStickySettings.get("enable_player_redirect_opt");
            return result;
        }
        if (mStorage != null && mStorage.contains("enable_player_redirect_opt")) {
            result = mStorage.getBoolean("enable_player_redirect_opt");
        } else {
            result = (Boolean) SettingsFactory.forClass(BooleanFlagDefaults.class, mInstanceCreator).create();
        }
        mStickySettings.put("enable_player_redirect_opt", result);
        return result;
    }

    /**
     * Copies each recognised key of a payload's JSON into mStorage, then applies the batch and
     * records the payload's version. Booleans are converted through
     * SettingsMigrationUtils.readJsonBoolean, ints through optInt, and object settings are kept as
     * raw strings. A null model may first be replaced by a payload loaded from
     * SettingsSourceProvider, depending on the recorded version. Nothing is written when no
     * payload results or mStorage is null.
     */
    @Override
    public void updateSettings(SettingsPayload model) {
        // A supported patch result skips the whole update, including all storage writes and
        // version bookkeeping.
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 140057).isSupported) {
            return;
        }
        // Every version read and write below uses the same key: "aweme_settings_4sdk" plus "_"
        // plus this interface's fully qualified class name. Renaming or moving the interface
        // therefore changes where its version is kept.
        SettingsVersionStore verStore = SettingsVersionStore.getInstance(SettingsContextHolder.getContext());
        JSONObject jsonObj = null;
        if (model == null) {
            // Taken when the recorded version differs from the compiled-in VERSION constant. The
            // payload is then loaded from the source provider before any writes.
            if (VERSION != verStore.getVersion("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName())) {
                model = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                try {
                    // In useOneSp mode, VERSION is recorded only if a payload was actually loaded,
                    // so a failed load leaves the mismatch for the next null call. Otherwise
                    // VERSION is recorded whether or not loading produced anything.
                    if (ExposedSettingsManager.useOneSp) {
                        if (null != model) {
                            verStore.setVersion("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName(), VERSION);
                        }
                    } else {
                        verStore.setVersion("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName(), VERSION);
                    }
                } catch (Throwable e) {
                    if (null != model) {
                        verStore.setVersion("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName(), VERSION);
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            } else {
                // The versions match. A payload is loaded again only when verStore.hasValue is
                // true for this key.
                if (verStore.hasValue("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName(), "")) {
                    model = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                } else {
                    try {
                        // The other reload path needs useOneSp mode and no entry at all for the
                        // key. After loading, the recorded version is cleared through
                        // clearVersion. Errors here are reported and swallowed, leaving model as
                        // it was.
                        if (null == model && ExposedSettingsManager.useOneSp && !verStore.containsKey("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName())) {
                            model = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                            verStore.clearVersion("aweme_settings_4sdk" + "_" + AwemeSettingsIncSDK.class.getName());
                        }
                    } catch (Throwable e) {
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
                        }
                    }
                }
            }
        }
        // Writes need both a payload and storage. With mStorage null, even a freshly loaded
        // payload is dropped and its version is not saved.
        if (model != null && mStorage != null) {
            jsonObj = model.json;
            // A payload whose json is null skips every put but still reaches apply and saveVersion
            // below, so its version is recorded even though no key was written.
            if (jsonObj != null) {
                // Only keys present in the payload are written. Absent keys keep their stored
                // values, so a partial payload never resets other settings to their defaults.
                if (jsonObj.has("carplay_mix_open")) {
                    mStorage.putBoolean("carplay_mix_open", SettingsMigrationUtils.readJsonBoolean(jsonObj, "carplay_mix_open"));
                }
                if (jsonObj.has("fresh_animation")) {
                    mStorage.putBoolean("fresh_animation", SettingsMigrationUtils.readJsonBoolean(jsonObj, "fresh_animation"));
                }
                // Object keys are stored as raw strings, and their memoised decode is dropped so
                // the next getGlobalTips call decodes the new text. Primitive keys have no cache
                // entry to drop.
                if (jsonObj.has("global_tips")) {
                    mStorage.putString("global_tips", jsonObj.optString("global_tips"));
                    mCachedSettings.remove("global_tips");
                }
                if (jsonObj.has("device_monitor")) {
                    mStorage.putBoolean("device_monitor", SettingsMigrationUtils.readJsonBoolean(jsonObj, "device_monitor"));
                }
                if (jsonObj.has("need_pre_load")) {
                    mStorage.putBoolean("need_pre_load", SettingsMigrationUtils.readJsonBoolean(jsonObj, "need_pre_load"));
                }
                // optInt yields 0 for a value it cannot read as a number. Example: ad_display_time
                // "abc" is stored as 0, and getAdDisplayTime then returns 0 rather than its
                // absent-key default of 3.
                if (jsonObj.has("ad_display_time")) {
                    mStorage.putInt("ad_display_time", jsonObj.optInt("ad_display_time"));
                }
                if (jsonObj.has("app_exceed")) {
                    mStorage.putString("app_exceed", jsonObj.optString("app_exceed"));
                    mCachedSettings.remove("app_exceed");
                }
                if (jsonObj.has("ttplayer_enabled")) {
                    mStorage.putBoolean("ttplayer_enabled", SettingsMigrationUtils.readJsonBoolean(jsonObj, "ttplayer_enabled"));
                }
                if (jsonObj.has("hardware_decode_enabled")) {
                    mStorage.putBoolean("hardware_decode_enabled", SettingsMigrationUtils.readJsonBoolean(jsonObj, "hardware_decode_enabled"));
                }
                if (jsonObj.has("change_network_client")) {
                    mStorage.putBoolean("change_network_client", SettingsMigrationUtils.readJsonBoolean(jsonObj, "change_network_client"));
                }
                if (jsonObj.has("apm_monitor_enable")) {
                    mStorage.putBoolean("apm_monitor_enable", SettingsMigrationUtils.readJsonBoolean(jsonObj, "apm_monitor_enable"));
                }
                // commercial_rifle_settings and track_sdk_settings are plain strings that their
                // getters return without decoding, so no cache entry exists to drop.
                if (jsonObj.has("commercial_rifle_settings")) {
                    mStorage.putString("commercial_rifle_settings", jsonObj.optString("commercial_rifle_settings"));
                }
                if (jsonObj.has("track_sdk_settings")) {
                    mStorage.putString("track_sdk_settings", jsonObj.optString("track_sdk_settings"));
                }
                if (jsonObj.has("multiple_click_time_interval")) {
                    mStorage.putInt("multiple_click_time_interval", jsonObj.optInt("multiple_click_time_interval"));
                }
                if (jsonObj.has("cold_boot_cache")) {
                    mStorage.putBoolean("cold_boot_cache", SettingsMigrationUtils.readJsonBoolean(jsonObj, "cold_boot_cache"));
                }
                if (jsonObj.has("tab_data_list")) {
                    mStorage.putString("tab_data_list", jsonObj.optString("tab_data_list"));
                    mCachedSettings.remove("tab_data_list");
                }
                if (jsonObj.has("discovery_tab_list")) {
                    mStorage.putString("discovery_tab_list", jsonObj.optString("discovery_tab_list"));
                    mCachedSettings.remove("discovery_tab_list");
                }
                if (jsonObj.has("discovery_feed_mode_tab_list")) {
                    mStorage.putString("discovery_feed_mode_tab_list", jsonObj.optString("discovery_feed_mode_tab_list"));
                    mCachedSettings.remove("discovery_feed_mode_tab_list");
                }
                if (jsonObj.has("show_blur_cover")) {
                    mStorage.putBoolean("show_blur_cover", SettingsMigrationUtils.readJsonBoolean(jsonObj, "show_blur_cover"));
                }
                if (jsonObj.has("location_time_limit")) {
                    mStorage.putInt("location_time_limit", jsonObj.optInt("location_time_limit"));
                }
                if (jsonObj.has("get_network_timeout")) {
                    mStorage.putString("get_network_timeout", jsonObj.optString("get_network_timeout"));
                    mCachedSettings.remove("get_network_timeout");
                }
                if (jsonObj.has("use_h265")) {
                    mStorage.putBoolean("use_h265", SettingsMigrationUtils.readJsonBoolean(jsonObj, "use_h265"));
                }
                // The cache entry for dash_config is dropped, but getDashConfig checks
                // mStickySettings first. Once it has answered, this rewrite does not change its
                // result for this instance.
                if (jsonObj.has("dash_config")) {
                    mStorage.putString("dash_config", jsonObj.optString("dash_config"));
                    mCachedSettings.remove("dash_config");
                }
                if (jsonObj.has("aot_compile_enable")) {
                    mStorage.putString("aot_compile_enable", jsonObj.optString("aot_compile_enable"));
                    mCachedSettings.remove("aot_compile_enable");
                }
                if (jsonObj.has("thanos_aot_config")) {
                    mStorage.putString("thanos_aot_config", jsonObj.optString("thanos_aot_config"));
                    mCachedSettings.remove("thanos_aot_config");
                }
                // show_light_mode_switch is a sticky key. Storage is updated here, but a value
                // already pinned in mStickySettings is not, so showLightModeSwitch keeps returning
                // its earlier answer.
                if (jsonObj.has("show_light_mode_switch")) {
                    mStorage.putBoolean("show_light_mode_switch", SettingsMigrationUtils.readJsonBoolean(jsonObj, "show_light_mode_switch"));
                }
                if (jsonObj.has("jato_config")) {
                    mStorage.putInt("jato_config", jsonObj.optInt("jato_config"));
                }
                if (jsonObj.has("tmall_player_type")) {
                    mStorage.putInt("tmall_player_type", jsonObj.optInt("tmall_player_type"));
                }
                // Same for video_preload_params: the cache entry goes, but a pin made by
                // getVideoPreloadParams still decides what that getter returns.
                if (jsonObj.has("video_preload_params")) {
                    mStorage.putString("video_preload_params", jsonObj.optString("video_preload_params"));
                    mCachedSettings.remove("video_preload_params");
                }
                if (jsonObj.has("xiaodu_player_type")) {
                    mStorage.putInt("xiaodu_player_type", jsonObj.optInt("xiaodu_player_type"));
                }
                if (jsonObj.has("teen_profile_edit_guide_config")) {
                    mStorage.putString("teen_profile_edit_guide_config", jsonObj.optString("teen_profile_edit_guide_config"));
                    mCachedSettings.remove("teen_profile_edit_guide_config");
                }
                if (jsonObj.has("exo_player_force_use_cronet")) {
                    mStorage.putBoolean("exo_player_force_use_cronet", SettingsMigrationUtils.readJsonBoolean(jsonObj, "exo_player_force_use_cronet"));
                }
                if (jsonObj.has("emoji_cache_size")) {
                    mStorage.putInt("emoji_cache_size", jsonObj.optInt("emoji_cache_size"));
                }
                if (jsonObj.has("keep_codec_video_info_settings")) {
                    mStorage.putString("keep_codec_video_info_settings", jsonObj.optString("keep_codec_video_info_settings"));
                    mCachedSettings.remove("keep_codec_video_info_settings");
                }
                if (jsonObj.has("feed_cache_video_config")) {
                    mStorage.putString("feed_cache_video_config", jsonObj.optString("feed_cache_video_config"));
                    mCachedSettings.remove("feed_cache_video_config");
                }
                if (jsonObj.has("bit_rate_config")) {
                    mStorage.putString("bit_rate_config", jsonObj.optString("bit_rate_config"));
                    mCachedSettings.remove("bit_rate_config");
                }
                if (jsonObj.has("wide_video_resize_by_width")) {
                    mStorage.putBoolean("wide_video_resize_by_width", SettingsMigrationUtils.readJsonBoolean(jsonObj, "wide_video_resize_by_width"));
                }
                if (jsonObj.has("live_init_rules_config")) {
                    mStorage.putString("live_init_rules_config", jsonObj.optString("live_init_rules_config"));
                    mCachedSettings.remove("live_init_rules_config");
                }
                if (jsonObj.has("carplay_discovery_open")) {
                    mStorage.putBoolean("carplay_discovery_open", SettingsMigrationUtils.readJsonBoolean(jsonObj, "carplay_discovery_open"));
                }
                if (jsonObj.has("collect_open")) {
                    mStorage.putBoolean("collect_open", SettingsMigrationUtils.readJsonBoolean(jsonObj, "collect_open"));
                }
                if (jsonObj.has("video_screen_clean_strategy")) {
                    mStorage.putString("video_screen_clean_strategy", jsonObj.optString("video_screen_clean_strategy"));
                    mCachedSettings.remove("video_screen_clean_strategy");
                }
                if (jsonObj.has("main_thread_net_init")) {
                    mStorage.putBoolean("main_thread_net_init", SettingsMigrationUtils.readJsonBoolean(jsonObj, "main_thread_net_init"));
                }
                // landscape_mode is stored through optInt, so a value it cannot read becomes 0.
                // That 0 reaches getLandscapeModeStyle only if nothing is pinned yet, since a
                // stored key bypasses the default of 2.
                if (jsonObj.has("landscape_mode")) {
                    mStorage.putInt("landscape_mode", jsonObj.optInt("landscape_mode"));
                }
                if (jsonObj.has("enable_feed_surface_opt")) {
                    mStorage.putBoolean("enable_feed_surface_opt", SettingsMigrationUtils.readJsonBoolean(jsonObj, "enable_feed_surface_opt"));
                }
                if (jsonObj.has("force_fallback_mp4_player")) {
                    mStorage.putBoolean("force_fallback_mp4_player", SettingsMigrationUtils.readJsonBoolean(jsonObj, "force_fallback_mp4_player"));
                }
                if (jsonObj.has("carplay_support_live")) {
                    mStorage.putBoolean("carplay_support_live", SettingsMigrationUtils.readJsonBoolean(jsonObj, "carplay_support_live"));
                }
                if (jsonObj.has("theater_feed_tab")) {
                    mStorage.putString("theater_feed_tab", jsonObj.optString("theater_feed_tab"));
                    mCachedSettings.remove("theater_feed_tab");
                }
                if (jsonObj.has("voice_template")) {
                    mStorage.putString("voice_template", jsonObj.optString("voice_template"));
                    mCachedSettings.remove("voice_template");
                }
                if (jsonObj.has("fps_drop_frame_settings_config")) {
                    mStorage.putString("fps_drop_frame_settings_config", jsonObj.optString("fps_drop_frame_settings_config"));
                    mCachedSettings.remove("fps_drop_frame_settings_config");
                }
                if (jsonObj.has("legacy_theater_free_album_list")) {
                    mStorage.putString("legacy_theater_free_album_list", jsonObj.optString("legacy_theater_free_album_list"));
                    mCachedSettings.remove("legacy_theater_free_album_list");
                }
                if (jsonObj.has("native_mdl_protocol_config")) {
                    mStorage.putString("native_mdl_protocol_config", jsonObj.optString("native_mdl_protocol_config"));
                    mCachedSettings.remove("native_mdl_protocol_config");
                }
                if (jsonObj.has("enable_player_redirect_opt")) {
                    mStorage.putBoolean("enable_player_redirect_opt", SettingsMigrationUtils.readJsonBoolean(jsonObj, "enable_player_redirect_opt"));
                }
                if (jsonObj.has("xiaodu_one_key_login")) {
                    mStorage.putString("xiaodu_one_key_login", jsonObj.optString("xiaodu_one_key_login"));
                    mCachedSettings.remove("xiaodu_one_key_login");
                }
                if (jsonObj.has("iot_crash_performance")) {
                    mStorage.putString("iot_crash_performance", jsonObj.optString("iot_crash_performance"));
                    mCachedSettings.remove("iot_crash_performance");
                }
            }
            // apply commits the puts made above. The version is saved only after it, and it is the
            // payload's own version, not the VERSION constant.
            mStorage.apply();
            verStore.saveVersion("aweme_settings_4sdk"
                    + "_" + AwemeSettingsIncSDK.class.getName(), model.version);
        }

    }

    /**
     * Pinned object setting. It checks mStickySettings, then mCachedSettings, then decodes
     * video_preload_params from storage, and pins whatever non-null result comes out for the life
     * of this instance. Every fallback comes from VideoPreloadParamsProvider.getDefaultParams().
     */
    @Override
    public VideoPreloadParams getVideoPreloadParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140081);
        if (proxyResult.isSupported) {
            return (VideoPreloadParams) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("video_preload_params")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = video_preload_params time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        VideoPreloadParams result = null;
        // A pinned value short-circuits everything after it, including the cache lookup that
        // updateSettings clears.
        if (mStickySettings.containsKey("video_preload_params")) {
            result = (VideoPreloadParams) mStickySettings.get("video_preload_params");
            return result;
        }
        // Reached only until the first non-null answer has been pinned.
        if (mCachedSettings.containsKey("video_preload_params")) {
            result = (VideoPreloadParams) mCachedSettings.get("video_preload_params");
            // As elsewhere, null here can only come from a concurrent removal by updateSettings,
            // since the map refuses null values.
            if (result == null) {
                result = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null video_preload_params");
                }
            }
        } else {
            String json = null;
            if (mStorage != null && mStorage.contains("video_preload_params")) {
                json = mStorage.getString("video_preload_params");
                try {
                    result = GSON.fromJson(json, new TypeToken<VideoPreloadParams>() {
                    }.getType());
                } catch (Exception e) {
                    result = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                result = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
            }
            // The cache and the pin are filled separately. The cache holds only a successful
            // path's value, while the pin below also takes a default chosen after a race.
            if (result != null) {
                mCachedSettings.put("video_preload_params", result);
            } else {
                result = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = video_preload_params");
                }
            }
        }
        // Pins the result from any path, including a fallback taken after a parse failure, so a
        // default chosen once is kept for good even if storage is repaired later.
        if (result != null) {
            mStickySettings.put("video_preload_params", result);
        }
        return result;
    }

    /**
     * Returns the raw commercial_rifle_settings string exactly as updateSettings stored it through
     * optString, with no decoding or caching. When the key or storage is absent, returns an empty
     * string.
     */
    @Override
    public String getRifleSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140072);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("commercial_rifle_settings")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = commercial_rifle_settings time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        String result = "";
        if (mStorage != null && mStorage.contains("commercial_rifle_settings")) {
            result = mStorage.getString("commercial_rifle_settings");
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Same sticky-then-cached pipeline as getVideoPreloadParams, applied to dash_config. Each
     * fallback site calls DashConfigProvider.create() again and casts the result to DashConfig.
     */
    @Override
    public DashConfig getDashConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140099);
        if (proxyResult.isSupported) {
            return (DashConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("dash_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = dash_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        DashConfig result = null;
        if (mStickySettings.containsKey("dash_config")) {
            result = (DashConfig) mStickySettings.get("dash_config");
            return result;
        }
        // Only checked before the first pin; after that the sticky lookup above answers every
        // call.
        if (mCachedSettings.containsKey("dash_config")) {
            result = (DashConfig) mCachedSettings.get("dash_config");
            if (result == null) {
                result = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null dash_config");
                }
            }
        } else {
            String json = null;
            if (mStorage != null && mStorage.contains("dash_config")) {
                json = mStorage.getString("dash_config");
                try {
                    // Example: a stored empty JSON object decodes to a non-null DashConfig, which
                    // is cached and then pinned. Every later call returns that same instance.
                    result = GSON.fromJson(json, new TypeToken<DashConfig>() {
                    }.getType());
                } catch (Exception e) {
                    result = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                result = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
            }
            if (result != null) {
                mCachedSettings.put("dash_config", result);
            } else {
                result = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = dash_config");
                }
            }
        }
        if (result != null) {
            mStickySettings.put("dash_config", result);
        }
        return result;
    }

    /**
     * Sticky boolean for use_h265. With no stored key, the default comes from
     * FeatureCheck.isFeatureEnabled(), evaluated once and pinned, so a later change in that check
     * is not seen by this instance.
     */
    @Override
    public boolean useH265() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140055);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("use_h265")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = use_h265 time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        // The pin is checked before storage, so a use_h265 value written by updateSettings after
        // the first call does not reach callers of this instance.
        if (mStickySettings.containsKey("use_h265")) {
            result = (boolean) mStickySettings.get("use_h265");
            return result;
        }
        if (mStorage != null && mStorage.contains("use_h265")) {
            result = mStorage.getBoolean("use_h265");
        } else {
            result = SettingsFactory.forClass(FeatureCheck.class, mInstanceCreator).isFeatureEnabled();
        }
        mStickySettings.put("use_h265", result);
        return result;
    }

    /**
     * Unpinned int for multiple_click_time_interval with a literal default of 500. A payload value
     * that optInt could not read is stored as 0 and returned as 0.
     */
    @Override
    public int getMultipleClickTimeInterval() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140095);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("multiple_click_time_interval")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = multiple_click_time_interval time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("multiple_click_time_interval")) {
            result = mStorage.getInt("multiple_click_time_interval");
        } else {
            result = 500;
        }
        return result;
    }

    /**
     * Unpinned int for emoji_cache_size, returning 15 when the key is absent. Any stored int,
     * including zero or a negative number, is returned unchanged, with no range check here.
     */
    @Override
    public int getEmojiCacheSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140101);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("emoji_cache_size")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = emoji_cache_size time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("emoji_cache_size")) {
            result = mStorage.getInt("emoji_cache_size");
        } else {
            result = 15;
        }
        return result;
    }

    /**
     * Unpinned boolean for wide_video_resize_by_width. WideVideoResizeProvider.getDefault() runs
     * only when the key is missing, and it runs again on each such call.
     */
    @Override
    public boolean isWideVideoResizeByWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140077);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("wide_video_resize_by_width")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = wide_video_resize_by_width time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("wide_video_resize_by_width")) {
            result = mStorage.getBoolean("wide_video_resize_by_width");
        } else {
            result = SettingsFactory.forClass(WideVideoResizeProvider.class, mInstanceCreator).getDefault();
        }
        return result;
    }

    /**
     * Memoised but unpinned object for fps_drop_frame_settings_config; every fallback is
     * SettingsDefaultProvider.getDefaultConfig(). Because only mCachedSettings is used, a payload
     * that rewrites the key is picked up on the next call.
     */
    @Override
    public FpsDropFrameSettingConfig getFpsDropFrameSettingsConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140090);
        if (proxyResult.isSupported) {
            return (FpsDropFrameSettingConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("fps_drop_frame_settings_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = fps_drop_frame_settings_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        FpsDropFrameSettingConfig result = null;
        // A cache hit returns early and never checks storage, so storage edits made without
        // updateSettings are not seen while an entry exists.
        if (mCachedSettings.containsKey("fps_drop_frame_settings_config")) {
            result = (FpsDropFrameSettingConfig) mCachedSettings.get("fps_drop_frame_settings_config");
            if (result == null) {
                result = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null fps_drop_frame_settings_config");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("fps_drop_frame_settings_config")) {
            json = mStorage.getString("fps_drop_frame_settings_config");
            // A parse exception caches the default below, so the broken string is not decoded
            // again until the key is rewritten.
            try {
                result = GSON.fromJson(json, new TypeToken<FpsDropFrameSettingConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        }
        if (result != null) {
            mCachedSettings.put("fps_drop_frame_settings_config", result);
        } else {
            result = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = fps_drop_frame_settings_config");
            }
        }
        return result;
    }

    /**
     * Memoised object for bit_rate_config. Example: the first call decodes the stored string and
     * caches it. updateSettings then writes a new bit_rate_config and removes the entry. The next
     * call finds no entry, decodes the new string and caches the new object.
     */
    @Override
    public BitrateConfig getBitrateConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140093);
        if (proxyResult.isSupported) {
            return (BitrateConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("bit_rate_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = bit_rate_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        BitrateConfig result = null;
        if (mCachedSettings.containsKey("bit_rate_config")) {
            result = (BitrateConfig) mCachedSettings.get("bit_rate_config");
            if (result == null) {
                result = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null bit_rate_config");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("bit_rate_config")) {
            json = mStorage.getString("bit_rate_config");
            try {
                result = GSON.fromJson(json, new TypeToken<BitrateConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            // With nothing stored, the default is cached just like a decoded value, so
            // DefaultBitrateConfigProvider is consulted once until the key is invalidated.
            result = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
        }
        if (result != null) {
            mCachedSettings.put("bit_rate_config", result);
        } else {
            result = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = bit_rate_config");
            }
        }
        return result;
    }

    /**
     * Reads the key cold_boot_cache, whose name differs from the method's, and returns false when
     * absent. updateSettings writes the same key, and the value is read again on each call.
     */
    @Override
    public boolean isEvraVioCacheEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140058);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("cold_boot_cache")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = cold_boot_cache time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("cold_boot_cache")) {
            result = mStorage.getBoolean("cold_boot_cache");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the raw track_sdk_settings string uncached, or an empty string when absent. Any JSON
     * inside is left for the caller to decode.
     */
    @Override
    public String getTrackSDKSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140107);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("track_sdk_settings")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = track_sdk_settings time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        String result = "";
        if (mStorage != null && mStorage.contains("track_sdk_settings")) {
            result = mStorage.getString("track_sdk_settings");
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Unpinned boolean for collect_open with default true, so only an explicitly stored false
     * disables it.
     */
    @Override
    public boolean isCollectOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140082);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("collect_open")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = collect_open time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("collect_open")) {
            result = mStorage.getBoolean("collect_open");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reads carplay_discovery_open. The default is BooleanDefaultValue.create() cast to Boolean
     * and unboxed, rebuilt on each call that misses storage.
     */
    @Override
    public boolean isDiscoveryOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140061);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("carplay_discovery_open")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = carplay_discovery_open time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("carplay_discovery_open")) {
            result = mStorage.getBoolean("carplay_discovery_open");
        } else {
            result = (Boolean) SettingsFactory.forClass(BooleanDefaultValue.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Unpinned boolean for show_blur_cover. When the key is absent,
     * AnyFlagEnabledProvider.isAnyFlagEnabled() decides, and it is asked again on every such call.
     */
    @Override
    public boolean isShowBlurCover() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140062);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("show_blur_cover")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = show_blur_cover time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("show_blur_cover")) {
            result = mStorage.getBoolean("show_blur_cover");
        } else {
            result = SettingsFactory.forClass(AnyFlagEnabledProvider.class, mInstanceCreator).isAnyFlagEnabled();
        }
        return result;
    }

    /**
     * Unpinned int for jato_config. It returns 0 both when the key is absent and when 0 is stored,
     * so callers cannot tell those cases apart.
     */
    @Override
    public int getJatoConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140079);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("jato_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = jato_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("jato_config")) {
            result = mStorage.getInt("jato_config");
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Sticky list for discovery_tab_list. It is decoded as ArrayList<DiscoveryChannel> through a
     * TypeToken, so Gson builds DiscoveryChannel elements, then cached and pinned.
     * DefaultChannelProvider.getDefaultChannels() supplies every fallback.
     */
    @Override
    public ArrayList<DiscoveryChannel> getDiscoveryTabList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140065);
        if (proxyResult.isSupported) {
            return (ArrayList<DiscoveryChannel>) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("discovery_tab_list")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = discovery_tab_list time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList<DiscoveryChannel> result = null;
        if (mStickySettings.containsKey("discovery_tab_list")) {
            // The pinned list object itself is returned. Every caller shares it, and a change made
            // by one caller is seen by all later callers of this instance.
            result = (ArrayList<DiscoveryChannel>) mStickySettings.get("discovery_tab_list");
            return result;
        }
        if (mCachedSettings.containsKey("discovery_tab_list")) {
            result = (ArrayList<DiscoveryChannel>) mCachedSettings.get("discovery_tab_list");
            if (result == null) {
                result = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null discovery_tab_list");
                }
            }
        } else {
            String json = null;
            if (mStorage != null && mStorage.contains("discovery_tab_list")) {
                json = mStorage.getString("discovery_tab_list");
                try {
                    // Example: a stored array of two channel objects yields a two-element list. A
                    // stored JSON object makes Gson throw, and the default channels are cached and
                    // pinned instead.
                    result = GSON.fromJson(json, new TypeToken<ArrayList<DiscoveryChannel>>() {
                    }.getType());
                } catch (Exception e) {
                    result = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                result = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
            }
            if (result != null) {
                mCachedSettings.put("discovery_tab_list", result);
            } else {
                result = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = discovery_tab_list");
                }
            }
        }
        if (result != null) {
            mStickySettings.put("discovery_tab_list", result);
        }
        return result;
    }

    /**
     * Same pinned pipeline for discovery_feed_mode_tab_list, with
     * LimitedChannelProvider.getLimitedChannels() as the fallback. Its pin is independent of
     * getDiscoveryTabList's, so the two lists can reflect different payloads if they were first
     * read at different times.
     */
    @Override
    public ArrayList<DiscoveryChannel> getFeedModeDiscoveryTabList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140106);
        if (proxyResult.isSupported) {
            return (ArrayList<DiscoveryChannel>) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("discovery_feed_mode_tab_list")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = discovery_feed_mode_tab_list time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList<DiscoveryChannel> result = null;
        if (mStickySettings.containsKey("discovery_feed_mode_tab_list")) {
            result = (ArrayList<DiscoveryChannel>) mStickySettings.get("discovery_feed_mode_tab_list");
            return result;
        }
        if (mCachedSettings.containsKey("discovery_feed_mode_tab_list")) {
            result = (ArrayList<DiscoveryChannel>) mCachedSettings.get("discovery_feed_mode_tab_list");
            if (result == null) {
                result = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null discovery_feed_mode_tab_list");
                }
            }
        } else {
            String json = null;
            if (mStorage != null && mStorage.contains("discovery_feed_mode_tab_list")) {
                json = mStorage.getString("discovery_feed_mode_tab_list");
                try {
                    result = GSON.fromJson(json, new TypeToken<ArrayList<DiscoveryChannel>>() {
                    }.getType());
                } catch (Exception e) {
                    result = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                result = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
            }
            if (result != null) {
                mCachedSettings.put("discovery_feed_mode_tab_list", result);
            } else {
                result = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = discovery_feed_mode_tab_list");
                }
            }
        }
        // Only a non-null result is pinned; if every source returned null, the next call tries the
        // cache and storage again.
        if (result != null) {
            mStickySettings.put("discovery_feed_mode_tab_list", result);
        }
        return result;
    }

    /**
     * Unpinned int for tmall_player_type with default 1, unlike getXiaoduPlayerType, whose default
     * is 0.
     */
    @Override
    public int getTmallPlayerType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140064);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("tmall_player_type")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = tmall_player_type time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("tmall_player_type")) {
            result = mStorage.getInt("tmall_player_type");
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * Unpinned int for location_time_limit, returning 3000 when the key or storage is absent.
     */
    @Override
    public int getLocationTimeLimit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140103);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("location_time_limit")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = location_time_limit time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("location_time_limit")) {
            result = mStorage.getInt("location_time_limit");
        } else {
            result = 3000;
        }
        return result;
    }

    /**
     * Unpinned int for xiaodu_player_type with default 0, which matches what optInt stores for a
     * value it cannot read.
     */
    @Override
    public int getXiaoduPlayerType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140083);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("xiaodu_player_type")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = xiaodu_player_type time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
            result = mStorage.getInt("xiaodu_player_type");
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Unpinned boolean for need_pre_load with default true, so it reads true until a payload
     * stores false.
     */
    @Override
    public boolean getNeedPreLoad() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140092);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("need_pre_load")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = need_pre_load time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("need_pre_load")) {
            result = mStorage.getBoolean("need_pre_load");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Unpinned boolean for device_monitor with default true. Because it is read again each call, a
     * payload that stores false takes effect on the following call.
     */
    @Override
    public boolean isDeviceMonitor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140066);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("device_monitor")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = device_monitor time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("device_monitor")) {
            result = mStorage.getBoolean("device_monitor");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reads carplay_mix_open; the fallback is BooleanFallbackProvider.create() cast to Boolean and
     * unboxed.
     */
    @Override
    public boolean isMixOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140059);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("carplay_mix_open")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = carplay_mix_open time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("carplay_mix_open")) {
            result = mStorage.getBoolean("carplay_mix_open");
        } else {
            result = (Boolean) SettingsFactory.forClass(BooleanFallbackProvider.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Memoised, unpinned list of TemplateModel for voice_template, with
     * VoiceTemplateProvider.create() cast to the list type as the fallback. The cached list is
     * shared by all callers until updateSettings rewrites the key.
     */
    @Override
    public ArrayList<TemplateModel> getVoiceTemplate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140084);
        if (proxyResult.isSupported) {
            return (ArrayList<TemplateModel>) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("voice_template")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = voice_template time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList<TemplateModel> result = null;
        if (mCachedSettings.containsKey("voice_template")) {
            result = (ArrayList<TemplateModel>) mCachedSettings.get("voice_template");
            if (result == null) {
                result = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null voice_template");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("voice_template")) {
            json = mStorage.getString("voice_template");
            try {
                // The TypeToken keeps the element type, so the list holds TemplateModel objects
                // rather than untyped maps.
                result = GSON.fromJson(json, new TypeToken<ArrayList<TemplateModel>>() {
                }.getType());
            } catch (Exception e) {
                result = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("voice_template", result);
        } else {
            result = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = voice_template");
            }
        }
        return result;
    }

    /**
     * Memoised object for iot_crash_performance with CrashConfigProvider.getConfig() as the
     * fallback. After a parse failure, that default stays cached until a payload brings a new
     * string.
     */
    @Override
    public CrashPerformanceConfig getCrashPerformanceConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140091);
        if (proxyResult.isSupported) {
            return (CrashPerformanceConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("iot_crash_performance")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = iot_crash_performance time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        CrashPerformanceConfig result = null;
        if (mCachedSettings.containsKey("iot_crash_performance")) {
            result = (CrashPerformanceConfig) mCachedSettings.get("iot_crash_performance");
            if (result == null) {
                result = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null iot_crash_performance");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("iot_crash_performance")) {
            json = mStorage.getString("iot_crash_performance");
            try {
                result = GSON.fromJson(json, new TypeToken<CrashPerformanceConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
        }
        if (result != null) {
            mCachedSettings.put("iot_crash_performance", result);
        } else {
            result = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = iot_crash_performance");
            }
        }
        return result;
    }

    /**
     * Memoised ArrayList<String> for legacy_theater_free_album_list. A stored JSON array of
     * strings yields a list of the same length; a stored JSON object makes Gson throw, and the
     * DefaultIdListSetting default is cached instead.
     */
    @Override
    public ArrayList<String> getLegacyTheaterFreeAlbumList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140063);
        if (proxyResult.isSupported) {
            return (ArrayList<String>) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("legacy_theater_free_album_list")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = legacy_theater_free_album_list time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList<String> result = null;
        // The cached list is the same object every caller gets, so its contents belong to this
        // instance until the key is invalidated.
        if (mCachedSettings.containsKey("legacy_theater_free_album_list")) {
            result = (ArrayList<String>) mCachedSettings.get("legacy_theater_free_album_list");
            if (result == null) {
                result = (ArrayList<String>) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null legacy_theater_free_album_list");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("legacy_theater_free_album_list")) {
            json = mStorage.getString("legacy_theater_free_album_list");
            try {
                result = GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                result = (ArrayList<String>) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (ArrayList<String>) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("legacy_theater_free_album_list", result);
        } else {
            result = (ArrayList<String>) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = legacy_theater_free_album_list");
            }
        }
        return result;
    }

    /**
     * Memoised ArrayList<TheaterTab> under the key theater_feed_tab. Every fallback is
     * DefaultTheaterFeedTab.create(), cast to the list type.
     */
    @Override
    public ArrayList<TheaterTab> getTheaterFeedTabs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140073);
        if (proxyResult.isSupported) {
            return (ArrayList<TheaterTab>) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("theater_feed_tab")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = theater_feed_tab time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList<TheaterTab> result = null;
        if (mCachedSettings.containsKey("theater_feed_tab")) {
            result = (ArrayList<TheaterTab>) mCachedSettings.get("theater_feed_tab");
            if (result == null) {
                result = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null theater_feed_tab");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("theater_feed_tab")) {
            json = mStorage.getString("theater_feed_tab");
            try {
                result = GSON.fromJson(json, new TypeToken<ArrayList<TheaterTab>>() {
                }.getType());
            } catch (Exception e) {
                result = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("theater_feed_tab", result);
        } else {
            result = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = theater_feed_tab");
            }
        }
        return result;
    }

    /**
     * Memoised GlobalTips under global_tips. Unlike most object getters, it decodes with
     * GlobalTipsParser.parse instead of GSON and uses GlobalTipsProvider.getDefault() for every
     * fallback.
     */
    @Override
    public GlobalTips getGlobalTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140094);
        if (proxyResult.isSupported) {
            return (GlobalTips) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("global_tips")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = global_tips time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        GlobalTips result = null;
        if (mCachedSettings.containsKey("global_tips")) {
            result = (GlobalTips) mCachedSettings.get("global_tips");
            if (result == null) {
                result = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null global_tips");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("global_tips")) {
            json = mStorage.getString("global_tips");
            // The parser is obtained before the try block, so a failure while creating it is not
            // caught by the fallback handler below.
            GlobalTipsParser parser = SettingsFactory.forClass(GlobalTipsParser.class, mInstanceCreator);
            try {
                // Any exception from parse is handled like a Gson failure: the default is cached
                // and the raw text is reported.
                result = parser.parse(json);
            } catch (Exception e) {
                result = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
        }
        if (result != null) {
            mCachedSettings.put("global_tips", result);
        } else {
            result = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = global_tips");
            }
        }
        return result;
    }

    /**
     * Memoised OneKeyLoginAB for xiaodu_one_key_login, defaulting through
     * OneKeyLoginABProvider.create() cast to OneKeyLoginAB.
     */
    @Override
    public OneKeyLoginAB getXiaoduOneKeyLoginData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140105);
        if (proxyResult.isSupported) {
            return (OneKeyLoginAB) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("xiaodu_one_key_login")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = xiaodu_one_key_login time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        OneKeyLoginAB result = null;
        if (mCachedSettings.containsKey("xiaodu_one_key_login")) {
            result = (OneKeyLoginAB) mCachedSettings.get("xiaodu_one_key_login");
            if (result == null) {
                result = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null xiaodu_one_key_login");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("xiaodu_one_key_login")) {
            json = mStorage.getString("xiaodu_one_key_login");
            try {
                result = GSON.fromJson(json, new TypeToken<OneKeyLoginAB>() {
                }.getType());
            } catch (Exception e) {
                result = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("xiaodu_one_key_login", result);
        } else {
            result = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = xiaodu_one_key_login");
            }
        }
        return result;
    }

    /**
     * Unpinned int for ad_display_time with default 3. A payload value that optInt could not read
     * is stored as 0 and returned as 0.
     */
    @Override
    public int getAdDisplayTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140086);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("ad_display_time")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = ad_display_time time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int result = 0;
        if (mStorage != null && mStorage.contains("ad_display_time")) {
            result = mStorage.getInt("ad_display_time");
        } else {
            result = 3;
        }
        return result;
    }

    /**
     * Memoised AotCompileConfig for aot_compile_enable. Every fallback calls
     * HttpConfigProvider.getHttpConfig(), and that result is returned and cached as the
     * AotCompileConfig.
     */
    @Override
    public AotCompileConfig getAOTCompileConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140056);
        if (proxyResult.isSupported) {
            return (AotCompileConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("aot_compile_enable")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = aot_compile_enable time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        AotCompileConfig result = null;
        if (mCachedSettings.containsKey("aot_compile_enable")) {
            result = (AotCompileConfig) mCachedSettings.get("aot_compile_enable");
            if (result == null) {
                result = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null aot_compile_enable");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("aot_compile_enable")) {
            json = mStorage.getString("aot_compile_enable");
            try {
                result = GSON.fromJson(json, new TypeToken<AotCompileConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            // With nothing stored, this default is cached, so the provider is asked once until a
            // payload writes aot_compile_enable.
            result = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
        }
        if (result != null) {
            mCachedSettings.put("aot_compile_enable", result);
        } else {
            result = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = aot_compile_enable");
            }
        }
        return result;
    }

    /**
     * Memoised FeedCacheVideoConfig for feed_cache_video_config, with
     * FeedCacheVideoConfigProvider.getDefaultConfig() as the fallback at all four sites.
     */
    @Override
    public FeedCacheVideoConfig getFeedCacheVideoConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140078);
        if (proxyResult.isSupported) {
            return (FeedCacheVideoConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("feed_cache_video_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = feed_cache_video_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        FeedCacheVideoConfig result = null;
        if (mCachedSettings.containsKey("feed_cache_video_config")) {
            result = (FeedCacheVideoConfig) mCachedSettings.get("feed_cache_video_config");
            if (result == null) {
                result = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null feed_cache_video_config");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("feed_cache_video_config")) {
            json = mStorage.getString("feed_cache_video_config");
            try {
                result = GSON.fromJson(json, new TypeToken<FeedCacheVideoConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        }
        if (result != null) {
            mCachedSettings.put("feed_cache_video_config", result);
        } else {
            result = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = feed_cache_video_config");
            }
        }
        return result;
    }

    /**
     * Unpinned boolean for main_thread_net_init with default false, read again on every call.
     */
    @Override
    public boolean isMainThreadNetInit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140075);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("main_thread_net_init")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = main_thread_net_init time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("main_thread_net_init")) {
            result = mStorage.getBoolean("main_thread_net_init");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Memoised NetworkTimeout decoded from the JSON string under get_network_timeout.
     * NetworkTimeoutProvider.getNetworkTimeout() supplies the default for a missing, unparsable or
     * null value.
     */
    @Override
    public NetworkTimeout getNetworkTimeout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140096);
        if (proxyResult.isSupported) {
            return (NetworkTimeout) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("get_network_timeout")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = get_network_timeout time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        NetworkTimeout result = null;
        if (mCachedSettings.containsKey("get_network_timeout")) {
            result = (NetworkTimeout) mCachedSettings.get("get_network_timeout");
            if (result == null) {
                result = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null get_network_timeout");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("get_network_timeout")) {
            json = mStorage.getString("get_network_timeout");
            try {
                result = GSON.fromJson(json, new TypeToken<NetworkTimeout>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
        }
        if (result != null) {
            mCachedSettings.put("get_network_timeout", result);
        } else {
            result = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
            }
        }
        return result;
    }

    /**
     * Memoised ArrayList<CarplayTabInfo> under tab_data_list, backed by
     * DefaultCarplayTabInfo.create() cast to the list type.
     */
    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140060);
        if (proxyResult.isSupported) {
            return (ArrayList<CarplayTabInfo>) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("tab_data_list")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = tab_data_list time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList<CarplayTabInfo> result = null;
        if (mCachedSettings.containsKey("tab_data_list")) {
            result = (ArrayList<CarplayTabInfo>) mCachedSettings.get("tab_data_list");
            if (result == null) {
                result = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null tab_data_list");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("tab_data_list")) {
            json = mStorage.getString("tab_data_list");
            try {
                result = GSON.fromJson(json, new TypeToken<ArrayList<CarplayTabInfo>>() {
                }.getType());
            } catch (Exception e) {
                result = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("tab_data_list", result);
        } else {
            result = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = tab_data_list");
            }
        }
        return result;
    }

    /**
     * Memoised NativeMdlProtocolConfig for native_mdl_protocol_config, with
     * NativeMdlConfigFactory.createDefaultConfig() supplying every fallback.
     */
    @Override
    public NativeMdlProtocolConfig getNativeMDLConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140085);
        if (proxyResult.isSupported) {
            return (NativeMdlProtocolConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("native_mdl_protocol_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = native_mdl_protocol_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        NativeMdlProtocolConfig result = null;
        if (mCachedSettings.containsKey("native_mdl_protocol_config")) {
            result = (NativeMdlProtocolConfig) mCachedSettings.get("native_mdl_protocol_config");
            if (result == null) {
                result = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null native_mdl_protocol_config");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("native_mdl_protocol_config")) {
            json = mStorage.getString("native_mdl_protocol_config");
            try {
                result = GSON.fromJson(json, new TypeToken<NativeMdlProtocolConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
        }
        if (result != null) {
            mCachedSettings.put("native_mdl_protocol_config", result);
        } else {
            result = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = native_mdl_protocol_config");
            }
        }
        return result;
    }

    /**
     * Unpinned boolean for force_fallback_mp4_player with default true, so it stays on until a
     * payload stores false.
     */
    @Override
    public boolean forceFallbackMp4Player() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140087);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("force_fallback_mp4_player")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = force_fallback_mp4_player time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        boolean result = false;
        if (mStorage != null && mStorage.contains("force_fallback_mp4_player")) {
            result = mStorage.getBoolean("force_fallback_mp4_player");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Memoised ThanosAotConfig for thanos_aot_config. Each fallback casts
     * LiveStreamProvider.create() to ThanosAotConfig.
     */
    @Override
    public ThanosAotConfig getThanosAotConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140070);
        if (proxyResult.isSupported) {
            return (ThanosAotConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("thanos_aot_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = thanos_aot_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ThanosAotConfig result = null;
        if (mCachedSettings.containsKey("thanos_aot_config")) {
            result = (ThanosAotConfig) mCachedSettings.get("thanos_aot_config");
            if (result == null) {
                result = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null thanos_aot_config");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("thanos_aot_config")) {
            json = mStorage.getString("thanos_aot_config");
            try {
                result = GSON.fromJson(json, new TypeToken<ThanosAotConfig>() {
                }.getType());
            } catch (Exception e) {
                result = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("thanos_aot_config", result);
        } else {
            result = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = thanos_aot_config");
            }
        }
        return result;
    }

    /**
     * Pinned LiveInitRulesConfig. It looks in the sticky map, then the cache, then decodes the
     * stored live_init_rules_config JSON, with LiveInitRulesProvider.getLiveInitRules() as the
     * fallback. The first non-null answer stays for this instance.
     */
    @Override
    public LiveInitRulesConfig getLiveInitRulesConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140067);
        if (proxyResult.isSupported) {
            return (LiveInitRulesConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("live_init_rules_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = live_init_rules_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        LiveInitRulesConfig result = null;
        // Pinned before any cache check, so updateSettings removing live_init_rules_config from
        // the cache has no effect once this has answered.
        if (mStickySettings.containsKey("live_init_rules_config")) {
            result = (LiveInitRulesConfig) mStickySettings.get("live_init_rules_config");
            return result;
        }
        if (mCachedSettings.containsKey("live_init_rules_config")) {
            result = (LiveInitRulesConfig) mCachedSettings.get("live_init_rules_config");
            if (result == null) {
                result = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null live_init_rules_config");
                }
            }
        } else {
            String json = null;
            if (mStorage != null && mStorage.contains("live_init_rules_config")) {
                json = mStorage.getString("live_init_rules_config");
                try {
                    result = GSON.fromJson(json, new TypeToken<LiveInitRulesConfig>() {
                    }.getType());
                } catch (Exception e) {
                    result = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                result = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
            }
            if (result != null) {
                mCachedSettings.put("live_init_rules_config", result);
            } else {
                result = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = live_init_rules_config");
                }
            }
        }
        if (result != null) {
            mStickySettings.put("live_init_rules_config", result);
        }
        return result;
    }

    /**
     * Memoised TeenProfileEditGuideConfig for teen_profile_edit_guide_config, with
     * TeenProfileEditGuideProvider.getDefaultConfig() as the fallback.
     */
    @Override
    public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140074);
        if (proxyResult.isSupported) {
            return (TeenProfileEditGuideConfig) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("teen_profile_edit_guide_config")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = teen_profile_edit_guide_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        TeenProfileEditGuideConfig result = null;
        if (mCachedSettings.containsKey("teen_profile_edit_guide_config")) {
            result = (TeenProfileEditGuideConfig) mCachedSettings.get("teen_profile_edit_guide_config");
            if (result == null) {
                result = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null teen_profile_edit_guide_config");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("teen_profile_edit_guide_config")) {
            json = mStorage.getString("teen_profile_edit_guide_config");
            try {
                result = GSON.fromJson(json, new TypeToken<TeenProfileEditGuideConfig>() {
                }.getType());
            } catch (Exception e) {
                result = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
        }
        if (result != null) {
            mCachedSettings.put("teen_profile_edit_guide_config", result);
        } else {
            result = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = teen_profile_edit_guide_config");
            }
        }
        return result;
    }

    /**
     * Memoised VideoScreenCleanStrategy for video_screen_clean_strategy.
     * PlayerConfigProvider.create(), cast to the strategy type, supplies every fallback.
     */
    @Override
    public VideoScreenCleanStrategy getVideoScreenCleanStrategy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140069);
        if (proxyResult.isSupported) {
            return (VideoScreenCleanStrategy) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("video_screen_clean_strategy")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = video_screen_clean_strategy time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        VideoScreenCleanStrategy result = null;
        if (mCachedSettings.containsKey("video_screen_clean_strategy")) {
            result = (VideoScreenCleanStrategy) mCachedSettings.get("video_screen_clean_strategy");
            if (result == null) {
                result = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null video_screen_clean_strategy");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("video_screen_clean_strategy")) {
            json = mStorage.getString("video_screen_clean_strategy");
            try {
                result = GSON.fromJson(json, new TypeToken<VideoScreenCleanStrategy>() {
                }.getType());
            } catch (Exception e) {
                result = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
        }
        if (result != null) {
            mCachedSettings.put("video_screen_clean_strategy", result);
        } else {
            result = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = video_screen_clean_strategy");
            }
        }
        return result;
    }

    /**
     * Takes the storage that every getter reads and updateSettings writes. The exposed-settings
     * manager and IEnsure are each looked up once, here.
     */
    public AwemeSettingsIncSDK$$Impl(SettingsStorage storage) {
        // Not checked for null. A null storage makes every getter return its default and
        // updateSettings skip its writes, even after it loads a payload.
        mStorage = storage;
        mExposedManager = ExposedSettingsManager.getInstance(SettingsContextHolder.getContext());
        // ServiceManager may return null, and every iEnsure use in this class is guarded against
        // that.
        iEnsure = ServiceManager.getService(IEnsure.class);
    }
    /**
     * One Gson instance serves all getters on all threads; Gson keeps no per-call state, so
     * concurrent parses can share it.
     */
    public static final Gson GSON = new Gson();
    /**
     * Compared with the version recorded under this interface's key when updateSettings receives
     * null. A mismatch triggers a reload from SettingsSourceProvider and, as the branches there
     * allow, records this value.
     */
    public static final int VERSION = 1580296635;

    /**
     * Memoised ExpireInfo under app_exceed. The stored string is turned into an ExpireInfo by
     * ExpireInfoConverter.to rather than GSON, and DefaultExpireInfo.create() backs every
     * fallback.
     */
    @Override
    public ExpireInfo getExpireInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140109);
        if (proxyResult.isSupported) {
            return (ExpireInfo) proxyResult.result;
        }
        if (ExposedSettingsManager.isTracked("app_exceed")) {
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = app_exceed time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ExpireInfo result = null;
        if (mCachedSettings.containsKey("app_exceed")) {
            result = (ExpireInfo) mCachedSettings.get("app_exceed");
            if (result == null) {
                result = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null app_exceed");
                }
            }
            return result;
        }
        String json = null;
        if (mStorage != null && mStorage.contains("app_exceed")) {
            json = mStorage.getString("app_exceed");
            // The converter is obtained outside the try block, so only errors raised by the
            // conversion itself fall back to the default.
            ExpireInfoConverter converter = SettingsFactory.forClass(ExpireInfoConverter.class, mInstanceCreator);
            try {
                result = converter.to(json);
            } catch (Exception e) {
                result = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                }
                e.printStackTrace();
            }
        } else {
            result = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
        }
        // As in the other memoised getters, only a non-null result is cached. A null conversion
        // result is replaced by a fresh default, reported, and left uncached.
        if (result != null) {
            mCachedSettings.put("app_exceed", result);
        } else {
            result = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = app_exceed");
            }
        }
        return result;
    }
}
