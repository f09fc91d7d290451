/*
 * Serves host-level remote settings to the rest of the app and stores new payloads for them. Each
 * getter maps one storage key to a typed value, and updateSettings writes a payload into the
 * backing SettingsStorage. A getter tries, in order: a PatchProxy hook, the sticky map, the
 * parsed-object cache, the raw value in storage, and finally a default built by SettingsFactory
 * through mInstanceCreator. Primitive and plain-string keys are read from storage on every call,
 * while JSON-backed keys are parsed once and kept in mCachedSettings until updateSettings replaces
 * that key. Sticky keys are pinned in mStickySettings on first read and keep that value for the
 * life of the instance, even after later updates.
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
import settings.core.SettingsPayload;
import settings.core.SettingsStorage;
import settings.core.exposure.ExposedSettingsManager;
import settings.helper.InstanceCreator;
import settings.helper.SettingsContextHolder;
import settings.helper.SettingsFactory;
import settings.helper.SettingsMigrationUtils;
import settings.helper.SettingsSourceProvider;
import settings.helper.SettingsVersionStore;
import app.util.strings.StringHelper;
import app.carplay.cache.DefaultIdListSetting;
import discovery.channels.BooleanDefaultValue;
import discovery.channels.DefaultChannelProvider;
import discovery.channels.LimitedChannelProvider;
import app.feed.safetycheck.VideoCheckConfig;
import app.feed.safetycheck.VideoCheckConfigProvider;
import app.video.carplay.DefaultBooleanProvider;
import app.feed.lifecycle.BooleanConfigProvider;
import app.feed.lifecycle.VideoScreenCleanStrategy;
import app.feed.lifecycle.PlayerConfigProvider;
import carplay.autoplay.AutoPlayConfig;
import carplay.autoplay.AutoPlayConfigProvider;
import feed.homepage.backpress.HandleBackSettings;
import feed.homepage.backpress.HandleBackSettingsProvider;
import account.login.config.LoginConfig;
import account.login.config.LoginConfigDefault;
import app.login.onekey.ab.OneKeyLoginAB;
import app.login.onekey.ab.OneKeyLoginABProvider;
import app.mix.fallback.BooleanFallbackProvider;
import app.crash.handler.CrashConfigProvider;
import app.crash.handler.CrashPerformanceConfig;
import app.fps.drop.FpsDropFrameSettingConfig;
import app.player.DashConfig;
import app.player.DashConfigProvider;
import app.player.bitrate.config.BitrateConfig;
import app.player.bitrate.config.DefaultBitrateConfigProvider;
import app.player.model.FeatureCheck;
import app.player.codec.reuse.CodecReusePool;
import app.player.codec.reuse.KeepCodecVideoInfoConfig;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.VideoPreloadParams;
import app.preload.config.VideoPreloadParamsProvider;
import app.player.mdlconfig.NativeMdlConfigFactory;
import app.player.mdlconfig.NativeMdlProtocolConfig;
import app.player.flag.BooleanFlagDefaults;
import app.hotspot.model.HotSpotCountDefault;
import app.settings.provider.BooleanDefaultProvider;
import app.settings.model.AnyFlagEnabledProvider;
import app.settings.model.GlobalTips;
import app.settings.model.GlobalTipsParser;
import app.settings.model.GlobalTipsProvider;
import app.settings.model.HardwareDecodeProvider;
import app.settings.model.HttpConfigProvider;
import app.settings.model.LightModeSwitchProvider;
import app.settings.model.LiveInitRulesProvider;
import app.settings.model.LiveSkylightConfig;
import app.settings.model.LiveSkylightProvider;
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
import app.theater.tabs.DefaultTheaterFeedTab;
import app.theater.tabs.TheaterTab;
import app.voice.interact.intent.VoiceTemplateProvider;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HostSettings$$Impl implements HostSettings {
    /**
     * Holds the same number that updateSettings compares with the stored version and writes back.
     * updateSettings uses that number as a literal rather than through this field, so the two must
     * be changed together or the comparison stops matching what this field says.
     */
    public static final int VERSION = -951450639;
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the calling method returns the proxy's result at once and skips its own
     * exposure recording, caching and storage reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared Gson instance parses every JSON-backed key that has no dedicated converter. Each
     * parse builds an anonymous TypeToken so that generic element types such as
     * ArrayList<DiscoveryChannel> keep their element class at runtime.
     */
    public static final Gson GSON = new Gson();
    /**
     * First-read-wins values: a sticky getter stores what it resolved here and returns it on every
     * later call, and nothing in this class removes an entry. As a result, later updateSettings
     * calls do not change what a sticky getter returns until a new instance is built.
     * ConcurrentHashMap rejects null values, so the getters check for null before putting.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Holds parsed objects keyed by their storage key, including defaults used when storage lacks
     * the key or its JSON failed to parse. updateSettings removes an entry whenever it writes new
     * JSON for that key, so the next getter call re-reads and re-parses storage.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * Builds default providers and converters for SettingsFactory.forClass by comparing the
     * requested class with each known class by identity and calling its no-argument constructor.
     * Every default path in the getters hands this creator to SettingsFactory.
     */
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> T create(Class<T> cls) {
            // A patched implementation may take over instance creation entirely; its result is
            // returned without touching the chain below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 140112);
            if (result.isSupported) {
                return (T) result.result;
            }
            if (cls == BooleanDefaultProvider.class) {
                return (T) new BooleanDefaultProvider();
            }
            if (cls == BooleanDefaultProvider.class) {
                return (T) new BooleanDefaultProvider();
            }
            if (cls == LoginConfigDefault.class) {
                return (T) new LoginConfigDefault();
            }
            if (cls == HotSpotCountDefault.class) {
                return (T) new HotSpotCountDefault();
            }
            if (cls == AutoPlayConfigProvider.class) {
                return (T) new AutoPlayConfigProvider();
            }
            if (cls == VideoCheckConfigProvider.class) {
                return (T) new VideoCheckConfigProvider();
            }
            if (cls == HandleBackSettingsProvider.class) {
                return (T) new HandleBackSettingsProvider();
            }
            if (cls == DefaultBooleanProvider.class) {
                return (T) new DefaultBooleanProvider();
            }
            if (cls == LiveSkylightProvider.class) {
                return (T) new LiveSkylightProvider();
            }
            if (cls == BooleanFallbackProvider.class) {
                return (T) new BooleanFallbackProvider();
            }
            if (cls == GlobalTipsProvider.class) {
                return (T) new GlobalTipsProvider();
            }
            if (cls == GlobalTipsParser.class) {
                return (T) new GlobalTipsParser();
            }
            if (cls == DefaultExpireInfo.class) {
                return (T) new DefaultExpireInfo();
            }
            if (cls == ExpireInfoConverter.class) {
                return (T) new ExpireInfoConverter();
            }
            if (cls == TTPlayerConfig.class) {
                return (T) new TTPlayerConfig();
            }
            if (cls == HardwareDecodeProvider.class) {
                return (T) new HardwareDecodeProvider();
            }
            if (cls == DefaultCarplayTabInfo.class) {
                return (T) new DefaultCarplayTabInfo();
            }
            if (cls == DefaultChannelProvider.class) {
                return (T) new DefaultChannelProvider();
            }
            if (cls == LimitedChannelProvider.class) {
                return (T) new LimitedChannelProvider();
            }
            if (cls == AnyFlagEnabledProvider.class) {
                return (T) new AnyFlagEnabledProvider();
            }
            if (cls == NetworkTimeoutProvider.class) {
                return (T) new NetworkTimeoutProvider();
            }
            if (cls == FeatureCheck.class) {
                return (T) new FeatureCheck();
            }
            if (cls == DashConfigProvider.class) {
                return (T) new DashConfigProvider();
            }
            if (cls == HttpConfigProvider.class) {
                return (T) new HttpConfigProvider();
            }
            if (cls == LiveStreamProvider.class) {
                return (T) new LiveStreamProvider();
            }
            if (cls == LightModeSwitchProvider.class) {
                return (T) new LightModeSwitchProvider();
            }
            if (cls == VideoPreloadParamsProvider.class) {
                return (T) new VideoPreloadParamsProvider();
            }
            if (cls == TeenProfileEditGuideProvider.class) {
                return (T) new TeenProfileEditGuideProvider();
            }
            if (cls == CodecReusePool.class) {
                return (T) new CodecReusePool();
            }
            if (cls == FeedCacheVideoConfigProvider.class) {
                return (T) new FeedCacheVideoConfigProvider();
            }
            if (cls == DefaultBitrateConfigProvider.class) {
                return (T) new DefaultBitrateConfigProvider();
            }
            if (cls == WideVideoResizeProvider.class) {
                return (T) new WideVideoResizeProvider();
            }
            if (cls == LiveInitRulesProvider.class) {
                return (T) new LiveInitRulesProvider();
            }
            if (cls == BooleanDefaultValue.class) {
                return (T) new BooleanDefaultValue();
            }
            if (cls == PlayerConfigProvider.class) {
                return (T) new PlayerConfigProvider();
            }
            if (cls == BooleanConfigProvider.class) {
                return (T) new BooleanConfigProvider();
            }
            if (cls == DefaultTheaterFeedTab.class) {
                return (T) new DefaultTheaterFeedTab();
            }
            if (cls == VoiceTemplateProvider.class) {
                return (T) new VoiceTemplateProvider();
            }
            if (cls == SettingsDefaultProvider.class) {
                return (T) new SettingsDefaultProvider();
            }
            if (cls == DefaultIdListSetting.class) {
                return (T) new DefaultIdListSetting();
            }
            if (cls == NativeMdlConfigFactory.class) {
                return (T) new NativeMdlConfigFactory();
            }
            if (cls == BooleanFlagDefaults.class) {
                return (T) new BooleanFlagDefaults();
            }
            if (cls == OneKeyLoginABProvider.class) {
                return (T) new OneKeyLoginABProvider();
            }
            if (cls == CrashConfigProvider.class) {
                return (T) new CrashConfigProvider();
            }
            // Any class not matched above gets null here. A getter that starts using a new
            // provider class therefore also needs a matching branch in this chain.
            return null;
        }
    };
    /**
     * Backing key-value store; it may be null. Every getter checks it before reading and falls
     * back to its default, and updateSettings skips writing when it is null.
     */
    public SettingsStorage mStorage;
    /**
     * Records which keys were read and decides which keys get a stack report; getters call it
     * without a null check, so the constructor must have set it.
     */
    public ExposedSettingsManager mExposedManager;
    /**
     * Error and diagnostics sink looked up from ServiceManager; it may be null, and every report
     * in this class is guarded by a null check so a missing service only drops the report.
     */
    public IEnsure iEnsure;

    /**
     * The storage is kept as given. The exposure manager and the diagnostics service are looked up
     * once here and shared by all getters for the life of the instance.
     */
    public HostSettings$$Impl(SettingsStorage mStorage) {
        this.mStorage = mStorage;
        mExposedManager = ExposedSettingsManager.getInstance(SettingsContextHolder.getContext());
        iEnsure = ServiceManager.getService(IEnsure.class);
    }

    /**
     * Returns the object for comment_login_guide, with LoginConfigDefault as the fallback. The
     * lookup goes: cache, then storage JSON through Gson, then default. A successful parse or a
     * default is cached; a null result is not. Example: storage holds valid JSON, so the first
     * call parses it and caches the object, and later calls return that same object until
     * updateSettings writes this key again.
     */
    @Override
    public LoginConfig commentLoginGuide() {
        // A supported patch result short-circuits the whole method, so patched reads are neither
        // recorded as exposures nor cached.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140140);
        if (result.isSupported) {
            return (LoginConfig) result.result;
        }
        // The exposure is recorded before any cache lookup, so cached and sticky reads count as
        // exposures too.
        mExposedManager.recordExposure("comment_login_guide");
        // For tracked keys, a Throwable is created only to capture the caller's stack for the
        // report together with the thread name; nothing is thrown.
        if (ExposedSettingsManager.isTracked("comment_login_guide")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = comment_login_guide time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        LoginConfig value;
        // The cache is checked with containsKey and then get, two separate steps.
        if (mCachedSettings.containsKey("comment_login_guide")) {
            value = (LoginConfig) mCachedSettings.get("comment_login_guide");
            // A ConcurrentHashMap cannot hold null, so a null here means updateSettings on another
            // thread removed the entry between the two steps. The default is then returned for
            // this call only, and the event is reported.
            if (value == null) {
                value = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null comment_login_guide");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            // The storage is consulted only on a cache miss, and only when it exists and holds the
            // key.
            if (mStorage != null && mStorage.contains("comment_login_guide")) {
                String json = this.mStorage.getString("comment_login_guide");
                try {
                    // Gson builds a LoginConfig from the stored JSON text. For a literal null or
                    // empty text it yields null rather than throwing, which the null check below
                    // handles.
                    value = (LoginConfig) GSON.fromJson(json, new TypeToken<LoginConfig>() {}.getType());
                } catch (Exception error) {
                    // On malformed JSON the default replaces the value, and the raw JSON goes into
                    // the report. Because this default is then cached below, bad JSON keeps being
                    // answered by the default until updateSettings writes this key again.
                    value = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                // When storage is absent or lacks the key, the default is used and cached, so the
                // provider is not rebuilt on every call.
                value = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
            }
            // Only non-null values enter the cache. A null parse result falls back to the default
            // without caching, so each later call re-reads storage, parses again and reports again
            // until the stored JSON changes.
            if (value != null) {
                mCachedSettings.put("comment_login_guide", value);
            } else {
                value = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = comment_login_guide");
                }
            }
        }
        return value;
    }

    /**
     * Boolean flag enable_feed_surface_opt, read from storage on every call with no caching. When
     * storage is missing or lacks the key, the default comes from BooleanConfigProvider.create(),
     * cast to Boolean and unboxed; a null from that provider would throw NullPointerException at
     * the unboxing.
     */
    @Override
    public boolean enableFeedSurfaceOpt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140175);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("enable_feed_surface_opt");
        if (ExposedSettingsManager.isTracked("enable_feed_surface_opt")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = enable_feed_surface_opt time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        // Because there is no cache, a value written by updateSettings is visible on the very next
        // call.
        return mStorage != null && mStorage.contains("enable_feed_surface_opt")
                ? this.mStorage.getBoolean("enable_feed_surface_opt")
                : ((Boolean) SettingsFactory.forClass(BooleanConfigProvider.class, mInstanceCreator).create()).booleanValue();
    }

    /**
     * Sticky boolean read from the key live_enter_room_opt. Whatever the first call resolves is
     * pinned in mStickySettings and returned on every later call. Example: storage lacks the key
     * on first read, so false is pinned; a later updateSettings that stores true for
     * live_enter_room_opt changes nothing until a new instance is created.
     */
    @Override
    public boolean enableCalraVexRoomOpt() {
        // Starts as false and doubles as the default: it is left unchanged when storage is missing
        // or lacks the key.
        boolean value = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140137);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("live_enter_room_opt");
        if (ExposedSettingsManager.isTracked("live_enter_room_opt")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = live_enter_room_opt time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        // Sticky values are never removed, so once present this branch always wins and storage is
        // not read again.
        if (mStickySettings.containsKey("live_enter_room_opt")) {
            value = (Boolean) mStickySettings.get("live_enter_room_opt");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("live_enter_room_opt")) {
                value = this.mStorage.getBoolean("live_enter_room_opt");
            }
            // Puts even the false default, so a missing key is also pinned after the first read.
            mStickySettings.put("live_enter_room_opt", value);
        }
        return value;
    }

    /**
     * Sticky boolean for enable_player_redirect_opt. The default comes from
     * BooleanFlagDefaults.create(), cast to Boolean and unboxed into a primitive; a null from that
     * provider would throw before anything is pinned.
     */
    @Override
    public boolean enablePlayerRedirectOpt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140128);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("enable_player_redirect_opt");
        if (ExposedSettingsManager.isTracked("enable_player_redirect_opt")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = enable_player_redirect_opt time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        boolean booleanValue;
        if (mStickySettings.containsKey("enable_player_redirect_opt")) {
            booleanValue = (Boolean) mStickySettings.get("enable_player_redirect_opt");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("enable_player_redirect_opt")) {
                booleanValue = this.mStorage.getBoolean("enable_player_redirect_opt");
            } else {
                booleanValue = (Boolean) SettingsFactory.forClass(BooleanFlagDefaults.class, mInstanceCreator).create();
            }
            // After this put, every later call returns the same value for the life of the
            // instance, regardless of updateSettings.
            mStickySettings.put("enable_player_redirect_opt", booleanValue);
        }
        return booleanValue;
    }

    /**
     * Uncached boolean for refresh_recommend_after_login, re-read from storage on each call. The
     * default comes from DefaultBooleanProvider.create(), cast to Boolean and unboxed, so that
     * provider must return a non-null Boolean.
     */
    @Override
    public boolean enableRefreshRecommendAfterLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140167);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("refresh_recommend_after_login");
        if (ExposedSettingsManager.isTracked("refresh_recommend_after_login")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = refresh_recommend_after_login time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("refresh_recommend_after_login")
                ? this.mStorage.getBoolean("refresh_recommend_after_login")
                : ((Boolean) SettingsFactory.forClass(DefaultBooleanProvider.class, mInstanceCreator).create()).booleanValue();
    }

    /**
     * Uncached boolean for force_fallback_mp4_player that defaults to true when storage is missing
     * or lacks the key. A value written by updateSettings takes effect on the next call.
     */
    @Override
    public boolean forceFallbackMp4Player() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140154);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("force_fallback_mp4_player");
        if (ExposedSettingsManager.isTracked("force_fallback_mp4_player")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = force_fallback_mp4_player time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("force_fallback_mp4_player")
                ? this.mStorage.getBoolean("force_fallback_mp4_player") : true;
    }

    /**
     * Returns the parsed object for the key aot_compile_enable, using the same cache, storage,
     * default order as commentLoginGuide. Every fallback path here gets its default from
     * HttpConfigProvider.getHttpConfig(), so that provider alone decides what callers see whenever
     * this key is absent, unparsable or parses to null.
     */
    @Override
    public AotCompileConfig getAOTCompileConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140114);
        if (result.isSupported) {
            return (AotCompileConfig) result.result;
        }
        mExposedManager.recordExposure("aot_compile_enable");
        if (ExposedSettingsManager.isTracked("aot_compile_enable")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = aot_compile_enable time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        AotCompileConfig value;
        if (mCachedSettings.containsKey("aot_compile_enable")) {
            value = (AotCompileConfig) mCachedSettings.get("aot_compile_enable");
            // A null after containsKey comes from a concurrent removal by updateSettings; this
            // call then returns a fresh default without re-caching.
            if (value == null) {
                value = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null aot_compile_enable");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("aot_compile_enable")) {
                String json = this.mStorage.getString("aot_compile_enable");
                try {
                    // The stored string is expected to be JSON for an AotCompileConfig; parse
                    // failures land in the catch block below.
                    value = (AotCompileConfig) GSON.fromJson(json, new TypeToken<AotCompileConfig>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
            }
            // Parsed values and defaults both enter the cache here, so HttpConfigProvider is asked
            // only once per update of this key unless the parse yields null.
            if (value != null) {
                mCachedSettings.put("aot_compile_enable", value);
            } else {
                value = SettingsFactory.forClass(HttpConfigProvider.class, mInstanceCreator).getHttpConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = aot_compile_enable");
                }
            }
        }
        return value;
    }

    /**
     * Int for ad_display_time, read on every call and defaulting to 3. updateSettings stores this
     * key with optInt, so a JSON string such as "5" arrives as 5, and a value that cannot be read
     * as a number is stored as 0.
     */
    @Override
    public int getAdDisplayTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140153);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("ad_display_time");
        if (ExposedSettingsManager.isTracked("ad_display_time")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = ad_display_time time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("ad_display_time") ? this.mStorage.getInt("ad_display_time") : 3;
    }

    /**
     * Parsed BitrateConfig for bit_rate_config, cached after the first successful read. Each
     * fallback calls DefaultBitrateConfigProvider.getDefaultBitrateConfig(). updateSettings
     * removes the cache entry when it writes this key, so the next call parses the new JSON.
     */
    @Override
    public BitrateConfig getBitrateConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140162);
        if (result.isSupported) {
            return (BitrateConfig) result.result;
        }
        mExposedManager.recordExposure("bit_rate_config");
        if (ExposedSettingsManager.isTracked("bit_rate_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = bit_rate_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        BitrateConfig value;
        if (mCachedSettings.containsKey("bit_rate_config")) {
            value = (BitrateConfig) mCachedSettings.get("bit_rate_config");
            if (value == null) {
                value = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null bit_rate_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("bit_rate_config")) {
                String json = this.mStorage.getString("bit_rate_config");
                try {
                    value = (BitrateConfig) GSON.fromJson(json, new TypeToken<BitrateConfig>() {}.getType());
                } catch (Exception error) {
                    // The malformed JSON is reported and replaced by the default, and that default
                    // stays cached until this key is written again.
                    value = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator)
                            .getDefaultBitrateConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
            }
            // Caching happens only for non-null results; a stored literal null keeps triggering a
            // re-parse and a report on each call.
            if (value != null) {
                mCachedSettings.put("bit_rate_config", value);
            } else {
                value = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, mInstanceCreator).getDefaultBitrateConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = bit_rate_config");
                }
            }
        }
        return value;
    }

    /**
     * Parsed CrashPerformanceConfig for the key iot_crash_performance, cached like
     * commentLoginGuide. Each fallback uses CrashConfigProvider.getConfig(), and a new value
     * reaches callers only after updateSettings writes this key and drops the cached object.
     */
    @Override
    public CrashPerformanceConfig getCrashPerformanceConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140159);
        if (result.isSupported) {
            return (CrashPerformanceConfig) result.result;
        }
        mExposedManager.recordExposure("iot_crash_performance");
        if (ExposedSettingsManager.isTracked("iot_crash_performance")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = iot_crash_performance time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        CrashPerformanceConfig value;
        if (mCachedSettings.containsKey("iot_crash_performance")) {
            value = (CrashPerformanceConfig) mCachedSettings.get("iot_crash_performance");
            if (value == null) {
                value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null iot_crash_performance");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("iot_crash_performance")) {
                String json = this.mStorage.getString("iot_crash_performance");
                try {
                    // The Gson type token names CrashPerformanceConfig, so the stored JSON fields
                    // must match that class.
                    value = (CrashPerformanceConfig) GSON.fromJson(json,
                            new TypeToken<CrashPerformanceConfig>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
            }
            if (value != null) {
                mCachedSettings.put("iot_crash_performance", value);
            } else {
                value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = iot_crash_performance");
                }
            }
        }
        return value;
    }

    /**
     * Sticky JSON-backed setting for dash_config, with defaults from DashConfigProvider.create().
     * The sticky map is checked before the parse cache, so the first resolved object stays pinned.
     * Example: the first call parses storage, caches the object and pins it; a later update writes
     * new JSON and removes the cache entry, but this getter keeps returning the pinned object
     * because the sticky branch wins.
     */
    @Override
    public DashConfig getDashConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140170);
        if (result.isSupported) {
            return (DashConfig) result.result;
        }
        mExposedManager.recordExposure("dash_config");
        if (ExposedSettingsManager.isTracked("dash_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = dash_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        DashConfig value;
        // Once pinned, neither the cache nor storage is consulted again for this key.
        if (mStickySettings.containsKey("dash_config")) {
            value = (DashConfig) mStickySettings.get("dash_config");
        } else {
            // This cache lookup only runs until the first successful pin.
            if (mCachedSettings.containsKey("dash_config")) {
                value = (DashConfig) mCachedSettings.get("dash_config");
                if (value == null) {
                    value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null dash_config");
                    }
                }
            } else {
                SettingsStorage mStorage = this.mStorage;
                if (mStorage != null && mStorage.contains("dash_config")) {
                    String json = this.mStorage.getString("dash_config");
                    try {
                        value = (DashConfig) GSON.fromJson(json, new TypeToken<DashConfig>() {}.getType());
                    } catch (Exception error) {
                        value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                        }
                        error.printStackTrace();
                    }
                } else {
                    value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                }
                // A null parse result is not cached and falls back to a default, which is still
                // pinned below if it is non-null.
                if (value != null) {
                    mCachedSettings.put("dash_config", value);
                } else {
                    value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = dash_config");
                    }
                }
            }
            // The null check is needed because ConcurrentHashMap rejects null values. Two threads
            // that miss at the same moment may each resolve and put; the later put replaces the
            // earlier one.
            if (value != null) {
                mStickySettings.put("dash_config", value);
            }
        }
        return value;
    }

    /**
     * Sticky list for discovery_tab_list, parsed as ArrayList<DiscoveryChannel>. Defaults come
     * from DefaultChannelProvider.getDefaultChannels(). The returned list is the very object held
     * in both maps, so a caller that mutates it changes what every later caller receives.
     */
    @Override
    public ArrayList<DiscoveryChannel> getDiscoveryTabList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140125);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        mExposedManager.recordExposure("discovery_tab_list");
        if (ExposedSettingsManager.isTracked("discovery_tab_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = discovery_tab_list time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ArrayList list;
        if (mStickySettings.containsKey("discovery_tab_list")) {
            // The raw ArrayList cast is unchecked; element types rely on the TypeToken used when
            // the list was first parsed.
            list = (ArrayList) mStickySettings.get("discovery_tab_list");
        } else {
            if (mCachedSettings.containsKey("discovery_tab_list")) {
                list = (ArrayList) mCachedSettings.get("discovery_tab_list");
                if (list == null) {
                    list = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null discovery_tab_list");
                    }
                }
            } else {
                SettingsStorage mStorage = this.mStorage;
                if (mStorage != null && mStorage.contains("discovery_tab_list")) {
                    String json = this.mStorage.getString("discovery_tab_list");
                    try {
                        // The TypeToken carries the element type, so Gson builds DiscoveryChannel
                        // objects rather than generic maps.
                        list = (ArrayList) GSON.fromJson(json,
                                new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
                    } catch (Exception error) {
                        list = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                        }
                        error.printStackTrace();
                    }
                } else {
                    list = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                }
                if (list != null) {
                    mCachedSettings.put("discovery_tab_list", list);
                } else {
                    list = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = discovery_tab_list");
                    }
                }
            }
            // After this put the list is fixed for the instance, even though updateSettings later
            // removes the cached copy when it writes this key.
            if (list != null) {
                mStickySettings.put("discovery_tab_list", list);
            }
        }
        return list;
    }

    /**
     * Int for emoji_cache_size, read on every call and defaulting to 15. It is stored through
     * optInt, so a non-numeric remote value becomes 0 rather than keeping the default.
     */
    @Override
    public int getEmojiCacheSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140172);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("emoji_cache_size");
        if (ExposedSettingsManager.isTracked("emoji_cache_size")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = emoji_cache_size time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("emoji_cache_size") ? this.mStorage.getInt("emoji_cache_size") : 15;
    }

    /**
     * Returns ExpireInfo for the key app_exceed. Unlike most object keys, it is parsed by
     * ExpireInfoConverter.to rather than Gson; defaults come from DefaultExpireInfo.create().
     * Results are cached the same way as commentLoginGuide.
     */
    @Override
    public ExpireInfo getExpireInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140181);
        if (result.isSupported) {
            return (ExpireInfo) result.result;
        }
        mExposedManager.recordExposure("app_exceed");
        if (ExposedSettingsManager.isTracked("app_exceed")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = app_exceed time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ExpireInfo info;
        if (mCachedSettings.containsKey("app_exceed")) {
            info = (ExpireInfo) mCachedSettings.get("app_exceed");
            if (info == null) {
                info = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null app_exceed");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("app_exceed")) {
                String json = this.mStorage.getString("app_exceed");
                // The converter is built through the same creator, and only when storage actually
                // holds the key.
                ExpireInfoConverter converter = SettingsFactory.forClass(ExpireInfoConverter.class, mInstanceCreator);
                try {
                    info = converter.to(json);
                } catch (Exception error) {
                    info = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                info = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
            }
            // A null from the converter is treated like a null parse: default returned, not
            // cached, reported.
            if (info != null) {
                mCachedSettings.put("app_exceed", info);
            } else {
                info = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = app_exceed");
                }
            }
        }
        return info;
    }

    /**
     * Parsed FeedCacheVideoConfig for feed_cache_video_config with
     * FeedCacheVideoConfigProvider.getDefaultConfig() as the fallback. It is cached until
     * updateSettings writes the key again, so a new config reaches the next caller without a
     * restart.
     */
    @Override
    public FeedCacheVideoConfig getFeedCacheVideoConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140141);
        if (result.isSupported) {
            return (FeedCacheVideoConfig) result.result;
        }
        mExposedManager.recordExposure("feed_cache_video_config");
        if (ExposedSettingsManager.isTracked("feed_cache_video_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = feed_cache_video_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        FeedCacheVideoConfig config;
        if (mCachedSettings.containsKey("feed_cache_video_config")) {
            config = (FeedCacheVideoConfig) mCachedSettings.get("feed_cache_video_config");
            if (config == null) {
                config = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null feed_cache_video_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("feed_cache_video_config")) {
                String json = this.mStorage.getString("feed_cache_video_config");
                try {
                    config = (FeedCacheVideoConfig) GSON.fromJson(json,
                            new TypeToken<FeedCacheVideoConfig>() {}.getType());
                } catch (Exception error) {
                    // The default chosen after a parse failure is cached, so this error is
                    // reported once per update rather than on every call.
                    config = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                config = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
            }
            if (config != null) {
                mCachedSettings.put("feed_cache_video_config", config);
            } else {
                config = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = feed_cache_video_config");
                }
            }
        }
        return config;
    }

    /**
     * Sticky list for discovery_feed_mode_tab_list, parsed as ArrayList<DiscoveryChannel>, with
     * defaults from LimitedChannelProvider.getLimitedChannels(). The flow matches
     * getDiscoveryTabList, including returning the shared list instance and ignoring updates once
     * the list is pinned.
     */
    @Override
    public ArrayList<DiscoveryChannel> getFeedModeDiscoveryTabList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140178);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        mExposedManager.recordExposure("discovery_feed_mode_tab_list");
        if (ExposedSettingsManager.isTracked("discovery_feed_mode_tab_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = discovery_feed_mode_tab_list time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ArrayList list;
        if (mStickySettings.containsKey("discovery_feed_mode_tab_list")) {
            list = (ArrayList) mStickySettings.get("discovery_feed_mode_tab_list");
        } else {
            if (mCachedSettings.containsKey("discovery_feed_mode_tab_list")) {
                list = (ArrayList) mCachedSettings.get("discovery_feed_mode_tab_list");
                if (list == null) {
                    list = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null discovery_feed_mode_tab_list");
                    }
                }
            } else {
                SettingsStorage mStorage = this.mStorage;
                if (mStorage != null && mStorage.contains("discovery_feed_mode_tab_list")) {
                    String json = this.mStorage.getString("discovery_feed_mode_tab_list");
                    try {
                        // The element type is the same as in getDiscoveryTabList, so both keys
                        // accept the same JSON shape.
                        list = (ArrayList) GSON.fromJson(json,
                                new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
                    } catch (Exception error) {
                        list = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                        }
                        error.printStackTrace();
                    }
                } else {
                    list = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                }
                if (list != null) {
                    mCachedSettings.put("discovery_feed_mode_tab_list", list);
                } else {
                    list = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = discovery_feed_mode_tab_list");
                    }
                }
            }
            // Pinned only when non-null; a null default would leave the getter retrying on each
            // call.
            if (list != null) {
                mStickySettings.put("discovery_feed_mode_tab_list", list);
            }
        }
        return list;
    }

    /**
     * Parsed FpsDropFrameSettingConfig for fps_drop_frame_settings_config, with
     * SettingsDefaultProvider.getDefaultConfig() for every fallback. Caching and invalidation
     * follow commentLoginGuide.
     */
    @Override
    public FpsDropFrameSettingConfig getFpsDropFrameSettingsConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140158);
        if (result.isSupported) {
            return (FpsDropFrameSettingConfig) result.result;
        }
        mExposedManager.recordExposure("fps_drop_frame_settings_config");
        if (ExposedSettingsManager.isTracked("fps_drop_frame_settings_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = fps_drop_frame_settings_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        FpsDropFrameSettingConfig value;
        if (mCachedSettings.containsKey("fps_drop_frame_settings_config")) {
            value = (FpsDropFrameSettingConfig) mCachedSettings.get("fps_drop_frame_settings_config");
            if (value == null) {
                value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null fps_drop_frame_settings_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("fps_drop_frame_settings_config")) {
                String json = this.mStorage.getString("fps_drop_frame_settings_config");
                try {
                    // The stored string must be JSON matching FpsDropFrameSettingConfig; anything
                    // else falls to the default and is reported with its raw text.
                    value = (FpsDropFrameSettingConfig) GSON.fromJson(json,
                            new TypeToken<FpsDropFrameSettingConfig>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
            }
            if (value != null) {
                mCachedSettings.put("fps_drop_frame_settings_config", value);
            } else {
                value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = fps_drop_frame_settings_config");
                }
            }
        }
        return value;
    }

    /**
     * Returns GlobalTips for global_tips. The stored text goes through GlobalTipsParser.parse
     * instead of Gson, and defaults come from GlobalTipsProvider.getDefault(). The parsed object
     * is cached until updateSettings writes this key.
     */
    @Override
    public GlobalTips getGlobalTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140163);
        if (result.isSupported) {
            return (GlobalTips) result.result;
        }
        mExposedManager.recordExposure("global_tips");
        if (ExposedSettingsManager.isTracked("global_tips")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = global_tips time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        GlobalTips value;
        if (mCachedSettings.containsKey("global_tips")) {
            value = (GlobalTips) mCachedSettings.get("global_tips");
            if (value == null) {
                value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null global_tips");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("global_tips")) {
                String json = this.mStorage.getString("global_tips");
                // The parser is created through mInstanceCreator only on the storage path; cache
                // hits never build one.
                GlobalTipsParser parser = SettingsFactory.forClass(GlobalTipsParser.class, mInstanceCreator);
                try {
                    // Any exception from the parser is caught below and replaced by the cached
                    // default.
                    value = parser.parse(json);
                } catch (Exception error) {
                    value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
            }
            if (value != null) {
                mCachedSettings.put("global_tips", value);
            } else {
                value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = global_tips");
                }
            }
        }
        return value;
    }

    /**
     * Int for jato_config, read on every call; 0 is returned when storage is missing or lacks the
     * key. Because optInt also yields 0 for unreadable remote values, a stored 0 and an absent key
     * look the same to callers.
     */
    @Override
    public int getJatoConfig() {
        int defaultValue = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140144);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("jato_config");
        if (ExposedSettingsManager.isTracked("jato_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = jato_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("jato_config") ? this.mStorage.getInt("jato_config") : defaultValue;
    }

    /**
     * Parsed KeepCodecVideoInfoConfig for keep_codec_video_info_settings, with
     * CodecReusePool.getDefault() as every fallback. Cache handling matches commentLoginGuide, so
     * a fresh payload takes effect on the next call after updateSettings.
     */
    @Override
    public KeepCodecVideoInfoConfig getKeepCodecVideoInfoList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140168);
        if (result.isSupported) {
            return (KeepCodecVideoInfoConfig) result.result;
        }
        mExposedManager.recordExposure("keep_codec_video_info_settings");
        if (ExposedSettingsManager.isTracked("keep_codec_video_info_settings")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = keep_codec_video_info_settings time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        KeepCodecVideoInfoConfig value;
        if (mCachedSettings.containsKey("keep_codec_video_info_settings")) {
            value = (KeepCodecVideoInfoConfig) mCachedSettings.get("keep_codec_video_info_settings");
            if (value == null) {
                value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null keep_codec_video_info_settings");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("keep_codec_video_info_settings")) {
                String json = this.mStorage.getString("keep_codec_video_info_settings");
                try {
                    // Gson builds the config straight from the stored JSON text.
                    value = (KeepCodecVideoInfoConfig) GSON.fromJson(json,
                            new TypeToken<KeepCodecVideoInfoConfig>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
            }
            if (value != null) {
                mCachedSettings.put("keep_codec_video_info_settings", value);
            } else {
                value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = keep_codec_video_info_settings");
                }
            }
        }
        return value;
    }

    /**
     * Sticky int for landscape_mode with a default of 2. Example: on the first call storage holds
     * 1, so 1 is pinned; a later update that stores 3 is not seen until a new instance is created.
     * If storage lacks the key on first read, 2 is pinned the same way.
     */
    @Override
    public int getLandscapeModeStyle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140180);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("landscape_mode");
        if (ExposedSettingsManager.isTracked("landscape_mode")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = landscape_mode time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        int intValue;
        if (mStickySettings.containsKey("landscape_mode")) {
            // Unboxing is not at risk here, since only non-null Integers are ever put under this
            // key.
            intValue = (Integer) mStickySettings.get("landscape_mode");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("landscape_mode")) {
                intValue = this.mStorage.getInt("landscape_mode");
            } else {
                intValue = 2;
            }
            // Autoboxed and pinned even when the value is the default 2.
            mStickySettings.put("landscape_mode", intValue);
        }
        return intValue;
    }

    /**
     * Cached ArrayList<String> for legacy_theater_free_album_list, with defaults from
     * DefaultIdListSetting.create(). The same list object is returned to every caller until
     * updateSettings drops the cache entry.
     */
    @Override
    public ArrayList<String> getLegacyTheaterFreeAlbumList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140122);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        mExposedManager.recordExposure("legacy_theater_free_album_list");
        if (ExposedSettingsManager.isTracked("legacy_theater_free_album_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = legacy_theater_free_album_list time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ArrayList list;
        if (mCachedSettings.containsKey("legacy_theater_free_album_list")) {
            list = (ArrayList) mCachedSettings.get("legacy_theater_free_album_list");
            if (list == null) {
                list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null legacy_theater_free_album_list");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("legacy_theater_free_album_list")) {
                String json = this.mStorage.getString("legacy_theater_free_album_list");
                try {
                    // The TypeToken ensures the elements come back as strings even if the JSON
                    // holds numbers that Gson can render as text.
                    list = (ArrayList) GSON.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
                } catch (Exception error) {
                    list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
            }
            if (list != null) {
                mCachedSettings.put("legacy_theater_free_album_list", list);
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = legacy_theater_free_album_list");
                }
            }
        }
        return list;
    }

    /**
     * Sticky, cached LiveInitRulesConfig for live_init_rules_config, with
     * LiveInitRulesProvider.getLiveInitRules() for every fallback. The first resolved object is
     * pinned and outlives later updates, exactly as in getDashConfig.
     */
    @Override
    public LiveInitRulesConfig getLiveInitRulesConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140127);
        if (result.isSupported) {
            return (LiveInitRulesConfig) result.result;
        }
        mExposedManager.recordExposure("live_init_rules_config");
        if (ExposedSettingsManager.isTracked("live_init_rules_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = live_init_rules_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        LiveInitRulesConfig config;
        if (mStickySettings.containsKey("live_init_rules_config")) {
            config = (LiveInitRulesConfig) mStickySettings.get("live_init_rules_config");
        } else {
            if (mCachedSettings.containsKey("live_init_rules_config")) {
                config = (LiveInitRulesConfig) mCachedSettings.get("live_init_rules_config");
                if (config == null) {
                    config = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null live_init_rules_config");
                    }
                }
            } else {
                SettingsStorage mStorage = this.mStorage;
                if (mStorage != null && mStorage.contains("live_init_rules_config")) {
                    String json = this.mStorage.getString("live_init_rules_config");
                    try {
                        // The type is LiveInitRulesConfig; a shape mismatch throws and falls back
                        // to the default, which is then pinned.
                        config = (LiveInitRulesConfig) GSON.fromJson(json,
                                new TypeToken<LiveInitRulesConfig>() {}.getType());
                    } catch (Exception error) {
                        config = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                        }
                        error.printStackTrace();
                    }
                } else {
                    config = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                }
                if (config != null) {
                    mCachedSettings.put("live_init_rules_config", config);
                } else {
                    config = SettingsFactory.forClass(LiveInitRulesProvider.class, mInstanceCreator).getLiveInitRules();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = live_init_rules_config");
                    }
                }
            }
            // Pinning a fallback default means a later good payload is ignored until a new
            // instance exists.
            if (config != null) {
                mStickySettings.put("live_init_rules_config", config);
            }
        }
        return config;
    }

    /**
     * Sticky, cached LiveSkylightConfig for live_skylight_config with defaults from
     * LiveSkylightProvider.getLiveSkylightConfig(). Once pinned, the value stays fixed for the
     * instance, because updateSettings only clears the parse cache.
     */
    @Override
    public LiveSkylightConfig getLiveSkylightConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140115);
        if (result.isSupported) {
            return (LiveSkylightConfig) result.result;
        }
        mExposedManager.recordExposure("live_skylight_config");
        if (ExposedSettingsManager.isTracked("live_skylight_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = live_skylight_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        LiveSkylightConfig value;
        if (mStickySettings.containsKey("live_skylight_config")) {
            value = (LiveSkylightConfig) mStickySettings.get("live_skylight_config");
        } else {
            if (mCachedSettings.containsKey("live_skylight_config")) {
                value = (LiveSkylightConfig) mCachedSettings.get("live_skylight_config");
                if (value == null) {
                    value = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null live_skylight_config");
                    }
                }
            } else {
                SettingsStorage mStorage = this.mStorage;
                if (mStorage != null && mStorage.contains("live_skylight_config")) {
                    String json = this.mStorage.getString("live_skylight_config");
                    try {
                        // Gson parses straight into LiveSkylightConfig; failures are reported with
                        // the raw JSON.
                        value = (LiveSkylightConfig) GSON.fromJson(json, new TypeToken<LiveSkylightConfig>() {}.getType());
                    } catch (Exception error) {
                        value = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                        }
                        error.printStackTrace();
                    }
                } else {
                    value = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                }
                if (value != null) {
                    mCachedSettings.put("live_skylight_config", value);
                } else {
                    value = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = live_skylight_config");
                    }
                }
            }
            if (value != null) {
                mStickySettings.put("live_skylight_config", value);
            }
        }
        return value;
    }

    /**
     * Int for location_time_limit, read per call and defaulting to 3000 when storage is missing or
     * lacks the key. The unit is not shown here; callers decide how to interpret it.
     */
    @Override
    public int getLocationTimeLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140174);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("location_time_limit");
        if (ExposedSettingsManager.isTracked("location_time_limit")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = location_time_limit time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("location_time_limit")
                ? this.mStorage.getInt("location_time_limit") : 3000;
    }

    /**
     * Parsed HandleBackSettings for main_back_config, with HandleBackSettingsProvider.create() as
     * the fallback, cast to HandleBackSettings. The cast would throw ClassCastException if that
     * provider returned another type. Caching follows commentLoginGuide.
     */
    @Override
    public HandleBackSettings getMainBackConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140149);
        if (result.isSupported) {
            return (HandleBackSettings) result.result;
        }
        mExposedManager.recordExposure("main_back_config");
        if (ExposedSettingsManager.isTracked("main_back_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = main_back_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        HandleBackSettings value;
        if (mCachedSettings.containsKey("main_back_config")) {
            value = (HandleBackSettings) mCachedSettings.get("main_back_config");
            if (value == null) {
                value = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null main_back_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("main_back_config")) {
                String json = this.mStorage.getString("main_back_config");
                try {
                    // Gson maps the stored JSON into HandleBackSettings; the result is cached
                    // below when non-null.
                    value = (HandleBackSettings) GSON.fromJson(json, new TypeToken<HandleBackSettings>() {}.getType());
                } catch (Exception error) {
                    value = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator)
                            .create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
            }
            if (value != null) {
                mCachedSettings.put("main_back_config", value);
            } else {
                value = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = main_back_config");
                }
            }
        }
        return value;
    }

    /**
     * Int for multiple_click_time_interval, read per call and defaulting to 500. It is written via
     * optInt, so a non-numeric remote value is stored as 0 rather than left at 500.
     */
    @Override
    public int getMultipleClickTimeInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140164);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("multiple_click_time_interval");
        if (ExposedSettingsManager.isTracked("multiple_click_time_interval")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = multiple_click_time_interval time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("multiple_click_time_interval")
                ? this.mStorage.getInt("multiple_click_time_interval") : 500;
    }

    /**
     * Parsed NativeMdlProtocolConfig for native_mdl_protocol_config, built by
     * NativeMdlConfigFactory.createDefaultConfig() on every fallback. It is cached until
     * updateSettings rewrites the key.
     */
    @Override
    public NativeMdlProtocolConfig getNativeMDLConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140151);
        if (result.isSupported) {
            return (NativeMdlProtocolConfig) result.result;
        }
        mExposedManager.recordExposure("native_mdl_protocol_config");
        if (ExposedSettingsManager.isTracked("native_mdl_protocol_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = native_mdl_protocol_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        NativeMdlProtocolConfig value;
        if (mCachedSettings.containsKey("native_mdl_protocol_config")) {
            value = (NativeMdlProtocolConfig) mCachedSettings.get("native_mdl_protocol_config");
            if (value == null) {
                value = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null native_mdl_protocol_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("native_mdl_protocol_config")) {
                String json = this.mStorage.getString("native_mdl_protocol_config");
                try {
                    // A failure here leaves the factory default cached until the next write of
                    // this key.
                    value = (NativeMdlProtocolConfig) GSON.fromJson(json,
                            new TypeToken<NativeMdlProtocolConfig>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
            }
            if (value != null) {
                mCachedSettings.put("native_mdl_protocol_config", value);
            } else {
                value = SettingsFactory.forClass(NativeMdlConfigFactory.class, mInstanceCreator).createDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = native_mdl_protocol_config");
                }
            }
        }
        return value;
    }

    /**
     * Uncached boolean for need_pre_load that defaults to true. A stored false takes effect on the
     * next call after updateSettings applies it.
     */
    @Override
    public boolean getNeedPreLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140160);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("need_pre_load");
        if (ExposedSettingsManager.isTracked("need_pre_load")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = need_pre_load time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("need_pre_load") ? this.mStorage.getBoolean("need_pre_load") : true;
    }

    /**
     * Parsed NetworkTimeout for get_network_timeout, with
     * NetworkTimeoutProvider.getNetworkTimeout() for every fallback. It is cached like
     * commentLoginGuide, so the parse cost is paid once per update.
     */
    @Override
    public NetworkTimeout getNetworkTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140166);
        if (result.isSupported) {
            return (NetworkTimeout) result.result;
        }
        mExposedManager.recordExposure("get_network_timeout");
        if (ExposedSettingsManager.isTracked("get_network_timeout")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = get_network_timeout time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        NetworkTimeout value;
        if (mCachedSettings.containsKey("get_network_timeout")) {
            value = (NetworkTimeout) mCachedSettings.get("get_network_timeout");
            if (value == null) {
                value = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null get_network_timeout");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("get_network_timeout")) {
                String json = this.mStorage.getString("get_network_timeout");
                try {
                    // The stored value must be JSON for NetworkTimeout; updateSettings stores it
                    // via optString, so a JSON object in the payload arrives here as its JSON
                    // text.
                    value = (NetworkTimeout) GSON.fromJson(json, new TypeToken<NetworkTimeout>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
            }
            if (value != null) {
                mCachedSettings.put("get_network_timeout", value);
            } else {
                value = SettingsFactory.forClass(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
                }
            }
        }
        return value;
    }

    /**
     * Raw string for commercial_rifle_settings, returned as stored with "" as the default. It is
     * neither parsed nor cached here, so callers receive the text exactly as updateSettings stored
     * it with optString.
     */
    @Override
    public String getRifleSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140133);
        if (result.isSupported) {
            return (String) result.result;
        }
        mExposedManager.recordExposure("commercial_rifle_settings");
        if (ExposedSettingsManager.isTracked("commercial_rifle_settings")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = commercial_rifle_settings time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("commercial_rifle_settings")
                ? this.mStorage.getString("commercial_rifle_settings") : "";
    }

    /**
     * Int read from the key show_hot_spot, with the default from HotSpotCountDefault.create() cast
     * to Integer and unboxed. A null from that provider would throw NullPointerException. Storage
     * is read on every call.
     */
    @Override
    public int getSearchIntermediateType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140152);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("show_hot_spot");
        if (ExposedSettingsManager.isTracked("show_hot_spot")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = show_hot_spot time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("show_hot_spot") ? this.mStorage.getInt("show_hot_spot")
                : ((Integer) SettingsFactory.forClass(HotSpotCountDefault.class, mInstanceCreator).create()).intValue();
    }

    /**
     * Cached ArrayList<CarplayTabInfo> for tab_data_list, with defaults from
     * DefaultCarplayTabInfo.create(). Callers share the cached list instance until updateSettings
     * removes it.
     */
    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140119);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        mExposedManager.recordExposure("tab_data_list");
        if (ExposedSettingsManager.isTracked("tab_data_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = tab_data_list time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ArrayList list;
        if (mCachedSettings.containsKey("tab_data_list")) {
            list = (ArrayList) mCachedSettings.get("tab_data_list");
            if (list == null) {
                list = (ArrayList) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null tab_data_list");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("tab_data_list")) {
                String json = this.mStorage.getString("tab_data_list");
                try {
                    // The TypeToken keeps CarplayTabInfo as the element type for Gson.
                    list = (ArrayList) GSON.fromJson(json, new TypeToken<ArrayList<CarplayTabInfo>>() {}.getType());
                } catch (Exception error) {
                    list = (ArrayList) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
            }
            if (list != null) {
                mCachedSettings.put("tab_data_list", list);
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = tab_data_list");
                }
            }
        }
        return list;
    }

    /**
     * Parsed TeenProfileEditGuideConfig for teen_profile_edit_guide_config, with
     * TeenProfileEditGuideProvider.getDefaultConfig() for every fallback. Cache behavior is the
     * same as commentLoginGuide.
     */
    @Override
    public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140135);
        if (result.isSupported) {
            return (TeenProfileEditGuideConfig) result.result;
        }
        mExposedManager.recordExposure("teen_profile_edit_guide_config");
        if (ExposedSettingsManager.isTracked("teen_profile_edit_guide_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = teen_profile_edit_guide_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        TeenProfileEditGuideConfig value;
        if (mCachedSettings.containsKey("teen_profile_edit_guide_config")) {
            value = (TeenProfileEditGuideConfig) mCachedSettings.get("teen_profile_edit_guide_config");
            if (value == null) {
                value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null teen_profile_edit_guide_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("teen_profile_edit_guide_config")) {
                String json = this.mStorage.getString("teen_profile_edit_guide_config");
                try {
                    // The error path below caches the default, so a malformed payload is reported
                    // once per write of this key.
                    value = (TeenProfileEditGuideConfig) GSON.fromJson(json,
                            new TypeToken<TeenProfileEditGuideConfig>() {}.getType());
                } catch (Exception error) {
                    value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
            }
            if (value != null) {
                mCachedSettings.put("teen_profile_edit_guide_config", value);
            } else {
                value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = teen_profile_edit_guide_config");
                }
            }
        }
        return value;
    }

    /**
     * Parsed ThanosAotConfig for thanos_aot_config. Every fallback takes
     * LiveStreamProvider.create() and casts it to ThanosAotConfig, so that provider's result type
     * must match or the cast throws. Caching follows commentLoginGuide.
     */
    @Override
    public ThanosAotConfig getThanosAotConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140131);
        if (result.isSupported) {
            return (ThanosAotConfig) result.result;
        }
        mExposedManager.recordExposure("thanos_aot_config");
        if (ExposedSettingsManager.isTracked("thanos_aot_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = thanos_aot_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ThanosAotConfig value;
        if (mCachedSettings.containsKey("thanos_aot_config")) {
            value = (ThanosAotConfig) mCachedSettings.get("thanos_aot_config");
            if (value == null) {
                value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null thanos_aot_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("thanos_aot_config")) {
                String json = this.mStorage.getString("thanos_aot_config");
                try {
                    // The stored JSON must match ThanosAotConfig; other content is reported and
                    // replaced by the cached default.
                    value = (ThanosAotConfig) GSON.fromJson(json, new TypeToken<ThanosAotConfig>() {}.getType());
                } catch (Exception error) {
                    value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
            }
            if (value != null) {
                mCachedSettings.put("thanos_aot_config", value);
            } else {
                value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = thanos_aot_config");
                }
            }
        }
        return value;
    }

    /**
     * Cached ArrayList<TheaterTab> for theater_feed_tab, with defaults from
     * DefaultTheaterFeedTab.create(). The same list instance is handed to every caller until
     * updateSettings clears it.
     */
    @Override
    public ArrayList<TheaterTab> getTheaterFeedTabs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140134);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        mExposedManager.recordExposure("theater_feed_tab");
        if (ExposedSettingsManager.isTracked("theater_feed_tab")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = theater_feed_tab time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ArrayList list;
        if (mCachedSettings.containsKey("theater_feed_tab")) {
            list = (ArrayList) mCachedSettings.get("theater_feed_tab");
            if (list == null) {
                list = (ArrayList) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null theater_feed_tab");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("theater_feed_tab")) {
                String json = this.mStorage.getString("theater_feed_tab");
                try {
                    // Gson builds TheaterTab elements because of the TypeToken.
                    list = (ArrayList) GSON.fromJson(json, new TypeToken<ArrayList<TheaterTab>>() {}.getType());
                } catch (Exception error) {
                    list = (ArrayList) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
            }
            if (list != null) {
                mCachedSettings.put("theater_feed_tab", list);
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = theater_feed_tab");
                }
            }
        }
        return list;
    }

    /**
     * Int for the key tmall_player_type, read per call and defaulting to 1 when storage is missing
     * or lacks the key.
     */
    @Override
    public int getTmallPlayerType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140123);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("tmall_player_type");
        if (ExposedSettingsManager.isTracked("tmall_player_type")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = tmall_player_type time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("tmall_player_type") ? this.mStorage.getInt("tmall_player_type")
                : 1;
    }

    /**
     * Raw string for track_sdk_settings with "" as the default. Like getRifleSettings, it is not
     * parsed or cached here.
     */
    @Override
    public String getTrackSDKSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140179);
        if (result.isSupported) {
            return (String) result.result;
        }
        mExposedManager.recordExposure("track_sdk_settings");
        if (ExposedSettingsManager.isTracked("track_sdk_settings")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = track_sdk_settings time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("track_sdk_settings")
                ? this.mStorage.getString("track_sdk_settings") : "";
    }

    /**
     * Parsed VideoCheckConfig for video_safety_check_config, with
     * VideoCheckConfigProvider.create() as the fallback, cast to VideoCheckConfig. It is cached
     * until updateSettings writes this key.
     */
    @Override
    public VideoCheckConfig getVideoCheckConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140176);
        if (result.isSupported) {
            return (VideoCheckConfig) result.result;
        }
        mExposedManager.recordExposure("video_safety_check_config");
        if (ExposedSettingsManager.isTracked("video_safety_check_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = video_safety_check_config time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        VideoCheckConfig value;
        if (mCachedSettings.containsKey("video_safety_check_config")) {
            value = (VideoCheckConfig) mCachedSettings.get("video_safety_check_config");
            if (value == null) {
                value = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null video_safety_check_config");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("video_safety_check_config")) {
                String json = this.mStorage.getString("video_safety_check_config");
                try {
                    // Gson parses straight into VideoCheckConfig; exceptions fall to the cached
                    // default.
                    value = (VideoCheckConfig) GSON.fromJson(json, new TypeToken<VideoCheckConfig>() {}.getType());
                } catch (Exception error) {
                    value = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
            }
            if (value != null) {
                mCachedSettings.put("video_safety_check_config", value);
            } else {
                value = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = video_safety_check_config");
                }
            }
        }
        return value;
    }

    /**
     * Sticky, cached VideoPreloadParams for video_preload_params, with defaults from
     * VideoPreloadParamsProvider.getDefaultParams(). Once pinned, later updates to this key are
     * ignored for the instance, as in getDashConfig.
     */
    @Override
    public VideoPreloadParams getVideoPreloadParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140146);
        if (result.isSupported) {
            return (VideoPreloadParams) result.result;
        }
        mExposedManager.recordExposure("video_preload_params");
        if (ExposedSettingsManager.isTracked("video_preload_params")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = video_preload_params time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        VideoPreloadParams value;
        if (mStickySettings.containsKey("video_preload_params")) {
            value = (VideoPreloadParams) mStickySettings.get("video_preload_params");
        } else {
            if (mCachedSettings.containsKey("video_preload_params")) {
                value = (VideoPreloadParams) mCachedSettings.get("video_preload_params");
                if (value == null) {
                    value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null video_preload_params");
                    }
                }
            } else {
                SettingsStorage mStorage = this.mStorage;
                if (mStorage != null && mStorage.contains("video_preload_params")) {
                    String json = this.mStorage.getString("video_preload_params");
                    try {
                        // Parsing only happens before the first pin; after that the sticky branch
                        // returns without touching storage.
                        value = (VideoPreloadParams) GSON.fromJson(json,
                                new TypeToken<VideoPreloadParams>() {}.getType());
                    } catch (Exception error) {
                        value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                        }
                        error.printStackTrace();
                    }
                } else {
                    value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                }
                if (value != null) {
                    mCachedSettings.put("video_preload_params", value);
                } else {
                    value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = video_preload_params");
                    }
                }
            }
            // The null guard keeps ConcurrentHashMap from throwing on a null default.
            if (value != null) {
                mStickySettings.put("video_preload_params", value);
            }
        }
        return value;
    }

    /**
     * Parsed VideoScreenCleanStrategy for video_screen_clean_strategy, with
     * PlayerConfigProvider.create() cast to VideoScreenCleanStrategy for every fallback. Caching
     * follows commentLoginGuide.
     */
    @Override
    public VideoScreenCleanStrategy getVideoScreenCleanStrategy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140130);
        if (result.isSupported) {
            return (VideoScreenCleanStrategy) result.result;
        }
        mExposedManager.recordExposure("video_screen_clean_strategy");
        if (ExposedSettingsManager.isTracked("video_screen_clean_strategy")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = video_screen_clean_strategy time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        VideoScreenCleanStrategy value;
        if (mCachedSettings.containsKey("video_screen_clean_strategy")) {
            value = (VideoScreenCleanStrategy) mCachedSettings.get("video_screen_clean_strategy");
            if (value == null) {
                value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class,
                        mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null video_screen_clean_strategy");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("video_screen_clean_strategy")) {
                String json = this.mStorage.getString("video_screen_clean_strategy");
                try {
                    // The stored JSON must match VideoScreenCleanStrategy; a mismatch leaves the
                    // provider default cached.
                    value = (VideoScreenCleanStrategy) GSON.fromJson(json,
                            new TypeToken<VideoScreenCleanStrategy>() {}.getType());
                } catch (Exception error) {
                    value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class,
                            mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class,
                        mInstanceCreator).create();
            }
            if (value != null) {
                mCachedSettings.put("video_screen_clean_strategy", value);
            } else {
                value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class,
                        mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = video_screen_clean_strategy");
                }
            }
        }
        return value;
    }

    /**
     * Cached ArrayList<TemplateModel> for voice_template, with defaults from
     * VoiceTemplateProvider.create(). The list is shared by all callers until invalidated by
     * updateSettings.
     */
    @Override
    public ArrayList<TemplateModel> getVoiceTemplate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140150);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        mExposedManager.recordExposure("voice_template");
        if (ExposedSettingsManager.isTracked("voice_template")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = voice_template time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        ArrayList list;
        if (mCachedSettings.containsKey("voice_template")) {
            list = (ArrayList) mCachedSettings.get("voice_template");
            if (list == null) {
                list = (ArrayList) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null voice_template");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("voice_template")) {
                String json = this.mStorage.getString("voice_template");
                try {
                    // The TypeToken keeps TemplateModel as the element type.
                    list = (ArrayList) GSON.fromJson(json, new TypeToken<ArrayList<TemplateModel>>() {}.getType());
                } catch (Exception error) {
                    list = (ArrayList) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                list = (ArrayList) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
            }
            if (list != null) {
                mCachedSettings.put("voice_template", list);
            } else {
                list = (ArrayList) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = voice_template");
                }
            }
        }
        return list;
    }

    /**
     * Parsed OneKeyLoginAB for the key xiaodu_one_key_login, with OneKeyLoginABProvider.create()
     * cast to OneKeyLoginAB for every fallback. It is cached the same way as commentLoginGuide.
     */
    @Override
    public OneKeyLoginAB getXiaoduOneKeyLoginData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140177);
        if (result.isSupported) {
            return (OneKeyLoginAB) result.result;
        }
        mExposedManager.recordExposure("xiaodu_one_key_login");
        if (ExposedSettingsManager.isTracked("xiaodu_one_key_login")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = xiaodu_one_key_login time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        OneKeyLoginAB value;
        if (mCachedSettings.containsKey("xiaodu_one_key_login")) {
            value = (OneKeyLoginAB) mCachedSettings.get("xiaodu_one_key_login");
            if (value == null) {
                value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null xiaodu_one_key_login");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("xiaodu_one_key_login")) {
                String json = this.mStorage.getString("xiaodu_one_key_login");
                try {
                    // Gson builds OneKeyLoginAB from the stored JSON; a null result skips caching
                    // and triggers a report.
                    value = (OneKeyLoginAB) GSON.fromJson(json, new TypeToken<OneKeyLoginAB>() {}.getType());
                } catch (Exception error) {
                    value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
            }
            if (value != null) {
                mCachedSettings.put("xiaodu_one_key_login", value);
            } else {
                value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = xiaodu_one_key_login");
                }
            }
        }
        return value;
    }

    /**
     * Int for the key xiaodu_player_type, read per call, with 0 as the default. A stored 0 cannot
     * be told apart from an absent key.
     */
    @Override
    public int getXiaoduPlayerType() {
        int defaultValue = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140148);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("xiaodu_player_type");
        if (ExposedSettingsManager.isTracked("xiaodu_player_type")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = xiaodu_player_type time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("xiaodu_player_type") ? this.mStorage.getInt("xiaodu_player_type")
                : defaultValue;
    }

    /**
     * Parsed AutoPlayConfig for all_scene_support_autoplay, with AutoPlayConfigProvider.create()
     * cast to AutoPlayConfig as the fallback. Despite the is- prefix it returns a config object,
     * cached until updateSettings writes the key.
     */
    @Override
    public AutoPlayConfig isAllSceneSupportAutoplay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140155);
        if (result.isSupported) {
            return (AutoPlayConfig) result.result;
        }
        mExposedManager.recordExposure("all_scene_support_autoplay");
        if (ExposedSettingsManager.isTracked("all_scene_support_autoplay")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = all_scene_support_autoplay time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        AutoPlayConfig value;
        if (mCachedSettings.containsKey("all_scene_support_autoplay")) {
            value = (AutoPlayConfig) mCachedSettings.get("all_scene_support_autoplay");
            if (value == null) {
                value = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null all_scene_support_autoplay");
                }
            }
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("all_scene_support_autoplay")) {
                String json = this.mStorage.getString("all_scene_support_autoplay");
                try {
                    // The stored JSON must match AutoPlayConfig; failures are reported with the
                    // raw text.
                    value = (AutoPlayConfig) GSON.fromJson(json, new TypeToken<AutoPlayConfig>() {}.getType());
                } catch (Exception error) {
                    value = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        StringHelper.reportWithDetail("gson from json error", json, iEnsure, error);
                    }
                    error.printStackTrace();
                }
            } else {
                value = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
            }
            if (value != null) {
                mCachedSettings.put("all_scene_support_autoplay", value);
            } else {
                value = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = all_scene_support_autoplay");
                }
            }
        }
        return value;
    }

    /**
     * Uncached boolean for apm_monitor_enable, defaulting to false via the local variable when
     * storage is missing or lacks the key.
     */
    @Override
    public boolean isApmMonitorEnable() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140132);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("apm_monitor_enable");
        if (ExposedSettingsManager.isTracked("apm_monitor_enable")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = apm_monitor_enable time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("apm_monitor_enable")
                ? this.mStorage.getBoolean("apm_monitor_enable") : defaultValue;
    }

    /**
     * Uncached boolean read from the key cold_boot_cache, defaulting to false. The method name and
     * the key differ, so a search by key finds this getter only through the string.
     */
    @Override
    public boolean isEvraVioCacheEnabled() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140117);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("cold_boot_cache");
        if (ExposedSettingsManager.isTracked("cold_boot_cache")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = cold_boot_cache time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("cold_boot_cache") ? this.mStorage.getBoolean("cold_boot_cache")
                : defaultValue;
    }

    /**
     * Uncached boolean for cold_start_request_advance, defaulting to false; each call reads
     * storage again.
     */
    @Override
    public boolean isColdStartRequestAdvance() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140142);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("cold_start_request_advance");
        if (ExposedSettingsManager.isTracked("cold_start_request_advance")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = cold_start_request_advance time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("cold_start_request_advance")
                ? this.mStorage.getBoolean("cold_start_request_advance") : defaultValue;
    }

    /**
     * Uncached boolean for cold_start_task_opt, defaulting to false when storage is missing or
     * lacks the key.
     */
    @Override
    public boolean isColdStartTaskOpt() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140143);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("cold_start_task_opt");
        if (ExposedSettingsManager.isTracked("cold_start_task_opt")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = cold_start_task_opt time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("cold_start_task_opt")
                ? this.mStorage.getBoolean("cold_start_task_opt") : defaultValue;
    }

    /**
     * Uncached boolean for cold_start_view_inflate_async, defaulting to false; an update is
     * visible on the next call.
     */
    @Override
    public boolean isColdStartViewInflateAsync() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140129);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("cold_start_view_inflate_async");
        if (ExposedSettingsManager.isTracked("cold_start_view_inflate_async")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = cold_start_view_inflate_async time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("cold_start_view_inflate_async")
                ? this.mStorage.getBoolean("cold_start_view_inflate_async") : defaultValue;
    }

    /**
     * Uncached boolean for collect_open that defaults to true, so it stays on unless storage holds
     * an explicit false.
     */
    @Override
    public boolean isCollectOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140147);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("collect_open");
        if (ExposedSettingsManager.isTracked("collect_open")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = collect_open time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("collect_open") ? this.mStorage.getBoolean("collect_open") : true;
    }

    /**
     * Uncached boolean for device_monitor, defaulting to true when storage is missing or lacks the
     * key.
     */
    @Override
    public boolean isDeviceMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140126);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("device_monitor");
        if (ExposedSettingsManager.isTracked("device_monitor")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = device_monitor time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("device_monitor") ? this.mStorage.getBoolean("device_monitor")
                : true;
    }

    /**
     * Uncached boolean for discovery_feed_mode. The default comes from
     * BooleanDefaultProvider.create(), cast and unboxed, so that provider must return a non-null
     * Boolean.
     */
    @Override
    public boolean isDiscoveryFeedMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140165);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("discovery_feed_mode");
        if (ExposedSettingsManager.isTracked("discovery_feed_mode")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = discovery_feed_mode time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("discovery_feed_mode")
                ? this.mStorage.getBoolean("discovery_feed_mode")
                : ((Boolean) SettingsFactory.forClass(BooleanDefaultProvider.class, mInstanceCreator).create()).booleanValue();
    }

    /**
     * Uncached boolean read from carplay_discovery_open, with the default from
     * BooleanDefaultValue.create(), cast to Boolean and unboxed.
     */
    @Override
    public boolean isDiscoveryOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140120);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("carplay_discovery_open");
        if (ExposedSettingsManager.isTracked("carplay_discovery_open")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = carplay_discovery_open time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("carplay_discovery_open")
                ? this.mStorage.getBoolean("carplay_discovery_open")
                : ((Boolean) SettingsFactory.forClass(BooleanDefaultValue.class, mInstanceCreator).create()).booleanValue();
    }

    /**
     * Uncached boolean for exo_player_force_use_cronet that defaults to true.
     */
    @Override
    public boolean isExoPlayerForceUseCronet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140138);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("exo_player_force_use_cronet");
        if (ExposedSettingsManager.isTracked("exo_player_force_use_cronet")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = exo_player_force_use_cronet time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("exo_player_force_use_cronet")
                ? this.mStorage.getBoolean("exo_player_force_use_cronet") : true;
    }

    /**
     * Uncached boolean for fresh_animation, defaulting to false.
     */
    @Override
    public boolean isFreshAnimation() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140145);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("fresh_animation");
        if (ExposedSettingsManager.isTracked("fresh_animation")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = fresh_animation time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("fresh_animation") ? this.mStorage.getBoolean("fresh_animation")
                : defaultValue;
    }

    /**
     * Uncached boolean for hardware_decode_enabled. When the key is absent, the value comes from
     * HardwareDecodeProvider.getDefault() through the shared creator, and it is asked again on
     * every such call.
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140169);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("hardware_decode_enabled");
        if (ExposedSettingsManager.isTracked("hardware_decode_enabled")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = hardware_decode_enabled time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        // The default comes from HardwareDecodeProvider.get. Unboxing throws on null.
        return mStorage != null && mStorage.contains("hardware_decode_enabled")
                ? this.mStorage.getBoolean("hardware_decode_enabled")
                : SettingsFactory.forClass(HardwareDecodeProvider.class, mInstanceCreator).getDefault();
    }

    /**
     * Uncached boolean for main_thread_net_init, defaulting to false when storage is missing or
     * lacks the key.
     */
    @Override
    public boolean isMainThreadNetInit() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140136);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("main_thread_net_init");
        if (ExposedSettingsManager.isTracked("main_thread_net_init")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = main_thread_net_init time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("main_thread_net_init")
                ? this.mStorage.getBoolean("main_thread_net_init") : defaultValue;
    }

    /**
     * Uncached boolean read from carplay_mix_open, with the default from
     * BooleanFallbackProvider.create(), cast to Boolean and unboxed.
     */
    @Override
    public boolean isMixOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140118);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("carplay_mix_open");
        if (ExposedSettingsManager.isTracked("carplay_mix_open")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = carplay_mix_open time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("carplay_mix_open") ? this.mStorage.getBoolean("carplay_mix_open")
                : ((Boolean) SettingsFactory.forClass(BooleanFallbackProvider.class, mInstanceCreator).create()).booleanValue();
    }

    /**
     * Uncached boolean read from change_network_client, defaulting to false.
     */
    @Override
    public boolean isNetworkClientSwitch() {
        boolean defaultValue = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140157);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("change_network_client");
        if (ExposedSettingsManager.isTracked("change_network_client")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = change_network_client time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("change_network_client")
                ? this.mStorage.getBoolean("change_network_client") : defaultValue;
    }

    /**
     * Sticky boolean for new_discovery_tab_added that starts as false. The first resolved value is
     * pinned, so an update that later stores true is ignored until a new instance exists.
     */
    @Override
    public boolean isNewTabsAdded() {
        boolean value = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140124);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("new_discovery_tab_added");
        if (ExposedSettingsManager.isTracked("new_discovery_tab_added")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = new_discovery_tab_added time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        if (mStickySettings.containsKey("new_discovery_tab_added")) {
            value = (Boolean) mStickySettings.get("new_discovery_tab_added");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("new_discovery_tab_added")) {
                value = this.mStorage.getBoolean("new_discovery_tab_added");
            }
            // The false default is pinned too when storage lacks the key.
            mStickySettings.put("new_discovery_tab_added", value);
        }
        return value;
    }

    /**
     * Uncached boolean for new_voice_plan, with the default from BooleanDefaultProvider.create(),
     * cast and unboxed.
     */
    @Override
    public boolean isNewVoicePlan() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140161);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("new_voice_plan");
        if (ExposedSettingsManager.isTracked("new_voice_plan")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = new_voice_plan time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("new_voice_plan") ? this.mStorage.getBoolean("new_voice_plan")
                : ((Boolean) SettingsFactory.forClass(BooleanDefaultProvider.class, mInstanceCreator).create()).booleanValue();
    }

    /**
     * Uncached boolean for show_blur_cover. When the key is absent,
     * AnyFlagEnabledProvider.isAnyFlagEnabled() decides the value on every such call.
     */
    @Override
    public boolean isShowBlurCover() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140121);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("show_blur_cover");
        if (ExposedSettingsManager.isTracked("show_blur_cover")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = show_blur_cover time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        // The default comes from AnyFlagEnabledProvider.get.
        return mStorage != null && mStorage.contains("show_blur_cover") ? this.mStorage.getBoolean("show_blur_cover")
                : SettingsFactory.forClass(AnyFlagEnabledProvider.class, mInstanceCreator).isAnyFlagEnabled();
    }

    /**
     * Uncached boolean for ttplayer_enabled. The default comes from
     * TTPlayerConfig.get().booleanValue(), which throws NullPointerException if get() returns
     * null.
     */
    @Override
    public boolean isTTPlayerEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140171);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("ttplayer_enabled");
        if (ExposedSettingsManager.isTracked("ttplayer_enabled")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = ttplayer_enabled time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        return mStorage != null && mStorage.contains("ttplayer_enabled") ? this.mStorage.getBoolean("ttplayer_enabled")
                : SettingsFactory.forClass(TTPlayerConfig.class, mInstanceCreator).get().booleanValue();
    }

    /**
     * Uncached boolean for wide_video_resize_by_width. The fallback calls
     * WideVideoResizeProvider.getDefault() on every call while the key is absent.
     */
    @Override
    public boolean isWideVideoResizeByWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140139);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("wide_video_resize_by_width");
        if (ExposedSettingsManager.isTracked("wide_video_resize_by_width")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = wide_video_resize_by_width time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        SettingsStorage mStorage = this.mStorage;
        // The default comes from WideVideoResizeProvider.get.
        return mStorage != null && mStorage.contains("wide_video_resize_by_width")
                ? this.mStorage.getBoolean("wide_video_resize_by_width")
                : SettingsFactory.forClass(WideVideoResizeProvider.class, mInstanceCreator).getDefault();
    }

    /**
     * Sticky boolean for show_light_mode_switch. Storage or LightModeSwitchProvider.getDefault()
     * decides on the first call, and that result is kept for the life of the instance.
     */
    @Override
    public boolean showLightModeSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140156);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("show_light_mode_switch");
        if (ExposedSettingsManager.isTracked("show_light_mode_switch")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = show_light_mode_switch time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        boolean booleanValue;
        // Sticky. The LightModeSwitchProvider value is auto-unboxed, so a null from it throws
        // before anything is pinned.
        if (mStickySettings.containsKey("show_light_mode_switch")) {
            booleanValue = (Boolean) mStickySettings.get("show_light_mode_switch");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
                booleanValue = this.mStorage.getBoolean("show_light_mode_switch");
            } else {
                booleanValue = SettingsFactory.forClass(LightModeSwitchProvider.class, mInstanceCreator).getDefault();
            }
            // Pinned whether it came from storage or from the provider.
            mStickySettings.put("show_light_mode_switch", booleanValue);
        }
        return booleanValue;
    }

    /**
     * Sticky boolean for carplay_support_live that defaults to true. The first read pins the
     * result, so an update that turns it off is not seen until a new instance exists.
     */
    @Override
    public boolean supportLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140173);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("carplay_support_live");
        if (ExposedSettingsManager.isTracked("carplay_support_live")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = carplay_support_live time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        boolean booleanValue;
        if (mStickySettings.containsKey("carplay_support_live")) {
            booleanValue = (Boolean) mStickySettings.get("carplay_support_live");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("carplay_support_live")) {
                booleanValue = this.mStorage.getBoolean("carplay_support_live");
            } else {
                // Used only on the first call when storage lacks the key; the pin below then keeps
                // true.
                booleanValue = true;
            }
            mStickySettings.put("carplay_support_live", booleanValue);
        }
        return booleanValue;
    }

    /**
     * Writes one settings payload into storage and invalidates the parsed cache for each
     * JSON-backed key it rewrites. With a null response, it first tries to load a stored payload
     * through SettingsSourceProvider, depending on the version bookkeeping in
     * SettingsVersionStore. Sticky entries are left untouched, so sticky getters keep their first
     * value after any update.
     */
    @Override
    public void updateSettings(SettingsPayload response) {
        // A supported patch result skips the whole update, including the version save.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 140116).isSupported) {
            return;
        }
        // Version bookkeeping is keyed by a fixed string naming this settings class, used in every
        // call below.
        SettingsVersionStore versionStore = SettingsVersionStore.getInstance(SettingsContextHolder.getContext());
        // The loading branches below run only when the caller passed no payload.
        if (response == null) {
            // The stored version is compared with a literal equal to VERSION. On a mismatch, the
            // payload is loaded from SettingsSourceProvider and then recorded under the current
            // version.
            if (-951450639 != versionStore.getVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings")) {
                // The empty argument is passed as is; what SettingsSourceProvider loads for it is
                // decided by that provider.
                response = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                try {
                    // In one-store mode, the version is recorded only when a payload was loaded,
                    // so a failed load is retried on the next null update. Otherwise, the version
                    // is recorded even when nothing was loaded.
                    if (ExposedSettingsManager.useOneSp) {
                        if (response != null) {
                            versionStore.setVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings",
                                    -951450639);
                        }
                    } else {
                        versionStore.setVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings",
                                -951450639);
                    }
                } catch (Throwable error) {
                    // Any error while recording the version still marks it current if a payload
                    // exists, and the error is reported instead of propagating.
                    if (response != null) {
                        versionStore.setVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings",
                                -951450639);
                    }
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(error, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            } else if (versionStore.hasValue("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", "")) {
                // When versions match but the store reports a value for this key under the empty
                // argument, the payload is loaded again without touching the version.
                response = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
            } else {
                try {
                    // In one-store mode with no entry yet for this key, the payload is loaded and
                    // the version entry cleared; errors here are only reported.
                    if (response == null && ExposedSettingsManager.useOneSp
                            && !versionStore.containsKey("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings")) {
                        response = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                        versionStore.clearVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings");
                    }
                } catch (Throwable error) {
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(error, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            }
        }
        // Nothing is written without both a payload and storage. In that case the version is not
        // saved either, so a later call can retry.
        if (response != null && mStorage != null) {
            JSONObject settings = response.json;
            // A payload without JSON skips every key but still reaches apply and the version save
            // below.
            if (settings != null) {
                // Each key is copied only when present in the payload, so absent keys keep their
                // stored values and the getters' defaults apply only to keys never stored. Boolean
                // keys go through SettingsMigrationUtils.readJsonBoolean.
                if (settings.has("new_voice_plan")) {
                    mStorage.putBoolean("new_voice_plan", SettingsMigrationUtils.readJsonBoolean(settings, "new_voice_plan"));
                }
                if (settings.has("discovery_feed_mode")) {
                    mStorage.putBoolean("discovery_feed_mode", SettingsMigrationUtils.readJsonBoolean(settings, "discovery_feed_mode"));
                }
                // JSON-backed keys are stored as text from optString, so a nested JSON object is
                // saved as its JSON string. The cache entry is dropped right after the write, so
                // the next getter call parses the new text.
                if (settings.has("comment_login_guide")) {
                    mStorage.putString("comment_login_guide", settings.optString("comment_login_guide"));
                    mCachedSettings.remove("comment_login_guide");
                }
                // Int keys go through optInt, which coerces numeric strings and yields 0 for
                // values it cannot read as a number.
                if (settings.has("show_hot_spot")) {
                    mStorage.putInt("show_hot_spot", settings.optInt("show_hot_spot"));
                }
                if (settings.has("all_scene_support_autoplay")) {
                    mStorage.putString("all_scene_support_autoplay", settings.optString("all_scene_support_autoplay"));
                    mCachedSettings.remove("all_scene_support_autoplay");
                }
                if (settings.has("new_discovery_tab_added")) {
                    mStorage.putBoolean("new_discovery_tab_added",
                            SettingsMigrationUtils.readJsonBoolean(settings, "new_discovery_tab_added"));
                }
                if (settings.has("cold_start_view_inflate_async")) {
                    mStorage.putBoolean("cold_start_view_inflate_async",
                            SettingsMigrationUtils.readJsonBoolean(settings, "cold_start_view_inflate_async"));
                }
                if (settings.has("cold_start_request_advance")) {
                    mStorage.putBoolean("cold_start_request_advance",
                            SettingsMigrationUtils.readJsonBoolean(settings, "cold_start_request_advance"));
                }
                if (settings.has("cold_start_task_opt")) {
                    mStorage.putBoolean("cold_start_task_opt", SettingsMigrationUtils.readJsonBoolean(settings, "cold_start_task_opt"));
                }
                if (settings.has("live_enter_room_opt")) {
                    // This key is read by a sticky getter, so the stored value reaches callers
                    // only on a new instance.
                    mStorage.putBoolean("live_enter_room_opt", SettingsMigrationUtils.readJsonBoolean(settings, "live_enter_room_opt"));
                }
                if (settings.has("video_safety_check_config")) {
                    mStorage.putString("video_safety_check_config", settings.optString("video_safety_check_config"));
                    mCachedSettings.remove("video_safety_check_config");
                }
                if (settings.has("main_back_config")) {
                    mStorage.putString("main_back_config", settings.optString("main_back_config"));
                    mCachedSettings.remove("main_back_config");
                }
                if (settings.has("refresh_recommend_after_login")) {
                    mStorage.putBoolean("refresh_recommend_after_login",
                            SettingsMigrationUtils.readJsonBoolean(settings, "refresh_recommend_after_login"));
                }
                if (settings.has("live_skylight_config")) {
                    mStorage.putString("live_skylight_config", settings.optString("live_skylight_config"));
                    mCachedSettings.remove("live_skylight_config");
                }
                if (settings.has("carplay_mix_open")) {
                    mStorage.putBoolean("carplay_mix_open", SettingsMigrationUtils.readJsonBoolean(settings, "carplay_mix_open"));
                }
                if (settings.has("fresh_animation")) {
                    mStorage.putBoolean("fresh_animation", SettingsMigrationUtils.readJsonBoolean(settings, "fresh_animation"));
                }
                if (settings.has("global_tips")) {
                    mStorage.putString("global_tips", settings.optString("global_tips"));
                    mCachedSettings.remove("global_tips");
                }
                if (settings.has("device_monitor")) {
                    mStorage.putBoolean("device_monitor", SettingsMigrationUtils.readJsonBoolean(settings, "device_monitor"));
                }
                if (settings.has("need_pre_load")) {
                    mStorage.putBoolean("need_pre_load", SettingsMigrationUtils.readJsonBoolean(settings, "need_pre_load"));
                }
                if (settings.has("ad_display_time")) {
                    mStorage.putInt("ad_display_time", settings.optInt("ad_display_time"));
                }
                if (settings.has("app_exceed")) {
                    mStorage.putString("app_exceed", settings.optString("app_exceed"));
                    mCachedSettings.remove("app_exceed");
                }
                if (settings.has("ttplayer_enabled")) {
                    mStorage.putBoolean("ttplayer_enabled", SettingsMigrationUtils.readJsonBoolean(settings, "ttplayer_enabled"));
                }
                if (settings.has("hardware_decode_enabled")) {
                    mStorage.putBoolean("hardware_decode_enabled",
                            SettingsMigrationUtils.readJsonBoolean(settings, "hardware_decode_enabled"));
                }
                if (settings.has("change_network_client")) {
                    mStorage.putBoolean("change_network_client",
                            SettingsMigrationUtils.readJsonBoolean(settings, "change_network_client"));
                }
                if (settings.has("apm_monitor_enable")) {
                    mStorage.putBoolean("apm_monitor_enable", SettingsMigrationUtils.readJsonBoolean(settings, "apm_monitor_enable"));
                }
                // Plain-string keys are stored without any cache removal, because their getters
                // read storage directly on each call.
                if (settings.has("commercial_rifle_settings")) {
                    mStorage.putString("commercial_rifle_settings", settings.optString("commercial_rifle_settings"));
                }
                if (settings.has("track_sdk_settings")) {
                    mStorage.putString("track_sdk_settings", settings.optString("track_sdk_settings"));
                }
                if (settings.has("multiple_click_time_interval")) {
                    mStorage.putInt("multiple_click_time_interval", settings.optInt("multiple_click_time_interval"));
                }
                if (settings.has("cold_boot_cache")) {
                    mStorage.putBoolean("cold_boot_cache", SettingsMigrationUtils.readJsonBoolean(settings, "cold_boot_cache"));
                }
                if (settings.has("tab_data_list")) {
                    mStorage.putString("tab_data_list", settings.optString("tab_data_list"));
                    mCachedSettings.remove("tab_data_list");
                }
                if (settings.has("discovery_tab_list")) {
                    mStorage.putString("discovery_tab_list", settings.optString("discovery_tab_list"));
                    mCachedSettings.remove("discovery_tab_list");
                }
                if (settings.has("discovery_feed_mode_tab_list")) {
                    mStorage.putString("discovery_feed_mode_tab_list", settings.optString("discovery_feed_mode_tab_list"));
                    mCachedSettings.remove("discovery_feed_mode_tab_list");
                }
                if (settings.has("show_blur_cover")) {
                    mStorage.putBoolean("show_blur_cover", SettingsMigrationUtils.readJsonBoolean(settings, "show_blur_cover"));
                }
                if (settings.has("location_time_limit")) {
                    mStorage.putInt("location_time_limit", settings.optInt("location_time_limit"));
                }
                if (settings.has("get_network_timeout")) {
                    mStorage.putString("get_network_timeout", settings.optString("get_network_timeout"));
                    mCachedSettings.remove("get_network_timeout");
                }
                // use_h265 feeds the sticky getter useH265, so this write is not seen by callers
                // of the current instance after its first read.
                if (settings.has("use_h265")) {
                    mStorage.putBoolean("use_h265", SettingsMigrationUtils.readJsonBoolean(settings, "use_h265"));
                }
                if (settings.has("dash_config")) {
                    mStorage.putString("dash_config", settings.optString("dash_config"));
                    // Removing the cached entry has no effect on getDashConfig once its sticky
                    // entry exists, since the sticky map is checked first.
                    mCachedSettings.remove("dash_config");
                }
                if (settings.has("aot_compile_enable")) {
                    mStorage.putString("aot_compile_enable", settings.optString("aot_compile_enable"));
                    mCachedSettings.remove("aot_compile_enable");
                }
                if (settings.has("thanos_aot_config")) {
                    mStorage.putString("thanos_aot_config", settings.optString("thanos_aot_config"));
                    mCachedSettings.remove("thanos_aot_config");
                }
                if (settings.has("show_light_mode_switch")) {
                    // The getter for this key is sticky, so the new value applies only to
                    // instances whose first read comes after this write.
                    mStorage.putBoolean("show_light_mode_switch",
                            SettingsMigrationUtils.readJsonBoolean(settings, "show_light_mode_switch"));
                }
                if (settings.has("jato_config")) {
                    mStorage.putInt("jato_config", settings.optInt("jato_config"));
                }
                if (settings.has("tmall_player_type")) {
                    mStorage.putInt("tmall_player_type", settings.optInt("tmall_player_type"));
                }
                if (settings.has("video_preload_params")) {
                    mStorage.putString("video_preload_params", settings.optString("video_preload_params"));
                    // As with dash_config, the sticky entry for video_preload_params keeps the
                    // pinned object; only instances that have not read it yet see the new JSON.
                    mCachedSettings.remove("video_preload_params");
                }
                if (settings.has("xiaodu_player_type")) {
                    mStorage.putInt("xiaodu_player_type", settings.optInt("xiaodu_player_type"));
                }
                if (settings.has("teen_profile_edit_guide_config")) {
                    mStorage.putString("teen_profile_edit_guide_config",
                            settings.optString("teen_profile_edit_guide_config"));
                    mCachedSettings.remove("teen_profile_edit_guide_config");
                }
                if (settings.has("exo_player_force_use_cronet")) {
                    mStorage.putBoolean("exo_player_force_use_cronet",
                            SettingsMigrationUtils.readJsonBoolean(settings, "exo_player_force_use_cronet"));
                }
                if (settings.has("emoji_cache_size")) {
                    mStorage.putInt("emoji_cache_size", settings.optInt("emoji_cache_size"));
                }
                if (settings.has("keep_codec_video_info_settings")) {
                    mStorage.putString("keep_codec_video_info_settings",
                            settings.optString("keep_codec_video_info_settings"));
                    mCachedSettings.remove("keep_codec_video_info_settings");
                }
                if (settings.has("feed_cache_video_config")) {
                    mStorage.putString("feed_cache_video_config", settings.optString("feed_cache_video_config"));
                    mCachedSettings.remove("feed_cache_video_config");
                }
                if (settings.has("bit_rate_config")) {
                    mStorage.putString("bit_rate_config", settings.optString("bit_rate_config"));
                    mCachedSettings.remove("bit_rate_config");
                }
                if (settings.has("wide_video_resize_by_width")) {
                    mStorage.putBoolean("wide_video_resize_by_width",
                            SettingsMigrationUtils.readJsonBoolean(settings, "wide_video_resize_by_width"));
                }
                if (settings.has("live_init_rules_config")) {
                    mStorage.putString("live_init_rules_config", settings.optString("live_init_rules_config"));
                    // live_init_rules_config is sticky as well; this cache removal matters only
                    // before its first read.
                    mCachedSettings.remove("live_init_rules_config");
                }
                if (settings.has("carplay_discovery_open")) {
                    mStorage.putBoolean("carplay_discovery_open",
                            SettingsMigrationUtils.readJsonBoolean(settings, "carplay_discovery_open"));
                }
                if (settings.has("collect_open")) {
                    mStorage.putBoolean("collect_open", SettingsMigrationUtils.readJsonBoolean(settings, "collect_open"));
                }
                if (settings.has("video_screen_clean_strategy")) {
                    mStorage.putString("video_screen_clean_strategy", settings.optString("video_screen_clean_strategy"));
                    mCachedSettings.remove("video_screen_clean_strategy");
                }
                if (settings.has("main_thread_net_init")) {
                    mStorage.putBoolean("main_thread_net_init", SettingsMigrationUtils.readJsonBoolean(settings, "main_thread_net_init"));
                }
                if (settings.has("landscape_mode")) {
                    mStorage.putInt("landscape_mode", settings.optInt("landscape_mode"));
                }
                if (settings.has("enable_feed_surface_opt")) {
                    mStorage.putBoolean("enable_feed_surface_opt",
                            SettingsMigrationUtils.readJsonBoolean(settings, "enable_feed_surface_opt"));
                }
                if (settings.has("force_fallback_mp4_player")) {
                    mStorage.putBoolean("force_fallback_mp4_player",
                            SettingsMigrationUtils.readJsonBoolean(settings, "force_fallback_mp4_player"));
                }
                if (settings.has("carplay_support_live")) {
                    mStorage.putBoolean("carplay_support_live", SettingsMigrationUtils.readJsonBoolean(settings, "carplay_support_live"));
                }
                if (settings.has("theater_feed_tab")) {
                    mStorage.putString("theater_feed_tab", settings.optString("theater_feed_tab"));
                    mCachedSettings.remove("theater_feed_tab");
                }
                if (settings.has("voice_template")) {
                    mStorage.putString("voice_template", settings.optString("voice_template"));
                    mCachedSettings.remove("voice_template");
                }
                if (settings.has("fps_drop_frame_settings_config")) {
                    mStorage.putString("fps_drop_frame_settings_config",
                            settings.optString("fps_drop_frame_settings_config"));
                    mCachedSettings.remove("fps_drop_frame_settings_config");
                }
                if (settings.has("legacy_theater_free_album_list")) {
                    mStorage.putString("legacy_theater_free_album_list",
                            settings.optString("legacy_theater_free_album_list"));
                    mCachedSettings.remove("legacy_theater_free_album_list");
                }
                if (settings.has("native_mdl_protocol_config")) {
                    mStorage.putString("native_mdl_protocol_config", settings.optString("native_mdl_protocol_config"));
                    mCachedSettings.remove("native_mdl_protocol_config");
                }
                if (settings.has("enable_player_redirect_opt")) {
                    mStorage.putBoolean("enable_player_redirect_opt",
                            SettingsMigrationUtils.readJsonBoolean(settings, "enable_player_redirect_opt"));
                }
                if (settings.has("xiaodu_one_key_login")) {
                    mStorage.putString("xiaodu_one_key_login", settings.optString("xiaodu_one_key_login"));
                    mCachedSettings.remove("xiaodu_one_key_login");
                }
                if (settings.has("iot_crash_performance")) {
                    mStorage.putString("iot_crash_performance", settings.optString("iot_crash_performance"));
                    mCachedSettings.remove("iot_crash_performance");
                }
            }
            // All puts above are committed together by apply, after every key has been handled.
            mStorage.apply();
            // The version carried by the payload is saved last. A failure in any earlier write
            // skips this save, so the same payload can be applied again.
            versionStore.saveVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings",
                    response.version);
        }
    }

    /**
     * Sticky boolean for use_h265. Storage decides on the first call, or
     * FeatureCheck.isFeatureEnabled() when the key is absent. The result is pinned, so later
     * updates to use_h265 are ignored for this instance.
     */
    @Override
    public boolean useH265() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140113);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        mExposedManager.recordExposure("use_h265");
        if (ExposedSettingsManager.isTracked("use_h265")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                StringHelper.reportWithThreadName(StringHelper.newBuilder("get settings key = use_h265 time = "),
                        " thread name = ", iEnsure, throwable);
            }
        }
        boolean booleanValue;
        if (mStickySettings.containsKey("use_h265")) {
            booleanValue = (Boolean) mStickySettings.get("use_h265");
        } else {
            SettingsStorage mStorage = this.mStorage;
            if (mStorage != null && mStorage.contains("use_h265")) {
                booleanValue = this.mStorage.getBoolean("use_h265");
            } else {
                // The feature check runs at most once per instance, because its result is pinned
                // just below.
                booleanValue = SettingsFactory.forClass(FeatureCheck.class, mInstanceCreator).isFeatureEnabled();
            }
            mStickySettings.put("use_h265", booleanValue);
        }
        return booleanValue;
    }
}
