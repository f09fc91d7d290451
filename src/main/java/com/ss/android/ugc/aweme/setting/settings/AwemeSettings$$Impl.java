package com.ss.android.ugc.aweme.setting.settings;

import app.carplay.cache.DefaultIdListSetting;
import app.crash.handler.CrashConfigProvider;
import discovery.channels.BooleanDefaultValue;
import discovery.channels.DefaultChannelProvider;
import discovery.channels.LimitedChannelProvider;
import app.mix.fallback.BooleanFallbackProvider;
import app.feed.lifecycle.BooleanConfigProvider;
import app.feed.lifecycle.PlayerConfigProvider;
import app.login.onekey.ab.OneKeyLoginABProvider;
import app.client.base.biz.feature.player.PlayerDefaultsProvider;
import app.player.bitrate.config.BitrateConfig;
import app.player.bitrate.config.DefaultBitrateConfigProvider;
import app.client.base.biz.feature.player.codec.pool.CodecReusePool;
import app.player.flag.BooleanFlagDefaults;
import app.player.model.FeatureCheck;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.VideoPreloadParamsProvider;
import app.player.mdlconfig.NativeMdlConfigFactory;
import app.aot.AotCompileConfig;
import app.client.base.biz.feature.screening.tab.theater.feed.DefaultTheaterFeedTab;
import app.settings.model.AnyFlagEnabledProvider;
import app.client.base.biz.feature.settings.model.AppInfo;
import app.client.base.biz.feature.settings.model.ChallengeManager;
import app.client.base.biz.feature.settings.model.ChallengeStatus;
import app.client.base.biz.feature.settings.model.FlagSettingsProvider;
import app.settings.model.HttpConfigProvider;
import app.settings.model.LiveInitRulesProvider;
import app.settings.model.LiveStreamProvider;
import app.settings.model.NetworkTimeoutProvider;
import app.client.base.biz.feature.settings.model.SettingItem2;
import app.client.base.biz.feature.settings.model.SettingOption;
import app.settings.model.SettingsDefaultProvider;
import app.settings.model.TeenProfileEditGuideProvider;
import app.settings.model.TempAbStrategy;
import app.voice.interact.intent.VoiceTemplateProvider;
import app.framework.settings.lib.core.store.SettingsMigration;
import app.framework.settings.lib.core.store.SettingsStorage;
import app.framework.settings.lib.core.store.exposure.ExposedSettingsManager;
import app.framework.settings.lib.core.support.InstanceCreator;
import app.framework.settings.lib.core.support.MigrationReader;
import app.framework.settings.lib.core.support.SettingsFactory;
import app.framework.settings.lib.core.support.SettingsHub;
import app.service.locator.ServiceManager;
import app.util.text.builder.LogHelper;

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

// Generated settings implementation: values are read from storage, fall back to migrations and
// default providers, and are kept in sticky or cached maps where the setting asks for it.
public class AwemeSettings$$Impl implements AwemeSettings{
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingsStorage mStorage;
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap();
    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap();
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();
    public final ArrayList<SettingsMigration> mMigrations = new ArrayList<SettingsMigration>();
    public static final int VERSION = 1580296635;
    public static final Gson GSON = new Gson();
    public IEnsure iEnsure;
    public ExposedSettingsManager mExposedManager;

    public AwemeSettings$$Impl(SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = ExposedSettingsManager.create(SettingsHub.get());
        this.iEnsure = ServiceManager.getService(IEnsure.class);
        // This runs after the field initializers, so mInstanceCreator is already set here even
        // though it is declared below the constructor.
        this.mMigrations.add(SettingsFactory.of(ChallengeManager.class, this.mInstanceCreator));
    }

