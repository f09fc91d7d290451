/*
 * Resolves typed settings by key, each getter first offering the call to PatchProxy, then trying
 * an in-memory cache, persistent storage, a list of legacy stores and finally a provider default.
 * Stored strings are decoded with a shared Gson instance or a dedicated parser, and resolved
 * objects are kept in mCachedSettings so later calls skip decoding; the discovery tab list also
 * uses mStickySettings, checked ahead of that cache. A value found only in a legacy store is
 * copied into mStorage and persisted before decoding, so later cold reads take the storage path.
 * Every access is reported to mExposedManager, and reads of exposed keys are logged with a
 * captured stack trace when iEnsure is set. The int setting is read from storage on each call and
 * never cached.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig;

import app.codec.pool.CodecReusePool;
import app.codec.pool.KeepCodecVideoInfoSettings;
import app.fps.drop.FpsDropFrameSettingConfig;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.settings.model.GlobalTipsProvider;
import app.settings.model.InviteErrorConsumer;
import app.settings.model.InviteErrorParser;
import app.settings.model.SettingsDefaultProvider;
import app.settings.store.core.SettingsMigration;
import app.settings.store.core.SettingsStorage;
import app.settings.store.core.exposure.ExposedSettingsManager;
import app.settings.store.factory.SettingsFactory;
import discovery.channels.LimitedChannelProvider;
import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every getter here repeats the same lookup order and differs only in key, target type, decoder
 * and default provider, so a change to that order has to be made in each of them.
 */
public class AwemeSettings$$Impl implements AwemeSettings {
  /**
   * Passed to every PatchProxy.proxy call; when the proxy reports a call as supported, the getter
   * returns the proxy's result and skips all the lookup code below it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Persistent key-value store that may be null, so every read checks it first; the legacy-store
   * loop also picks a store only when this is non-null, because the chosen value is written back
   * here.
   */
  public SettingsStorage mStorage;

  /**
   * Receives a recordAccess call on each getter invocation; the static isExposed check on the same
   * class decides whether that read is also logged.
   */
  public ExposedSettingsManager mExposedManager;

  /**
   * Optional diagnostics sink; every use is behind a null check, so with it null the getters still
   * resolve values but report nothing.
   */
  public IEnsure iEnsure;

  /**
   * One Gson instance shared by all getters; Gson instances hold no per-call state and can be
   * shared across threads.
   */
  public static final Gson GSON = new Gson();

  /**
   * Extra cache used only by the discovery tab list getter and checked before mCachedSettings; as
   * a ConcurrentHashMap it cannot hold null values.
   */
  public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

  /**
   * Decoded objects keyed by setting name; ConcurrentHashMap rejects null values, so a containsKey
   * hit followed by a null get can only come from a removal between the two calls.
   */
  public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

  /**
   * Legacy stores searched in list order; the first one that contains a key wins, so the order
   * decides which legacy value is migrated when several hold the same key.
   */
  public final ArrayList<SettingsMigration> mMigrations = new ArrayList<>();

