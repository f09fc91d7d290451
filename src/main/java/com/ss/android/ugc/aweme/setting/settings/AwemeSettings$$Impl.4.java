/*
 * Implements a settings interface whose getters each resolve one keyed value through a fixed
 * chain: a hot-patch dispatch, exposure marking and optional access tracing, then in-memory maps,
 * persistent storage, migration sources and finally a built-in default. Primitive values are read
 * straight from storage, and the landscape value is also pinned in a sticky map. Object values are
 * kept in storage as JSON strings, parsed with one shared Gson and held in a concurrent cache. A
 * value found only in a migration source is copied into storage and applied, so later reads find
 * it there. mExposedManager must be set before any getter runs, while mStorage and iEnsure may be
 * null; with no storage every getter falls through to its default unless an in-memory map already
 * holds the key.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.android.live.base.init.LiveInitRulesConfig;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.base.settings.core.runtime.store.SettingsMigration;
import app.base.settings.core.runtime.store.SettingsStorage;
import app.base.settings.core.runtime.store.exposed.ExposedSettingsManager;
import app.base.settings.core.runtime.factory.SettingsFactory;
import app.base.settings.core.runtime.factory.BooleanReader;
import app.carplay.cache.DefaultIdListSetting;
import app.player.mdlconfig.NativeMdlConfigFactory;
import app.player.mdlconfig.NativeMdlProtocolConfig;
import app.settings.model.LiveInitRulesProvider;
import app.settings.model.NetworkTimeoutProvider;
import app.settings.model.NetworkTimeout;
import app.util.text.outline.OutlinedHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Both maps are concurrent so getters may run on several threads, but containsKey followed by get
 * is not atomic, which is why each getter null-checks the value it gets back from a map.
 */
public class AwemeSettings$$Impl implements AwemeSettings {
    /**
     * Passed to every PatchProxy.proxy call; a getter runs its own body only when the returned
     * result is not marked as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One parser shared by all getters and all instances, turning stored JSON strings into setting
     * objects.
     */
    public static final Gson GSON = new Gson();
    /**
     * Checked before the cache and storage by the getters that use it; once a key is here those
     * getters return the pinned value without reading storage again. ConcurrentHashMap rejects
     * null values, so only non-null values may be put here.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    /**
     * Holds parsed setting objects by key so stored JSON is parsed once rather than on every call;
     * values must be non-null for the same ConcurrentHashMap reason as the sticky map.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * Scanned in list order, and only when storage lacks the key and storage itself is non-null;
     * the first source that contains the key supplies the value.
     */
    public final ArrayList<SettingsMigration> mMigrations = new ArrayList<>();
    /**
     * May be null; then storage reads and the migration copy are both skipped and the getter
     * returns its default.
     */
    public SettingsStorage mStorage;
    /**
     * Dereferenced at the start of every getter that is not patched, so it must be assigned before
     * any getter is called.
     */
    public ExposedSettingsManager mExposedManager;
    /**
     * Optional reporter for traces, parse errors and unexpected nulls; every use is null-checked,
     * so leaving it null only silences reporting.
     */
    public IEnsure iEnsure;

