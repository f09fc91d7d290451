/*
 * Resolves settings values by key, layering an in-memory cache over persisted string storage, and
 * falling back to migration sources and provider defaults from SettingsFactory. Every getter first
 * calls PatchProxy.proxy and returns its result when it is supported. Otherwise the getter marks
 * the key as accessed in mExposedManager and reports reads of exposed keys to iEnsure. The two
 * ConcurrentHashMaps are shared by all getters. mExposedManager must be set before any getter
 * runs, while mStorage and iEnsure may be null.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.setting.type.DefaultExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfoConverter;

import app.settings.store.storage.SettingsStorage;
import app.settings.store.storage.SettingsMigration;
import app.settings.store.storage.exposure.ExposedSettingsManager;
import app.settings.store.factory.SettingsFactory;
import app.crash.handler.CrashPerformanceConfig;
import app.crash.handler.CrashConfigProvider;
import app.config5.dash.DashConfig;
import app.config5.dash.DashConfigProvider;
import discovery.channels.DefaultChannelProvider;
import app.common.outline.EnsureHelpers;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

// Generated accessors: each getter reads the sticky or cached value, then storage, then
// migrations, and falls back to a default when a value is missing.
public class AwemeSettings$$Impl implements AwemeSettings {
    /**
     * Passed to every PatchProxy.proxy call; a result with isSupported set replaces the whole
     * lookup of that getter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Gson instance is shared by the three JSON-backed getters; the anonymous TypeToken
     * subclasses keep the generic type, so discovery_tab_list parses into DiscoveryChannel
     * elements rather than untyped maps.
     */
    public static final Gson GSON = new Gson();
    /**
     * Pinned values, used only by getDashConfig and getDiscoveryTabList; once a key lands here it
     * is returned before the cache, storage or migrations are consulted. ConcurrentHashMap rejects
     * null values, so every entry is non-null.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    /**
     * Parsed objects keyed by setting name, filled on the first successful read or default;
     * emoji_cache_size is never stored here because that getter reads storage directly.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * Searched in list order only when storage lacks a key; the first migration containing the key
     * supplies the value and the rest are ignored.
     */
    public final ArrayList<SettingsMigration> mMigrations = new ArrayList<>();
    /**
     * May be null; while it is null, migrations are skipped as well because their branch also
     * requires storage, so the getters fall back to defaults.
     */
    public SettingsStorage mStorage;
    /**
     * Dereferenced without a null check near the start of every getter that is not short-circuited
     * by the proxy.
     */
    public ExposedSettingsManager mExposedManager;
    /**
     * Optional reporter; every use is guarded by a null check, so with it unset, failures are
     * replaced by defaults without any report.
     */
    public IEnsure iEnsure;

    @Override
    public CrashPerformanceConfig getCrashPerformanceConfig() {
        CrashPerformanceConfig value = null;
        String key = "iot_crash_performance";
        // When the proxy reports isSupported, its result is cast and returned, and nothing below
        // runs, not even the access marking.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140035);
        if (result.isSupported) {
            return (CrashPerformanceConfig) result.result;
        }
        // Marking precedes every lookup, so the access is recorded even when the value is served
        // from the cache.
        mExposedManager.markAccessed("iot_crash_performance");
        if (ExposedSettingsManager.isExposed(key) && iEnsure!= null) {
            // The Throwable is never thrown; it captures the stack at this getter, so the access
            // report shows which caller read an exposed key.
            Throwable throwable = new Throwable();
            EnsureHelpers.reportAccess(EnsureHelpers.newBuilder("get settings key = " + key + " time = "), " thread name = ", iEnsure, throwable);
        }
        // Since ConcurrentHashMap cannot hold null, the null branch below is reached only if the
        // entry is removed between containsKey and get; the default is then returned without being
        // cached.
        if (mCachedSettings.containsKey(key)) {
            value = (CrashPerformanceConfig) mCachedSettings.get(key);
            if (value == null) {
                value = SettingsFactory.of(CrashConfigProvider.class, mInstanceCreator).defaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null iot_crash_performance");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains(key)) {
                String str =  mStorage.getString(key);
                try {
                    // Gson yields null for input such as the JSON text null; that case is handled
                    // by the null check after this branch, not by the catch.
                    value = GSON.fromJson(str, new TypeToken<CrashPerformanceConfig>() {}.getType());
                } catch (Exception e) {
                    // A parse failure yields the provider default, which the code below caches, so
                    // the bad stored string is not parsed again while the cache entry remains.
                    value = SettingsFactory.of(CrashConfigProvider.class, mInstanceCreator).defaultConfig();
                    if (iEnsure != null) {
                        EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(key) && mStorage != null) {
                        String str = migration.getString(key);
                        // The migrated string is persisted and applied before parsing, so storage
                        // keeps it even when it fails to parse, and later reads take the storage
                        // branch instead of the migrations.
                        mStorage.putString(key, str);
                        mStorage.apply();

                        try {
                            value = GSON.fromJson(str, new TypeToken<CrashPerformanceConfig>() {}.getType());
                        } catch (Exception e) {
                            value = SettingsFactory.of(CrashConfigProvider.class, mInstanceCreator).defaultConfig();
                            if (iEnsure != null) {
                                EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
                            }
                            e.printStackTrace();
                        }
                        // This branch returns early, so it caches a parsed value itself; a null
                        // parse result gives a default that is not cached, so the next call reads
                        // the key from storage again.
                        if (value != null) {
                            mCachedSettings.put(key, value);
                        } else {
                            value = SettingsFactory.of(CrashConfigProvider.class, mInstanceCreator).defaultConfig();
                            if (iEnsure != null) {
                                EnsureHelpers.reportMessage("value == null str = ", str, iEnsure);
                            }
                        }
                        return value;
                    }
                }

                // Reached when no migration has the key or when mStorage is null. Example: with
                // mStorage null and two migrations holding the key, both are skipped and the
                // provider default is returned and cached.
                value = SettingsFactory.of(CrashConfigProvider.class, mInstanceCreator).defaultConfig();

            }
            // Only the storage and default paths arrive here; a null here means the stored JSON
            // parsed to null, and the default used instead is not cached, so the next call parses
            // storage again.
            if (value != null) {
                mCachedSettings.put(key, value);
            } else {
                value = SettingsFactory.of(CrashConfigProvider.class, mInstanceCreator).defaultConfig();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = "+key);
                }
            }
        }
        return value;
    }

    @Override
    public DashConfig getDashConfig() {
        DashConfig value = null;
        String key = "dash_config";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140043);
        if (result.isSupported) {
            return (DashConfig) result.result;
        }
        mExposedManager.markAccessed("dash_config");
        if (ExposedSettingsManager.isExposed(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            EnsureHelpers.reportAccess(EnsureHelpers.newBuilder("get settings key = " + key + " time = "), " thread name = ", iEnsure, throwable);
        }
        // Checked before the cache, so a pinned value wins over every other source for as long as
        // it stays in the map.
        if (mStickySettings.containsKey(key)) {
            value = (DashConfig) mStickySettings.get(key);
        } else {
            if (mCachedSettings.containsKey(key)) {
                value = (DashConfig) mCachedSettings.get(key);
                if (value == null) {
                    // Same null-after-containsKey race as in getCrashPerformanceConfig; the result
                    // of create() is cast because the provider returns a wider type here.
                    value = (DashConfig) SettingsFactory.of(DashConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null dash_config");
                    }
                }
            } else {
                if (mStorage != null && mStorage.contains(key)) {
                    String str =  mStorage.getString(key);
                    try {
                        value = GSON.fromJson(str, new TypeToken<DashConfig>() {}.getType());
                    } catch (Exception e) {
                        value = (DashConfig) SettingsFactory.of(DashConfigProvider.class, mInstanceCreator).create();
                        if (iEnsure != null) {
                            EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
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
                                value = (DashConfig) SettingsFactory.of(DashConfigProvider.class, mInstanceCreator).create();
                                if (iEnsure != null) {
                                    EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
                                }
                                e.printStackTrace();
                            }
                            if (value != null) {
                                mCachedSettings.put(key, value);
                            } else {
                                value = (DashConfig) SettingsFactory.of(DashConfigProvider.class, mInstanceCreator).create();
                                if (iEnsure != null) {
                                    EnsureHelpers.reportMessage("value == null str = ", str, iEnsure);
                                }
                                // Migration data that parses to null leaves a default pinned in
                                // the sticky map but not cached, while a non-null parse is cached
                                // but not pinned, because this branch returns before the pinning
                                // step at the end.
                                mStickySettings.put(key, value);
                            }
                            return value;
                        }
                    }

                    value = (DashConfig) SettingsFactory.of(DashConfigProvider.class, mInstanceCreator).create();

                }
                // Storage and default results are cached here and then pinned below, so after one
                // successful read both maps hold the same instance.
                if (value != null) {
                    mCachedSettings.put(key, value);
                } else {
                    value = (DashConfig) SettingsFactory.of(DashConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = "+key);
                    }
                }
            }
            // Runs after the cache-hit path as well, so a value first found only in the cache is
            // pinned here and later calls stop at the sticky check.
            if (value != null) {
                mStickySettings.put(key, value);
            }
        }
        return value;
    }

    @Override
    public ArrayList<DiscoveryChannel> getDiscoveryTabList() {
        ArrayList<DiscoveryChannel> value = null;
        String key = "discovery_tab_list";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140009);
        if (result.isSupported) {
            // Unchecked cast of the proxy result; the element type is not verified at runtime.
            return (ArrayList<DiscoveryChannel>) result.result;
        }
        mExposedManager.markAccessed("discovery_tab_list");
        if (ExposedSettingsManager.isExposed(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            EnsureHelpers.reportAccess(EnsureHelpers.newBuilder("get settings key = " + key + " time = "), " thread name = ", iEnsure, throwable);
        }
        if (mStickySettings.containsKey(key)) {
            // The same list instance is kept in the maps and returned, so changes a caller makes
            // to it are seen by every later call.
            value = (ArrayList<DiscoveryChannel>) mStickySettings.get(key);
        } else {
            if (mCachedSettings.containsKey(key)) {
                value = (ArrayList<DiscoveryChannel>) mCachedSettings.get(key);
                if (value == null) {
                    value = SettingsFactory.of(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null discovery_tab_list");
                    }
                }
            } else {
                if (mStorage != null && mStorage.contains(key)) {
                    String str =  mStorage.getString(key);
                    try {
                        // The TypeToken carries the full ArrayList<DiscoveryChannel> type; without
                        // it, Gson could not know the element class.
                        value = GSON.fromJson(str, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
                    } catch (Exception e) {
                        value = SettingsFactory.of(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                        if (iEnsure != null) {
                            EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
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
                                value = GSON.fromJson(str, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
                            } catch (Exception e) {
                                value = SettingsFactory.of(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                                if (iEnsure != null) {
                                    EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
                                }
                                e.printStackTrace();
                            }
                            if (value != null) {
                                mCachedSettings.put(key, value);
                            } else {
                                value = SettingsFactory.of(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                                if (iEnsure != null) {
                                    EnsureHelpers.reportMessage("value == null str = ", str, iEnsure);
                                }
                                // Mirrors getDashConfig: a null parse of migrated data pins the
                                // default channels, while a non-null parse is only cached.
                                mStickySettings.put(key, value);
                            }
                            return value;
                        }
                    }

                    value = SettingsFactory.of(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();

                }
                if (value != null) {
                    mCachedSettings.put(key, value);
                } else {
                    value = SettingsFactory.of(DefaultChannelProvider.class, mInstanceCreator).getDefaultChannels();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = "+key);
                    }
                }
            }
            if (value != null) {
                mStickySettings.put(key, value);
            }
        }
        return value;
    }

    @Override
    public int getEmojiCacheSize() {
        String key = "emoji_cache_size";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140045);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        mExposedManager.markAccessed("emoji_cache_size");
        if (ExposedSettingsManager.isExposed(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            EnsureHelpers.reportAccess(EnsureHelpers.newBuilder("get settings key = " + key + " time = "), " thread name = ", iEnsure, throwable);
        }
        // Read as a primitive int from storage on every call; neither map is used for this key, so
        // nothing is cached or pinned.
        if (mStorage == null || !mStorage.contains(key)) {
            for (SettingsMigration migration : mMigrations) {
                if (migration.contains(key) && mStorage != null) {
                    // The first migration holding the key supplies the number, which is copied
                    // into storage so later calls take the storage branch.
                    int value = migration.getInt(key);
                    mStorage.putInt(key, value);
                    mStorage.apply();
                    return value;
                }
            }

            // Default when storage lacks the key and no migration applies; with mStorage null, 15
            // is returned even if a migration has the key, because the loop condition also
            // requires storage.
            return 15;

        } else {
            int value =  mStorage.getInt(key);
            return value;
        }
    }

    @Override
    public ExpireInfo getExpireInfo() {
        ExpireInfo value = null;
        String key = "app_exceed";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140053);
        if (result.isSupported) {
            return (ExpireInfo) result.result;
        }
        mExposedManager.markAccessed("app_exceed");
        if (ExposedSettingsManager.isExposed(key) && iEnsure!= null) {
            Throwable throwable = new Throwable();
            EnsureHelpers.reportAccess(EnsureHelpers.newBuilder("get settings key = " + key + " time = "), " thread name = ", iEnsure, throwable);
        }
        // No sticky map for this key; like getCrashPerformanceConfig, only the cache is consulted
        // before storage.
        if (mCachedSettings.containsKey(key)) {
            value = (ExpireInfo) mCachedSettings.get(key);
            if (value == null) {
                value = SettingsFactory.of(DefaultExpireInfo.class, mInstanceCreator).provide();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null app_exceed");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains(key)) {
                String str =  mStorage.getString(key);
                // The stored string is decoded by ExpireInfoConverter instead of GSON; the
                // converter is fetched from SettingsFactory on each read that reaches storage.
                ExpireInfoConverter converter = SettingsFactory.of(ExpireInfoConverter.class, mInstanceCreator);
                try {
                    value = converter.toExpireInfo(str);
                } catch (Exception e) {
                    value = SettingsFactory.of(DefaultExpireInfo.class, mInstanceCreator).provide();
                    if (iEnsure != null) {
                        // Converter failures are reported under the same message text that the
                        // JSON getters use.
                        EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(key) && mStorage != null) {
                        String str = migration.getString(key);
                        mStorage.putString(key, str);
                        mStorage.apply();
                        ExpireInfoConverter converter = SettingsFactory.of(ExpireInfoConverter.class, mInstanceCreator);
                        try {
                            value = converter.toExpireInfo(str);
                        } catch (Exception e) {
                            value = SettingsFactory.of(DefaultExpireInfo.class, mInstanceCreator).provide();
                            if (iEnsure != null) {
                                EnsureHelpers.reportError("gson from json error", str, iEnsure, e);
                            }
                            e.printStackTrace();
                        }
                        if (value != null) {
                            mCachedSettings.put(key, value);
                        } else {
                            value = SettingsFactory.of(DefaultExpireInfo.class, mInstanceCreator).provide();
                            if (iEnsure != null) {
                                EnsureHelpers.reportMessage("value == null str = ", str, iEnsure);
                            }
                        }
                        return value;
                    }
                }

                // Reached when neither storage nor any usable migration has the key; the
                // DefaultExpireInfo value is cached by the check below.
                value = SettingsFactory.of(DefaultExpireInfo.class, mInstanceCreator).provide();

            }
            if (value != null) {
                mCachedSettings.put(key, value);
            } else {
                // A null from the converter leads here, and the default returned is not cached, so
                // the next call runs the converter again.
                value = SettingsFactory.of(DefaultExpireInfo.class, mInstanceCreator).provide();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = "+key);
                }
            }
        }
        return value;
    }

}