  @Override
  public FeedCacheVideoConfig getFeedCacheVideoConfig() {
    // The patch hook takes no arguments, and a supported result returns before anything else runs,
    // including the access recording below.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140022);
    if (result.isSupported) {
      return (FeedCacheVideoConfig) result.result;
    }
    // Recorded on every call, even when the value then comes straight from the cache.
    mExposedManager.recordAccess("feed_cache_video_config");
    if (ExposedSettingsManager.isExposed("feed_cache_video_config")) {
      if (iEnsure != null) {
        // The Throwable is never thrown; it only captures the current call stack so the log shows
        // which code read the exposed key.
        Throwable trace = new Throwable();
        LiveUtils.logEnsureWithThread(LiveUtils.newLogBuilder("get settings key = feed_cache_video_config time = "), " thread name = ", iEnsure, trace);
      }
    }
    FeedCacheVideoConfig value = null;
    String key = "feed_cache_video_config";
    // Cache hit path: once a key is cached, no storage read, decoding or migration happens for it.
    if (mCachedSettings.containsKey(key)) {
      value = (FeedCacheVideoConfig) mCachedSettings.get(key);
      // Handles the concurrent-removal case described at mCachedSettings; the provider default is
      // returned without being written back to the cache.
      if (value == null) {
        value = SettingsFactory.create(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      // Storage takes priority over legacy stores: once a key exists in mStorage, legacy stores
      // are no longer consulted for it.
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        try {
          value = GSON.fromJson(str_value, new TypeToken<FeedCacheVideoConfig>() {}.getType());
        } catch (Exception ex) {
          // Any decoding exception falls back to the provider default, which the block at the end
          // then caches, so later calls return that default instead of decoding the stored string
          // again.
          value = SettingsFactory.create(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
          if (iEnsure != null) {
              LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
          }
          ex.printStackTrace();
        }
      } else {
        // Take the value from the first legacy store that still holds it.
        SettingsMigration migration = null;
        // Checking mStorage inside the loop means no store is chosen when there is nowhere to copy
        // its value; with mStorage null this path always ends at the provider default.
        for (SettingsMigration m : mMigrations) {
          if (m.contains(key) && mStorage != null) {
            migration = m;
            break;
          }
        }
        if (migration != null) {
          str_value = migration.getString(key);
          // The raw string is copied and persisted before it is decoded, so even a string that
          // fails to decode is stored and will be read from mStorage on the next cold lookup.
          mStorage.putString(key, str_value);
          mStorage.apply();
          try {
            value = GSON.fromJson(str_value, new TypeToken<FeedCacheVideoConfig>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.create(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
            }
            ex.printStackTrace();
          }
          // This branch returns directly instead of reaching the caching at the end: a decoded
          // value is cached, while a null result returns the default uncached. For example, a
          // legacy string that decodes to null yields the default here, and the next call decodes
          // again, this time from mStorage.
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.create(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
              LiveUtils.logNullValue("value == null str = ", str_value, iEnsure);
            }
            return value;
          }
        } else {
          // No source holds the key, so the provider default is used and, when non-null, cached
          // just below.
          value = SettingsFactory.create(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        }
      }
      // Reached from the storage and default paths; caching here means the first non-null
      // resolution is what every later call returns.
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        // Reached when the stored string decoded to null or the provider default was null; the
        // default is returned without caching, so the next call repeats the whole lookup.
        value = SettingsFactory.create(FeedCacheVideoConfigProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

  /**
   * Adds a sticky layer on top of the usual lookup: mStickySettings is checked first, then the
   * cache, storage, legacy and default steps run, and a non-null result from that common tail is
   * also placed in mStickySettings.
   */
  @Override
  public ArrayList<DiscoveryChannel> getFeedModeDiscoveryTabList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140050);
    if (result.isSupported) {
      return (ArrayList<DiscoveryChannel>) result.result;
    }
    mExposedManager.recordAccess("discovery_feed_mode_tab_list");
    if (ExposedSettingsManager.isExposed("discovery_feed_mode_tab_list")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        LiveUtils.logEnsureWithThread(LiveUtils.newLogBuilder("get settings key = discovery_feed_mode_tab_list time = "), " thread name = ", iEnsure, trace);
      }
    }
    ArrayList<DiscoveryChannel> value = null;
    String key = "discovery_feed_mode_tab_list";
    // A sticky hit returns at once without touching mCachedSettings or storage.
    if (mStickySettings.containsKey(key)) {
      value = (ArrayList<DiscoveryChannel>) mStickySettings.get(key);
    } else  {
      if (mCachedSettings.containsKey(key)) {
        value = (ArrayList<DiscoveryChannel>) mCachedSettings.get(key);
        if (value == null) {
          value = SettingsFactory.create(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null "+key);
          }
        }
      } else {
        String str_value = "";
        if (mStorage != null && mStorage.contains(key)) {
          str_value = mStorage.getString(key);
          try {
            // The TypeToken keeps the full ArrayList<DiscoveryChannel> type, so Gson builds
            // DiscoveryChannel elements rather than generic maps.
            value = GSON.fromJson(str_value, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.create(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
            if (iEnsure != null) {
                LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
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
              value = GSON.fromJson(str_value, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
            } catch (Exception ex) {
              value = SettingsFactory.create(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
              if (iEnsure != null) {
                  LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
              }
              ex.printStackTrace();
            }
            // Because the return below skips the sticky step at the end, a decoded legacy list
            // goes only into mCachedSettings and a fallback list only into mStickySettings; on the
            // next call a cached list is found and then copied into mStickySettings.
            if (value != null) {
              mCachedSettings.put(key, value);
            } else {
              value = SettingsFactory.create(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
              if (iEnsure != null) {
                LiveUtils.logNullValue("value == null str = ", str_value, iEnsure);
              }
              mStickySettings.put(key, value);
            }
            return value;
          } else {
            value = SettingsFactory.create(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
          }
        }
        if (value != null) {
          mCachedSettings.put(key, value);
        }
        else {
          value = SettingsFactory.create(LimitedChannelProvider.class, mInstanceCreator).getLimitedChannels();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = "+key);
          }
        }
      }
      // Copies whatever the cache, storage or default path produced into the sticky map, so from
      // then on the sticky branch answers first.
      if (value != null) {
        mStickySettings.put(key, value);
      }
    }
    return value;
  }

  /**
   * Same lookup order as the feed cache getter, with SettingsDefaultProvider supplying the
   * fallback whenever decoding fails, decoding yields null or no source holds the key.
   */
  @Override
  public FpsDropFrameSettingConfig getFpsDropFrameSettingsConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140034);
    if (result.isSupported) {
      return (FpsDropFrameSettingConfig) result.result;
    }
    mExposedManager.recordAccess("fps_drop_frame_settings_config");
    if (ExposedSettingsManager.isExposed("fps_drop_frame_settings_config")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        LiveUtils.logEnsureWithThread(LiveUtils.newLogBuilder("get settings key = fps_drop_frame_settings_config time = "), " thread name = ", iEnsure, trace);
      }
    }
    FpsDropFrameSettingConfig value = null;
    String key = "fps_drop_frame_settings_config";
    if (mCachedSettings.containsKey(key)) {
      value = (FpsDropFrameSettingConfig) mCachedSettings.get(key);
      if (value == null) {
        value = SettingsFactory.create(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        try {
          value = GSON.fromJson(str_value, new TypeToken<FpsDropFrameSettingConfig>() {}.getType());
        } catch (Exception ex) {
          value = SettingsFactory.create(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
          if (iEnsure != null) {
              LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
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
            value = GSON.fromJson(str_value, new TypeToken<FpsDropFrameSettingConfig>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.create(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
            }
            ex.printStackTrace();
          }
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.create(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
              LiveUtils.logNullValue("value == null str = ", str_value, iEnsure);
            }
            return value;
          }
        } else {
          value = SettingsFactory.create(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        }
      }
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        value = SettingsFactory.create(SettingsDefaultProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

  /**
   * Same lookup order, but decodes with an InviteErrorParser instead of Gson, and
   * GlobalTipsProvider supplies the fallback.
   */
  @Override
  public InviteErrorConsumer getGlobalTips() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140038);
    if (result.isSupported) {
      return (InviteErrorConsumer) result.result;
    }
    mExposedManager.recordAccess("global_tips");
    if (ExposedSettingsManager.isExposed("global_tips")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        LiveUtils.logEnsureWithThread(LiveUtils.newLogBuilder("get settings key = global_tips time = "), " thread name = ", iEnsure, trace);
      }
    }
    InviteErrorConsumer value = null;
    String key = "global_tips";
    if (mCachedSettings.containsKey(key)) {
      value = (InviteErrorConsumer) mCachedSettings.get(key);
      if (value == null) {
        value = SettingsFactory.create(GlobalTipsProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        // A parser is obtained from SettingsFactory on each cold lookup; once the value is cached,
        // this line is no longer reached.
        InviteErrorParser parser = SettingsFactory.create(InviteErrorParser.class, mInstanceCreator);
        try {
          value = parser.parse(str_value);
        } catch (Exception ex) {
          value = SettingsFactory.create(GlobalTipsProvider.class, mInstanceCreator).getDefaultConfig();
          if (iEnsure != null) {
              // Parser failures go through the same Gson error log as in the other getters, so the
              // message text does not identify the decoder.
              LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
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
          // The legacy string has already been persisted above, so a parse failure here still
          // leaves it in mStorage for the next cold lookup.
          InviteErrorParser parser = SettingsFactory.create(InviteErrorParser.class, mInstanceCreator);
          try {
            value = parser.parse(str_value);
          } catch (Exception ex) {
            value = SettingsFactory.create(GlobalTipsProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
            }
            ex.printStackTrace();
          }
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.create(GlobalTipsProvider.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
              LiveUtils.logNullValue("value == null str = ", str_value, iEnsure);
            }
            return value;
          }
        } else {
          value = SettingsFactory.create(GlobalTipsProvider.class, mInstanceCreator).getDefaultConfig();
        }
      }
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        value = SettingsFactory.create(GlobalTipsProvider.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

  /**
   * Reads a primitive int with no object cache: each call goes to mStorage or a legacy store, and
   * the result is 0 when neither holds the key or when mStorage is null.
   */
  @Override
  public int getJatoConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140023);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    mExposedManager.recordAccess("jato_config");
    if (ExposedSettingsManager.isExposed("jato_config")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        LiveUtils.logEnsureWithThread(LiveUtils.newLogBuilder("get settings key = jato_config time = "), " thread name = ", iEnsure, trace);
      }
    }
    int value = 0;
    String key = "jato_config";
    // Unlike the object getters, mStorage is read again on every call, so there is no cached copy
    // that could differ from storage.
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
      if (migration != null) {
        value = migration.getInt(key);
        // The legacy int is copied into mStorage and persisted, so later calls take the storage
        // branch above.
        mStorage.putInt(key, value);
        mStorage.apply();
      } else {
        // Zero is the fallback when no store holds the key; callers cannot tell it apart from a
        // stored 0.
        value = 0;
      }
    }
    return value;
  }

  /**
   * Same lookup order as the feed cache getter for the codec info settings, with CodecReusePool
   * supplying the default.
   */
  @Override
  public KeepCodecVideoInfoSettings getKeepCodecVideoInfoList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140041);
    if (result.isSupported) {
      return (KeepCodecVideoInfoSettings) result.result;
    }
    mExposedManager.recordAccess("keep_codec_video_info_settings");
    if (ExposedSettingsManager.isExposed("keep_codec_video_info_settings")) {
      if (iEnsure != null) {
        Throwable trace = new Throwable();
        LiveUtils.logEnsureWithThread(LiveUtils.newLogBuilder("get settings key = keep_codec_video_info_settings time = "), " thread name = ", iEnsure, trace);
      }
    }
    KeepCodecVideoInfoSettings value = null;
    String key = "keep_codec_video_info_settings";
    if (mCachedSettings.containsKey(key)) {
      value = (KeepCodecVideoInfoSettings) mCachedSettings.get(key);
      if (value == null) {
        value = SettingsFactory.create(CodecReusePool.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null "+key);
        }
      }
    } else {
      String str_value = "";
      if (mStorage != null && mStorage.contains(key)) {
        str_value = mStorage.getString(key);
        try {
          value = GSON.fromJson(str_value, new TypeToken<KeepCodecVideoInfoSettings>() {}.getType());
        } catch (Exception ex) {
          value = SettingsFactory.create(CodecReusePool.class, mInstanceCreator).getDefaultConfig();
          if (iEnsure != null) {
              LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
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
            value = GSON.fromJson(str_value, new TypeToken<KeepCodecVideoInfoSettings>() {}.getType());
          } catch (Exception ex) {
            value = SettingsFactory.create(CodecReusePool.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
                LiveUtils.logGsonError("gson from json error", str_value, iEnsure, ex);
            }
            ex.printStackTrace();
          }
          // A decoded legacy value is cached and returned here; a null result returns the default
          // without caching.
          if (value != null) {
            mCachedSettings.put(key, value);
            return value;
          } else {
            value = SettingsFactory.create(CodecReusePool.class, mInstanceCreator).getDefaultConfig();
            if (iEnsure != null) {
              LiveUtils.logNullValue("value == null str = ", str_value, iEnsure);
            }
            return value;
          }
        } else {
          value = SettingsFactory.create(CodecReusePool.class, mInstanceCreator).getDefaultConfig();
        }
      }
      // As in the other getters, a default produced after a decoding failure is cached here, so
      // later calls return it without reading storage again.
      if (value != null) {
        mCachedSettings.put(key, value);
      }
      else {
        value = SettingsFactory.create(CodecReusePool.class, mInstanceCreator).getDefaultConfig();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = "+key);
        }
      }
    }
    return value;
  }

}
