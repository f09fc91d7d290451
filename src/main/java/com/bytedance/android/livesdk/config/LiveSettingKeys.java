package com.bytedance.android.livesdk.config;

import app.live.config.TorlaRexUpdateHotOptConfig;
import app.live.room.config.FollowHintConfig;
import androidx.annotation.Keep;
import app.live.config.OrderButtonAnimConfig;
import app.live.config.DouPlusEntranceConfig;

import com.bytedance.android.live.core.setting.SettingKey;
import app.live.config.SettingOptConfig;
import app.live.config.PayLinkSchemas;
import live.search.params.LogSdkConfig;
import app.live.config.ShakeSetting;
import app.live.config.VersionRollbackConfig;
import app.live.config.KtvRankConfig;
import app.live.config.KtvSchemaConfig;
import app.live.config2.QuickCommentConfig;
import app.live.config2.LocalDefaultThemeRes;
import app.live.predict.config.PredictFeatureConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The live settings that the room reads, each under the name the server sends it by; a key
 * answers its default until the settings arrive (see SettingKey).
 */
@Keep
public final class LiveSettingKeys implements ILiveSettingKeys {
    private LiveSettingKeys() {
    }

    public static final SettingKey<Boolean> AUDIO_EQUAL_ANCHOR_CHANGE_POSITION_ENABLE =
            new SettingKey<>("audio_equal_anchor_change_position_enable", "", false, false);

    public static final SettingKey<Boolean> CASH_EXCHANGE_GIFT_SEND_NEW =
            new SettingKey<>("cash_exchange_gift_send_new", "", false, false);

    public static final SettingKey<Boolean> DISABLE_EFFECT_GIFT_ANIMATION =
            new SettingKey<>("disable_effect_gift_animation", "", false, false);

    public static final SettingKey<Boolean> DISABLE_SHOW_GIFT_BUTTON =
            new SettingKey<>("disable_show_gift_button", "", false, false);

    public static final SettingKey<Integer> ENABLE_ANCHOR_MESSAGE_FILTER_V2 =
            new SettingKey<>("enable_anchor_message_filter_v2", "", 0, 0);

    public static final SettingKey<Boolean> ENABLE_ASSETS_DELETE_TIME_LIMIT =
            new SettingKey<>("enable_assets_delete_time_limit", "", false, false);

    public static final SettingKey<Boolean> ENABLE_BITMAP_CROP =
            new SettingKey<>("enable_bitmap_crop", "", false, false);

    public static final SettingKey<Boolean> ENABLE_COMMENT_BIND_PHONE =
            new SettingKey<>("enable_comment_bind_phone", "", false, false);

    public static final SettingKey<Boolean> ENABLE_ENTER_ROOM_OPT_FROM_LIVE_AUDIENCE_END =
            new SettingKey<>("enable_enter_room_opt_from_live_audience_end", "", false, false);

    public static final SettingKey<Boolean> ENABLE_FIRST_ROOM_LOADING_DELAY =
            new SettingKey<>("enable_first_room_loading_delay", "", false, false);

