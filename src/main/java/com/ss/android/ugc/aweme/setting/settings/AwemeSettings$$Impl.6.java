/*
 * Serves typed setting values by key through a layered lookup. Each getter first lets
 * PatchProxy.proxy supply a result, records the key's exposure and, for tracked keys, logs a
 * thread trace before resolving the value. Object settings are looked up in mCachedSettings, then
 * parsed with GSON from the JSON string in mStorage, then copied from the first SettingsMigration
 * holding the key, and finally built by a SettingsFactory provider. Resolved objects are cached,
 * so later reads skip parsing. Primitive settings read mStorage directly, fall back to a
 * migration, and otherwise return zero or false; a migrated value is written back to mStorage and
 * applied so later reads find it there.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.voice.interact.model.TemplateModel;

import app.login.onekey.ab.OneKeyLoginAB;
import app.login.onekey.ab.OneKeyLoginABProvider;
import app.common.outline.OutlineHelper;
import app.feed.lifecycle.VideoScreenCleanStrategy;
import app.feed.lifecycle.VideoScreenCleanStrategyProvider;
import app.preload.config.VideoPreloadParams;
import app.preload.config.VideoPreloadParamsProvider;
import app.settings.factory.SettingsFactory;
import app.settings.factory.SettingsMigrationReader;
import app.settings.store.SettingsMigration;
import app.settings.store.SettingsStorage;
import app.settings.store.exposure.ExposedSettingsManager;
import app.voice.interact.intent.VoiceTemplateProvider;

import java.util.ArrayList;

public class AwemeSettings$$Impl implements AwemeSettings {
  /**
   * Passed to every PatchProxy.proxy call in this class, together with that method's own numeric
   * constant.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * One shared Gson instance parses the stored JSON for every object getter.
   */
  public static final com.google.gson.Gson GSON = new com.google.gson.Gson();

  /**
   * Only getVideoPreloadParams reads or writes this map. An entry here wins over mCachedSettings
   * and storage, so once promoted, that setting is not read from storage again by this object.
   */
  public final java.util.concurrent.ConcurrentHashMap<java.lang.String, java.lang.Object> mStickySettings = new java.util.concurrent.ConcurrentHashMap<java.lang.String, java.lang.Object>();

  /**
   * Holds parsed objects by key so a stored JSON string is parsed once. ConcurrentHashMap rejects
   * null values, which is why every put into this map sits behind a null check.
   */
  public final java.util.concurrent.ConcurrentHashMap<java.lang.String, java.lang.Object> mCachedSettings = new java.util.concurrent.ConcurrentHashMap<java.lang.String, java.lang.Object>();

  /**
   * Searched in list order; the first migration that contains a key supplies its value, and the
   * loop returns right after it.
   */
  public final java.util.ArrayList<SettingsMigration> mMigrations = new java.util.ArrayList<SettingsMigration>();

  /**
   * May be null. Every use is guarded, and when it is null the migration loops also skip every
   * entry, because their condition requires mStorage too.
   */
  public SettingsStorage mStorage;

  /**
   * Called unconditionally by every getter once the proxy declines, even when the value then comes
   * straight from a cache.
   */
  public ExposedSettingsManager mExposedManager;

  /**
   * Optional reporter. When it is null, reports are skipped, but the getter still falls back to a
   * default value.
   */
  public IEnsure iEnsure;

  @Override
  public VideoPreloadParams getVideoPreloadParams() {
    // No arguments are forwarded. When the proxy result reports isSupported, its result replaces
    // the whole lookup below.
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140025);
if(aopResult.isSupported){
        return ( VideoPreloadParams  ) aopResult.result;
    }
    // Exposure is recorded on every read, so a frequently read key is counted each time, not once.
    mExposedManager.recordExposure("video_preload_params");
    // For tracked keys, a fresh Throwable is passed along so the log carries the caller's stack
    // and thread name.
    if (ExposedSettingsManager.isTracked("video_preload_params")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = video_preload_params time = "), " thread name = ", iEnsure, throwable);
      }
    }
    VideoPreloadParams value;
    // Values in mStickySettings take precedence over the cached ones.
    if (mStickySettings.containsKey("video_preload_params")) {
      value = (VideoPreloadParams) mStickySettings.get("video_preload_params");
    } else {
      // A cache hit falls through to the promotion at the end, so the value moves into
      // mStickySettings on this call.
      if (mCachedSettings.containsKey("video_preload_params")) {
        value = (VideoPreloadParams) mCachedSettings.get("video_preload_params");
        // Guards a missing entry between containsKey and get. The provider default is returned and
        // reported, and it also reaches the sticky promotion below.
        if (value == null) {
          value = SettingsFactory.getInstance(VideoPreloadParamsProvider.class, mInstanceCreator).createDefault();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere("value == null video_preload_params");
          }
        }
      } else {
        // Storage holds the setting as a JSON string keyed by the same name used for both maps.
        if (mStorage != null && mStorage.contains("video_preload_params")) {
          java.lang.String str = mStorage.getString("video_preload_params");
          try {
            // The anonymous TypeToken subclass gives Gson the exact target type. Malformed JSON
            // throws and is replaced by the provider's createDefault() result. A JSON literal null
            // parses to null, which the check further down handles.
            value = (VideoPreloadParams) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoPreloadParams>(){}.getType());
          } catch (Exception e) {
            value = SettingsFactory.getInstance(VideoPreloadParamsProvider.class, mInstanceCreator).createDefault();
            IEnsure iEnsure = this.iEnsure;
            if(iEnsure != null){
              OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
            }
            e.printStackTrace();
          }
        } else {
          // Reached only when storage is absent or lacks the key.
          for (SettingsMigration m : mMigrations) {
            if (m.contains("video_preload_params") && mStorage != null) {
              java.lang.String str = m.getString("video_preload_params");
              // The raw string is stored and applied before parsing, so storage keeps it even when
              // parsing fails.
              mStorage.putString("video_preload_params", str);
              mStorage.apply();
              VideoPreloadParams migrated;
              try {
                migrated = (VideoPreloadParams) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoPreloadParams>(){}.getType());
              } catch (Exception e) {
                migrated = SettingsFactory.getInstance(VideoPreloadParamsProvider.class, mInstanceCreator).createDefault();
                IEnsure iEnsure = this.iEnsure;
                if(iEnsure != null){
                  OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
                }
                e.printStackTrace();
              }
              // A parsed value goes into mCachedSettings only. A null result is replaced by a
              // default that goes straight into mStickySettings, so it is pinned for later calls.
              if (null != migrated) {
                mCachedSettings.put("video_preload_params", migrated);
              } else {
                migrated = SettingsFactory.getInstance(VideoPreloadParamsProvider.class, mInstanceCreator).createDefault();
                IEnsure iEnsure = this.iEnsure;
                if(iEnsure != null){
                  OutlineHelper.ensureNullValue("value == null str = ", str, iEnsure);
                }
                mStickySettings.put("video_preload_params", migrated);
              }
              // Returning here skips the sticky promotion. For example, a migrated value parsed on
              // call one is cached; call two hits the cache and promotes it; call three reads it
              // from mStickySettings.
              return migrated;
            }
          }
          // No source has the key, so the default is built. The checks below then cache it and
          // make it sticky.
          value = SettingsFactory.getInstance(VideoPreloadParamsProvider.class, mInstanceCreator).createDefault();
        }
        // Keeps null out of the ConcurrentHashMap. A null here means the parsed JSON was null, and
        // a default takes its place.
        if (null != value) {
          mCachedSettings.put("video_preload_params", value);
        } else {
          value = SettingsFactory.getInstance(VideoPreloadParamsProvider.class, mInstanceCreator).createDefault();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            iEnsure.ensureNotReachHere("value == null key = video_preload_params");
          }
        }
      }
      // Every path reaching this point is pinned. A first call that parses stored JSON caches it
      // and makes it sticky, so a second call returns it from mStickySettings without touching the
      // cache.
      if (null != value) {
        mStickySettings.put("video_preload_params", value);
      }
    }
    return value;
  }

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
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = video_screen_clean_strategy time = "), " thread name = ", iEnsure, throwable);
      }
    }
    // Same layered lookup as getVideoPreloadParams, but without the sticky layer: results live
    // only in mCachedSettings. Defaults come from the provider's create(), cast to the setting
    // type.
    VideoScreenCleanStrategy value;
    if (mCachedSettings.containsKey("video_screen_clean_strategy")) {
      value = (VideoScreenCleanStrategy) mCachedSettings.get("video_screen_clean_strategy");
      if (value == null) {
        // This default is returned but not written back, so the next call repeats the same check.
        value = (VideoScreenCleanStrategy) SettingsFactory.getInstance(VideoScreenCleanStrategyProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null video_screen_clean_strategy");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("video_screen_clean_strategy")) {
        java.lang.String str = mStorage.getString("video_screen_clean_strategy");
        try {
          // A parse failure yields the provider default, which is then cached by the check below
          // like a parsed value.
          value = (VideoScreenCleanStrategy) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoScreenCleanStrategy>(){}.getType());
        } catch (Exception e) {
          value = (VideoScreenCleanStrategy) SettingsFactory.getInstance(VideoScreenCleanStrategyProvider.class, mInstanceCreator).create();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
          }
          e.printStackTrace();
        }
      } else {
        for (SettingsMigration m : mMigrations) {
          if (m.contains("video_screen_clean_strategy") && mStorage != null) {
            java.lang.String str = m.getString("video_screen_clean_strategy");
            // The migrated string is copied into storage first, so the next call takes the storage
            // branch if nothing was cached.
            mStorage.putString("video_screen_clean_strategy", str);
            mStorage.apply();
            VideoScreenCleanStrategy migrated;
            try {
              migrated = (VideoScreenCleanStrategy) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<VideoScreenCleanStrategy>(){}.getType());
            } catch (Exception e) {
              migrated = (VideoScreenCleanStrategy) SettingsFactory.getInstance(VideoScreenCleanStrategyProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
              }
              e.printStackTrace();
            }
            // A null parse result returns a default without caching it. The next call finds the
            // string in storage, parses null again, and this time caches the default and reports
            // it under the key message.
            if (null != migrated) {
              mCachedSettings.put("video_screen_clean_strategy", migrated);
            } else {
              migrated = (VideoScreenCleanStrategy) SettingsFactory.getInstance(VideoScreenCleanStrategyProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                OutlineHelper.ensureNullValue("value == null str = ", str, iEnsure);
              }
            }
            return migrated;
          }
        }
        // Neither storage nor any migration has the key, so the provider default is cached as the
        // value.
        value = (VideoScreenCleanStrategy) SettingsFactory.getInstance(VideoScreenCleanStrategyProvider.class, mInstanceCreator).create();
      }
      if (null != value) {
        mCachedSettings.put("video_screen_clean_strategy", value);
      } else {
        value = (VideoScreenCleanStrategy) SettingsFactory.getInstance(VideoScreenCleanStrategyProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null key = video_screen_clean_strategy");
        }
      }
    }
    return value;
  }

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
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = voice_template time = "), " thread name = ", iEnsure, throwable);
      }
    }
    // Same cache, storage, migration and default order as getVideoScreenCleanStrategy, producing a
    // list setting.
    ArrayList<TemplateModel> value;
    if (mCachedSettings.containsKey("voice_template")) {
      // Unchecked cast: the map stores Object, and only this getter puts entries under this key.
      value = (ArrayList<TemplateModel>)mCachedSettings.get("voice_template");
      if (value == null) {
        value = (ArrayList<TemplateModel>) SettingsFactory.getInstance(VoiceTemplateProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null voice_template");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("voice_template")) {
        java.lang.String str = mStorage.getString("voice_template");
        try {
          // The TypeToken carries the element type, so Gson builds TemplateModel elements instead
          // of generic maps.
          value = (ArrayList<TemplateModel>) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<ArrayList<TemplateModel>>(){}.getType());
        } catch (Exception e) {
          value = (ArrayList<TemplateModel>) SettingsFactory.getInstance(VoiceTemplateProvider.class, mInstanceCreator).create();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
          }
          e.printStackTrace();
        }
      } else {
        for (SettingsMigration m : mMigrations) {
          if (m.contains("voice_template") && mStorage != null) {
            java.lang.String str = m.getString("voice_template");
            // Stored before parsing, so a string that fails to parse stays in storage and fails
            // again on a later storage read.
            mStorage.putString("voice_template", str);
            mStorage.apply();
            ArrayList<TemplateModel> migrated;
            try {
              migrated = (ArrayList<TemplateModel>) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<ArrayList<TemplateModel>>(){}.getType());
            } catch (Exception e) {
              migrated = (ArrayList<TemplateModel>) SettingsFactory.getInstance(VoiceTemplateProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
              }
              e.printStackTrace();
            }
            // A non-null list is cached and returned; a null one becomes the provider default,
            // which is returned uncached.
            if (null != migrated) {
              mCachedSettings.put("voice_template", migrated);
            } else {
              migrated = (ArrayList<TemplateModel>) SettingsFactory.getInstance(VoiceTemplateProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                OutlineHelper.ensureNullValue("value == null str = ", str, iEnsure);
              }
            }
            return migrated;
          }
        }
        // Provider default when no source has the key; an empty or filled list depends on the
        // provider.
        value = (ArrayList<TemplateModel>) SettingsFactory.getInstance(VoiceTemplateProvider.class, mInstanceCreator).create();
      }
      if (null != value) {
        mCachedSettings.put("voice_template", value);
      } else {
        value = (ArrayList<TemplateModel>) SettingsFactory.getInstance(VoiceTemplateProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null key = voice_template");
        }
      }
    }
    return value;
  }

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
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = xiaodu_one_key_login time = "), " thread name = ", iEnsure, throwable);
      }
    }
    // Same lookup order and caching rules as getVoiceTemplate, with OneKeyLoginABProvider
    // supplying every fallback.
    OneKeyLoginAB value;
    if (mCachedSettings.containsKey("xiaodu_one_key_login")) {
      value = (OneKeyLoginAB)mCachedSettings.get("xiaodu_one_key_login");
      if (value == null) {
        value = (OneKeyLoginAB) SettingsFactory.getInstance(OneKeyLoginABProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null xiaodu_one_key_login");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("xiaodu_one_key_login")) {
        java.lang.String str = mStorage.getString("xiaodu_one_key_login");
        try {
          // JSON in storage is parsed into OneKeyLoginAB; any exception yields the provider's
          // value and a report carrying the raw string.
          value = (OneKeyLoginAB) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<OneKeyLoginAB>(){}.getType());
        } catch (Exception e) {
          value = (OneKeyLoginAB) SettingsFactory.getInstance(OneKeyLoginABProvider.class, mInstanceCreator).create();
          IEnsure iEnsure = this.iEnsure;
          if(iEnsure != null){
            OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
          }
          e.printStackTrace();
        }
      } else {
        for (SettingsMigration m : mMigrations) {
          if (m.contains("xiaodu_one_key_login") && mStorage != null) {
            java.lang.String str = m.getString("xiaodu_one_key_login");
            // The migrated string is persisted before parsing, as in the other object getters.
            mStorage.putString("xiaodu_one_key_login", str);
            mStorage.apply();
            OneKeyLoginAB migrated;
            try {
              migrated = (OneKeyLoginAB) GSON.fromJson(str, new com.google.gson.reflect.TypeToken<OneKeyLoginAB>(){}.getType());
            } catch (Exception e) {
              migrated = (OneKeyLoginAB) SettingsFactory.getInstance(OneKeyLoginABProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                OutlineHelper.ensureWithMessage("gson from json error", str, iEnsure, e);
              }
              e.printStackTrace();
            }
            // Only a non-null parse result is cached here; a null one returns a fresh provider
            // value instead.
            if (null != migrated) {
              mCachedSettings.put("xiaodu_one_key_login", migrated);
            } else {
              migrated = (OneKeyLoginAB) SettingsFactory.getInstance(OneKeyLoginABProvider.class, mInstanceCreator).create();
              IEnsure iEnsure = this.iEnsure;
              if(iEnsure != null){
                OutlineHelper.ensureNullValue("value == null str = ", str, iEnsure);
              }
            }
            return migrated;
          }
        }
        value = (OneKeyLoginAB) SettingsFactory.getInstance(OneKeyLoginABProvider.class, mInstanceCreator).create();
      }
      if (null != value) {
        // Caches the storage or default value, so later calls return it from mCachedSettings.
        mCachedSettings.put("xiaodu_one_key_login", value);
      } else {
        value = (OneKeyLoginAB) SettingsFactory.getInstance(OneKeyLoginABProvider.class, mInstanceCreator).create();
        IEnsure iEnsure = this.iEnsure;
        if(iEnsure != null){
          iEnsure.ensureNotReachHere("value == null key = xiaodu_one_key_login");
        }
      }
    }
    return value;
  }

  @Override
  public int getXiaoduPlayerType() {
    // Zero is the result when neither storage nor any migration holds the key. It is assigned
    // before the proxy call, which does not use it.
    int value = 0;
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140027);
if(aopResult.isSupported){
        // The proxy result is cast to Integer and unboxed into the int return value.
        return ( Integer  ) aopResult.result;
    }
    mExposedManager.recordExposure("xiaodu_player_type");
    if (ExposedSettingsManager.isTracked("xiaodu_player_type")) {
      IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = xiaodu_player_type time = "), " thread name = ", iEnsure, throwable);
      }
    }
    // Primitive settings skip both maps, so storage is read on every call.
    if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
      value = mStorage.getInt("xiaodu_player_type");
      return value;
    }
    for (SettingsMigration m : mMigrations) {
      if (m.contains("xiaodu_player_type") && mStorage != null) {
        // The first migration holding the key supplies the int. It is written to storage and
        // applied, so later calls return at the storage check above.
        value = m.getInt("xiaodu_player_type");
        mStorage.putInt("xiaodu_player_type", value);
        mStorage.apply();
        return value;
      }
    }
    return value;
  }

  @Override
  public boolean isApmMonitorEnable() {
    // False is the result when no source holds the key.
    boolean value = false;
    com.meituan.robust.PatchProxyResult aopResult = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 140015);
