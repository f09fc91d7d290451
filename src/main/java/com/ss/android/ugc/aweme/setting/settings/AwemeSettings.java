/*
 * Declares typed, read-only accessors for settings stored under the key "aweme_settings", covering
 * switches, player and preload tuning, tab lists, and other structured configs. The interface
 * itself holds no values or defaults; it only fixes each setting's name and type. Sub-interfaces
 * reuse this same set of accessors under other storage keys.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.android.live.base.init.LiveInitRulesConfig;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import com.ss.android.ugc.aweme.voice.interact.model.TemplateModel;

import settings.core.annotation.SettingsKey;
import app.aot.AotCompileConfig;
import app.aot.ThanosAotConfig;
import app.feed.lifecycle.VideoScreenCleanStrategy;
import app.login.onekey.ab.OneKeyLoginAB;
import app.crash.handler.CrashPerformanceConfig;
import app.fps.drop.FpsDropFrameSettingConfig;
import app.player.DashConfig;
import app.player.bitrate.config.BitrateConfig;
import app.player.codec.reuse.KeepCodecVideoInfoConfig;
import app.preload.config.VideoPreloadParams;
import app.player.mdlconfig.NativeMdlProtocolConfig;
import app.theater.tabs.TheaterTab;
import app.settings.model.GlobalTips;
import app.settings.model.NetworkTimeout;
import app.settings.model.TeenProfileEditGuideConfig;

import java.util.ArrayList;

/**
 * The storageKey chooses where these values are stored; AwemeSettingsIncSDK and HostSettings
 * inherit these methods but declare their own keys.
 */
@SettingsKey(storageKey = "aweme_settings")
public interface AwemeSettings extends ISettings {

    /**
     * Boolean and int accessors return primitives, so callers never get null from them and need no
     * null check.
     */
    boolean isApmMonitorEnable();

    boolean isDeviceMonitor();

    boolean isNetworkClientSwitch();

    boolean getNeedPreLoad();

    boolean isEvraVioCacheEnabled();

    boolean isMainThreadNetInit();

    /**
     * Object-typed settings such as this one return whole model objects, so one setting can carry
     * several related fields.
     */
    NetworkTimeout getNetworkTimeout();

    int getJatoConfig();

    int getLocationTimeLimit();

    TeenProfileEditGuideConfig getTeenProfileEditGuideConfig();

    /**
     * ExpireInfo values can be turned to and from a JSON string by ExpireInfoConverter, and
     * DefaultExpireInfo creates an empty one.
     */
    ExpireInfo getExpireInfo();

    int getEmojiCacheSize();

    VideoPreloadParams getVideoPreloadParams();

    boolean useH265();

    OneKeyLoginAB getXiaoduOneKeyLoginData();

    boolean isMixOpen();

    GlobalTips getGlobalTips();

    boolean isShowBlurCover();

    boolean isTTPlayerEnabled();

    boolean isDiscoveryOpen();

    boolean isCollectOpen();

    boolean isHardwareDecodeEnabeld();

    VideoScreenCleanStrategy getVideoScreenCleanStrategy();

    /**
     * List settings are declared with the concrete ArrayList type, so callers receive a mutable
     * list type rather than a read-only view.
     */
    ArrayList<DiscoveryChannel> getDiscoveryTabList();

    ArrayList<DiscoveryChannel> getFeedModeDiscoveryTabList();

    ArrayList<TemplateModel> getVoiceTemplate();

    // 车机模式的tab客制化
    ArrayList<CarplayTabInfo> getTabDataList();

    /**
     * These player-type settings are plain ints; this interface gives no meaning to their values.
     */
    int getXiaoduPlayerType();

    int getTmallPlayerType();

    boolean enableFeedSurfaceOpt();

    boolean isExoPlayerForceUseCronet();

    int getLandscapeModeStyle();

    LiveInitRulesConfig getLiveInitRulesConfig();

    ArrayList<TheaterTab> getTheaterFeedTabs();

    boolean isWideVideoResizeByWidth();

    // aot compile
    AotCompileConfig getAOTCompileConfig();

    // multi click event interval
    int getMultipleClickTimeInterval();

    int getAdDisplayTime();

    CrashPerformanceConfig getCrashPerformanceConfig();

    ArrayList<String> getLegacyTheaterFreeAlbumList();

    boolean supportLive();

    boolean showLightModeSwitch();

    ThanosAotConfig getThanosAotConfig();

    // fresh animation
    boolean isFreshAnimation();

    BitrateConfig getBitrateConfig();

    NativeMdlProtocolConfig getNativeMDLConfig();

    FeedCacheVideoConfig getFeedCacheVideoConfig();

    FpsDropFrameSettingConfig getFpsDropFrameSettingsConfig();

    KeepCodecVideoInfoConfig getKeepCodecVideoInfoList();

    DashConfig getDashConfig();

    /**
     * These settings come back as raw strings, so any structure inside them must be parsed by the
     * caller.
     */
    String getRifleSettings();

    String getTrackSDKSettings();

    boolean forceFallbackMp4Player();

    boolean enablePlayerRedirectOpt();
}
