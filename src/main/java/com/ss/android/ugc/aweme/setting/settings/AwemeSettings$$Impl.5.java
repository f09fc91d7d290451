/*
 * Serves typed settings values by key. Each getter resolves its value through a fixed chain: a
 * hot-patch hook first, then exposure marking and optional stack reporting, then the in-memory
 * cache (object-valued settings only), then the current SettingsStorage, then each
 * SettingsMigration in list order, and finally a built-in default. A value found only in a
 * migration is copied into mStorage and applied, so later calls read it from storage.
 * Object-valued settings are parsed from JSON with the shared Gson and kept in mCachedSettings;
 * String and int settings are read from storage on every call.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo;

import app.aot.ThanosAotConfig;
import app.settings.model.LiveStreamProvider;
import app.settings.model.TeenProfileEditGuideConfig;
import app.settings.model.TeenProfileEditGuideProvider;
import platform.app.main.business.modules.theater.feed.tab.model.DefaultTheaterFeedTab;
import platform.app.main.business.modules.theater.feed.tab.model.TabItem;
import platform.common.util.outline.EnsureHelper;
import platform.framework.settings.runtime.core.instance.SettingsFactory;
import platform.framework.settings.runtime.core.storage.SettingsMigration;
import platform.framework.settings.runtime.core.storage.SettingsStorage;
import platform.framework.settings.runtime.core.storage.exposure.ExposedSettingsManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The getters take no lock. Concurrent first calls for the same object-valued key may each parse
 * and put, and the last put is the one kept in the cache.
 */
public class AwemeSettings$$Impl implements AwemeSettings {
    /**
     * Handed to PatchProxy on every call; a getter's own body runs only when the proxy result
     * reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance is shared by all getters and threads, since a Gson object keeps no per-call
     * parsing state.
     */
    public static final Gson GSON = new Gson();

    /**
     * Holds parsed objects for JSON-valued keys only. ConcurrentHashMap rejects null values, so a
     * null parse result is never cached, while a default built after a failed parse or a missing
     * key can be.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * Older sources scanned in list order; the first whose contains() is true for a key supplies
     * the value and later ones are ignored.
     */
    public final ArrayList<SettingsMigration> mMigrations = new ArrayList<>();
    /**
     * Every read and migration copy checks this for null; when it is null no migration is used and
     * each getter falls back to its default.
     */
    public SettingsStorage mStorage;
    /**
     * Dereferenced without a null check by every getter, so it must be set before the first call
     * or a NullPointerException is thrown.
     */
    public ExposedSettingsManager mExposedManager;
    /**
     * Every use is null-guarded, so a null only silences the reports and never changes the value
     * returned.
     */
    public IEnsure iEnsure;

