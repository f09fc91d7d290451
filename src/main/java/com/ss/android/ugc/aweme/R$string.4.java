package com.ss.android.ugc.aweme;

/**
 * Each constant is a compile-time int, so Java copies its value into every class that uses it. A
 * changed value only takes effect where the using code is recompiled. The constants are declared
 * out of numeric order, and nothing in this class depends on declaration order.
 */
public final class R$string {

    /**
     * These values follow the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * entry index. For example, 2131823998 is 0x7F110D7E, which gives package 0x7F, type 0x11 and
     * entry 0x0D7E. Every constant here shares the same 0x7F11 prefix, so only the entry index
     * differs.
     */
    public static final int garvinia_interact_pk_hour_rank_label = 2131823998;

    public static final int garvinia_interact_pk_hour_rank_list_anchor = 2131823999;

    public static final int garvinia_interact_pk_huge_reward_like_trigger_message = 2131824000;

    public static final int garvinia_interact_pk_invited = 2131824001;

    /**
     * Ids follow the sorted order of the names, not the order of declaration.
     * can_not_finish_during_init (2131823872) comes just before cancel_jump (2131823873) because
     * '_' sorts before 'c'.
     */
    public static final int garvinia_interact_can_not_finish_during_init = 2131823872;

    public static final int garvinia_interact_pk_is_matching = 2131824002;

    /**
     * Ids 2131823873 and 2131823874 are adjacent because cancel_jump is a prefix of
     * cancel_jump_count_down, and a shorter prefix sorts first.
     */
    public static final int garvinia_interact_cancel_jump = 2131823873;

    public static final int garvinia_interact_pk_match_success = 2131824003;

    public static final int garvinia_interact_cancel_jump_count_down = 2131823874;

    public static final int garvinia_interact_change = 2131823875;

    public static final int garvinia_interact_pk_matching = 2131824004;

    public static final int garvinia_interact_pk_mvp_list_v2_anchor_guide = 2131824005;

    public static final int garvinia_interact_pk_mvp_list_v2_be_exceeded_top1_guide = 2131824006;

    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top1_guide = 2131824007;

    public static final int garvinia_interact_chat_matching = 2131823876;

    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top2_guide = 2131824008;

    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top3_guide = 2131824009;

    public static final int garvinia_interact_pk_no_pk_record = 2131824010;

    public static final int garvinia_interact_chat_matching_des = 2131823877;

    public static final int garvinia_interact_pk_no_pk_record_dynamic = 2131824011;

    public static final int garvinia_interact_close_camera = 2131823878;

    public static final int garvinia_interact_pk_often = 2131824012;

    public static final int garvinia_interact_pk_operational_play_be_canceled_toast = 2131824013;

    public static final int garvinia_interact_pk_operational_play_be_rejected_toast = 2131824014;

    public static final int garvinia_interact_close_interact = 2131823879;

    public static final int garvinia_interact_pk_operational_play_bo3_ready_tip = 2131824015;

    public static final int garvinia_interact_pk_operational_play_bo3_ready_toast = 2131824016;

    public static final int garvinia_interact_close_interact_integration = 2131823880;

    public static final int garvinia_interact_pk_operational_play_bo3_round_result = 2131824017;

    public static final int garvinia_interact_pk_operational_play_no_support_being_invited = 2131824018;

    public static final int garvinia_interact_close_interact_integration_ktv = 2131823881;

    public static final int garvinia_interact_pk_operational_play_no_support_in_activity = 2131824019;

    public static final int garvinia_interact_danmaku_too_long = 2131823882;

    public static final int garvinia_interact_pk_operational_play_no_support_in_bo3 = 2131824020;

    public static final int garvinia_interact_pk_operational_play_no_support_in_inviting = 2131824021;

    public static final int garvinia_interact_dynamic_window_text = 2131823883;

    public static final int garvinia_interact_pk_operational_play_no_support_out_of_mutual_pk = 2131824022;

    public static final int garvinia_interact_pk_operational_play_title_count_s = 2131824023;

    public static final int garvinia_interact_edit_position = 2131823884;

    public static final int garvinia_interact_edit_reason_count = 2131823885;

    public static final int garvinia_interact_edit_reason_hint = 2131823886;

    public static final int garvinia_interact_equal_talk_layout = 2131823887;

    public static final int garvinia_interact_fatal_wrong_occurred = 2131823888;

    /**
     * Names that differ only in a phase suffix are separate resources with unrelated ids. Passing
     * the id of one never picks up the text of the other.
     */
    public static final int garvinia_interact_pk_out_of_hourly_rank_list_hint_phase2 = 2131824024;

