/*
 * Serves typed settings values, each stored under a fixed string key, by running every read
 * through a shared order: a PatchProxy redirect, an exposure record with an optional stack report,
 * then the in-memory maps, the SettingsStorage, the registered SettingsMigration sources and
 * finally a hard-coded or provider-built default. Object settings are kept as JSON text in
 * storage, parsed with Gson or a dedicated converter, and the parsed object is held in
 * mCachedSettings. Some keys are also pinned in mStickySettings after their first read.
 * updateSettings copies fresh values from a SettingsPayload into storage and evicts the matching
 * cached objects but leaves pinned entries alone, so pinned keys keep their first value for the
 * life of the instance.
 */
package com.ss.android.ugc.aweme.setting.settings;

import app.settings.model.LightModeSwitchProvider;
import app.settings.model.HardwareDecodeProvider;
import app.carplay.cache.DefaultIdListSetting;
import app.crash.handler.CrashConfigProvider;
import discovery.channels.BooleanDefaultValue;
import discovery.channels.DefaultChannelProvider;
import discovery.channels.LimitedChannelProvider;
import app.mix.fallback.BooleanFallbackProvider;
import app.feed.lifecycle.BooleanConfigProvider;
import app.feed.lifecycle.PlayerConfigProvider;
import app.login.onekey.ab.OneKeyLoginABProvider;
import app.player.bitrate.config.BitrateConfig;
import app.player.bitrate.config.DefaultBitrateConfigProvider;
import app.player.codec.reuse.CodecReusePool;
import app.player.flag.BooleanFlagDefaults;
import app.player.model.FeatureCheck;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.VideoPreloadParamsProvider;
import app.player.mdlconfig.NativeMdlConfigFactory;
import app.aot.AotCompileConfig;
import app.theater.tabs.DefaultTheaterFeedTab;
import app.settings.model.AnyFlagEnabledProvider;
import app.settings.model.ChallengeManager;
import app.settings.model.HttpConfigProvider;
import app.settings.model.LiveInitRulesProvider;
import app.settings.model.LiveStreamProvider;
import app.settings.model.NetworkTimeoutProvider;
import app.settings.model.SettingsDefaultProvider;
import app.settings.model.TeenProfileEditGuideProvider;
import app.settings.model.TempAbStrategy;
import app.voice.interact.intent.VoiceTemplateProvider;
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
import app.service.locator.ServiceManager;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfoConverter;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import app.crash.handler.CrashPerformanceConfig;
import app.player.DashConfig;
import app.player.DashConfigProvider;
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig;
import app.player.codec.reuse.KeepCodecVideoInfoConfig;
import app.fps.drop.FpsDropFrameSettingConfig;
import app.settings.model.GlobalTipsProvider;
import app.settings.model.GlobalTips;
import app.settings.model.GlobalTipsParser;
import com.bytedance.android.live.base.init.LiveInitRulesConfig;
import app.player.mdlconfig.NativeMdlProtocolConfig;
import app.settings.model.NetworkTimeout;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import app.aot.ThanosAotConfig;
import app.settings.model.TeenProfileEditGuideConfig;
import app.theater.tabs.TheaterTab;
import com.ss.android.ugc.aweme.voice.interact.model.TemplateModel;
import app.login.onekey.ab.OneKeyLoginAB;
import app.feed.lifecycle.VideoScreenCleanStrategy;
import app.preload.config.VideoPreloadParams;
import app.settings.model.TTPlayerConfig;
import java.util.Iterator;
import org.json.JSONObject;
// Generated settings implementation: values are read from storage, fall back to migrations and
// default providers, and are kept in sticky or cached maps where the setting asks for it.
public class AwemeSettings$$Impl implements AwemeSettings {
    /**
     * Patch hook passed to PatchProxy.proxy at the top of each accessor and of updateSettings.
     * When a patch installed through it reports isSupported for a method, that method returns the
     * patch's result straight away and skips the exposure record, every map, storage and migration
     * lookup, and all caching.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primary store for every key, handed in by the constructor and possibly null. Each read
     * checks it before use. Because every migration branch also requires a store, a null store
     * sends reads straight to the defaults, and updateSettings returns without writing anything.
     */
    public SettingsStorage mStorage;
    /**
     * Values pinned after their first read, for the keys whose getters opt in. Nothing in this
     * class removes entries, so once a key lands here, later storage writes from updateSettings
     * are not seen by this instance. ConcurrentHashMap rejects null values, which is why each put
     * of an object here is guarded by a null check.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap();
    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap();
    /**
     * Parsed objects for JSON-backed keys, under the same string key as in storage. updateSettings
     * removes a key here whenever it writes that key, so the next read parses the new text.
     * Primitive keys and the plain string keys never pass through this map.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();
    /**
     * Older settings sources, searched in list order when storage lacks a key. The first source
     * that holds the key wins, its value is copied into storage, and that copy answers every later
     * read.
     */
    public final ArrayList<SettingsMigration> mMigrations = new ArrayList<SettingsMigration>();
    /**
     * Settings-class version constant. updateSettings compares the recorded version against the
     * same number, written there as a literal rather than through this field.
     */
    public static final int VERSION = 1580296635;
    /**
     * One Gson instance shared by every JSON-backed getter. It is created once, when the class is
     * loaded.
     */
    public static final Gson GSON = new Gson();
    /**
     * IEnsure service from ServiceManager, used in this class only to pass diagnostic reports. It
     * may be null, and every use is guarded, so a missing service silences the reports without
     * changing any returned value.
     */
    public IEnsure iEnsure;
    /**
     * Receives recordExposure for each key read, before any map, storage or migration lookup takes
     * place.
     */
    public ExposedSettingsManager mExposedManager;

    /**
     * Keeps the given storage as is, even when it is null. It takes the exposure manager from the
     * context held by SettingsContextHolder and the IEnsure service from ServiceManager.
     */
    public AwemeSettings$$Impl(SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = ExposedSettingsManager.getInstance(SettingsContextHolder.getContext());
        this.iEnsure = ServiceManager.getService(IEnsure.class);
        // Registers the one migration this constructor sets up, built through mInstanceCreator.
        // Field initializers run before the constructor body no matter where they appear in the
        // class, so mInstanceCreator is already set here even though it is declared further down.
        this.mMigrations.add(SettingsFactory.forClass(ChallengeManager.class, this.mInstanceCreator));
    }

