/*
 * Applies a settings payload to key-value storage and answers one boolean setting read through
 * layered fallbacks. updateSettings picks a payload from the argument or, when that is null, from
 * a loader, guarded by marker and migration flags in a shared cache. It then copies each
 * recognised JSON key into mStorage, commits once, and records the payload version. useH265 reads
 * in this order: the sticky map, then storage, then the migration list, then a factory default.
 * Each layer stores its answer in the sticky map, so later calls in the same instance return it
 * without reading storage again.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.settings.store.core.SettingsMigration;
import app.settings.store.core.SettingsPayload;
import app.settings.store.core.SettingsStorage;
import app.settings.store.core.exposure.ExposedSettingsManager;
import app.settings.store.util.AppContext;
import app.settings.store.util.SettingsCache;
import app.settings.store.util.SettingsFactory;
import app.settings.store.util.SettingsJson;
import app.settings.store.util.SettingsLoader;
import app.player.model.FeatureCheck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AwemeSettings$$Impl implements AwemeSettings {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Values already returned by a getter. Once useH265 stores a value here it keeps returning it,
   * even after updateSettings writes a new value for that key to storage, because updateSettings
   * never removes entries from this map.
   */
  public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

  /**
   * updateSettings removes entries from this map for many string keys right after writing them, so
   * a stale value kept under one of those keys is dropped. The getter shown never reads this map.
   */
  public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

  /**
   * Can be null. updateSettings then writes nothing, and useH265 skips both the storage read and
   * the migration write-back.
   */
  public SettingsStorage mStorage;

  /**
   * Checked in list order. The first migration that contains a key supplies its value.
   */
  public final ArrayList<SettingsMigration> mMigrations = new ArrayList();

  /**
   * useH265 calls this with no null check, so it must be assigned before that getter runs.
   */
  public ExposedSettingsManager mExposedManager;

  /**
   * Optional error reporter. Every report is skipped when it is null.
   */
  public IEnsure iEnsure;

  @Override
  public void updateSettings(SettingsPayload settings) {
    // When the proxy reports the call as supported, the method returns at once and no settings
    // work is done.
    if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 140001).isSupported) {
      return;
    }
    SettingsCache cache = SettingsCache.getInstance(AppContext.getContext());
    // with no settings passed in, load them from the legacy store once
    if(settings == null) {
          // If the cache does not hold this exact marker for the key, the payload is loaded from
          // the legacy store and the marker is written.
          if(cache.getInt("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings") != 1580296635) {
            SettingsLoader loader = SettingsLoader.getInstance(AppContext.getContext());
            settings = loader.load("");
            try {
              // With the flag set, the marker is written only when the load returned a payload, so
              // a failed load is tried again on the next null call. Without the flag, the marker
              // is written even if the load returned null.
              if (ExposedSettingsManager.useOneSpForAppSettings) {
                if (settings != null) {
                  cache.putInt("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", 1580296635);
                }
              } else {
                cache.putInt("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", 1580296635);
              }
            } catch (Throwable t) {
              // Even if reading the flag threw, a payload that did load is still marked, so it is
              // not loaded a second time. The error is reported only when a reporter is set.
              if (settings != null) {
                cache.putInt("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", 1580296635);
              }
              IEnsure ensure = this.iEnsure;
              if (ensure != null) {
                ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
             }
           }
        } else if (cache.hasValue("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", "")) {
          SettingsLoader loader = SettingsLoader.getInstance(AppContext.getContext());
          settings = loader.load("");
        } else {
          try {
            // This branch loads under the flag at most once per key. markMigrated runs after the
            // load even if the load returned null, so a null result is not retried here.
            if (settings == null && ExposedSettingsManager.useOneSpForAppSettings) {
              if (!cache.isMigrated("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings")) {
                SettingsLoader loader = SettingsLoader.getInstance(AppContext.getContext());
                settings = loader.load("");
                cache.markMigrated("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings");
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
    // With no payload or no storage, nothing is written and the stored version stays unchanged.
    if (settings == null || mStorage == null) return;

    JSONObject json = settings.json;
    // Each key is written only when present, so keys absent from the payload keep their stored
    // value. For example, a payload of {"use_h265":true} updates only that one boolean.
    if (json != null) {
      if (json.has("carplay_mix_open")) {mStorage.putBoolean("carplay_mix_open", SettingsJson.getBoolean(json, "carplay_mix_open"));}
      if (json.has("fresh_animation")) {mStorage.putBoolean("fresh_animation", SettingsJson.getBoolean(json, "fresh_animation"));}
      if (json.has("global_tips")) {mStorage.putString("global_tips", json.optString("global_tips"));mCachedSettings.remove("global_tips");}
      if (json.has("device_monitor")) {mStorage.putBoolean("device_monitor", SettingsJson.getBoolean(json, "device_monitor"));}
      if (json.has("need_pre_load")) {mStorage.putBoolean("need_pre_load", SettingsJson.getBoolean(json, "need_pre_load"));}
      // optInt converts numeric strings, so "12" is stored as 12. A value it cannot convert is
      // stored as 0.
      if (json.has("ad_display_time")) {mStorage.putInt("ad_display_time", json.optInt("ad_display_time"));}
      if (json.has("app_exceed")) {mStorage.putString("app_exceed", json.optString("app_exceed"));mCachedSettings.remove("app_exceed");}
      if (json.has("ttplayer_enabled")) {mStorage.putBoolean("ttplayer_enabled", SettingsJson.getBoolean(json, "ttplayer_enabled"));}
      if (json.has("hardware_decode_enabled")) {mStorage.putBoolean("hardware_decode_enabled", SettingsJson.getBoolean(json, "hardware_decode_enabled"));}
      if (json.has("change_network_client")) {mStorage.putBoolean("change_network_client", SettingsJson.getBoolean(json, "change_network_client"));}
      if (json.has("apm_monitor_enable")) {mStorage.putBoolean("apm_monitor_enable", SettingsJson.getBoolean(json, "apm_monitor_enable"));}
      // This string key and the next are written without removing any entry from mCachedSettings.
      if (json.has("commercial_rifle_settings")) {mStorage.putString("commercial_rifle_settings", json.optString("commercial_rifle_settings"));}
      if (json.has("track_sdk_settings")) {mStorage.putString("track_sdk_settings", json.optString("track_sdk_settings"));}
      if (json.has("multiple_click_time_interval")) {mStorage.putInt("multiple_click_time_interval", json.optInt("multiple_click_time_interval"));}
      if (json.has("cold_boot_cache")) {mStorage.putBoolean("cold_boot_cache", SettingsJson.getBoolean(json, "cold_boot_cache"));}
      if (json.has("tab_data_list")) {mStorage.putString("tab_data_list", json.optString("tab_data_list"));mCachedSettings.remove("tab_data_list");}
      if (json.has("discovery_tab_list")) {mStorage.putString("discovery_tab_list", json.optString("discovery_tab_list"));mCachedSettings.remove("discovery_tab_list");}
      if (json.has("discovery_feed_mode_tab_list")) {mStorage.putString("discovery_feed_mode_tab_list", json.optString("discovery_feed_mode_tab_list"));mCachedSettings.remove("discovery_feed_mode_tab_list");}
      if (json.has("show_blur_cover")) {mStorage.putBoolean("show_blur_cover", SettingsJson.getBoolean(json, "show_blur_cover"));}
      if (json.has("location_time_limit")) {mStorage.putInt("location_time_limit", json.optInt("location_time_limit"));}
      if (json.has("get_network_timeout")) {mStorage.putString("get_network_timeout", json.optString("get_network_timeout"));mCachedSettings.remove("get_network_timeout");}
      if (json.has("use_h265")) {mStorage.putBoolean("use_h265", SettingsJson.getBoolean(json, "use_h265"));}
      if (json.has("dash_config")) {mStorage.putString("dash_config", json.optString("dash_config"));mCachedSettings.remove("dash_config");}
      if (json.has("aot_compile_enable")) {mStorage.putString("aot_compile_enable", json.optString("aot_compile_enable"));mCachedSettings.remove("aot_compile_enable");}
      if (json.has("thanos_aot_config")) {mStorage.putString("thanos_aot_config", json.optString("thanos_aot_config"));mCachedSettings.remove("thanos_aot_config");}
      if (json.has("show_light_mode_switch")) {mStorage.putBoolean("show_light_mode_switch", SettingsJson.getBoolean(json, "show_light_mode_switch"));}
      if (json.has("jato_config")) {mStorage.putInt("jato_config", json.optInt("jato_config"));}
      if (json.has("tmall_player_type")) {mStorage.putInt("tmall_player_type", json.optInt("tmall_player_type"));}
      if (json.has("video_preload_params")) {mStorage.putString("video_preload_params", json.optString("video_preload_params"));mCachedSettings.remove("video_preload_params");}
      if (json.has("xiaodu_player_type")) {mStorage.putInt("xiaodu_player_type", json.optInt("xiaodu_player_type"));}
      if (json.has("teen_profile_edit_guide_config")) {mStorage.putString("teen_profile_edit_guide_config", json.optString("teen_profile_edit_guide_config"));mCachedSettings.remove("teen_profile_edit_guide_config");}
      if (json.has("exo_player_force_use_cronet")) {mStorage.putBoolean("exo_player_force_use_cronet", SettingsJson.getBoolean(json, "exo_player_force_use_cronet"));}
      if (json.has("emoji_cache_size")) {mStorage.putInt("emoji_cache_size", json.optInt("emoji_cache_size"));}
      if (json.has("keep_codec_video_info_settings")) {mStorage.putString("keep_codec_video_info_settings", json.optString("keep_codec_video_info_settings"));mCachedSettings.remove("keep_codec_video_info_settings");}
      if (json.has("feed_cache_video_config")) {mStorage.putString("feed_cache_video_config", json.optString("feed_cache_video_config"));mCachedSettings.remove("feed_cache_video_config");}
      if (json.has("bit_rate_config")) {mStorage.putString("bit_rate_config", json.optString("bit_rate_config"));mCachedSettings.remove("bit_rate_config");}
      if (json.has("wide_video_resize_by_width")) {mStorage.putBoolean("wide_video_resize_by_width", SettingsJson.getBoolean(json, "wide_video_resize_by_width"));}
      if (json.has("live_init_rules_config")) {mStorage.putString("live_init_rules_config", json.optString("live_init_rules_config"));mCachedSettings.remove("live_init_rules_config");}
      if (json.has("carplay_discovery_open")) {mStorage.putBoolean("carplay_discovery_open", SettingsJson.getBoolean(json, "carplay_discovery_open"));}
      if (json.has("collect_open")) {mStorage.putBoolean("collect_open", SettingsJson.getBoolean(json, "collect_open"));}
      if (json.has("video_screen_clean_strategy")) {mStorage.putString("video_screen_clean_strategy", json.optString("video_screen_clean_strategy"));mCachedSettings.remove("video_screen_clean_strategy");}
      if (json.has("main_thread_net_init")) {mStorage.putBoolean("main_thread_net_init", SettingsJson.getBoolean(json, "main_thread_net_init"));}
      if (json.has("landscape_mode")) {mStorage.putInt("landscape_mode", json.optInt("landscape_mode"));}
      if (json.has("enable_feed_surface_opt")) {mStorage.putBoolean("enable_feed_surface_opt", SettingsJson.getBoolean(json, "enable_feed_surface_opt"));}
      if (json.has("force_fallback_mp4_player")) {mStorage.putBoolean("force_fallback_mp4_player", SettingsJson.getBoolean(json, "force_fallback_mp4_player"));}
      if (json.has("carplay_support_live")) {mStorage.putBoolean("carplay_support_live", SettingsJson.getBoolean(json, "carplay_support_live"));}
      if (json.has("theater_feed_tab")) {mStorage.putString("theater_feed_tab", json.optString("theater_feed_tab"));mCachedSettings.remove("theater_feed_tab");}
      if (json.has("voice_template")) {mStorage.putString("voice_template", json.optString("voice_template"));mCachedSettings.remove("voice_template");}
      if (json.has("fps_drop_frame_settings_config")) {mStorage.putString("fps_drop_frame_settings_config", json.optString("fps_drop_frame_settings_config"));mCachedSettings.remove("fps_drop_frame_settings_config");}
      if (json.has("legacy_theater_free_album_list")) {mStorage.putString("legacy_theater_free_album_list", json.optString("legacy_theater_free_album_list"));mCachedSettings.remove("legacy_theater_free_album_list");}
      if (json.has("native_mdl_protocol_config")) {mStorage.putString("native_mdl_protocol_config", json.optString("native_mdl_protocol_config"));mCachedSettings.remove("native_mdl_protocol_config");}
      if (json.has("enable_player_redirect_opt")) {mStorage.putBoolean("enable_player_redirect_opt", SettingsJson.getBoolean(json, "enable_player_redirect_opt"));}
      if (json.has("xiaodu_one_key_login")) {mStorage.putString("xiaodu_one_key_login", json.optString("xiaodu_one_key_login"));mCachedSettings.remove("xiaodu_one_key_login");}
      if (json.has("iot_crash_performance")) {mStorage.putString("iot_crash_performance", json.optString("iot_crash_performance"));mCachedSettings.remove("iot_crash_performance");}
    }
    // All puts above are committed together by this single apply. It also runs when the payload
    // has no JSON, and then nothing changes.
    mStorage.apply();
    // The version is recorded after the commit and even when json was null. The cache therefore
    // reflects the last payload that was accepted, whatever its content.
    cache.putVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", settings.version);
  }

  @Override
  public boolean useH265() {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 139999);
    // When the proxy supplies a result, that result is returned unboxed and none of the lookup
    // layers below run.
    if(proxyResult.isSupported)
    {
      return (boolean) proxyResult.result;
    }
    // Every call is recorded, including calls answered from the sticky map.
    mExposedManager.recordExposure("use_h265");
    // When the key is flagged as exposed, the reporter receives a fresh Throwable with the time
    // and thread name for this read. The read still continues and returns a value.
    if (ExposedSettingsManager.isExposed("use_h265")) {
      IEnsure ensure = this.iEnsure;
      if (ensure != null) {
        Throwable throwable = new Throwable();
        ensure.ensureNotReachHere(throwable, "get settings key = use_h265 time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
      }
    }
    // The sticky map wins over storage, so a value cached earlier masks any storage update made
    // since then.
    if (mStickySettings.containsKey("use_h265")) {
      return (boolean) mStickySettings.get("use_h265");
    }
    // The value read from storage is pinned in the sticky map, so later calls skip storage.
    if (mStorage != null && mStorage.contains("use_h265")) {
      boolean value = mStorage.getBoolean("use_h265");
      mStickySettings.put("use_h265", value);
      return value;
    }
    {
      SettingsMigration settings;
      // A matching migration's value is written to storage and committed, then pinned. Later reads
      // are then served by the sticky map or by storage, not by the migration.
      for (Iterator<SettingsMigration> migrations = mMigrations.iterator(); migrations.hasNext();) {
        settings = migrations.next();
        if (settings.contains("use_h265")) {
          if(mStorage != null) {
            boolean value = SettingsJson.getMigrationBoolean(settings, "use_h265");
            mStorage.putBoolean("use_h265", value);
            mStorage.apply();
            mStickySettings.put("use_h265", value);
            return value;
          }
          // With no storage, the matching migration is not used. The loop moves to the next one
          // and may end at the default.
          continue;
        }
      }
    }
    // This default is pinned like the other layers. It keeps being returned until this instance is
    // discarded, even if storage gains a value afterwards.
    boolean value = SettingsFactory.create(FeatureCheck.class, mInstanceCreator).getDefault();
    mStickySettings.put("use_h265", value);
    return value;
  }

}