    public static final int garvinia_interact_finish_failed = 2131823889;

    public static final int garvinia_interact_pk_out_of_popularity_rank_list_hint_phase2 = 2131824025;

    public static final int garvinia_interact_follow_back = 2131823890;

    public static final int garvinia_interact_pk_out_of_rank_list_hint_phase1 = 2131824026;

    public static final int garvinia_interact_follow_back_to_user = 2131823891;

    public static final int garvinia_interact_pk_popularity_rank_list_anchor = 2131824027;

    public static final int garvinia_interact_follow_failed = 2131823892;

    public static final int garvinia_interact_pk_precision_match = 2131824028;

    public static final int garvinia_interact_follow_you = 2131823893;

    public static final int garvinia_interact_game_quit_close = 2131823894;

    public static final int garvinia_interact_guest = 2131823895;

    public static final int garvinia_interact_guest_battle_not_support = 2131823896;

    public static final int garvinia_interact_pk_precision_match_bells_off_hint = 2131824029;

    public static final int garvinia_interact_pk_precision_match_bells_off_sub_hint = 2131824030;

    public static final int garvinia_interact_pk_precision_match_close = 2131824031;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_cancel = 2131824032;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_confirm = 2131824033;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_message = 2131824034;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_title = 2131824035;

    public static final int garvinia_interact_pk_precision_match_close_bells_failure = 2131824036;

    public static final int garvinia_interact_pk_precision_match_description = 2131824037;

    public static final int garvinia_interact_pk_precision_match_dialog_accept = 2131824038;

    public static final int garvinia_interact_guest_battle_opened = 2131823897;

    public static final int garvinia_interact_pk_precision_match_dialog_audience_number = 2131824039;

    public static final int garvinia_interact_pk_precision_match_dialog_click_reject = 2131824040;

    public static final int garvinia_interact_pk_precision_match_dialog_fan_ticket_number = 2131824041;

    public static final int garvinia_interact_pk_precision_match_dialog_goto_settings = 2131824042;

    public static final int garvinia_interact_has_expired = 2131823898;

    public static final int garvinia_interact_pk_precision_match_dialog_reject = 2131824043;

    public static final int garvinia_interact_pk_precision_match_dialog_status_accept = 2131824044;

    public static final int garvinia_interact_pk_precision_match_dialog_status_waiting = 2131824045;

    public static final int garvinia_interact_pk_precision_match_frequency = 2131824046;

    public static final int garvinia_interact_pk_precision_match_frequency_high = 2131824047;

    public static final int garvinia_interact_pk_precision_match_frequency_high_description = 2131824048;

    public static final int garvinia_interact_pk_precision_match_frequency_low = 2131824049;

    public static final int garvinia_interact_pk_precision_match_frequency_low_description = 2131824050;

    public static final int garvinia_interact_pk_precision_match_frequency_normal = 2131824051;

    public static final int garvinia_interact_pk_precision_match_frequency_normal_description = 2131824052;

    public static final int garvinia_interact_history = 2131823899;

    public static final int garvinia_interact_pk_precision_match_frequency_recommend = 2131824053;

    public static final int garvinia_interact_pk_precision_match_gender_both = 2131824054;

    public static final int garvinia_interact_pk_precision_match_gender_female = 2131824055;

    public static final int garvinia_interact_pk_precision_match_gender_male = 2131824056;

    public static final int garvinia_interact_host = 2131823900;

    public static final int garvinia_interact_pk_precision_match_occur_throwable = 2131824057;

    public static final int garvinia_interact_pk_precision_match_open_bells = 2131824058;

    public static final int garvinia_interact_icon_opt_apply_num = 2131823901;

    public static final int garvinia_interact_pk_precision_match_open_bells_failure = 2131824059;

    public static final int garvinia_interact_icon_opt_pop_btn = 2131823902;

    public static final int garvinia_interact_pk_precision_match_oppo_corner = 2131824060;

    public static final int garvinia_interact_icon_opt_pop_title = 2131823903;

    public static final int garvinia_interact_pk_precision_match_oppo_reject = 2131824061;

    public static final int garvinia_interact_in_room_turn_on_confirm = 2131823904;

    public static final int garvinia_interact_pk_precision_match_prefer_gender = 2131824062;

    public static final int garvinia_interact_interact_pk_reject = 2131823905;

    public static final int garvinia_interact_pk_precision_match_start_dialog_title = 2131824063;

    public static final int garvinia_interact_invite_audience_button = 2131823906;

    public static final int garvinia_interact_pk_precision_match_start_dialog_title_match_reason_default = 2131824064;

