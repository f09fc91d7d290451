package app.prefs

/**
 * The live plugin's locally kept switches and records, each under its preference key.
 */
object LivePluginProperties {
    /** Whether the KTV song list may be shown on a cold start; on unless the user turned it off. */
    @JvmField
    val LIVE_KTV_ENABLE_COLD_START_SONG_LIST = PluginProperty("live_ktv_enable_cold_start_song_list", true)

    /** Whether the anchor toolbar's KTV tip may show; cleared once the anchor opens KTV. */
    @JvmField
    val KTV_ANCHOR_TOOLBAR_TIP_SHOW = PluginProperty("ktv_anchor_toolbar_tip_show", true)

    /** The KTV voice volume last set (null until one was stored). */
    @JvmField
    val LIVE_KTV_LAST_VOICE_VOLUME = PluginProperty("live_ktv_last_voice_volume", Int::class.javaObjectType)

    /** The KTV music volume last set (null until one was stored). */
    @JvmField
    val LIVE_KTV_LAST_MUSIC_VOLUME = PluginProperty("live_ktv_last_music_volume", Int::class.javaObjectType)

    /** Whether the hardware echo was last on (null until stored). */
    @JvmField
    val LIVE_KTV_LAST_HARDWARE_ECHO = PluginProperty("live_ktv_last_hardware_echo", Boolean::class.javaObjectType)

    /** Whether the anchor accepts audio link requests from followers only (off by default). */
    @JvmField
    val AUDIO_TALK_ONLY_ACCEPT_FOLLOW = PluginProperty("audio_talk_only_accept_follow", false)

    @JvmField
    val ktvChallengeSettingPlayTime = PluginProperty("live_ktv_challenge_setting_play_time", -1L)

    @JvmField
    val ktvChallengeSettingYinlang = PluginProperty("live_ktv_challenge_setting_yinlang", -1L)

    @JvmField
    val LIVE_KTV_INTERACTIVE_SONG_ANCHOR_POP_UP_CAN_SHOW = PluginProperty("live_ktv_interactive_song_anchor_pop_up_can_show", true)

    @JvmField
    val LIVE_KTV_INTERACTIVE_SONG_PERFORM_WAY_DIALOG_SHOWN = PluginProperty("live_ktv_interactive_song_perform_way_dialog_shown", false)

    @JvmField
    val LIVE_KTV_INTERACTIVE_SONG_ANCHOR_PERFORM_WAY = PluginProperty("live_ktv_interactive_song_anchor_perform_way", 0)

    /** Whether the "new" red dot of the audience record entry is shown; on until first clicked. */
    @JvmField
    val LIVE_AUDIENCE_RECORD_COMBINE_RED_DOT = PluginProperty("live_audience_record_combine_red_dot", true)

    /** Whether the live drawer asks the server for its tabs by the entry's source key (off by default). */
    @JvmField
    val LIVE_DRAWER_HAS_QUERY_NEW_TAB = PluginProperty("live_drawer_has_query_new_tab", false)

    /** When the live skins were last fetched (ms; 0 until the first fetch). */
    @JvmField
    val LIVE_FETCH_SKIN_RECENT_TIME = PluginProperty("live_fetch_skin_recent_time", 0L)

    /** Whether the anchor keeps gift effects shown; the degrade popup turns it off (on by default). */
    @JvmField
    val LIVE_ANCHOR_GIFT_OPEN_VALUE = PluginProperty("live_anchor_gift_open_value", true)

    /** Set once the viewer has tapped the flash shop entry, so its red dot stays cleared. */
    @JvmField
    val LIVE_FLASH_RED_DOT_CLICK_EVER = PluginProperty("live_flash_red_dot_click_ever", false)

    /** Whether the viewer turned on the clear-screen optimisation (off by default). */
    @JvmField
    val LIVE_IS_CLEAR_SCREEN_OPTIMIZE = PluginProperty("live_is_clear_screen_optimize", false)

    /** The toolbar buttons whose red dot is kept locally, by name (empty until one is stored). */
    @JvmField
    val LIVE_TOOLBAR_RED_DOT_LOCAL_SETTING = PluginProperty<Set<String>>("live_toolbar_red_dot_local_setting", HashSet<String>())