    public static final SettingKey<Boolean> ENABLE_GIFT_VIBRATE =
            new SettingKey<>("enable_gift_vibrate", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LIVE_BANNER_CONTAINER_OPT =
            new SettingKey<>("enable_live_banner_container_opt", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LIVE_EMOJI_COMMENT =
            new SettingKey<>("enable_live_emoji_comment", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LIVE_HTTPK_DEGRADE =
            new SettingKey<>("enable_live_httpk_degrade", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LIVE_MEDIA_PROMOTION =
            new SettingKey<>("enable_live_media_promotion", "", false, false);

    public static final SettingKey<Boolean> ENABLE_MULTI_PLAYER =
            new SettingKey<>("enable_multi_player", "", false, false);

    public static final SettingKey<Boolean> ENABLE_NET_HINT =
            new SettingKey<>("enable_net_hint", "", false, false);

    public static final SettingKey<Integer> ENABLE_PREVIEW_RECOMMEND_DRAW =
            new SettingKey<>("enable_preview_recommend_draw", "", 0, 0);

    public static final SettingKey<Boolean> ENABLE_PROHIBIT_HOT_ROOM_COMMENT =
            new SettingKey<>("enable_prohibit_hot_room_comment", "", false, false);

    public static final SettingKey<Boolean> ENABLE_SLIDE_FROM_DAILY_RANK_FEED_DRAWER =
            new SettingKey<>("enable_slide_from_daily_rank_feed_drawer", "", false, false);

    public static final SettingKey<Boolean> ENABLE_VIDEO_PLAY =
            new SettingKey<>("enable_video_play", "", false, false);

    public static final SettingKey<Boolean> FANS_CLUB_PANEL_FILTER_ENABLE =
            new SettingKey<>("fans_club_panel_filter_enable", "", false, false);

    public static final SettingKey<Boolean> GARVINIA_CHOOSE_GIFT_AREA =
            new SettingKey<>("garvinia_choose_gift_area", "", false, false);

    public static final SettingKey<Boolean> GIFT_DIALOG_LAUNCH_OPTIMIZE =
            new SettingKey<>("gift_dialog_launch_optimize", "", false, false);

    public static final SettingKey<Boolean> GIFT_QUEUE_NEW_REFACTOR_V2 =
            new SettingKey<>("gift_queue_new_refactor_v2", "", false, false);

    public static final SettingKey<Integer> GROUP_SHOW_II =
            new SettingKey<>("group_show_ii", "", 0, 0);

    public static final SettingKey<Integer> HOT_LIVE_MESSAGE_SIZE =
            new SettingKey<>("hot_live_message_size", "", 0, 0);

    /** When a room counts as cold (fewer messages than the size within the interval, in s). */
    public static final SettingKey<app.live.room.config.ColdRoomConfig> COLD_LIVE_MESSAGE_CONFIG =
            new SettingKey<>("cold_live_message_config", "", new app.live.room.config.ColdRoomConfig(), new app.live.room.config.ColdRoomConfig());

    public static final SettingKey<Boolean> INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE =
            new SettingKey<>("interact_activity_permission_guarantor_enable", "", false, false);

    public static final SettingKey<Integer> INTERACT_ANCHOR_OPT_GROUP =
            new SettingKey<>("interact_anchor_opt_group", "", 0, 0);

    public static final SettingKey<Integer> INTERACT_AUDIENCE_OPT_GROUP =
            new SettingKey<>("interact_audience_opt_group", "", 0, 0);

    public static final SettingKey<Boolean> KTV_HARDWARE_ECHO_AB =
            new SettingKey<>("ktv_hardware_echo_ab", "", false, false);

    public static final SettingKey<Boolean> LIVE_ACTIVIY_TIME_MONITOR_SWITCH =
            new SettingKey<>("live_activiy_time_monitor_switch", "", false, false);

    public static final SettingKey<Boolean> LIVE_ADMIN_BARRAGE_WEAKEN =
            new SettingKey<>("live_admin_barrage_weaken", "", false, false);

    /** The admin wish-list page; WishListButton appends "&is_admin=0|1" to it. */
    public static final SettingKey<String> LIVE_ADMIN_WISH_LIST_URL =
            new SettingKey<>("live_admin_wish_list_url", "", "", "");

    /** The picture shown behind the anchor during PK with noise reduction; blank for none. */
    public static final SettingKey<String> LIVE_PK_DENOISE_BOTTOM_BG_URL =
            new SettingKey<>("live_pk_denoise_bottom_bg_url", "", "", "");

    public static final SettingKey<Boolean> LIVE_ALLOW_ADMIN_OPERATE_AUDIENCE_FOR_ANCHOR =
            new SettingKey<>("live_allow_admin_operate_audience_for_anchor", "", false, false);

    public static final SettingKey<Boolean> LIVE_ALLOW_OLD_LYNX_MONITOR_REPORT =
            new SettingKey<>("live_allow_old_lynx_monitor_report", "", false, false);

    public static final SettingKey<Integer> LIVE_ANCHOR_APPLY_SORT_ENABLE =
            new SettingKey<>("live_anchor_apply_sort_enable", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ANCHOR_LIST_PANEL_PRELOAD_ENABLE =
            new SettingKey<>("live_anchor_list_panel_preload_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_ANCHOR_NOTIFICATION =
            new SettingKey<>("live_anchor_notification", "", false, false);

    public static final SettingKey<String> LIVE_ANCHOR_REPORT_URL =
            new SettingKey<>("live_anchor_report_url", "", "", "");

    public static final SettingKey<Integer> LIVE_ANIMATOR_DEGRADE_FPS_OPT =
            new SettingKey<>("live_animator_degrade_fps_opt", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ASSETS_MANAGER_READ_SETTING_OPTIMIZE =
            new SettingKey<>("live_assets_manager_read_setting_optimize", "", false, false);

    public static final SettingKey<Boolean> LIVE_ASSET_CACHE_DELETE_NEW_STRATEGY =
            new SettingKey<>("live_asset_cache_delete_new_strategy", "", false, false);

    public static final SettingKey<Boolean> LIVE_AUDIENCE_CONTOUR_ENABLE =
            new SettingKey<>("live_audience_contour_enable", "", false, false);

    /** Contour (barrage avoiding the body) on pads too; read with LIVE_AUDIENCE_CONTOUR_ENABLE. */
    public static final SettingKey<Boolean> LIVE_CONTOUR_PAD_ENABLE =
            new SettingKey<>("live_contour_pad_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_AUDIENCE_KICK_OUT_FILTER =
            new SettingKey<>("live_audience_kick_out_filter", "", false, false);

    public static final SettingKey<Boolean> LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE =
            new SettingKey<>("live_audience_link_mic_new_icon_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_AUDIO_KTV_PUBLISH_ENABLE =
            new SettingKey<>("live_audio_ktv_publish_enable", "", 0, 0);

    public static final SettingKey<Integer> LIVE_BIG_GIFT_COMBO_VIEW_SHOW_TIME =
            new SettingKey<>("live_big_gift_combo_view_show_time", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_BIG_PARTY_ENABLE_FAST_MATCH =
            new SettingKey<>("live_big_party_enable_fast_match", "", false, false);

    public static final SettingKey<Boolean> LIVE_BLOCK_CODE_OPT =
            new SettingKey<>("live_block_code_opt", "", false, false);

    public static final SettingKey<Boolean> LIVE_BUNDLE_OPT_SWITCH =
            new SettingKey<>("live_bundle_opt_switch", "", false, false);

    public static final SettingKey<Boolean> LIVE_CERTIFICATION_ENABLE_CALLBACK =
            new SettingKey<>("live_certification_enable_callback", "", false, false);

    public static final SettingKey<Integer> LIVE_CERTIFICATION_SHOW_ENABLE =
            new SettingKey<>("live_certification_show_enable", "", 0, 0);

    public static final SettingKey<Integer> LIVE_CHALLENGE_DETAIL_OPTIMIZE =
            new SettingKey<>("live_challenge_detail_optimize", "", 0, 0);

    public static final SettingKey<app.live.model.ChallengeTips> LIVE_CHALLENGE_CONFIG =
            new SettingKey<>("live_challenge_config", "", new app.live.model.ChallengeTips(), new app.live.model.ChallengeTips());

    public static final SettingKey<OrderButtonAnimConfig> Live_KTV_ROOM_ANIMATION_TIME =
            new SettingKey<>("live_ktv_room_animation_time", "", new OrderButtonAnimConfig(), new OrderButtonAnimConfig());

    public static final SettingKey<Boolean> LIVE_BROADCAST_PAUSE_ENABLE =
            new SettingKey<>("live_broadcast_pause_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_CHAT_ROOM_STRONG_REMINDER_ENABLE =
            new SettingKey<>("live_chat_room_strong_reminder_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_CHECK_PLAYER_STATUS_COUNT =
            new SettingKey<>("live_check_player_status_count", "", 0, 0);

    public static final SettingKey<Integer> LIVE_CLOSE_DOODLE =
            new SettingKey<>("live_close_doodle", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_COLD_START_WIDGET_LOAD_OPT =
            new SettingKey<>("live_cold_start_widget_load_opt", "", false, false);

    public static final SettingKey<Boolean> LIVE_COMMENT_KTV_AND_TALK_ROOM_OPTIMIZE =
            new SettingKey<>("live_comment_ktv_and_talk_room_optimize", "", false, false);

    public static final SettingKey<String> LIVE_COMMENT_REPORT_URL =
            new SettingKey<>("live_comment_report_url", "", "", "");

    public static final SettingKey<Integer> LIVE_COMMENT_SCROLL_INTERACTION =
            new SettingKey<>("live_comment_scroll_interaction", "", 0, 0);

    public static final SettingKey<Integer> LIVE_CUSTOM_RECHARGE_ENTRANCE_NEW =
            new SettingKey<>("live_custom_recharge_entrance_new", "", 0, 0);

    /** Whether room decorations are kept inside the screen's safe area (DecorationView). */
    public static final SettingKey<Boolean> LIVE_DECORATION_SAFE_AREA_OPTIMIZE_ENABLE =
            new SettingKey<>("live_decoration_safe_area_optimize_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID =
            new SettingKey<>("live_default_select_optimize_for_android", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_DISABLE_WEBVIEW_FILE_URI =
            new SettingKey<>("live_disable_webview_file_uri", "", false, false);

    public static final SettingKey<Integer> LIVE_DRAWER_ENABLE_PREVIEW =
            new SettingKey<>("live_drawer_enable_preview", "", 0, 0);

    /** Master switch of the drawer optimisation: on, a slide opens the drawer as LiveDrawerContainerDialog. */
    public static final SettingKey<Boolean> LIVE_DRAWER_FOLLOW_OPT =
            new SettingKey<>("live_drawer_follow_opt", "", false, false);

    public static final SettingKey<Boolean> LIVE_DRAWER_FULL_SCREEN =
            new SettingKey<>("live_drawer_full_screen", "", false, false);

    public static final SettingKey<Boolean> LIVE_DRAWER_OPT_WORKAROUD =
            new SettingKey<>("live_drawer_opt_workaroud", "", false, false);

    public static final SettingKey<Boolean> LIVE_DS_LIMIT_CALM_PERIOD_NEW =
            new SettingKey<>("live_ds_limit_calm_period_new", "", false, false);

    public static final SettingKey<Boolean> LIVE_DYNAMIC_HISTORY_V2 =
            new SettingKey<>("live_dynamic_history_v2", "", false, false);

    /** Whether the talk room shows its feedback entry to the anchor / to the audience. */
    public static final SettingKey<Boolean> LIVE_ENABLE_TALK_ROOM_ANCHOR_FEEDBACK =
            new SettingKey<>("live_enable_talk_room_anchor_feedback", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_TALK_ROOM_AUDIENCE_FEEDBACK =
            new SettingKey<>("live_enable_talk_room_audience_feedback", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_ANNIE_CONTAINER =
            new SettingKey<>("live_enable_annie_container", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_APPLY_PERMISSION_DIALOG =
            new SettingKey<>("live_enable_apply_permission_dialog", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_ASYNC_PRE_LAYOUT =
            new SettingKey<>("live_enable_async_pre_layout", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_CHAT_AUTO_JOIN_TIPS =
            new SettingKey<>("live_enable_chat_auto_join_tips", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_GIFT_PANEL_HEIGHT_INCREASE =
            new SettingKey<>("live_enable_gift_panel_height_increase", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_GIFT_WALLET_INFO_SWITCH =
            new SettingKey<>("live_enable_gift_wallet_info_switch", "", false, false);

    public static final SettingKey<Integer> LIVE_ENABLE_GUARD =
            new SettingKey<>("live_enable_guard", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ENABLE_HOUR_RANK_ANNIE_CONTAINER =
            new SettingKey<>("live_enable_hour_rank_annie_container", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_INTERACT_GUEST_SETTING =
            new SettingKey<>("live_enable_interact_guest_setting", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_INVITE_PANEL_FOLDING_AND_CEILING =
            new SettingKey<>("live_enable_invite_panel_folding_and_ceiling", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_JUMP_PERSONAL_PAGE_WHEN_ONLINE =
            new SettingKey<>("live_enable_jump_personal_page_when_online", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_PK_ANCHOR_PANEL =
            new SettingKey<>("live_enable_pk_anchor_panel", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_SAVE_RECORD_MEDIA_STORE =
            new SettingKey<>("live_enable_save_record_media_store", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_SCREENSHOT_PANEL =
            new SettingKey<>("live_enable_screenshot_panel", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_SCREENSHOT_RECORD =
            new SettingKey<>("live_enable_screenshot_record", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_SHORT_TOUCH_ICON_ANNIE_CONTAINER =
            new SettingKey<>("live_enable_short_touch_icon_annie_container", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_STOP_PLAYER_AFTER_LOSS_AUDIO_FOCUS =
            new SettingKey<>("live_enable_stop_player_after_loss_audio_focus", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_TALK_ROOM_PRE_LOAD =
            new SettingKey<>("live_enable_talk_room_pre_load", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_VIDEO_GIFT_CROP =
            new SettingKey<>("live_enable_video_gift_crop", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_VIDEO_TALK_INTEGRATION_ICON_LOW_PRIORITY =
            new SettingKey<>("live_enable_video_talk_integration_icon_low_priority", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_VISIBILITY_SCOPE_SHARE =
            new SettingKey<>("live_enable_visibility_scope_share", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_ANCHOR =
            new SettingKey<>("live_enable_widget_load_optimize_anchor", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_BANNER =
            new SettingKey<>("live_enable_widget_load_optimize_banner", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_SHORTTOUCH =
            new SettingKey<>("live_enable_widget_load_optimize_shorttouch", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC =
            new SettingKey<>("live_enable_widget_load_optimize_topic", "", false, false);

    public static final SettingKey<Long> LIVE_END_PAGE_COUNT_DOWN =
            new SettingKey<>("live_end_page_count_down", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_END_PAGE_DISABLE_SCREEN_ON =
            new SettingKey<>("live_end_page_disable_screen_on", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENTER_ANIM_LEFT =
            new SettingKey<>("live_enter_anim_left", "", false, false);

    public static final SettingKey<Integer> LIVE_ENTER_FOLLOW_ANIMATE_TYPE =
            new SettingKey<>("live_enter_follow_animate_type", "", 0, 0);

    public static final SettingKey<FollowHintConfig> LIVE_ENTER_FOLLOW_ANIMATE_RES =
            new SettingKey<>("live_enter_follow_animate_res", "", new FollowHintConfig(), new FollowHintConfig());

    /** The fans group page the anchor opens. */
    public static final SettingKey<String> LIVE_FANS_GROUP_ANCHOR_URL =
            new SettingKey<>("live_fans_group_anchor_url", "", "", "");

    /** The fans group page a viewer opens. */
    public static final SettingKey<String> LIVE_FANS_GROUP_URL =
            new SettingKey<>("live_fans_group_url", "", "", "");

    public static final SettingKey<Boolean> LIVE_FEED_DRAWER_DISABLE_START_LIVE =
            new SettingKey<>("live_feed_drawer_disable_start_live", "", false, false);

    /** The live feed drawer's UI style (0 = the default drawer). */
    public static final SettingKey<Integer> LIVE_FEED_DRAWER_UI_TYPE =
            new SettingKey<>("live_feed_drawer_ui_type", "", 0, 0);

    /** The style of the drawer entrance's dynamic title (0 = no dynamic title). */
    public static final SettingKey<Integer> DYNAMIC_DRAWER_TITLE_STYLE =
            new SettingKey<>("dynamic_drawer_title_style", "", 0, 0);

    public static final SettingKey<Integer> LIVE_FIRST_CHARGE_PACKAGE_II =
            new SettingKey<>("live_first_charge_package_ii", "", 0, 0);

    /** The first-charge reward package (prices per currency) that the toolbar's first-charge popup shows. */
    public static final SettingKey<app.live.config.FirstChargeRewardPackageConfig> LIVE_FIRST_CHARGE_REWARD_PACKAGE_V2 =
            new SettingKey<>("live_first_charge_reward_package_v2", "", new app.live.config.FirstChargeRewardPackageConfig(), new app.live.config.FirstChargeRewardPackageConfig());

    /** Whether text sizes follow the user's font scale (see scaleFontSize). */
    public static final SettingKey<Boolean> LIVE_FIT_BIG_FONT_ENABLE =
            new SettingKey<>("live_fit_big_font_enable", "", false, false);

    /** Style of the room's follow button; read by the user info follow element. */
    public static final SettingKey<Integer> LIVE_FOLLOW_BUTTON_UI_STYLE =
            new SettingKey<>("live_follow_button_ui_style", "", 0, 0);

    public static final SettingKey<Integer> LIVE_FRIEND_ROOM_PREVIEW_TYPE =
            new SettingKey<>("live_friend_room_preview_type", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE =
            new SettingKey<>("live_game_floating_replace_ecommerce_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_GIFTPANEL_PROPERTY_EXPIRE_REMIND_II =
            new SettingKey<>("live_giftpanel_property_expire_remind_ii", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE =
            new SettingKey<>("live_gift_default_select_jump_optimize", "", false, false);

    public static final SettingKey<Boolean> LIVE_GIFT_DEFAULT_SELECT_SWITCH =
            new SettingKey<>("live_gift_default_select_switch", "", false, false);

    public static final SettingKey<Integer> LIVE_GIFT_EFFECT_PLAY_INTERVAL =
            new SettingKey<>("live_gift_effect_play_interval", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_GIFT_ENABLE_ASSETS_COUNT_OFFLINE =
            new SettingKey<>("live_gift_enable_assets_count_offline", "", false, false);

    public static final SettingKey<Boolean> LIVE_GIFT_ENABLE_ASSETS_DOWNLOAD_CACHE_KEY =
            new SettingKey<>("live_gift_enable_assets_download_cache_key", "", false, false);

    public static final SettingKey<Integer> LIVE_GIFT_ENTRANCE_DISABLE_STYLE =
            new SettingKey<>("live_gift_entrance_disable_style", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_GIFT_H265_RESOURCE_ENABLE =
            new SettingKey<>("live_gift_h265_resource_enable", "", false, false);

    public static final SettingKey<app.live.room.config.GiftGuideImages> LIVE_NEW_SEND_GIFT_BG_STYLE =
            new SettingKey<>("live_new_send_gift_bg_style", "", new app.live.room.config.GiftGuideImages(), new app.live.room.config.GiftGuideImages());

    public static final SettingKey<AudioBlackFrameOptConfig> LIVE_AUDIO_BLACK_FRAME_OPT =
            new SettingKey<>("live_audio_black_frame_opt", "", new AudioBlackFrameOptConfig(), new AudioBlackFrameOptConfig());

    public static final SettingKey<AudioSupportPkConfig> LIVE_AUDIO_SUPPORT_PK =
            new SettingKey<>("live_audio_support_pk", "", new AudioSupportPkConfig(), new AudioSupportPkConfig());

    public static final SettingKey<LinkBiddingConfig> LINK_BIDDING_CONFIG =
            new SettingKey<>("link_bidding_config", "", new LinkBiddingConfig(), new LinkBiddingConfig());

    public static final SettingKey<app.live.config2.AudioBackground> LIVE_AUDIO_LIVE_BG =
            new SettingKey<>("live_audio_live_bg", "", new app.live.config2.AudioBackground(), new app.live.config2.AudioBackground());

    public static final SettingKey<Integer> LIVE_GIFT_HOTROOM_OPTIMIZE_SWITCH =
            new SettingKey<>("live_gift_hotroom_optimize_switch", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE =
            new SettingKey<>("live_gift_label_and_tab_scroll_optimize", "", false, false);

    public static final SettingKey<Boolean> LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE =
            new SettingKey<>("live_gift_panel_follow_pan_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_GIFT_PANEL_STYLE =
            new SettingKey<>("live_gift_panel_style", "", 0, 0);

    public static final SettingKey<Integer> LIVE_GIFT_PLAYER_USE_TYPE =
            new SettingKey<>("live_gift_player_use_type", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_GIFT_PURCHASE_ENTRANCE_BALANCE_HIDDEN =
            new SettingKey<>("live_gift_purchase_entrance_balance_hidden", "", false, false);

    public static final SettingKey<Boolean> LIVE_GIFT_SEND_GROUP_OPTIMIZE_ENABLED =
            new SettingKey<>("live_gift_send_group_optimize_enabled", "", false, false);

    public static final SettingKey<Long> LIVE_GIFT_SHOW_SKIN_ANIMATION_INTERVAL =
            new SettingKey<>("live_gift_show_skin_animation_interval", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_GIFT_UPDATE_OPTIMIZE =
            new SettingKey<>("live_gift_update_optimize", "", false, false);

    public static final SettingKey<Integer> LIVE_HARDWARD_DECODE_BYTEVC1_ENABLE =
            new SettingKey<>("live_hardward_decode_bytevc1_enable", "", 0, 0);

    public static final SettingKey<Integer> LIVE_HARDWARD_DECODE_H264_ENABLE =
            new SettingKey<>("live_hardward_decode_h264_enable", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_HASH_TAG_ICON_NEW =
            new SettingKey<>("live_hash_tag_icon_new", "", false, false);

    public static final SettingKey<Boolean> LIVE_HOTMSG_ENABLE_DUPLICATE =
            new SettingKey<>("live_hotmsg_enable_duplicate", "", false, false);

    public static final SettingKey<Boolean> LIVE_HOTSOON_FOLLOW_GUIDE_NEW_STYLE =
            new SettingKey<>("live_hotsoon_follow_guide_new_style", "", false, false);

    public static final SettingKey<Boolean> LIVE_HOT_REFRESH =
            new SettingKey<>("live_hot_refresh", "", false, false);

    public static final SettingKey<Integer> LIVE_HOT_REFRESH_STAY_TIME =
            new SettingKey<>("live_hot_refresh_stay_time", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_INTERACT_API_LIST_USER_ENABLE =
            new SettingKey<>("live_interact_api_list_user_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_AUDIENCE_ENABLE =
            new SettingKey<>("live_interact_audience_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_AUDIO_CAPTURE_BACKGROUND_GUEST =
            new SettingKey<>("live_interact_audio_capture_background_guest", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE =
            new SettingKey<>("live_interact_city_info_animation_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_NEARBY_MATCH_AUTO_APPLY =
            new SettingKey<>("live_interact_nearby_match_auto_apply", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_NEW_MESSAGE_DISABLE =
            new SettingKey<>("live_interact_new_message_disable", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_SEAT_ANIMATION_ENABLE =
            new SettingKey<>("live_interact_seat_animation_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTERACT_USER_VERIFY_CALLBACK =
            new SettingKey<>("live_interact_user_verify_callback", "", false, false);

    public static final SettingKey<Boolean> LIVE_INTIMATE_CHAT_USE_NEW_PANEL =
            new SettingKey<>("live_intimate_chat_use_new_panel", "", false, false);

    public static final SettingKey<Boolean> LIVE_JUST_AUDIO_NOTIFICATION_ENABLE =
            new SettingKey<>("live_just_audio_notification_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_AUDIO_BACKGROUND_NOTIFICATION_ENABLE =
            new SettingKey<>("live_audio_background_notification_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_ANCHOR_ORDER_SONG_ENABLED =
            new SettingKey<>("live_ktv_anchor_order_song_enabled", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_ARTIST_LIST_FORCE_REFRESH =
            new SettingKey<>("live_ktv_artist_list_force_refresh", "", false, false);

    /** The KTV room card's custom guide hint (image, log type, click source); empty by default. */
    public static final SettingKey<app.ktv.config.KtvRoomCardHintConfig> LIVE_KTV_ROOM_CARD_HINT_CUSTOM_IMAGE =
            new SettingKey<>("live_ktv_room_card_hint_custom_image", "", new app.ktv.config.KtvRoomCardHintConfig(), new app.ktv.config.KtvRoomCardHintConfig());

    public static final SettingKey<String> LIVE_KTV_ROOM_CARD_HINT_ACTION_ORDER_SCROLL =
            new SettingKey<>("live_ktv_room_card_hint_action_order_scroll", "", "", "");

    public static final SettingKey<Boolean> LIVE_KTV_SMOOTH_ENTER_ROOM =
            new SettingKey<>("live_ktv_smooth_enter_room", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_UPPER_ACCESS_SELECT_SONG =
            new SettingKey<>("live_ktv_upper_access_select_song", "", false, false);

    public static final SettingKey<Boolean> LIVE_LANDSCAPE_NEW_STYLE =
            new SettingKey<>("live_landscape_new_style", "", false, false);

    public static final SettingKey<String> LINK_VIDEO_TALK_BID_SCHEME_CONFIG =
            new SettingKey<>("link_video_talk_bid_scheme_config", "", "", "");

    /** Schemas of the paid-link pages (turn-on, apply, add time, comment, apply reason); the built-in set until the server sends one. */
    public static final SettingKey<PayLinkSchemas> LINK_PAYMENT_CONFIG =
            new SettingKey<>("link_payment_config", "", PayLinkSchemas.createDefault(), PayLinkSchemas.createDefault());

    public static final SettingKey<Boolean> LIVE_LINK_FOLLOW_GUIDE =
            new SettingKey<>("live_link_follow_guide", "", false, false);

    public static final SettingKey<Boolean> LIVE_LINK_MIC_GUIDE_AUDIENCE_ENABLE =
            new SettingKey<>("live_link_mic_guide_audience_enable", "", false, false);

    public static final SettingKey<Long> LIVE_LOAD_STALL_MONITOR_DURATION =
            new SettingKey<>("live_load_stall_monitor_duration", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_LYNX_SCHEME_REPORT_OPEN =
            new SettingKey<>("live_lynx_scheme_report_open", "", false, false);

    public static final SettingKey<Boolean> LIVE_MESSAGE_MANAGER_DISPATCH_PRIORITY_CHAT =
            new SettingKey<>("live_message_manager_dispatch_priority_chat", "", false, false);

    public static final SettingKey<Integer> LIVE_MESSAGE_QUEUE_MAX_LENGTH =
            new SettingKey<>("live_message_queue_max_length", "", 50, 50);

    public static final SettingKey<Boolean> LIVE_MESSAGE_STREAM_ENABLE =
            new SettingKey<>("live_message_stream_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_MODEL_RATE_ANCHOR =
            new SettingKey<>("live_model_rate_anchor", "", 0, 0);

    public static final SettingKey<Long> LIVE_MODEL_RATE_AUDIENCE =
            new SettingKey<>("live_model_rate_audience", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_MORE_DIALOG_ANCHOR_202107 =
            new SettingKey<>("live_more_dialog_anchor_202107", "", false, false);

    public static final SettingKey<Boolean> LIVE_MORE_PANEL_CORNER_MARK_ENABLE =
            new SettingKey<>("live_more_panel_corner_mark_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE =
            new SettingKey<>("live_multi_ktv_new_entrance_style", "", false, false);

    /** The Ren Qi Bao (Dou+ for live) entry: its url path and entrance style (RenQiBaoEntry). */
    public static final SettingKey<DouPlusEntranceConfig> LIVE_REN_QI_BAO =
            new SettingKey<>("live_ren_qi_bao", "", new DouPlusEntranceConfig(), new DouPlusEntranceConfig());

    public static final SettingKey<Boolean> LIVE_MULTI_LINKER_AUTO_MATCH_ENABLE =
            new SettingKey<>("live_multi_linker_auto_match_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_NET_ADAPTIVE_ENABLE =
            new SettingKey<>("live_net_adaptive_enable", "", false, false);

    public static final SettingKey<Long> LIVE_NET_ADAPTIVE_HURRY_TIME =
            new SettingKey<>("live_net_adaptive_hurry_time", "", 0L, 0L);

    public static final SettingKey<Long> LIVE_NET_ADAPTIVE_SLOW_TIME =
            new SettingKey<>("live_net_adaptive_slow_time", "", 0L, 0L);

    /** The live player's catch-up speed while net-adaptive playback hurries (LivePlayer, engine option 19). */
    public static final SettingKey<Float> LIVE_NET_ADAPTIVE_HURRY_SPEED =
            new SettingKey<>("live_net_adaptive_hurry_speed", "", 1.0f, 1.0f);

    /** The live player's slow-down speed while net-adaptive playback waits for data (LivePlayer, engine option 20). */
    public static final SettingKey<Float> LIVE_NET_ADAPTIVE_SLOW_SPEED =
            new SettingKey<>("live_net_adaptive_slow_speed", "", 1.0f, 1.0f);

    public static final SettingKey<Boolean> LIVE_PAID_LINK_OPTIMIZE_GUEST_EXPERIMENT_OPEN =
            new SettingKey<>("live_paid_link_optimize_guest_experiment_open", "", false, false);

    public static final SettingKey<Integer> LIVE_PAYMENT_DIAMOND_GAMIFICATION =
            new SettingKey<>("live_payment_diamond_gamification", "", 0, 0);

    public static final SettingKey<Integer> LIVE_PAYMENT_PANEL_DARK_MODE =
            new SettingKey<>("live_payment_panel_dark_mode", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE =
            new SettingKey<>("live_pc_anchor_interact_adapt_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE =
            new SettingKey<>("live_pc_audience_interact_adapt_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_BO3_ONCEMORE_ENABLE =
            new SettingKey<>("live_pk_bo3_oncemore_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_PK_BRAND_OPT_AUDIENCE =
            new SettingKey<>("live_pk_brand_opt_audience", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PK_ENABLE_FOLLOWED_ONLINE_POPUP =
            new SettingKey<>("live_pk_enable_followed_online_popup", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_ENABLE_PRECISION_MATCH =
            new SettingKey<>("live_pk_enable_precision_match", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_GUEST_SCROLL_OPT =
            new SettingKey<>("live_pk_guest_scroll_opt", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_INVITE_LIST_PREVIEW_STREAM_ENABLE =
            new SettingKey<>("live_pk_invite_list_preview_stream_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_PANEL_PRELOAD_ENABLE =
            new SettingKey<>("live_pk_panel_preload_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_PK_PANEL_RECOMMEND_TYPE =
            new SettingKey<>("live_pk_panel_recommend_type", "", 0, 0);

    public static final SettingKey<Integer> LIVE_PK_RANDOM_ENABLE_HIGH_SPEED_MATCH =
            new SettingKey<>("live_pk_random_enable_high_speed_match", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PK_RIVALS_RECOMMEND_OPT =
            new SettingKey<>("live_pk_rivals_recommend_opt", "", false, false);

    /** Seconds after the last rival recommendation within which another one may be shown. */
    public static final SettingKey<Long> LIVE_PK_RIVALS_RECOMMEND_OPT_INTERVAL =
            new SettingKey<>("live_pk_rivals_recommend_opt_interval", "", 0L, 0L);

    /** Milliseconds from the start of joining the PK channel within which the first remote frame counts as on time. */
    public static final SettingKey<Long> LIVE_PK_FIRST_FRAME_LOG_TIME =
            new SettingKey<>("live_pk_first_frame_log_time", "", 2000L, 2000L);

    /** The PK rules page the rules entry opens; empty (the default) hides the entry. */
    public static final SettingKey<String> LIVE_PK_RULE_URL =
            new SettingKey<>("live_pk_rule_url", "", "", "");

    public static final SettingKey<Integer> LIVE_PK_TOOLBAR_RED_DOT_SETTING =
            new SettingKey<>("live_pk_toolbar_red_dot_setting", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PREVIEW_SMOOTH_USE_BITMAP =
            new SettingKey<>("live_preview_smooth_use_bitmap", "", false, false);

    public static final SettingKey<Boolean> LIVE_PRIVILEGE_BARRAGE =
            new SettingKey<>("live_privilege_barrage", "", false, false);

    public static final SettingKey<Boolean> LIVE_PROP_OFFLINE_OPTIMIZE_ENABLE =
            new SettingKey<>("live_prop_offline_optimize_enable", "", false, false);

    /** The public screen's buffers of waiting cards (fold and list), by default as DefaultAudienceListConfig's. */
    public static final SettingKey<Long> LIVE_PUBLIC_SCREEN_AUDIENCE_FOLD_BUFFER_SIZE =
            new SettingKey<>("live_public_screen_audience_fold_buffer_size", "", 32L, 32L);

    public static final SettingKey<Long> LIVE_PUBLIC_SCREEN_AUDIENCE_LIST_BUFFER_SIZE =
            new SettingKey<>("live_public_screen_audience_list_buffer_size", "", 100L, 100L);

    public static final SettingKey<TorlaRexUpdateHotOptConfig> LIVE_PUBLIC_SCREEN_AUDIENCE_UPDATE_HOT_OPT_CONFIG =
            new SettingKey<>("live_public_screen_audience_update_hot_opt_config", "", TorlaRexUpdateHotOptConfig.Companion.getDefault(), TorlaRexUpdateHotOptConfig.Companion.getDefault());

    public static final SettingKey<QuickCommentConfig> LIVE_HOT_MESSAGE_QUICK_COMMENT_CONFIG =
            new SettingKey<>("live_hot_message_quick_comment_config", "", new QuickCommentConfig(), new QuickCommentConfig());

    public static final SettingKey<Long> LIVE_QUICK_COMMENT_DELAY =
            new SettingKey<>("live_quick_comment_delay", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_QUICK_COMMENT_ENABLE =
            new SettingKey<>("live_quick_comment_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_QUICK_INTERACT_ENABLE =
            new SettingKey<>("live_quick_interact_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_RADIO_BACKGROUND_OPTIMIZE =
            new SettingKey<>("live_radio_background_optimize", "", false, false);

    public static final SettingKey<Boolean> LIVE_RADIO_INTERACT_ENABLE =
            new SettingKey<>("live_radio_interact_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_RANK_OPTIMIZE_SWITCH =
            new SettingKey<>("live_rank_optimize_switch", "", 0, 0);

    public static final SettingKey<Integer> LIVE_RECHARGE_PATH_OPT =
            new SettingKey<>("live_recharge_path_opt", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ROOM_CONTROLLER_COST_TIME_MONITOR =
            new SettingKey<>("live_room_controller_cost_time_monitor", "", false, false);

    public static final SettingKey<Integer> LIVE_ROOM_NOTICE_MESSAGE_STYLE =
            new SettingKey<>("live_room_notice_message_style", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ROOM_TASK_MANAGER_COMMIT_ENABLE =
            new SettingKey<>("live_room_task_manager_commit_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_SAME_CITY_TEXT_BADGE_STATE =
            new SettingKey<>("live_same_city_text_badge_state", "", false, false);

    public static final SettingKey<Boolean> LIVE_SCHEMA_DEFAULT_USE_ANNIE =
            new SettingKey<>("live_schema_default_use_annie", "", false, false);

    public static final SettingKey<Boolean> LIVE_SCREEN_RECORD_LIVE_CONTENT =
            new SettingKey<>("live_screen_record_live_content", "", false, false);

    public static final SettingKey<Boolean> LIVE_SDK_CAST_SCREEN_URL_GAIN_FROM_INFO_ENABLE =
            new SettingKey<>("live_sdk_cast_screen_url_gain_from_info_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_SDK_FAST_OPEN_DISABLE =
            new SettingKey<>("live_sdk_fast_open_disable", "", 0, 0);

    public static final SettingKey<Integer> LIVE_SDK_NTP_ENABLE =
            new SettingKey<>("live_sdk_ntp_enable", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_SETTINGS_MONITOR =
            new SettingKey<>("live_settings_monitor", "", false, false);

    public static final SettingKey<Boolean> LIVE_SHADOW_SWITCH =
            new SettingKey<>("live_shadow_switch", "", false, false);

    public static final SettingKey<Boolean> LIVE_SHORT_TOUCH_QUEUE_EXPAND_ANIMATION =
            new SettingKey<>("live_short_touch_queue_expand_animation", "", false, false);

    public static final SettingKey<Integer> LIVE_SKIN_PULL_TIMES_EVERY_DAY =
            new SettingKey<>("live_skin_pull_times_every_day", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_SPMLOGGER_ASYNC_ENABLE =
            new SettingKey<>("live_spmlogger_async_enable", "", false, false);

    public static final SettingKey<Long> LIVE_SUPPORT_NEW_APPLY_PANEL =
            new SettingKey<>("live_support_new_apply_panel", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_SWITCH_GUEST_SEND_GIFT =
            new SettingKey<>("live_switch_guest_send_gift", "", false, false);

    public static final SettingKey<Boolean> LIVE_SYTATO_DISABLE_BIGEVENT =
            new SettingKey<>("live_sytato_disable_bigevent", "", false, false);

    public static final SettingKey<Boolean> LIVE_SYTATO_DISTRIBUTION_ENABLE =
            new SettingKey<>("live_sytato_distribution_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE =
            new SettingKey<>("live_talk_room_support_admin_operate", "", false, false);

    public static final SettingKey<Long> LIVE_TALK_ROOM_SUPPORT_ROOM_DATA_SYNC_TIMEOUT_MS =
            new SettingKey<>("live_talk_room_support_room_data_sync_timeout_ms", "", 0L, 0L);

    public static final SettingKey<Integer> LIVE_TEXT_WIDGET_SCROLL_SPEED =
            new SettingKey<>("live_text_widget_scroll_speed", "", 0, 0);

    public static final SettingKey<Integer> LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE =
            new SettingKey<>("live_toolbar_coordinary_animaiton_style", "", 0, 0);

    /** The gift toolbar button's icon animation: 0 none, above 0 animated, 2 also picks the gift list's animation image each cycle. */
    public static final SettingKey<Integer> LIVE_ANIMATED_GIFT_BUTTON_CONFIG =
            new SettingKey<>("live_animated_gift_button_config", "", 0, 0);

    /** 1: a tap on the gift button opens the panel on the gift of the toolbar's panel params (meta_id and gift_id). */
    public static final SettingKey<Integer> GIFT_PANEL_SELECT_GIFT_STRONG_STRATEGY =
            new SettingKey<>("gift_panel_select_gift_strong_strategy", "", 0, 0);

    public static final SettingKey<Integer> LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE =
            new SettingKey<>("live_up_left_anchor_tab_show_style", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_USER_CARD_COMMERCE_ENTRANCE_ENABLE =
            new SettingKey<>("live_user_card_commerce_entrance_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_USE_DISMISS_ANIMATION =
            new SettingKey<>("live_use_dismiss_animation", "", false, false);

    public static final SettingKey<Boolean> LIVE_USE_VERTICAL_RANK_ENTRANCE =
            new SettingKey<>("live_use_vertical_rank_entrance", "", false, false);

    public static final SettingKey<Boolean> LIVE_VIDEO_ANCHOR_DIGIT_AVATAR_ENABLE =
            new SettingKey<>("live_video_anchor_digit_avatar_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_VIDEO_KTV_ENABLE =
            new SettingKey<>("live_video_ktv_enable", "", false, false);

    public static final SettingKey<Long> LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE =
            new SettingKey<>("live_video_layout_optimize_value", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_VIDEO_TALK_FLOAT_LAYOUT_MIC_ALIGNMENT_OPT =
            new SettingKey<>("live_video_talk_float_layout_mic_alignment_opt", "", false, false);

    public static final SettingKey<Boolean> LIVE_VIDEO_TALK_USE_STATIC_BACKGROUND =
            new SettingKey<>("live_video_talk_use_static_background", "", false, false);

    public static final SettingKey<Boolean> LIVE_VOICE_CHAT_AUDIENCE_SHOW_PRE_ONLINE =
            new SettingKey<>("live_voice_chat_audience_show_pre_online", "", false, false);

    public static final SettingKey<Boolean> LIVE_VOICE_CHAT_PRE_ONLINE_SWITCH_ENABLE =
            new SettingKey<>("live_voice_chat_pre_online_switch_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_VOICE_CHAT_ROOM_GUEST_SUPPORT_SHORT_VIDEO =
            new SettingKey<>("live_voice_chat_room_guest_support_short_video", "", false, false);

    public static final SettingKey<Boolean> LIVE_VOICE_CHAT_ROOM_SHORT_VIDEO_SWITCH_ENABLE =
            new SettingKey<>("live_voice_chat_room_short_video_switch_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_VOICE_CHAT_ROOM_SUPPORT_KTV_ROOM =
            new SettingKey<>("live_voice_chat_room_support_ktv_room", "", false, false);

    public static final SettingKey<Boolean> LIVE_VS_ENTER_PRELOAD =
            new SettingKey<>("live_vs_enter_preload", "", false, false);

    public static final SettingKey<Boolean> LIVE_VS_EPISODE_PLAYER_USE_HARDCORE =
            new SettingKey<>("live_vs_episode_player_use_hardcore", "", false, false);

    public static final SettingKey<Integer> LIVE_VS_ORIENTATION_SWITCH_STYLE =
            new SettingKey<>("live_vs_orientation_switch_style", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_VS_RENDER_START_OPT =
            new SettingKey<>("live_vs_render_start_opt", "", false, false);

    public static final SettingKey<Integer> LIVE_WALLET_INFO_REQUEST_TIME =
            new SettingKey<>("live_wallet_info_request_time", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_WEBP_OPT_FRAMESCHEDULER =
            new SettingKey<>("live_webp_opt_framescheduler", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBP_OPT_WEBPFRAMECACHEKEYOPT =
            new SettingKey<>("live_webp_opt_webpframecachekeyopt", "", false, false);

    public static final SettingKey<Boolean> LIVE_WGAMEX_ENABLE =
            new SettingKey<>("live_wgamex_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_WIDGET_ASYNC_PRELOAD_ENABLE =
            new SettingKey<>("live_widget_async_preload_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_WIDGET_SYNC_PRELOAD_ENABLE =
            new SettingKey<>("live_widget_sync_preload_enable", "", false, false);

    public static final SettingKey<Boolean> NEW_PROFILE_VS_PANEL =
            new SettingKey<>("new_profile_vs_panel", "", false, false);

    public static final SettingKey<Boolean> OFFICIAL_CHANNEL_JUMP_OPTIMIZE =
            new SettingKey<>("official_channel_jump_optimize", "", false, false);

    public static final SettingKey<String> OFFICIAL_TASK_PACKET_URL =
            new SettingKey<>("official_task_packet_url", "", "", "");

    public static final SettingKey<Boolean> PK_FEEDBACK_ENABLE =
            new SettingKey<>("pk_feedback_enable", "", false, false);

    public static final SettingKey<Boolean> PK_SWITCH_ENABLE =
            new SettingKey<>("pk_switch_enable", "", false, false);

    public static final SettingKey<Boolean> PLAYER_ENABLE_UPLOAD_TIME_LINE =
            new SettingKey<>("player_enable_upload_time_line", "", false, false);

    public static final SettingKey<Integer> REPORT_ANCHOR_TYPE =
            new SettingKey<>("report_anchor_type", "", 0, 0);

    public static final SettingKey<Integer> REPORT_COMMENT_TYPE =
            new SettingKey<>("report_comment_type", "", 0, 0);

    public static final SettingKey<Boolean> SUPPORT_GIFT_COMBO_HINT =
            new SettingKey<>("support_gift_combo_hint", "", false, false);

    public static final SettingKey<Boolean> SUPPORT_SYNC_GIFT_LIST_WHEN_APP_LAUNCH =
            new SettingKey<>("support_sync_gift_list_when_app_launch", "", false, false);

    public static final SettingKey<Boolean> TALK_ROOM_ENABLE_CHANGE_POSITION =
            new SettingKey<>("talk_room_enable_change_position", "", false, false);

    public static final SettingKey<Integer> TOOLBAR_ITEM_SORT_SEQ_LIST =
            new SettingKey<>("toolbar_item_sort_seq_list", "", 0, 0);

    public static final SettingKey<Boolean> VCD_ENABLE_ANCHOR_REPORT =
            new SettingKey<>("vcd_enable_anchor_report", "", false, false);

    public static final SettingKey<Boolean> VIDEO_KTV_UPDATE_RTC_PARAM_WHEN_SWITCH_CAMERA =
            new SettingKey<>("video_ktv_update_rtc_param_when_switch_camera", "", false, false);

    public static final SettingKey<Integer> VIDEO_TALK_SUPPORT_CAMERA =
            new SettingKey<>("video_talk_support_camera", "", 0, 0);

    public static final SettingKey<Boolean> VOICE_CHAT_FASTMATCH_ENABLE =
            new SettingKey<>("voice_chat_fastmatch_enable", "", false, false);

    public static final SettingKey<Integer> VS_DRAWER_STYLE =
            new SettingKey<>("vs_drawer_style", "", 0, 0);

    public static final SettingKey<Integer> VS_TOOLBAR_OPERATION_SWIPE_ANIM =
            new SettingKey<>("vs_toolbar_operation_swipe_anim", "", 0, 0);

    public static final SettingKey<Boolean> WEBVIEW_LONG_CLICK_SAVE_IMAGE_ENABLE =
            new SettingKey<>("webview_long_click_save_image_enable", "", false, false);

    public static final SettingKey<List<String>> CJ_SCHEMA_RISK_INFO_HOSTS =
            new SettingKey<>("cj_schema_risk_info_hosts", "", new ArrayList<>(), new ArrayList<>());

    public static final SettingKey<app.live.config.VoiceLinkingConfig> FASTMATCH_OPTIMIZE_V2_ENABLE =
            new SettingKey<>("fastmatch_optimize_v2_enable", "", new app.live.config.VoiceLinkingConfig(), new app.live.config.VoiceLinkingConfig());

    /** Unset (null) unless the server sends it; the KTV volume config applies then. */
    public static final SettingKey<Integer> KTV_DEFAULT_VOICE_VOLUME =
            new SettingKey<>("ktv_default_voice_volume", Integer.class, "");

    public static final SettingKey<PredictFeatureConfig> LIVE_AI_CONFIG =
            new SettingKey<>("live_ai_config", "", new PredictFeatureConfig(), new PredictFeatureConfig());

    public static final SettingKey<Float> LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO =
            new SettingKey<>("live_equal_talk_room_top_margin_ratio", "", 0.2019f, 0.2019f);

    public static final SettingKey<Boolean> LIVE_KTV_PERFORMANCE_OPT =
            new SettingKey<>("live_ktv_performance_opt", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_ROOM_ATMOSPHERE_ENABLE =
            new SettingKey<>("live_ktv_room_atmosphere_enable", "", false, false);

    public static final SettingKey<KtvRankConfig> LIVE_KTV_SINGING_RANK_CONFIG =
            new SettingKey<>("live_ktv_singing_rank_config", "", new KtvRankConfig(), new KtvRankConfig());

    /** Where the KTV singing hot-rank entry is switched on (anchor / audience, in or out of the experiment). */
    public static final SettingKey<KtvSchemaConfig> KTV_SINGING_HOT_RANK_ENABLED =
            new SettingKey<>("ktv_singing_hot_rank_enabled", "", new KtvSchemaConfig(), new KtvSchemaConfig());

    public static final SettingKey<List<String>> LIVE_LOG_SDK_SPM_BLACK_LIST =
            new SettingKey<>("live_log_sdk_spm_black_list", "", new ArrayList<>(), new ArrayList<>());

    public static final SettingKey<Boolean> LIVE_NEW_PANEL_SWITCH =
            new SettingKey<>("live_new_panel_switch", "", false, false);

    public static final SettingKey<ShakeSetting> LIVE_SHAKE_MATCH_CONFIG =
            new SettingKey<>("live_shake_match_config", "", new ShakeSetting(), new ShakeSetting());

    public static final SettingKey<List<String>> NET_MONITOR_BLACK_LIST =
            new SettingKey<>("net_monitor_black_list", "", new ArrayList<>(), new ArrayList<>());

    /** The interact API paths, message names and callbacks whose full-link points are not reported. */
    public static final SettingKey<List<String>> INTERACT_FULLLINK_POINT_BLACKLIST =
            new SettingKey<>("interact_fulllink_point_blacklist", "", new ArrayList<>(), new ArrayList<>());

    /** How many times a red dot shows; 0 = not managed by count. */
    public static final SettingKey<Integer> RED_DOT_SHOW_COUNT_MANAGE =
            new SettingKey<>("red_dot_show_count_manage", "", 0, 0);

    public static final SettingKey<String> STRATEGY_INFO_DATA =
            new SettingKey<>("strategy_info_data", "", "", "");

    public static final SettingKey<String> WEBVIEW_MONITOR_SLARDAR_SWITCH_SET =
            new SettingKey<>("webview_monitor_slardar_switch_set", "", "", "");

    public static final SettingKey<LogSdkConfig> LIVE_LOGSDK_CONFIG =
            new SettingKey<>("live_logsdk_config", "", new LogSdkConfig(), new LogSdkConfig());

    public static final SettingKey<SettingOptConfig> LIVE_SDK_INIT_DURATION_OPT =
            new SettingKey<>("live_sdk_init_duration_opt", "", new SettingOptConfig(), new SettingOptConfig());

    public static final SettingKey<SettingOptConfig> LIVE_SDK_INIT_DURATION_OPT_SECOND =
            new SettingKey<>("live_sdk_init_duration_opt_second", "", new SettingOptConfig(), new SettingOptConfig());

    public static final SettingKey<Double> LIVE_HOT_REFRESH_PROBABILITY =
            new SettingKey<>("live_hot_refresh_probability", "", 1.0, 1.0);

    public static final SettingKey<Long> LIVE_HOT_REFRESH_REQUEST_MIN_DURATION =
            new SettingKey<>("live_hot_refresh_request_min_duration", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_GIFT_MULTIPLE_SEND_OPTIMIZE_BLOCK_INTERACT =
            new SettingKey<>("live_gift_multiple_send_optimize_block_interact", "", false, false);

    /** Bits of the gift panel's multi-receiver send: bit 1 the newer receiver layout, bit 2 the click opens the H5 dialog. */
    public static final SettingKey<Integer> LIVE_GIFT_MULTIPLE_SEND_OPTIMIZE =
            new SettingKey<>("live_gift_multiple_send_optimize", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ENABLE_MULTI_PK_AUDIENCE_ENHANCEMENT =
            new SettingKey<>("live_enable_multi_pk_audience_enhancement", "", false, false);

    public static final SettingKey<Boolean> LIVE_PREVIEW_SMOOTH_LEAVE =
            new SettingKey<>("live_preview_smooth_leave", "", false, false);

    public static final SettingKey<Boolean> LIVE_VS_VIDEO_PLAYER_USE_SURFACEVIEW =
            new SettingKey<>("live_vs_video_player_use_surfaceview", "", false, false);

    public static final SettingKey<Boolean> GIFT_ANIMATION_ENABLE_LANDSCAPE =
            new SettingKey<>("gift_animation_enable_landscape", "", false, false);

    public static final SettingKey<Boolean> LIVE_COMMERCE_WINDOW_INSIDE_ENABLE =
            new SettingKey<>("live_commerce_window_inside_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_CONTOUR_CAN_DRAW_EDGE =
            new SettingKey<>("live_contour_can_draw_edge", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_ANNIE_CONTAINER_AUDIENCE_ONLINE =
            new SettingKey<>("live_enable_annie_container_audience_online", "", false, false);

    public static final SettingKey<Boolean> LIVE_ANNOUNCEMENT_ENABLE =
            new SettingKey<>("live_announcement_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_HIDE_REMIND_WHEN_FAST_GIFT_PRICE_NOT_CHANGED =
            new SettingKey<>("live_hide_remind_when_fast_gift_price_not_changed", "", false, false);

    public static final SettingKey<Boolean> LIVE_FLOAT_WINDOW_INSIDE_ENABLE =
            new SettingKey<>("live_float_window_inside_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_ROOM_USER_INFO_REFACTOR =
            new SettingKey<>("live_room_user_info_refactor", "", false, false);

    public static final SettingKey<Boolean> LIVE_HOT_SPOT_ENABLE =
            new SettingKey<>("live_hot_spot_enable", "", false, false);

    public static final SettingKey<String> LIVE_RECHARGE_RECOMMEND_DIALOG_URL =
            new SettingKey<>("live_recharge_recommend_dialog_url", "", "", "");

    public static final SettingKey<String> LIVE_EQUALROOM_TOP_BG_URL =
            new SettingKey<>("live_equalroom_top_bg_url", "", "", "");

    public static final SettingKey<String> LIVE_EQUALROOM_BOTTOM_BG_URL =
            new SettingKey<>("live_equalroom_bottom_bg_url", "", "", "");

    /** Background image above the multi-anchor PK windows (MultiAnchorWidget). */
    public static final SettingKey<String> LIVE_PK_DENOISE_TOP_BG_URL =
            new SettingKey<>("live_pk_denoise_top_bg_url", "", "", "");

    /** Whether the PK rival lists show the anchors' attraction labels in the unified style. */
    public static final SettingKey<Boolean> LIVE_PK_ATTRACTION_LABEL_UNIFIED =
            new SettingKey<>("live_pk_attraction_label_unified", "", false, false);

    /** Background image below the multi-anchor PK windows (MultiAnchorWidget). */
    public static final SettingKey<String> LIVE_PK_BOTTOM_BG_URL =
            new SettingKey<>("live_pk_bottom_bg_url", "", "", "");

    public static final SettingKey<String> LIVE_AUDIO_LIVE_WEBP =
            new SettingKey<>("live_audio_live_webp", "", "", "");

    public static final SettingKey<String> LIVE_OFFSCREEN_PK_BANNER_MATCH_URL =
            new SettingKey<>("live_offscreen_pk_banner_match_url", "", "", "");

    public static final SettingKey<Integer> LIVE_ENABLE_KTV_GROUP =
            new SettingKey<>("live_enable_ktv_group", "", 0, 0);

    public static final SettingKey<Integer> LIVE_DISABLE_DOUPLUS_LARGE_NUM =
            new SettingKey<>("live_disable_douplus_large_num", "", 0, 0);

    public static final SettingKey<Integer> LIVE_PRIVILEGE_DANMAKU_EMOJI_LIMIT =
            new SettingKey<>("live_privilege_danmaku_emoji_limit", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_SCREENSHOT_TITLE_HAND_TOUR =
            new SettingKey<>("live_screenshot_title_hand_tour", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_ANCHOR_CAMERA_ENABLE =
            new SettingKey<>("live_ktv_anchor_camera_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_LINK_LIST_USE_CONTENT =
            new SettingKey<>("live_link_list_use_content", "", false, false);

    public static final SettingKey<Boolean> LIVE_VIDEO_ANCHOR_C_POSITION_ENABLE =
            new SettingKey<>("live_video_anchor_c_position_enable", "", false, false);

    public static final SettingKey<VersionRollbackConfig> LIST_USER_VERSION_CONFIG =
            new SettingKey<>("list_user_version_config", "", new VersionRollbackConfig(), new VersionRollbackConfig());

    public static final SettingKey<Integer> LIVE_COMMERCE_ROOM_GIFT =
            new SettingKey<>("live_commerce_room_gift", "", 0, 0);

    /** The voice room's default theme (AudioBackground.getLocalDefaultTheme). */
    public static final SettingKey<LocalDefaultThemeRes> LIVE_LOCAL_DEFAULT_THEME_RES =
            new SettingKey<>("live_local_default_theme_res", "", new LocalDefaultThemeRes(), new LocalDefaultThemeRes());

    /** Whether a voice room on a weak device shows its theme's static background. */
    public static final SettingKey<Boolean> LIVE_AUDIO_USE_STATIC_BACKGROUND =
            new SettingKey<>("live_audio_use_static_background", "", false, false);

    /** The room-entry optimisation switches (pre-entry, widget loading, fast-gift delay). */
    public static final SettingKey<app.live.room.config.RoomEnterConfig> LIVE_START_ROOM_OPT_SWITCH =
            new SettingKey<>("live_start_room_opt_switch", "", new app.live.room.config.RoomEnterConfig(), new app.live.room.config.RoomEnterConfig());
    /** The portrait style of a VS video (0 plain; 1 and 2 the newer styles). */
    public static final SettingKey<Integer> LIVE_VS_PORTRAIT_VIDEO_STYLE =
            new SettingKey<>("live_vs_portrait_video_style", "", 0, 0);

    /** The VS extension area switches (new style, slide, load delay). */
    public static final SettingKey<app.live.settings.VsExtensionConfig> VS_EXTENSION_AREA_EXPERIMENT =
            new SettingKey<>("vs_extension_area_experiment", "", new app.live.settings.VsExtensionConfig(), new app.live.settings.VsExtensionConfig());
    /** 1 lets a VS video room update its collect entrance. */
    public static final SettingKey<Integer> ENABLE_UPDATE_VS_COLLECT_ENTRANCE =
            new SettingKey<>("enable_update_vs_collect_entrance", "", 0, 0);

    /** The VS room's performance switches. */
    public static final SettingKey<app.live.settings.VsOptConfig> LIVE_VS_PERFORMANCE_OPT =
            new SettingKey<>("live_vs_performance_opt", "", new app.live.settings.VsOptConfig(), new app.live.settings.VsOptConfig());

    /** The kind of highlight bubble a VS video shows (0 none). */
    public static final SettingKey<Integer> VS_HIGHLIGHT_BUBBLE =
            new SettingKey<>("vs_highlight_bubble", "", 0, 0);

    /** The room optimisation switch: whether the room's enter log is written (RoomLogConfig). */
    public static final SettingKey<app.live.config2.RoomLogConfig> LIVE_ROOM_OPT_SWITCH =
            new SettingKey<>("live_room_opt_switch", "", new app.live.config2.RoomLogConfig(), new app.live.config2.RoomLogConfig());
    /** Which bottom profile the follow widgets use: 0 (the default) the new one. */
    public static final SettingKey<Integer> LIVE_ENABLE_NEW_BOTTOM_PROFILE =
            new SettingKey<>("live_enable_new_bottom_profile", "", 0, 0);
    public static final SettingKey<Boolean> LIVE_ENABLE_NORMAL_GIFT_AND_BARRAGE_SELF_FIRSTLY =
            new SettingKey<>("live_enable_normal_gift_and_barrage_self_firstly", "", false, false);
    /** The resolution prediction model's switches. */
    public static final SettingKey<app.live.predict.config.ResolutionPredictConfig> LIVE_AI_RESOLUTION =
            new SettingKey<>("live_ai_resolution", "", new app.live.predict.config.ResolutionPredictConfig(), new app.live.predict.config.ResolutionPredictConfig());

    /** The fast match's settings: whether the silence state is kept, the shake settings entrance. */
    public static final SettingKey<app.live.config.GuideSettings> LIVE_FAST_MATCH_SETTINGS =
            new SettingKey<>("live_fast_match_settings", "", new app.live.config.GuideSettings(), new app.live.config.GuideSettings());

    /** The fast match entry's style in video and voice rooms (0: none). */
    public static final SettingKey<Integer> VIDEO_FAST_MATCH_ENTRY_STYLE =
            new SettingKey<>("video_fast_match_entry_style", "", 0, 0);
    public static final SettingKey<Integer> VOICE_FAST_MATCH_ENTRY_STYLE =
            new SettingKey<>("voice_fast_match_entry_style", "", 0, 0);
    /** Whether the link apply asks for a reason (1: yes), for audience and anchor, video and voice. */
    public static final SettingKey<Integer> VIDEO_AUDIENCE_APPLY_REASON_ENABLE =
            new SettingKey<>("video_audience_apply_reason_enable", "", 0, 0);
    public static final SettingKey<Integer> VOICE_AUDIENCE_APPLY_REASON_ENABLE =
            new SettingKey<>("voice_audience_apply_reason_enable", "", 0, 0);
    public static final SettingKey<Integer> VIDEO_ANCHOR_APPLY_REASON_ENABLE =
            new SettingKey<>("video_anchor_apply_reason_enable", "", 0, 0);
    public static final SettingKey<Integer> VOICE_ANCHOR_APPLY_REASON_ENABLE =
            new SettingKey<>("voice_anchor_apply_reason_enable", "", 0, 0);
    /** Seconds between two plays of the shop-cart toolbar animation (the ec_shop_cart_loop_time setting, 10 s). */
    public static final SettingKey<Long> LIVE_EC_SHOP_CART_LOOP_TIME =
            new SettingKey<>("live_ec_shop_cart_loop_time", "", 10L, 10L);
    /** The colour role danmaku mode in VS rooms (an int, 0 by default). */
    public static final SettingKey<Integer> LIVE_VS_ENABLE_COLOR_ROLE_DANMU =
            new SettingKey<>("live_vs_enable_color_role_danmu", "", 0, 0);
    /** Whether CnyMessageFilter hides the CNY gift and social lines (off by default). */
    public static final SettingKey<Boolean> LIVE_ENABLE_FILTER_CNY_MESSAGE =
            new SettingKey<>("live_enable_filter_cny_message", "", false, false);
    /** Whether the message list height is adjusted in multi-PK rooms, for audience and anchor (off by default). */
    public static final SettingKey<Boolean> LIVE_MESSAGELIST_HEIGHT_MULTI_PK_OPT_AUDIENCE_ENABLE =
            new SettingKey<>("live_messagelist_height_multi_pk_opt_audience_enable", "", false, false);
    public static final SettingKey<Boolean> LIVE_MESSAGELIST_HEIGHT_MULTI_PK_OPT_ANCHOR_ENABLE =
            new SettingKey<>("live_messagelist_height_multi_pk_opt_anchor_enable", "", false, false);
    /** The talk room's animated icons: whether the optimised animations are on and their image URLs. */
    public static final SettingKey<app.live.config.SytaToIconConfig> LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE =
            new SettingKey<>("live_talk_room_lottie_anim_optimize", "", new app.live.config.SytaToIconConfig(), new app.live.config.SytaToIconConfig());
    /** The room intro message's style, read by the intro message filter and holder (0 by default). */
    public static final SettingKey<Integer> LIVE_ROOM_INTRO_MESSAGE_STYLE =
            new SettingKey<>("live_room_intro_message_style", "", 0, 0);
    /** Whether a muted guest also stops audio capture (off by default). */
    public static final SettingKey<Boolean> LIVE_PERFORMANCE_VERTICAL_MUTE_ENABLE_CAPTURE_OPTIMIZE =
            new SettingKey<>("live_performance_vertical_mute_enable_capture_optimize", "", false, false);
    /** The gift panel's sort strategy; 0 leaves the panel unsorted. */
    public static final SettingKey<Integer> LIVE_GIFT_PANEL_SORT_STRATEGY =
            new SettingKey<>("live_gift_panel_sort_strategy", "", 0, 0);
    /** How many gift tray messages each tray queue holds (500 by default). */
    public static final SettingKey<Integer> LIVE_GIFT_TRAY_QUEUE_LENGTH =
            new SettingKey<>("live_gift_tray_queue_length", "", 500, 500);
    /** Whether sticker effects may play as mp4 with three or more linked anchors (off by default). */
    public static final SettingKey<Boolean> ENABLE_LOKI_AND_MP4_TRANS =
            new SettingKey<>("enable_loki_and_mp4_trans", "", false, false);
    /** Whether a gift refused for not being a fan opens the fan club dialog (off by default). */
    public static final SettingKey<Boolean> SEND_GIFT_NOTFANS_DIALOG_ISOPEN =
            new SettingKey<>("send_gift_notfans_dialog_isopen", "", false, false);
    /** The gift tray queue's optimized ordering and animation; any value but 0 turns it on (on by default). */
    public static final SettingKey<Integer> TRAY_QUEUE_OPTIMIZE_AND_ANIMATION_NEW =
            new SettingKey<>("tray_queue_optimize_and_animation_new", "", 1, 1);
    /** The live player's dynamic super-resolution; enable == 1 turns it on where the AI service allows it. */
    public static final SettingKey<app.live.predict.config.DynamicSrConfig> LIVE_AI_DYNAMIC_SR =
            new SettingKey<>("live_ai_dynamic_sr", "", new app.live.predict.config.DynamicSrConfig(), new app.live.predict.config.DynamicSrConfig());
    /** The cash-exchange pay popup's options; optimizeEnable lets the gift exchange skip the popup. */
    public static final SettingKey<app.live.config.CashExchangeConfig> CASH_EXCHANGE_OPT_CONFIG =
            new SettingKey<>("cash_exchange_opt_config", "", new app.live.config.CashExchangeConfig(), new app.live.config.CashExchangeConfig());
    /** The live player's DNS optimisation method; 1 turns on the player's own DNS resolution (DnsOptimizerImpl, PlayerBuilder). */
    public static final SettingKey<Integer> DNS_OPT_METHOD =
            new SettingKey<>("live_dns_opt_method", "", 0, 0);
    /** Sticker mp4 asset ids (as keys) that play as new sticker mp4 effects; none by default. */
    public static final SettingKey<java.util.Map<String, Double>> NEW_STICKER_MP4_ASSET_IDS =
            new SettingKey<>("new_sticker_mp4_asset_ids", "", new java.util.HashMap<>(), new java.util.HashMap<>());
    /** The gift video player's auto release after a play (off by default; GiftPlayController). */
    public static final SettingKey<app.live.config.GiftPlayerReleaseConfig> LIVE_GIFT_PLAYER_AUTO_RELEASE_SWITCH =
            new SettingKey<>("live_gift_player_auto_release_switch", "", new app.live.config.GiftPlayerReleaseConfig(), new app.live.config.GiftPlayerReleaseConfig());
    /** Whether the TT gift players decode in hardware (off by default; reported with the video gift show). */
    public static final SettingKey<Boolean> LIVE_GIFT_TTPLAYER_USE_HARDCORE =
            new SettingKey<>("live_gift_ttplayer_use_hardcore", "", false, false);
    /** Whether the link plugin is loaded ahead of the first link; reported as an int with the install time (0 = off). */
    public static final SettingKey<Integer> ENABLE_LINK_PLUGIN_PRE_LOAD =
            new SettingKey<>("enable_link_plugin_pre_load", "", 0, 0);
    /** Whether an anchor in a video or audio room may turn on the echo (ear monitor); off by default. */
    public static final SettingKey<Boolean> LIVE_ENABLE_ANCHOR_ECHO_GLOBAL =
            new SettingKey<>("live_enable_anchor_echo_global", "", false, false);
    /** The VS video engine switches (preload, method opt, engine looper, prepare). */
    public static final SettingKey<app.live.settings.VideoEngineConfig> LIVE_VS_VIDEO_OPTIMIZE_CONFIG =
            new SettingKey<>("live_vs_video_optimize_config", "", new app.live.settings.VideoEngineConfig(), new app.live.settings.VideoEngineConfig());
    /** The live background optimisation: on/off and the minutes in the background before it starts. */
    public static final SettingKey<app.live.config2.TimeoutConfig> LIVE_BACKGROUND_SWITCH =
            new SettingKey<>("live_background_switch", "", new app.live.config2.TimeoutConfig(), new app.live.config2.TimeoutConfig());
    /** Whether the subscriber (VIP) messages and their emoji plugin are shown; off by default. */
    public static final SettingKey<Boolean> LIVE_SUBSCRIBE_VIP_SHOW =
            new SettingKey<>("live_subscribe_vip_show", "", false, false);
    /** The fans light page opened by the auto-reactivate entrance; empty for none. */
    public static final SettingKey<String> LIVE_FANS_LIGHT_PAGE_URL =
            new SettingKey<>("live_fans_light_page_url", "", "", "");
    /** The gift consume remind: whether its entry shows, the delay, and the lynx page it opens. */
    public static final SettingKey<LiveGiftConsumerRemindConfig> LIVE_GIFT_CONSUME_REMIND_CONFIG =
            new SettingKey<>("live_gift_consume_remind_config", "", new LiveGiftConsumerRemindConfig(), new LiveGiftConsumerRemindConfig());
    public static final SettingKey<app.live.config.AnchorGiftConfig> LIVE_ANCHOR_GIFT_ANIMATION_SWITCH =
            new SettingKey<>("live_anchor_gift_animation_switch", "", new app.live.config.AnchorGiftConfig(), new app.live.config.AnchorGiftConfig());
    public static final SettingKey<Integer> RED_PACKET_OPT_STYLE =
            new SettingKey<>("red_packet_opt_style", "", 0, 0);
    public static final SettingKey<Integer> RED_PACKET_COUNT_DOWN_BEHAVIOR =
            new SettingKey<>("red_packet_count_down_behavior", "", 0, 0);
    /** The seat volume animation style: 0 plays the plain talk effect, other values the level animations of LIVE_KTV_VOLUME_ANIM_CONFIG (KtvSeatAdapter). */
    public static final SettingKey<Integer> LINK_ANIM_VOLUME_OPT =
            new SettingKey<>("live_link_anim_volume_opt", "", 0, 0);
    public static final SettingKey<app.live.config.KtvStageConfig> LIVE_KTV_ROOM_UI_RESOURCE =
            new SettingKey<>("live_ktv_room_ui_resource", "", app.live.config.KtvStageConfig.createDefault(), app.live.config.KtvStageConfig.createDefault());
    public static final SettingKey<VsVideoEnterOptimizeConfig> LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG =
            new SettingKey<>("live_vs_video_enter_optimize_ii_config", "", new VsVideoEnterOptimizeConfig(), new VsVideoEnterOptimizeConfig());
    public static final SettingKey<app.live.room.config.CoinNames> LIVE_VCD_COIN_BEAN =
            new SettingKey<>("live_vcd_coin_bean", "", new app.live.room.config.CoinNames(), new app.live.room.config.CoinNames());
    public static final SettingKey<String> SUPPORT_GIFT_GROUP_TIPS =
            new SettingKey<>("support_gift_group_tips", "", "This gift can't be sent as a group", "This gift can't be sent as a group");
    public static final SettingKey<Integer> LIVE_GIFT_SWEEP_COUNT_DAY =
            new SettingKey<>("live_gift_sweep_count_day", "", 1, 1);
    public static final SettingKey<app.live.config2.FansGroupShareConfig> LIVE_FANS_GROUP_SHARE_CONFIG =
            new SettingKey<>("live_fans_group_share_config", "", new app.live.config2.FansGroupShareConfig(), new app.live.config2.FansGroupShareConfig());
    public static final SettingKey<app.live.config2.ShareBubbleConfig> LIVE_FANS_GROUP_SHARE_SHOW =
            new SettingKey<>("live_fans_group_share_show", "", new app.live.config2.ShareBubbleConfig(), new app.live.config2.ShareBubbleConfig());
    public static final SettingKey<pk.lanrorio.PkAssetIds> ASSET_ANIM_ID_MAP =
            new SettingKey<>("asset_anim_id_map", "", new pk.lanrorio.PkAssetIds(), new pk.lanrorio.PkAssetIds());
    public static final SettingKey<com.bytedance.android.livesdkapi.model.ReportConfig> REPORT_CONFIG =
            new SettingKey<>("live_report_config", "", new com.bytedance.android.livesdkapi.model.ReportConfig(), new com.bytedance.android.livesdkapi.model.ReportConfig());
    public static final SettingKey<Integer> VIDEO_PLAY_MAX_SIZE =
            new SettingKey<>("video_play_max_size", "", 0, 0);
    public static final SettingKey<Integer> WATER_MARK_TYPE =
            new SettingKey<>("live_water_mark_type", "", 0, 0);
    public static final SettingKey<app.live.room.config.RoomNoticeConfig> LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY =
            new SettingKey<>("live_honor_level_settings", "", new app.live.room.config.RoomNoticeConfig(), new app.live.room.config.RoomNoticeConfig());
    public static final SettingKey<String[]> INTERACT_ACTIVITY_PERMISSION_GUARANTOR_CHECK_CONTENT =
            new SettingKey<>("interact_activity_permission_guarantor_check_content", "", new String[0], new String[0]);
    public static final SettingKey<String[]> INTERACT_FRAGMENT_PERMISSION_GUARANTOR_CHECK_CONTENT =
            new SettingKey<>("interact_fragment_permission_guarantor_check_content", "", new String[0], new String[0]);
    public static final SettingKey<Boolean> LIVE_HOST_OPEN_GIFT_BAG =
            new SettingKey<>("live_host_open_gift_bag", "", false, false);
    public static final SettingKey<Boolean> VIDEO_TALK_NEED_VERIFY =
            new SettingKey<>("video_talk_need_verify", "", false, false);
    public static final SettingKey<Boolean> VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY =
            new SettingKey<>("video_talk_only_accept_follower_apply", "", false, false);
    public static final SettingKey<Boolean> VIDEO_TALK_INTEGRATION_GUIDE_ENABLE_NO_NEED_APPLY_SHOWN =
            new SettingKey<>("video_talk_integration_guide_enable_no_need_apply_shown", "", false, false);
    public static final SettingKey<app.live.config.BeautyFilterConfig> LIVE_COMMODITY_NO_FILTER_CONFIG =
            new SettingKey<>("live_commodity_no_filter_config", "", new app.live.config.BeautyFilterConfig(), new app.live.config.BeautyFilterConfig());
    public static final SettingKey<Boolean> LIVE_LINKER_BEAUTY_DIALOG_ENABLE_AUDIO_APPLY =
            new SettingKey<>("live_linker_beauty_dialog_enable_audio_apply", "", false, false);
    public static final SettingKey<app.live.config.GameCastScreenConfig> LIVE_CAST_SCREEN_ICON_STYLE =
            new SettingKey<>("live_cast_screen_icon_style", "", new app.live.config.GameCastScreenConfig(), new app.live.config.GameCastScreenConfig());
    public static final SettingKey<java.util.Map<String, Object>> LINK_DISTRIBUTION_CONFIG =
            new SettingKey<>("live_link_distribution_config", "", new java.util.HashMap<>(), new java.util.HashMap<>());
    public static final SettingKey<app.live.config2.CertificationSetting> LIVE_CERTIFICATION_SETTING_DIC =
            new SettingKey<>("live_certification_setting_dic", "", new app.live.config2.CertificationSetting(), new app.live.config2.CertificationSetting());
    public static final SettingKey<Boolean> LIVE_SHOW_GAME_QUIZ =
            new SettingKey<>("live_show_game_quiz", "", false, false);
    public static final SettingKey<Boolean> LIVE_ENABLE_DYNAMIC_SPM =
            new SettingKey<>("live_enable_dynamic_spm", "", false, false);
    public static final SettingKey<Boolean> LIVE_COMBINE_RECORD_ENTRANCE_AUDIENCE =
            new SettingKey<>("live_combine_record_entrance_audience", "", false, false);
    public static final SettingKey<Boolean> LIVE_COMBINE_RECORD_ENTRANCE_ANCHOR =
            new SettingKey<>("live_combine_record_entrance_anchor", "", false, false);
    public static final SettingKey<app.live.chatroom.proto.SlideConfig> LIVE_PUBLIC_SCREEN_AND_GESTURE_CONFLICT =
            new SettingKey<>("live_public_screen_and_gesture_conflict", "", new app.live.chatroom.proto.SlideConfig(), new app.live.chatroom.proto.SlideConfig());
    public static final SettingKey<Boolean> LIVE_SHORT_TOUCH_LYNX_NEW_INIT_STYLE =
            new SettingKey<>("live_short_touch_lynx_new_init_style", "", false, false);
    public static final SettingKey<Boolean> LIVE_ENABLE_SHORT_TOUCH_BUBBLE =
            new SettingKey<>("live_enable_short_touch_bubble", "", false, false);
    public static final SettingKey<Boolean> LIVE_LANDSCAPE_GESTURE_BRIGHTNESS_VOLUME_ENABLE =
            new SettingKey<>("live_landscape_gesture_brightness_volume_enable", "", false, false);
    public static final SettingKey<app.live.config.AnchorTabBrandConfig> LIVE_ROOM_USER_CERT =
            new SettingKey<>("live_room_user_cert", "", new app.live.config.AnchorTabBrandConfig(), new app.live.config.AnchorTabBrandConfig());
    public static final SettingKey<Integer> LIVE_BUY_AT_EASE_SHOW_TIME_INTERVAL =
            new SettingKey<>("live_buy_at_ease_show_time_interval", "", -1, -1);
    public static final SettingKey<Boolean> LIVE_ENABLE_VOTE_PANEL_ANNIE_CONTAINER =
            new SettingKey<>("live_enable_vote_panel_annie_container", "", false, false);

    public static final SettingKey<Boolean> LIVE_BROADCAST_AUDIO_FLOAT_WINDOW =
            new SettingKey<>("live_broadcast_audio_float_window", "", false, false);

    public static final SettingKey<String> RADIO_EFFECT_SCHEMA =
            new SettingKey<>("radio_effect_schema", "", "", "");

    /** Surface rendering of the stream, per orientation and live mode (LivePlayFragment.shouldUseSurfaceRender). */
    public static final SettingKey<LiveStreamSurfaceRenderConfig> LIVE_STREAM_SURFACE_RENDER_CONFIG =
            new SettingKey<>("live_stream_surface_render_config", "", new LiveStreamSurfaceRenderConfig(), new LiveStreamSurfaceRenderConfig());

    /** The "back to the previous room" button (PreRoomBackView) and the jump guards of the room pages. */
    public static final SettingKey<BackToPreRoomConfig> BACK_TO_PRE_ROOM_SETTING_V2 =
            new SettingKey<>("back_to_pre_room_setting_v2", "", new BackToPreRoomConfig(), new BackToPreRoomConfig());

    /** The KTV live theme: whether rooms may show a custom KTV theme (KtvRoomFeedView.useCustomTheme). */
    public static final SettingKey<app.ktv.config.KtvLiveThemeConfig> LIVE_KTV_LIVE_THEME_CONFIG =
            new SettingKey<>("live_ktv_live_theme_config", "", new app.ktv.config.KtvLiveThemeConfig(), new app.ktv.config.KtvLiveThemeConfig());

    /** The commerce tips in the chat (LiveCommerceTipsWidget): countdown and text of the inserted tip. */
    public static final SettingKey<app.live.config.ScreenRecordTipsConfig> LIVE_COMMERCE_TIPS =
            new SettingKey<>("live_commerce_tips", "", new app.live.config.ScreenRecordTipsConfig(), new app.live.config.ScreenRecordTipsConfig());
    /** Thresholds and allow-lists deciding which performance collections LogSampler also uploads. */
    public static final SettingKey<app.live.config.PerformanceSampleConfig> LIVE_PERFORMANCE_LOG_CONSTRAINT_CONFIG =
            new SettingKey<>("live_performance_log_constraint_config", "", new app.live.config.PerformanceSampleConfig(), new app.live.config.PerformanceSampleConfig());
    /** The explore tab's Lynx page url and its web fallback (ExploreLynxFragmentCreator). */
    public static final SettingKey<app.live.config.LiveExploreHybridConfig> LIVE_EXPLORE_HYBRID_CONFIG =
            new SettingKey<>("live_explore_hybrid_config", "", new app.live.config.LiveExploreHybridConfig(), new app.live.config.LiveExploreHybridConfig());

    /** Delays of the hot-entrance preloader (EntrancePreloader, LiveServiceApiImpl). */
    public static final SettingKey<app.live.config.EntrancePreloaderConfig> LIVE_ENTRANCE_PRELOADER_CONFIG =
            new SettingKey<>("live_entrance_preloader_config", "", new app.live.config.EntrancePreloaderConfig(), new app.live.config.EntrancePreloaderConfig());

    /** The PK atmosphere animations (win and lose emojis, the steal-tower emoji) of the multi-anchor PK score view. */
    public static final SettingKey<app.live.config2.PkProgressBarConfig> LIVE_PK_ATMOSPHERE_ANIMATION_URLS =
            new SettingKey<>("live_pk_atmosphere_animation_urls", "", new app.live.config2.PkProgressBarConfig(), new app.live.config2.PkProgressBarConfig());

    /** Whether the KTV challenge room rebinds every guest window when the enlarged guest changes. */
    public static final SettingKey<Boolean> ENABLE_CHALLENGE_WINDOW_REFRESH =
            new SettingKey<>("live_enable_challenge_window_refresh", "", false, false);

    /** How the gift panel opens recharge: 1 the in-app recharge dialog, any other value the host wallet. */
    public static final SettingKey<Integer> LIVE_ROOM_CHARGE_TYPE =
            new SettingKey<>("live_room_charge_type", "", 1, 1);

    /** Minutes an anchor waits between two edits of the text sticker (AnchorStickerWrapperWidget's hint shows it). */
    public static final SettingKey<Integer> DECO_TEXT_MODIFY_TIME =
            new SettingKey<>("deco_text_modify_time", "", 5, 5);
}
