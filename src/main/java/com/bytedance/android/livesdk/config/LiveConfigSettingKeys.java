package com.bytedance.android.livesdk.config;

import androidx.annotation.Keep;
import app.live.config.LayoutConfig;
import app.live.config.SchemaConfig;

import com.bytedance.android.live.core.setting.SettingKey;
import app.live.config.EmptyTipsConfig;
import app.live.config.VolumeConfig;
import app.live.config.VoteConfig;
import app.live.config.FoldScreenConfig;
import app.live.config.GiftQueueConfig;
import app.live.config.GiftHotRoomReportConfig;
import app.live.config.VsPreviewPreloadSizeConfig;
import app.live.config.BlackListConfig;
import app.live.config.AvatarConfig;
import app.live.config.BottomFeedbackConfig;
import app.live.config.FeedbackCardConfig;
import app.live.config.RoomFeedbackConfig;
import app.live.config.LiveKtvAudioConfig;
import app.live.config.WebViewMonitorConfig;
import app.battery.PerformanceMonitorConfig;
import app.live.config2.NetworkLogConfig;
import app.live.config.LiveKtvLyricsSetting;
import app.live.config.KtvConfig;
import app.live.config.ScoreRatingConfig;
import app.live.config.DegradeConfig;
import app.live.camera.BlacklistSendConfig;
import app.live.config.LiveInterestExploreConfig;
import app.live.config.SupportGiftConfig;
import app.live.config.GuestSendConfig;
import app.live.config.PkSwitchConfig;
import app.live.model.RecommendConfig;
import app.live.model.LotteryConfig;
import com.bytedance.android.livesdk.live.model.LiveInnerUrl;
import com.bytedance.android.livesdk.live.model.LiveConvergeInnerUrl;
import com.bytedance.android.livesdkapi.model.PlayerConfig;

import app.live.room.config.Score;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live settings that the room reads, each under the name the server sends it by; a key
 * answers its default until the settings arrive (see SettingKey).
 */
@Keep
public final class LiveConfigSettingKeys implements ILiveConfigSettingKeys {
    private LiveConfigSettingKeys() {
    }

    public static final SettingKey<Boolean> ANCHOR_COMMENT_LIST_NEW_STYLE =
            new SettingKey<>("anchor_comment_list_new_style", "", false, false);

    /** Whether the chat list lets registered injectors add views to its items. */
    /** The guess-draw game's SEI policy: heartbeat timeout and the start animation. */
    public static final SettingKey<com.bytedance.android.livesdkapi.depend.model.draw.DrawSEIPolicy> DRAW_SEI_POLICY_SETTING =
            new SettingKey<>("live_draw_sei_policy", "", new com.bytedance.android.livesdkapi.depend.model.draw.DrawSEIPolicy(), new com.bytedance.android.livesdkapi.depend.model.draw.DrawSEIPolicy());

    public static final SettingKey<Boolean> CHAT_VIEW_INJECTOR_ENABLE =
            new SettingKey<>("chat_view_injector_enable", "", false, false);

    public static final SettingKey<Boolean> ANCHOR_PERCEPTION_OF_FANS_BADGE_ENABLE =
            new SettingKey<>("anchor_perception_of_fans_badge_enable", "", false, false);

    public static final SettingKey<Boolean> ANCHOR_SEI_DE_DUPLICATION_OPT_ENABLE =
            new SettingKey<>("anchor_sei_de_duplication_opt_enable", "", false, false);

    public static final SettingKey<Boolean> ANCHOR_SEI_UPDATE_ENABLE =
            new SettingKey<>("anchor_sei_update_enable", "", false, false);

    public static final SettingKey<Boolean> BROADCAST_TASK_ENTRY_SHOW =
            new SettingKey<>("broadcast_task_entry_show", "", false, false);

    public static final SettingKey<Boolean> BYTE_SYNC_DEBUG_ENABLE =
            new SettingKey<>("byte_sync_debug_enable", "", false, false);

    public static final SettingKey<Boolean> CAN_GO_BACK_PORTAL =
            new SettingKey<>("can_go_back_portal", "", false, false);

    public static final SettingKey<Boolean> CAN_GO_BACK_ROCKET =
            new SettingKey<>("can_go_back_rocket", "", false, false);

    /** Background image url of the room notice tip dialog (RoomNoticeTipDialog); empty shows none. */
    public static final SettingKey<String> LIVE_NOTICE_TIP_BG_URL =
            new SettingKey<>("live_notice_tip_bg_url", "", "", "");

    public static final SettingKey<String> DAILY_RANK_LYNX_SCHEME =
            new SettingKey<>("daily_rank_lynx_scheme", "", "", "");

    public static final SettingKey<String> LIVE_FANS_GROUP_CHAT_LIST =
            new SettingKey<>("live_fans_group_chat_list", "", "", "");

    public static final SettingKey<Boolean> DEBUG_INFO_IN_ROOM =
            new SettingKey<>("debug_info_in_room", "", false, false);

    public static final SettingKey<Integer> DIGG_TAP_MAX_INTERVAL =
            new SettingKey<>("digg_tap_max_interval", "", 0, 0);

    /** Capacity of the queue of hot messages waiting while one is shown. */
    public static final SettingKey<Integer> LIVE_HOT_MSG_QUEUE_MAX_SIZE =
            new SettingKey<>("live_hot_msg_queue_max_size", "", 50, 50);

    public static final SettingKey<Boolean> ENABLE_ASSET_DOWNLOAD_INFO_LOG =
            new SettingKey<>("enable_asset_download_info_log", "", false, false);

    public static final SettingKey<Boolean> ENABLE_BACKGROUND_OPT =
            new SettingKey<>("enable_background_opt", "", false, false);

    public static final SettingKey<Boolean> ENABLE_DXT_HORIZONTAL_GIFT_LIST_OVERLAP =
            new SettingKey<>("enable_dxt_horizontal_gift_list_overlap", "", false, false);

    public static final SettingKey<Boolean> ENABLE_KTV_FEEDBACK_UPLOAD_LOG =
            new SettingKey<>("enable_ktv_feedback_upload_log", "", false, false);