    // Creates default providers and migrations by class without reflection.
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        // Separate patch hook for create(), checked with its own method constant.
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public <T> T create(Class<T> clazz) {
            // A patch that supports create() supplies the instance itself, and none of the class
            // checks below run.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 139998);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            // The checks compare Class objects by identity, so only the exact classes listed
            // match. A subclass of a listed class, or any class not listed, falls through to the
            // end. Each match returns a new instance, so no instance is reused between calls.
            if (clazz == BooleanFallbackProvider.class) {
                return (T)new BooleanFallbackProvider();
            } if (clazz == DefaultExpireInfo.class) {
                return (T)new DefaultExpireInfo();
            } if (clazz == ExpireInfoConverter.class) {
                return (T)new ExpireInfoConverter();
            } if (clazz == DefaultCarplayTabInfo.class) {
                return (T)new DefaultCarplayTabInfo();
            } if (clazz == DefaultChannelProvider.class) {
                return (T)new DefaultChannelProvider();
            } if (clazz == LimitedChannelProvider.class) {
                return (T)new LimitedChannelProvider();
            } if (clazz == AnyFlagEnabledProvider.class) {
                return (T)new AnyFlagEnabledProvider();
            } if (clazz == NetworkTimeoutProvider.class) {
                return (T)new NetworkTimeoutProvider();
            } if (clazz == FeatureCheck.class) {
                return (T)new FeatureCheck();
            } if (clazz == HttpConfigProvider.class) {
                return (T)new HttpConfigProvider();
            } if (clazz == LiveStreamProvider.class) {
                return (T)new LiveStreamProvider();
            } if (clazz == VideoPreloadParamsProvider.class) {
                return (T)new VideoPreloadParamsProvider();
            } if (clazz == TeenProfileEditGuideProvider.class) {
                return (T)new TeenProfileEditGuideProvider();
            } if (clazz == CodecReusePool.class) {
                return (T)new CodecReusePool();
            } if (clazz == FeedCacheVideoConfigProvider.class) {
                return (T)new FeedCacheVideoConfigProvider();
            } if (clazz == DefaultBitrateConfigProvider.class) {
                return (T)new DefaultBitrateConfigProvider();
            } if (clazz == TempAbStrategy.class) {
                return (T)new TempAbStrategy();
            } if (clazz == LiveInitRulesProvider.class) {
                return (T)new LiveInitRulesProvider();
            } if (clazz == BooleanDefaultValue.class) {
                return (T)new BooleanDefaultValue();
            } if (clazz == PlayerConfigProvider.class) {
                return (T)new PlayerConfigProvider();
            } if (clazz == BooleanConfigProvider.class) {
                return (T)new BooleanConfigProvider();
            } if (clazz == DefaultTheaterFeedTab.class) {
                return (T)new DefaultTheaterFeedTab();
            } if (clazz == VoiceTemplateProvider.class) {
                return (T)new VoiceTemplateProvider();
            } if (clazz == SettingsDefaultProvider.class) {
                return (T)new SettingsDefaultProvider();
            } if (clazz == DefaultIdListSetting.class) {
                return (T)new DefaultIdListSetting();
            } if (clazz == NativeMdlConfigFactory.class) {
                return (T)new NativeMdlConfigFactory();
            } if (clazz == BooleanFlagDefaults.class) {
                return (T)new BooleanFlagDefaults();
            } if (clazz == OneKeyLoginABProvider.class) {
                return (T)new OneKeyLoginABProvider();
            } if (clazz == CrashConfigProvider.class) {
                return (T)new CrashConfigProvider();
            } if (clazz == ChallengeManager.class) {
                return (T)new ChallengeManager();
            }
            // Any class not matched above yields null, and SettingsFactory.forClass receives that
            // null as the result of create().
            return null;
        }
    };
    /**
     * Plain boolean key enable_feed_surface_opt: no sticky pin and no cache, so storage is read on
     * every call and a value written by updateSettings shows up on the very next read.
     */
    @Override
    public boolean enableFeedSurfaceOpt() {
        // Each accessor first offers itself to PatchProxy with no arguments and its own constant.
        // A patch that supports the call returns a boxed result, which is unboxed here and
        // returned before any exposure is recorded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140048);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        // Every read is recorded, including reads that a map or a default later answers. The
        // record therefore counts calls, not storage hits.
        this.mExposedManager.recordExposure("enable_feed_surface_opt");
        // For a traced key, a fresh Throwable carries the caller's stack to iEnsure, together with
        // the wall-clock time and the name of the reading thread. Without iEnsure the trace is
        // skipped and the read goes on unchanged.
        if (ExposedSettingsManager.isTracked("enable_feed_surface_opt") && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = enable_feed_surface_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }

        boolean bl;
        if (this.mStorage != null && this.mStorage.contains("enable_feed_surface_opt")) {
            bl = this.mStorage.getBoolean("enable_feed_surface_opt");
        } else {
            // Runs only when storage lacks the key. The store check sits inside the loop
            // condition, so with a null store every migration is passed over and the provider
            // default below is used.
            for (SettingsMigration migration : this.mMigrations) {
                if (migration.contains("enable_feed_surface_opt") && this.mStorage != null) {
                    // Migrated booleans are read through SettingsMigrationUtils.readBoolean, while
                    // stored booleans come from getBoolean directly, so how a migrated value
                    // becomes a boolean is decided in that helper.
                    boolean barg = SettingsMigrationUtils.readBoolean(migration, "enable_feed_surface_opt");
                    // The copied value is written to storage so that later calls are answered by
                    // the storage branch and the migration is not read again. The early return
                    // skips the default.
                    this.mStorage.putBoolean("enable_feed_surface_opt", barg);
                    this.mStorage.apply();
                    return barg;
                }
            }
            // The default comes from BooleanConfigProvider.create(), cast to Boolean and unboxed.
            // It is not written to storage, so while the key stays absent, each call repeats the
            // migration search and builds the default again.
            bl = (Boolean) SettingsFactory.forClass(BooleanConfigProvider.class, this.mInstanceCreator).create();
        }

        return bl;
    }
    /**
     * Sticky boolean key enable_player_redirect_opt: the first value found from storage, a
     * migration or the default is pinned in mStickySettings and returned on every later call.
     */
    @Override
    public boolean enablePlayerRedirectOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140012);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        this.mExposedManager.recordExposure("enable_player_redirect_opt");
        if (ExposedSettingsManager.isTracked("enable_player_redirect_opt") && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = enable_player_redirect_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }

        boolean bl;
        // Once pinned, the value survives updateSettings, which writes storage but never clears
        // this map. Example: storage holds false at the first call, so false is pinned; if
        // updateSettings later stores true, this instance still returns false.
        if (this.mStickySettings.containsKey("enable_player_redirect_opt")) {
            bl = ((Boolean)this.mStickySettings.get("enable_player_redirect_opt")).booleanValue();
        } else {
            if (this.mStorage != null && this.mStorage.contains("enable_player_redirect_opt")) {
                bl = this.mStorage.getBoolean("enable_player_redirect_opt");
            } else {
                for (SettingsMigration migration : this.mMigrations) {
                    // A migration is taken only when a store exists to copy it into. Otherwise the
                    // loop moves on and the default is used.
                    if (migration.contains("enable_player_redirect_opt") && this.mStorage != null) {
                        boolean barg = SettingsMigrationUtils.readBoolean(migration, "enable_player_redirect_opt");
                        this.mStorage.putBoolean("enable_player_redirect_opt", barg);
                        this.mStorage.apply();
                        // The migrated value is pinned before the early return, because that
                        // return skips the put at the end of the else block.
                        this.mStickySettings.put("enable_player_redirect_opt", barg);
                        return barg;
                    }
                }
                // The default is BooleanFlagDefaults.create(), cast and unboxed. It is pinned
                // below but not written to storage.
                bl = (Boolean) SettingsFactory.forClass(BooleanFlagDefaults.class, this.mInstanceCreator).create();
            }
            // Both the storage path and the default path reach this put, so after one call this
            // key is always answered from the map.
            this.mStickySettings.put("enable_player_redirect_opt", bl);
        }

        return bl;
    }
    /**
     * Plain boolean key force_fallback_mp4_player with a fixed default of true. Storage is read on
     * each call.
     */
    @Override
    public boolean forceFallbackMp4Player() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140031);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        this.mExposedManager.recordExposure("force_fallback_mp4_player");
        if (ExposedSettingsManager.isTracked("force_fallback_mp4_player") && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = force_fallback_mp4_player time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }

        boolean bl;
        if (this.mStorage != null && this.mStorage.contains("force_fallback_mp4_player")) {
            bl = this.mStorage.getBoolean("force_fallback_mp4_player");
        } else {
            for (SettingsMigration migration : this.mMigrations) {
                if (migration.contains("force_fallback_mp4_player") && this.mStorage != null) {
                    // The migrated boolean is converted by SettingsMigrationUtils.readBoolean,
                    // then copied to storage and applied before it is returned.
                    boolean barg = SettingsMigrationUtils.readBoolean(migration, "force_fallback_mp4_player");
                    this.mStorage.putBoolean("force_fallback_mp4_player", barg);
                    this.mStorage.apply();
                    return barg;
                }
            }
            // The default true is returned but not stored, so migrations are searched again on
            // each call while the key stays absent.
            bl = true;
        }

        return bl;
    }
    /**
     * JSON-backed object under key aot_compile_enable, resolved in the order mCachedSettings,
     * storage text parsed by Gson, first migration, default. Every fallback object on every path
     * comes from HttpConfigProvider.getHttpConfig().
     */
    @Override
    public AotCompileConfig getAOTCompileConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140000);
        if (proxy.isSupported) {
            return (AotCompileConfig)proxy.result;
        }
        this.mExposedManager.recordExposure("aot_compile_enable");
        if (ExposedSettingsManager.isTracked("aot_compile_enable") && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = aot_compile_enable time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }

        AotCompileConfig barg;
        // Cached objects are reused without re-parsing until updateSettings evicts this key.
        if (this.mCachedSettings.containsKey("aot_compile_enable")) {
            barg = (AotCompileConfig)this.mCachedSettings.get("aot_compile_enable");
            // containsKey and get are two separate map operations. If updateSettings removes the
            // entry between them, get returns null, since ConcurrentHashMap never holds null, and
            // a default is returned and reported but not cached.
            if (barg == null) {
                barg = SettingsFactory.forClass(HttpConfigProvider.class, this.mInstanceCreator).getHttpConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null aot_compile_enable");
                }
            }
        } else {
            if (this.mStorage != null && this.mStorage.contains("aot_compile_enable")) {
                // Storage holds the raw JSON text. It is parsed here only while no parsed object
                // is cached.
                String str = this.mStorage.getString("aot_compile_enable");
                try {
                    // The anonymous TypeToken subclass carries the full target type to Gson, which
                    // builds the object directly from the text.
                    barg = (AotCompileConfig)GSON.fromJson(str, new TypeToken<AotCompileConfig>() {}.getType());
                } catch (Exception exception) {
                    // Any exception from parsing, malformed JSON included, swaps in the default
                    // and sends the exception with the offending text to iEnsure. The stack is
                    // also printed. The default then goes through the caching step below like a
                    // parsed value.
                    barg = SettingsFactory.forClass(HttpConfigProvider.class, this.mInstanceCreator).getHttpConfig();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(exception, "gson from json error" + str);
                    }

                    exception.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : this.mMigrations) {
                    if (migration.contains("aot_compile_enable") && this.mStorage != null) {
                        // The raw migrated text is written to storage before it is parsed, so it
                        // stays stored even when parsing fails.
                        String str1 = migration.getString("aot_compile_enable");
                        this.mStorage.putString("aot_compile_enable", str1);
                        this.mStorage.apply();
                        AotCompileConfig value;
                        try {
                            value = (AotCompileConfig)GSON.fromJson(str1, new TypeToken<AotCompileConfig>() {}.getType());
                        } catch (Exception exception) {
                            value = SettingsFactory.forClass(HttpConfigProvider.class, this.mInstanceCreator).getHttpConfig();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(exception, "gson from json error" + str1);
                            }

                            exception.printStackTrace();
                        }

                        // Gson returns null for the JSON literal null, so a null here means the
                        // text parsed to nothing. A non-null result is cached; a null one is
                        // replaced by the default, reported, and left uncached.
                        if (value != null) {
                            this.mCachedSettings.put("aot_compile_enable", value);
                        } else {
                            value = SettingsFactory.forClass(HttpConfigProvider.class, this.mInstanceCreator).getHttpConfig();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str1);
                            }
                        }

                        // This early return skips the caching step after the loop, which is why
                        // the migration branch caches for itself above.
                        return value;
                    }
                }
                // No migration held the key, so the default is built. The block below caches it
                // like any parsed value.
                barg = SettingsFactory.forClass(HttpConfigProvider.class, this.mInstanceCreator).getHttpConfig();
            }

            // The default is cached too, so later calls stop searching storage and migrations
            // until updateSettings evicts the key. Example: the first call finds nothing and
            // caches default D; the second call returns D from the map.
            if (barg != null) {
                this.mCachedSettings.put("aot_compile_enable", barg);
            } else {
                // Null can reach here only from Gson or from the provider. It is replaced and
                // reported but never cached, because ConcurrentHashMap would reject a null value.
                barg = SettingsFactory.forClass(HttpConfigProvider.class, this.mInstanceCreator).getHttpConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = aot_compile_enable");
                }
            }
        }

        return barg;
    }
    /**
     * Plain int key ad_display_time with default 3. No map is involved, so each call reads
     * storage.
     */
    @Override
    public int getAdDisplayTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140030);
        if (proxy.isSupported) {
            return ((Integer)proxy.result).intValue();
        }
        this.mExposedManager.recordExposure("ad_display_time");
        if (ExposedSettingsManager.isTracked("ad_display_time") && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = ad_display_time time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }

        int bl;
        if (this.mStorage != null && this.mStorage.contains("ad_display_time")) {
            bl = this.mStorage.getInt("ad_display_time");
        } else {
            for (SettingsMigration migration : this.mMigrations) {
                if (migration.contains("ad_display_time") && this.mStorage != null) {
                    // Migrated ints come from the migration's getInt directly, unlike booleans,
                    // which pass through SettingsMigrationUtils.
                    int barg = migration.getInt("ad_display_time");
                    this.mStorage.putInt("ad_display_time", barg);
                    this.mStorage.apply();
                    return barg;
                }
            }
            // The default 3 is not written back, so an empty store keeps searching migrations on
            // each call.
            bl = 3;
        }

        return bl;
    }
    /**
     * Cached JSON object under key bit_rate_config, resolved in the same order as the AOT getter
     * above. DefaultBitrateConfigProvider.getDefaultBitrateConfig() is the fallback on every
     * failure path.
     */
    @Override
    public BitrateConfig getBitrateConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140037);
        if (proxy.isSupported) {
            return (BitrateConfig)proxy.result;
        }
        this.mExposedManager.recordExposure("bit_rate_config");
        if (ExposedSettingsManager.isTracked("bit_rate_config") && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = bit_rate_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }

        BitrateConfig barg;
        if (this.mCachedSettings.containsKey("bit_rate_config")) {
            barg = (BitrateConfig)this.mCachedSettings.get("bit_rate_config");
            // Null here means the entry vanished between containsKey and get, for example because
            // updateSettings evicted it. The map cannot hold null, so this fallback is not cached.
            if (barg == null) {
                barg = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, this.mInstanceCreator).getDefaultBitrateConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null bit_rate_config");
                }
            }
        } else {
            if (this.mStorage != null && this.mStorage.contains("bit_rate_config")) {
                String str = this.mStorage.getString("bit_rate_config");
                try {
                    barg = (BitrateConfig)GSON.fromJson(str, new TypeToken<BitrateConfig>() {}.getType());
                } catch (Exception exception) {
                    // A parse failure yields the provider default, which the step below caches.
                    // The bad text is therefore not parsed again until updateSettings writes this
                    // key.
                    barg = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, this.mInstanceCreator).getDefaultBitrateConfig();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(exception, "gson from json error" + str);
                    }

                    exception.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : this.mMigrations) {
                    if (migration.contains("bit_rate_config") && this.mStorage != null) {
                        // The migration's raw text is read with getString and stored verbatim, and
                        // only then parsed.
                        String str1 = migration.getString("bit_rate_config");
                        this.mStorage.putString("bit_rate_config", str1);
                        this.mStorage.apply();
                        BitrateConfig value;
                        try {
                            value = (BitrateConfig)GSON.fromJson(str1, new TypeToken<BitrateConfig>() {}.getType());
                        } catch (Exception exception) {
                            value = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, this.mInstanceCreator).getDefaultBitrateConfig();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(exception, "gson from json error" + str1);
                            }

                            exception.printStackTrace();
                        }

                        // A non-null result is cached here, because the return below bypasses the
                        // shared caching step.
                        if (value != null) {
                            this.mCachedSettings.put("bit_rate_config", value);
                        } else {
                            value = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, this.mInstanceCreator).getDefaultBitrateConfig();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str1);
                            }
                        }

                        return value;
                    }
                }
                barg = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, this.mInstanceCreator).getDefaultBitrateConfig();
            }

            // Both a parsed object and the default are cached, so storage is normally consulted
            // once per key between evictions.
            if (barg != null) {
                this.mCachedSettings.put("bit_rate_config", barg);
            } else {
                // Reached only when Gson or the provider produced null. The replacement returned
                // here is not cached, so the next call repeats the whole lookup.
                barg = SettingsFactory.forClass(DefaultBitrateConfigProvider.class, this.mInstanceCreator).getDefaultBitrateConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = bit_rate_config");
                }
            }
        }

        return barg;
    }

    // ---- accessors formerly in AwemeSettings$$Impl.2.java ----


    @Override
    public CrashPerformanceConfig getCrashPerformanceConfig() {
        // key holds the storage key once, so every branch uses the same string. value starts null
        // and is assigned on every path before it is returned.
        CrashPerformanceConfig value = null;
        String key = "iot_crash_performance";
        // Here the locals are set up before the patch check, but nothing observable happens until
        // the check has passed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140035);
        if (result.isSupported) {
            return (CrashPerformanceConfig) result.result;
        }
        mExposedManager.recordExposure("iot_crash_performance");
        if (ExposedSettingsManager.isTracked(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        // Cached JSON object under iot_crash_performance. Every fallback comes from
        // CrashConfigProvider.getConfig(), and the lookup order matches the bitrate getter.
        if (mCachedSettings.containsKey(key)) {
            value = (CrashPerformanceConfig) mCachedSettings.get(key);
            // A null from the cache can only mean a concurrent removal between containsKey and
            // get. The default replaces it and the event is reported.
            if (value == null) {
                value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null iot_crash_performance");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains(key)) {
                String str =  mStorage.getString(key);
                try {
                    // fromJson with a Type returns a generic result that Java infers from the
                    // target variable, so no explicit cast is written.
                    value = GSON.fromJson(str, new TypeToken<CrashPerformanceConfig>() {}.getType());
                } catch (Exception e) {
                    value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(key) && mStorage != null) {
                        // The first migration holding the key wins even if its text is not valid
                        // JSON. The default is then returned and cached, while the raw text stays
                        // in storage.
                        String str = migration.getString(key);
                        mStorage.putString(key, str);
                        mStorage.apply();

                        try {
                            value = GSON.fromJson(str, new TypeToken<CrashPerformanceConfig>() {}.getType());
                        } catch (Exception e) {
                            value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                            }
                            e.printStackTrace();
                        }
                        // A parsed or default value is cached before the early return, because
                        // that return skips the common cache step below.
                        if (value != null) {
                            mCachedSettings.put(key, value);
                        } else {
                            value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str);
                            }
                        }
                        return value;
                    }
                }

                // Neither storage nor any migration has the key, so the provider default is used
                // and then cached below.
                value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();

            }
            // Caching here covers both the parsed storage value and the default, so
            // CrashConfigProvider is not asked again until updateSettings evicts this key.
            if (value != null) {
                mCachedSettings.put(key, value);
            } else {
                value = SettingsFactory.forClass(CrashConfigProvider.class, mInstanceCreator).getConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = "+key);
                }
            }
        }
        return value;
    }

    /**
     * Object key dash_config with two layers of memo: mStickySettings is checked first and is
     * never cleared, then mCachedSettings, which updateSettings does clear. The pinned entry
     * therefore wins over any newer stored text.
     */
    @Override
    public DashConfig getDashConfig() {
        DashConfig value = null;
        String key = "dash_config";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140043);
        if (result.isSupported) {
            return (DashConfig) result.result;
        }
        mExposedManager.recordExposure("dash_config");
        if (ExposedSettingsManager.isTracked(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        // Example: the first call parses stored text A, caches it and pins it. updateSettings then
        // stores B and evicts the cache entry, but this branch still returns A for the life of the
        // instance.
        if (mStickySettings.containsKey(key)) {
            value = (DashConfig) mStickySettings.get(key);
        } else {
            if (mCachedSettings.containsKey(key)) {
                value = (DashConfig) mCachedSettings.get(key);
                if (value == null) {
                    // The default comes from DashConfigProvider.create(), cast to DashConfig.
                    value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null dash_config");
                    }
                }
            } else {
                if (mStorage != null && mStorage.contains(key)) {
                    String str =  mStorage.getString(key);
                    try {
                        // Stored text is parsed only when neither map holds the key, so once the
                        // value is pinned this parse is not reached again.
                        value = GSON.fromJson(str, new TypeToken<DashConfig>() {}.getType());
                    } catch (Exception e) {
                        // A parse failure swaps in the default and reports the error with the
                        // text. The default is then cached and pinned by the steps below.
                        value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(key) && mStorage != null) {
                            String str = migration.getString(key);
                            mStorage.putString(key, str);
                            mStorage.apply();

                            try {
                                value = GSON.fromJson(str, new TypeToken<DashConfig>() {}.getType());
                            } catch (Exception e) {
                                value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                                }
                                e.printStackTrace();
                            }
                            // A parsed migration value is cached, but not pinned, before the early
                            // return. The next call finds it in mCachedSettings and pins it at the
                            // end of the else block.
                            if (value != null) {
                                mCachedSettings.put(key, value);
                            } else {
                                value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere("value == null str = " + str);
                                }
                                mStickySettings.put(key, value);
                            }
                            return value;
                        }
                    }

                    value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();

                }
                // This cache step covers the storage and default paths. The migration path has
                // already returned.
                if (value != null) {
                    mCachedSettings.put(key, value);
                } else {
                    value = (DashConfig) SettingsFactory.forClass(DashConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = "+key);
                    }
                }
            }
            // Pins whatever the cache, storage or default path produced, as long as it is
            // non-null, since ConcurrentHashMap rejects null values.
            if (value != null) {
                mStickySettings.put(key, value);
            }
        }
        return value;
    }

    /**
     * Sticky and cached list of DiscoveryChannel under discovery_tab_list, resolved like
     * getDashConfig, with DefaultChannelProvider.getDefaultChannels() as the fallback.
     */
    @Override
    public ArrayList<DiscoveryChannel> getDiscoveryTabList() {
        ArrayList<DiscoveryChannel> value = null;
        String key = "discovery_tab_list";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140009);
        if (result.isSupported) {
            return (ArrayList<DiscoveryChannel>) result.result;
        }
        mExposedManager.recordExposure("discovery_tab_list");
        if (ExposedSettingsManager.isTracked(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        if (mStickySettings.containsKey(key)) {
            // The list returned is the same instance held in the map, so a caller that modifies it
            // changes what later calls see.
            value = (ArrayList<DiscoveryChannel>) mStickySettings.get(key);
        } else {
            if (mCachedSettings.containsKey(key)) {
                value = (ArrayList<DiscoveryChannel>) mCachedSettings.get(key);
                if (value == null) {
                    value = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null discovery_tab_list");
                    }
                }
            } else {
                if (mStorage != null && mStorage.contains(key)) {
                    String str =  mStorage.getString(key);
                    try {
                        // The TypeToken keeps the element type, so Gson builds DiscoveryChannel
                        // objects for the list items rather than generic maps.
                        value = GSON.fromJson(str, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
                    } catch (Exception e) {
                        // Malformed stored text yields the default channel list, which is then
                        // cached and pinned like a parsed list.
                        value = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(key) && mStorage != null) {
                            String str = migration.getString(key);
                            mStorage.putString(key, str);
                            mStorage.apply();

                            try {
                                // The migrated text, already stored, is parsed into the channel
                                // list.
                                value = GSON.fromJson(str, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
                            } catch (Exception e) {
                                value = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                                }
                                e.printStackTrace();
                            }
                            // A parsed migration list is cached but not pinned before returning.
                            // It is pinned on the following call, which comes through the cache
                            // branch.
                            if (value != null) {
                                mCachedSettings.put(key, value);
                            } else {
                                value = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere("value == null str = " + str);
                                }
                                mStickySettings.put(key, value);
                            }
                            return value;
                        }
                    }

                    value = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();

                }
                if (value != null) {
                    mCachedSettings.put(key, value);
                } else {
                    value = SettingsFactory.forClass(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = "+key);
                    }
                }
            }
            // The value reaching this point is non-null unless the provider itself returned null,
            // and only a non-null list is pinned.
            if (value != null) {
                mStickySettings.put(key, value);
            }
        }
        return value;
    }

    /**
     * Plain int key emoji_cache_size with default 15, written with the missing-key case first and
     * the stored value last.
     */
    @Override
    public int getEmojiCacheSize() {
        String key = "emoji_cache_size";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140045);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.recordExposure("emoji_cache_size");
        if (ExposedSettingsManager.isTracked(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        // When the store is null this condition is true, yet no migration can match, because each
        // match also requires a store. The method then returns 15.
        if (mStorage == null || !mStorage.contains(key)) {
            for (SettingsMigration migration : mMigrations) {
                if (migration.contains(key) && mStorage != null) {
                    // The first migration holding the key supplies the int. It is copied to
                    // storage and applied, so later calls take the final branch.
                    int value = migration.getInt(key);
                    mStorage.putInt(key, value);
                    mStorage.apply();
                    return value;
                }
            }

            // The default 15 is returned without being stored, so each call repeats the search
            // while the key is absent.
            return 15;

        } else {
            int value =  mStorage.getInt(key);
            return value;
        }
    }

    /**
     * Cached object under app_exceed. The text is decoded by ExpireInfoConverter.to rather than
     * Gson, and every fallback is DefaultExpireInfo.create().
     */
    @Override
    public ExpireInfo getExpireInfo() {
        ExpireInfo value = null;
        String key = "app_exceed";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140053);
        if (result.isSupported) {
            return (ExpireInfo) result.result;
        }
        mExposedManager.recordExposure("app_exceed");
        if (ExposedSettingsManager.isTracked(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        if (mCachedSettings.containsKey(key)) {
            value = (ExpireInfo) mCachedSettings.get(key);
            // A null after containsKey signals an eviction that happened between the two calls.
            // The default is returned and the event is reported.
            if (value == null) {
                value = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null app_exceed");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains(key)) {
                String str =  mStorage.getString(key);
                // The converter is obtained through SettingsFactory on each parse. Any exception
                // from to() is handled like a JSON error, including the same log label.
                ExpireInfoConverter converter = SettingsFactory.forClass(ExpireInfoConverter.class, mInstanceCreator);
                try {
                    value = converter.to(str);
                } catch (Exception e) {
                    value = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(key) && mStorage != null) {
                        String str = migration.getString(key);
                        mStorage.putString(key, str);
                        mStorage.apply();
                        ExpireInfoConverter converter = SettingsFactory.forClass(ExpireInfoConverter.class, mInstanceCreator);
                        try {
                            // The migrated text is stored first and then converted. A conversion
                            // failure still leaves the raw text in storage.
                            value = converter.to(str);
                        } catch (Exception e) {
                            value = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                            }
                            e.printStackTrace();
                        }
                        // A non-null converted value is cached before the early return. A null one
                        // is replaced by the default and reported, but not cached.
                        if (value != null) {
                            mCachedSettings.put(key, value);
                        } else {
                            value = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str);
                            }
                        }
                        return value;
                    }
                }

                value = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();

            }
            // The default built when nothing holds the key is cached as well, so later calls reuse
            // that same object until updateSettings evicts app_exceed.
            if (value != null) {
                mCachedSettings.put(key, value);
            } else {
                value = SettingsFactory.forClass(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = "+key);
                }
            }
        }
        return value;
    }

    // ---- accessors formerly in AwemeSettings$$Impl.3.java ----









  @Override
  public FeedCacheVideoConfig getFeedCacheVideoConfig() {
    // Cached JSON object under feed_cache_video_config with
    // FeedCacheVideoConfigProvider.getDefaultConfig() as the fallback. The migration search is
    // split into choosing the source and then reading from it.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140022);
    if (result.isSupported) {
      return (FeedCacheVideoConfig) result.result;
    }
    mExposedManager.recordExposure("feed_cache_video_config");
    if (ExposedSettingsManager.isTracked("feed_cache_video_config")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        iEnsure.ensureNotReachHere(trace, "get settings key = feed_cache_video_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    FeedCacheVideoConfig value = null;
    String key = "feed_cache_video_config";
    // A cached object is returned as is, so repeated calls share one instance until updateSettings
    // evicts the key.
    if (mCachedSettings.containsKey(key)) {
      value = (FeedCacheVideoConfig) mCachedSettings.get(key);
      if (value == null) {
        value = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      // str_value is shared by the storage and migration branches, so the error reports can quote
      // whichever text was parsed.
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        try {
          value = GSON.fromJson(str_value, new TypeToken<FeedCacheVideoConfig>() {}.getType());
        } catch (Exception ex) {
          value = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
          if (iEnsure != null) {
              iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
          }
          ex.printStackTrace();
        }
      } else {
        // Take the value from the first legacy store that still holds it.
        SettingsMigration migration = null;
        for (SettingsMigration m : mMigrations) {
          // The store check inside the condition means that with no store, no migration is chosen,
          // so the writes after the loop never go through a null store.
          if (m.contains(key) && mStorage != null) {
            migration = m;
            break;
          }
        }
        if (migration != null) {
          str_value = migration.getString(key);
          // The raw text is copied into storage and applied before parsing, so it persists even
          // when parsing fails.
          mStorage.putString(key, str_value);
          mStorage.apply();
          try {
            value = GSON.fromJson(str_value, new TypeToken<FeedCacheVideoConfig>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
            }
            ex.printStackTrace();
          }
          // Both outcomes return at once, so the migration path never reaches the shared caching
          // step. A parsed value is cached here, while the null replacement is not.
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
              iEnsure.ensureNotReachHere("value == null str = " + str_value);
            }
            return value;
          }
        } else {
          value = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        }
      }
      // The parsed storage value or the default is cached, so later calls skip storage until
      // updateSettings evicts the key.
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        // Only a null from Gson or from the provider reaches this branch. The replacement is
        // returned uncached and the key is reported.
        value = SettingsFactory.forClass(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

  /**
   * Sticky and cached list under discovery_feed_mode_tab_list, resolved like getDiscoveryTabList,
   * with LimitedChannelProvider.getLimitedChannels() as the fallback.
   */
  @Override
  public ArrayList<DiscoveryChannel> getFeedModeDiscoveryTabList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140050);
    if (result.isSupported) {
      return (ArrayList<DiscoveryChannel>) result.result;
    }
    mExposedManager.recordExposure("discovery_feed_mode_tab_list");
    if (ExposedSettingsManager.isTracked("discovery_feed_mode_tab_list")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        iEnsure.ensureNotReachHere(trace, "get settings key = discovery_feed_mode_tab_list time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    ArrayList<DiscoveryChannel> value = null;
    String key = "discovery_feed_mode_tab_list";
    if (mStickySettings.containsKey(key)) {
      // Once pinned, this list is returned as the same instance on every call and outlives later
      // updates to the stored text.
      value = (ArrayList<DiscoveryChannel>) mStickySettings.get(key);
    } else  {
      if (mCachedSettings.containsKey(key)) {
        value = (ArrayList<DiscoveryChannel>) mCachedSettings.get(key);
        if (value == null) {
          value = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null "+key);
          }
        }
      } else {
        String str_value = "";
        if (mStorage != null && mStorage.contains(key)) {
          str_value = mStorage.getString(key);
          try {
            // Gson builds an ArrayList of DiscoveryChannel from the stored text, keeping the
            // element type through the TypeToken.
            value = GSON.fromJson(str_value, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
            }
            ex.printStackTrace();
          }

          } else {
          // Take the value from the first legacy store that still holds it.
          SettingsMigration migration = null;
          for (SettingsMigration m : mMigrations) {
            // A migration is selected only when a store exists, so the put and apply that follow
            // always have a store.
            if (m.contains(key) && mStorage != null) {
              migration = m;
              break;
            }
          }
          if (migration != null) {
            str_value = migration.getString(key);
            mStorage.putString(key, str_value);
            mStorage.apply();
            try {
              value = GSON.fromJson(str_value, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
            } catch (Exception ex) {
              value = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
              if (iEnsure != null) {
                  iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
              }
              ex.printStackTrace();
            }
            // A parsed list is cached without being pinned. Pinning happens on the next call,
            // through the cache branch.
            if (value != null) {
              mCachedSettings.put(key, value);
            } else {
              value = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null str = " + str_value);
              }
              mStickySettings.put(key, value);
            }
            return value;
          } else {
            value = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
          }
        }
        if (value != null) {
          mCachedSettings.put(key, value);
        }
        else {
          value = SettingsFactory.forClass(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = "+key);
          }
        }
      }
      // Pins the non-null result of the cache, storage or default path. From then on the maps and
      // storage are not consulted for this key.
      if (value != null) {
        mStickySettings.put(key, value);
      }
    }
    return value;
  }

  /**
   * Cached JSON object under fps_drop_frame_settings_config with
   * SettingsDefaultProvider.getDefaultConfig() as the fallback. There is no sticky pin, so an
   * update takes effect on the first read after eviction.
   */
  @Override
  public FpsDropFrameSettingConfig getFpsDropFrameSettingsConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140034);
    if (result.isSupported) {
      return (FpsDropFrameSettingConfig) result.result;
    }
    mExposedManager.recordExposure("fps_drop_frame_settings_config");
    if (ExposedSettingsManager.isTracked("fps_drop_frame_settings_config")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        iEnsure.ensureNotReachHere(trace, "get settings key = fps_drop_frame_settings_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    FpsDropFrameSettingConfig value = null;
    String key = "fps_drop_frame_settings_config";
    if (mCachedSettings.containsKey(key)) {
      value = (FpsDropFrameSettingConfig) mCachedSettings.get(key);
      if (value == null) {
        value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        try {
          // Parsed from storage only while nothing is cached. A failed parse is reported and
          // replaced by the default, which is then cached.
          value = GSON.fromJson(str_value, new TypeToken<FpsDropFrameSettingConfig>() {}.getType());
        } catch (Exception ex) {
          value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
          if (iEnsure != null) {
              iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
          }
          ex.printStackTrace();
        }
      } else {
        // Take the value from the first legacy store that still holds it.
        SettingsMigration migration = null;
        for (SettingsMigration m : mMigrations) {
          // A migration is used only if a store exists to receive its copy.
          if (m.contains(key) && mStorage != null) {
            migration = m;
            break;
          }
        }
        if (migration != null) {
          str_value = migration.getString(key);
          mStorage.putString(key, str_value);
          mStorage.apply();
          try {
            value = GSON.fromJson(str_value, new TypeToken<FpsDropFrameSettingConfig>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
            }
            ex.printStackTrace();
          }
          // The parsed migrated value is cached and returned here. A null result is replaced by
          // the default and returned uncached.
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
              iEnsure.ensureNotReachHere("value == null str = " + str_value);
            }
            return value;
          }
        } else {
          value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        }
      }
      // The storage result or the default is cached, so SettingsDefaultProvider is not asked again
      // until the key is evicted.
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        value = SettingsFactory.forClass(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

  /**
   * Cached object under global_tips. Its fallback is GlobalTipsProvider.getDefault(), and both
   * storage and migration text go through GlobalTipsParser instead of Gson.
   */
  @Override
  public GlobalTips getGlobalTips() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140038);
    if (result.isSupported) {
      return (GlobalTips) result.result;
    }
    mExposedManager.recordExposure("global_tips");
    if (ExposedSettingsManager.isTracked("global_tips")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        iEnsure.ensureNotReachHere(trace, "get settings key = global_tips time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    GlobalTips value = null;
    String key = "global_tips";
    if (mCachedSettings.containsKey(key)) {
      value = (GlobalTips) mCachedSettings.get(key);
      // A null after containsKey means a concurrent eviction. The provider default stands in,
      // uncached, and the event is reported.
      if (value == null) {
        value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        // This key is parsed by GlobalTipsParser instead of Gson. The log label still says gson,
        // but it covers any exception the parser throws.
        GlobalTipsParser parser = SettingsFactory.forClass(GlobalTipsParser.class, mInstanceCreator);
        try {
          value = parser.parse(str_value);
        } catch (Exception ex) {
          value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
          if (iEnsure != null) {
              iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
          }
          ex.printStackTrace();
        }
      } else {
        // Take the value from the first legacy store that still holds it.
        SettingsMigration migration = null;
        for (SettingsMigration m : mMigrations) {
          if (m.contains(key) && mStorage != null) {
            migration = m;
            break;
          }
        }
        if (migration != null) {
          str_value = migration.getString(key);
          mStorage.putString(key, str_value);
          mStorage.apply();
          // The parser is obtained again for the migrated text. A parse failure leaves the default
          // in value, which the next check caches like a parsed result.
          GlobalTipsParser parser = SettingsFactory.forClass(GlobalTipsParser.class, mInstanceCreator);
          try {
            value = parser.parse(str_value);
          } catch (Exception ex) {
            value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
            }
            ex.printStackTrace();
          }
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
            if (iEnsure != null) {
              iEnsure.ensureNotReachHere("value == null str = " + str_value);
            }
            return value;
          }
        } else {
          value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
        }
      }
      // Caches the parsed or default tips object so later calls skip the parser until
      // updateSettings writes global_tips.
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        value = SettingsFactory.forClass(GlobalTipsProvider.class, mInstanceCreator).getDefault();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

  /**
   * Plain int key jato_config with default 0. Storage is read on each call, and no map is
   * involved.
   */
  @Override
  public int getJatoConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140023);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    mExposedManager.recordExposure("jato_config");
    if (ExposedSettingsManager.isTracked("jato_config")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        iEnsure.ensureNotReachHere(trace, "get settings key = jato_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    // value is overwritten on every path before it is returned, so the initial 0 only matters as a
    // declaration.
    int value = 0;
    String key = "jato_config";
    if (mStorage != null && mStorage.contains(key)) {
      value = mStorage.getInt(key);
    } else {
      // Take the value from the first legacy store that still holds it.
      SettingsMigration migration = null;
      for (SettingsMigration m : mMigrations) {
        if (m.contains(key) && mStorage != null) {
          migration = m;
          break;
        }
      }
      // The store is known to be non-null here, because the search above selects a migration only
      // when a store exists.
      if (migration != null) {
        value = migration.getInt(key);
        mStorage.putInt(key, value);
        mStorage.apply();
      } else {
        // The default 0 is not stored, so the search repeats on each call while the key is absent.
        value = 0;
      }
    }
    return value;
  }

  /**
   * Cached JSON object under keep_codec_video_info_settings, with CodecReusePool.getDefault() as
   * the fallback. There is no sticky pin.
   */
  @Override
  public KeepCodecVideoInfoConfig getKeepCodecVideoInfoList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140041);
    if (result.isSupported) {
      return (KeepCodecVideoInfoConfig) result.result;
    }
    mExposedManager.recordExposure("keep_codec_video_info_settings");
    if (ExposedSettingsManager.isTracked("keep_codec_video_info_settings")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        iEnsure.ensureNotReachHere(trace, "get settings key = keep_codec_video_info_settings time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    KeepCodecVideoInfoConfig value = null;
    String key = "keep_codec_video_info_settings";
    if (mCachedSettings.containsKey(key)) {
      value = (KeepCodecVideoInfoConfig) mCachedSettings.get(key);
      // Null here comes only from a removal between containsKey and get. The default is used but
      // not cached.
      if (value == null) {
        value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        try {
          // The stored text is parsed into a KeepCodecVideoInfoConfig. On failure the default is
          // taken, reported and cached below.
          value = GSON.fromJson(str_value, new TypeToken<KeepCodecVideoInfoConfig>() {}.getType());
        } catch (Exception ex) {
          value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
          if (iEnsure != null) {
              iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
          }
          ex.printStackTrace();
        }
      } else {
        // Take the value from the first legacy store that still holds it.
        SettingsMigration migration = null;
        for (SettingsMigration m : mMigrations) {
          if (m.contains(key) && mStorage != null) {
            migration = m;
            break;
          }
        }
        if (migration != null) {
          str_value = migration.getString(key);
          mStorage.putString(key, str_value);
          mStorage.apply();
          try {
            value = GSON.fromJson(str_value, new TypeToken<KeepCodecVideoInfoConfig>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(ex, "gson from json error" + str_value);
            }
            ex.printStackTrace();
          }
          // The migration path caches and returns on its own, because it never reaches the shared
          // caching step.
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
            if (iEnsure != null) {
              iEnsure.ensureNotReachHere("value == null str = " + str_value);
            }
            return value;
          }
        } else {
          value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
        }
      }
      // Caches the storage result or the default until updateSettings evicts the key.
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        value = SettingsFactory.forClass(CodecReusePool.class, mInstanceCreator).getDefault();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

    // ---- accessors formerly in AwemeSettings$$Impl.4.java ----


    @Override
    public int getLandscapeModeStyle() {
        // Sticky int key landscape_mode with default 2. The first resolved value is pinned and
        // survives updateSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140052);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.mExposedManager.recordExposure("landscape_mode");
        if (ExposedSettingsManager.isTracked("landscape_mode")) {
            // The field is copied to a local before the null check, so the check and the call use
            // the same reference even if the field is reassigned in between.
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = landscape_mode time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        int i;
        if (this.mStickySettings.containsKey("landscape_mode")) {
            // Unboxes the Integer stored by the puts in this method.
            i = (Integer) this.mStickySettings.get("landscape_mode");
        } else {
            SettingsStorage storage = this.mStorage;
            if (storage != null && storage.contains("landscape_mode")) {
                // A stored value is pinned by the put at the end of the else block, so storage is
                // read only until the first pin.
                i = this.mStorage.getInt("landscape_mode");
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("landscape_mode") && this.mStorage != null) {
                        int migrated = settingsMigration.getInt("landscape_mode");
                        this.mStorage.putInt("landscape_mode", migrated);
                        this.mStorage.apply();
                        // The migrated int is pinned before the early return, which skips the
                        // final put.
                        this.mStickySettings.put("landscape_mode", migrated);
                        return migrated;
                    }
                }
                i = 2;
            }
            // Pins the storage value or the default 2. Example: an empty store with no migration
            // pins 2, and every later call returns 2 even after updateSettings writes
            // landscape_mode.
            this.mStickySettings.put("landscape_mode", i);
        }
        return i;
    }

    /**
     * Cached list of strings under legacy_theater_free_album_list, held as a raw ArrayList. Gson
     * is asked for ArrayList of String, and the fallback is DefaultIdListSetting.create() cast to
     * ArrayList.
     */
    @Override
    public ArrayList<String> getLegacyTheaterFreeAlbumList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140007);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        this.mExposedManager.recordExposure("legacy_theater_free_album_list");
        if (ExposedSettingsManager.isTracked("legacy_theater_free_album_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = legacy_theater_free_album_list time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        ArrayList list;
        if (this.mCachedSettings.containsKey("legacy_theater_free_album_list")) {
            list = (ArrayList) this.mCachedSettings.get("legacy_theater_free_album_list");
            // A null after containsKey reflects a removal between the two map calls. The default
            // list is returned uncached.
            if (list == null) {
                list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, this.mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null legacy_theater_free_album_list");
                }
            }
        } else {
            SettingsStorage storage = this.mStorage;
            if (storage != null && storage.contains("legacy_theater_free_album_list")) {
                String string = this.mStorage.getString("legacy_theater_free_album_list");
                try {
                    // The TypeToken asks Gson for a list of strings, so each element of the JSON
                    // array is read as a string.
                    list = (ArrayList) GSON.fromJson(string, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } catch (Exception e) {
                    list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, this.mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("legacy_theater_free_album_list") && this.mStorage != null) {
                        String string = settingsMigration.getString("legacy_theater_free_album_list");
                        this.mStorage.putString("legacy_theater_free_album_list", string);
                        this.mStorage.apply();
                        ArrayList migratedList;
                        try {
                            migratedList = (ArrayList) GSON.fromJson(string, new TypeToken<ArrayList<String>>() {
                            }.getType());
                        } catch (Exception e) {
                            migratedList = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, this.mInstanceCreator).create();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                            }
                            e.printStackTrace();
                        }
                        // A parsed migrated list is cached before the early return. A null one is
                        // replaced by the default and reported.
                        if (migratedList != null) {
                            this.mCachedSettings.put("legacy_theater_free_album_list", migratedList);
                        } else {
                            migratedList = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, this.mInstanceCreator).create();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + string);
                            }
                        }
                        return migratedList;
                    }
                }
                list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, this.mInstanceCreator).create();
            }
            // The default list is cached too, so an absent key is resolved once per eviction
            // rather than once per call.
            if (list != null) {
                this.mCachedSettings.put("legacy_theater_free_album_list", list);
            } else {
                list = (ArrayList) SettingsFactory.forClass(DefaultIdListSetting.class, this.mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = legacy_theater_free_album_list");
                }
            }
        }
        return list;
    }

    /**
     * Sticky and cached object under live_init_rules_config, with
     * LiveInitRulesProvider.getLiveInitRules() as the fallback. After the first non-null result is
     * pinned, this instance no longer reads the stored text.
     */
    @Override
    public LiveInitRulesConfig getLiveInitRulesConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140011);
        if (result.isSupported) {
            return (LiveInitRulesConfig) result.result;
        }
        this.mExposedManager.recordExposure("live_init_rules_config");
        if (ExposedSettingsManager.isTracked("live_init_rules_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = live_init_rules_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        LiveInitRulesConfig liveInitRulesConfig;
        if (this.mStickySettings.containsKey("live_init_rules_config")) {
            liveInitRulesConfig = (LiveInitRulesConfig) this.mStickySettings.get("live_init_rules_config");
        } else {
            if (this.mCachedSettings.containsKey("live_init_rules_config")) {
                liveInitRulesConfig = (LiveInitRulesConfig) this.mCachedSettings.get("live_init_rules_config");
                if (liveInitRulesConfig == null) {
                    // The provider default stands in when the cached entry vanished between
                    // containsKey and get.
                    liveInitRulesConfig = SettingsFactory.forClass(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null live_init_rules_config");
                    }
                }
            } else {
                SettingsStorage storage = this.mStorage;
                if (storage != null && storage.contains("live_init_rules_config")) {
                    String string = this.mStorage.getString("live_init_rules_config");
                    try {
                        // Stored JSON is parsed only when neither map holds the key. A failed
                        // parse falls back to the provider and is reported.
                        liveInitRulesConfig = (LiveInitRulesConfig) GSON.fromJson(string, new TypeToken<LiveInitRulesConfig>() {
                        }.getType());
                    } catch (Exception e) {
                        liveInitRulesConfig = SettingsFactory.forClass(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration settingsMigration : this.mMigrations) {
                        if (settingsMigration.contains("live_init_rules_config") && this.mStorage != null) {
                            String string = settingsMigration.getString("live_init_rules_config");
                            this.mStorage.putString("live_init_rules_config", string);
                            this.mStorage.apply();
                            LiveInitRulesConfig migratedConfig;
                            try {
                                migratedConfig = (LiveInitRulesConfig) GSON.fromJson(string, new TypeToken<LiveInitRulesConfig>() {
                                }.getType());
                            } catch (Exception e) {
                                migratedConfig = SettingsFactory.forClass(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                                IEnsure iEnsure = this.iEnsure;
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                                }
                                e.printStackTrace();
                            }
                            // A parsed migrated config is cached, not pinned, before returning.
                            // The next call pins it through the cache branch.
                            if (migratedConfig != null) {
                                this.mCachedSettings.put("live_init_rules_config", migratedConfig);
                            } else {
                                migratedConfig = SettingsFactory.forClass(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                                IEnsure iEnsure = this.iEnsure;
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere("value == null str = " + string);
                                }
                                this.mStickySettings.put("live_init_rules_config", migratedConfig);
                            }
                            return migratedConfig;
                        }
                    }
                    liveInitRulesConfig = SettingsFactory.forClass(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                }
                // Caches the storage or default result. Only a null from Gson or the provider
                // skips the cache and is reported.
                if (liveInitRulesConfig != null) {
                    this.mCachedSettings.put("live_init_rules_config", liveInitRulesConfig);
                } else {
                    liveInitRulesConfig = SettingsFactory.forClass(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = live_init_rules_config");
                    }
                }
            }
            // Pins the result, so the update path for this key changes storage and the cache but
            // not what this instance returns.
            if (liveInitRulesConfig != null) {
                this.mStickySettings.put("live_init_rules_config", liveInitRulesConfig);
            }
        }
        return liveInitRulesConfig;
    }

    /**
     * Plain int key location_time_limit with default 3000. Storage is read on every call.
     */
    @Override
    public int getLocationTimeLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140047);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.mExposedManager.recordExposure("location_time_limit");
        if (ExposedSettingsManager.isTracked("location_time_limit")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = location_time_limit time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // The store is copied to a local for the null check, while the read itself goes through
        // the field again.
        SettingsStorage storage = this.mStorage;
        int i;
        if (storage != null && storage.contains("location_time_limit")) {
            i = this.mStorage.getInt("location_time_limit");
        } else {
            for (SettingsMigration settingsMigration : this.mMigrations) {
                if (settingsMigration.contains("location_time_limit") && this.mStorage != null) {
                    // The first migration with the key supplies the int, which is stored and
                    // applied before being returned.
                    int migrated = settingsMigration.getInt("location_time_limit");
                    this.mStorage.putInt("location_time_limit", migrated);
                    this.mStorage.apply();
                    return migrated;
                }
            }
            // The fixed default 3000 is returned without being stored.
            i = 3000;
        }
        return i;
    }

    /**
     * Plain int key multiple_click_time_interval with default 500. No map is involved, so each
     * update shows on the next read.
     */
    @Override
    public int getMultipleClickTimeInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140039);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.mExposedManager.recordExposure("multiple_click_time_interval");
        if (ExposedSettingsManager.isTracked("multiple_click_time_interval")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = multiple_click_time_interval time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        SettingsStorage storage = this.mStorage;
        int i;
        if (storage != null && storage.contains("multiple_click_time_interval")) {
            i = this.mStorage.getInt("multiple_click_time_interval");
        } else {
            for (SettingsMigration settingsMigration : this.mMigrations) {
                if (settingsMigration.contains("multiple_click_time_interval") && this.mStorage != null) {
                    // The migrated int is copied into storage so later calls take the storage
                    // branch.
                    int migrated = settingsMigration.getInt("multiple_click_time_interval");
                    this.mStorage.putInt("multiple_click_time_interval", migrated);
                    this.mStorage.apply();
                    return migrated;
                }
            }
            // The default 500 is not stored, so the migration search repeats while the key is
            // absent.
            i = 500;
        }
        return i;
    }

    /**
     * Cached JSON object under native_mdl_protocol_config, with
     * NativeMdlConfigFactory.createDefaultConfig() as the fallback on every failure path. There is
     * no sticky pin.
     */
    @Override
    public NativeMdlProtocolConfig getNativeMDLConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140029);
        if (result.isSupported) {
            return (NativeMdlProtocolConfig) result.result;
        }
        this.mExposedManager.recordExposure("native_mdl_protocol_config");
        if (ExposedSettingsManager.isTracked("native_mdl_protocol_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = native_mdl_protocol_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        NativeMdlProtocolConfig nativeMdlProtocolConfig;
        if (this.mCachedSettings.containsKey("native_mdl_protocol_config")) {
            nativeMdlProtocolConfig = (NativeMdlProtocolConfig) this.mCachedSettings.get("native_mdl_protocol_config");
            // A null here arises only from a concurrent eviction. A fresh default is returned
            // without caching it.
            if (nativeMdlProtocolConfig == null) {
                nativeMdlProtocolConfig = SettingsFactory.forClass(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null native_mdl_protocol_config");
                }
            }
        } else {
            SettingsStorage storage = this.mStorage;
            if (storage != null && storage.contains("native_mdl_protocol_config")) {
                String string = this.mStorage.getString("native_mdl_protocol_config");
                try {
                    // Parsed from the stored text while nothing is cached. Errors are reported
                    // with the text and replaced by the factory default.
                    nativeMdlProtocolConfig = (NativeMdlProtocolConfig) GSON.fromJson(string, new TypeToken<NativeMdlProtocolConfig>() {
                    }.getType());
                } catch (Exception e) {
                    nativeMdlProtocolConfig = SettingsFactory.forClass(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("native_mdl_protocol_config") && this.mStorage != null) {
                        String string = settingsMigration.getString("native_mdl_protocol_config");
                        this.mStorage.putString("native_mdl_protocol_config", string);
                        this.mStorage.apply();
                        NativeMdlProtocolConfig migratedConfig;
                        try {
                            migratedConfig = (NativeMdlProtocolConfig) GSON.fromJson(string, new TypeToken<NativeMdlProtocolConfig>() {
                            }.getType());
                        } catch (Exception e) {
                            migratedConfig = SettingsFactory.forClass(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                            }
                            e.printStackTrace();
                        }
                        // The migration branch caches a parsed value itself, since it returns
                        // before the shared cache step.
                        if (migratedConfig != null) {
                            this.mCachedSettings.put("native_mdl_protocol_config", migratedConfig);
                        } else {
                            migratedConfig = SettingsFactory.forClass(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + string);
                            }
                        }
                        return migratedConfig;
                    }
                }
                nativeMdlProtocolConfig = SettingsFactory.forClass(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
            }
            // Caches the storage result or the default until updateSettings writes this key.
            if (nativeMdlProtocolConfig != null) {
                this.mCachedSettings.put("native_mdl_protocol_config", nativeMdlProtocolConfig);
            } else {
                nativeMdlProtocolConfig = SettingsFactory.forClass(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = native_mdl_protocol_config");
                }
            }
        }
        return nativeMdlProtocolConfig;
    }

    /**
     * Plain boolean key need_pre_load with default true. Storage is read on every call.
     */
    @Override
    public boolean getNeedPreLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140036);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.mExposedManager.recordExposure("need_pre_load");
        if (ExposedSettingsManager.isTracked("need_pre_load")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = need_pre_load time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        SettingsStorage storage = this.mStorage;
        boolean booleanValue;
        if (storage != null && storage.contains("need_pre_load")) {
            // A stored value is returned as is, with no map in between, so an update is visible on
            // the next call.
            booleanValue = this.mStorage.getBoolean("need_pre_load");
        } else {
            for (SettingsMigration settingsMigration : this.mMigrations) {
                if (settingsMigration.contains("need_pre_load") && this.mStorage != null) {
                    // Migrations are read through SettingsMigrationUtils.readBoolean rather than getBoolean, so how a
                    // migrated value is turned into a boolean is decided there.
                    boolean migrated = SettingsMigrationUtils.readBoolean(settingsMigration, "need_pre_load");
                    this.mStorage.putBoolean("need_pre_load", migrated);
                    this.mStorage.apply();
                    return migrated;
                }
            }
            // The default true is returned but not stored.
            booleanValue = true;
        }
        return booleanValue;
    }

    /**
     * Cached JSON object under get_network_timeout, with
     * NetworkTimeoutProvider.getNetworkTimeout() as the fallback. There is no sticky pin.
     */
    @Override
    public NetworkTimeout getNetworkTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140040);
        if (result.isSupported) {
            return (NetworkTimeout) result.result;
        }
        this.mExposedManager.recordExposure("get_network_timeout");
        if (ExposedSettingsManager.isTracked("get_network_timeout")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                iEnsure.ensureNotReachHere(trace, "get settings key = get_network_timeout time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        NetworkTimeout networkTimeout;
        if (this.mCachedSettings.containsKey("get_network_timeout")) {
            networkTimeout = (NetworkTimeout) this.mCachedSettings.get("get_network_timeout");
            // A null after containsKey means the key was evicted in between. The provider default
            // fills in, uncached.
            if (networkTimeout == null) {
                networkTimeout = SettingsFactory.forClass(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null get_network_timeout");
                }
            }
        } else {
            SettingsStorage storage = this.mStorage;
            if (storage != null && storage.contains("get_network_timeout")) {
                String string = this.mStorage.getString("get_network_timeout");
                try {
                    // Stored text is parsed into a NetworkTimeout. On failure the provider default
                    // is used, reported, and cached below.
                    networkTimeout = (NetworkTimeout) GSON.fromJson(string, new TypeToken<NetworkTimeout>() {
                    }.getType());
                } catch (Exception e) {
                    networkTimeout = SettingsFactory.forClass(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("get_network_timeout") && this.mStorage != null) {
                        String string = settingsMigration.getString("get_network_timeout");
                        this.mStorage.putString("get_network_timeout", string);
                        this.mStorage.apply();
                        NetworkTimeout migratedTimeout;
                        try {
                            migratedTimeout = (NetworkTimeout) GSON.fromJson(string, new TypeToken<NetworkTimeout>() {
                            }.getType());
                        } catch (Exception e) {
                            migratedTimeout = SettingsFactory.forClass(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + string);
                            }
                            e.printStackTrace();
                        }
                        // A parsed migrated value is cached before returning. A null one is
                        // replaced and reported.
                        if (migratedTimeout != null) {
                            this.mCachedSettings.put("get_network_timeout", migratedTimeout);
                        } else {
                            migratedTimeout = SettingsFactory.forClass(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + string);
                            }
                        }
                        return migratedTimeout;
                    }
                }
                networkTimeout = SettingsFactory.forClass(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
            }
            // Both the parsed value and the default are cached, so the provider is asked again
            // only after eviction.
            if (networkTimeout != null) {
                this.mCachedSettings.put("get_network_timeout", networkTimeout);
            } else {
                networkTimeout = SettingsFactory.forClass(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
                }
            }
        }
        return networkTimeout;
    }

    // ---- accessors formerly in AwemeSettings$$Impl.5.java ----



    @Override
    public String getRifleSettings() {
        // Plain string key commercial_rifle_settings. The body runs only when no patch supports
        // the call; otherwise the patch result is returned at the end.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140016);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "commercial_rifle_settings";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            // Reports the access stack for keys that are being traced
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mStorage != null && mStorage.contains(mKey)) {
                // The stored text is returned as is: it is neither parsed nor cached.
                return mStorage.getString(mKey);
            } else  {
                // returnValue is the default when no migration holds the key, and that default is
                // not stored.
                String returnValue = "";
                // Copies the value from the first older source that has it into the current storage
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(mKey) && mStorage != null) {
                        returnValue = migration.getString(mKey);
                        mStorage.putString(mKey, returnValue);
                        mStorage.apply();
                        return returnValue;
                    }
                }
                return returnValue;
            }
        }
        return (String) proxy.result;
    }

    /**
     * Cached list under tab_data_list. Each branch returns directly rather than reaching a shared
     * return, and the fallback is the default tab provider's create() cast to a list.
     */
    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140004);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "tab_data_list";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mCachedSettings.containsKey(mKey)) {
                ArrayList<CarplayTabInfo> value;
                value = (ArrayList<CarplayTabInfo>) mCachedSettings.get(mKey);
                // A null here stems from an eviction between containsKey and get. The default list
                // is returned without being cached.
                if (value == null) {
                    value = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                ArrayList<CarplayTabInfo> value;
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        // Gson builds the element objects through the TypeToken's list type. A
                        // failure swaps in the default list and reports it.
                        value = GSON.fromJson(str, new TypeToken<ArrayList<CarplayTabInfo>>() {}.getType());
                    } catch (Exception e) {
                        value = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            iEnsure3.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<ArrayList<CarplayTabInfo>>() {}.getType());
                            } catch (Exception e2) {
                                value = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    iEnsure4.ensureNotReachHere(e2, "gson from json error" + migrationValue);
                                }
                                e2.printStackTrace();
                            }
                            // A parsed migrated list is cached before returning. A null result is
                            // replaced by the default and returned uncached.
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    iEnsure5.ensureNotReachHere("value == null str = " + migrationValue);
                                }
                            }
                            return value;
                        }
                    }
                    value = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                }
                // Caches and returns the parsed or default list. A null result is replaced and
                // reported instead.
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = (ArrayList<CarplayTabInfo>) SettingsFactory.forClass(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if(iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = " + mKey);
                    }
                    return value;
                }
            }
        }
        return (ArrayList<CarplayTabInfo>) proxy.result;
    }

    /**
     * Cached JSON object under teen_profile_edit_guide_config, with
     * TeenProfileEditGuideProvider.getDefaultConfig() as the fallback. Every branch returns
     * directly.
     */
    @Override
    public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140018);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "teen_profile_edit_guide_config";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mCachedSettings.containsKey(mKey)) {
                TeenProfileEditGuideConfig value;
                value = (TeenProfileEditGuideConfig) mCachedSettings.get(mKey);
                // Null after containsKey reflects a concurrent eviction. The default is returned
                // uncached and reported.
                if (value == null) {
                    value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                TeenProfileEditGuideConfig value;
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        // Stored text is parsed while nothing is cached. Parse errors are reported
                        // with the text and replaced by the default.
                        value = GSON.fromJson(str, new TypeToken<TeenProfileEditGuideConfig>() {}.getType());
                    } catch (Exception e) {
                        value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            iEnsure3.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<TeenProfileEditGuideConfig>() {}.getType());
                            } catch (Exception e2) {
                                value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    iEnsure4.ensureNotReachHere(e2, "gson from json error" + migrationValue);
                                }
                                e2.printStackTrace();
                            }
                            // Caches a parsed migrated config before returning.
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    iEnsure5.ensureNotReachHere("value == null str = " + migrationValue);
                                }
                            }
                            return value;
                        }
                    }
                    value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                }
                // The parsed or default config is cached and returned. Only a null is replaced and
                // left uncached.
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = SettingsFactory.forClass(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if(iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = " + mKey);
                    }
                    return value;
                }
            }
        }
        return (TeenProfileEditGuideConfig) proxy.result;
    }

    /**
     * Cached JSON object under thanos_aot_config, whose fallback is LiveStreamProvider.create()
     * cast to the config type on every failure path.
     */
    @Override
    public ThanosAotConfig getThanosAotConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140014);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "thanos_aot_config";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mCachedSettings.containsKey(mKey)) {
                ThanosAotConfig value;
                value = (ThanosAotConfig) mCachedSettings.get(mKey);
                // A null here means the entry was removed between the two map calls. The provider
                // result stands in, uncached.
                if (value == null) {
                    value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                ThanosAotConfig value;
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        // Stored text is parsed into the config type. Any exception is reported
                        // with the text and replaced by the provider default.
                        value = GSON.fromJson(str, new TypeToken<ThanosAotConfig>() {}.getType());
                    } catch (Exception e) {
                        value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            iEnsure3.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<ThanosAotConfig>() {}.getType());
                            } catch (Exception e2) {
                                value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    iEnsure4.ensureNotReachHere(e2, "gson from json error" + migrationValue);
                                }
                                e2.printStackTrace();
                            }
                            // A parsed migrated value is cached before the early return.
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    iEnsure5.ensureNotReachHere("value == null str = " + migrationValue);
                                }
                            }
                            return value;
                        }
                    }
                    value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                }
                // The storage or default result is cached and returned, so later calls come from
                // the map until eviction.
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = (ThanosAotConfig) SettingsFactory.forClass(LiveStreamProvider.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if(iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = " + mKey);
                    }
                    return value;
                }
            }
        }
        return (ThanosAotConfig) proxy.result;
    }

    /**
     * Cached list of TheaterTab under theater_feed_tab, with DefaultTheaterFeedTab.create() cast
     * to a list as the fallback.
     */
    @Override
    public ArrayList<TheaterTab> getTheaterFeedTabs() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140017);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "theater_feed_tab";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mCachedSettings.containsKey(mKey)) {
                ArrayList<TheaterTab> value;
                value = (ArrayList<TheaterTab>) mCachedSettings.get(mKey);
                // Null here follows a removal between containsKey and get. The default list is
                // returned without caching.
                if (value == null) {
                    value = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                ArrayList<TheaterTab> value;
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        // The TypeToken gives Gson the element type, so the stored JSON array
                        // becomes TheaterTab objects.
                        value = GSON.fromJson(str, new TypeToken<ArrayList<TheaterTab>>() {}.getType());
                    } catch (Exception e) {
                        value = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            iEnsure3.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<ArrayList<TheaterTab>>() {}.getType());
                            } catch (Exception e2) {
                                value = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    iEnsure4.ensureNotReachHere(e2, "gson from json error" + migrationValue);
                                }
                                e2.printStackTrace();
                            }
                            // A parsed migrated list is cached before returning. A null one is
                            // replaced by the default and reported.
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    iEnsure5.ensureNotReachHere("value == null str = " + migrationValue);
                                }
                            }
                            return value;
                        }
                    }
                    value = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                }
                // Caches the parsed or default list, so the provider is not asked again until
                // updateSettings writes theater_feed_tab.
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = (ArrayList<TheaterTab>) SettingsFactory.forClass(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if(iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = " + mKey);
                    }
                    return value;
                }
            }
        }
        return (ArrayList<TheaterTab>) proxy.result;
    }

    /**
     * Plain int key tmall_player_type with default 1. Storage is read on each call.
     */
    @Override
    public int getTmallPlayerType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140008);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "tmall_player_type";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mStorage != null && mStorage.contains(mKey)) {
                return mStorage.getInt(mKey);
            } else  {
                // Starts at the default 1 and is replaced only when a migration supplies the key.
                // The default is never stored.
                int returnValue = 1;
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(mKey) && mStorage != null) {
                        // The migrated int overwrites the default, is copied into storage and
                        // applied, and then returned.
                        returnValue = migration.getInt(mKey);
                        mStorage.putInt(mKey, returnValue);
                        mStorage.apply();
                        return returnValue;
                    }
                }
                return returnValue;
            }
        }
        return (Integer) proxy.result;
    }

    /**
     * Plain string key track_sdk_settings, returned as stored text with no parsing or cache.
     */
    @Override
    public String getTrackSDKSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140051);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "track_sdk_settings";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.recordExposure(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere(new Throwable(), "get settings key = " + mKey + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
                }
            }
            if (mStorage != null && mStorage.contains(mKey)) {
                return mStorage.getString(mKey);
            } else  {
                // The default is returned when no migration holds the key, and it is not stored.
                String returnValue = "";
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(mKey) && mStorage != null) {
                        returnValue = migration.getString(mKey);
                        mStorage.putString(mKey, returnValue);
                        mStorage.apply();
                        return returnValue;
                    }
                }
                return returnValue;
            }
        }
        return (String) proxy.result;
    }

    // ---- accessors formerly in AwemeSettings$$Impl.6.java ----









  @Override
  public VideoPreloadParams getVideoPreloadParams() {
    // Sticky and cached object under video_preload_params, with
    // VideoPreloadParamsProvider.getDefaultParams() as the fallback. After the first non-null pin,
    // updates to the stored text are not seen by this instance.
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140025);
if(aopResult.isSupported){
        return ( VideoPreloadParams  ) aopResult.result;
    }
    mExposedManager.recordExposure("video_preload_params");
    if (ExposedSettingsManager.isTracked("video_preload_params")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = video_preload_params time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    VideoPreloadParams value;
    // Values in mStickySettings take precedence over the cached ones.
    if (mStickySettings.containsKey("video_preload_params")) {
      value = (VideoPreloadParams) mStickySettings.get("video_preload_params");
    } else {
      // A value that is cached but not yet pinned, as happens after a migration read, comes
      // through here and is pinned at the end of the else block.
      if (mCachedSettings.containsKey("video_preload_params")) {
        value = (VideoPreloadParams) mCachedSettings.get("video_preload_params");
        if (value == null) {
          value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere("value == null video_preload_params");
          }
        }
      } else {
        if (mStorage != null && mStorage.contains("video_preload_params")) {
          java.lang.String str = mStorage.getString("video_preload_params");
          try {
            // Stored text is parsed while neither map holds the key. Parse errors fall back to the
            // provider and are reported.
            value = (VideoPreloadParams) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoPreloadParams>(){}.getType());
          } catch (Exception e) {
            value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
            IEnsure iEnsure = this.iEnsure;
            if(iEnsure != null){
              iEnsure.ensureNotReachHere(e, "gson from json error" + str);
            }
            e.printStackTrace();
          }
        } else {
          for (SettingsMigration m : mMigrations) {
            if (m.contains("video_preload_params") && mStorage != null) {
              java.lang.String str = m.getString("video_preload_params");
              mStorage.putString("video_preload_params", str);
              mStorage.apply();
              VideoPreloadParams migrated;
              try {
                migrated = (VideoPreloadParams) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoPreloadParams>(){}.getType());
              } catch (Exception e) {
                migrated = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                IEnsure iEnsure = this.iEnsure;
                if(iEnsure != null){
                  iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                }
                e.printStackTrace();
              }
              // A parsed migrated value is cached, but not pinned, before the early return.
              if (null != migrated) {
                mCachedSettings.put("video_preload_params", migrated);
              } else {
                migrated = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
                IEnsure iEnsure = this.iEnsure;
                if(iEnsure != null){
                  iEnsure.ensureNotReachHere("value == null str = " + str);
                }
                mStickySettings.put("video_preload_params", migrated);
              }
              return migrated;
            }
          }
          value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
        }
        // Caches the storage or default result, unless it is null, which is reported and replaced.
        if (null != value) {
          mCachedSettings.put("video_preload_params", value);
        } else {
          value = SettingsFactory.forClass(VideoPreloadParamsProvider.class, mInstanceCreator).getDefaultParams();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere("value == null key = video_preload_params");
          }
        }
      }
      // Pins the non-null result, so this key ignores later updateSettings calls on this instance.
      if (null != value) {
        mStickySettings.put("video_preload_params", value);
      }
    }
    return value;
  }

  /**
   * Cached JSON object under video_screen_clean_strategy, with PlayerConfigProvider.create() cast
   * to the strategy type as the fallback. There is no sticky pin.
   */
  @Override
  public VideoScreenCleanStrategy getVideoScreenCleanStrategy() {
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140013);
if(aopResult.isSupported){
        return ( VideoScreenCleanStrategy  ) aopResult.result;
    }
    mExposedManager.recordExposure("video_screen_clean_strategy");
    if (ExposedSettingsManager.isTracked("video_screen_clean_strategy")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = video_screen_clean_strategy time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    VideoScreenCleanStrategy value;
    if (mCachedSettings.containsKey("video_screen_clean_strategy")) {
      value = (VideoScreenCleanStrategy) mCachedSettings.get("video_screen_clean_strategy");
      // A null after containsKey means an eviction in between. The default is returned uncached.
      if (value == null) {
        value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null video_screen_clean_strategy");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("video_screen_clean_strategy")) {
        java.lang.String str = mStorage.getString("video_screen_clean_strategy");
        try {
          // Parsed from stored text while nothing is cached. Failures are reported with the text.
          value = (VideoScreenCleanStrategy) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoScreenCleanStrategy>(){}.getType());
        } catch (Exception e) {
          value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere(e, "gson from json error" + str);
          }
          e.printStackTrace();
        }
      } else {
        for (SettingsMigration m : mMigrations) {
          if (m.contains("video_screen_clean_strategy") && mStorage != null) {
            java.lang.String str = m.getString("video_screen_clean_strategy");
            mStorage.putString("video_screen_clean_strategy", str);
            mStorage.apply();
            VideoScreenCleanStrategy migrated;
            try {
              migrated = (VideoScreenCleanStrategy) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoScreenCleanStrategy>(){}.getType());
            } catch (Exception e) {
              migrated = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
              }
              e.printStackTrace();
            }
            // A parsed migrated strategy is cached before returning. A null one is replaced by the
            // default and reported.
            if (null != migrated) {
              mCachedSettings.put("video_screen_clean_strategy", migrated);
            } else {
              migrated = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                iEnsure.ensureNotReachHere("value == null str = " + str);
              }
            }
            return migrated;
          }
        }
        value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
      }
      // Caches the storage result or the default until updateSettings writes this key.
      if (null != value) {
        mCachedSettings.put("video_screen_clean_strategy", value);
      } else {
        value = (VideoScreenCleanStrategy) SettingsFactory.forClass(PlayerConfigProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null key = video_screen_clean_strategy");
        }
      }
    }
    return value;
  }

  /**
   * Cached list of TemplateModel under voice_template, with VoiceTemplateProvider.create() cast to
   * a list as the fallback.
   */
  @Override
  public ArrayList<TemplateModel> getVoiceTemplate() {
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140028);
if(aopResult.isSupported){
        return ( ArrayList<TemplateModel>  ) aopResult.result;
    }
    mExposedManager.recordExposure("voice_template");
    if (ExposedSettingsManager.isTracked("voice_template")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = voice_template time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    ArrayList<TemplateModel> value;
    if (mCachedSettings.containsKey("voice_template")) {
      value = (ArrayList<TemplateModel>)mCachedSettings.get("voice_template");
      // A null here stems from a concurrent removal. The default list is returned uncached.
      if (value == null) {
        value = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null voice_template");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("voice_template")) {
        java.lang.String str = mStorage.getString("voice_template");
        try {
          // The TypeToken's list type makes Gson build TemplateModel elements from the stored JSON
          // array.
          value = (ArrayList<TemplateModel>) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<ArrayList<TemplateModel>>(){}.getType());
        } catch (Exception e) {
          value = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere(e, "gson from json error" + str);
          }
          e.printStackTrace();
        }
      } else {
        for (SettingsMigration m : mMigrations) {
          if (m.contains("voice_template") && mStorage != null) {
            java.lang.String str = m.getString("voice_template");
            mStorage.putString("voice_template", str);
            mStorage.apply();
            ArrayList<TemplateModel> migrated;
            try {
              migrated = (ArrayList<TemplateModel>) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<ArrayList<TemplateModel>>(){}.getType());
            } catch (Exception e) {
              migrated = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
              }
              e.printStackTrace();
            }
            // A parsed migrated list is cached before the early return.
            if (null != migrated) {
              mCachedSettings.put("voice_template", migrated);
            } else {
              migrated = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                iEnsure.ensureNotReachHere("value == null str = " + str);
              }
            }
            return migrated;
          }
        }
        value = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
      }
      // Caches the parsed or default list, so later calls skip parsing until eviction.
      if (null != value) {
        mCachedSettings.put("voice_template", value);
      } else {
        value = (ArrayList<TemplateModel>) SettingsFactory.forClass(VoiceTemplateProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null key = voice_template");
        }
      }
    }
    return value;
  }

  /**
   * Cached JSON object under xiaodu_one_key_login, with OneKeyLoginABProvider.create() cast to the
   * result type as the fallback.
   */
  @Override
  public OneKeyLoginAB getXiaoduOneKeyLoginData() {
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140049);
if(aopResult.isSupported){
        return ( OneKeyLoginAB  ) aopResult.result;
    }
    mExposedManager.recordExposure("xiaodu_one_key_login");
    if (ExposedSettingsManager.isTracked("xiaodu_one_key_login")) {
      IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = xiaodu_one_key_login time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    OneKeyLoginAB value;
    if (mCachedSettings.containsKey("xiaodu_one_key_login")) {
      value = (OneKeyLoginAB)mCachedSettings.get("xiaodu_one_key_login");
      // Null here means the key was evicted between containsKey and get. The default is returned
      // uncached and reported.
      if (value == null) {
        value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null xiaodu_one_key_login");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("xiaodu_one_key_login")) {
        java.lang.String str = mStorage.getString("xiaodu_one_key_login");
        try {
          // Stored text is parsed while nothing is cached. Failures are reported with the text and
          // replaced by the default.
          value = (OneKeyLoginAB) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<OneKeyLoginAB>(){}.getType());
        } catch (Exception e) {
          value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere(e, "gson from json error" + str);
          }
          e.printStackTrace();
        }
      } else {
        for (SettingsMigration m : mMigrations) {
          if (m.contains("xiaodu_one_key_login") && mStorage != null) {
            java.lang.String str = m.getString("xiaodu_one_key_login");
            mStorage.putString("xiaodu_one_key_login", str);
            mStorage.apply();
            OneKeyLoginAB migrated;
            try {
              migrated = (OneKeyLoginAB) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<OneKeyLoginAB>(){}.getType());
            } catch (Exception e) {
              migrated = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
              }
              e.printStackTrace();
            }
            // A parsed migrated value is cached before returning. A null one is replaced by the
            // default and reported.
            if (null != migrated) {
              mCachedSettings.put("xiaodu_one_key_login", migrated);
            } else {
              migrated = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                iEnsure.ensureNotReachHere("value == null str = " + str);
              }
            }
            return migrated;
          }
        }
        value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
      }
      // Caches the storage or default result until updateSettings writes this key.
      if (null != value) {
        mCachedSettings.put("xiaodu_one_key_login", value);
      } else {
        value = (OneKeyLoginAB) SettingsFactory.forClass(OneKeyLoginABProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null key = xiaodu_one_key_login");
        }
      }
    }
    return value;
  }

  /**
   * Plain int key xiaodu_player_type. Storage is read on each call.
   */
  @Override
  public int getXiaoduPlayerType() {
    // value doubles as the default 0, which is returned unchanged when neither storage nor a
    // migration holds the key.
    int value = 0;
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140027);
if(aopResult.isSupported){
        return ( Integer  ) aopResult.result;
    }
    mExposedManager.recordExposure("xiaodu_player_type");
    if (ExposedSettingsManager.isTracked("xiaodu_player_type")) {
      IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = xiaodu_player_type time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
      value = mStorage.getInt("xiaodu_player_type");
      return value;
    }
    for (SettingsMigration m : mMigrations) {
      if (m.contains("xiaodu_player_type") && mStorage != null) {
        // The first migration with the key supplies the int, which is copied to storage so later
        // calls end at the storage check.
        value = m.getInt("xiaodu_player_type");
        mStorage.putInt("xiaodu_player_type", value);
        mStorage.apply();
        return value;
      }
    }
    return value;
  }

  /**
   * Plain boolean key apm_monitor_enable. value starts as the default false, which is returned
   * unstored when nothing holds the key.
   */
  @Override
  public boolean isApmMonitorEnable() {
    boolean value = false;
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140015);
if(aopResult.isSupported){
        return ( Boolean  ) aopResult.result;
    }
    mExposedManager.recordExposure("apm_monitor_enable");
    if (ExposedSettingsManager.isTracked("apm_monitor_enable")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = apm_monitor_enable time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
      value = mStorage.getBoolean("apm_monitor_enable");
      return value;
    }
    for (SettingsMigration m : mMigrations) {
      if (m.contains("apm_monitor_enable") && mStorage != null) {
        // The migrated value goes through SettingsMigrationUtils.readBoolean before it is stored
        // and returned.
        value = SettingsMigrationUtils.readBoolean(m, "apm_monitor_enable");
        mStorage.putBoolean("apm_monitor_enable", value);
        mStorage.apply();
        return value;
      }
    }
    return value;
  }

  /**
   * Backed by the cold_boot_cache key. value starts as the default false, which is returned
   * unstored when neither storage nor a migration has the key.
   */
  @Override
  public boolean isEvraVioCacheEnabled() {
    boolean value = false;
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140002);
if(aopResult.isSupported){
        return ( Boolean  ) aopResult.result;
    }
    mExposedManager.recordExposure("cold_boot_cache");
    if (ExposedSettingsManager.isTracked("cold_boot_cache")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        iEnsure.ensureNotReachHere(throwable, "get settings key = cold_boot_cache time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    if (mStorage != null && mStorage.contains("cold_boot_cache")) {
      value = mStorage.getBoolean("cold_boot_cache");
      return value;
    }
    for (SettingsMigration m : mMigrations) {
      if (m.contains("cold_boot_cache") && mStorage != null) {
        // The migrated boolean is read through SettingsMigrationUtils, copied into storage,
        // applied and returned.
        value = SettingsMigrationUtils.readBoolean(m, "cold_boot_cache");
        mStorage.putBoolean("cold_boot_cache", value);
        mStorage.apply();
        return value;
      }
    }
    return value;
  }

    // ---- accessors formerly in AwemeSettings$$Impl.7.java ----



    @Override
    public boolean isShowBlurCover()
    {
        // Plain boolean key show_blur_cover. The default is computed by AnyFlagEnabledProvider
        // each time the key is absent.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140006);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The exposure flag starts false but is set before it is used. The value local is assigned
        // on every exit from the block below.
        boolean isExposed_show_blur_cover = false, value_show_blur_cover;
        mExposedManager.recordExposure("show_blur_cover");
        isExposed_show_blur_cover = ExposedSettingsManager.isTracked("show_blur_cover");
        if (isExposed_show_blur_cover && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = show_blur_cover time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        // The do-while(false) block runs exactly once. break jumps past the migration search and
        // the default to the shared return.
        do {
            if (mStorage != null && mStorage.contains("show_blur_cover")) {
                value_show_blur_cover = mStorage.getBoolean("show_blur_cover");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                // A migration holding the key is passed over when the store is null and the loop
                // moves on, so a null store always ends at the default.
                if (migration.contains("show_blur_cover")) {
                    if ((mStorage != null)) {
                        value_show_blur_cover = SettingsMigrationUtils.readBoolean(migration, "show_blur_cover");
                        mStorage.putBoolean("show_blur_cover", value_show_blur_cover);
                        mStorage.apply();
                        return value_show_blur_cover;
                    }
                }
            }

            // The default from AnyFlagEnabledProvider.isAnyFlagEnabled() is not stored, so it is
            // recomputed on each call while the key is absent.
            value_show_blur_cover = SettingsFactory.forClass(AnyFlagEnabledProvider.class, mInstanceCreator).isAnyFlagEnabled();
        } while (false);

        return value_show_blur_cover;
    }

    /**
     * Plain boolean key collect_open with default true, resolved in a single-pass block.
     */
    @Override
    public boolean isCollectOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140026);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_collect_open = false, value_collect_open;
        mExposedManager.recordExposure("collect_open");
        isExposed_collect_open = ExposedSettingsManager.isTracked("collect_open");
        if (isExposed_collect_open && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = collect_open time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("collect_open")) {
                value_collect_open = mStorage.getBoolean("collect_open");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("collect_open")) {
                    if ((mStorage != null)) {
                        // The migrated boolean is converted by SettingsMigrationUtils, stored,
                        // applied and returned before the default is reached.
                        value_collect_open = SettingsMigrationUtils.readBoolean(migration, "collect_open");
                        mStorage.putBoolean("collect_open", value_collect_open);
                        mStorage.apply();
                        return value_collect_open;
                    }
                }
            }

            // The default true is returned unstored.
            value_collect_open = true;
        } while (false);

        return value_collect_open;
    }

    /**
     * Plain boolean key carplay_discovery_open. The default comes from
     * BooleanDefaultValue.create(), cast and unboxed.
     */
    @Override
    public boolean isDiscoveryOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140005);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_carplay_discovery_open = false, value_carplay_discovery_open;
        mExposedManager.recordExposure("carplay_discovery_open");
        isExposed_carplay_discovery_open = ExposedSettingsManager.isTracked("carplay_discovery_open");
        if (isExposed_carplay_discovery_open && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = carplay_discovery_open time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("carplay_discovery_open")) {
                value_carplay_discovery_open = mStorage.getBoolean("carplay_discovery_open");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("carplay_discovery_open")) {
                    if ((mStorage != null)) {
                        // The first migration with the key supplies the value when a store exists,
                        // and the value is then copied into the store.
                        value_carplay_discovery_open = SettingsMigrationUtils.readBoolean(migration, "carplay_discovery_open");
                        mStorage.putBoolean("carplay_discovery_open", value_carplay_discovery_open);
                        mStorage.apply();
                        return value_carplay_discovery_open;
                    }
                }
            }

            // Recomputed on each call while the key is absent, because the default is never
            // written to storage.
            value_carplay_discovery_open = (Boolean) SettingsFactory.forClass(BooleanDefaultValue.class, mInstanceCreator).create();
        } while (false);

        return value_carplay_discovery_open;
    }

    /**
     * Plain boolean key ttplayer_enabled. The default comes from the get() of the player config
     * class.
     */
    @Override
    public boolean isTTPlayerEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140044);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_ttplayer_enabled = false, value_ttplayer_enabled;
        mExposedManager.recordExposure("ttplayer_enabled");
        isExposed_ttplayer_enabled = ExposedSettingsManager.isTracked("ttplayer_enabled");
        if (isExposed_ttplayer_enabled && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = ttplayer_enabled time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("ttplayer_enabled")) {
                value_ttplayer_enabled = mStorage.getBoolean("ttplayer_enabled");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("ttplayer_enabled")) {
                    if ((mStorage != null)) {
                        // The migrated boolean is read through SettingsMigrationUtils, copied into
                        // storage and returned.
                        value_ttplayer_enabled = SettingsMigrationUtils.readBoolean(migration, "ttplayer_enabled");
                        mStorage.putBoolean("ttplayer_enabled", value_ttplayer_enabled);
                        mStorage.apply();
                        return value_ttplayer_enabled;
                    }
                }
            }

            // The provider default is returned but not stored.
            value_ttplayer_enabled = SettingsFactory.forClass(TTPlayerConfig.class, mInstanceCreator).get();
        } while (false);

        return value_ttplayer_enabled;
    }

    /**
     * Plain boolean key wide_video_resize_by_width. The default comes from
     * TempAbStrategy.create(), cast and unboxed.
     */
    @Override
    public boolean isWideVideoResizeByWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140021);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_wide_video_resize_by_width = false, value_wide_video_resize_by_width;
        mExposedManager.recordExposure("wide_video_resize_by_width");
        isExposed_wide_video_resize_by_width = ExposedSettingsManager.isTracked("wide_video_resize_by_width");
        if (isExposed_wide_video_resize_by_width && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = wide_video_resize_by_width time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("wide_video_resize_by_width")) {
                value_wide_video_resize_by_width = mStorage.getBoolean("wide_video_resize_by_width");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("wide_video_resize_by_width")) {
                    if ((mStorage != null)) {
                        // The migrated value is copied to storage and applied, so the storage
                        // check answers later calls.
                        value_wide_video_resize_by_width = SettingsMigrationUtils.readBoolean(migration, "wide_video_resize_by_width");
                        mStorage.putBoolean("wide_video_resize_by_width", value_wide_video_resize_by_width);
                        mStorage.apply();
                        return value_wide_video_resize_by_width;
                    }
                }
            }

            // Not stored, so TempAbStrategy is asked again on each call while the key is absent.
            value_wide_video_resize_by_width = (Boolean) SettingsFactory.forClass(TempAbStrategy.class, mInstanceCreator).create();
        } while (false);

        return value_wide_video_resize_by_width;
    }

    /**
     * Plain boolean key change_network_client with default false.
     */
    @Override
    public boolean isNetworkClientSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140033);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_change_network_client = false, value_change_network_client;
        mExposedManager.recordExposure("change_network_client");
        isExposed_change_network_client = ExposedSettingsManager.isTracked("change_network_client");
        if (isExposed_change_network_client && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = change_network_client time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("change_network_client")) {
                value_change_network_client = mStorage.getBoolean("change_network_client");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("change_network_client")) {
                    if ((mStorage != null)) {
                        // The migrated boolean is stored and applied, then returned.
                        value_change_network_client = SettingsMigrationUtils.readBoolean(migration, "change_network_client");
                        mStorage.putBoolean("change_network_client", value_change_network_client);
                        mStorage.apply();
                        return value_change_network_client;
                    }
                }
            }

            // The default false is returned without being stored.
            value_change_network_client = false;
        } while (false);

        return value_change_network_client;
    }

    /**
     * Plain boolean key exo_player_force_use_cronet with default true.
     */
    @Override
    public boolean isExoPlayerForceUseCronet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140020);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_exo_player_force_use_cronet = false, value_exo_player_force_use_cronet;
        mExposedManager.recordExposure("exo_player_force_use_cronet");
        isExposed_exo_player_force_use_cronet = ExposedSettingsManager.isTracked("exo_player_force_use_cronet");
        if (isExposed_exo_player_force_use_cronet && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = exo_player_force_use_cronet time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("exo_player_force_use_cronet")) {
                value_exo_player_force_use_cronet = mStorage.getBoolean("exo_player_force_use_cronet");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("exo_player_force_use_cronet")) {
                    if ((mStorage != null)) {
                        // The first migration with the key supplies the value, which is written to
                        // storage before returning.
                        value_exo_player_force_use_cronet = SettingsMigrationUtils.readBoolean(migration, "exo_player_force_use_cronet");
                        mStorage.putBoolean("exo_player_force_use_cronet", value_exo_player_force_use_cronet);
                        mStorage.apply();
                        return value_exo_player_force_use_cronet;
                    }
                }
            }

            // The default true is not stored, so the search repeats while the key is absent.
            value_exo_player_force_use_cronet = true;
        } while (false);

        return value_exo_player_force_use_cronet;
    }

    /**
     * Plain boolean key main_thread_net_init with default false.
     */
    @Override
    public boolean isMainThreadNetInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140019);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_main_thread_net_init = false, value_main_thread_net_init;
        mExposedManager.recordExposure("main_thread_net_init");
        isExposed_main_thread_net_init = ExposedSettingsManager.isTracked("main_thread_net_init");
        if (isExposed_main_thread_net_init && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = main_thread_net_init time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("main_thread_net_init")) {
                value_main_thread_net_init = mStorage.getBoolean("main_thread_net_init");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("main_thread_net_init")) {
                    if ((mStorage != null)) {
                        // Migrated booleans pass through SettingsMigrationUtils and are copied
                        // into storage.
                        value_main_thread_net_init = SettingsMigrationUtils.readBoolean(migration, "main_thread_net_init");
                        mStorage.putBoolean("main_thread_net_init", value_main_thread_net_init);
                        mStorage.apply();
                        return value_main_thread_net_init;
                    }
                }
            }

            // The default false is returned without being stored.
            value_main_thread_net_init = false;
        } while (false);

        return value_main_thread_net_init;
    }

    /**
     * Plain boolean key fresh_animation with default false.
     */
    @Override
    public boolean isFreshAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140024);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_fresh_animation = false, value_fresh_animation;
        mExposedManager.recordExposure("fresh_animation");
        isExposed_fresh_animation = ExposedSettingsManager.isTracked("fresh_animation");
        if (isExposed_fresh_animation && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = fresh_animation time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("fresh_animation")) {
                value_fresh_animation = mStorage.getBoolean("fresh_animation");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("fresh_animation")) {
                    if ((mStorage != null)) {
                        // The migrated value is stored and applied so later calls take the storage
                        // branch.
                        value_fresh_animation = SettingsMigrationUtils.readBoolean(migration, "fresh_animation");
                        mStorage.putBoolean("fresh_animation", value_fresh_animation);
                        mStorage.apply();
                        return value_fresh_animation;
                    }
                }
            }

            // The default false is returned unstored.
            value_fresh_animation = false;
        } while (false);

        return value_fresh_animation;
    }

    /**
     * Plain boolean key hardware_decode_enabled. The default comes from
     * HardwareDecodeProvider.getDefault().
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140042);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_hardware_decode_enabled = false, value_hardware_decode_enabled;
        mExposedManager.recordExposure("hardware_decode_enabled");
        isExposed_hardware_decode_enabled = ExposedSettingsManager.isTracked("hardware_decode_enabled");
        if (isExposed_hardware_decode_enabled && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = hardware_decode_enabled time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("hardware_decode_enabled")) {
                value_hardware_decode_enabled = mStorage.getBoolean("hardware_decode_enabled");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("hardware_decode_enabled")) {
                    if ((mStorage != null)) {
                        // The migrated boolean is read through SettingsMigrationUtils, stored and
                        // returned.
                        value_hardware_decode_enabled = SettingsMigrationUtils.readBoolean(migration, "hardware_decode_enabled");
                        mStorage.putBoolean("hardware_decode_enabled", value_hardware_decode_enabled);
                        mStorage.apply();
                        return value_hardware_decode_enabled;
                    }
                }
            }

            // The provider default is not stored, so it is asked again on each call while the key
            // is absent.
            value_hardware_decode_enabled = SettingsFactory.forClass(HardwareDecodeProvider.class, mInstanceCreator).getDefault();
        } while (false);

        return value_hardware_decode_enabled;
    }

    /**
     * Sticky boolean key carplay_support_live with default true. The first value resolved is
     * pinned and survives later updateSettings calls.
     */
    @Override
    public boolean supportLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140046);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean value_carplay_support_live;
        boolean isExposed_carplay_support_live;
        mExposedManager.recordExposure("carplay_support_live");
        isExposed_carplay_support_live = ExposedSettingsManager.isTracked("carplay_support_live");
        if (isExposed_carplay_support_live && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = carplay_support_live time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        if (mStickySettings.containsKey("carplay_support_live")) {
            // Casting to primitive boolean unboxes the Boolean that the puts in this method store.
            value_carplay_support_live = (boolean) mStickySettings.get("carplay_support_live");
        } else {
            do {
                if (mStorage != null && mStorage.contains("carplay_support_live")) {
                    // A stored value breaks out of the block and is pinned by the put that follows
                    // it.
                    value_carplay_support_live = mStorage.getBoolean("carplay_support_live");
                    break;
                }

                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains("carplay_support_live")) {
                        if ((mStorage != null)) {
                            value_carplay_support_live = SettingsMigrationUtils.readBoolean(migration, "carplay_support_live");
                            mStorage.putBoolean("carplay_support_live", value_carplay_support_live);
                            mStorage.apply();
                            // Pinned before the early return, which would otherwise skip the put
                            // after the do block.
                            mStickySettings.put("carplay_support_live", value_carplay_support_live);
                            return value_carplay_support_live;
                        }
                    }
                }

                value_carplay_support_live = true;
            } while (false);

            // Pins the storage value or the default true. Example: an empty store pins true, and
            // the key then reads true for the life of this instance.
            mStickySettings.put("carplay_support_live", value_carplay_support_live);
        }
        return value_carplay_support_live;
    }

    /**
     * Plain boolean key carplay_mix_open. The default comes from BooleanFallbackProvider.create(),
     * cast and unboxed.
     */
    @Override
    public boolean isMixOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140003);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_carplay_mix_open = false, value_carplay_mix_open;
        mExposedManager.recordExposure("carplay_mix_open");
        isExposed_carplay_mix_open = ExposedSettingsManager.isTracked("carplay_mix_open");
        if (isExposed_carplay_mix_open && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = carplay_mix_open time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("carplay_mix_open")) {
                value_carplay_mix_open = mStorage.getBoolean("carplay_mix_open");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("carplay_mix_open")) {
                    if ((mStorage != null)) {
                        // The first migration holding the key supplies the value, which is copied
                        // to storage and returned.
                        value_carplay_mix_open = SettingsMigrationUtils.readBoolean(migration, "carplay_mix_open");
                        mStorage.putBoolean("carplay_mix_open", value_carplay_mix_open);
                        mStorage.apply();
                        return value_carplay_mix_open;
                    }
                }
            }

            // The default is not stored, so the provider is asked again on each call while the key
            // is absent.
            value_carplay_mix_open = (Boolean) SettingsFactory.forClass(BooleanFallbackProvider.class, mInstanceCreator).create();
        } while (false);

        return value_carplay_mix_open;
    }

    /**
     * Sticky boolean key show_light_mode_switch. The default comes from
     * LightModeSwitchProvider.getDefault().
     */
    @Override
    public boolean showLightModeSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140032);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean value_show_light_mode_switch;
        boolean isExposed_show_light_mode_switch;
        mExposedManager.recordExposure("show_light_mode_switch");
        isExposed_show_light_mode_switch = ExposedSettingsManager.isTracked("show_light_mode_switch");
        if (isExposed_show_light_mode_switch && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = show_light_mode_switch time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        if (mStickySettings.containsKey("show_light_mode_switch")) {
            // Returns the pinned value without recording a storage read, so later updates to this
            // key are not seen here.
            value_show_light_mode_switch = (boolean) mStickySettings.get("show_light_mode_switch");
        } else {
            do {
                if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
                    value_show_light_mode_switch = mStorage.getBoolean("show_light_mode_switch");
                    break;
                }

                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains("show_light_mode_switch")) {
                        if ((mStorage != null)) {
                            value_show_light_mode_switch = SettingsMigrationUtils.readBoolean(migration, "show_light_mode_switch");
                            mStorage.putBoolean("show_light_mode_switch", value_show_light_mode_switch);
                            mStorage.apply();
                            // The migrated value is pinned before the early return, since that
                            // return skips the final put.
                            mStickySettings.put("show_light_mode_switch", value_show_light_mode_switch);
                            return value_show_light_mode_switch;
                        }
                    }
                }

                value_show_light_mode_switch = SettingsFactory.forClass(LightModeSwitchProvider.class, mInstanceCreator).getDefault();
            } while (false);

            // Pins the storage value or the provider default.
            mStickySettings.put("show_light_mode_switch", value_show_light_mode_switch);
        }
        return value_show_light_mode_switch;
    }

    /**
     * Plain boolean key device_monitor with default true.
     */
    @Override
    public boolean isDeviceMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140010);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_device_monitor = false, value_device_monitor;
        mExposedManager.recordExposure("device_monitor");
        isExposed_device_monitor = ExposedSettingsManager.isTracked("device_monitor");
        if (isExposed_device_monitor && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = device_monitor time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        do {
            if (mStorage != null && mStorage.contains("device_monitor")) {
                value_device_monitor = mStorage.getBoolean("device_monitor");
                break;
            }

            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("device_monitor")) {
                    if ((mStorage != null)) {
                        // The migrated boolean is read through SettingsMigrationUtils, stored,
                        // applied and returned.
                        value_device_monitor = SettingsMigrationUtils.readBoolean(migration, "device_monitor");
                        mStorage.putBoolean("device_monitor", value_device_monitor);
                        mStorage.apply();
                        return value_device_monitor;
                    }
                }
            }

            // The default true is returned unstored.
            value_device_monitor = true;
        } while (false);

        return value_device_monitor;
    }

    // ---- accessors formerly in AwemeSettings$$Impl.8.java ----








  @Override
  public void updateSettings(SettingsPayload settings) {
    // A patch that supports updateSettings replaces the whole update, so nothing is read or
    // written here.
    if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 140001).isSupported) {
      return;
    }
    // Per-class version records, addressed by the long class key string used throughout this
    // method.
    SettingsVersionStore cache = SettingsVersionStore.getInstance(SettingsContextHolder.getContext());
    // with no settings passed in, load them from the legacy store once
    if(settings == null) {
          // A recorded version different from the constant triggers a load of a payload through
          // SettingsSourceProvider.
          if(cache.getVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings") != 1580296635) {
            SettingsSourceProvider loader = SettingsSourceProvider.get(SettingsContextHolder.getContext());
            settings = loader.load("");
            try {
              // With useOneSp set, the version is recorded only when a payload was actually
              // loaded. Without it, the version is recorded whatever the load returned.
              if (ExposedSettingsManager.useOneSp) {
                if (settings != null) {
                  cache.setVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", 1580296635);
                }
              } else {
                cache.setVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", 1580296635);
              }
            } catch (Throwable t) {
              if (settings != null) {
                cache.setVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", 1580296635);
              }
              IEnsure ensure = this.iEnsure;
              if (ensure != null) {
                ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
             }
           }
        } else if (cache.hasValue("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", "")) {
          SettingsSourceProvider loader = SettingsSourceProvider.get(SettingsContextHolder.getContext());
          settings = loader.load("");
        } else {
          try {
            // Otherwise, with useOneSp set and no entry for the class key, a payload is loaded and
            // the recorded version is cleared. Errors are only reported.
            if (settings == null && ExposedSettingsManager.useOneSp) {
              if (!cache.containsKey("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings")) {
                SettingsSourceProvider loader = SettingsSourceProvider.get(SettingsContextHolder.getContext());
                settings = loader.load("");
                cache.clearVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings");
              }
            }
          } catch (Throwable t) {
             IEnsure ensure = this.iEnsure;
             if (ensure != null) {
               ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
             }
          }
       }
    } 
    // Nothing is written and no version is saved when no payload was given or loaded, or when
    // there is no store.
    if (settings == null || mStorage == null) return;

    // A null json skips every write, but storage is still applied and the payload version still
    // saved below.
    JSONObject json = settings.json;
    if (json != null) {
      // Each key is written only if the payload has it, so keys absent from the payload keep their
      // stored values. Booleans are read with SettingsMigrationUtils.readJsonBoolean.
      if (json.has("carplay_mix_open")) {mStorage.putBoolean("carplay_mix_open", SettingsMigrationUtils.readJsonBoolean(json, "carplay_mix_open"));}
      if (json.has("fresh_animation")) {mStorage.putBoolean("fresh_animation", SettingsMigrationUtils.readJsonBoolean(json, "fresh_animation"));}
      // Object keys store the raw text and drop the parsed copy from mCachedSettings, so the next
      // getter call parses the new text. mStickySettings is not touched, so keys pinned there keep
      // their old value.
      if (json.has("global_tips")) {mStorage.putString("global_tips", json.optString("global_tips"));mCachedSettings.remove("global_tips");}
      if (json.has("device_monitor")) {mStorage.putBoolean("device_monitor", SettingsMigrationUtils.readJsonBoolean(json, "device_monitor"));}
      if (json.has("need_pre_load")) {mStorage.putBoolean("need_pre_load", SettingsMigrationUtils.readJsonBoolean(json, "need_pre_load"));}
      // optInt yields 0 for a value that cannot be read as a number, and that 0 is stored.
      if (json.has("ad_display_time")) {mStorage.putInt("ad_display_time", json.optInt("ad_display_time"));}
      if (json.has("app_exceed")) {mStorage.putString("app_exceed", json.optString("app_exceed"));mCachedSettings.remove("app_exceed");}
      if (json.has("ttplayer_enabled")) {mStorage.putBoolean("ttplayer_enabled", SettingsMigrationUtils.readJsonBoolean(json, "ttplayer_enabled"));}
      if (json.has("hardware_decode_enabled")) {mStorage.putBoolean("hardware_decode_enabled", SettingsMigrationUtils.readJsonBoolean(json, "hardware_decode_enabled"));}
      if (json.has("change_network_client")) {mStorage.putBoolean("change_network_client", SettingsMigrationUtils.readJsonBoolean(json, "change_network_client"));}
      if (json.has("apm_monitor_enable")) {mStorage.putBoolean("apm_monitor_enable", SettingsMigrationUtils.readJsonBoolean(json, "apm_monitor_enable"));}
      // Plain string keys are stored as text, with no map to evict. optString turns a non-string
      // value into its text form.
      if (json.has("commercial_rifle_settings")) {mStorage.putString("commercial_rifle_settings", json.optString("commercial_rifle_settings"));}
      if (json.has("track_sdk_settings")) {mStorage.putString("track_sdk_settings", json.optString("track_sdk_settings"));}
      if (json.has("multiple_click_time_interval")) {mStorage.putInt("multiple_click_time_interval", json.optInt("multiple_click_time_interval"));}
      if (json.has("cold_boot_cache")) {mStorage.putBoolean("cold_boot_cache", SettingsMigrationUtils.readJsonBoolean(json, "cold_boot_cache"));}
      // A nested JSON array or object here is turned into its JSON text by optString, which Gson
      // parses later. A JSON null becomes the text null, which Gson reads as null, so the getter
      // falls back to its default.
      if (json.has("tab_data_list")) {mStorage.putString("tab_data_list", json.optString("tab_data_list"));mCachedSettings.remove("tab_data_list");}
      if (json.has("discovery_tab_list")) {mStorage.putString("discovery_tab_list", json.optString("discovery_tab_list"));mCachedSettings.remove("discovery_tab_list");}
      if (json.has("discovery_feed_mode_tab_list")) {mStorage.putString("discovery_feed_mode_tab_list", json.optString("discovery_feed_mode_tab_list"));mCachedSettings.remove("discovery_feed_mode_tab_list");}
      if (json.has("show_blur_cover")) {mStorage.putBoolean("show_blur_cover", SettingsMigrationUtils.readJsonBoolean(json, "show_blur_cover"));}
      if (json.has("location_time_limit")) {mStorage.putInt("location_time_limit", json.optInt("location_time_limit"));}
      if (json.has("get_network_timeout")) {mStorage.putString("get_network_timeout", json.optString("get_network_timeout"));mCachedSettings.remove("get_network_timeout");}
      // use_h265 is pinned by useH265 once read, so this stored value reaches only an instance
      // that has not yet read it.
      if (json.has("use_h265")) {mStorage.putBoolean("use_h265", SettingsMigrationUtils.readJsonBoolean(json, "use_h265"));}
      // dash_config is evicted from the cache but may still be pinned, in which case getDashConfig
      // keeps returning the pinned object.
      if (json.has("dash_config")) {mStorage.putString("dash_config", json.optString("dash_config"));mCachedSettings.remove("dash_config");}
      if (json.has("aot_compile_enable")) {mStorage.putString("aot_compile_enable", json.optString("aot_compile_enable"));mCachedSettings.remove("aot_compile_enable");}
      if (json.has("thanos_aot_config")) {mStorage.putString("thanos_aot_config", json.optString("thanos_aot_config"));mCachedSettings.remove("thanos_aot_config");}
      if (json.has("show_light_mode_switch")) {mStorage.putBoolean("show_light_mode_switch", SettingsMigrationUtils.readJsonBoolean(json, "show_light_mode_switch"));}
      if (json.has("jato_config")) {mStorage.putInt("jato_config", json.optInt("jato_config"));}
      if (json.has("tmall_player_type")) {mStorage.putInt("tmall_player_type", json.optInt("tmall_player_type"));}
      // video_preload_params is also pinned after its first read, so this eviction matters only
      // before that read.
      if (json.has("video_preload_params")) {mStorage.putString("video_preload_params", json.optString("video_preload_params"));mCachedSettings.remove("video_preload_params");}
      if (json.has("xiaodu_player_type")) {mStorage.putInt("xiaodu_player_type", json.optInt("xiaodu_player_type"));}
      if (json.has("teen_profile_edit_guide_config")) {mStorage.putString("teen_profile_edit_guide_config", json.optString("teen_profile_edit_guide_config"));mCachedSettings.remove("teen_profile_edit_guide_config");}
      if (json.has("exo_player_force_use_cronet")) {mStorage.putBoolean("exo_player_force_use_cronet", SettingsMigrationUtils.readJsonBoolean(json, "exo_player_force_use_cronet"));}
      if (json.has("emoji_cache_size")) {mStorage.putInt("emoji_cache_size", json.optInt("emoji_cache_size"));}
      if (json.has("keep_codec_video_info_settings")) {mStorage.putString("keep_codec_video_info_settings", json.optString("keep_codec_video_info_settings"));mCachedSettings.remove("keep_codec_video_info_settings");}
      if (json.has("feed_cache_video_config")) {mStorage.putString("feed_cache_video_config", json.optString("feed_cache_video_config"));mCachedSettings.remove("feed_cache_video_config");}
      if (json.has("bit_rate_config")) {mStorage.putString("bit_rate_config", json.optString("bit_rate_config"));mCachedSettings.remove("bit_rate_config");}
      if (json.has("wide_video_resize_by_width")) {mStorage.putBoolean("wide_video_resize_by_width", SettingsMigrationUtils.readJsonBoolean(json, "wide_video_resize_by_width"));}
      if (json.has("live_init_rules_config")) {mStorage.putString("live_init_rules_config", json.optString("live_init_rules_config"));mCachedSettings.remove("live_init_rules_config");}
      if (json.has("carplay_discovery_open")) {mStorage.putBoolean("carplay_discovery_open", SettingsMigrationUtils.readJsonBoolean(json, "carplay_discovery_open"));}
      if (json.has("collect_open")) {mStorage.putBoolean("collect_open", SettingsMigrationUtils.readJsonBoolean(json, "collect_open"));}
      if (json.has("video_screen_clean_strategy")) {mStorage.putString("video_screen_clean_strategy", json.optString("video_screen_clean_strategy"));mCachedSettings.remove("video_screen_clean_strategy");}
      if (json.has("main_thread_net_init")) {mStorage.putBoolean("main_thread_net_init", SettingsMigrationUtils.readJsonBoolean(json, "main_thread_net_init"));}
      // landscape_mode is a sticky int in its getter, so an instance that has already read it
      // keeps the pinned value.
      if (json.has("landscape_mode")) {mStorage.putInt("landscape_mode", json.optInt("landscape_mode"));}
      if (json.has("enable_feed_surface_opt")) {mStorage.putBoolean("enable_feed_surface_opt", SettingsMigrationUtils.readJsonBoolean(json, "enable_feed_surface_opt"));}
      if (json.has("force_fallback_mp4_player")) {mStorage.putBoolean("force_fallback_mp4_player", SettingsMigrationUtils.readJsonBoolean(json, "force_fallback_mp4_player"));}
      if (json.has("carplay_support_live")) {mStorage.putBoolean("carplay_support_live", SettingsMigrationUtils.readJsonBoolean(json, "carplay_support_live"));}
      if (json.has("theater_feed_tab")) {mStorage.putString("theater_feed_tab", json.optString("theater_feed_tab"));mCachedSettings.remove("theater_feed_tab");}
      if (json.has("voice_template")) {mStorage.putString("voice_template", json.optString("voice_template"));mCachedSettings.remove("voice_template");}
      if (json.has("fps_drop_frame_settings_config")) {mStorage.putString("fps_drop_frame_settings_config", json.optString("fps_drop_frame_settings_config"));mCachedSettings.remove("fps_drop_frame_settings_config");}
      if (json.has("legacy_theater_free_album_list")) {mStorage.putString("legacy_theater_free_album_list", json.optString("legacy_theater_free_album_list"));mCachedSettings.remove("legacy_theater_free_album_list");}
      if (json.has("native_mdl_protocol_config")) {mStorage.putString("native_mdl_protocol_config", json.optString("native_mdl_protocol_config"));mCachedSettings.remove("native_mdl_protocol_config");}
      // enable_player_redirect_opt is pinned by its getter, so a value stored here is read only by
      // an instance that has not pinned it yet.
      if (json.has("enable_player_redirect_opt")) {mStorage.putBoolean("enable_player_redirect_opt", SettingsMigrationUtils.readJsonBoolean(json, "enable_player_redirect_opt"));}
      if (json.has("xiaodu_one_key_login")) {mStorage.putString("xiaodu_one_key_login", json.optString("xiaodu_one_key_login"));mCachedSettings.remove("xiaodu_one_key_login");}
      if (json.has("iot_crash_performance")) {mStorage.putString("iot_crash_performance", json.optString("iot_crash_performance"));mCachedSettings.remove("iot_crash_performance");}
    }
    // A single apply after all the puts persists the whole batch together.
    mStorage.apply();
    // Saves the version carried by the payload, which can differ from the constant compared at the
    // start.
    cache.saveVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", settings.version);
  }

  /**
   * Sticky boolean key use_h265. Every path pins its result, including the storage path, so
   * storage is read only until the first pin.
   */
  @Override
  public boolean useH265() {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 139999);
    if(proxyResult.isSupported)
    {
      return (boolean) proxyResult.result;
    }
    mExposedManager.recordExposure("use_h265");
    if (ExposedSettingsManager.isTracked("use_h265")) {
      IEnsure ensure = this.iEnsure;
      if (ensure != null) {
        Throwable throwable = new Throwable();
        ensure.ensureNotReachHere(throwable, "get settings key = use_h265 time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    if (mStickySettings.containsKey("use_h265")) {
      // Once pinned, the value is returned without consulting storage, and updateSettings does not
      // replace it.
      return (boolean) mStickySettings.get("use_h265");
    }
    if (mStorage != null && mStorage.contains("use_h265")) {
      // Unlike the other sticky booleans, the stored value is pinned right here rather than after
      // a shared block.
      boolean value = mStorage.getBoolean("use_h265");
      mStickySettings.put("use_h265", value);
      return value;
    }
    {
      SettingsMigration settings;
      // Explicit iterator form of the migration search. A matching migration is used only when a
      // store exists; otherwise continue moves on, so a null store always ends at the FeatureCheck
      // default.
      for (Iterator<SettingsMigration> migrations = mMigrations.iterator(); migrations.hasNext();) {
        settings = migrations.next();
        if (settings.contains("use_h265")) {
          if(mStorage != null) {
            boolean value = SettingsMigrationUtils.readBoolean(settings, "use_h265");
            mStorage.putBoolean("use_h265", value);
            mStorage.apply();
            mStickySettings.put("use_h265", value);
            return value;
          }
          continue;
        }
      }
    }
    // FeatureCheck.isFeatureEnabled() supplies the default, which is pinned but not written to
    // storage, so it holds for the rest of this instance's life.
    boolean value = SettingsFactory.forClass(FeatureCheck.class, mInstanceCreator).isFeatureEnabled();
    mStickySettings.put("use_h265", value);
    return value;
  }
}