    /** How many times the preview location switch layer was shown since the user last chose (0 at first). */
    @JvmField
    val LIVE_END_LIVE_LOCATION_EXPOSURE_COUNT = PluginProperty("live_end_live_location_exposure_count", 0)

    /** The preview location switch the user chose: 1 open, anything else closed (0 at first). */
    @JvmField
    val LIVE_PREVIEW_LOCATION_SHOW_STATE = PluginProperty("live_preview_location_show_state", 0)

    /** Whether the Pix activity's H5 page has been opened once (false at first). */
    @JvmField
    val LIVE_PIX_ACTIVITY_H5_OPENED = PluginProperty("live_pix_activity_h5_opened", false)

    /** The resolution name the viewer last picked for a VS video ("" until one is picked). */
    @JvmField
    val LIVE_VS_SELECTED_RESOLUTION = PluginProperty<String>("live_vs_selected_resolution", "")

    /** Per room id, whether the preview feedback view is enabled for that room (empty at first). */
    @JvmField
    val LIVE_PREVIEW_ENABLE_FEEDBACK_VIEW =
        PluginProperty<android.util.LongSparseArray<Boolean>>("live_preview_enable_feedback_view", android.util.LongSparseArray<Boolean>())

    /** The PK rematch choice the anchor kept: 1 end, 2 rematch; 0 (at first) shows the choice again. */
    @JvmField
    val PK_REMATCH_SELECTED = PluginProperty("pk_rematch_selected", 0)

    @JvmField
    val VS_BLOCK_GIFT_FOR_TEST = PluginProperty("vs_block_gift_for_test", false)

    /** Whether the VS long-press speed guide has been shown, or a long press made it needless (false at first). */
    @JvmField
    val VS_LONG_PRESS_GUIDE_SHOWN = PluginProperty("vs_long_press_guide_shown", false)

    /** Whether the VS "reached the latest highlight" hint has been shown once (false at first). */
    @JvmField
    val vsFirstShowLatestHint = PluginProperty("vs_first_show_latest_hint", false)

    /**
     * Where each first-show (premiere) episode was left: episode id as text to the JSON of its
     * FirstShowLocalProgress (empty at first); entries older than vsFirstShowHistoryCacheTime go.
     */
    @JvmField
    val vsFirstShowHistoryCache = PluginProperty<MutableMap<String, String>>("vs_first_show_history_cache", HashMap())

    /** How long, in ms, a first-show progress entry is kept (one day). */
    @JvmField
    val vsFirstShowHistoryCacheTime = PluginProperty("vs_first_show_history_cache_time", 86400000L)

    /** When the interact-more (apply) toolbar button was last clicked, in ms (0 at first). */
    @JvmField
    val LIVE_LAST_CLICK_APPLY_ICON = PluginProperty("live_last_click_apply_icon", 0L)

    /** Whether the "new features" hint above the danmaku palette icon has been shown once (false at first). */
    @JvmField
    val VS_CHARACTER_BUBBLE_ON_PALETEE = PluginProperty("vs_character_bubble_on_paletee", false)

    /** Per user id, whether that user has seen the PK switch panel once (it opens expanded the first time). */
    @JvmField
    val PK_SWITCH_DIALOG_FIRST_SHOW = PluginProperty<MutableMap<String, Boolean>>("pk_switch_dialog_first_show", HashMap())

    /** The AI danmaku effect panel's version from the last category list answer ("" at first); sent with the next request. */
    @JvmField
    val VS_AI_DANMAKU_EFFECT_VERSION = PluginProperty("vs_ai_danmaku_effect_version", "")

    // Link-mic settings that LinkControlPresenter stores from the server's answers (settings and messages).

    /** The anchor's link-mic stats from the room owner. */
    @JvmField
    val ANCHOR_LINK_MIC_STATS = PluginProperty("anchor_link_mic_stats", 0)

    /** PK cut-short uses today. */
    @JvmField
    val CUT_SHORT_COUNT = PluginProperty("cut_short_count", 0L)

    /** PK cut-short daily limit. */
    @JvmField
    val CUT_SHORT_LIMIT = PluginProperty("cut_short_limit", 0L)

    /** The date the cut-short count was fetched. */
    @JvmField
    val CUT_SHORT_DATE = PluginProperty("cut_short_date", "")

