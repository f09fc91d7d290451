/*
 * Implements ABAwemeSettingsIncSDK by reading each setting from a SettingsStorage. When a key is
 * absent, it falls back to a default provider built through mInstanceCreator. updateSettings is
 * the write path: it takes the given SettingsPayload or loads one from SettingsSourceProvider
 * depending on the stored version, copies the known JSON keys into storage, and drops the affected
 * mCachedSettings entries. It then applies storage and saves the payload version. Primitive
 * getters read storage on every call, object getters parse stored JSON with Gson and memoize it in
 * mCachedSettings, and a few getters pin their first result in mStickySettings.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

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
import account.login.config.LoginConfig;
import account.login.config.LoginConfigDefault;
import carplay.autoplay.AutoPlayConfig;
import carplay.autoplay.AutoPlayConfigProvider;
import feed.homepage.backpress.HandleBackSettings;
import feed.homepage.backpress.HandleBackSettingsProvider;
import app.feed.safetycheck.VideoCheckConfig;
import app.feed.safetycheck.VideoCheckConfigProvider;
import app.video.carplay.DefaultBooleanProvider;
import app.hotspot.model.HotSpotCountDefault;
import app.settings.provider.BooleanDefaultProvider;
import app.settings.model.LiveSkylightConfig;
import app.settings.model.LiveSkylightProvider;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ABAwemeSettingsIncSDK$$Impl implements ABAwemeSettingsIncSDK {
  /**
   * Compared in updateSettings with the version that SettingsVersionStore holds under this class's
   * settings key. A mismatch makes a null-payload update load from SettingsSourceProvider and
   * record this value, so the next null-payload update takes the matching-version branch.
   */
  public static final int VERSION = -2057875690;

  /**
   * Passed to every PatchProxy.proxy call in this class. Whenever the proxy reports a call as
   * supported, the method returns the proxy's result and none of its own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Gson for json transform
   */
  public static final Gson GSON = new Gson();

  /**
   * map for sticky settings
   */
  public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

  /**
   * map for transient settings
   */
  public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

  /**
   * map for cached settings
   */
  public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

  /**
   * Instance creator for default provider class
   */
  public final InstanceCreator mInstanceCreator = new InstanceCreator() {
    // Separate redirect handle for the anonymous creator, used only by the PatchProxy call in
    // create.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Resolves a provider class to a new instance by comparing Class objects with ==, so only
    // these exact classes match and subclasses do not. Nothing is cached, so every default lookup
    // through SettingsFactory builds a fresh provider.
    @Override
    public <T> T create(Class<T> cls) {
      // If the patch proxy handles the call, its result is returned instead of a newly built
      // provider.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 139982);
      if (proxyResult.isSupported) {
        return (T)proxyResult.result;
      }
      Object obj = null;
      // BooleanDefaultProvider supplies the default for new_voice_plan and discovery_feed_mode.
      if (cls == BooleanDefaultProvider.class) {
        return (T)new BooleanDefaultProvider();
      }
      if (cls == BooleanDefaultProvider.class) {
        return (T)new BooleanDefaultProvider();
      }
      // LoginConfigDefault supplies the default for commentLoginGuide.
      if (cls == LoginConfigDefault.class) {
        return (T)new LoginConfigDefault();
      }
      // HotSpotCountDefault supplies the int default for getSearchIntermediateType.
      if (cls == HotSpotCountDefault.class) {
        return (T)new HotSpotCountDefault();
      }
      // The default for isAllSceneSupportAutoplay.
      if (cls == AutoPlayConfigProvider.class) {
        return (T)new AutoPlayConfigProvider();
      }
      // The default for getVideoCheckConfig.
      if (cls == VideoCheckConfigProvider.class) {
        return (T)new VideoCheckConfigProvider();
      }
      // The default for getMainBackConfig.
      if (cls == HandleBackSettingsProvider.class) {
        return (T)new HandleBackSettingsProvider();
      }
      // DefaultBooleanProvider supplies the default only for enableRefreshRecommendAfterLogin.
      if (cls == DefaultBooleanProvider.class) {
        return (T)new DefaultBooleanProvider();
      }
      // LiveSkylightProvider is used through its getLiveSkylightConfig method rather than create.
      if (cls == LiveSkylightProvider.class) {
        return (T)new LiveSkylightProvider();
      }
      // obj is never reassigned, so any class not listed above yields null.
      return (T)obj;
    }
  };

  /**
   * Settings storage
   */
  public SettingsStorage mStorage;

  /**
   * key exposure manager
   */
  public ExposedSettingsManager mExposedManager;

  /**
   * iEnsure instance
   */
  public IEnsure iEnsure;

  /**
   * storage may be null: every getter checks it and falls back to a default or false, and
   * updateSettings skips all writes when it is null. iEnsure comes from ServiceManager and is
   * null-checked before each report.
   */
  public ABAwemeSettingsIncSDK$$Impl(SettingsStorage storage) {
    mStorage = storage;
    // Fetched with the shared context from SettingsContextHolder, the same context that
    // updateSettings uses for the version store and the source provider.
    mExposedManager = ExposedSettingsManager.getInstance(SettingsContextHolder.getContext());
    iEnsure = ServiceManager.getService(IEnsure.class);
  }

  /**
   * Reads storage on every call with no memoizing, so a value written by updateSettings is seen on
   * the next call. The default is unboxed from the provider's result; a null or non-Boolean result
   * there would throw.
   */
  @Override
  public boolean isNewVoicePlan() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139993);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    // When ExposedSettingsManager tracks this key, each read is reported to iEnsure with a fresh
    // Throwable for the stack, the current time and the thread name. The value is still returned
    // normally afterwards.
    if (ExposedSettingsManager.isTracked("new_voice_plan")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = new_voice_plan time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    // mStorage is copied to a local only for the null check; the read below goes through the field
    // again.
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("new_voice_plan")) {
      return mStorage.getBoolean("new_voice_plan");
    } else {
      return ((Boolean)SettingsFactory.forClass(BooleanDefaultProvider.class, mInstanceCreator).create()).booleanValue();
    }
  }

  /**
   * Same read path as isNewVoicePlan: a stored boolean if present, otherwise the
   * BooleanDefaultProvider default.
   */
  @Override
  public boolean isDiscoveryFeedMode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139996);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("discovery_feed_mode")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = discovery_feed_mode time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("discovery_feed_mode")) {
      return mStorage.getBoolean("discovery_feed_mode");
    } else {
      return ((Boolean)SettingsFactory.forClass(BooleanDefaultProvider.class, mInstanceCreator).create()).booleanValue();
    }
  }

  /**
   * Same as the other boolean getters, but the fallback comes from DefaultBooleanProvider, not
   * BooleanDefaultProvider.
   */
  @Override
  public boolean enableRefreshRecommendAfterLogin() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139997);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("refresh_recommend_after_login")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = refresh_recommend_after_login time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("refresh_recommend_after_login")) {
      return mStorage.getBoolean("refresh_recommend_after_login");
    } else {
      return ((Boolean)SettingsFactory.forClass(DefaultBooleanProvider.class, mInstanceCreator).create()).booleanValue();
    }
  }

  /**
   * Looks the value up in three tiers: mStickySettings, then mCachedSettings, then Gson-parsed
   * JSON from storage or the provider default. Any non-null result is pinned in mStickySettings.
   * updateSettings only clears mCachedSettings, so after the first non-null read this method
   * returns the same object for the life of the instance.
   */
  @Override
  public LiveSkylightConfig getLiveSkylightConfig() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139984);
    if (proxyResult.isSupported) {
      return (LiveSkylightConfig)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("live_skylight_config")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = live_skylight_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    LiveSkylightConfig cachedValue;
    // ConcurrentHashMap holds no null values, so a present sticky key always maps to a non-null
    // config.
    if (mStickySettings.containsKey("live_skylight_config")) {
      return (LiveSkylightConfig)mStickySettings.get("live_skylight_config");
    }
    if (mCachedSettings.containsKey("live_skylight_config")) {
      cachedValue = (LiveSkylightConfig)mCachedSettings.get("live_skylight_config");
      // The key was present a moment ago, so a null here can only mean the entry was removed
      // between containsKey and get, for example by updateSettings. The default is used and
      // reported.
      if (cachedValue == null) {
        cachedValue = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null live_skylight_config");
        }
      }
    } else {
      SettingsStorage storage = mStorage;
      if (storage != null && storage.contains("live_skylight_config")) {
        // The stored string is the raw JSON text that updateSettings wrote via optString.
        String val = mStorage.getString("live_skylight_config");
        try {
          // The TypeToken carries the target type to Gson.
          Type type = new TypeToken<LiveSkylightConfig>() {
          }.getType();
          cachedValue = GSON.fromJson(val, type);
        } catch (Exception e) {
          cachedValue = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error" + val);
          }
          e.printStackTrace();
        }
      } else {
        cachedValue = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
      }
      // Only non-null values are cached, because ConcurrentHashMap.put throws on null. If the
      // stored text is the JSON literal null, Gson returns null: the default is used, reported and
      // not cached, so the next call parses again.
      if (cachedValue != null) {
        mCachedSettings.put("live_skylight_config", cachedValue);
      } else {
        // If the provider default is itself null, nothing is pinned below and null is returned.
        cachedValue = SettingsFactory.forClass(LiveSkylightProvider.class, mInstanceCreator).getLiveSkylightConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = live_skylight_config");
        }
      }
    }
    // Pinning here covers both the freshly parsed value and a value that came from
    // mCachedSettings.
    if (cachedValue != null) {
      mStickySettings.put("live_skylight_config", cachedValue);
    }
    return cachedValue;
  }

  /**
   * Has no default provider: null storage or an absent key gives false. Storage is read on every
   * call.
   */
  @Override
  public boolean isColdStartViewInflateAsync() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139994);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("cold_start_view_inflate_async")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = cold_start_view_inflate_async time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("cold_start_view_inflate_async")) {
      return mStorage.getBoolean("cold_start_view_inflate_async");
    }
    return false;
  }

  /**
   * Follows the same cache-then-storage path as getLiveSkylightConfig but never uses
   * mStickySettings. When updateSettings writes main_back_config, it removes the cached entry, so
   * the next call re-parses the new JSON.
   */
  @Override
  public HandleBackSettings getMainBackConfig() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139983);
    if (proxyResult.isSupported) {
      return (HandleBackSettings)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("main_back_config")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = main_back_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    HandleBackSettings cachedValue;
    if (mCachedSettings.containsKey("main_back_config")) {
      cachedValue = (HandleBackSettings)mCachedSettings.get("main_back_config");
      // A null can only come from the entry being removed after containsKey, since the map stores
      // no nulls.
      if (cachedValue == null) {
        cachedValue = (HandleBackSettings)SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null main_back_config");
        }
      }
    } else {
      SettingsStorage storage = mStorage;
      if (storage != null && storage.contains("main_back_config")) {
        String val = mStorage.getString("main_back_config");
        // Malformed JSON falls back to the HandleBackSettingsProvider default instead of
        // propagating the exception.
        try {
          Type type = new TypeToken<HandleBackSettings>() {
          }.getType();
          cachedValue = GSON.fromJson(val, type);
        } catch (Exception e) {
          cachedValue = (HandleBackSettings)SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error" + val);
          }
          e.printStackTrace();
        }
      } else {
        cachedValue = (HandleBackSettings)SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
      }
      // The provider default is cached too when storage lacked the key, so later calls return that
      // same instance until updateSettings removes it.
      if (cachedValue != null) {
        mCachedSettings.put("main_back_config", cachedValue);
      } else {
        cachedValue = (HandleBackSettings)SettingsFactory.forClass(HandleBackSettingsProvider.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = main_back_config");
        }
      }
    }
    return cachedValue;
  }

  /**
   * The first result, read from storage or false if absent, is pinned in mStickySettings and
   * returned from then on. updateSettings never touches this map. Example: first call with the key
   * absent pins false; a later payload storing true still leaves this method returning false for
   * this instance.
   */
  @Override
  public boolean isNewTabsAdded() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139989);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("new_discovery_tab_added")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = new_discovery_tab_added time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    if (mStickySettings.containsKey("new_discovery_tab_added")) {
      return (boolean)mStickySettings.get("new_discovery_tab_added");
    }
    boolean cachedValue = false;
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("new_discovery_tab_added")) {
      cachedValue = mStorage.getBoolean("new_discovery_tab_added");
    }
    // The boolean is autoboxed; a false taken from an absent key is pinned just like a stored
    // value.
    mStickySettings.put("new_discovery_tab_added", cachedValue);
    return cachedValue;
  }

  /**
   * A non-null payload is written directly. With a null payload, the version store decides whether
   * to load one from SettingsSourceProvider. Storage is written only when a payload is obtained
   * and mStorage is non-null.
   */
  @Override
  public void updateSettings(SettingsPayload settingsPayload) {
    if (PatchProxy.proxy(new Object[]{settingsPayload}, this, changeQuickRedirect, false, 139985).isSupported) {
      return ;
    }
    // Versions and value markers are kept under the full key string used in every call below.
    final SettingsVersionStore manager = SettingsVersionStore.getInstance(SettingsContextHolder.getContext());
    boolean shouldRead = false;
    SettingsPayload payload = settingsPayload;
    if (payload == null) {
      // The recorded version differs from VERSION, so a payload is loaded from the source. With
      // useOneSp, the version is recorded only if a payload came back, so a null load is retried
      // on the next update. Without useOneSp, it is recorded regardless.
      if (VERSION != manager.getVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK")) {
        payload = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
        try {
          shouldRead = payload != null;
          if (ExposedSettingsManager.useOneSp) {
            if (shouldRead) {
              manager.setVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
            }
          } else {
            manager.setVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
          }
        } catch (Throwable e) {
          // If the failure came after a payload was obtained, the version is still recorded before
          // the error is reported.
          if (shouldRead) {
            manager.setVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
          }
          IEnsure iEnsure = this.iEnsure;
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
          }
        }
      } else {
        // Versions match. If the store marks a value under this key, the payload is reloaded from
        // the source anyway.
        if (manager.hasValue("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", "")) {
          payload = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
        } else {
          try {
            // With useOneSp and no entry for this key in the version store, the payload is loaded
            // and the recorded version cleared.
            shouldRead = ExposedSettingsManager.useOneSp && !manager.containsKey("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK");
            if (payload == null && shouldRead) {
              payload = SettingsSourceProvider.get(SettingsContextHolder.getContext()).load("");
              manager.clearVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK");
            }
          } catch (Throwable e) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
              iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
            }
          }
        }
      }
    }
    // If json is null, no keys are written, but storage is still applied and the payload version
    // saved.
    if (payload != null && mStorage != null) {
      JSONObject json = payload.json;
      if (json != null) {
        // Keys absent from the JSON keep their previously stored values; only keys present are
        // overwritten.
        if (json.has("new_voice_plan")) {
          mStorage.putBoolean("new_voice_plan", SettingsMigrationUtils.readJsonBoolean(json, "new_voice_plan"));
        }
        if (json.has("discovery_feed_mode")) {
          mStorage.putBoolean("discovery_feed_mode", SettingsMigrationUtils.readJsonBoolean(json, "discovery_feed_mode"));
        }
        // Object-valued keys are stored as JSON text, and their mCachedSettings entry is dropped
        // so the next getter call re-parses. mStickySettings is not cleared.
        if (json.has("comment_login_guide")) {
          mStorage.putString("comment_login_guide", json.optString("comment_login_guide"));
          mCachedSettings.remove("comment_login_guide");
        }
        if (json.has("show_hot_spot")) {
          // optInt yields 0 when the value cannot be read as a number, and 0 is stored like any
          // other value.
          mStorage.putInt("show_hot_spot", json.optInt("show_hot_spot"));
        }
        if (json.has("all_scene_support_autoplay")) {
          // For a nested object, optString returns its JSON text, which isAllSceneSupportAutoplay
          // later parses with Gson.
          mStorage.putString("all_scene_support_autoplay", json.optString("all_scene_support_autoplay"));
          mCachedSettings.remove("all_scene_support_autoplay");
        }
        if (json.has("new_discovery_tab_added")) {
          mStorage.putBoolean("new_discovery_tab_added", SettingsMigrationUtils.readJsonBoolean(json, "new_discovery_tab_added"));
        }
        if (json.has("cold_start_view_inflate_async")) {
          mStorage.putBoolean("cold_start_view_inflate_async", SettingsMigrationUtils.readJsonBoolean(json, "cold_start_view_inflate_async"));
        }
        // cold_start_request_advance and cold_start_task_opt are plain booleans, read straight
        // from storage by their getters.
        if (json.has("cold_start_request_advance")) {
          mStorage.putBoolean("cold_start_request_advance", SettingsMigrationUtils.readJsonBoolean(json, "cold_start_request_advance"));
        }
        if (json.has("cold_start_task_opt")) {
          mStorage.putBoolean("cold_start_task_opt", SettingsMigrationUtils.readJsonBoolean(json, "cold_start_task_opt"));
        }
        // Written to storage, but enableCalraVexRoomOpt serves a pinned sticky value once it has
        // been read.
        if (json.has("live_enter_room_opt")) {
          mStorage.putBoolean("live_enter_room_opt", SettingsMigrationUtils.readJsonBoolean(json, "live_enter_room_opt"));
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
          mStorage.putBoolean("refresh_recommend_after_login", SettingsMigrationUtils.readJsonBoolean(json, "refresh_recommend_after_login"));
        }
        // Clearing the cache entry does not affect getLiveSkylightConfig once it has pinned a
        // sticky value.
        if (json.has("live_skylight_config")) {
          mStorage.putString("live_skylight_config", json.optString("live_skylight_config"));
          mCachedSettings.remove("live_skylight_config");
        }
      }
      // All puts are applied once, and only then is the payload's own version saved.
      mStorage.apply();
      manager.saveVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", payload.version);
    }
  }

  /**
   * Same cache-then-storage path as getMainBackConfig: a Gson-parsed LoginConfig with a
   * LoginConfigDefault fallback and no sticky pinning.
   */
  @Override
  public LoginConfig commentLoginGuide() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139990);
    if (proxyResult.isSupported) {
      return (LoginConfig)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("comment_login_guide")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = comment_login_guide time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    LoginConfig cachedValue;
    // A present key with a null value means a concurrent removal, since the map stores no nulls;
    // the default is used and reported.
    if (mCachedSettings.containsKey("comment_login_guide")) {
      cachedValue = (LoginConfig)mCachedSettings.get("comment_login_guide");
      if (cachedValue == null) {
        cachedValue = (LoginConfig)SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null comment_login_guide");
        }
      }
    } else {
      SettingsStorage storage = mStorage;
      if (storage != null && storage.contains("comment_login_guide")) {
        String val = mStorage.getString("comment_login_guide");
        try {
          Type type = new TypeToken<LoginConfig>() {
          }.getType();
          cachedValue = GSON.fromJson(val, type);
        } catch (Exception e) {
          cachedValue = (LoginConfig)SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error" + val);
          }
          e.printStackTrace();
        }
      } else {
        cachedValue = (LoginConfig)SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
      }
      // Caching the result means later calls skip parsing until updateSettings removes the entry.
      if (cachedValue != null) {
        mCachedSettings.put("comment_login_guide", cachedValue);
      } else {
        cachedValue = (LoginConfig)SettingsFactory.forClass(LoginConfigDefault.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = comment_login_guide");
        }
      }
    }
    return cachedValue;
  }

  /**
   * A stored boolean, or false when storage is null or lacks the key; it is not memoized.
   */
  @Override
  public boolean isColdStartTaskOpt() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139995);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("cold_start_task_opt")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = cold_start_task_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("cold_start_task_opt")) {
      return mStorage.getBoolean("cold_start_task_opt");
    }
    return false;
  }

  /**
   * Same cache-then-storage path keyed by video_safety_check_config, with VideoCheckConfigProvider
   * supplying the default on a missing key, a parse failure or a null result.
   */
  @Override
  public VideoCheckConfig getVideoCheckConfig() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139991);
    if (proxyResult.isSupported) {
      return (VideoCheckConfig)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("video_safety_check_config")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = video_safety_check_config time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    VideoCheckConfig cachedValue;
    if (mCachedSettings.containsKey("video_safety_check_config")) {
      cachedValue = (VideoCheckConfig)mCachedSettings.get("video_safety_check_config");
      if (cachedValue == null) {
        cachedValue = (VideoCheckConfig)SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null video_safety_check_config");
        }
      }
    } else {
      SettingsStorage storage = mStorage;
      if (storage != null && storage.contains("video_safety_check_config")) {
        String val = mStorage.getString("video_safety_check_config");
        try {
          Type type = new TypeToken<VideoCheckConfig>() {
          }.getType();
          // Gson builds the VideoCheckConfig from the JSON text that updateSettings stored.
          cachedValue = GSON.fromJson(val, type);
        } catch (Exception e) {
          cachedValue = (VideoCheckConfig)SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error" + val);
          }
          e.printStackTrace();
        }
      } else {
        cachedValue = (VideoCheckConfig)SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
      }
      if (cachedValue != null) {
        mCachedSettings.put("video_safety_check_config", cachedValue);
      } else {
        cachedValue = (VideoCheckConfig)SettingsFactory.forClass(VideoCheckConfigProvider.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = video_safety_check_config");
        }
      }
    }
    return cachedValue;
  }

  /**
   * Returns a Gson-parsed AutoPlayConfig from all_scene_support_autoplay, cached in
   * mCachedSettings until updateSettings rewrites that key.
   */
  @Override
  public AutoPlayConfig isAllSceneSupportAutoplay() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139988);
    if (proxyResult.isSupported) {
      return (AutoPlayConfig)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("all_scene_support_autoplay")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = all_scene_support_autoplay time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    AutoPlayConfig cachedValue;
    if (mCachedSettings.containsKey("all_scene_support_autoplay")) {
      cachedValue = (AutoPlayConfig)mCachedSettings.get("all_scene_support_autoplay");
      if (cachedValue == null) {
        cachedValue = (AutoPlayConfig)SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null all_scene_support_autoplay");
        }
      }
    } else {
      SettingsStorage storage = mStorage;
      if (storage != null && storage.contains("all_scene_support_autoplay")) {
        String val = mStorage.getString("all_scene_support_autoplay");
        try {
          Type type = new TypeToken<AutoPlayConfig>() {
          }.getType();
          // A parse error here falls back to AutoPlayConfigProvider and is reported with the raw
          // text.
          cachedValue = GSON.fromJson(val, type);
        } catch (Exception e) {
          cachedValue = (AutoPlayConfig)SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error" + val);
          }
          e.printStackTrace();
        }
      } else {
        cachedValue = (AutoPlayConfig)SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
      }
      if (cachedValue != null) {
        mCachedSettings.put("all_scene_support_autoplay", cachedValue);
      } else {
        cachedValue = (AutoPlayConfig)SettingsFactory.forClass(AutoPlayConfigProvider.class, mInstanceCreator).create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = all_scene_support_autoplay");
        }
      }
    }
    return cachedValue;
  }

  /**
   * Reads the int stored under show_hot_spot on every call. Otherwise it unboxes the
   * HotSpotCountDefault result, which must be an Integer.
   */
  @Override
  public int getSearchIntermediateType() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139986);
    if (proxyResult.isSupported) {
      return (int)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("show_hot_spot")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = show_hot_spot time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("show_hot_spot")) {
      return mStorage.getInt("show_hot_spot");
    } else {
      return ((Integer)SettingsFactory.forClass(HotSpotCountDefault.class, mInstanceCreator).create()).intValue();
    }
  }

  /**
   * Backed by live_enter_room_opt and pinned in mStickySettings on first read, like
   * isNewTabsAdded. Later storage updates do not change the result for this instance.
   */
  @Override
  public boolean enableCalraVexRoomOpt() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139987);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("live_enter_room_opt")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = live_enter_room_opt time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    if (mStickySettings.containsKey("live_enter_room_opt")) {
      return (boolean)mStickySettings.get("live_enter_room_opt");
    }
    boolean cachedValue = false;
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("live_enter_room_opt")) {
      cachedValue = mStorage.getBoolean("live_enter_room_opt");
    }
    // The first value read, or false when absent, is fixed from here on.
    mStickySettings.put("live_enter_room_opt", cachedValue);
    return cachedValue;
  }

  /**
   * A stored boolean, or false when storage is null or lacks the key; it is read on every call.
   */
  @Override
  public boolean isColdStartRequestAdvance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 139992);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (ExposedSettingsManager.isTracked("cold_start_request_advance")) {
      IEnsure iEnsure = this.iEnsure;
      if (iEnsure != null) {
        iEnsure.ensureNotReachHere(new Throwable(), "get settings key = cold_start_request_advance time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    SettingsStorage storage = mStorage;
    if (storage != null && storage.contains("cold_start_request_advance")) {
      return mStorage.getBoolean("cold_start_request_advance");
    }
    return false;
  }
}
