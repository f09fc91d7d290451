/*
 * Resolves boolean feature settings by string key, with every getter following the same chain. A
 * hot-patch hook may answer first. Otherwise the read is recorded and, if the key is flagged as
 * exposed, reported through iEnsure. The value then comes from mStorage, else from the first entry
 * in mMigrations that holds the key (copied into mStorage and applied), else from a constant or a
 * provider built by SettingsFactory. supportLive and showLightModeSwitch also pin their first
 * resolved value in mStickySettings, so later calls skip storage entirely. mExposedManager must be
 * assigned before any getter runs, because it is dereferenced without a null check, while mStorage
 * and iEnsure may be null.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import discovery.channels.BooleanDefaultValue;
import app.mix.fallback.BooleanFallbackProvider;
import app.settings.model.AnyFlagEnabledProvider;
import app.feature.settings.model.HardwareDecodeConfig;
import app.feature.settings.model.LightModeConfig;
import app.settings.model.TTPlayerConfig;
import app.settings.model.TempAbStrategy;
import app.settings.factory.MigrationReader;
import app.settings.factory.SettingsFactory;
import app.settings.store.SettingsMigration;
import app.settings.store.SettingsStorage;
import app.settings.store.expose.ExposedSettingsManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The class declares no constructor, and all collaborators are public fields. Whoever creates an
 * instance must fill them before calling a getter, or the getters fall back or throw as described
 * on each field.
 */