    public static final int garvinia_interact_invite_audience_hint = 2131823907;

    public static final int garvinia_interact_pk_precision_match_waiting_connect = 2131824065;

    public static final int garvinia_interact_invite_friends_alive_hint = 2131823908;

    public static final int garvinia_interact_pk_precision_match_waiting_dialog_cancel = 2131824066;

    public static final int garvinia_interact_invite_friends_button = 2131823909;

    public static final int garvinia_interact_pk_precision_match_waiting_dialog_title = 2131824067;

    public static final int garvinia_interact_invite_friends_unlive_hint = 2131823910;

    public static final int garvinia_interact_pk_random = 2131824068;

    public static final int garvinia_interact_invite_loadmore = 2131823911;

    public static final int garvinia_interact_pk_random_cancel = 2131824069;

    public static final int garvinia_interact_invite_user_button = 2131823912;

    public static final int garvinia_interact_pk_random_matching_invite_list_title = 2131824070;

    public static final int garvinia_interact_is_mute = 2131823913;

    public static final int garvinia_interact_ktv_camera_function_off = 2131823914;

    public static final int garvinia_interact_pk_random_quit = 2131824071;

    public static final int garvinia_interact_ktv_camera_function_on = 2131823915;

    public static final int garvinia_interact_pk_random_subtitle = 2131824072;

    public static final int garvinia_interact_ktv_camera_permission = 2131823916;

    public static final int garvinia_interact_pk_random_title = 2131824073;

    public static final int garvinia_interact_pk_random_wait = 2131824074;

    public static final int garvinia_interact_ktv_close_guest_camera = 2131823917;

    public static final int garvinia_interact_pk_rank_top = 2131824075;

    public static final int garvinia_interact_ktv_host_reached_threshold = 2131823918;

    public static final int garvinia_interact_pk_recommend_list_title = 2131824076;

    public static final int garvinia_interact_ktv_open_camera_setting_off = 2131823919;

    public static final int garvinia_interact_pk_recommend_list_with_no_follow_title = 2131824077;

    public static final int garvinia_interact_ktv_open_camera_when_not_singer = 2131823920;

    public static final int garvinia_interact_pk_record = 2131824078;

    public static final int garvinia_interact_ktv_open_guest_camera = 2131823921;

    public static final int garvinia_interact_pk_record_dynamic = 2131824079;

    public static final int garvinia_interact_ktv_room_support_admin_operate = 2131823922;

    /**
     * This name is used exactly as spelled, "suppport". Any code that looks the resource up by
     * name must use the same spelling, or the lookup finds nothing.
     */
    public static final int garvinia_interact_ktv_room_suppport_open_camera = 2131823923;

    public static final int garvinia_interact_landscape_crossroom_switch_tip = 2131823924;

    public static final int garvinia_interact_pk_record_invite_another_pk = 2131824080;

    public static final int garvinia_interact_layout_setting = 2131823925;

    public static final int garvinia_interact_pk_record_loading_more = 2131824081;

    public static final int garvinia_interact_link_mute_confirm_dialog_bottom_tip = 2131823926;

    public static final int garvinia_interact_pk_record_random_pk = 2131824082;

    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip = 2131823927;

    public static final int garvinia_interact_pk_refresh = 2131824083;

    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest = 2131823928;

    public static final int garvinia_interact_pk_reject = 2131824084;

    public static final int garvinia_interact_link_need_apply = 2131823929;

    public static final int garvinia_interact_pk_melvono_in_link_can_not_invite = 2131824085;

    public static final int garvinia_interact_link_no_need_apply = 2131823930;

    public static final int garvinia_interact_pk_melvono_search_history = 2131824086;

    public static final int garvinia_interact_link_permission = 2131823931;

    public static final int garvinia_interact_pk_melvono_search_history_clear = 2131824087;

    public static final int garvinia_interact_link_play_method = 2131823932;

    public static final int garvinia_interact_pk_melvono_unaccept_invite = 2131824088;

    public static final int garvinia_interact_loading = 2131823933;

    public static final int garvinia_interact_pk_search_hint_default = 2131824089;

    public static final int garvinia_interact_lock_window_text = 2131823934;

    public static final int garvinia_interact_pk_search_invite_pk = 2131824090;

    public static final int garvinia_interact_match_chat_go = 2131823935;

    public static final int garvinia_interact_pk_search_not_live = 2131824091;

    public static final int garvinia_interact_match_confirm_dialog = 2131823936;

    public static final int garvinia_interact_pk_search_pking = 2131824092;

    public static final int garvinia_interact_pk_search_unaccept_pk = 2131824093;