    // Creates default providers and migrations by class without reflection.
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public <T> T create(Class<T> clazz) {
            // When a patch handles this call, its result is returned and none of the branches
            // below run. The same early return opens every getter.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 139998);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            if (clazz == BooleanFallbackProvider.class) {
                return (T)new BooleanFallbackProvider();
            } if (clazz == SettingOption.class) {
                return (T)new SettingOption();
            } if (clazz == ChallengeStatus.class) {
                return (T)new ChallengeStatus();
            } if (clazz == DefaultExpireInfo.class) {
                return (T)new DefaultExpireInfo();
            } if (clazz == ExpireInfoConverter.class) {
                return (T)new ExpireInfoConverter();
            } if (clazz == SettingItem2.class) {
                return (T)new SettingItem2();
            } if (clazz == AppInfo.class) {
                return (T)new AppInfo();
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
            } if (clazz == PlayerDefaultsProvider.class) {
                return (T)new PlayerDefaultsProvider();
            } if (clazz == HttpConfigProvider.class) {
                return (T)new HttpConfigProvider();
            } if (clazz == LiveStreamProvider.class) {
                return (T)new LiveStreamProvider();
            } if (clazz == FlagSettingsProvider.class) {
                return (T)new FlagSettingsProvider();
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
            return null;
        }
    };
    @Override
    public boolean enableFeedSurfaceOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140048);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        // The exposure is recorded on every read, before any value lookup. When the key is marked
        // exposed, the access is also reported with a new Throwable, so the report carries the
        // caller's stack.
        this.mExposedManager.recordExposure("enable_feed_surface_opt");
        if (ExposedSettingsManager.isExposed("enable_feed_surface_opt") && iEnsure != null) {
            LogHelper.reportSettingsAccess(LogHelper.newBuilder("get settings key = enable_feed_surface_opt time = "), " thread name = ", iEnsure, new Throwable());
        }

        boolean bl;
        // Lookup order is storage, then migrations, then the provider default. Nothing is cached,
        // so storage is read again on every call.
        if (this.mStorage != null && this.mStorage.contains("enable_feed_surface_opt")) {
            bl = this.mStorage.getBoolean("enable_feed_surface_opt");
        } else {
            // The first migration that holds the key wins. Its value is written to storage and
            // applied, so later calls take the storage branch. When mStorage is null the
            // migrations are skipped entirely and the default is returned.
            for (SettingsMigration migration : this.mMigrations) {
                if (migration.contains("enable_feed_surface_opt") && this.mStorage != null) {
                    boolean barg = MigrationReader.read(migration, "enable_feed_surface_opt");
                    this.mStorage.putBoolean("enable_feed_surface_opt", barg);
                    this.mStorage.apply();
                    return barg;
                }
            }
            // The default is created on every call that reaches this line and is never written to
            // storage.
            bl = (Boolean) SettingsFactory.of(BooleanConfigProvider.class, this.mInstanceCreator).create();
        }

        return bl;
    }
    @Override
    public boolean enablePlayerRedirectOpt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140012);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        this.mExposedManager.recordExposure("enable_player_redirect_opt");
        if (ExposedSettingsManager.isExposed("enable_player_redirect_opt") && iEnsure != null) {
            LogHelper.reportSettingsAccess(LogHelper.newBuilder("get settings key = enable_player_redirect_opt time = "), " thread name = ", iEnsure, new Throwable());
        }

        boolean bl;
        // The sticky map holds the first value read and keeps it for the life of this object.
        // Later changes in storage are not seen by this getter.
        if (this.mStickySettings.containsKey("enable_player_redirect_opt")) {
            bl = ((Boolean)this.mStickySettings.get("enable_player_redirect_opt")).booleanValue();
        } else {
            if (this.mStorage != null && this.mStorage.contains("enable_player_redirect_opt")) {
                bl = this.mStorage.getBoolean("enable_player_redirect_opt");
            } else {
                for (SettingsMigration migration : this.mMigrations) {
                    if (migration.contains("enable_player_redirect_opt") && this.mStorage != null) {
                        boolean barg = MigrationReader.read(migration, "enable_player_redirect_opt");
                        this.mStorage.putBoolean("enable_player_redirect_opt", barg);
                        this.mStorage.apply();
                        // The early return skips the put below, so the migrated value is made
                        // sticky here instead.
                        this.mStickySettings.put("enable_player_redirect_opt", barg);
                        return barg;
                    }
                }
                bl = (Boolean) SettingsFactory.of(BooleanFlagDefaults.class, this.mInstanceCreator).create();
            }
            // Storage values and defaults both become sticky. For example, if the provider default
            // is returned once, later storage writes for this key do not change what this getter
            // returns.
            this.mStickySettings.put("enable_player_redirect_opt", bl);
        }

        return bl;
    }
    @Override
    public boolean forceFallbackMp4Player() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140031);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        this.mExposedManager.recordExposure("force_fallback_mp4_player");
        if (ExposedSettingsManager.isExposed("force_fallback_mp4_player") && iEnsure != null) {
            LogHelper.reportSettingsAccess(LogHelper.newBuilder("get settings key = force_fallback_mp4_player time = "), " thread name = ", iEnsure, new Throwable());
        }

        boolean bl;
        if (this.mStorage != null && this.mStorage.contains("force_fallback_mp4_player")) {
            bl = this.mStorage.getBoolean("force_fallback_mp4_player");
        } else {
            for (SettingsMigration migration : this.mMigrations) {
                if (migration.contains("force_fallback_mp4_player") && this.mStorage != null) {
                    boolean barg = MigrationReader.read(migration, "force_fallback_mp4_player");
                    this.mStorage.putBoolean("force_fallback_mp4_player", barg);
                    this.mStorage.apply();
                    return barg;
                }
            }
            // With no stored or migrated value this returns true. Storage is still checked on each
            // call, so a later stored false takes effect.
            bl = true;
        }

        return bl;
    }
    @Override
    public AotCompileConfig getAOTCompileConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140000);
        if (proxy.isSupported) {
            return (AotCompileConfig)proxy.result;
        }
        this.mExposedManager.recordExposure("aot_compile_enable");
        if (ExposedSettingsManager.isExposed("aot_compile_enable") && iEnsure != null) {
            LogHelper.reportSettingsAccess(LogHelper.newBuilder("get settings key = aot_compile_enable time = "), " thread name = ", iEnsure, new Throwable());
        }

        AotCompileConfig barg;
        // ConcurrentHashMap rejects null values, so a present key always maps to a non-null
        // object. The null branch only reports and substitutes the default.
        if (this.mCachedSettings.containsKey("aot_compile_enable")) {
            barg = (AotCompileConfig)this.mCachedSettings.get("aot_compile_enable");
            if (barg == null) {
                barg = SettingsFactory.of(HttpConfigProvider.class, this.mInstanceCreator).get();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null aot_compile_enable");
                }
            }
        } else {
            if (this.mStorage != null && this.mStorage.contains("aot_compile_enable")) {
                String str = this.mStorage.getString("aot_compile_enable");
                // A string that fails to parse is reported and replaced by the provider default.
                // That default is then cached below, so the bad string is not parsed again while
                // this object lives.
                try {
                    barg = (AotCompileConfig)GSON.fromJson(str, new TypeToken<AotCompileConfig>() {}.getType());
                } catch (Exception exception) {
                    barg = SettingsFactory.of(HttpConfigProvider.class, this.mInstanceCreator).get();
                    if (iEnsure != null) {
                        LogHelper.reportJsonError("gson from json error", str, iEnsure, exception);
                    }

                    exception.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : this.mMigrations) {
                    if (migration.contains("aot_compile_enable") && this.mStorage != null) {
                        String str1 = migration.getString("aot_compile_enable");
                        // The raw migrated string is copied to storage before parsing. An
                        // unparsable string is therefore kept in storage and reaches the
                        // parse-error path on the storage branch next time.
                        this.mStorage.putString("aot_compile_enable", str1);
                        this.mStorage.apply();
                        AotCompileConfig value;
                        try {
                            value = (AotCompileConfig)GSON.fromJson(str1, new TypeToken<AotCompileConfig>() {}.getType());
                        } catch (Exception exception) {
                            value = SettingsFactory.of(HttpConfigProvider.class, this.mInstanceCreator).get();
                            if (iEnsure != null) {
                                LogHelper.reportJsonError("gson from json error", str1, iEnsure, exception);
                            }

                            exception.printStackTrace();
                        }

                        // Gson can return null without throwing, for example for the JSON literal
                        // null. That value is not cached, so the next call goes back to storage
                        // and parses again.
                        if (value != null) {
                            this.mCachedSettings.put("aot_compile_enable", value);
                        } else {
                            value = SettingsFactory.of(HttpConfigProvider.class, this.mInstanceCreator).get();
                            if (iEnsure != null) {
                                LogHelper.reportNullValue("value == null str = ", str1, iEnsure);
                            }
                        }

                        return value;
                    }
                }
                // With neither storage nor a migration, the provider default is used and then
                // cached by the block below.
                barg = SettingsFactory.of(HttpConfigProvider.class, this.mInstanceCreator).get();
            }

            // Only non-null results enter the cache. A null from parsing or from the provider is
            // replaced by a fresh default on each call and reported as unexpected.
            if (barg != null) {
                this.mCachedSettings.put("aot_compile_enable", barg);
            } else {
                barg = SettingsFactory.of(HttpConfigProvider.class, this.mInstanceCreator).get();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = aot_compile_enable");
                }
            }
        }

        return barg;
    }
    @Override
    public int getAdDisplayTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140030);
        if (proxy.isSupported) {
            return ((Integer)proxy.result).intValue();
        }
        this.mExposedManager.recordExposure("ad_display_time");
        if (ExposedSettingsManager.isExposed("ad_display_time") && iEnsure != null) {
            LogHelper.reportSettingsAccess(LogHelper.newBuilder("get settings key = ad_display_time time = "), " thread name = ", iEnsure, new Throwable());
        }

        int bl;
        // Lookup order is storage, then migrations, then the literal default. There is no cache,
        // so a new stored value is seen on the next call.
        if (this.mStorage != null && this.mStorage.contains("ad_display_time")) {
            bl = this.mStorage.getInt("ad_display_time");
        } else {
            for (SettingsMigration migration : this.mMigrations) {
                if (migration.contains("ad_display_time") && this.mStorage != null) {
                    // Unlike the boolean getters, this reads the int straight from the migration
                    // rather than through MigrationReader.
                    int barg = migration.getInt("ad_display_time");
                    this.mStorage.putInt("ad_display_time", barg);
                    this.mStorage.apply();
                    return barg;
                }
            }
            // The default used when neither storage nor any migration holds the key.
            bl = 3;
        }

        return bl;
    }
    @Override
    public BitrateConfig getBitrateConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140037);
        if (proxy.isSupported) {
            return (BitrateConfig)proxy.result;
        }
        this.mExposedManager.recordExposure("bit_rate_config");
        if (ExposedSettingsManager.isExposed("bit_rate_config") && iEnsure != null) {
            LogHelper.reportSettingsAccess(LogHelper.newBuilder("get settings key = bit_rate_config time = "), " thread name = ", iEnsure, new Throwable());
        }

        BitrateConfig barg;
        // The structure matches the AOT getter. A present cache key always maps to a non-null
        // value because ConcurrentHashMap refuses nulls.
        if (this.mCachedSettings.containsKey("bit_rate_config")) {
            barg = (BitrateConfig)this.mCachedSettings.get("bit_rate_config");
            if (barg == null) {
                barg = SettingsFactory.of(DefaultBitrateConfigProvider.class, this.mInstanceCreator).get();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null bit_rate_config");
                }
            }
        } else {
            if (this.mStorage != null && this.mStorage.contains("bit_rate_config")) {
                String str = this.mStorage.getString("bit_rate_config");
                // A parse failure falls back to the DefaultBitrateConfigProvider value. That
                // fallback is cached below, so a bad stored string is parsed only once per object.
                try {
                    barg = (BitrateConfig)GSON.fromJson(str, new TypeToken<BitrateConfig>() {}.getType());
                } catch (Exception exception) {
                    barg = SettingsFactory.of(DefaultBitrateConfigProvider.class, this.mInstanceCreator).get();
                    if (iEnsure != null) {
                        LogHelper.reportJsonError("gson from json error", str, iEnsure, exception);
                    }

                    exception.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : this.mMigrations) {
                    if (migration.contains("bit_rate_config") && this.mStorage != null) {
                        String str1 = migration.getString("bit_rate_config");
                        // The migrated string is persisted before it is parsed, so storage keeps
                        // it even when parsing fails.
                        this.mStorage.putString("bit_rate_config", str1);
                        this.mStorage.apply();
                        BitrateConfig value;
                        try {
                            value = (BitrateConfig)GSON.fromJson(str1, new TypeToken<BitrateConfig>() {}.getType());
                        } catch (Exception exception) {
                            value = SettingsFactory.of(DefaultBitrateConfigProvider.class, this.mInstanceCreator).get();
                            if (iEnsure != null) {
                                LogHelper.reportJsonError("gson from json error", str1, iEnsure, exception);
                            }

                            exception.printStackTrace();
                        }

                        // A null parse result is not cached. It is replaced with a default for
                        // this call only, and the next call reads storage again.
                        if (value != null) {
                            this.mCachedSettings.put("bit_rate_config", value);
                        } else {
                            value = SettingsFactory.of(DefaultBitrateConfigProvider.class, this.mInstanceCreator).get();
                            if (iEnsure != null) {
                                LogHelper.reportNullValue("value == null str = ", str1, iEnsure);
                            }
                        }

                        return value;
                    }
                }
                barg = SettingsFactory.of(DefaultBitrateConfigProvider.class, this.mInstanceCreator).get();
            }

            // Only a non-null value is cached. A null provider result is replaced with another
            // default and reported as unexpected.
            if (barg != null) {
                this.mCachedSettings.put("bit_rate_config", barg);
            } else {
                barg = SettingsFactory.of(DefaultBitrateConfigProvider.class, this.mInstanceCreator).get();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = bit_rate_config");
                }
            }
        }

        return barg;
    }
}
