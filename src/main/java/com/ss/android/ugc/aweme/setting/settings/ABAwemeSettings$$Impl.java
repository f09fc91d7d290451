/*
 * Serves a fixed set of settings values, one getter per key, each resolving its key through
 * layers: an in-memory map where one applies, then the persistent SettingsStorage, then migration
 * sources, then a default. Object-valued keys are kept in storage as JSON text and parsed with the
 * shared Gson, and the parsed objects sit in mCachedSettings; three keys are also pinned in
 * mStickySettings for the life of the instance. Each getter records an exposure for its key before
 * resolving it and may report the read through IEnsure. updateSettings is the write path: it
 * resolves a payload, copies each key the payload carries into storage, and evicts cached parses
 * so the next getter call re-reads storage. Getters and updates share the maps, which are
 * ConcurrentHashMaps.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.service.locator.ServiceManager;
import account.login.config.LoginConfig;
import account.login.config.LoginConfigDefault;
import feed.homepage.backpress.HandleBackSettings;
import feed.homepage.backpress.HandleBackSettingsProvider;
import app.feed.safetycheck.VideoCheckConfig;
import app.feed.safetycheck.VideoCheckConfigProvider;
import carplay.autoplay.AutoPlayConfig;
import carplay.autoplay.AutoPlayConfigProvider;
import app.video.carplay.DefaultBooleanProvider;
import app.hotspot.model.HotSpotCountDefault;
import app.settings.provider.BooleanDefaultProvider;
import app.settings.model.LiveSkylightConfig;
import app.settings.model.LiveSkylightProvider;
import app.settings.model.ChallengeManager;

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

import org.json.JSONObject;

/**
 * Implements ABAwemeSettings over a single SettingsStorage; per-key state lives in this instance's
 * maps, so two instances over the same storage can return different values for the sticky keys.
 */
public class ABAwemeSettings$$Impl implements ABAwemeSettings {
    /**
     * Compared with the version stored under this class's key in SettingsVersionStore; a mismatch
     * makes updateSettings, when given a null payload, load one from SettingsSourceProvider.
     */
    public static final int VERSION = -2057875690;

    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns that result and skips its own body, including exposure recording.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One Gson shared by all instances and all getters, used only to parse stored JSON text into
     * the config types.
     */
    public static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /**
     * Values pinned for the life of this instance, used by enableCalraVexRoomOpt, isNewTabsAdded
     * and getLiveSkylightConfig; updateSettings never clears this map, so once one of these keys
     * is read, later payloads change storage but not what that getter returns here.
     */
    public final java.util.concurrent.ConcurrentHashMap<String, Object> mStickySettings = new java.util.concurrent.ConcurrentHashMap<>();

    public final java.util.concurrent.ConcurrentHashMap<String, Object> mTransientSettings = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Parsed config objects by key, filled by the object getters and evicted by updateSettings
     * when a payload carries that key, which forces a re-parse from storage. ConcurrentHashMap
     * rejects null values, so each put into this map sits behind a null check.
     */
    public final java.util.concurrent.ConcurrentHashMap<String, Object> mCachedSettings = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Fallback sources consulted in insertion order when storage lacks a key; the first source
     * that contains the key wins and its value is copied into storage so later reads find it
     * there.
     */
    public final java.util.ArrayList<SettingsMigration> mMigrations = new java.util.ArrayList<>();

    /**
     * Persistent store of raw values; when it is null, getters skip both storage and migration and
     * return defaults, and updateSettings writes nothing to it.
     */
    public SettingsStorage mStorage;