public class AwemeSettings$$Impl implements AwemeSettings
{
    /**
     * Persisted store, consulted first on a cache miss. When it is null, the storage read and the
     * migration copy are both skipped, so getters return their defaults even if a migration holds
     * the key.
     */
    public SettingsStorage mStorage;
    /**
     * Cache used by only two getters, supportLive and showLightModeSwitch. Once a key is present
     * here, its value beats storage for the life of this object, so later writes to mStorage under
     * that key are not seen by those getters.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    /**
     * Called on every getter path that the patch hook does not answer, and never null-checked. A
     * null here makes those getters throw NullPointerException.
     */
    public ExposedSettingsManager mExposedManager;
    /**
     * Optional reporter. When it is null, exposed keys are still recorded through mExposedManager
     * but nothing is reported.
     */
    public IEnsure iEnsure;
    /**
     * Searched in list order, and only the first migration whose contains(key) is true supplies a
     * value. An empty list sends lookups straight from storage to the default.
     */
    public final ArrayList<SettingsMigration> mMigrations = new ArrayList<>();
    /**
     * Shared by all instances. Each getter offers its call to PatchProxy with this hook and its
     * own numeric method ID, and the patched value replaces the body only when the result is
     * marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Template for the getters below. Order is: patch hook, exposure record and report, storage,
     * migrations, default. The default comes from a provider obtained through SettingsFactory with
     * mInstanceCreator and is not written back, so every call that misses storage and migrations
     * asks the factory again.
     */
    @Override
    public boolean isShowBlurCover()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140006);
        if (result.isSupported) {
            // The patched result is cast to Boolean and unboxed, so a patch that yields null would
            // throw NullPointerException here.
            return (Boolean) result.result;
        }
        boolean isExposed_show_blur_cover = false, value_show_blur_cover;
        // The read is logged on every call, even one later answered from storage or a default. If
        // isExposed is true for the same key and a reporter is set, a fresh Throwable carries the
        // caller's stack along with a message holding the key, current millis and thread name.
        mExposedManager.record("show_blur_cover");
        isExposed_show_blur_cover = ExposedSettingsManager.isExposed("show_blur_cover");
        if (isExposed_show_blur_cover && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = show_blur_cover time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        // The do/while(false) runs its body exactly once. The break jumps to the shared return
        // with the stored value and skips the migration search and the default.
        do {
            if (mStorage != null && mStorage.contains("show_blur_cover")) {
                value_show_blur_cover = mStorage.getBoolean("show_blur_cover");
                break;
            }

            // Example: storage lacks the key and mMigrations is [A, B], where only B contains it.
            // A is skipped, B is read through MigrationReader, written with putBoolean, committed
            // by apply(), and returned directly. The next call is then answered by the storage
            // branch.
            for (SettingsMigration migration : mMigrations) {
                if (migration.contains("show_blur_cover")) {
                    // With mStorage null, this test fails for every matching migration, so the
                    // loop ends without reading and control drops to the default.
                    if ((mStorage != null)) {
                        value_show_blur_cover = MigrationReader.read(migration, "show_blur_cover");
                        mStorage.putBoolean("show_blur_cover", value_show_blur_cover);
                        mStorage.apply();
                        return value_show_blur_cover;
                    }
                }
            }

            // Reached only when storage lacks the key and no migration could be copied into it.
            value_show_blur_cover = SettingsFactory.forClass(AnyFlagEnabledProvider.class, mInstanceCreator).getValue();
        } while (false);

        return value_show_blur_cover;
    }

    /**
     * Same chain keyed by collect_open. With neither a stored nor a migrated value, the result is
     * the constant true.
     */
    @Override
    public boolean isCollectOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140026);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_collect_open = false, value_collect_open;
        mExposedManager.record("collect_open");
        isExposed_collect_open = ExposedSettingsManager.isExposed("collect_open");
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
                        value_collect_open = MigrationReader.read(migration, "collect_open");
                        mStorage.putBoolean("collect_open", value_collect_open);
                        mStorage.apply();
                        return value_collect_open;
                    }
                }
            }

            // Constant default, not persisted, so storage stays without the key until something
            // else writes it.
            value_collect_open = true;
        } while (false);

        return value_collect_open;
    }

    /**
     * The storage key is carplay_discovery_open, not the method name, so a rename must keep the
     * string literals in step.
     */
    @Override
    public boolean isDiscoveryOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140005);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_carplay_discovery_open = false, value_carplay_discovery_open;
        mExposedManager.record("carplay_discovery_open");
        isExposed_carplay_discovery_open = ExposedSettingsManager.isExposed("carplay_discovery_open");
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
                        value_carplay_discovery_open = MigrationReader.read(migration, "carplay_discovery_open");
                        mStorage.putBoolean("carplay_discovery_open", value_carplay_discovery_open);
                        mStorage.apply();
                        return value_carplay_discovery_open;
                    }
                }
            }

            // create() returns an object that is cast to Boolean and unboxed, so a null from the
            // factory would throw NullPointerException rather than fall back.
            value_carplay_discovery_open = (Boolean) SettingsFactory.forClass(BooleanDefaultValue.class, mInstanceCreator).create();
        } while (false);

        return value_carplay_discovery_open;
    }

    /**
     * Keyed by ttplayer_enabled. The default is fetched from a TTPlayerConfig provider through
     * SettingsFactory on each miss.
     */
    @Override
    public boolean isTTPlayerEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140044);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_ttplayer_enabled = false, value_ttplayer_enabled;
        mExposedManager.record("ttplayer_enabled");
        isExposed_ttplayer_enabled = ExposedSettingsManager.isExposed("ttplayer_enabled");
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
                        value_ttplayer_enabled = MigrationReader.read(migration, "ttplayer_enabled");
                        mStorage.putBoolean("ttplayer_enabled", value_ttplayer_enabled);
                        mStorage.apply();
                        return value_ttplayer_enabled;
                    }
                }
            }

            // Not cached or stored, so repeated misses query the provider every time.
            value_ttplayer_enabled = SettingsFactory.forClass(TTPlayerConfig.class, mInstanceCreator).getValue();
        } while (false);

        return value_ttplayer_enabled;
    }

    /**
     * Keyed by wide_video_resize_by_width. The default comes from a TempAbStrategy provider's
     * getValue on each miss.
     */
    @Override
    public boolean isWideVideoResizeByWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140021);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_wide_video_resize_by_width = false, value_wide_video_resize_by_width;
        mExposedManager.record("wide_video_resize_by_width");
        isExposed_wide_video_resize_by_width = ExposedSettingsManager.isExposed("wide_video_resize_by_width");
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
                        value_wide_video_resize_by_width = MigrationReader.read(migration, "wide_video_resize_by_width");
                        mStorage.putBoolean("wide_video_resize_by_width", value_wide_video_resize_by_width);
                        mStorage.apply();
                        return value_wide_video_resize_by_width;
                    }
                }
            }

            value_wide_video_resize_by_width = SettingsFactory.forClass(TempAbStrategy.class, mInstanceCreator).getValue();
        } while (false);

        return value_wide_video_resize_by_width;
    }

    /**
     * The key change_network_client differs from the method name. On a miss the result is false.
     */
    @Override
    public boolean isNetworkClientSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140033);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_change_network_client = false, value_change_network_client;
        mExposedManager.record("change_network_client");
        isExposed_change_network_client = ExposedSettingsManager.isExposed("change_network_client");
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
                        value_change_network_client = MigrationReader.read(migration, "change_network_client");
                        mStorage.putBoolean("change_network_client", value_change_network_client);
                        mStorage.apply();
                        return value_change_network_client;
                    }
                }
            }

            value_change_network_client = false;
        } while (false);

        return value_change_network_client;
    }

    /**
     * Keyed by exo_player_force_use_cronet. On a miss the constant default is true, which differs
     * from the neighbouring getters that default to false.
     */
    @Override
    public boolean isExoPlayerForceUseCronet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140020);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_exo_player_force_use_cronet = false, value_exo_player_force_use_cronet;
        mExposedManager.record("exo_player_force_use_cronet");
        isExposed_exo_player_force_use_cronet = ExposedSettingsManager.isExposed("exo_player_force_use_cronet");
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
                        value_exo_player_force_use_cronet = MigrationReader.read(migration, "exo_player_force_use_cronet");
                        mStorage.putBoolean("exo_player_force_use_cronet", value_exo_player_force_use_cronet);
                        mStorage.apply();
                        return value_exo_player_force_use_cronet;
                    }
                }
            }

            value_exo_player_force_use_cronet = true;
        } while (false);

        return value_exo_player_force_use_cronet;
    }

    /**
     * Keyed by main_thread_net_init. The default is false when neither storage nor any migration
     * holds the key.
     */
    @Override
    public boolean isMainThreadNetInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140019);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_main_thread_net_init = false, value_main_thread_net_init;
        mExposedManager.record("main_thread_net_init");
        isExposed_main_thread_net_init = ExposedSettingsManager.isExposed("main_thread_net_init");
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
                        value_main_thread_net_init = MigrationReader.read(migration, "main_thread_net_init");
                        mStorage.putBoolean("main_thread_net_init", value_main_thread_net_init);
                        mStorage.apply();
                        return value_main_thread_net_init;
                    }
                }
            }

            value_main_thread_net_init = false;
        } while (false);

        return value_main_thread_net_init;
    }

    /**
     * Keyed by fresh_animation, with a default of false. A migrated value is persisted and applied
     * before being returned.
     */
    @Override
    public boolean isFreshAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140024);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_fresh_animation = false, value_fresh_animation;
        mExposedManager.record("fresh_animation");
        isExposed_fresh_animation = ExposedSettingsManager.isExposed("fresh_animation");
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
                        value_fresh_animation = MigrationReader.read(migration, "fresh_animation");
                        mStorage.putBoolean("fresh_animation", value_fresh_animation);
                        mStorage.apply();
                        return value_fresh_animation;
                    }
                }
            }

            value_fresh_animation = false;
        } while (false);

        return value_fresh_animation;
    }

    /**
     * Keyed by hardware_decode_enabled. The default comes from a HardwareDecodeConfig provider
     * through SettingsFactory and is recomputed on each miss.
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140042);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_hardware_decode_enabled = false, value_hardware_decode_enabled;
        mExposedManager.record("hardware_decode_enabled");
        isExposed_hardware_decode_enabled = ExposedSettingsManager.isExposed("hardware_decode_enabled");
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
                        value_hardware_decode_enabled = MigrationReader.read(migration, "hardware_decode_enabled");
                        mStorage.putBoolean("hardware_decode_enabled", value_hardware_decode_enabled);
                        mStorage.apply();
                        return value_hardware_decode_enabled;
                    }
                }
            }

            value_hardware_decode_enabled = SettingsFactory.forClass(HardwareDecodeConfig.class, mInstanceCreator).getValue();
        } while (false);

        return value_hardware_decode_enabled;
    }

    /**
     * Sticky getter: after the patch hook and exposure report, mStickySettings is checked before
     * storage. Whatever value the chain resolves is cached, so it stays fixed for this instance.
     * Example: the first call finds false in storage and caches false. If storage later holds
     * true, calls still return false.
     */
    @Override
    public boolean supportLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140046);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean value_carplay_support_live;
        boolean isExposed_carplay_support_live;
        mExposedManager.record("carplay_support_live");
        isExposed_carplay_support_live = ExposedSettingsManager.isExposed("carplay_support_live");
        if (isExposed_carplay_support_live && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = carplay_support_live time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        // The cache is checked after recording, so cache hits are still logged and can still be
        // reported as exposed.
        if (mStickySettings.containsKey("carplay_support_live")) {
            // The cached Object is unboxed by the (boolean) cast. Values reach the map only
            // through the puts in this method, and those are boxed booleans.
            value_carplay_support_live = (boolean) mStickySettings.get("carplay_support_live");
        } else {
            do {
                if (mStorage != null && mStorage.contains("carplay_support_live")) {
                    value_carplay_support_live = mStorage.getBoolean("carplay_support_live");
                    break;
                }

                for (SettingsMigration migration : mMigrations) {
                    if (migration.contains("carplay_support_live")) {
                        if ((mStorage != null)) {
                            value_carplay_support_live = MigrationReader.read(migration, "carplay_support_live");
                            mStorage.putBoolean("carplay_support_live", value_carplay_support_live);
                            mStorage.apply();
                            // This put is needed because the early return bypasses the put after
                            // the loop. Without it a migrated value would be re-read from storage
                            // on the next call instead of being pinned.
                            mStickySettings.put("carplay_support_live", value_carplay_support_live);
                            return value_carplay_support_live;
                        }
                    }
                }

                // Default true, cached by the put below like any other resolved value.
                value_carplay_support_live = true;
            } while (false);

            mStickySettings.put("carplay_support_live", value_carplay_support_live);
        }
        return value_carplay_support_live;
    }

    /**
     * Keyed by carplay_mix_open. The default is a BooleanFallbackProvider instance from create(),
     * cast to Boolean and unboxed, and it is not cached.
     */
    @Override
    public boolean isMixOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140003);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_carplay_mix_open = false, value_carplay_mix_open;
        mExposedManager.record("carplay_mix_open");
        isExposed_carplay_mix_open = ExposedSettingsManager.isExposed("carplay_mix_open");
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
                        value_carplay_mix_open = MigrationReader.read(migration, "carplay_mix_open");
                        mStorage.putBoolean("carplay_mix_open", value_carplay_mix_open);
                        mStorage.apply();
                        return value_carplay_mix_open;
                    }
                }
            }

            // A null from create() would throw NullPointerException during unboxing.
            value_carplay_mix_open = (Boolean) SettingsFactory.forClass(BooleanFallbackProvider.class, mInstanceCreator).create();
        } while (false);

        return value_carplay_mix_open;
    }

    /**
     * Sticky like supportLive. The first resolved value, whether stored, migrated or default, is
     * pinned in mStickySettings, and later calls return it without touching storage.
     */
    @Override
    public boolean showLightModeSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140032);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean value_show_light_mode_switch;
        boolean isExposed_show_light_mode_switch;
        mExposedManager.record("show_light_mode_switch");
        isExposed_show_light_mode_switch = ExposedSettingsManager.isExposed("show_light_mode_switch");
        if (isExposed_show_light_mode_switch && iEnsure != null) {
            iEnsure.ensureNotReachHere(new Throwable(), "get settings key = show_light_mode_switch time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());
        }
        if (mStickySettings.containsKey("show_light_mode_switch")) {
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
                            value_show_light_mode_switch = MigrationReader.read(migration, "show_light_mode_switch");
                            mStorage.putBoolean("show_light_mode_switch", value_show_light_mode_switch);
                            mStorage.apply();
                            mStickySettings.put("show_light_mode_switch", value_show_light_mode_switch);
                            return value_show_light_mode_switch;
                        }
                    }
                }

                // The LightModeConfig provider is consulted only on the first miss, because the
                // put below caches its answer for all later calls.
                value_show_light_mode_switch = SettingsFactory.forClass(LightModeConfig.class, mInstanceCreator).getValue();
            } while (false);

            mStickySettings.put("show_light_mode_switch", value_show_light_mode_switch);
        }
        return value_show_light_mode_switch;
    }

    /**
     * Keyed by device_monitor, not sticky. On a miss the constant default true is returned without
     * being stored.
     */
    @Override
    public boolean isDeviceMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140010);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExposed_device_monitor = false, value_device_monitor;
        mExposedManager.record("device_monitor");
        isExposed_device_monitor = ExposedSettingsManager.isExposed("device_monitor");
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
                        value_device_monitor = MigrationReader.read(migration, "device_monitor");
                        mStorage.putBoolean("device_monitor", value_device_monitor);
                        mStorage.apply();
                        return value_device_monitor;
                    }
                }
            }

            value_device_monitor = true;
        } while (false);

        return value_device_monitor;
    }

}