    public static final SettingKey<Boolean> ENABLE_KTV_HARDWARE_ECHO =
            new SettingKey<>("enable_ktv_hardware_echo", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LIVE_INTERACT =
            new SettingKey<>("enable_live_interact", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LYNX_OFFLINE =
            new SettingKey<>("enable_lynx_offline", "", false, false);

    public static final SettingKey<Boolean> ENABLE_LYNX_VERIFY_GECKO_RESOURCE =
            new SettingKey<>("enable_lynx_verify_gecko_resource", "", false, false);

    public static final SettingKey<Boolean> ENABLE_PRIVATE_DEBUG_INFO =
            new SettingKey<>("enable_private_debug_info", "", false, false);

    public static final SettingKey<Boolean> FIX_BG_AUDIO_BUG =
            new SettingKey<>("fix_bg_audio_bug", "", false, false);

    public static final SettingKey<Boolean> FIX_DESTROY_MOMENT =
            new SettingKey<>("fix_destroy_moment", "", false, false);

    public static final SettingKey<Boolean> FIX_USER_NAME_SPECIAL_CODE =
            new SettingKey<>("fix_user_name_special_code", "", false, false);

    public static final SettingKey<Boolean> GIFT_MESSAGE_NEW_STRUCT =
            new SettingKey<>("gift_message_new_struct", "", false, false);

    public static final SettingKey<Boolean> HOST_WS_MESSAGE_DEBUG_ENABLE =
            new SettingKey<>("host_ws_message_debug_enable", "", false, false);

    public static final SettingKey<Boolean> HYBRID_PREFETCH_ENABLED =
            new SettingKey<>("hybrid_prefetch_enabled", "", false, false);

    public static final SettingKey<Integer> HYBRID_DEBOUNCE_SWITCH =
            new SettingKey<>("hybrid_debounce_switch", "", 0, 0);

    public static final SettingKey<Boolean> INTERACT_SEI_UID_DISABLE =
            new SettingKey<>("interact_sei_uid_disable", "", false, false);

    /** Seconds a talk-room friend stays un-invitable after an invite (TalkFriendAdapter / TalkInviteFriendAdapter). */
    public static final SettingKey<Integer> INTERACT_TALK_INVITE_FRIENDS_INTERVAL =
            new SettingKey<>("interact_talk_invite_friends_interval", "", 0, 0);

    public static final SettingKey<Boolean> INTERCEPT_DISPOSED_ROOMS =
            new SettingKey<>("intercept_disposed_rooms", "", false, false);

    public static final SettingKey<Boolean> JSB_ENABLE_HOST_METHOD_IMPORT =
            new SettingKey<>("jsb_enable_host_method_import", "", false, false);

    public static final SettingKey<Boolean> JSB_ENABLE_PERMISSION_CHECK =
            new SettingKey<>("jsb_enable_permission_check", "", false, false);

    public static final SettingKey<Integer> LINK_CHAT_MATCH_COUNT =
            new SettingKey<>("link_chat_match_count", "", 0, 0);

    /** Extra top margin of the PK windows, as a share of the render height, above the fixed 0.17. */
    public static final SettingKey<Double> PK_TOP_MARGIN_RADIO =
            new SettingKey<>("pk_top_margin_radio", "", 0.0, 0.0);

    public static final SettingKey<Boolean> LINK_INTERACT_STREAM_BACKGROUND_OPT_ENABLE =
            new SettingKey<>("link_interact_stream_background_opt_enable", "", false, false);

    public static final SettingKey<Boolean> LINK_SEI_UID_AUDIENCE_SHRINK =
            new SettingKey<>("link_sei_uid_audience_shrink", "", false, false);

    public static final SettingKey<Boolean> LINK_STREAM_PULL_ENABLE =
            new SettingKey<>("link_stream_pull_enable", "", false, false);

    public static final SettingKey<List<String>> LIVE_ACTIVITY_ENTERT_ROOM_REPORT_ACCESS_LIST =
            new SettingKey<>("live_activity_entert_room_report_access_list", "", new ArrayList<>(), new ArrayList<>());

    public static final SettingKey<Boolean> LIVE_AIRDROP_ENTRANCE_ENABLE =
            new SettingKey<>("live_airdrop_entrance_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_ANCHOR_BACKTRACK_RECORD_DURATION =
            new SettingKey<>("live_anchor_backtrack_record_duration", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ANCHOR_SHOW_ENABLE =
            new SettingKey<>("live_anchor_show_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_AUDIENCE_VIDEO_TALK_ROOM_KTV_REFACT_ENABLE =
            new SettingKey<>("live_audience_video_talk_room_ktv_refact_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_AU_NEW_MORE_PANEL =
            new SettingKey<>("live_au_new_more_panel", "", false, false);

    public static final SettingKey<Boolean> LIVE_AVATAR_USE_DYNAMIC_WEBP =
            new SettingKey<>("live_avatar_use_dynamic_webp", "", false, false);

    public static final SettingKey<Integer> LIVE_BACK_RECORD_DELAY_SECONDS =
            new SettingKey<>("live_back_record_delay_seconds", "", 0, 0);

    public static final SettingKey<Long> LIVE_BACK_RECORD_PLAY_SECONDS =
            new SettingKey<>("live_back_record_play_seconds", "", 30L, 30L);

    public static final SettingKey<String> LIVE_BAG_GIFT_CHECK_RECORD =
            new SettingKey<>("live_bag_gift_check_record", "", "", "");

    public static final SettingKey<Boolean> LIVE_BAG_GIFT_TIME =
            new SettingKey<>("live_bag_gift_time", "", false, false);

    public static final SettingKey<Boolean> LIVE_BARRAGE_ENGINE_USE_FRAME_ANIMATOR =
            new SettingKey<>("live_barrage_engine_use_frame_animator", "", false, false);

    public static final SettingKey<Boolean> LIVE_BROADCAST_ROOM_INTRO_ENABLE =
            new SettingKey<>("live_broadcast_room_intro_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_CAST_SCREEN_PHONE_ADAPTER_CONFIG_SETTING =
            new SettingKey<>("live_cast_screen_phone_adapter_config_setting", "", false, false);

    public static final SettingKey<Integer> LIVE_CHECK_PERMISSION_TIME_INTERVAL =
            new SettingKey<>("live_check_permission_time_interval", "", 0, 0);
    public static final SettingKey<Long> LIVE_CHECK_PERMISSION_TIME_DELAY_RELEASE =
            new SettingKey<>("live_check_permission_time_delay_release", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE =
            new SettingKey<>("live_clear_screen_optimize_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_COMMENT_FOLD_OPT =
            new SettingKey<>("live_comment_fold_opt", "", false, false);

    public static final SettingKey<Integer> LIVE_COMMENT_FOLD_SCROLL_SPEED =
            new SettingKey<>("live_comment_fold_scroll_speed", "", 0, 0);
    public static final SettingKey<Long> LIVE_COMMENT_FOLD_EDGE_MS =
            new SettingKey<>("live_comment_fold_edge_ms", "", 0L, 0L);
    public static final SettingKey<Boolean> LIVE_COMMENT_FOLD_DISCARD_ENTER_FIRST =
            new SettingKey<>("live_comment_fold_discard_enter_first", "", false, false);

    public static final SettingKey<Integer> LIVE_COMMENT_WORDS_COUNT_LIMIT =
            new SettingKey<>("live_comment_words_count_limit", "", 50, 50);

    public static final SettingKey<Boolean> LIVE_CONTROL_CLIENT_MIX_STREAM =
            new SettingKey<>("live_control_client_mix_stream", "", false, false);

    public static final SettingKey<Boolean> LIVE_CURRENT_STREAMER_ROOM =
            new SettingKey<>("live_current_streamer_room", "", false, false);

    public static final SettingKey<Boolean> LIVE_DIGG_DOUBLE_LIKE_ENABLE =
            new SettingKey<>("live_digg_double_like_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_DIGIT_AVATAR_RECOGNITION_OPEN_CAMERA_ENABLE =
            new SettingKey<>("live_digit_avatar_recognition_open_camera_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_ADJUST_FULL_DISPLAY =
            new SettingKey<>("live_enable_adjust_full_display", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_BACK_RECORD_APPEND =
            new SettingKey<>("live_enable_back_record_append", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_BYTECAST_PROXY =
            new SettingKey<>("live_enable_bytecast_proxy", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_CONTROL_CLIENT_MIX_STREAM =
            new SettingKey<>("live_enable_control_client_mix_stream", "", false, false);

    /** The live "interest explore" settings: the explore card, drawer and enter mode types. */
    public static final SettingKey<LiveInterestExploreConfig> LIVE_INTEREST_EXPLORE_CONFIG =
            new SettingKey<>("live_interest_explore_config", "", new LiveInterestExploreConfig(), new LiveInterestExploreConfig());

    /** Entry ("enterFrom_enterMethod", '*' matching any part) -> the live drawer's source key. */
    public static final SettingKey<Map<String, String>> LIVE_DRAWER_ENTRANCE_KEY =
            new SettingKey<>("live_drawer_entrance_key", "", new HashMap<>(), new StringStringMapToken());

    /** Entry ("enterFrom_enterMethod") -> the VS drawer's source key. */
    public static final SettingKey<Map<String, String>> VS_DRAWER_SOURCE_KEY =
            new SettingKey<>("vs_drawer_source_key", "", new HashMap<>(), new StringStringMapToken());

    /** The entries whose drawer replaces the feed. */
    public static final SettingKey<List<String>> LIVE_DRAWER_NEED_REPLACE_FEED =
            new SettingKey<>("live_drawer_need_replace_feed", "", new ArrayList<>(), new ArrayList<>());

    /** The drawer pages, one config per source key. */
    public static final SettingKey<List<RecommendConfig>> LIVE_DRAWER_URL =
            new SettingKey<>("live_drawer_url", "", new ArrayList<>(), new ConfigItemListToken());

    /** The drawer page of rooms with TV info entered from the home page; none by default. */
    public static final SettingKey<RecommendConfig> NEARBY_ROOM_DRAWER_URL =
            new SettingKey<>("nearby_room_drawer_url", RecommendConfig.class, "");

    public static final SettingKey<Boolean> LIVE_ENABLE_DRAWER_CITY_DIATANCE =
            new SettingKey<>("live_enable_drawer_city_diatance", "", false, false);

    public static final SettingKey<Boolean> LIVE_ENABLE_EFFECT_NEW_ENGINE =
            new SettingKey<>("live_enable_effect_new_engine", "", false, false);

    public static final SettingKey<Integer> LIVE_ENABLE_PACKUP_BANNER =
            new SettingKey<>("live_enable_packup_banner", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ENABLE_PULL_STREAM_SO_PLUGIN =
            new SettingKey<>("live_enable_pull_stream_so_plugin", "", false, false);

    /** The audience end page as one view (LiveEndView) instead of the pad page's widgets. */
    public static final SettingKey<Boolean> LIVE_NEW_LIVE_END =
            new SettingKey<>("live_new_live_end", "", true, true);

    public static final SettingKey<Boolean> LIVE_ENDED_AUTO_CHANGE_ROOM_BLACK =
            new SettingKey<>("live_ended_auto_change_room_black", "", false, false);

    public static final SettingKey<Boolean> LIVE_FANS_GROUP_GUIDE_SHARE =
            new SettingKey<>("live_fans_group_guide_share", "", false, false);

    public static final SettingKey<Boolean> LIVE_FIX_FANS_CLUB_AUTON_FOLLOW =
            new SettingKey<>("live_fix_fans_club_auton_follow", "", false, false);

    public static final SettingKey<Boolean> LIVE_FIX_USER_PROFILE_SCHEME =
            new SettingKey<>("live_fix_user_profile_scheme", "", false, false);

    public static final SettingKey<String> LIVE_FULL_SCREEN_RECHARGE_URL =
            new SettingKey<>("live_full_screen_recharge_url", "", "", "");

    public static final SettingKey<Boolean> LIVE_GAME_AAM_FLAG =
            new SettingKey<>("live_game_aam_flag", "", false, false);

    public static final SettingKey<Boolean> LIVE_GAME_TIMOR_DEBUG_FLAG =
            new SettingKey<>("live_game_timor_debug_flag", "", false, false);

    public static final SettingKey<Boolean> LIVE_GAME_TIMOR_DEBUG_SCAN =
            new SettingKey<>("live_game_timor_debug_scan", "", false, false);

    public static final SettingKey<Boolean> LIVE_GECKO_ENABLE =
            new SettingKey<>("live_gecko_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH =
            new SettingKey<>("live_gift_first_frame_optimize_switch", "", false, false);

    public static final SettingKey<Boolean> LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2 =
            new SettingKey<>("live_gift_first_frame_optimize_switch_v2", "", false, false);

    public static final SettingKey<Long> LIVE_GIFT_MP4_MESSAGE_EXPIRED_TIME_SECONDS =
            new SettingKey<>("live_gift_mp4_message_expired_time_seconds", "", 0L, 0L);

    public static final SettingKey<Integer> LIVE_GIFT_MSG_CONSUME_TIMEOUT_MS =
            new SettingKey<>("live_gift_msg_consume_timeout_ms", "", 0, 0);

    public static final SettingKey<GiftQueueConfig> LIVE_GIFT_QUEUE_CONFIG =
            new SettingKey<>("live_gift_queue_config", "", new GiftQueueConfig(), new GiftQueueConfig());

    /** The live lottery switch and its page URLs and toasts (LotteryConfig's JSON fields). */
    public static final SettingKey<LotteryConfig> LOTTERY_CONFIG =
            new SettingKey<>("live_lottery_config", "", LotteryConfig.getDefault(), LotteryConfig.getDefault());

    /** The web pages (URL parts) whose requested orientation the app info call reports as is. */
    public static final SettingKey<BlackListConfig> LIVE_PAD_WEB_BLACK_LIST =
            new SettingKey<>("live_pad_web_black_list", "", new BlackListConfig(), new BlackListConfig());

    public static final SettingKey<Boolean> LIVE_HOTSOON_BOE_ENABLE_ADD_SUFFIX =
            new SettingKey<>("live_hotsoon_boe_enable_add_suffix", "", false, false);

    public static final SettingKey<Integer> LIVE_HUAWEI_FOLDABLE_DEVICE =
            new SettingKey<>("live_huawei_foldable_device", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_INIT_GECKO_ON_SPECTACULAR_SCENE =
            new SettingKey<>("live_init_gecko_on_spectacular_scene", "", false, false);

    public static final SettingKey<Boolean> LIVE_INPUT_ADJUST_RESIZE_ENABLE =
            new SettingKey<>("live_input_adjust_resize_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_INROOM_PK_DISABLE =
            new SettingKey<>("live_inroom_pk_disable", "", 0, 0);

    public static final SettingKey<String> LIVE_INTERACTIVE_SONG_SEND_GIFT_SCHEMA =
            new SettingKey<>("live_interactive_song_send_gift_schema", "", "", "");

    public static final SettingKey<Integer> LIVE_INTERACT_MAX_TIMEOUT =
            new SettingKey<>("live_interact_max_timeout", "", 0, 0);

    public static final SettingKey<Integer> LIVE_INVITE_GUIDE_ANIM_REPEAT_COUNT =
            new SettingKey<>("live_invite_guide_anim_repeat_count", "", 0, 0);

    public static final SettingKey<Long> LIVE_J_AUTH_TIPS_COUNT =
            new SettingKey<>("live_j_auth_tips_count", "", 0L, 0L);

    /** How often the e-commerce replay-save notice (ColoredTextMessage kind 1) is shown (JAuthNotifyInterceptor). */
    public static final SettingKey<Integer> LIVE_ECOM_LIVE_REPLAY_SAVE_MESSAGE_MAX_SHOW_COUNT =
            new SettingKey<>("live_ecom_live_replay_save_message_max_show_count", "", 0, 0);

    public static final SettingKey<Integer> LIVE_KEYBOARD_STRATEGY =
            new SettingKey<>("live_keyboard_strategy", "", 0, 0);

    public static final SettingKey<Integer> LIVE_KTV_ANCHOR_ADD_SONG_STATE_DELAY =
            new SettingKey<>("live_ktv_anchor_add_song_state_delay", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_KTV_CAMERA_ALL_ENABLE =
            new SettingKey<>("live_ktv_camera_all_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_CAMERA_CLIENT_ENABLE =
            new SettingKey<>("live_ktv_camera_client_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_ENABLE_DIALOG_ANIM =
            new SettingKey<>("live_ktv_enable_dialog_anim", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_FEED_COMPONENT_VIEW_ENABLE =
            new SettingKey<>("live_ktv_feed_component_view_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_KTV_FILE_SET =
            new SettingKey<>("live_ktv_file_set", "", false, false);

    public static final SettingKey<Integer> LIVE_KTV_PREVIEW_SONGS =
            new SettingKey<>("live_ktv_preview_songs", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_KTV_ROOM_SEAT_LABEL_ENABLE =
            new SettingKey<>("live_ktv_room_seat_label_enable", "", false, false);

    /** Period in ms of the KTV score sampling. */
    public static final SettingKey<Long> LIVE_KTV_SCORE_GET_TIME =
            new SettingKey<>("live_ktv_score_get_time", "", 0L, 0L);

    /** Points added to each positive KTV line score (capped at 100). */
    public static final SettingKey<Integer> LIVE_KTV_SCORE_ADD =
            new SettingKey<>("live_ktv_score_add", "", 0, 0);

    /** The anchor's midi view advances on every n-th progress tick. */
    public static final SettingKey<Long> LIVE_KTV_SCORE_LINE_TIME =
            new SettingKey<>("live_ktv_score_line_time", "", 1L, 1L);

    /** With performance optimisation on, the anchor's lyrics redraw on every n-th progress tick. */
    public static final SettingKey<Long> LIVE_ANCHOR_LYRICS_RENDER_TIME =
            new SettingKey<>("live_anchor_lyrics_render_time", "", 1L, 1L);

    /** Only the first of every n matched tone samples plays the hit animation. */
    public static final SettingKey<Long> LIVE_KTV_SCORE_HIT_RATE =
            new SettingKey<>("live_ktv_score_hit_rate", "", 1L, 1L);

    /** Largest tone difference that still counts as a match. */
    public static final SettingKey<Double> LIVE_KTV_SCORE_RANGE =
            new SettingKey<>("live_ktv_score_range", "", 1.0, 1.0);

    public static final SettingKey<Integer> LIVE_KTV_SCORE_POINT_RATE =
            new SettingKey<>("live_ktv_score_point_rate", "", 0, 0);

    public static final SettingKey<Integer> LIVE_KTV_SCORE_WRONG_COUNT =
            new SettingKey<>("live_ktv_score_wrong_count", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_LAND_PANNEL_REMOVE_FITS_SYSTEM_WINDOW =
            new SettingKey<>("live_land_pannel_remove_fits_system_window", "", false, false);

    public static final SettingKey<Integer> LIVE_LIKE_AUDIENCE_DIGG_AB_TEST =
            new SettingKey<>("live_like_audience_digg_ab_test", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_LINK_EMOJI_SOUND_ENABLE =
            new SettingKey<>("live_link_emoji_sound_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE =
            new SettingKey<>("live_link_guest_clean_screen_optimize", "", false, false);

    /** Whether the mini-app service hands the room's goods count to the play page (LiveMiniAppService.updateCommerceCount). */
    public static final SettingKey<Boolean> LIVE_MINI_APP_USE_MESSAGE =
            new SettingKey<>("live_mini_app_use_message", "", false, false);

    public static final SettingKey<Boolean> LIVE_LITE_ENABLE_PLUGIN_ENV_LOAD =
            new SettingKey<>("live_lite_enable_plugin_env_load", "", false, false);

    public static final SettingKey<Boolean> LIVE_LYNX_ADD_COMMON_PARAM =
            new SettingKey<>("live_lynx_add_common_param", "", false, false);

    public static final SettingKey<Boolean> LIVE_LYRIC_DETTACH_SWITCH =
            new SettingKey<>("live_lyric_dettach_switch", "", false, false);

    public static final SettingKey<Integer> LIVE_MEDIA_REPLAY_OPTIMIZE =
            new SettingKey<>("live_media_replay_optimize", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_MEDIA_SPILT_MODE_ENABLE =
            new SettingKey<>("live_media_spilt_mode_enable", "", false, false);

    public static final SettingKey<app.live.settings.PopUpConfig> VS_CAST_SCREEN_CONFIG =
            new SettingKey<>("vs_cast_screen_config", "", new app.live.settings.PopUpConfig(), new app.live.settings.PopUpConfig());

    public static final SettingKey<app.live.settings.AreaUrlConfig> VS_EXTENSION_AREA_URL =
            new SettingKey<>("vs_extension_area_url", "", new app.live.settings.AreaUrlConfig(), new app.live.settings.AreaUrlConfig());

    public static final SettingKey<String> LIVE_CAST_SCREEN_DEVICE_TEST_IP =
            new SettingKey<>("live_cast_screen_device_test_ip", "", "", "");

    public static final SettingKey<app.live.config.WsUplinkConfig> LIVE_UPLINK_STRATEGY =
            new SettingKey<>("live_uplink_strategy", "", new app.live.config.WsUplinkConfig(), new app.live.config.WsUplinkConfig());

    public static final SettingKey<Boolean> LIVE_WS_MESSAGE_PUSH_ENABLE =
            new SettingKey<>("live_ws_message_push_enable", "", false, false);

    public static final SettingKey<Map<Long, app.live.config.PkStyleConfig>> LIVE_PK_SKIN_PACKAGE =
            new SettingKey<>("live_pk_skin_package", "", app.live.config.PkStyleConfig.createDefaultMap(), new LongFeatureConfigMapToken());

    public static final SettingKey<Boolean> LIVE_MULTI_ANCHOR_SEI_UPDATE =
            new SettingKey<>("live_multi_anchor_sei_update", "", false, false);

    /** Whether an anchor in a multi-anchor link may start a multi-anchor PK (LinkSettingUtils). */
    public static final SettingKey<Boolean> LIVE_MULTI_ANCHOR_PK_ENABLE =
            new SettingKey<>("live_multi_anchor_pk_enable", "", true, true);

    public static final SettingKey<Boolean> LIVE_MULTI_CHANGE_STREAM_LIVE_CORE =
            new SettingKey<>("live_multi_change_stream_live_core", "", false, false);

    public static final SettingKey<Boolean> LIVE_MULTI_CHANGE_STREAM_PARAMS =
            new SettingKey<>("live_multi_change_stream_params", "", false, false);

    public static final SettingKey<Boolean> LIVE_NEW_FEED_API =
            new SettingKey<>("live_new_feed_api", "", false, false);

    public static final SettingKey<Boolean> LIVE_NEW_GIFT_SCORE_INTERACT_VIEW =
            new SettingKey<>("live_new_gift_score_interact_view", "", false, false);

    public static final SettingKey<Integer> LIVE_NOTICE_TEXT_LENGTH_MAX =
            new SettingKey<>("live_notice_text_length_max", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ONLINE_COUNT_LIMIT =
            new SettingKey<>("live_online_count_limit", "", false, false);

    public static final SettingKey<Boolean> LIVE_OPT_LOAD_LIVECORE_SO =
            new SettingKey<>("live_opt_load_livecore_so", "", false, false);

    public static final SettingKey<Boolean> LIVE_PAD_BACKUP_DISABLE_OPT =
            new SettingKey<>("live_pad_backup_disable_opt", "", false, false);

    public static final SettingKey<Integer> LIVE_PAD_SETTING_MOCK =
            new SettingKey<>("live_pad_setting_mock", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PERFORMANCE_HIDE_LIVE_PLAYER =
            new SettingKey<>("live_performance_hide_live_player", "", false, false);

    public static final SettingKey<Boolean> LIVE_PERMISSION_SWITCH =
            new SettingKey<>("live_permission_switch", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_API_TOKEN_ENABLE =
            new SettingKey<>("live_pk_api_token_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_PK_BUSINESS_TIMEOUT_INTERVAL =
            new SettingKey<>("live_pk_business_timeout_interval", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PK_FOLLOWED_LIST_SORT_BY_CLIENT =
            new SettingKey<>("live_pk_followed_list_sort_by_client", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_LOAD_OPT_ENABLE =
            new SettingKey<>("live_pk_load_opt_enable", "", false, false);

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_LOSE_SCORE_ONE =
            new SettingKey<>("live_pk_operational_play_bo3_lose_score_one", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_LOSE_SCORE_TWO =
            new SettingKey<>("live_pk_operational_play_bo3_lose_score_two", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_LOSE_SCORE_ZERO =
            new SettingKey<>("live_pk_operational_play_bo3_lose_score_zero", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_TIE_SCORE_ONE =
            new SettingKey<>("live_pk_operational_play_bo3_tie_score_one", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_TIE_SCORE_ZERO =
            new SettingKey<>("live_pk_operational_play_bo3_tie_score_zero", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_WIN_SCORE_ONE =
            new SettingKey<>("live_pk_operational_play_bo3_win_score_one", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_WIN_SCORE_TWO =
            new SettingKey<>("live_pk_operational_play_bo3_win_score_two", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_WIN_SCORE_ZERO =
            new SettingKey<>("live_pk_operational_play_bo3_win_score_zero", "", "", "");

    public static final SettingKey<Boolean> LIVE_PK_OPT_ENABLE =
            new SettingKey<>("live_pk_opt_enable", "", false, false);

    public static final SettingKey<String> LIVE_PK_PRIVACY_HINT =
            new SettingKey<>("live_pk_privacy_hint", "", "", "");

    public static final SettingKey<Integer> LIVE_PK_REPLY_RTC_SEI_TIMER_REPEAT_INTERVAL =
            new SettingKey<>("live_pk_reply_rtc_sei_timer_repeat_interval", "", 0, 0);

    public static final SettingKey<Integer> LIVE_PK_REPLY_RTC_SEI_TIME_DURATION =
            new SettingKey<>("live_pk_reply_rtc_sei_time_duration", "", 0, 0);

    public static final SettingKey<Integer> LIVE_PK_SPEED_MATCH_WAIT_TIME =
            new SettingKey<>("live_pk_speed_match_wait_time", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PLAYER_BACKGROUND_OPTIMIZE =
            new SettingKey<>("live_player_background_optimize", "", false, false);

    public static final SettingKey<Map<Integer, LayoutConfig>> LIVE_PLAYER_VIEW_LAYOUT_CONFIG =
            new SettingKey<>("live_player_view_layout_config", "", LayoutConfig.LayoutFactory.createLayouts(), new IntegerRoomPolicyMapToken());

    public static final SettingKey<Boolean> LIVE_PLAY_COMMENT_SECTION_TRACK_UPLOAD_SWITCH =
            new SettingKey<>("live_play_comment_section_track_upload_switch", "", false, false);

    public static final SettingKey<Integer> LIVE_POSTER =
            new SettingKey<>("live_poster", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_PREFETCH_SUPPORT_ASYNC_CALLBACK =
            new SettingKey<>("live_prefetch_support_async_callback", "", false, false);

    public static final SettingKey<Boolean> LIVE_PUBLIC_SCREEN_EQUAL_TALK_HEIGHT_OPTIMIZE_ENABLE =
            new SettingKey<>("live_public_screen_equal_talk_height_optimize_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_PUBLIC_SCREEN_HEIGHT_OPTIMIZE_ENABLE =
            new SettingKey<>("live_public_screen_height_optimize_enable", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_MESSAGE_LAYOUT_OPTIMIZE_ENABLE =
            new SettingKey<>("live_message_layout_optimize_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_PUBLIC_SCREEN_REFACT_STACK_INFO =
            new SettingKey<>("live_public_screen_refact_stack_info", "", 0, 0);

    public static final SettingKey<Integer> LIVE_RECORD_MAX_DURATION =
            new SettingKey<>("live_record_max_duration", "", 0, 0);

    public static final SettingKey<Integer> LIVE_RECORD_MIN_DURATION =
            new SettingKey<>("live_record_min_duration", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_RENQIBAO_RECHARGE_ANIM =
            new SettingKey<>("live_renqibao_recharge_anim", "", false, false);

    public static final SettingKey<Boolean> LIVE_ROOM_BLACK_SCREEN =
            new SettingKey<>("live_room_black_screen", "", false, false);

    public static final SettingKey<Boolean> LIVE_ROOM_CLOSE_JSB_ENABLE =
            new SettingKey<>("live_room_close_jsb_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_ROOM_ENTER_LOG =
            new SettingKey<>("live_room_enter_log", "", false, false);

    public static final SettingKey<Integer> LIVE_ROOM_INTRO_MESSAGE_PINNED_DURATION =
            new SettingKey<>("live_room_intro_message_pinned_duration", "", 0, 0);

    public static final SettingKey<Integer> LIVE_ROOM_LOADING_DELAY_MILLIS =
            new SettingKey<>("live_room_loading_delay_millis", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ROOM_MESSAGE_FILTER_OTHER_ROOM =
            new SettingKey<>("live_room_message_filter_other_room", "", false, false);

    public static final SettingKey<Boolean> LIVE_ROOM_MESSAGE_FORCE_HTTP =
            new SettingKey<>("live_room_message_force_http", "", false, false);

    public static final SettingKey<Boolean> LIVE_ROOM_MESSAGE_SHOW_OPT_ENABLE =
            new SettingKey<>("live_room_message_show_opt_enable", "", false, false);

    public static final SettingKey<Integer> LIVE_ROOM_MK_DATA =
            new SettingKey<>("live_room_mk_data", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_ROOM_SLARDAR_EXTENSION_ENTER =
            new SettingKey<>("live_room_slardar_extension_enter", "", false, false);

    public static final SettingKey<Integer> LIVE_SDK_TEXTURE_RENDER_ENABLE =
            new SettingKey<>("live_sdk_texture_render_enable", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_SHORT_TOUCH_INSERT_CONTROL =
            new SettingKey<>("live_short_touch_insert_control", "", false, false);

    public static final SettingKey<Boolean> LIVE_SHOW_DEBUG_BANNER =
            new SettingKey<>("live_show_debug_banner", "", false, false);

    public static final SettingKey<Boolean> LIVE_STATUS_BAR_FIX_CONFIG_MOVEPLAYER =
            new SettingKey<>("live_status_bar_fix_config_moveplayer", "", false, false);

    public static final SettingKey<Boolean> LIVE_SYTATO_API_FETCH_USE_UPLINK =
            new SettingKey<>("live_sytato_api_fetch_use_uplink", "", false, false);

    public static final SettingKey<Boolean> LIVE_PK_INVITE_MSG_TIMEOUT_OPT_ENABLE =
            new SettingKey<>("live_pk_invite_msg_timeout_opt_enable", "", false, false);

    public static final SettingKey<Number> LIVE_PK_INVITE_TIMER_INTERVAL =
            new SettingKey<>("live_pk_invite_timer_interval", "", 10L, 10L);

    public static final SettingKey<Number> LIVE_PK_INVITE_MSG_AT_LEAST_AVAILABLE_TIME =
            new SettingKey<>("live_pk_invite_msg_at_least_available_time", "", 5L, 5L);

    public static final SettingKey<Boolean> LIVE_TEXT_MESSAGE_LOG_MSG_TRACE =
            new SettingKey<>("live_text_message_log_msg_trace", "", false, false);

    /** 1 lets the room entered from the drawer's search results slide to the other results. */
    public static final SettingKey<Integer> LiVE_SEARCH_DRAWER_SEARCH_SLIDE_ENABLE =
            new SettingKey<>("live_search_drawer_search_slide_enable", "", 0, 0);

    public static final SettingKey<Boolean> LIVE_TEXT_WIDGET_SLIDE_DRAWER =
            new SettingKey<>("live_text_widget_slide_drawer", "", false, false);

    public static final SettingKey<Long> LIVE_TICKET_CARD_INTERVAL_TIME =
            new SettingKey<>("live_ticket_card_interval_time", "", 0L, 0L);

    public static final SettingKey<Boolean> LIVE_TICKET_SALE_ENABLE =
            new SettingKey<>("live_ticket_sale_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_STREAM_ENABLE_SEI_SIGN =
            new SettingKey<>("live_stream_enable_sei_sign", "", false, false);

    public static final SettingKey<Boolean> LIVE_TURN_ON_OPT_ENABLE =
            new SettingKey<>("live_turn_on_opt_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_UI_DEBUG_IN_ROOM =
            new SettingKey<>("live_ui_debug_in_room", "", false, false);

    public static final SettingKey<Boolean> LIVE_UNIFIED_HEADER_AND_BORDER_SIZE =
            new SettingKey<>("live_unified_header_and_border_size", "", false, false);

    /** Whether the profile card may show the fans group entry in a media room. */
    public static final SettingKey<Boolean> IS_FANS_GROUP_SHOW_MEDIA_ROOM =
            new SettingKey<>("is_fans_group_show_media_room", "", false, false);

    public static final SettingKey<Boolean> LIVE_USER_FANS_GROUP_STATUS =
            new SettingKey<>("live_user_fans_group_status", "", false, false);

    public static final SettingKey<Boolean> LIVE_USE_SAFE_NICK_NAME_IN_ANCHOR =
            new SettingKey<>("live_use_safe_nick_name_in_anchor", "", false, false);

    public static final SettingKey<Boolean> LIVE_VALUE_ANIMATOR_SCALE_RESET_ENABLE =
            new SettingKey<>("live_value_animator_scale_reset_enable", "", false, false);
    public static final SettingKey<Boolean> LIVE_ANIMATOR_DURATION_SCALE_FIX =
            new SettingKey<>("live_animator_duration_scale_fix", "", false, false);
    public static final SettingKey<Boolean> LIVE_GIFT_PANEL_SHOW_DISPLAY_TEXT =
            new SettingKey<>("live_gift_panel_show_display_text", "", false, false);

    public static final SettingKey<Boolean> LIVE_VIDEO_AVATAR_CLIENT_SWITCH_OPEN =
            new SettingKey<>("live_video_avatar_client_switch_open", "", false, false);

    /** The video avatar backgrounds: one per gender and a list for the small window. */
    public static final SettingKey<AvatarConfig> LIVE_VIDEO_AVATAR_BG_CONFIG =
            new SettingKey<>("live_video_avatar_bg_config", "", new AvatarConfig(), new AvatarConfig());

    public static final SettingKey<Boolean> LIVE_VIDEO_C_POSITION_CLIENT_SWITCH_OPEN =
            new SettingKey<>("live_video_c_position_client_switch_open", "", false, false);

    public static final SettingKey<Boolean> LIVE_VS_AI_BARRAGE_ENABLE =
            new SettingKey<>("live_vs_ai_barrage_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_VS_ENABLE_WATERMARK =
            new SettingKey<>("live_vs_enable_watermark", "", false, false);

    public static final SettingKey<Boolean> LIVE_VS_H5_RADIUS =
            new SettingKey<>("live_vs_h5_radius", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBVIEW_CONSOLE_JS_INJECT =
            new SettingKey<>("live_webview_console_js_inject", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBVIEW_DEBUG_ENABLE =
            new SettingKey<>("live_webview_debug_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBVIEW_DEBUG_PPE_ENABLE =
            new SettingKey<>("live_webview_debug_ppe_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_WELFARE_ENABLE =
            new SettingKey<>("live_welfare_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBVIEW_OFFLINE_ENABLE =
            new SettingKey<>("live_webview_offline_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBVIEW_RELEASE_WHEN_DESTROY =
            new SettingKey<>("live_webview_release_when_destroy", "", false, false);

    public static final SettingKey<Boolean> LIVE_WEBVIEW_USE_MONITOR =
            new SettingKey<>("live_webview_use_monitor", "", false, false);

    public static final SettingKey<Boolean> LOCAL_TEST_USE_ONLINE_GECKO =
            new SettingKey<>("local_test_use_online_gecko", "", false, false);

    public static final SettingKey<Boolean> LYNX_BANNER_ENABLED =
            new SettingKey<>("lynx_banner_enabled", "", false, false);

    public static final SettingKey<Boolean> LYNX_OPT_REDIRECT =
            new SettingKey<>("lynx_opt_redirect", "", false, false);

    public static final SettingKey<Boolean> MAGIC_GESTURE_ACTIVITY_AUDIENCE_VISUALIZATION =
            new SettingKey<>("magic_gesture_activity_audience_visualization", "", false, false);

    public static final SettingKey<Boolean> MOCK_RIGHT_BOTTOM_BANNER_SIZE =
            new SettingKey<>("mock_right_bottom_banner_size", "", false, false);

    public static final SettingKey<Integer> MULTIPLE_ROOM_INFO_API_SIZE_LIMIT =
            new SettingKey<>("multiple_room_info_api_size_limit", "", 0, 0);

    public static final SettingKey<Boolean> MULTI_ANCHOR_SEI_DUPLICATION_OPT_ENABLE =
            new SettingKey<>("multi_anchor_sei_duplication_opt_enable", "", false, false);

    public static final SettingKey<Boolean> OFFICIAL_INSPECTOR_ENABLE =
            new SettingKey<>("official_inspector_enable", "", false, false);

    public static final SettingKey<Boolean> PC_PK_CROP_ENABLE =
            new SettingKey<>("pc_pk_crop_enable", "", false, false);

    public static final SettingKey<Boolean> PK_ACTIVITY_TAB_LOAD_OPT_ENABLE =
            new SettingKey<>("pk_activity_tab_load_opt_enable", "", false, false);

    public static final SettingKey<String> PERIOD_COIN_WEBP_URL =
            new SettingKey<>("period_coin_webp_url", "", "", "");

    public static final SettingKey<Integer> PK_AUTO_MATCH_TIME =
            new SettingKey<>("pk_auto_match_time", "", 0, 0);

    public static final SettingKey<Boolean> PK_BANNER_LYNX_ENABLE =
            new SettingKey<>("pk_banner_lynx_enable", "", false, false);

    public static final SettingKey<String> PK_BANNER_LYNX_URL =
            new SettingKey<>("pk_banner_lynx_url", "", "", "");

    public static final SettingKey<Boolean> PK_SINGLE_VIEW_ENABLE =
            new SettingKey<>("pk_single_view_enable", "", false, false);

    public static final SettingKey<Boolean> PK_TEST_TIME =
            new SettingKey<>("pk_test_time", "", false, false);

    public static final SettingKey<String> PK_TOP_BANNER_LYNX_URL =
            new SettingKey<>("pk_top_banner_lynx_url", "", "", "");

    public static final SettingKey<Boolean> PLAYER_ENALBE_BLUR_EFFECT =
            new SettingKey<>("player_enalbe_blur_effect", "", false, false);

    public static final SettingKey<Boolean> PREFETCH_DISABLE_LOCAL_STORAGE =
            new SettingKey<>("prefetch_disable_local_storage", "", false, false);

    public static final SettingKey<Boolean> PREFETCH_READ_ALL_LOCAL_CONFIG_FILES =
            new SettingKey<>("prefetch_read_all_local_config_files", "", false, false);

    public static final SettingKey<List<String>> LIVE_PREFETCH_CHANNELS =
            new SettingKey<>("live_prefetch_channels", "", new ArrayList<>(), new ArrayList<>());

    public static final SettingKey<String> RANK_LIST_AWARD_WEBP_DI =
            new SettingKey<>("rank_list_award_webp_di", "", "", "");

    public static final SettingKey<String> RANK_LIST_AWARD_WEBP_LIGHT =
            new SettingKey<>("rank_list_award_webp_light", "", "", "");

    public static final SettingKey<Boolean> RED_DOT_RULE_SWITCH =
            new SettingKey<>("red_dot_rule_switch", "", false, false);

    public static final SettingKey<Boolean> SEI_DUPLICATE_REMOVE_ENABLE =
            new SettingKey<>("sei_duplicate_remove_enable", "", false, false);

    public static final SettingKey<Boolean> SHOW_LINK_CROSS_ROOM_RESET_STACKTRACE =
            new SettingKey<>("show_link_cross_room_reset_stacktrace", "", false, false);

    public static final SettingKey<Boolean> STI_FIRST_FRAME_OPTIMIZATION =
            new SettingKey<>("sti_first_frame_optimization", "", false, false);

    public static final SettingKey<Boolean> STORAGE_SECURE_OPT =
            new SettingKey<>("storage_secure_opt", "", false, false);

    public static final SettingKey<Boolean> SUPPRESS_GIFT_TEXT_MESSAGES =
            new SettingKey<>("suppress_gift_text_messages", "", false, false);

    public static final SettingKey<Boolean> USER_INFO_SECRET_CALLBACK_ASSIGN_REDRESS_ENABLE =
            new SettingKey<>("user_info_secret_callback_assign_redress_enable", "", false, false);

    public static final SettingKey<String> USER_RANK_LYNX_SCHEME =
            new SettingKey<>("user_rank_lynx_scheme", "", "", "");

    public static final SettingKey<Boolean> VIDEO_CAMERA_AGORA_OPT_ENABLE =
            new SettingKey<>("video_camera_agora_opt_enable", "", false, false);

    public static final SettingKey<Boolean> VIDEO_TALK_AUDIO_STREAM_ENABLE =
            new SettingKey<>("video_talk_audio_stream_enable", "", false, false);

    public static final SettingKey<Integer> VIDEO_TALK_MARGIN_TOP =
            new SettingKey<>("video_talk_margin_top", "", 0, 0);

    public static final SettingKey<Boolean> VIDEO_TALK_POS_SEI_ENABLE =
            new SettingKey<>("video_talk_pos_sei_enable", "", false, false);

    public static final SettingKey<Boolean> VIDEO_TALK_REMEMBER_CAMERA =
            new SettingKey<>("video_talk_remember_camera", "", false, false);

    public static final SettingKey<Integer> VSLIVE_COMMENT_SCROLL_SPEED =
            new SettingKey<>("vslive_comment_scroll_speed", "", 0, 0);

    public static final SettingKey<Integer> VSLIVE_COMMENT_WORDS_COUNT_LIMIT =
            new SettingKey<>("vslive_comment_words_count_limit", "", 50, 50);

    public static final SettingKey<Boolean> VS_ENABLE_VIDEO_TOOLBAR_BG =
            new SettingKey<>("vs_enable_video_toolbar_bg", "", false, false);

    public static final SettingKey<Boolean> VS_INTERACTIVE_TRACE_DETAIL_ENABLE =
            new SettingKey<>("vs_interactive_trace_detail_enable", "", false, false);

    public static final SettingKey<Integer> VS_MESSAGE_FETCH_SWITCH_DIFF_TIME =
            new SettingKey<>("vs_message_fetch_switch_diff_time", "", 0, 0);

    public static final SettingKey<String> VS_PAID_DIALOG_SCHEMA =
            new SettingKey<>("vs_paid_dialog_schema", "", "", "");

    public static final SettingKey<Integer> VS_PAID_HINT_TRANSFORM_DELAY =
            new SettingKey<>("vs_paid_hint_transform_delay", "", 0, 0);

    public static final SettingKey<Boolean> VS_SCHEDULE_CLOSE_TEST =
            new SettingKey<>("vs_schedule_close_test", "", false, false);

    /** Window brightness of the timed-close dialog; -1 (the window default) leaves it unchanged. */
    public static final SettingKey<Float> VS_SCHEDULE_CLOSE_DIALOG_BRIGHTNESS =
            new SettingKey<>("vs_schedule_close_dialog_brightness", "", -1f, -1f);

    /** Entry sources ("enterFrom_enterMethod", "*" wildcards) that may show the VS drawer; none by default. */
    public static final SettingKey<List<String>> VS_DRAWER_ENTRANCE_KEY =
            new SettingKey<>("vs_drawer_entrance_key", "", new ArrayList<>(), new ArrayList<>());

    public static final SettingKey<Boolean> WEBVIEW_NATIVE_IMAGE_LOADING =
            new SettingKey<>("webview_native_image_loading", "", false, false);

    public static final SettingKey<Boolean> WEB_OFFLINE_ENABLED =
            new SettingKey<>("web_offline_enabled", "", false, false);

    public static final SettingKey<Boolean> WS_TIMEOUT_DEBUG_ENABLE =
            new SettingKey<>("ws_timeout_debug_enable", "", false, false);

    // Message manager thread strategy: 1 gives each message manager its own executor, anything else the shared one.
    public static final SettingKey<Integer> LIVE_MESSAGE_THREAD_STRATEGY =
            new SettingKey<>("live_message_thread_strategy", "", 0, 0);

    // Whether the first message fetch (cursor "0") goes to the fetch url's "first/" path.
    public static final SettingKey<Boolean> LIVE_MESSAGE_SUPPORT_FIRST_PATH_UNIQUE =
            new SettingKey<>("live_message_support_first_path_unique", "", false, false);

    public static final SettingKey<BlacklistSendConfig> INTERACT_REQUEST_MONITOR_CONFIG =
            new SettingKey<>("interact_request_monitor_config", "", new BlacklistSendConfig(), new BlacklistSendConfig());

    public static final SettingKey<Boolean> LIVE_API_CHECK_ENABLE =
            new SettingKey<>("live_api_check_enable", "", false, false);

    public static final SettingKey<DegradeConfig> LIVE_INTERACTIVE_DEGARDE_CONFIG =
            new SettingKey<>("live_interactive_degarde_config", "", new DegradeConfig(), new DegradeConfig());

    public static final SettingKey<KtvConfig> LIVE_KTV_CONFIG =
            new SettingKey<>("live_ktv_config", "", new KtvConfig(), new KtvConfig());

    public static final SettingKey<Boolean> LIVE_KTV_DEFAULT_FULL_TRACK_ENABLE =
            new SettingKey<>("live_ktv_default_full_track_enable", "", false, false);

    /** Whether the KTV room's song challenge is open to this user (KtvChallengeAbHelper). */
    public static final SettingKey<Boolean> LIVE_KTV_CHALLENGE_ENABLE =
            new SettingKey<>("live_ktv_challenge_enable", "", false, false);

    /** Hot value from which the sing-ended feedback's publish-video guide shows its first tip. */
    public static final SettingKey<Long> LIVE_KTV_VIDEO_GENERATE_ENTRANCE_HOT =
            new SettingKey<>("live_ktv_video_generate_entrance_hot", "", 100L, 100L);

    public static final SettingKey<Boolean> LIVE_KTV_FULL_LINK_MONITOR_ENABLE =
            new SettingKey<>("live_ktv_full_link_monitor_enable", "", false, false);

    /** The longest three lyric lines sent together; at this length the third is sent empty. */
    public static final SettingKey<Integer> LIVE_KTV_LYRICS_MAX_LENGTH =
            new SettingKey<>("live_ktv_lyrics_max_length", "", 80, 80);

    public static final SettingKey<LiveKtvLyricsSetting> LIVE_KTV_LYRICS_OPTIMIZE_OPTION =
            new SettingKey<>("live_ktv_lyrics_optimize_option", "", new LiveKtvLyricsSetting(), new LiveKtvLyricsSetting());

    public static final SettingKey<Boolean> LIVE_KTV_PERFORMANCE_OPTIMIZE_ENABLE =
            new SettingKey<>("live_ktv_performance_optimize_enable", "", false, false);

    /** The most songs one user may add to the room's list. */
    public static final SettingKey<Integer> LIVE_KTV_ROOM_ADD_SONG_LIMIT =
            new SettingKey<>("live_ktv_room_add_song_limit", "", 99, 99);

    /** Unset (null) unless the server sends it. */
    public static final SettingKey<Integer> LIVE_KTV_ROOM_SINGER_LYRICS_FREQUENT =
            new SettingKey<>("live_ktv_room_singer_lyrics_frequent", Integer.class, "");

    /** Capacity of the SEI cache queue; must stay above 0. */
    public static final SettingKey<Integer> LIVE_KTV_SEI_CACHE_MAX_CAPACITY =
            new SettingKey<>("live_ktv_sei_cache_max_capacity", "", 100, 100);

    /** The score levels a finished song is rated by (name, bounds, level image). */
    public static final SettingKey<List<ScoreRatingConfig>> LIVE_KTV_SCORE_LEVEL_CONFIG =
            new SettingKey<>("live_ktv_score_level_config", "", ScoreRatingConfig.getScoreRatings(), new FeatureItemListToken());

    /** The rate levels of one sung sentence (perfect, great, good). */
    public static final SettingKey<List<ScoreRatingConfig>> LIVE_KTV_SENTENCE_RATE_CONFIG =
            new SettingKey<>("live_ktv_sentence_rate_config", "", ScoreRatingConfig.getLevelRatings(), new AlternateFeatureItemListToken());

    public static final SettingKey<NetworkLogConfig> LIVE_NETWORK_APM_CONFIG =
            new SettingKey<>("live_network_apm_config", "", new NetworkLogConfig(), new NetworkLogConfig());

    public static final SettingKey<List<String>> LIVE_OFFLINE_PATTERN_LIST =
            new SettingKey<>("live_offline_pattern_list", "", new ArrayList<>(), new ArrayList<>());

    public static final SettingKey<PerformanceMonitorConfig> LIVE_PERFORMANCE_SETTING =
            new SettingKey<>("live_performance_setting", "", new PerformanceMonitorConfig(), new PerformanceMonitorConfig());

    public static final SettingKey<WebViewMonitorConfig> LIVW_WEBVIEW_MONITOR_CONFIG =
            new SettingKey<>("livw_webview_monitor_config", "", new WebViewMonitorConfig(), new WebViewMonitorConfig());

    public static final SettingKey<Integer> RED_DOT_VERSION_LIMIT =
            new SettingKey<>("red_dot_version_limit", "", 0, 0);

    public static final SettingKey<Integer> RED_DOT_VERSION_LIMIT_FOR_INSTALL =
            new SettingKey<>("red_dot_version_limit_for_install", "", 0, 0);

    public static final SettingKey<LiveKtvAudioConfig> LIVE_KTV_LOUDNESS_BALANCE_CONFIG =
            new SettingKey<>("live_ktv_loudness_balance_config", "", new LiveKtvAudioConfig(), new LiveKtvAudioConfig());

    public static final SettingKey<VolumeConfig> LIVE_KTV_VOLUME_CONFIG =
            new SettingKey<>("live_ktv_volume_config", "", new VolumeConfig(), new VolumeConfig());

    /** Whether the audience's KTV control widget reads the stream's sync info. */
    public static final SettingKey<app.live.config.StreamInfoConfig> LIVE_STREAM_INFO_CONFIG =
            new SettingKey<>("live_stream_info_config", "", new app.live.config.StreamInfoConfig(), new app.live.config.StreamInfoConfig());
    /** The KTV seats' speaking animations, by gender and volume level. */
    public static final SettingKey<app.live.config.AudioAnimationConfig> LIVE_KTV_VOLUME_ANIM_CONFIG =
            new SettingKey<>("live_ktv_volume_anim_config", "", new app.live.config.AudioAnimationConfig(), new app.live.config.AudioAnimationConfig());

    public static final SettingKey<Boolean> LIVE_GIFT_MSG_CONSUME_TRACE_LOG =
            new SettingKey<>("live_gift_msg_consume_trace_log", "", false, false);

    public static final SettingKey<Integer> LIVE_GIFT_MSG_CONSUME_MAX_REPORT_COUNT =
            new SettingKey<>("live_gift_msg_consume_max_report_count", "", 0, 0);

    public static final SettingKey<Long> LIVE_GIFT_MSG_CONSUME_EXIT_GAP_TM =
            new SettingKey<>("live_gift_msg_consume_exit_gap_tm", "", 0L, 0L);

    public static final SettingKey<Boolean> VS_SHOW_SHADOW_PLAYER_BACKGROUND =
            new SettingKey<>("vs_show_shadow_player_background", "", false, false);

    public static final SettingKey<Boolean> LIVE_CHECK_PERMISSION_ENABLED =
            new SettingKey<>("live_check_permission_enabled", "", false, false);

    public static final SettingKey<Boolean> LIVE_VALUE_ANIM_CAN_FALLBACK_TO_FRAME =
            new SettingKey<>("live_value_anim_can_fallback_to_frame", "", false, false);

    public static final SettingKey<Boolean> LIVE_DANMAKU_SETTING_ENABLE =
            new SettingKey<>("live_danmaku_setting_enable", "", false, false);

    /** The landscape danmaku speed and gift/special caps (LandscapeDanmakuBarrageWidget). */
    public static final SettingKey<app.live.config.DanmakuConfig> LIVE_DANMAKU_CONFIG =
            new SettingKey<>("live_danmaku_config", "", new app.live.config.DanmakuConfig(), new app.live.config.DanmakuConfig());

    public static final SettingKey<Integer> LIVE_AUDIO_COMMENT_DURATION =
            new SettingKey<>("live_audio_comment_duration", "", 60, 60);

    public static final SettingKey<Boolean> LIVE_AUDIO_COMMENT_TOUCH_CONTAINER_OPTIMIZE =
            new SettingKey<>("live_audio_comment_touch_container_optimize", "", false, false);

    public static final SettingKey<Boolean> LIVE_SDK_TFO_PRECONNECT_ENABLE =
            new SettingKey<>("live_sdk_tfo_preconnect_enable", "", false, false);

    /** The live SDK's wait before it retries a failed DNS (ip settings) request, in ms. */
    public static final SettingKey<Long> LIVE_SDK_DNS_RETRY_INTERVAL =
            new SettingKey<>("live_sdk_dns_retry_interval", "", 10000L, 10000L);

    /** How often the live SDK retries a failed DNS (ip settings) request. */
    public static final SettingKey<Integer> LIVE_SDK_DNS_RETRY_MAX_TIMES =
            new SettingKey<>("live_sdk_dns_retry_max_times", "", 5, 5);

    public static final SettingKey<Boolean> LIVE_GIFT_MSG_CONSUME_STAGE_TRACE_ENABLE =
            new SettingKey<>("live_gift_msg_consume_stage_trace_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_CAST_PROXY_ENABLE_VERIFY_NORMAL_ROOM =
            new SettingKey<>("live_cast_proxy_enable_verify_normal_room", "", false, false);

    public static final SettingKey<Boolean> DRAW_SOMETHING_ENABLE =
            new SettingKey<>("draw_something_enable", "", false, false);

    public static final SettingKey<String> VS_MERGE_LINKED_ROOMS_SCHEMA =
            new SettingKey<>("vs_merge_linked_rooms_schema", "", "", "");

    public static final SettingKey<String> VS_LINKED_ROOMS_SCHEMA =
            new SettingKey<>("vs_linked_rooms_schema", "", "", "");

    public static final SettingKey<String> VS_LOADING_BG =
            new SettingKey<>("vs_loading_bg", "", "", "");

    public static final SettingKey<String> LIVE_VS_HDR_GUILD_WEBP =
            new SettingKey<>("live_vs_hdr_guild_webp", "", "", "");

    public static final SettingKey<String> LIVE_VS_HDR_SUCCESS_WEBP =
            new SettingKey<>("live_vs_hdr_success_webp", "", "", "");

    public static final SettingKey<String> LIVE_GIFT_CHOOSE_RECEIVER_DIALOG =
            new SettingKey<>("live_gift_choose_receiver_dialog", "", "", "");

    /** The Lynx profile card's schemes (portrait and landscape) and whether the card opens with them. */
    public static final SettingKey<SchemaConfig> PROFILE_DIALOG_LYNX_SCHEME =
            new SettingKey<>("profile_dialog_lynx_scheme", "", new SchemaConfig(), new SchemaConfig());

    public static final SettingKey<String> DOU_PLUS_INDICATOR_DATA_URL =
            new SettingKey<>("dou_plus_indicator_data_url", "", "", "");

    public static final SettingKey<String> LIVE_LYNX_TEAM_FIGHT_RULE_URL =
            new SettingKey<>("live_lynx_team_fight_rule_url", "", "", "");

    public static final SettingKey<String> LIVE_KTV_LYRICS_ANIMATION_RES =
            new SettingKey<>("live_ktv_lyrics_animation_res", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_START_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_start_anim", "", "", "");

    /** The best-of-three PK's round 1 animation (webp url; empty: none), LinkPKOperationalPlayWidget. */
    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND1_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_round1_anim", "", "", "");

    /** The best-of-three PK's round 2 animation (webp url; empty: none), LinkPKOperationalPlayWidget. */
    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND2_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_round2_anim", "", "", "");

    /** The best-of-three PK's round 3 animation (webp url; empty: none), LinkPKOperationalPlayWidget. */
    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND3_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_round3_anim", "", "", "");

    /** The best-of-three PK's round-won animation (webp url; empty: none), LinkPKOperationalPlayWidget. */
    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_WIN_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_round_win_anim", "", "", "");

    /** The best-of-three PK's round-lost animation (webp url; empty: none), LinkPKOperationalPlayWidget. */
    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_LOSE_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_round_lose_anim", "", "", "");

    /** The best-of-three PK's round-tied animation (webp url; empty: none), LinkPKOperationalPlayWidget. */
    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_TIE_ANIM =
            new SettingKey<>("live_pk_operational_play_bo3_round_tie_anim", "", "", "");

    public static final SettingKey<String> LIVE_PK_OPERATIONAL_PLAY_BO3_DESCRIPTION_COVER =
            new SettingKey<>("live_pk_operational_play_bo3_description_cover", "", "", "");

    public static final SettingKey<Integer> DIGG_ANIM_STAGE_2_COUNT =
            new SettingKey<>("digg_anim_stage_2_count", "", 0, 0);

    public static final SettingKey<Integer> DIGG_ANIM_STAGE_1_COUNT =
            new SettingKey<>("digg_anim_stage_1_count", "", 0, 0);

    public static final SettingKey<Integer> DIGG_ANIM_STAGE_3_COUNT =
            new SettingKey<>("digg_anim_stage_3_count", "", 0, 0);

    public static final SettingKey<Integer> ROOM_CERTIFICATION_ANIMATION_TIME =
            new SettingKey<>("room_certification_animation_time", "", 0, 0);

    /** The room's public screen: cards shown per tick and the tick (ms), in hot and normal rooms (as the VS room's). */
    public static final SettingKey<Integer> LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE =
            new SettingKey<>("live_text_widget_show_msg_per_size", "", 5, 5);

    public static final SettingKey<Integer> LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS =
            new SettingKey<>("live_text_widget_show_msg_per_millis", "", 500, 500);

    public static final SettingKey<Integer> LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE_NON_HOT =
            new SettingKey<>("live_text_widget_show_msg_per_size_non_hot", "", 1, 1);

    public static final SettingKey<Integer> LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS_NON_HOT =
            new SettingKey<>("live_text_widget_show_msg_per_millis_non_hot", "", 300, 300);

    /** The VS room's public screen: cards shown per tick and the tick (ms), in hot and normal rooms. */
    public static final SettingKey<Integer> VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE =
            new SettingKey<>("vslive_text_widget_show_msg_per_size", "", 5, 5);

    public static final SettingKey<Integer> VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS =
            new SettingKey<>("vslive_text_widget_show_msg_per_millis", "", 500, 500);

    public static final SettingKey<Integer> VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE_NON_HOT =
            new SettingKey<>("vslive_text_widget_show_msg_per_size_non_hot", "", 1, 1);

    public static final SettingKey<Integer> VSLIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS_NON_HOT =
            new SettingKey<>("vslive_text_widget_show_msg_per_millis_non_hot", "", 300, 300);

    /** Messages per second from which the VS room's public screen counts as hot. */
    public static final SettingKey<Integer> VSHOT_LIVE_MESSAGE_SIZE =
            new SettingKey<>("vshot_live_message_size", "", 10, 10);

    public static final SettingKey<Integer> VS_VIDEO_HIDE_PORTRAIT_HIGHLIGHT =
            new SettingKey<>("vs_video_hide_portrait_highlight", "", 0, 0);

    public static final SettingKey<Integer> VS_DRAWER_GUIDE_DELAY_TIME =
            new SettingKey<>("vs_drawer_guide_delay_time", "", 0, 0);

    public static final SettingKey<Long> VS_DIGG_TAP_MAX_INTERVAL =
            new SettingKey<>("vs_digg_tap_max_interval", "", 0L, 0L);

    public static final SettingKey<Long> DRAWER_ENTRANCE_FOLLOW_DURATION =
            new SettingKey<>("drawer_entrance_follow_duration", "", 0L, 0L);

    public static final SettingKey<Double> LIVE_DIGG_ANIM_DENSITY_PERCENT =
            new SettingKey<>("live_digg_anim_density_percent", "", 0.0, 0.0);

    public static final SettingKey<PlayerConfig> PLAYER_CONFIG =
            new SettingKey<>("player_config", "", new PlayerConfig(), new PlayerConfig());

    /** The gift and KTV vote switches, their pages and the KTV vote's text plan. */
    public static final SettingKey<VoteConfig> LIVE_VOTE_CONFIG =
            new SettingKey<>("live_vote_config", "", new VoteConfig(), new VoteConfig());

    public static final SettingKey<List<LiveInnerUrl>> LIVE_DRAW_URLS =
            new SettingKey<>("live_draw_urls", "", new ArrayList<>(), new LiveInnerUrlListToken());

    public static final SettingKey<UserInfoWidgetDebugConfig> LIVE_USER_INFO_WIDGET_DEBUG_CONFIG =
            new SettingKey<>("live_user_info_widget_debug_config", "", new UserInfoWidgetDebugConfig(), new UserInfoWidgetDebugConfig());

    public static final SettingKey<BottomFeedbackConfig> LIVE_LIGHT_FEEDBACK =
            new SettingKey<>("live_light_feedback", "", new BottomFeedbackConfig(), new BottomFeedbackConfig());

    public static final SettingKey<RoomFeedbackConfig> LIVE_LIGHT_FEEDBACK_V2 =
            new SettingKey<>("live_light_feedback_v2", "", new RoomFeedbackConfig(), new RoomFeedbackConfig());

    public static final SettingKey<Boolean> LIVE_LIGHT_FEEDBACK_ENABLE =
            new SettingKey<>("live_light_feedback_enable", "", false, false);

    public static final SettingKey<Long> FEEDBACK_SHOW_INTERVAL_LENGHTH =
            new SettingKey<>("feedback_show_interval_length", "", 0L, 0L);

    public static final SettingKey<FeedbackCardConfig> FEEDBACK_CONFIG_SETTING =
            new SettingKey<>("feedback_config_setting", "", new FeedbackCardConfig(), new FeedbackCardConfig());

    public static final SettingKey<Boolean> LIVE_LAND_MORE_DIALOG_HIDE_NAV =
            new SettingKey<>("live_land_more_dialog_hide_nav", "", false, false);

    public static final SettingKey<Boolean> LIVE_LINK_INTERACT_EMOJI_ENABLE =
            new SettingKey<>("live_link_interact_emoji_enable", "", false, false);

    public static final SettingKey<Float> LIVE_VIDEO_AVATAR_PERFORMANCE_LIMIT_ANCHOR =
            new SettingKey<>("live_video_avatar_performance_limit_anchor", "", 0f, 0f);

    public static final SettingKey<Float> LIVE_VIDEO_AVATAR_PERFORMANCE_LIMIT_GUEST =
            new SettingKey<>("live_video_avatar_performance_limit_guest", "", 0f, 0f);

    public static final SettingKey<Float> LIVE_VIDEO_KTV_PERFORMANCE_LIMIT =
            new SettingKey<>("live_video_ktv_performance_limit", "", 0f, 0f);

    public static final SettingKey<Score> LIVE_VIDEO_KTV_BG_DEVICE_CONFIG =
            new SettingKey<>("live_video_ktv_bg_device_config", "", new Score(0f, 0f), new Score(0f, 0f));

    public static final SettingKey<Score> LIVE_VIDEO_TALK_BG_DEVICE_CONFIG =
            new SettingKey<>("live_video_talk_bg_device_config", "", new Score(0f, 0f), new Score(0f, 0f));

    public static final SettingKey<Boolean> LIVE_DIGG_ANCHOR_TAP_ANIM_ENABLE =
            new SettingKey<>("live_digg_anchor_tap_anim_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_DIGG_CALL_LOGIN_PAGE_ENABLE =
            new SettingKey<>("live_digg_call_login_page_enable", "", false, false);

    public static final SettingKey<Boolean> LIVE_DIGG_HAPTIC_FEEDBACK_SETTING_ENABLE =
            new SettingKey<>("live_digg_haptic_feedback_setting_enable", "", false, false);

    public static final SettingKey<FoldScreenConfig> LIVE_FOLD_SECREEN_DEVICE_LIST =
            new SettingKey<>("live_fold_screen_device_list", "", new FoldScreenConfig(), new FoldScreenConfig());

    public static final SettingKey<SupportGiftConfig> VS_SUPPORT_GIFT_CONFIG =
            new SettingKey<>("vs_support_gift_config", "", new SupportGiftConfig(), new SupportGiftConfig());

    public static final SettingKey<GuestSendConfig> SEND_PROP_TO_LINKER_CONFIG =
            new SettingKey<>("send_prop_to_linker_config", "", new GuestSendConfig(), new GuestSendConfig());

    /** Whether viewers may gift the other anchors of a PK / multi-anchor link (PkSwitchConfig). */
    public static final SettingKey<PkSwitchConfig> SEND_GIFT_TO_OTHER_ANCHORS_SETTING =
            new SettingKey<>("send_gift_to_other_anchors_setting", "", new PkSwitchConfig(), new PkSwitchConfig());

    /** Whether hybrid schema params are parsed the faster way (SchemaConfig). */
    public static final SettingKey<Boolean> ENABLE_OPTIMIZE_SCHEMA_PERFORMANCE =
            new SettingKey<>("enable_optimize_schema_performance", "", false, false);

    /** Whether opened schemas are kept in the schema stock (SchemaConfig). */
    public static final SettingKey<Boolean> ENABLE_SCHEMA_STOCK_MANAGEMENT =
            new SettingKey<>("enable_schema_stock_management", "", false, false);

    /** The device scores under which the voice room's background is static, for anchor and audience. */
    public static final SettingKey<Score> LIVE_AUDIO_BG_DEVICE_CONFIG =
            new SettingKey<>("live_audio_bg_device_config", "", new Score(0f, 0f), new Score(0f, 0f));

    /** When a finished room pages on by itself to the next one (off by default). */
    public static final SettingKey<app.live.config.AutoPageConfig> LIVE_FINISH_AUTO_PAGE_CONFIG =
            new SettingKey<>("live_finish_auto_page_config", "", new app.live.config.AutoPageConfig(), new app.live.config.AutoPageConfig());
    /** The tip and example link of the announcement setting page. */
    public static final SettingKey<com.bytedance.android.livesdk.live.model.AnnounceExplainInfo> LIVE_ANNOUNCE_EXPLAIN_INFO =
            new SettingKey<>("live_announce_explain_info", "", new com.bytedance.android.livesdk.live.model.AnnounceExplainInfo(), new com.bytedance.android.livesdk.live.model.AnnounceExplainInfo());
    public static final SettingKey<java.util.List<com.bytedance.android.livesdk.live.model.AnnouncementInstructionInfo>> LIVE_ANNOUNCE_INSTRUCTION_INFO =
            new SettingKey<>("live_announce_instruction_info", "", java.util.Collections.emptyList(), java.util.Collections.emptyList());
    /** How the room's likes degrade under load (DiggDegradeConfig); no degrade by default. */
    public static final SettingKey<app.live.config.DiggDegradeConfig> LIVE_SOCIAL_DIGG_DEGRADE_CONFIG =
            new SettingKey<>("live_social_digg_degrade_config", "", new app.live.config.DiggDegradeConfig(), new app.live.config.DiggDegradeConfig());

    /** Whether the KTV room's voice performance optimisation may apply (with the room's ab value). */
    public static final SettingKey<Boolean> LIVE_VOICE_ROOM_PERF_OPT_ENABLE =
            new SettingKey<>("live_voice_room_perf_opt_enable", "", false, false);

    /** What the voice performance optimisation does to the capture. */
    public static final SettingKey<app.live.config.StreamCaptureConfig> LIVE_VOICE_ROOM_PERF_OPT_CONFIG =
            new SettingKey<>("live_voice_room_perf_opt_config", "", new app.live.config.StreamCaptureConfig(), new app.live.config.StreamCaptureConfig());

    /** Whether frequent calls (SEI handling) are optimised. */
    public static final SettingKey<Boolean> LIVE_FREQUENT_CALL_OPT_ENABLE =
            new SettingKey<>("live_frequent_call_opt_enable", "", false, false);

    public static final SettingKey<app.live.config.SeiSwitchConfig> LIVE_FREQUENT_CALL_OPT_CONFIG =
            new SettingKey<>("live_frequent_call_opt_config", "", new app.live.config.SeiSwitchConfig(), new app.live.config.SeiSwitchConfig());

    /** The paid live's temp watch (the try-watch length, its report interval, the end-page images). */
    public static final SettingKey<app.live.chatroom.proto.EndingPageConfig> LIVE_PAID_LIVE_TEMP_WATCH_CONFIG =
            new SettingKey<>("live_paid_live_temp_watch_config", "", new app.live.chatroom.proto.EndingPageConfig(), new app.live.chatroom.proto.EndingPageConfig());
    /** 1 lets the audience switch the live stream's resolution. */
    public static final SettingKey<Integer> LIVE_AUDIENCE_RESOLUTION_SWITCH =
            new SettingKey<>("live_audience_resolution_switch", "", 0, 0);
    /** Default VS video resolution names for Wi-Fi and other networks. */
    public static final SettingKey<app.live.settings.VideoResolutionConfig> VS_VIDEO_DEFAULT_RESOLUTION =
            new SettingKey<>("vs_video_default_resolution", "", new app.live.settings.VideoResolutionConfig(), new app.live.settings.VideoResolutionConfig());

    /** The device score below which the video talk camera effect is off (0: never off). */
    public static final SettingKey<Float> VIDEO_CAMERA_EFFECT_SCORE =
            new SettingKey<>("video_camera_effect_score", "", 0f, 0f);

    /** The chance (0..1) that a digg barrage round of other users' likes is skipped. */
    public static final SettingKey<Double> LIVE_DIGG_ANIM_DENSITY_PERCENT_OTHER =
            new SettingKey<>("live_digg_anim_density_percent_other", "", 0.0, 0.0);
    /** The VS merge feature switches (ogc, fast gift, bottom panel, ...); each defaults to on. */
    public static final SettingKey<app.live.feature.config.FeatureToggleConfig> VS_MERGE_ABOUT_FUNC_SETTING =
            new SettingKey<>("vs_merge_about_func_setting", "", new app.live.feature.config.FeatureToggleConfig(), new app.live.feature.config.FeatureToggleConfig());
    /** The guest battle's animation and background URLs; the defaults are GuestBattleResources' own. */
    public static final SettingKey<app.live.config.GuestBattleResources> LIVE_GUEST_BATTLE_WEBP_RESOURCES =
            new SettingKey<>("live_guest_battle_webp_resources", "", new app.live.config.GuestBattleResources(), new app.live.config.GuestBattleResources());
    /** The longest gap in ms between two taps on the accessible like area that still continue a streak. */
    public static final SettingKey<Long> DIGG_TAP_MAX_INTERVAL_ACCESSIBILITY_MS =
            new SettingKey<>("digg_tap_max_interval_accessibility_ms", "", 0L, 0L);
    /** The charge protocol page (scheme or URL) that the recharge panels' protocol links open. */
    public static final SettingKey<String> CHARGE_PROTOCOL =
            new SettingKey<>("charge_protocol", "", "", "");
    public static final SettingKey<String> LIVE_EXCHANGE_SETTING_URI =
            new SettingKey<>("live_exchange_setting_uri", "", "", "");
    /** The WRDS heartbeat keys: the whitelist and the most keys a heartbeat carries. */
    public static final SettingKey<app.live.feature.config.HbKeyConfig> LIVE_WRDS_CONFIG =
            new SettingKey<>("live_wrds_config", "", new app.live.feature.config.HbKeyConfig(), new app.live.feature.config.HbKeyConfig());
    /** The luck box coin marks: a JSON object of mark image URLs (empty by default). */
    public static final SettingKey<String> VCD_LUCK_BOX_COIN_MARKS =
            new SettingKey<>("vcd_luck_box_coin_marks", "", "", "");
    /** Whether video rooms use the reworked multi-anchor room (off by default). */
    public static final SettingKey<Boolean> LIVE_MOBILE_ROOM_MULTI_ANCHOR_REFACT =
            new SettingKey<>("live_mobile_room_multi_anchor_refact", "", false, false);
    /** Whether live views may be inflated through the host's Nita preloader (off by default). */
    public static final SettingKey<Boolean> LIVE_SDK_VIEW_NITA =
            new SettingKey<>("live_sdk_view_nita", "", false, false);
    /** Whether a host resets the stream core params when it leaves a link channel (off by default). */
    public static final SettingKey<Boolean> RESET_LIVE_CORE_PARAMS_LEAVE_CHANNEL =
            new SettingKey<>("reset_live_core_params_leave_channel", "", false, false);
    /** Whether the link beauty preview draws in a view of its own rather than the link view (off by default). */
    public static final SettingKey<Boolean> LIVE_BEAUTY_PREVIEW_WITH_INDIVIDUAL_VIEW =
            new SettingKey<>("live_beauty_preview_with_individual_view", "", false, false);
    /** Whether a video guest may switch to audio from the beauty preview (off by default). */
    public static final SettingKey<Boolean> LIVE_VIDEO_LINKER_WHEN_BEAUTY_CHANGE_2_AUDIO_ENABLE =
            new SettingKey<>("live_video_linker_when_beauty_change_2_audio_enable", "", false, false);
    /** Whether the multi-anchor link loads its list from the server when the SEI fails (off by default). */
    public static final SettingKey<Boolean> LIVE_MULTI_ANCHOR_SEI_LOAD_BACKUP_ENABLE =
            new SettingKey<>("live_multi_anchor_sei_load_backup_enable", "", false, false);
    /** Whether the screen link loads its state from the server when the SEI fails (off by default). */
    public static final SettingKey<Boolean> LIVE_SCREEN_SEI_LOAD_BACKUP_ENABLE =
            new SettingKey<>("live_screen_sei_load_backup_enable", "", false, false);
    /** The top margin of a PC anchor's interact video, as a fraction of the container height. */
    public static final SettingKey<Float> LIVE_PC_ANCHOR_INTERACT_VIDEO_MARGIN_TOP =
            new SettingKey<>("live_pc_anchor_interact_video_margin_top", "", 0f, 0f);
    /** Whether sending a gift during a guest battle asks for confirmation first (off by default). */
    public static final SettingKey<Boolean> LIVE_ENABLE_SEND_GIFT_ALERT_IN_GUEST_BATTLE =
            new SettingKey<>("live_enable_send_gift_alert_in_guest_battle", "", false, false);
    /** The page shown in a VS room when a gift is refused for not being a fan; empty for none. */
    public static final SettingKey<String> VS_SEND_GIFT_FAIL_DIALOG_URL =
            new SettingKey<>("vs_send_gift_fail_dialog_url", "", "", "");
    /** The page shown when a gift is refused for not being a fan; empty for none. */
    public static final SettingKey<String> SEND_GIFT_FAIL_DIALOG_URL =
            new SettingKey<>("send_gift_fail_dialog_url", "", "", "");
    /** Room id (as a string) -> the slide-up tip shown in that room. */
    public static final SettingKey<Map<String, app.live.room.config.LiveRoomGuideConfig>> SLIDE_UP_TIP_CONFIGS =
            new SettingKey<>("slide_up_tip_configs", "", new HashMap<>(), new StringConfigValueMapToken());
    /** The looping flag of a preview (feed) live player client; off by default. */
    public static final SettingKey<Boolean> LIVE_PREVIEW_ENABLE_SR =
            new SettingKey<>("live_preview_enable_sr", "", false, false);
    /** The live player client's spm logger: on, simple form, event hub logs. */
    public static final SettingKey<PlayerSpmLoggerConfig> PLAYER_SPM_LOGGER =
            new SettingKey<>("player_spm_logger", "", new PlayerSpmLoggerConfig(), new PlayerSpmLoggerConfig());

    /** The live player client's monitor log: vqos reports and the custom reporter. */
    public static final SettingKey<PlayerMonitorLogConfig> LIVE_PLAYER_MONITOR_LOG =
            new SettingKey<>("live_player_monitor_log", "", new PlayerMonitorLogConfig(), new PlayerMonitorLogConfig());
    /** How often the anchor's gift downgrade dialog may show (times, delay in seconds). */
    public static final SettingKey<app.live.config.DowngradeSetting> LIVE_ANCHOR_GIFT_DOWNGRADE_CONFIG =
            new SettingKey<>("live_anchor_gift_downgrade_config", "", new app.live.config.DowngradeSetting(), new app.live.config.DowngradeSetting());
    /** Whether audiences may be offered the gift effect degrade; off by default. */
    public static final SettingKey<Boolean> LIVE_GIFT_AUDIENCE_DEGRADE_CONFIG =
            new SettingKey<>("live_gift_audience_degrade_config", "", false, false);
    /** Whether a link request also asks for the storage permission (audio always, camera for video); off by default. */
    public static final SettingKey<Boolean> INTERACT_STORAGE_CONTROL_ENABLE =
            new SettingKey<>("interact_storage_control_enable", "", false, false);
    /** Whether KTV keeps the echo on when a headset is plugged in; when off, the echo is switched off. Off by default. */
    public static final SettingKey<Boolean> LIVE_KTV_GLOBAL_ECHO_ENABLE =
            new SettingKey<>("live_ktv_global_echo_enable", "", false, false);
    /** The PK invite frequency limits (PkInviteControl). */
    public static final SettingKey<app.live.config.PkLimitConfig> LIVE_PK_INVITE_CONFIG =
            new SettingKey<>("live_pk_invite_config", "", new app.live.config.PkLimitConfig(), new app.live.config.PkLimitConfig());
    /** The team-fight background and animation URLs; the class's field values until the settings arrive. */
    public static final SettingKey<app.live.config.TeamFightResources> LIVE_TEAM_FIGHT_WEBP_RESOURCES =
            new SettingKey<>("live_team_fight_webp_resources", "", new app.live.config.TeamFightResources(), new app.live.config.TeamFightResources());
    /** The report page of an anchor announcement; empty for none. */
    public static final SettingKey<String> LIVE_ANNOUNCE_REPORT_URL =
            new SettingKey<>("live_announce_report_url", "", "", "");
    /** The page that certifies a user before a coin exchange; empty for none. */
    public static final SettingKey<String> EXCHANGE_CERTIFICATION_URL =
            new SettingKey<>("exchange_certification_url", "", "", "");
    /** The schema of the custom emoji upload intro; empty: nothing is opened. */
    public static final SettingKey<String> LYNX_SCHEMA_SUBSCRIBE_EMOJI_UPLOAD_INTRO =
            new SettingKey<>("lynx_schema_subscribe_emoji_upload_intro", "", "", "");
    /** Largest in-memory size, in KB, of a cropped custom emoji before it is scaled down for upload. */
    public static final SettingKey<Integer> LIVE_UPLOAD_EMOJI_MAX_SIZE =
            new SettingKey<>("live_upload_emoji_max_size", "", 1000, 1000);
    /** The mini game SEI message: on/off, seconds before it hides, hide times. */
    public static final SettingKey<app.live.config.MiniGameSEIConfig> MINI_GAME_SEI_CONFIG =
            new SettingKey<>("mini_game_sei_config", "", new app.live.config.MiniGameSEIConfig(), new app.live.config.MiniGameSEIConfig());
    /** The step (in percent of the RTC playback gain, 100 = normal) that a volume key adds or takes when no headset is connected; 0 until the settings arrive. */
    public static final SettingKey<Integer> RTC_GUEST_OPT_VOLUME =
            new SettingKey<>("rtc_guest_opt_volume", "", 0, 0);
    /** Whether the VS video download (cache) entrance is shown; off by default. */
    public static final SettingKey<Boolean> VS_ENABLE_VIDEO_DOWNLOAD_ENTRANCE =
            new SettingKey<>("vs_enable_video_download_entrance", "", false, false);
    /** How much of a VS video to preload per definition, in KB (VSVideoServiceImp.getVSPreloadSize). */
    public static final SettingKey<VsPreviewPreloadSizeConfig> LIVE_VS_PREVIEW_PRELOAD_SIZE =
            new SettingKey<>("live_vs_preview_preload_size", "", new VsPreviewPreloadSizeConfig(), new VsPreviewPreloadSizeConfig());
    /** The game float message panel's limits (hot/other room frequency, duplicate check period and count). */
    public static final SettingKey<app.live.config.MessageLimitConfig> LIVE_GAME_FLOAT_MSG_PANEL_CONFIG =
            new SettingKey<>("live_game_float_msg_panel_config", "", new app.live.config.MessageLimitConfig(), new app.live.config.MessageLimitConfig());
    /** The banner shown while a VS video is paused: a Lynx or an H5 page (is_lynx, lynx_url, h5_url); none until the settings send one. */
    public static final SettingKey<app.live.settings.LynxConfig> VS_PAUSE_AD_BANNER_URL =
            new SettingKey<>("vs_pause_ad_banner_url", app.live.settings.LynxConfig.class, "");
    /** Whether the hybrid cards (banners) load through Annie instead of the web view record; off by default. */
    public static final SettingKey<Boolean> LIVE_ACTIVITY_LOAD_ANNIE_HYBIRD =
            new SettingKey<>("live_activity_load_annie_hybird", "", false, false);
    /** Redirect entry ("entry" query parameter of a redirect schema) -> the schema it opens; empty: the link's default_schema is used. */
    public static final SettingKey<Map<String, String>> SCHEMA_ENTRY =
            new SettingKey<>("schema_entry", "", new HashMap<>(), new StringStringMapToken());
    public static final SettingKey<app.live.config.GiftGuideConfig2> COMMENT_GIFT_GUIDE_CONFIG =
            new SettingKey<>("comment_gift_guide_config", "", new app.live.config.GiftGuideConfig2(), new app.live.config.GiftGuideConfig2());
    public static final SettingKey<List<String>> LIVE_DEFAULT_AVATAR_URLS =
            new SettingKey<>("live_default_avatar_urls", "", new ArrayList<>(), new ArrayList<>());
    public static final SettingKey<app.live.config.RangeConfig> LIVE_AUDIO_VOLUME_THRESHOLD =
            new SettingKey<>("live_audio_volume_threshold", "", new app.live.config.RangeConfig(), new app.live.config.RangeConfig());
    public static final SettingKey<Boolean> LIVE_ENABLE_BLUE_VERIFY_TAG =
            new SettingKey<>("live_enable_blue_verify_tag", "", false, false);
    public static final SettingKey<HotsoonFollowGuideConfig> LIVE_HOTSOON_FOLLOW_GUIDE_CONFIG =
            new SettingKey<>("live_hotsoon_follow_guide_config", "", new HotsoonFollowGuideConfig(), new HotsoonFollowGuideConfig());
    /** When the oval follow guide may show (OvalFollowGuideManager). */
    public static final SettingKey<app.live.config.GuideTriggerConfig> LIVE_BOTTOM_PROFILE_FOLLOW_GUIDE_CONFIG =
            new SettingKey<>("live_bottom_profile_follow_guide_config", "", new app.live.config.GuideTriggerConfig(), new app.live.config.GuideTriggerConfig());
    public static final SettingKey<Integer> LIVE_PLUGIN_GUARD =
            new SettingKey<>("live_plugin_guard", "", 1, 1);
    public static final SettingKey<EmptyTipsConfig> LIVE_ROOM_MANAGE_CONFIG =
            new SettingKey<>("live_room_manage_config", "", new EmptyTipsConfig(), new EmptyTipsConfig());
    public static final SettingKey<SendGiftToLinkerConfig> SEND_GIFT_TO_LINKER_SETTING =
            new SettingKey<>("send_gift_to_linker_setting", "", new SendGiftToLinkerConfig(), new SendGiftToLinkerConfig());
    public static final SettingKey<com.bytedance.android.livesdk.config.link.InteractFrequencyConfig> VIDEO_EQUAL_SWITCH_FREQUENCY_CONFIG =
            new SettingKey<>("video_equal_switch_frequency_config", "", new com.bytedance.android.livesdk.config.link.InteractFrequencyConfig(), new com.bytedance.android.livesdk.config.link.InteractFrequencyConfig());
    public static final SettingKey<List<LiveConvergeInnerUrl>> LIVE_CONVERGE_DRAW_URLS =
            new SettingKey<>("live_converge_draw_urls", "", new ArrayList<>(), new LiveConvergeInnerUrlListToken());
    public static final SettingKey<com.bytedance.android.livesdk.config.link.InteractFrequencyConfig> CAMERA_FREQUENCY_CONFIG =
            new SettingKey<>("camera_frequency_config", "", new com.bytedance.android.livesdk.config.link.InteractFrequencyConfig(), new com.bytedance.android.livesdk.config.link.InteractFrequencyConfig());
    public static final SettingKey<Boolean> ENABLE_LYNX_QR_SCAN =
            new SettingKey<>("enable_lynx_qr_scan", "", false, false);
    public static final SettingKey<String> LIVE_LYNX_GUEST_RANK_LIST_URL =
            new SettingKey<>("live_lynx_guest_rank_list_url", "", "", "");
    public static final SettingKey<Boolean> USE_NEW_FETCH_JSB_METHOD =
            new SettingKey<>("use_new_fetch_jsb_method", "", false, false);
    public static final SettingKey<app.live.config.RenbeRexGameConfig> LIVE_INTERACT_GAME_CONFIG =
            new SettingKey<>("live_interact_game_config", "", new app.live.config.RenbeRexGameConfig(), new app.live.config.RenbeRexGameConfig());
    public static final SettingKey<Boolean> LIVE_F2_POPUP_ENABLE =
            new SettingKey<>("live_f2_popup_enable", "", false, false);
    public static final SettingKey<live.gameguess.predictor.PredictorConfig> LIVE_GAME_GUESS_PREDICTOR_CONFIG =
            new SettingKey<>("live_game_guess_predictor_config", "", new live.gameguess.predictor.PredictorConfig(), new live.gameguess.predictor.PredictorConfig());
    public static final SettingKey<List<String>> LIVE_LYNX_GECKO_CHANNEL_LIST =
            new SettingKey<>("live_lynx_gecko_channel_list", "", new ArrayList<>(), new ArrayList<>());
    public static final SettingKey<List<String>> HYBRID_FONT_SCALE_PAGE_LIST =
            new SettingKey<>("hybrid_font_scale_page_list", "", new ArrayList<>(), new ArrayList<>());
    public static final SettingKey<List<String>> LIVE_LYNX_FORCE_FALLBACK_CHANNEL =
            new SettingKey<>("live_lynx_force_fallback_channel", "", new ArrayList<>(), new ArrayList<>());
    public static final SettingKey<List<String>> LIVE_LYNX_ONLINE_FALLBACK_PATH_LIST =
            new SettingKey<>("live_lynx_online_fallback_path_list", "", new ArrayList<>(), new ArrayList<>());
    public static final SettingKey<Boolean> ENABLE_OPEN_LYNX_CONTROL_SHOW_HIDE =
            new SettingKey<>("enable_open_lynx_control_show_hide", "", false, false);
    public static final SettingKey<Boolean> LIVE_NEW_BANNER_WIDGET =
            new SettingKey<>("live_new_banner_widget", "", false, false);

    public static final SettingKey<Boolean> LIVE_ACTIVITY_TOP_BANNER_LOAD_BY_MESSAGE =
            new SettingKey<>("live_activity_top_banner_load_by_message", "", false, false);

    public static final SettingKey<lib.live.sdk.core.config.ToolbarAnimationConfig> LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG =
            new SettingKey<>("live_toolbar_coordinary_animation_config", "", new lib.live.sdk.core.config.ToolbarAnimationConfig(), new lib.live.sdk.core.config.ToolbarAnimationConfig());

    public static final SettingKey<Map<String, String>> LIVE_LYNX_GUEST_BATTLE_RULE_URL =
            new SettingKey<>("live_lynx_guest_battle_rule_url", "", new HashMap<>(), new StringStringMapToken());

    public static final SettingKey<app.battery.DegradeConfig> LIVE_DEGRADE_THRESHOLD_SETTING =
            new SettingKey<>("live_degrade_threshold_setting", "", new app.battery.DegradeConfig(), new app.battery.DegradeConfig());

    public static final SettingKey<LiveAnchorResolution> LIVE_ANCHOR_CLARITY_DICT =
            new SettingKey<>("live_anchor_clarity_dict", "", new LiveAnchorResolution(), new LiveAnchorResolution());

    public static final SettingKey<Boolean> LIVE_ANCHOR_AT_USER_ANONYMOUS =
            new SettingKey<>("live_anchor_at_user_anonymous", "", false, false);

    /** Older form of the back-to-previous-room switch (OfficialChannelRoomActionHandler). */
    public static final SettingKey<BackToPreRoomConfig> BACK_TO_PRE_ROOM_SETTING =
            new SettingKey<>("back_to_pre_room_setting", "", new BackToPreRoomConfig(), new BackToPreRoomConfig());

    /** Offering the minimized room after leaving through the close dialog (LivePlayFragment). */
    public static final SettingKey<app.room.minimize.MinimizeConfig> LIVE_MINIMIZE_CONFIG =
            new SettingKey<>("live_minimize_config", "", new app.room.minimize.MinimizeConfig(), new app.room.minimize.MinimizeConfig());

    /** The room APM monitor's settings (LiveRoomApmMonitor, started by the room pages). */
    public static final SettingKey<app.live.room.config.LiveRoomConfig> LIVE_ROOM_APM_SETTING_CONFIG =
            new SettingKey<>("live_room_apm_setting_config", "", new app.live.room.config.LiveRoomConfig(), new app.live.room.config.LiveRoomConfig());

    /** The gift panel's growth-touch Lynx entry (LynxGrowthTouchWidget). */
    public static final SettingKey<app.live.config.LynxConfig> LIVE_GIFT_DYNAMIC_OPERATION_LYNX_CONFIG =
            new SettingKey<>("live_gift_dynamic_operation_lynx_config", "", new app.live.config.LynxConfig(), new app.live.config.LynxConfig());

    /** The fans club panel's Lynx URLs for members, non-members, joining and the anchor (CyvaLiaUrlResolver). */
    public static final SettingKey<app.live.config.LiveUrlSwitchConfig> FANS_CLUB_LYNX_URL_GROUP =
            new SettingKey<>("fans_club_lynx_url_group", "", new app.live.config.LiveUrlSwitchConfig(), new app.live.config.LiveUrlSwitchConfig());

    /** The fans subscribe page links for viewers and anchors (CyvaLiaUrlResolver). */
    public static final SettingKey<app.live.config.ProfileJumpUrls> FANS_SUBSCRIBE_LYNX_URL_CONFIG =
            new SettingKey<>("fans_subscribe_lynx_url_config", "", new app.live.config.ProfileJumpUrls(), new app.live.config.ProfileJumpUrls());

    /** Whether the fans club panel opens the subscribe links (CyvaLiaUrlResolver). */
    public static final SettingKey<Boolean> FANS_SUBSCRIBE_LYNX_URL_ENABLE =
            new SettingKey<>("fans_subscribe_lynx_url_enable", "", false, false);

    /** The titles of the random PK wait dialog (PkRandomWaitDialog2). */
    public static final SettingKey<app.live.config.PkRandomTextConfig> LIVE_RANDOM_PK_TITLE_CONFIG =
            new SettingKey<>("live_random_pk_title_config", "", new app.live.config.PkRandomTextConfig(), new app.live.config.PkRandomTextConfig());

    /** The paid-live pages: ticket sale, home and ticket explanation (PaidLiveTicketWidget). */
    public static final SettingKey<app.live.config.PaidLiveUrls> PAID_LIVE_URL =
            new SettingKey<>("paid_live_url", "", new app.live.config.PaidLiveUrls(), new app.live.config.PaidLiveUrls());

    /** Hotsoon cold-launch live tab config; "min_hotsoon_duration_in_live_tab" holds a Long (LiveServiceApiImpl). */
    public static final SettingKey<Map<String, Long>> HOTSOON_COLD_LAUNCH_LIVE_TAB_CONFIG =
            new SettingKey<>("hotsoon_cold_launch_live_tab_config", "", new HashMap<>(), new com.google.gson.reflect.TypeToken<Map<String, Long>>() {});

    /** Drawer keys matched against merge source and enter method before the feed request (RoomDrawLauncher). */
    public static final SettingKey<List<String>> LIVE_FEED_DRAWER_INTER_KEY =
            new SettingKey<>("live_feed_drawer_inter_key", "", new ArrayList<>(), new ArrayList<>());

    /** When positive, the feed request carries the viewed history. */
    public static final SettingKey<Integer> LIVE_ENABLE_FEED_REQUEST_WITH_EXTRA =
            new SettingKey<>("live_enable_feed_request_with_extra", "", 0, 0);

    /** The h5 page where a viewer sends a red packet (RedPacketIconModel opens it in a webview). */
    public static final SettingKey<String> SEND_RED_ENVELOPE_URL =
            new SettingKey<>("send_red_envelope_url", "", "", "");

    /** Whether and how often an anchor's room reports its performance (GiftPanelViewModel). */
    public static final SettingKey<GiftHotRoomReportConfig> LIVE_GIFT_REPORT_HOT_ROOM_EVENT =
            new SettingKey<>("live_gift_report_hot_room_event", "", new GiftHotRoomReportConfig(), new GiftHotRoomReportConfig());

    /**
     * How long (ms) after a video-friend pairing the pair buttons stay cooling (PairDialog); 0 means no
     * cooling until the server sets it.
     */
    public static final SettingKey<Long> VIDEO_FRIEND_OPEN_PAIR_DURATION =
            new SettingKey<>("video_friend_open_pair_duration", "", 0L, 0L);

    /** Builds each VS gift barrage's view only when it is first measured, reusing one holder. */
    public static final SettingKey<Boolean> ENABLE_BARRAGE_VIEW_REUSE =
            new SettingKey<>("enable_barrage_view_reuse", "", false, false);
    /** Per link scene (1: audio-capable, 2: video), whether the guest's apply uses the default link type (1) or the remembered one (2). */
    public static final SettingKey<Map<Integer, Integer>> LIVE_INTERACT_SELECT_USE_LINK_TYPE =
            new SettingKey<>("live_interact_select_use_link_type", "", new HashMap<>(), new IntegerIntegerMapToken());

    /** Per link scene, the link type a guest's apply uses by default. */
    public static final SettingKey<Map<Integer, Integer>> LIVE_INTERACT_DEFAULT_LINK_TYPE =
            new SettingKey<>("live_interact_default_link_type", "", new HashMap<>(), new IntegerIntegerMapToken());
}