    /**
     * Maps a default-provider class to a fresh instance for SettingsFactory.forClass; classes not
     * listed get null.
     */
    public final InstanceCreator mInstanceCreator =
            new InstanceCreator() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SuppressWarnings("unchecked")
                public <T> T create(Class<T> clazz) {
                    // When PatchProxy handles the call, its result replaces the lookup below.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 139966);
                    if (proxyResult.isSupported) {
                        return (T) proxyResult.result;
                    }
                    // Each branch compares the exact Class object with ==, so a subclass of a
                    // listed provider does not match and falls through to null.
                    if (clazz == BooleanDefaultProvider.class) {
                        return (T) new BooleanDefaultProvider();
                    }
                    if (clazz == BooleanDefaultProvider.class) {
                        return (T) new BooleanDefaultProvider();
                    }
                    if (clazz == LoginConfigDefault.class) {
                        return (T) new LoginConfigDefault();
                    }
                    if (clazz == HotSpotCountDefault.class) {
                        return (T) new HotSpotCountDefault();
                    }
                    if (clazz == AutoPlayConfigProvider.class) {
                        return (T) new AutoPlayConfigProvider();
                    }
                    if (clazz == VideoCheckConfigProvider.class) {
                        return (T) new VideoCheckConfigProvider();
                    }
                    if (clazz == HandleBackSettingsProvider.class) {
                        return (T) new HandleBackSettingsProvider();
                    }
                    if (clazz == DefaultBooleanProvider.class) {
                        return (T) new DefaultBooleanProvider();
                    }
                    if (clazz == LiveSkylightProvider.class) {
                        return (T) new LiveSkylightProvider();
                    }
                    if (clazz == ChallengeManager.class) {
                        return (T) new ChallengeManager();
                    }
                    return null;
                }

            };

    /**
     * Captures storage, the exposure manager and the IEnsure service once; the getters use these
     * fields on every call, and iEnsure may be null, in which case every report is skipped.
     */
    public ABAwemeSettings$$Impl(SettingsStorage storage) {
        mStorage = storage;
        mExposedManager = ExposedSettingsManager.getInstance(SettingsContextHolder.getContext());
        iEnsure = ServiceManager.getService(IEnsure.class);
        // Registers the single migration source set up here; getters consult mMigrations only
        // after storage lacks their key.
        mMigrations.add(SettingsFactory.forClass(ChallengeManager.class, mInstanceCreator));
    }

    /**
     * Receives one recordExposure call per getter invocation, made before any lookup, so reads
     * answered from the maps are recorded too.
     */
    public ExposedSettingsManager mExposedManager;

    /**
     * Reporting sink for unexpected states: reads of tracked keys, parse failures and null values;
     * every use is null-checked.
     */
    public IEnsure iEnsure;


    /**
     * Returns a LoginConfig, resolving in order: mCachedSettings, then storage parsed with Gson,
     * then the first migration that has the key, then a LoginConfigDefault instance. Results from
     * storage, and defaults chosen there, stay cached until updateSettings writes this key again.
     */
    @Override
    public LoginConfig commentLoginGuide() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139974);
        if (proxyResult.isSupported) {
            return (LoginConfig) proxyResult.result;
        }
        // Recorded on every call, including calls answered from the cache.
        mExposedManager.recordExposure("comment_login_guide");
        // For keys the exposure manager tracks, each read also reports a stack trace plus the time
        // and thread name, so call sites reading a tracked key can be located.
        if (ExposedSettingsManager.isTracked("comment_login_guide")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = comment_login_guide time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        LoginConfig result;
        // ConcurrentHashMap cannot hold null, so obj is null only if another thread removed the
        // entry, as updateSettings does, between containsKey and get; the default is then returned
        // without caching.
        if (mCachedSettings.containsKey("comment_login_guide")) {
            Object obj = mCachedSettings.get("comment_login_guide");
            if (obj != null) {
                result = (LoginConfig) obj;
            } else {
                result = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null comment_login_guide");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("comment_login_guide")) {
                String str = mStorage.getString("comment_login_guide");
                try {
                    // The anonymous TypeToken subclass captures LoginConfig as the target type.
                    // Gson can return null instead of throwing, and that case is handled after the
                    // branch.
                    result = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<LoginConfig>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse exception falls back to the default, which is then cached below like
                    // a parsed value, so a malformed stored string keeps yielding that default
                    // until a payload rewrites the key.
                    result = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                    }
                    e.printStackTrace();
                }
            } else {
                // Migration path: for a source that has the key, its raw text is written to
                // storage and applied before parsing, so the next call takes the storage branch
                // even if this parse fails. With mStorage null every source is skipped and the
                // default below is used.
                for (SettingsMigration migration : mMigrations) {
                    if (!migration.contains("comment_login_guide")) continue;
                    if (mStorage != null) {
                        String str = migration.getString("comment_login_guide");
                        mStorage.putString("comment_login_guide", str);
                        mStorage.apply();
                        LoginConfig value;
                        try {
                            value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<LoginConfig>() {
                            }.getType());
                        } catch (Exception e) {
                            value = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                            }
                            e.printStackTrace();
                        }
                        // Only a non-null parse is cached; a null parse yields a fresh default
                        // that is not cached, while the raw text stays in storage.
                        if (value != null) {
                            mCachedSettings.put("comment_login_guide", value);
                        } else {
                            value = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str);
                            }
                        }
                        // Returns from inside the loop, so later sources are not consulted and the
                        // caching step after the else branch is skipped.
                        return value;
                    }
                }
                // Reached when no source has the key or storage is null; the default built here is
                // cached below.
                result = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
            }
            // Caches what the storage or default branch produced; a null here can only come from
            // Gson and is replaced by a default that is not cached.
            if (result != null) {
                mCachedSettings.put("comment_login_guide", result);
            } else {
                result = (LoginConfig) SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = comment_login_guide");
                }
            }
        }
        return result;
    }

    /**
     * Sticky boolean: the first resolved value (storage, else the first migration, else false) is
     * pinned in mStickySettings and returned by every later call on this instance, whatever later
     * payloads write.
     */
    @Override
    public boolean enableCalraVexRoomOpt() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139971);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("live_enter_room_opt");
        if (ExposedSettingsManager.isTracked("live_enter_room_opt")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = live_enter_room_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStickySettings.containsKey("live_enter_room_opt")) {
            Object obj = mStickySettings.get("live_enter_room_opt");
            // Unboxes the pinned value; this method is the only writer of this sticky key and
            // always stores a boolean, so the cast holds.
            result = (boolean) obj;
        } else {
            if (mStorage != null && mStorage.contains("live_enter_room_opt")) {
                result = mStorage.getBoolean("live_enter_room_opt");
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (!migration.contains("live_enter_room_opt")) continue;
                    if (mStorage != null) {
                        boolean v = SettingsMigrationUtils.readBoolean(migration, "live_enter_room_opt");
                        mStorage.putBoolean("live_enter_room_opt", v);
                        mStorage.apply();
                        result = v;
                        // Pinned here as well because the early return skips the put after the
                        // else branch.
                        mStickySettings.put("live_enter_room_opt", result);
                        return result;
                    }
                }
                // Hard-coded default when neither storage nor a usable migration has the key; it
                // is pinned too, so a payload arriving later does not change this instance's
                // answer.
                result = false;
            }
            mStickySettings.put("live_enter_room_opt", result);
        }
        return result;
    }

    /**
     * Uncached boolean: each call re-reads storage, so a value written by updateSettings takes
     * effect on the next call; the default comes from DefaultBooleanProvider.
     */
    @Override
    public boolean enableRefreshRecommendAfterLogin() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139981);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("refresh_recommend_after_login");
        if (ExposedSettingsManager.isTracked("refresh_recommend_after_login")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = refresh_recommend_after_login time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // No map is checked first, so every call costs a storage lookup.
        if (mStorage != null && mStorage.contains("refresh_recommend_after_login")) {
            result = mStorage.getBoolean("refresh_recommend_after_login");
        } else {
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("refresh_recommend_after_login")) continue;
                if (mStorage != null) {
                    boolean v = SettingsMigrationUtils.readBoolean(migration, "refresh_recommend_after_login");
                    mStorage.putBoolean("refresh_recommend_after_login", v);
                    mStorage.apply();
                    return v;
                }
            }
            // The provider's create result is cast to Boolean and unboxed, so it must be a
            // non-null Boolean or this line throws.
            result = (Boolean) SettingsFactory.forClass(DefaultBooleanProvider.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Resolves like commentLoginGuide with a sticky layer on top: mStickySettings is checked first
     * and any non-null value found below is pinned there. updateSettings evicts only
     * mCachedSettings, so after the first read this instance keeps returning the same object
     * across new payloads. Defaults come from LiveSkylightProvider.getLiveSkylightConfig rather
     * than from create.
     */
    @Override
    public LiveSkylightConfig getLiveSkylightConfig() {
        LiveSkylightConfig result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139968);
        if (proxyResult.isSupported) {
            return (LiveSkylightConfig) proxyResult.result;
        }
        mExposedManager.recordExposure("live_skylight_config");
        if (ExposedSettingsManager.isTracked("live_skylight_config")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = live_skylight_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStickySettings.containsKey("live_skylight_config")) {
            Object obj = mStickySettings.get("live_skylight_config");
            // Once pinned, the cache and storage below are never consulted again for this key on
            // this instance.
            result = (LiveSkylightConfig) obj;
        } else {
            if (mCachedSettings.containsKey("live_skylight_config")) {
                Object obj = mCachedSettings.get("live_skylight_config");
                if (obj != null) {
                    result = (LiveSkylightConfig) obj;
                } else {
                    // Same race-only case as in commentLoginGuide; the default chosen here is then
                    // pinned by the check at the end of the method.
                    result = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null live_skylight_config");
                    }
                }
            } else {
                if (mStorage != null && mStorage.contains("live_skylight_config")) {
                    String str = mStorage.getString("live_skylight_config");
                    try {
                        result = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<LiveSkylightConfig>() {
                        }.getType());
                    } catch (Exception e) {
                        result = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // The migration branch returns early, so the pinning after the else block is
                    // repeated inline below.
                    for (SettingsMigration migration : mMigrations) {
                        if (!migration.contains("live_skylight_config")) continue;
                        if (mStorage != null) {
                            String str = migration.getString("live_skylight_config");
                            mStorage.putString("live_skylight_config", str);
                            mStorage.apply();
                            LiveSkylightConfig value;
                            try {
                                value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<LiveSkylightConfig>() {
                                }.getType());
                            } catch (Exception e) {
                                value = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                                }
                                e.printStackTrace();
                            }
                            // A parsed value goes into both maps, so a later eviction from the
                            // cache alone does not change what this getter returns.
                            if (value != null) {
                                mCachedSettings.put("live_skylight_config", value);
                                mStickySettings.put("live_skylight_config", value);
                            } else {
                                value = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                                if (iEnsure != null) {
                                    iEnsure.ensureNotReachHere("value == null str = " + str);
                                }
                                // A default chosen after a null parse is pinned as sticky, just as
                                // a successfully parsed value is.
                                mStickySettings.put("live_skylight_config", value);
                            }
                            return value;
                        }
                    }
                    // Default when no source qualifies; it is cached and then pinned below.
                    result = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                }
                if (result != null) {
                    mCachedSettings.put("live_skylight_config", result);
                } else {
                    result = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere("value == null key = live_skylight_config");
                    }
                }
            }
            // Every non-null result from cache, storage or a default is pinned, so even a default
            // chosen after a parse failure persists for the life of this instance.
            if (result != null) {
                mStickySettings.put("live_skylight_config", result);
            }
        }
        return result;
    }

    /**
     * Same layered lookup as commentLoginGuide, with HandleBackSettings parsed from stored JSON
     * text and HandleBackSettingsProvider supplying defaults; there is no sticky layer, so a
     * payload that rewrites the key is seen on the next call.
     */
    @Override
    public HandleBackSettings getMainBackConfig() {
        HandleBackSettings result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139967);
        if (proxyResult.isSupported) {
            return (HandleBackSettings) proxyResult.result;
        }
        mExposedManager.recordExposure("main_back_config");
        if (ExposedSettingsManager.isTracked("main_back_config")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = main_back_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // Cached parses are served until updateSettings removes this key.
        if (mCachedSettings.containsKey("main_back_config")) {
            Object obj = mCachedSettings.get("main_back_config");
            if (obj != null) {
                result = (HandleBackSettings) obj;
            } else {
                result = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null main_back_config");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("main_back_config")) {
                String str = mStorage.getString("main_back_config");
                try {
                    // Example: stored text that is not valid JSON for HandleBackSettings throws,
                    // so the provider default is used, reported, and cached below until a payload
                    // writes the key again.
                    result = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<HandleBackSettings>() {
                    }.getType());
                } catch (Exception e) {
                    result = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                    }
                    e.printStackTrace();
                }
            } else {
                // Copies the raw text into storage before parsing, as the other object getters do.
                for (SettingsMigration migration : mMigrations) {
                    if (!migration.contains("main_back_config")) continue;
                    if (mStorage != null) {
                        String str = migration.getString("main_back_config");
                        mStorage.putString("main_back_config", str);
                        mStorage.apply();
                        HandleBackSettings value;
                        try {
                            value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<HandleBackSettings>() {
                            }.getType());
                        } catch (Exception e) {
                            value = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                            }
                            e.printStackTrace();
                        }
                        if (value != null) {
                            mCachedSettings.put("main_back_config", value);
                        } else {
                            value = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str);
                            }
                        }
                        // Early return skips the cache step below; a null parse is returned as an
                        // uncached default.
                        return value;
                    }
                }
                result = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
            }
            if (result != null) {
                mCachedSettings.put("main_back_config", result);
            } else {
                result = (HandleBackSettings) SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = main_back_config");
                }
            }
        }
        return result;
    }

    /**
     * Uncached int read: storage on each call, else the first migration (copied into storage),
     * else HotSpotCountDefault's create result unboxed to int.
     */
    @Override
    public int getSearchIntermediateType() {
        int result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139970);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        mExposedManager.recordExposure("show_hot_spot");
        if (ExposedSettingsManager.isTracked("show_hot_spot")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = show_hot_spot time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("show_hot_spot")) {
            // Holds what updateSettings stored through optInt; for example a payload value of "7"
            // given as a string is stored as 7, while a non-numeric value is stored as 0.
            result = mStorage.getInt("show_hot_spot");
        } else {
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("show_hot_spot")) continue;
                if (mStorage != null) {
                    // Migration ints are read directly, while migration booleans go through
                    // SettingsMigrationUtils.readBoolean.
                    int v = migration.getInt("show_hot_spot");
                    mStorage.putInt("show_hot_spot", v);
                    mStorage.apply();
                    return v;
                }
            }
            // create must return a non-null Integer, since the cast is unboxed into the int
            // result.
            result = (Integer) SettingsFactory.forClass(HotSpotCountDefault.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Same layered lookup as getMainBackConfig for VideoCheckConfig, with VideoCheckConfigProvider
     * defaults; updateSettings evicts the cached parse whenever a payload carries this key.
     */
    @Override
    public VideoCheckConfig getVideoCheckConfig() {
        VideoCheckConfig result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139975);
        if (proxyResult.isSupported) {
            return (VideoCheckConfig) proxyResult.result;
        }
        mExposedManager.recordExposure("video_safety_check_config");
        if (ExposedSettingsManager.isTracked("video_safety_check_config")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = video_safety_check_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // As in the other object getters, a null obj can only follow a concurrent removal.
        if (mCachedSettings.containsKey("video_safety_check_config")) {
            Object obj = mCachedSettings.get("video_safety_check_config");
            if (obj != null) {
                result = (VideoCheckConfig) obj;
            } else {
                result = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null video_safety_check_config");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("video_safety_check_config")) {
                String str = mStorage.getString("video_safety_check_config");
                try {
                    result = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoCheckConfig>() {
                    }.getType());
                } catch (Exception e) {
                    result = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                    }
                    e.printStackTrace();
                }
            } else {
                // The first source holding the key wins; its raw text is persisted before the
                // parse is attempted.
                for (SettingsMigration migration : mMigrations) {
                    if (!migration.contains("video_safety_check_config")) continue;
                    if (mStorage != null) {
                        String str = migration.getString("video_safety_check_config");
                        mStorage.putString("video_safety_check_config", str);
                        mStorage.apply();
                        VideoCheckConfig value;
                        try {
                            value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoCheckConfig>() {
                            }.getType());
                        } catch (Exception e) {
                            value = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                            }
                            e.printStackTrace();
                        }
                        if (value != null) {
                            mCachedSettings.put("video_safety_check_config", value);
                        } else {
                            value = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str);
                            }
                        }
                        return value;
                    }
                }
                result = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
            }
            // A null from Gson ends here as an uncached default; any other result is cached.
            if (result != null) {
                mCachedSettings.put("video_safety_check_config", result);
            } else {
                result = (VideoCheckConfig) SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = video_safety_check_config");
                }
            }
        }
        return result;
    }

    /**
     * Returns an AutoPlayConfig object rather than a boolean; it follows the same cache, storage,
     * migration, default order as getVideoCheckConfig, with AutoPlayConfigProvider defaults.
     */
    @Override
    public AutoPlayConfig isAllSceneSupportAutoplay() {
        AutoPlayConfig result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139972);
        if (proxyResult.isSupported) {
            return (AutoPlayConfig) proxyResult.result;
        }
        mExposedManager.recordExposure("all_scene_support_autoplay");
        if (ExposedSettingsManager.isTracked("all_scene_support_autoplay")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = all_scene_support_autoplay time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mCachedSettings.containsKey("all_scene_support_autoplay")) {
            Object obj = mCachedSettings.get("all_scene_support_autoplay");
            if (obj != null) {
                result = (AutoPlayConfig) obj;
            } else {
                result = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null all_scene_support_autoplay");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("all_scene_support_autoplay")) {
                String str = mStorage.getString("all_scene_support_autoplay");
                try {
                    // Parse failures fall back to the provider default, which is cached below like
                    // a parsed value.
                    result = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<AutoPlayConfig>() {
                    }.getType());
                } catch (Exception e) {
                    result = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                    }
                    e.printStackTrace();
                }
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (!migration.contains("all_scene_support_autoplay")) continue;
                    if (mStorage != null) {
                        String str = migration.getString("all_scene_support_autoplay");
                        mStorage.putString("all_scene_support_autoplay", str);
                        mStorage.apply();
                        AutoPlayConfig value;
                        try {
                            value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<AutoPlayConfig>() {
                            }.getType());
                        } catch (Exception e) {
                            value = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere(e, "gson from json error" + str);
                            }
                            e.printStackTrace();
                        }
                        if (value != null) {
                            mCachedSettings.put("all_scene_support_autoplay", value);
                        } else {
                            value = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                            if (iEnsure != null) {
                                iEnsure.ensureNotReachHere("value == null str = " + str);
                            }
                        }
                        return value;
                    }
                }
                // No source had the key, or storage is null; this default is cached below.
                result = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
            }
            if (result != null) {
                mCachedSettings.put("all_scene_support_autoplay", result);
            } else {
                result = (AutoPlayConfig) SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null key = all_scene_support_autoplay");
                }
            }
        }
        return result;
    }

    /**
     * Uncached boolean: storage on each call, else the first migration copied into storage, else
     * false; values written by updateSettings take effect on the next call.
     */
    @Override
    public boolean isColdStartRequestAdvance() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139976);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("cold_start_request_advance");
        if (ExposedSettingsManager.isTracked("cold_start_request_advance")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = cold_start_request_advance time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("cold_start_request_advance")) {
            result = mStorage.getBoolean("cold_start_request_advance");
        } else {
            // Only reached when storage lacks the key or is null; with null storage no migration
            // is used.
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("cold_start_request_advance")) continue;
                if (mStorage != null) {
                    boolean v = SettingsMigrationUtils.readBoolean(migration, "cold_start_request_advance");
                    mStorage.putBoolean("cold_start_request_advance", v);
                    mStorage.apply();
                    return v;
                }
            }
            // Fixed default, returned without being stored.
            result = false;
        }
        return result;
    }

    /**
     * Same resolution as isColdStartRequestAdvance for its own key, with false as the default.
     */
    @Override
    public boolean isColdStartTaskOpt() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139979);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("cold_start_task_opt");
        if (ExposedSettingsManager.isTracked("cold_start_task_opt")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = cold_start_task_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // Storage is read on every call, so no eviction is needed when payloads change this key.
        if (mStorage != null && mStorage.contains("cold_start_task_opt")) {
            result = mStorage.getBoolean("cold_start_task_opt");
        } else {
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("cold_start_task_opt")) continue;
                if (mStorage != null) {
                    boolean v = SettingsMigrationUtils.readBoolean(migration, "cold_start_task_opt");
                    mStorage.putBoolean("cold_start_task_opt", v);
                    mStorage.apply();
                    return v;
                }
            }
            result = false;
        }
        return result;
    }

    /**
     * Same resolution as isColdStartRequestAdvance for its own key, with false as the default.
     */
    @Override
    public boolean isColdStartViewInflateAsync() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139978);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("cold_start_view_inflate_async");
        if (ExposedSettingsManager.isTracked("cold_start_view_inflate_async")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = cold_start_view_inflate_async time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("cold_start_view_inflate_async")) {
            result = mStorage.getBoolean("cold_start_view_inflate_async");
        } else {
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("cold_start_view_inflate_async")) continue;
                if (mStorage != null) {
                    boolean v = SettingsMigrationUtils.readBoolean(migration, "cold_start_view_inflate_async");
                    mStorage.putBoolean("cold_start_view_inflate_async", v);
                    mStorage.apply();
                    return v;
                }
            }
            // Fixed default, not written back, so the next call checks storage and migrations
            // again.
            result = false;
        }
        return result;
    }

    /**
     * Uncached boolean like isNewVoicePlan, with BooleanDefaultProvider supplying the default.
     */
    @Override
    public boolean isDiscoveryFeedMode() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139980);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("discovery_feed_mode");
        if (ExposedSettingsManager.isTracked("discovery_feed_mode")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = discovery_feed_mode time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("discovery_feed_mode")) {
            result = mStorage.getBoolean("discovery_feed_mode");
        } else {
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("discovery_feed_mode")) continue;
                if (mStorage != null) {
                    boolean v = SettingsMigrationUtils.readBoolean(migration, "discovery_feed_mode");
                    mStorage.putBoolean("discovery_feed_mode", v);
                    mStorage.apply();
                    return v;
                }
            }
            // create must return a non-null Boolean, since the cast is unboxed into the boolean
            // result.
            result = (Boolean) SettingsFactory.forClass(BooleanDefaultProvider.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Sticky boolean like enableCalraVexRoomOpt: the first value resolved from storage, a
     * migration or the false default is pinned and returned for the life of this instance.
     */
    @Override
    public boolean isNewTabsAdded() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139973);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("new_discovery_tab_added");
        if (ExposedSettingsManager.isTracked("new_discovery_tab_added")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = new_discovery_tab_added time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // Once pinned, storage is no longer read for this key, so payload updates do not reach
        // this instance.
        if (mStickySettings.containsKey("new_discovery_tab_added")) {
            Object obj = mStickySettings.get("new_discovery_tab_added");
            result = (boolean) obj;
        } else {
            if (mStorage != null && mStorage.contains("new_discovery_tab_added")) {
                result = mStorage.getBoolean("new_discovery_tab_added");
            } else {
                for (SettingsMigration migration : mMigrations) {
                    if (!migration.contains("new_discovery_tab_added")) continue;
                    if (mStorage != null) {
                        boolean v = SettingsMigrationUtils.readBoolean(migration, "new_discovery_tab_added");
                        mStorage.putBoolean("new_discovery_tab_added", v);
                        mStorage.apply();
                        result = v;
                        mStickySettings.put("new_discovery_tab_added", result);
                        return result;
                    }
                }
                result = false;
            }
            // Pins the storage value or the default; the migration path pins its own value before
            // returning early.
            mStickySettings.put("new_discovery_tab_added", result);
        }
        return result;
    }

    /**
     * Uncached boolean: storage on each call, else the first migration copied into storage, else
     * the BooleanDefaultProvider default.
     */
    @Override
    public boolean isNewVoicePlan() {
        boolean result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139977);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        mExposedManager.recordExposure("new_voice_plan");
        if (ExposedSettingsManager.isTracked("new_voice_plan")) {
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(new Throwable(), "get settings key = new_voice_plan time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("new_voice_plan")) {
            result = mStorage.getBoolean("new_voice_plan");
        } else {
            for (SettingsMigration migration : mMigrations) {
                if (!migration.contains("new_voice_plan")) continue;
                if (mStorage != null) {
                    boolean v = SettingsMigrationUtils.readBoolean(migration, "new_voice_plan");
                    mStorage.putBoolean("new_voice_plan", v);
                    mStorage.apply();
                    return v;
                }
            }
            // The default is computed on each call that reaches here and is never written to
            // storage.
            result = (Boolean) SettingsFactory.forClass(BooleanDefaultProvider.class, mInstanceCreator).create();
        }
        return result;
    }

    /**
     * Writes one settings payload into storage. A null payload lets one be loaded from
     * SettingsSourceProvider, depending on the stored version and the useOneSp flag; then each key
     * present in the payload JSON is stored, object keys are evicted from mCachedSettings, storage
     * is applied once, and the payload's version is saved.
     */
    @Override
    public void updateSettings(SettingsPayload payload) {
        if (PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 139969).isSupported) {
            return;
        }
        // Version bookkeeping for this class lives under a single key built from the settings
        // class name.
        SettingsVersionStore settingsVersionStore = SettingsVersionStore.getInstance(SettingsContextHolder.getContext());
        if (payload == null) {
            // Stored version differs from this build: reload the payload and record the current version.
            if (VERSION != settingsVersionStore.getVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings")) {
                // The loaded payload may be null; the version recorded below then depends on
                // useOneSp.
                payload = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                try {
                    // With useOneSp the version is recorded only when a payload was loaded, so an
                    // empty load is retried on the next null-payload call; without it the version
                    // is recorded either way.
                    if (ExposedSettingsManager.useOneSp) {
                        if (payload != null) {
                            settingsVersionStore.setVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
                        }
                    } else {
                        settingsVersionStore.setVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
                    }
                } catch (Throwable t) {
                    if (null != payload) {
                        settingsVersionStore.setVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            } else {
                // Versions match: when the version store reports a value for this key, the payload
                // is loaded from the source again.
                if (settingsVersionStore.hasValue("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", "")) {
                    payload = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                } else {
                    try {
                        // Otherwise, with useOneSp set and no version entry at all, a payload is
                        // loaded and the version entry is cleared.
                        if (payload == null && ExposedSettingsManager.useOneSp
                                && !settingsVersionStore.containsKey("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings")) {
                            payload = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
                            settingsVersionStore.clearVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings");
                        }
                    } catch (Throwable t) {
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
                        }
                    }
                }
            }
        }
        // Nothing is written when no payload was resolved or storage is null, though the version
        // writes above may already have happened.
        if (payload != null && null != mStorage) {
            JSONObject json = payload.json;
            // A payload without JSON still reaches the single apply and saveVersion below.
            if (json != null) {
                // Boolean keys are converted through SettingsMigrationUtils.readJsonBoolean and
                // stored; their getters read storage each call, except the two sticky ones.
                if (json.has("new_voice_plan")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "new_voice_plan");
                    mStorage.putBoolean("new_voice_plan", v);
                }
                if (json.has("discovery_feed_mode")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "discovery_feed_mode");
                    mStorage.putBoolean("discovery_feed_mode", v);
                }
                // Object keys are stored as raw text: optString turns a nested JSON object into
                // its JSON text, which the getter later parses with Gson. Removing the cache entry
                // makes the next getter call re-parse from storage.
                if (json.has("comment_login_guide")) {
                    mStorage.putString("comment_login_guide", json.optString("comment_login_guide"));
                    mCachedSettings.remove("comment_login_guide");
                }
                if (json.has("show_hot_spot")) {
                    // optInt yields 0 when the value cannot be read as a number.
                    int v = json.optInt("show_hot_spot");
                    mStorage.putInt("show_hot_spot", v);
                }
                if (json.has("all_scene_support_autoplay")) {
                    mStorage.putString("all_scene_support_autoplay", json.optString("all_scene_support_autoplay"));
                    mCachedSettings.remove("all_scene_support_autoplay");
                }
                // Storage is updated, but isNewTabsAdded on this instance keeps any value already
                // pinned in mStickySettings.
                if (json.has("new_discovery_tab_added")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "new_discovery_tab_added");
                    mStorage.putBoolean("new_discovery_tab_added", v);
                }
                if (json.has("cold_start_view_inflate_async")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "cold_start_view_inflate_async");
                    mStorage.putBoolean("cold_start_view_inflate_async", v);
                }
                if (json.has("cold_start_request_advance")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "cold_start_request_advance");
                    mStorage.putBoolean("cold_start_request_advance", v);
                }
                if (json.has("cold_start_task_opt")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "cold_start_task_opt");
                    mStorage.putBoolean("cold_start_task_opt", v);
                }
                // Storage is updated, but enableCalraVexRoomOpt on this instance keeps any value
                // already pinned in mStickySettings.
                if (json.has("live_enter_room_opt")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "live_enter_room_opt");
                    mStorage.putBoolean("live_enter_room_opt", v);
                }
                if (json.has("video_safety_check_config")) {
                    mStorage.putString("video_safety_check_config", json.optString("video_safety_check_config"));
                    mCachedSettings.remove("video_safety_check_config");
                }
                if (json.has("main_back_config")) {
                    mStorage.putString("main_back_config", json.optString("main_back_config"));
                    mCachedSettings.remove("main_back_config");
                }
                if (json.has("refresh_recommend_after_login")) {
                    boolean v = SettingsMigrationUtils.readJsonBoolean(json, "refresh_recommend_after_login");
                    mStorage.putBoolean("refresh_recommend_after_login", v);
                }
                // The eviction does not touch mStickySettings, so getLiveSkylightConfig on this
                // instance keeps a config it already pinned.
                if (json.has("live_skylight_config")) {
                    mStorage.putString("live_skylight_config", json.optString("live_skylight_config"));
                    mCachedSettings.remove("live_skylight_config");
                }
            }
            // One apply covers all puts; keys absent from the JSON keep their stored values, since
            // nothing is removed.
            mStorage.apply();
            // Records payload.version through saveVersion, a different call from the setVersion
            // writes of VERSION above.
            settingsVersionStore.saveVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", payload.version);
        }
    }
}