if(aopResult.isSupported){
        // The proxy result is unboxed from Boolean.
        return ( Boolean  ) aopResult.result;
    }
    mExposedManager.recordExposure("apm_monitor_enable");
    if (ExposedSettingsManager.isTracked("apm_monitor_enable")) {
        IEnsure iEnsure = this.iEnsure;
      if(iEnsure != null){
        Throwable throwable = new Throwable();
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = apm_monitor_enable time = "), " thread name = ", iEnsure, throwable);
      }
    }
    // Read straight from storage on each call; nothing is cached in memory.
    if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
      value = mStorage.getBoolean("apm_monitor_enable");
      return value;
    }
    for (SettingsMigration m : mMigrations) {
      if (m.contains("apm_monitor_enable") && mStorage != null) {
        // Migration booleans are read through SettingsMigrationReader.readBoolean, while the int
        // getter calls getInt on the migration directly.
        value = SettingsMigrationReader.readBoolean(m, "apm_monitor_enable");
        // Persisting the migrated flag means this migration is not consulted again while storage
        // keeps the key.
        mStorage.putBoolean("apm_monitor_enable", value);
        mStorage.apply();
        return value;
      }
    }
    return value;
  }

  @Override
  public boolean isEvraVioCacheEnabled() {
    // The exposure, storage and migration key for this getter is cold_boot_cache; the default is
    // false.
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
        OutlineHelper.logThreadTrace(OutlineHelper.newBuilder("get settings key = cold_boot_cache time = "), " thread name = ", iEnsure, throwable);
      }
    }
    // A stored value, true or false, is returned as is, so false in storage also stops the
    // migration search.
    if (mStorage != null && mStorage.contains("cold_boot_cache")) {
      value = mStorage.getBoolean("cold_boot_cache");
      return value;
    }
    for (SettingsMigration m : mMigrations) {
      if (m.contains("cold_boot_cache") && mStorage != null) {
        // The first migration containing the key wins, even if a later migration in the list holds
        // a different value.
        value = SettingsMigrationReader.readBoolean(m, "cold_boot_cache");
        mStorage.putBoolean("cold_boot_cache", value);
        mStorage.apply();
        return value;
      }
    }
    return value;
  }

}