    @Override
    public String getRifleSettings() {
        // The last argument identifies this method to the patch runtime; a supported result
        // replaces the whole lookup below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140016);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "commercial_rifle_settings";

            exposedSettingsManager = mExposedManager;
            // Marking happens on every call before any cache or storage read, so cache hits are
            // recorded as exposures too.
            exposedSettingsManager.markExposed(mKey);
            // Reports the access stack for keys that are being traced
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    // A fresh Throwable captures the caller's stack at this point; it is only
                    // passed on for reporting, never thrown.
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            // Storage wins over migrations: once the key exists there, the older sources are never
            // consulted again for it.
            if (mStorage != null && mStorage.contains(mKey)) {
                return mStorage.getString(mKey);
            } else  {
                // Default when neither storage nor any migration has the key; nothing is written
                // back, so the migration scan repeats on each such call.
                String returnValue = "";
                // Copies the value from the first older source that has it into the current storage
                for (SettingsMigration migration : mMigrations) {
                    // The storage null check sits inside the loop, so with no storage every
                    // migration is skipped even if it holds the key.
                    if (migration.contains(mKey) && mStorage != null) {
                        returnValue = migration.getString(mKey);
                        // Writing before returning makes the next call take the storage branch
                        // above; apply() is called right after the put so the copy is committed.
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

    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        // Same patch hook as the other getters, with this method's own identifier.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140004);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "tab_data_list";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.markExposed(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            // Object-valued settings check the cache first; a hit skips storage, migrations and
            // JSON parsing entirely.
            if (mCachedSettings.containsKey(mKey)) {
                ArrayList<CarplayTabInfo> value;
                value = (ArrayList<CarplayTabInfo>) mCachedSettings.get(mKey);
                // The map cannot hold null, so a null here means the entry vanished between
                // containsKey and get; the default is returned and reported but not cached.
                if (value == null) {
                    value = (ArrayList<CarplayTabInfo>) SettingsFactory.get(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                ArrayList<CarplayTabInfo> value;
                // Key present in storage but not yet cached: the stored JSON string is parsed as a
                // list of CarplayTabInfo.
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        // The anonymous TypeToken subclass keeps the element type, so Gson builds
                        // CarplayTabInfo entries rather than untyped maps.
                        value = GSON.fromJson(str, new TypeToken<ArrayList<CarplayTabInfo>>() {}.getType());
                    } catch (Exception e) {
                        // Malformed JSON does not propagate: the default list is used, the bad
                        // string is reported, and this default is then cached below like a parsed
                        // value.
                        value = (ArrayList<CarplayTabInfo>) SettingsFactory.get(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            EnsureHelper.ensureParseError("gson from json error", str, iEnsure3, e);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Not in storage: the first migration holding the key has its raw string
                    // copied into storage before parsing.
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            // The raw string is stored before it is parsed, so a bad value stays
                            // in storage; a parse that yields null is not cached, and the next
                            // call parses the stored copy again.
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<ArrayList<CarplayTabInfo>>() {}.getType());
                            } catch (Exception e2) {
                                value = (ArrayList<CarplayTabInfo>) SettingsFactory.get(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    EnsureHelper.ensureParseError("gson from json error", migrationValue, iEnsure4, e2);
                                }
                                e2.printStackTrace();
                            }
                            // A parsed or default value is cached here and returned directly,
                            // bypassing the common caching step below.
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                // A null parse result, for example from the JSON text null, is
                                // replaced by the default, reported with the raw string, and left
                                // uncached.
                                value = (ArrayList<CarplayTabInfo>) SettingsFactory.get(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    EnsureHelper.ensureNullValue("value == null str = ", migrationValue, iEnsure5);
                                }
                            }
                            return value;
                        }
                    }
                    // No storage entry and no migration with the key: the default is built and, if
                    // non-null, cached below, so later calls return it from the cache.
                    value = (ArrayList<CarplayTabInfo>) SettingsFactory.get(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                }
                // Reached from the storage branch or the no-source default; only non-null values
                // are cached.
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    // Covers a stored string that parsed to null or a factory that produced null;
                    // the fresh default is returned but not cached, so the next call repeats the
                    // storage parse.
                    value = (ArrayList<CarplayTabInfo>) SettingsFactory.get(DefaultCarplayTabInfo.class, mInstanceCreator).create();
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

    @Override
    public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig() {
        // Same step order as the tab list getter, with the provider's getDefaultConfig() as the
        // fallback in place of a create() call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140018);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "teen_profile_edit_guide_config";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.markExposed(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            // A hit returns the same cached instance every time, so a caller that modifies it
            // changes what later callers see.
            if (mCachedSettings.containsKey(mKey)) {
                TeenProfileEditGuideConfig value;
                value = (TeenProfileEditGuideConfig) mCachedSettings.get(mKey);
                if (value == null) {
                    value = SettingsFactory.get(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                TeenProfileEditGuideConfig value;
                // The stored string is parsed straight into TeenProfileEditGuideConfig; a parse
                // exception falls back to the provider's default config, which is then cached.
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        value = GSON.fromJson(str, new TypeToken<TeenProfileEditGuideConfig>() {}.getType());
                    } catch (Exception e) {
                        value = SettingsFactory.get(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            EnsureHelper.ensureParseError("gson from json error", str, iEnsure3, e);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Example: storage lacks the key and mMigrations holds two sources where only
                    // the second contains it. The first is skipped, and the second's string is
                    // written to storage, parsed, cached and returned.
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<TeenProfileEditGuideConfig>() {}.getType());
                            } catch (Exception e2) {
                                value = SettingsFactory.get(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    EnsureHelper.ensureParseError("gson from json error", migrationValue, iEnsure4, e2);
                                }
                                e2.printStackTrace();
                            }
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = SettingsFactory.get(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    EnsureHelper.ensureNullValue("value == null str = ", migrationValue, iEnsure5);
                                }
                            }
                            return value;
                        }
                    }
                    // Each fallback site calls getDefaultConfig() anew; only this default and the
                    // parse-failure default reach the caching step below.
                    value = SettingsFactory.get(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
                }
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = SettingsFactory.get(TeenProfileEditGuideProvider.class, mInstanceCreator).getDefaultConfig();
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

    @Override
    public ThanosAotConfig getThanosAotConfig() {
        // Same pattern for this key. Its fallbacks come from create() on the factory result, cast
        // to ThanosAotConfig.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140014);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "thanos_aot_config";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.markExposed(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            // Cached instances are shared across callers, as in the other object-valued getters.
            if (mCachedSettings.containsKey(mKey)) {
                ThanosAotConfig value;
                value = (ThanosAotConfig) mCachedSettings.get(mKey);
                if (value == null) {
                    value = (ThanosAotConfig) SettingsFactory.get(LiveStreamProvider.class, mInstanceCreator).create();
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
                        // A single config object is parsed rather than a list, so the TypeToken's
                        // type is the plain class.
                        value = GSON.fromJson(str, new TypeToken<ThanosAotConfig>() {}.getType());
                    } catch (Exception e) {
                        value = (ThanosAotConfig) SettingsFactory.get(LiveStreamProvider.class, mInstanceCreator).create();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            EnsureHelper.ensureParseError("gson from json error", str, iEnsure3, e);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Sources are tried in list order; the first with the key wins and the loop
                    // returns from inside, so the default below is reached only when none matches.
                    for (SettingsMigration migration : mMigrations) {
                        if (migration.contains(mKey) && mStorage != null) {
                            String migrationValue = migration.getString(mKey);
                            mStorage.putString(mKey, migrationValue);
                            mStorage.apply();
                            try {
                                value = GSON.fromJson(migrationValue, new TypeToken<ThanosAotConfig>() {}.getType());
                            } catch (Exception e2) {
                                value = (ThanosAotConfig) SettingsFactory.get(LiveStreamProvider.class, mInstanceCreator).create();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    EnsureHelper.ensureParseError("gson from json error", migrationValue, iEnsure4, e2);
                                }
                                e2.printStackTrace();
                            }
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = (ThanosAotConfig) SettingsFactory.get(LiveStreamProvider.class, mInstanceCreator).create();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    EnsureHelper.ensureNullValue("value == null str = ", migrationValue, iEnsure5);
                                }
                            }
                            return value;
                        }
                    }
                    value = (ThanosAotConfig) SettingsFactory.get(LiveStreamProvider.class, mInstanceCreator).create();
                }
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = (ThanosAotConfig) SettingsFactory.get(LiveStreamProvider.class, mInstanceCreator).create();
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

    @Override
    public ArrayList<TabItem> getTheaterFeedTabs() {
        // Same pattern for the theater feed tabs, returning a list of TabItem with
        // DefaultTheaterFeedTab as the fallback source.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140017);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "theater_feed_tab";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.markExposed(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            // A list returned from here is the cached instance itself, not a copy.
            if (mCachedSettings.containsKey(mKey)) {
                ArrayList<TabItem> value;
                value = (ArrayList<TabItem>) mCachedSettings.get(mKey);
                if (value == null) {
                    value = (ArrayList<TabItem>) SettingsFactory.get(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                    IEnsure iEnsure3 = iEnsure;

                    if(iEnsure3 != null) {
                        iEnsure3.ensureNotReachHere("value == null " + mKey);
                    }
                }
                return value;
            } else {
                ArrayList<TabItem> value;
                if (mStorage != null && mStorage.contains(mKey)) {
                    String str = mStorage.getString(mKey);
                    try {
                        // An empty JSON array parses to an empty list, which is non-null and
                        // therefore cached like any other value.
                        value = GSON.fromJson(str, new TypeToken<ArrayList<TabItem>>() {}.getType());
                    } catch (Exception e) {
                        value = (ArrayList<TabItem>) SettingsFactory.get(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                        IEnsure iEnsure3 = iEnsure;
                        if (iEnsure3 != null) {
                            EnsureHelper.ensureParseError("gson from json error", str, iEnsure3, e);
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
                                // If the migrated string fails to parse, the default list is
                                // cached in its place, so the stored bad string is not read again
                                // while the cache holds the entry.
                                value = GSON.fromJson(migrationValue, new TypeToken<ArrayList<TabItem>>() {}.getType());
                            } catch (Exception e2) {
                                value = (ArrayList<TabItem>) SettingsFactory.get(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                                IEnsure iEnsure4 = iEnsure;
                                if (iEnsure4 != null) {
                                    EnsureHelper.ensureParseError("gson from json error", migrationValue, iEnsure4, e2);
                                }
                                e2.printStackTrace();
                            }
                            if (value != null) {
                                mCachedSettings.put(mKey, value);
                            } else {
                                value = (ArrayList<TabItem>) SettingsFactory.get(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                                IEnsure iEnsure5 = iEnsure;

                                if(iEnsure5 != null) {
                                    EnsureHelper.ensureNullValue("value == null str = ", migrationValue, iEnsure5);
                                }
                            }
                            return value;
                        }
                    }
                    // Reached only when storage lacks the key and no migration holds it; this
                    // default is cached by the step below when non-null.
                    value = (ArrayList<TabItem>) SettingsFactory.get(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                }
                if (value != null) {
                    mCachedSettings.put(mKey, value);
                    return value;
                } else {
                    value = (ArrayList<TabItem>) SettingsFactory.get(DefaultTheaterFeedTab.class, mInstanceCreator).create();
                    IEnsure iEnsure = this.iEnsure;
                    if(iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = " + mKey);
                    }
                    return value;
                }
            }
        }
        return (ArrayList<TabItem>) proxy.result;
    }

    @Override
    public int getTmallPlayerType() {
        // Integer-valued setting, resolved without JSON parsing or the object cache.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140008);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "tmall_player_type";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.markExposed(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            // Int settings read storage directly on every call; nothing is kept in
            // mCachedSettings.
            if (mStorage != null && mStorage.contains(mKey)) {
                return mStorage.getInt(mKey);
            } else  {
                // Default 1 when no source holds the key. Example: with empty mMigrations and no
                // stored key this returns 1 and writes nothing, so every such call rescans.
                int returnValue = 1;
                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains(mKey) && mStorage != null) {
                        returnValue = migration.getInt(mKey);
                        // The migrated int is written with putInt, so later calls find it through
                        // the getInt read above.
                        mStorage.putInt(mKey, returnValue);
                        mStorage.apply();
                        return returnValue;
                    }
                }
                return returnValue;
            }
        }
        // The patched result is unboxed to int here, so a supported patch must return a non-null
        // Integer.
        return (Integer) proxy.result;
    }

    @Override
    public String getTrackSDKSettings() {
        // Same pattern as getRifleSettings for its own key, returning the stored string unparsed.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140051);
        if (!proxy.isSupported) {
            ExposedSettingsManager exposedSettingsManager;
            String mKey = "track_sdk_settings";

            exposedSettingsManager = mExposedManager;
            exposedSettingsManager.markExposed(mKey);
            if (ExposedSettingsManager.isTracked(mKey)) {
                IEnsure iEnsure2 = iEnsure;
                if(iEnsure2 != null) {
                    EnsureHelper.ensureWithThreadName(EnsureHelper.newBuilder("get settings key = " + mKey + " time = "), " thread name = ", iEnsure2, new Throwable());
                }
            }
            if (mStorage != null && mStorage.contains(mKey)) {
                return mStorage.getString(mKey);
            } else  {
                // An empty string stands for no value anywhere. An empty string found in storage
                // is returned the same way, so callers cannot tell the two cases apart.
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

}
