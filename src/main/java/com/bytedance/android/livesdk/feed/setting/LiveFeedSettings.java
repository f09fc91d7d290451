package com.bytedance.android.livesdk.feed.setting;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * Settings of the live feed and the live drawer. The refresh timeouts default to half an hour.
 */
public final class LiveFeedSettings {

    /** 0 shows the top hint of the live feed. */
    public static final SettingKey<Integer> DOUYIN_LIVE_FEED_TOP_HINT =
            new SettingKey<>("douyin_live_feed_top_hint", "", 0, 0);

    /** Seconds since the drawer was left after which it refreshes. */
    public static final SettingKey<Integer> DRAWER_REFRESH_TIME_OUT =
            new SettingKey<>("drawer_refresh_time_out", "", 1800, 1800);

    /** Milliseconds since the feed was left after which it refreshes. */
    public static final SettingKey<Integer> MAIN_REFRESH_TIME_OUT =
            new SettingKey<>("main_refresh_time_out", "", 1800000, 1800000);

    /** Style of the drawer's start-live button; 0 hides it. */
    public static final SettingKey<Integer> LIVE_DRAWER_START_LIVE_BTN =
            new SettingKey<>("live_drawer_start_live_btn", "", 0, 0);

    public static final SettingKey<Integer> LIVE_DRAWER_START_LIVE_BTN_ANIM =
            new SettingKey<>("live_drawer_start_live_btn_anim", "", 0, 0);

    public static final SettingKey<Integer> START_LIVE_ICON_POSITION =
            new SettingKey<>("start_live_icon_position", "", 0, 0);

    /** 0 puts the feed's banner at the top, 1 between the items. */
    public static final SettingKey<Integer> FEED_LIVE_BANNER_POSITION =
            new SettingKey<>("feed_live_banner_position", "", 0, 0);

    public static final SettingKey<Boolean> DRAWER_MULTI_TAB_USE_RECOMMEND_INNER_URL =
            new SettingKey<>("drawer_multi_tab_use_recommend_inner_url", "", false, false);

    public static final SettingKey<Boolean> I18N_ZHIBOZHONG_ANIMATION_TAG =
            new SettingKey<>("i18n_zhibozhong_animation_tag", "", false, false);

    public static final SettingKey<Boolean> REFRESH_SHOW_SANDBOX_ROOM =
            new SettingKey<>("refresh_show_sandbox_room", "", false, false);

    private LiveFeedSettings() {
    }
}