    @JvmField
    val TEAM_BATTLE_ACCEPT_INVITE = PluginProperty("team_battle_accept_invite", false)

    @JvmField
    val TEAM_BATTLE_ACCEPT_MATCH = PluginProperty("team_battle_accept_match", false)

    @JvmField
    val TEAM_BATTLE_FRIEND_ONLY = PluginProperty("team_battle_friend_only", false)

    @JvmField
    val VIDEO_PERMISSION_ENABLED = PluginProperty("video_permission_enabled", false)

    @JvmField
    val VIDEO_PERMISSION_CONFIG = PluginProperty("video_permission_config", app.pk.model.dto.VideoPermissionConfig())

    @JvmField
    val LINK_PERMISSION_VALUE = PluginProperty("link_permission_value", 0)

    @JvmField
    val INTERACT_PERMISSION = PluginProperty("interact_permission", false)

    @JvmField
    val LINK_GIFT_SETTING = PluginProperty("link_gift_setting", false)

    @JvmField
    val LINK_SEAT_SETTING = PluginProperty("link_seat_setting", false)

    @JvmField
    val LINK_SHOW_APPLY_LIST = PluginProperty("link_show_apply_list", false)

    @JvmField
    val LINK_ALLOW_AUDIENCE_APPLY = PluginProperty("link_allow_audience_apply", false)

    @JvmField
    val LINK_APPLY_FOLLOWER_ONLY = PluginProperty("link_apply_follower_only", false)

    @JvmField
    val LINK_APPLY_FANS_ONLY = PluginProperty("link_apply_fans_only", false)

    @JvmField
    val LINK_APPLY_LEVEL_LIMIT = PluginProperty("link_apply_level_limit", 0)

    @JvmField
    val AUDIO_LINK_SETTING = PluginProperty("audio_link_setting", false)

    @JvmField
    val ANCHOR_LINK_INVITE_ENABLED = PluginProperty("anchor_link_invite_enabled", false)

    @JvmField
    val BATTLE_INVITE_ENABLED = PluginProperty("battle_invite_enabled", false)

    @JvmField
    val KTV_SCORE_ENABLED = PluginProperty("ktv_score_enabled", false)

    @JvmField
    val KTV_ORIGINAL_SINGER_ENABLED = PluginProperty("ktv_original_singer_enabled", false)

    @JvmField
    val KTV_PREVIEW_SONG_ENABLED = PluginProperty("ktv_preview_song_enabled", false)

    @JvmField
    val KTV_SINGER_SETTING = PluginProperty("ktv_singer_setting", false)

    @JvmField
    val VOICE_TALK_APPLY_ENABLED = PluginProperty("voice_talk_apply_enabled", false)

    @JvmField
    val VIDEO_TALK_APPLY_ENABLED = PluginProperty("video_talk_apply_enabled", false)

    @JvmField
    val VIDEO_TALK_CAMERA_ALLOWED = PluginProperty("video_talk_camera_allowed", false)

    @JvmField
    val VIDEO_TALK_SCENE = PluginProperty("video_talk_scene", 0)

    @JvmField
    val AUCTION_SETTING_ENABLED = PluginProperty("auction_setting_enabled", false)

    @JvmField
    val AUCTION_START_PRICE = PluginProperty("auction_start_price", 0L)

    @JvmField
    val AUCTION_DURATION = PluginProperty("auction_duration", 0L)

    @JvmField
    val INTIMATE_PAID_ENABLED = PluginProperty("intimate_paid_enabled", false)

    @JvmField
    val INTIMATE_MAX_PRICE = PluginProperty("intimate_max_price", 0)

    @JvmField
    val INTIMATE_MIN_PRICE = PluginProperty("intimate_min_price", 0)

    @JvmField
    val BIDDING_ENABLED = PluginProperty("bidding_enabled", false)

    @JvmField
    val BIDDING_MAX_PRICE = PluginProperty("bidding_max_price", 0)

    @JvmField
    val BIDDING_MIN_PRICE = PluginProperty("bidding_min_price", 0)

    /** Whether the new dot of the voice room's short-video (watch together) option was seen once (false at first). */
    @JvmField
    val SHORT_VIDEO_ROOM_OPEN_NEW_DOT_SHOWN = PluginProperty("short_video_room_open_new_dot_shown", false)
}