    @Override
    public int getLandscapeModeStyle() {
        // When a patch handles this method its result is returned as-is, and no exposure marking,
        // caching or storage access happens for that call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140052);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Marked on every unpatched call, including calls answered from the sticky map.
        this.mExposedManager.markExposed("landscape_mode");
        // The Throwable is never thrown; it only captures the caller's stack so the access report
        // shows who read the key.
        if (ExposedSettingsManager.shouldTrace("landscape_mode")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(OutlinedHelper.newBuilder("get settings key = landscape_mode time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        int i;
        // A pinned value wins over storage, so a storage change made after the first read is not
        // seen by this getter.
        if (this.mStickySettings.containsKey("landscape_mode")) {
            i = (Integer) this.mStickySettings.get("landscape_mode");
        } else {
            SettingsStorage storage = this.mStorage;
            // Storage is checked with contains first so a missing key falls through to migration
            // instead of returning a storage-level default.
            if (storage != null && storage.contains("landscape_mode")) {
                i = this.mStorage.getInt("landscape_mode");
            } else {
                // The first migration source holding the key wins: its value is written to
                // storage, applied so it persists, pinned in the sticky map and returned at once.
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("landscape_mode") && this.mStorage != null) {
                        int migrated = settingsMigration.getInt("landscape_mode");
                        this.mStorage.putInt("landscape_mode", migrated);
                        this.mStorage.apply();
                        this.mStickySettings.put("landscape_mode", migrated);
                        return migrated;
                    }
                }
                // Example: with no storage and no migration source holding the key, the call
                // returns 2 and pins 2, so every later call returns 2 from the sticky map.
                i = 2;
            }
            // Both the storage value and the default are pinned here; a primitive int is boxed, so
            // the value is never null and the put cannot fail.
            this.mStickySettings.put("landscape_mode", i);
        }
        return i;
    }

    @Override
    public ArrayList<String> getLegacyTheaterFreeAlbumList() {
        // Same patch dispatch as the other getters; a patched result bypasses the cache entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140007);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        this.mExposedManager.markExposed("legacy_theater_free_album_list");
        if (ExposedSettingsManager.shouldTrace("legacy_theater_free_album_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(
                        OutlinedHelper.newBuilder("get settings key = legacy_theater_free_album_list time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        ArrayList list;
        // This getter uses only the cache, not the sticky map, so a parsed list stays until the
        // cache entry is replaced.
        if (this.mCachedSettings.containsKey("legacy_theater_free_album_list")) {
            list = (ArrayList) this.mCachedSettings.get("legacy_theater_free_album_list");
            // A null here can only mean the entry was removed between containsKey and get, because
            // the map never holds null; the default id list is returned and the case is reported.
            if (list == null) {
                list = (ArrayList) SettingsFactory.obtain(DefaultIdListSetting.class, this.mInstanceCreator).create();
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
                    // The anonymous TypeToken subclass keeps the ArrayList<String> element type at
                    // runtime so Gson builds a list of strings.
                    list = (ArrayList) GSON.fromJson(string, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } catch (Exception e) {
                    list = (ArrayList) SettingsFactory.obtain(DefaultIdListSetting.class, this.mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("legacy_theater_free_album_list") && this.mStorage != null) {
                        // The raw migration string is copied into storage before it is parsed, so
                        // even text that fails to parse is persisted and will be parsed from
                        // storage on later calls.
                        String string = settingsMigration.getString("legacy_theater_free_album_list");
                        this.mStorage.putString("legacy_theater_free_album_list", string);
                        this.mStorage.apply();
                        ArrayList migratedList;
                        try {
                            migratedList = (ArrayList) GSON.fromJson(string, new TypeToken<ArrayList<String>>() {
                            }.getType());
                        } catch (Exception e) {
                            migratedList = (ArrayList) SettingsFactory.obtain(DefaultIdListSetting.class, this.mInstanceCreator).create();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                            }
                            e.printStackTrace();
                        }
                        // A parsed list is cached; a null result (Gson returns null for the JSON
                        // literal null) is replaced by the default, which is returned but not
                        // cached, so the next call parses again.
                        if (migratedList != null) {
                            this.mCachedSettings.put("legacy_theater_free_album_list", migratedList);
                        } else {
                            migratedList = (ArrayList) SettingsFactory.obtain(DefaultIdListSetting.class, this.mInstanceCreator).create();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                OutlinedHelper.reportMessage("value == null str = ", string, iEnsure);
                            }
                        }
                        return migratedList;
                    }
                }
                // No stored or migrated value exists, so the default id list is used and cached
                // below.
                list = (ArrayList) SettingsFactory.obtain(DefaultIdListSetting.class, this.mInstanceCreator).create();
            }
            // The null guard is needed because ConcurrentHashMap.put throws on a null value; a
            // null parse result is swapped for the default and reported instead of cached.
            if (list != null) {
                this.mCachedSettings.put("legacy_theater_free_album_list", list);
            } else {
                list = (ArrayList) SettingsFactory.obtain(DefaultIdListSetting.class, this.mInstanceCreator).create();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = legacy_theater_free_album_list");
                }
            }
        }
        return list;
    }

    @Override
    public LiveInitRulesConfig getLiveInitRulesConfig() {
        // A patched result is returned before the sticky map or cache is touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140011);
        if (result.isSupported) {
            return (LiveInitRulesConfig) result.result;
        }
        this.mExposedManager.markExposed("live_init_rules_config");
        if (ExposedSettingsManager.shouldTrace("live_init_rules_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(OutlinedHelper.newBuilder("get settings key = live_init_rules_config time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        LiveInitRulesConfig liveInitRulesConfig;
        // This getter consults the sticky map first and the cache second, so whatever is pinned
        // here is returned on every later call.
        if (this.mStickySettings.containsKey("live_init_rules_config")) {
            liveInitRulesConfig = (LiveInitRulesConfig) this.mStickySettings.get("live_init_rules_config");
        } else {
            if (this.mCachedSettings.containsKey("live_init_rules_config")) {
                liveInitRulesConfig = (LiveInitRulesConfig) this.mCachedSettings.get("live_init_rules_config");
                // Reached only if the cache entry vanished between containsKey and get; the
                // provider default is returned and the case is reported.
                if (liveInitRulesConfig == null) {
                    liveInitRulesConfig = SettingsFactory.obtain(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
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
                        // Stored JSON is parsed into the config object; any exception below falls
                        // back to the provider's default rules.
                        liveInitRulesConfig = (LiveInitRulesConfig) GSON.fromJson(string, new TypeToken<LiveInitRulesConfig>() {
                        }.getType());
                    } catch (Exception e) {
                        liveInitRulesConfig = SettingsFactory.obtain(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                        IEnsure iEnsure = this.iEnsure;
                        if (iEnsure != null) {
                            OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // The first migration source with the key supplies a string that is stored and
                    // applied before parsing.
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
                                migratedConfig = SettingsFactory.obtain(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                                IEnsure iEnsure = this.iEnsure;
                                if (iEnsure != null) {
                                    OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                                }
                                e.printStackTrace();
                            }
                            // A parsed migrated config is cached but not pinned here; if parsing
                            // gave null, the provider default is pinned in the sticky map instead,
                            // so later calls return that default without reading storage.
                            if (migratedConfig != null) {
                                this.mCachedSettings.put("live_init_rules_config", migratedConfig);
                            } else {
                                migratedConfig = SettingsFactory.obtain(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                                IEnsure iEnsure = this.iEnsure;
                                if (iEnsure != null) {
                                    OutlinedHelper.reportMessage("value == null str = ", string, iEnsure);
                                }
                                this.mStickySettings.put("live_init_rules_config", migratedConfig);
                            }
                            return migratedConfig;
                        }
                    }
                    // With no stored or migrated value the provider's default rules are used, then
                    // cached and pinned below.
                    liveInitRulesConfig = SettingsFactory.obtain(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                }
                // Null is swapped for the default before caching because the concurrent map cannot
                // hold null.
                if (liveInitRulesConfig != null) {
                    this.mCachedSettings.put("live_init_rules_config", liveInitRulesConfig);
                } else {
                    liveInitRulesConfig = SettingsFactory.obtain(LiveInitRulesProvider.class, this.mInstanceCreator).getLiveInitRules();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = live_init_rules_config");
                    }
                }
            }
            // Values from the cache, storage or default all end up pinned. Example: the first call
            // parses stored JSON, caches it and pins it; the second call returns the same instance
            // from the sticky map.
            if (liveInitRulesConfig != null) {
                this.mStickySettings.put("live_init_rules_config", liveInitRulesConfig);
            }
        }
        return liveInitRulesConfig;
    }

    @Override
    public int getLocationTimeLimit() {
        // A patched result is returned without marking exposure or reading storage.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140047);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.mExposedManager.markExposed("location_time_limit");
        if (ExposedSettingsManager.shouldTrace("location_time_limit")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(OutlinedHelper.newBuilder("get settings key = location_time_limit time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        // No in-memory map is used, so every unpatched call reads storage afresh and sees its
        // latest value.
        SettingsStorage storage = this.mStorage;
        int i;
        if (storage != null && storage.contains("location_time_limit")) {
            i = this.mStorage.getInt("location_time_limit");
        } else {
            // The first migration source with the key provides the value, which is written and
            // applied to storage so later calls read it from there.
            for (SettingsMigration settingsMigration : this.mMigrations) {
                if (settingsMigration.contains("location_time_limit") && this.mStorage != null) {
                    int migrated = settingsMigration.getInt("location_time_limit");
                    this.mStorage.putInt("location_time_limit", migrated);
                    this.mStorage.apply();
                    return migrated;
                }
            }
            // Returned when storage is null or lacks the key and no migration source has it;
            // nothing is stored, so the default is computed again on each such call.
            i = 3000;
        }
        return i;
    }

    @Override
    public int getMultipleClickTimeInterval() {
        // A patched result short-circuits the rest of the method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140039);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        this.mExposedManager.markExposed("multiple_click_time_interval");
        if (ExposedSettingsManager.shouldTrace("multiple_click_time_interval")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(
                        OutlinedHelper.newBuilder("get settings key = multiple_click_time_interval time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        // Like the location limit, this value is read from storage on every call without any
        // caching.
        SettingsStorage storage = this.mStorage;
        int i;
        if (storage != null && storage.contains("multiple_click_time_interval")) {
            i = this.mStorage.getInt("multiple_click_time_interval");
        } else {
            // The first matching migration source is copied into storage and applied before its
            // value is returned.
            for (SettingsMigration settingsMigration : this.mMigrations) {
                if (settingsMigration.contains("multiple_click_time_interval") && this.mStorage != null) {
                    int migrated = settingsMigration.getInt("multiple_click_time_interval");
                    this.mStorage.putInt("multiple_click_time_interval", migrated);
                    this.mStorage.apply();
                    return migrated;
                }
            }
            // Default used when no source holds the key; it is not written to storage.
            i = 500;
        }
        return i;
    }

    @Override
    public NativeMdlProtocolConfig getNativeMDLConfig() {
        // A patched config is returned without touching the cache or storage.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140029);
        if (result.isSupported) {
            return (NativeMdlProtocolConfig) result.result;
        }
        this.mExposedManager.markExposed("native_mdl_protocol_config");
        if (ExposedSettingsManager.shouldTrace("native_mdl_protocol_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(
                        OutlinedHelper.newBuilder("get settings key = native_mdl_protocol_config time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        NativeMdlProtocolConfig nativeMdlProtocolConfig;
        // Only the cache is used for this key; a cached config is returned without reparsing
        // storage.
        if (this.mCachedSettings.containsKey("native_mdl_protocol_config")) {
            nativeMdlProtocolConfig = (NativeMdlProtocolConfig) this.mCachedSettings.get("native_mdl_protocol_config");
            // A null here means the entry was removed between containsKey and get; the factory's
            // default config is returned and reported.
            if (nativeMdlProtocolConfig == null) {
                nativeMdlProtocolConfig = SettingsFactory.obtain(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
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
                    // Stored JSON is parsed into the protocol config; any exception gives the
                    // factory default, which is then cached below.
                    nativeMdlProtocolConfig = (NativeMdlProtocolConfig) GSON.fromJson(string, new TypeToken<NativeMdlProtocolConfig>() {
                    }.getType());
                } catch (Exception e) {
                    nativeMdlProtocolConfig = SettingsFactory.obtain(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("native_mdl_protocol_config") && this.mStorage != null) {
                        // The migration string is persisted to storage before parsing, so a later
                        // call can parse it from storage if this attempt fails.
                        String string = settingsMigration.getString("native_mdl_protocol_config");
                        this.mStorage.putString("native_mdl_protocol_config", string);
                        this.mStorage.apply();
                        NativeMdlProtocolConfig migratedConfig;
                        try {
                            migratedConfig = (NativeMdlProtocolConfig) GSON.fromJson(string, new TypeToken<NativeMdlProtocolConfig>() {
                            }.getType());
                        } catch (Exception e) {
                            migratedConfig = SettingsFactory.obtain(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                            }
                            e.printStackTrace();
                        }
                        // A non-null migrated config is cached; a null result is replaced by the
                        // default, which is returned uncached so the next call tries storage
                        // again.
                        if (migratedConfig != null) {
                            this.mCachedSettings.put("native_mdl_protocol_config", migratedConfig);
                        } else {
                            migratedConfig = SettingsFactory.obtain(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                OutlinedHelper.reportMessage("value == null str = ", string, iEnsure);
                            }
                        }
                        return migratedConfig;
                    }
                }
                // No stored or migrated value exists, so the factory default is created and
                // cached.
                nativeMdlProtocolConfig = SettingsFactory.obtain(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
            }
            // The guard keeps null out of the concurrent map, which would otherwise throw; a null
            // is replaced by the default and reported.
            if (nativeMdlProtocolConfig != null) {
                this.mCachedSettings.put("native_mdl_protocol_config", nativeMdlProtocolConfig);
            } else {
                nativeMdlProtocolConfig = SettingsFactory.obtain(NativeMdlConfigFactory.class, this.mInstanceCreator).createDefaultConfig();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = native_mdl_protocol_config");
                }
            }
        }
        return nativeMdlProtocolConfig;
    }

    @Override
    public boolean getNeedPreLoad() {
        // A patched result is returned and the rest of the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140036);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.mExposedManager.markExposed("need_pre_load");
        if (ExposedSettingsManager.shouldTrace("need_pre_load")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(OutlinedHelper.newBuilder("get settings key = need_pre_load time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        // No in-memory map is used, so each unpatched call reads storage directly.
        SettingsStorage storage = this.mStorage;
        boolean booleanValue;
        if (storage != null && storage.contains("need_pre_load")) {
            booleanValue = this.mStorage.getBoolean("need_pre_load");
        } else {
            for (SettingsMigration settingsMigration : this.mMigrations) {
                if (settingsMigration.contains("need_pre_load") && this.mStorage != null) {
                    // The migration value is read through BooleanReader rather than a direct
                    // getter, then written as a boolean into storage and applied.
                    boolean migrated = BooleanReader.read(settingsMigration, "need_pre_load");
                    this.mStorage.putBoolean("need_pre_load", migrated);
                    this.mStorage.apply();
                    return migrated;
                }
            }
            // Defaults to true when storage is null or lacks the key and no migration source has
            // it; the default is not persisted.
            booleanValue = true;
        }
        return booleanValue;
    }

    @Override
    public NetworkTimeout getNetworkTimeout() {
        // A patched timeout is returned without touching the cache or storage.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140040);
        if (result.isSupported) {
            return (NetworkTimeout) result.result;
        }
        this.mExposedManager.markExposed("get_network_timeout");
        if (ExposedSettingsManager.shouldTrace("get_network_timeout")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable trace = new Throwable();
                OutlinedHelper.reportAccess(OutlinedHelper.newBuilder("get settings key = get_network_timeout time = "),
                        " thread name = ", iEnsure, trace);
            }
        }
        NetworkTimeout networkTimeout;
        // The cache is checked first; a cached timeout is returned without parsing storage.
        if (this.mCachedSettings.containsKey("get_network_timeout")) {
            networkTimeout = (NetworkTimeout) this.mCachedSettings.get("get_network_timeout");
            // Reached only if the cache entry was removed between containsKey and get; the
            // provider default is returned and the case reported.
            if (networkTimeout == null) {
                networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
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
                    // Stored JSON is parsed into the timeout object; on any exception the provider
                    // default is used and cached below.
                    networkTimeout = (NetworkTimeout) GSON.fromJson(string, new TypeToken<NetworkTimeout>() {
                    }.getType());
                } catch (Exception e) {
                    networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration settingsMigration : this.mMigrations) {
                    if (settingsMigration.contains("get_network_timeout") && this.mStorage != null) {
                        // The first migration source with the key supplies a string that is stored
                        // and applied before being parsed.
                        String string = settingsMigration.getString("get_network_timeout");
                        this.mStorage.putString("get_network_timeout", string);
                        this.mStorage.apply();
                        NetworkTimeout migratedTimeout;
                        try {
                            migratedTimeout = (NetworkTimeout) GSON.fromJson(string, new TypeToken<NetworkTimeout>() {
                            }.getType());
                        } catch (Exception e) {
                            migratedTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                OutlinedHelper.reportError("gson from json error", string, iEnsure, e);
                            }
                            e.printStackTrace();
                        }
                        // A parsed timeout is cached; a null parse result falls back to the
                        // provider default, returned without caching so later calls go through
                        // storage.
                        if (migratedTimeout != null) {
                            this.mCachedSettings.put("get_network_timeout", migratedTimeout);
                        } else {
                            migratedTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                            IEnsure iEnsure = this.iEnsure;
                            if (iEnsure != null) {
                                OutlinedHelper.reportMessage("value == null str = ", string, iEnsure);
                            }
                        }
                        return migratedTimeout;
                    }
                }
                // No stored or migrated value, so the provider default is used and cached.
                networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
            }
            // ConcurrentHashMap rejects null values, so a null result is replaced by the provider
            // default and reported instead of being cached.
            if (networkTimeout != null) {
                this.mCachedSettings.put("get_network_timeout", networkTimeout);
            } else {
                networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
                }
            }
        }
        return networkTimeout;
    }
}