    public static final int garvinia_interact_match_go = 2131823937;

    public static final int garvinia_interact_pk_second = 2131824094;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_anchor_start = 2131824095;

    public static final int garvinia_interact_match_go_count_down = 2131823938;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_audience_start = 2131824096;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_end = 2131824097;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_number_list = 2131824098;

    public static final int garvinia_interact_match_guide = 2131823939;

    public static final int garvinia_interact_pk_started = 2131824099;

    public static final int garvinia_interact_pk_starting = 2131824100;

    public static final int garvinia_interact_match_guide_des = 2131823940;

    public static final int garvinia_interact_pk_switch_version_low = 2131824101;

    public static final int garvinia_interact_match_guide_des_online = 2131823941;

    public static final int garvinia_interact_pk_team_task_addition_finish = 2131824102;

    public static final int garvinia_interact_match_guide_online = 2131823942;

    /**
     * As its name shows, this string is tied to one display unit. Any scaling of the number it
     * formats is done by the caller, not by the resource id.
     */
    public static final int garvinia_interact_pk_team_task_addition_result_ten_thousand_unit = 2131824103;

    public static final int garvinia_interact_match_ktv_go = 2131823943;

    public static final int garvinia_interact_pk_team_task_countdown_s = 2131824104;

    public static final int garvinia_interact_match_oneclick = 2131823944;

    public static final int garvinia_interact_pk_team_task_egg_tip = 2131824105;

    public static final int garvinia_interact_microom_cannot_open_talk_room = 2131823945;

    public static final int garvinia_interact_pk_team_task_failure = 2131824106;

    public static final int garvinia_interact_microom_comming = 2131823946;

    public static final int garvinia_interact_pk_team_task_in_addition = 2131824107;

    public static final int garvinia_interact_microom_reject = 2131823947;

    public static final int garvinia_interact_pk_team_task_notice = 2131824108;

    public static final int garvinia_interact_multi_pk = 2131823948;

    public static final int garvinia_interact_pk_team_task_start_anchor = 2131824109;

    public static final int garvinia_interact_multi_pk_ban = 2131823949;

    public static final int garvinia_interact_pk_team_task_start_supported_audience = 2131824110;

    public static final int garvinia_interact_name = 2131823950;

    public static final int garvinia_interact_pk_team_task_start_unsupport_audience = 2131824111;

    public static final int garvinia_interact_obs_switch_orientation_tip_content = 2131823951;

    public static final int garvinia_interact_pk_team_task_succeed = 2131824112;

    public static final int garvinia_interact_obs_switch_orientation_tip_left_btn = 2131823952;

    public static final int garvinia_interact_pk_team_task_waiting_addition = 2131824113;

    public static final int garvinia_interact_obs_switch_orientation_tip_right_btn = 2131823953;

    public static final int garvinia_interact_obs_switch_orientation_tip_title = 2131823954;

    public static final int garvinia_interact_only_anchor_can_mute = 2131823955;

    public static final int garvinia_interact_pk_team_task_x_multiple = 2131824114;

    public static final int garvinia_interact_open_camera = 2131823956;

    public static final int garvinia_interact_pk_user_list_audience_num = 2131824115;

    public static final int garvinia_interact_paid_link_banned_title = 2131823957;

    public static final int garvinia_interact_pk_user_list_audience_number = 2131824116;

    public static final int garvinia_interact_pending_title_with_waiting_count = 2131823958;

    public static final int garvinia_interact_pk_user_list_fire_number = 2131824117;

    /**
     * pk_activity_list_title (2131823959) is the first id of the pk_ run, which continues without
     * gaps to pk_waiting (2131824118). That makes 160 consecutive entries.
     */
    public static final int garvinia_interact_pk_activity_list_title = 2131823959;

    public static final int garvinia_interact_pk_waiting = 2131824118;

    public static final int garvinia_interact_pk_audience_reject = 2131823960;

    public static final int garvinia_interact_pk_broadcast_paused_enable_toast = 2131823961;

    public static final int garvinia_interact_pk_cancel_often = 2131823962;

    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count = 2131823963;

    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count_interrupt = 2131823964;

    public static final int garvinia_interact_pk_consecutive_win_count = 2131823965;

    public static final int garvinia_interact_pk_consecutive_win_count_interrupt = 2131823966;

    public static final int garvinia_interact_pk_dialog_banned_tips_appeal = 2131823967;

    public static final int garvinia_interact_pk_dialog_banned_tips_known = 2131823968;

    public static final int garvinia_interact_pk_dialog_banned_tips_message = 2131823969;

    public static final int garvinia_interact_pk_dialog_banned_tips_more_appeal = 2131823970;

    public static final int garvinia_interact_pk_dialog_banned_tips_title = 2131823971;

    public static final int garvinia_interact_pk_dialog_click_button_description_backup = 2131823972;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_accept = 2131823973;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_bo3_description = 2131823974;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_bo3_title = 2131823975;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_reject = 2131823976;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_sub_title = 2131823977;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_title = 2131823978;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_cancel_invite = 2131823979;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_continue_waiting = 2131823980;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_sub_title = 2131823981;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_title = 2131823982;

    public static final int garvinia_interact_pk_dialog_random_activity_default = 2131823983;

    public static final int garvinia_interact_pk_dialog_random_emoji_button_hint = 2131823984;

    public static final int garvinia_interact_pk_dialog_random_emoji_tip1 = 2131823985;

    public static final int garvinia_interact_pk_dialog_random_emoji_tip2 = 2131823986;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_acceptable_toast = 2131823987;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_nearby_toast = 2131823988;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_acceptable = 2131823989;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_default = 2131823990;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_nearby = 2131823991;

    public static final int garvinia_interact_pk_feedback = 2131823992;

    public static final int garvinia_interact_pk_finish_dialog_tips = 2131823993;

    public static final int garvinia_interact_pk_follow_list_title = 2131823994;

    public static final int garvinia_interact_pk_follow_list_title_v2 = 2131823995;

    public static final int garvinia_interact_pk_followed_online_tips = 2131823996;

    /**
     * pk_history (2131823997) is followed directly by pk_hour_rank_label (2131823998) near the top
     * of the class, so the pk_ run is split across two places in the declarations.
     */
    public static final int garvinia_interact_pk_history = 2131823997;

    /**
     * The audio_*, auto_*, ban_*, beauty_*, bind_* and camera_* entries form one gapless block
     * from 2131823845 to 2131823871. It ends just before can_not_finish_during_init (2131823872).
     */
    public static final int garvinia_interact_audio_camera_permission = 2131823845;

    public static final int garvinia_interact_audio_ktv_setting_title = 2131823846;

    public static final int garvinia_interact_audio_permission = 2131823847;

    public static final int garvinia_interact_audio_talk_change_position = 2131823848;

    public static final int garvinia_interact_audio_talk_invite_empty = 2131823849;

    public static final int garvinia_interact_audio_talk_invite_friends = 2131823850;

    public static final int garvinia_interact_audio_talk_room_setting_title = 2131823851;

    public static final int garvinia_interact_audio_talk_room_type = 2131823852;

    public static final int garvinia_interact_auto_audio = 2131823853;

    public static final int garvinia_interact_auto_digit_avatar = 2131823854;

    public static final int garvinia_interact_auto_video = 2131823855;

    public static final int garvinia_interact_ban_time_left_content = 2131823856;

    public static final int garvinia_interact_beauty_apply_audio_talk = 2131823857;

    public static final int garvinia_interact_beauty_apply_video_talk = 2131823858;

    public static final int garvinia_interact_beauty_preview_cancel = 2131823859;

    public static final int garvinia_interact_beauty_preview_confirm = 2131823860;

    public static final int garvinia_interact_beauty_preview_tips = 2131823861;

    public static final int garvinia_interact_beauty_reply_audio_talk = 2131823862;

    public static final int garvinia_interact_beauty_reply_video_talk = 2131823863;

    public static final int garvinia_interact_beauty_start_video_talk = 2131823864;

    public static final int garvinia_interact_beauty_tip = 2131823865;

    public static final int garvinia_interact_bind_mobile_dialog_title = 2131823866;

    public static final int garvinia_interact_bind_success = 2131823867;

    public static final int garvinia_interact_camera_beclosed = 2131823868;

    public static final int garvinia_interact_camera_beclosed_toast = 2131823869;

    public static final int garvinia_interact_camera_permission = 2131823870;

    public static final int garvinia_interact_camera_toofast = 2131823871;

    /**
     * audience_will_intercept_video_ktv_hint holds the lowest id here, 2131823841. The four
     * audience_will_intercept entries take 2131823841 to 2131823844, and then
     * audio_camera_permission continues at 2131823845.
     */
    public static final int garvinia_interact_audience_will_intercept_video_ktv_hint = 2131823841;

    public static final int garvinia_interact_audience_will_intercept_video_talk_cancel = 2131823842;

    public static final int garvinia_interact_audience_will_intercept_video_talk_hint = 2131823843;

    public static final int garvinia_interact_audience_will_intercept_video_talk_ok = 2131823844;
}
