package com.ss.android.ugc.aweme.host;

// This file is an excerpt of a larger generated class. It holds a run of public static final
// string resource IDs for the live interaction (garvinia_interact) features.
public final class R$string {

    /**
     * These IDs are compile-time constants, so javac copies each value into every class that reads
     * it. If the resource table is regenerated and a value moves, any class compiled against the
     * old value keeps the old number and loads the wrong string. Rebuild all dependent code
     * together with this class, and don't edit values by hand.
     */
    public static final int garvinia_interact_audio_permission = 0x7f110ce7;
    public static final int garvinia_interact_audio_talk_change_position = 0x7f110ce8;
    public static final int garvinia_interact_audio_talk_invite_empty = 0x7f110ce9;
    public static final int garvinia_interact_audio_talk_invite_friends = 0x7f110cea;
    public static final int garvinia_interact_audio_talk_room_setting_title = 0x7f110ceb;
    public static final int garvinia_interact_audio_talk_room_type = 0x7f110cec;
    public static final int garvinia_interact_auto_audio = 0x7f110ced;
    public static final int garvinia_interact_auto_digit_avatar = 0x7f110cee;
    public static final int garvinia_interact_auto_video = 0x7f110cef;
    public static final int garvinia_interact_ban_time_left_content = 0x7f110cf0;
    public static final int garvinia_interact_beauty_apply_audio_talk = 0x7f110cf1;
    public static final int garvinia_interact_beauty_apply_video_talk = 0x7f110cf2;
    public static final int garvinia_interact_beauty_preview_cancel = 0x7f110cf3;
    public static final int garvinia_interact_beauty_preview_confirm = 0x7f110cf4;
    public static final int garvinia_interact_beauty_preview_tips = 0x7f110cf5;
    public static final int garvinia_interact_beauty_reply_audio_talk = 0x7f110cf6;
    public static final int garvinia_interact_beauty_reply_video_talk = 0x7f110cf7;
    public static final int garvinia_interact_beauty_start_video_talk = 0x7f110cf8;
    public static final int garvinia_interact_beauty_tip = 0x7f110cf9;
    public static final int garvinia_interact_bind_mobile_dialog_title = 0x7f110cfa;
    public static final int garvinia_interact_bind_success = 0x7f110cfb;
    public static final int garvinia_interact_camera_beclosed = 0x7f110cfc;
    public static final int garvinia_interact_camera_beclosed_toast = 0x7f110cfd;
    public static final int garvinia_interact_camera_permission = 0x7f110cfe;
    public static final int garvinia_interact_camera_toofast = 0x7f110cff;
    /**
     * The run crosses from 0x7f110cff to 0x7f110d00 here. The values are plain hex counting and
     * don't form separate groups, so nothing should depend on the low byte of an ID.
     */
    public static final int garvinia_interact_can_not_finish_during_init = 0x7f110d00;
    public static final int garvinia_interact_cancel_jump = 0x7f110d01;
    public static final int garvinia_interact_cancel_jump_count_down = 0x7f110d02;
    public static final int garvinia_interact_change = 0x7f110d03;
    public static final int garvinia_interact_chat_matching = 0x7f110d04;
    public static final int garvinia_interact_chat_matching_des = 0x7f110d05;
    public static final int garvinia_interact_close_camera = 0x7f110d06;
    public static final int garvinia_interact_close_interact = 0x7f110d07;
    public static final int garvinia_interact_close_interact_integration = 0x7f110d08;
    public static final int garvinia_interact_close_interact_integration_ktv = 0x7f110d09;
    public static final int garvinia_interact_danmaku_too_long = 0x7f110d0a;
    public static final int garvinia_interact_dynamic_window_text = 0x7f110d0b;
    public static final int garvinia_interact_edit_position = 0x7f110d0c;
    public static final int garvinia_interact_edit_reason_count = 0x7f110d0d;
    public static final int garvinia_interact_edit_reason_hint = 0x7f110d0e;
    public static final int garvinia_interact_equal_talk_layout = 0x7f110d0f;
    public static final int garvinia_interact_fatal_wrong_occurred = 0x7f110d10;
    public static final int garvinia_interact_finish_failed = 0x7f110d11;
    public static final int garvinia_interact_follow_back = 0x7f110d12;
    public static final int garvinia_interact_follow_back_to_user = 0x7f110d13;
    public static final int garvinia_interact_follow_failed = 0x7f110d14;
    public static final int garvinia_interact_follow_you = 0x7f110d15;
    public static final int garvinia_interact_game_quit_close = 0x7f110d16;
    public static final int garvinia_interact_guest = 0x7f110d17;
    public static final int garvinia_interact_guest_battle_not_support = 0x7f110d18;
    public static final int garvinia_interact_guest_battle_opened = 0x7f110d19;
    public static final int garvinia_interact_has_expired = 0x7f110d1a;
    public static final int garvinia_interact_history = 0x7f110d1b;
    public static final int garvinia_interact_host = 0x7f110d1c;
    public static final int garvinia_interact_icon_opt_apply_num = 0x7f110d1d;
    public static final int garvinia_interact_icon_opt_pop_btn = 0x7f110d1e;
    public static final int garvinia_interact_icon_opt_pop_title = 0x7f110d1f;
    public static final int garvinia_interact_in_room_turn_on_confirm = 0x7f110d20;
    public static final int garvinia_interact_interact_pk_reject = 0x7f110d21;
    public static final int garvinia_interact_invite_audience_button = 0x7f110d22;
    public static final int garvinia_interact_invite_audience_hint = 0x7f110d23;
    public static final int garvinia_interact_invite_friends_alive_hint = 0x7f110d24;
    public static final int garvinia_interact_invite_friends_button = 0x7f110d25;
    public static final int garvinia_interact_invite_friends_unlive_hint = 0x7f110d26;
    public static final int garvinia_interact_invite_loadmore = 0x7f110d27;
    public static final int garvinia_interact_invite_user_button = 0x7f110d28;
    public static final int garvinia_interact_is_mute = 0x7f110d29;
    public static final int garvinia_interact_ktv_camera_function_off = 0x7f110d2a;
    public static final int garvinia_interact_ktv_camera_function_on = 0x7f110d2b;
    public static final int garvinia_interact_ktv_camera_permission = 0x7f110d2c;
    public static final int garvinia_interact_ktv_close_guest_camera = 0x7f110d2d;
    public static final int garvinia_interact_ktv_host_reached_threshold = 0x7f110d2e;
    public static final int garvinia_interact_ktv_open_camera_setting_off = 0x7f110d2f;
    public static final int garvinia_interact_ktv_open_camera_when_not_singer = 0x7f110d30;
    public static final int garvinia_interact_ktv_open_guest_camera = 0x7f110d31;
    public static final int garvinia_interact_ktv_room_support_admin_operate = 0x7f110d32;
    /**
     * The field name is spelled exactly as the resource entry it mirrors. Renaming the field alone
     * would break the link to that resource, so any rename has to start from the resource
     * definition and be regenerated here.
     */
    public static final int garvinia_interact_ktv_room_suppport_open_camera = 0x7f110d33;
    public static final int garvinia_interact_landscape_crossroom_switch_tip = 0x7f110d34;
    public static final int garvinia_interact_layout_setting = 0x7f110d35;
    public static final int garvinia_interact_link_mute_confirm_dialog_bottom_tip = 0x7f110d36;
    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip = 0x7f110d37;
    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest = 0x7f110d38;
    public static final int garvinia_interact_link_need_apply = 0x7f110d39;
    public static final int garvinia_interact_link_no_need_apply = 0x7f110d3a;
    public static final int garvinia_interact_link_permission = 0x7f110d3b;
    public static final int garvinia_interact_link_play_method = 0x7f110d3c;
    public static final int garvinia_interact_loading = 0x7f110d3d;
    public static final int garvinia_interact_lock_window_text = 0x7f110d3e;
    public static final int garvinia_interact_match_chat_go = 0x7f110d3f;
    public static final int garvinia_interact_match_confirm_dialog = 0x7f110d40;
    public static final int garvinia_interact_match_go = 0x7f110d41;
    public static final int garvinia_interact_match_go_count_down = 0x7f110d42;
    public static final int garvinia_interact_match_guide = 0x7f110d43;
    public static final int garvinia_interact_match_guide_des = 0x7f110d44;
    public static final int garvinia_interact_match_guide_des_online = 0x7f110d45;
    public static final int garvinia_interact_match_guide_online = 0x7f110d46;
    public static final int garvinia_interact_match_ktv_go = 0x7f110d47;
    public static final int garvinia_interact_match_oneclick = 0x7f110d48;
    public static final int garvinia_interact_microom_cannot_open_talk_room = 0x7f110d49;
    public static final int garvinia_interact_microom_comming = 0x7f110d4a;
    public static final int garvinia_interact_microom_reject = 0x7f110d4b;
    public static final int garvinia_interact_multi_pk = 0x7f110d4c;
    public static final int garvinia_interact_multi_pk_ban = 0x7f110d4d;
    public static final int garvinia_interact_name = 0x7f110d4e;
    public static final int garvinia_interact_obs_switch_orientation_tip_content = 0x7f110d4f;
    public static final int garvinia_interact_obs_switch_orientation_tip_left_btn = 0x7f110d50;
    public static final int garvinia_interact_obs_switch_orientation_tip_right_btn = 0x7f110d51;
    public static final int garvinia_interact_obs_switch_orientation_tip_title = 0x7f110d52;
    public static final int garvinia_interact_only_anchor_can_mute = 0x7f110d53;
    public static final int garvinia_interact_open_camera = 0x7f110d54;
    public static final int garvinia_interact_paid_link_banned_title = 0x7f110d55;
    public static final int garvinia_interact_pending_title_with_waiting_count = 0x7f110d56;
    public static final int garvinia_interact_pk_activity_list_title = 0x7f110d57;
    public static final int garvinia_interact_pk_audience_reject = 0x7f110d58;
    public static final int garvinia_interact_pk_broadcast_paused_enable_toast = 0x7f110d59;
    public static final int garvinia_interact_pk_cancel_often = 0x7f110d5a;
    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count = 0x7f110d5b;
    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count_interrupt = 0x7f110d5c;
    public static final int garvinia_interact_pk_consecutive_win_count = 0x7f110d5d;
    public static final int garvinia_interact_pk_consecutive_win_count_interrupt = 0x7f110d5e;
    public static final int garvinia_interact_pk_dialog_banned_tips_appeal = 0x7f110d5f;
    public static final int garvinia_interact_pk_dialog_banned_tips_known = 0x7f110d60;
    public static final int garvinia_interact_pk_dialog_banned_tips_message = 0x7f110d61;
    public static final int garvinia_interact_pk_dialog_banned_tips_more_appeal = 0x7f110d62;
    public static final int garvinia_interact_pk_dialog_banned_tips_title = 0x7f110d63;
    public static final int garvinia_interact_pk_dialog_click_button_description_backup = 0x7f110d64;
    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_accept = 0x7f110d65;
    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_bo3_description = 0x7f110d66;
    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_bo3_title = 0x7f110d67;
    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_reject = 0x7f110d68;
    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_sub_title = 0x7f110d69;
    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_title = 0x7f110d6a;
    public static final int garvinia_interact_pk_dialog_operational_play_invite_cancel_invite = 0x7f110d6b;
    public static final int garvinia_interact_pk_dialog_operational_play_invite_continue_waiting = 0x7f110d6c;
    public static final int garvinia_interact_pk_dialog_operational_play_invite_sub_title = 0x7f110d6d;
    public static final int garvinia_interact_pk_dialog_operational_play_invite_title = 0x7f110d6e;
    public static final int garvinia_interact_pk_dialog_random_activity_default = 0x7f110d6f;
    public static final int garvinia_interact_pk_dialog_random_emoji_button_hint = 0x7f110d70;
    public static final int garvinia_interact_pk_dialog_random_emoji_tip1 = 0x7f110d71;
    public static final int garvinia_interact_pk_dialog_random_emoji_tip2 = 0x7f110d72;
    public static final int garvinia_interact_pk_dialog_recommend_list_filter_acceptable_toast = 0x7f110d73;
    public static final int garvinia_interact_pk_dialog_recommend_list_filter_nearby_toast = 0x7f110d74;
    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_acceptable = 0x7f110d75;
    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_default = 0x7f110d76;
    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_nearby = 0x7f110d77;
    public static final int garvinia_interact_pk_feedback = 0x7f110d78;
    public static final int garvinia_interact_pk_finish_dialog_tips = 0x7f110d79;
    public static final int garvinia_interact_pk_follow_list_title = 0x7f110d7a;
    public static final int garvinia_interact_pk_follow_list_title_v2 = 0x7f110d7b;
    public static final int garvinia_interact_pk_followed_online_tips = 0x7f110d7c;
    public static final int garvinia_interact_pk_history = 0x7f110d7d;
    public static final int garvinia_interact_pk_hour_rank_label = 0x7f110d7e;
    public static final int garvinia_interact_pk_hour_rank_list_anchor = 0x7f110d7f;
    public static final int garvinia_interact_pk_huge_reward_like_trigger_message = 0x7f110d80;
    public static final int garvinia_interact_pk_invited = 0x7f110d81;
    public static final int garvinia_interact_pk_is_matching = 0x7f110d82;
    public static final int garvinia_interact_pk_match_success = 0x7f110d83;
    public static final int garvinia_interact_pk_matching = 0x7f110d84;
    public static final int garvinia_interact_pk_mvp_list_v2_anchor_guide = 0x7f110d85;
    public static final int garvinia_interact_pk_mvp_list_v2_be_exceeded_top1_guide = 0x7f110d86;
    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top1_guide = 0x7f110d87;
    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top2_guide = 0x7f110d88;
    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top3_guide = 0x7f110d89;
    public static final int garvinia_interact_pk_no_pk_record = 0x7f110d8a;
    public static final int garvinia_interact_pk_no_pk_record_dynamic = 0x7f110d8b;
    public static final int garvinia_interact_pk_often = 0x7f110d8c;
    public static final int garvinia_interact_pk_operational_play_be_canceled_toast = 0x7f110d8d;
    public static final int garvinia_interact_pk_operational_play_be_rejected_toast = 0x7f110d8e;
    public static final int garvinia_interact_pk_operational_play_bo3_ready_tip = 0x7f110d8f;
    public static final int garvinia_interact_pk_operational_play_bo3_ready_toast = 0x7f110d90;
    public static final int garvinia_interact_pk_operational_play_bo3_round_result = 0x7f110d91;
    public static final int garvinia_interact_pk_operational_play_no_support_being_invited = 0x7f110d92;
    public static final int garvinia_interact_pk_operational_play_no_support_in_activity = 0x7f110d93;
    public static final int garvinia_interact_pk_operational_play_no_support_in_bo3 = 0x7f110d94;
    public static final int garvinia_interact_pk_operational_play_no_support_in_inviting = 0x7f110d95;
    public static final int garvinia_interact_pk_operational_play_no_support_out_of_mutual_pk = 0x7f110d96;
    /**
     * A name ending in _s is only a label. It doesn't prove the string takes format arguments, so
     * check the resource text before passing arguments to getString(int, Object...).
     */
    public static final int garvinia_interact_pk_operational_play_title_count_s = 0x7f110d97;
    public static final int garvinia_interact_pk_out_of_hourly_rank_list_hint_phase2 = 0x7f110d98;
    public static final int garvinia_interact_pk_out_of_popularity_rank_list_hint_phase2 = 0x7f110d99;
    public static final int garvinia_interact_pk_out_of_rank_list_hint_phase1 = 0x7f110d9a;
    public static final int garvinia_interact_pk_popularity_rank_list_anchor = 0x7f110d9b;
    public static final int garvinia_interact_pk_precision_match = 0x7f110d9c;
    public static final int garvinia_interact_pk_precision_match_bells_off_hint = 0x7f110d9d;
    public static final int garvinia_interact_pk_precision_match_bells_off_sub_hint = 0x7f110d9e;
    public static final int garvinia_interact_pk_precision_match_close = 0x7f110d9f;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_cancel = 0x7f110da0;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_confirm = 0x7f110da1;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_message = 0x7f110da2;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_title = 0x7f110da3;
    public static final int garvinia_interact_pk_precision_match_close_bells_failure = 0x7f110da4;
    public static final int garvinia_interact_pk_precision_match_description = 0x7f110da5;
    public static final int garvinia_interact_pk_precision_match_dialog_accept = 0x7f110da6;
    public static final int garvinia_interact_pk_precision_match_dialog_audience_number = 0x7f110da7;
    public static final int garvinia_interact_pk_precision_match_dialog_click_reject = 0x7f110da8;
    public static final int garvinia_interact_pk_precision_match_dialog_fan_ticket_number = 0x7f110da9;
    public static final int garvinia_interact_pk_precision_match_dialog_goto_settings = 0x7f110daa;
    public static final int garvinia_interact_pk_precision_match_dialog_reject = 0x7f110dab;
    public static final int garvinia_interact_pk_precision_match_dialog_status_accept = 0x7f110dac;
    public static final int garvinia_interact_pk_precision_match_dialog_status_waiting = 0x7f110dad;
    public static final int garvinia_interact_pk_precision_match_frequency = 0x7f110dae;
    public static final int garvinia_interact_pk_precision_match_frequency_high = 0x7f110daf;
    public static final int garvinia_interact_pk_precision_match_frequency_high_description = 0x7f110db0;
    public static final int garvinia_interact_pk_precision_match_frequency_low = 0x7f110db1;
    public static final int garvinia_interact_pk_precision_match_frequency_low_description = 0x7f110db2;
    public static final int garvinia_interact_pk_precision_match_frequency_normal = 0x7f110db3;
    public static final int garvinia_interact_pk_precision_match_frequency_normal_description = 0x7f110db4;
    public static final int garvinia_interact_pk_precision_match_frequency_recommend = 0x7f110db5;
    public static final int garvinia_interact_pk_precision_match_gender_both = 0x7f110db6;
    public static final int garvinia_interact_pk_precision_match_gender_female = 0x7f110db7;
    public static final int garvinia_interact_pk_precision_match_gender_male = 0x7f110db8;
    public static final int garvinia_interact_pk_precision_match_occur_throwable = 0x7f110db9;
    public static final int garvinia_interact_pk_precision_match_open_bells = 0x7f110dba;
    public static final int garvinia_interact_pk_precision_match_open_bells_failure = 0x7f110dbb;
    public static final int garvinia_interact_pk_precision_match_oppo_corner = 0x7f110dbc;
    public static final int garvinia_interact_pk_precision_match_oppo_reject = 0x7f110dbd;
    public static final int garvinia_interact_pk_precision_match_prefer_gender = 0x7f110dbe;
    public static final int garvinia_interact_pk_precision_match_start_dialog_title = 0x7f110dbf;
    public static final int garvinia_interact_pk_precision_match_start_dialog_title_match_reason_default = 0x7f110dc0;
    public static final int garvinia_interact_pk_precision_match_waiting_connect = 0x7f110dc1;
    public static final int garvinia_interact_pk_precision_match_waiting_dialog_cancel = 0x7f110dc2;
    public static final int garvinia_interact_pk_precision_match_waiting_dialog_title = 0x7f110dc3;
    public static final int garvinia_interact_pk_random = 0x7f110dc4;
    public static final int garvinia_interact_pk_random_cancel = 0x7f110dc5;
    public static final int garvinia_interact_pk_random_matching_invite_list_title = 0x7f110dc6;
    public static final int garvinia_interact_pk_random_quit = 0x7f110dc7;
    public static final int garvinia_interact_pk_random_subtitle = 0x7f110dc8;
    public static final int garvinia_interact_pk_random_title = 0x7f110dc9;
    public static final int garvinia_interact_pk_random_wait = 0x7f110dca;
    public static final int garvinia_interact_pk_rank_top = 0x7f110dcb;
    public static final int garvinia_interact_pk_recommend_list_title = 0x7f110dcc;
    public static final int garvinia_interact_pk_recommend_list_with_no_follow_title = 0x7f110dcd;
    public static final int garvinia_interact_pk_record = 0x7f110dce;
    public static final int garvinia_interact_pk_record_dynamic = 0x7f110dcf;
    public static final int garvinia_interact_pk_record_invite_another_pk = 0x7f110dd0;
    public static final int garvinia_interact_pk_record_loading_more = 0x7f110dd1;
    public static final int garvinia_interact_pk_record_random_pk = 0x7f110dd2;
    public static final int garvinia_interact_pk_refresh = 0x7f110dd3;
    public static final int garvinia_interact_pk_reject = 0x7f110dd4;
    public static final int garvinia_interact_pk_melvono_in_link_can_not_invite = 0x7f110dd5;
    public static final int garvinia_interact_pk_melvono_search_history = 0x7f110dd6;
    public static final int garvinia_interact_pk_melvono_search_history_clear = 0x7f110dd7;
    public static final int garvinia_interact_pk_melvono_unaccept_invite = 0x7f110dd8;
    public static final int garvinia_interact_pk_search_hint_default = 0x7f110dd9;
    public static final int garvinia_interact_pk_search_invite_pk = 0x7f110dda;
    public static final int garvinia_interact_pk_search_not_live = 0x7f110ddb;
    public static final int garvinia_interact_pk_search_pking = 0x7f110ddc;
    public static final int garvinia_interact_pk_search_unaccept_pk = 0x7f110ddd;
    public static final int garvinia_interact_pk_second = 0x7f110dde;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_anchor_start = 0x7f110ddf;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_audience_start = 0x7f110de0;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_end = 0x7f110de1;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_number_list = 0x7f110de2;
    public static final int garvinia_interact_pk_started = 0x7f110de3;
    public static final int garvinia_interact_pk_starting = 0x7f110de4;
    public static final int garvinia_interact_pk_switch_version_low = 0x7f110de5;
    public static final int garvinia_interact_pk_team_task_addition_finish = 0x7f110de6;
    public static final int garvinia_interact_pk_team_task_addition_result_ten_thousand_unit = 0x7f110de7;
    public static final int garvinia_interact_pk_team_task_countdown_s = 0x7f110de8;
    public static final int garvinia_interact_pk_team_task_egg_tip = 0x7f110de9;
    public static final int garvinia_interact_pk_team_task_failure = 0x7f110dea;
    public static final int garvinia_interact_pk_team_task_in_addition = 0x7f110deb;
    public static final int garvinia_interact_pk_team_task_notice = 0x7f110dec;
    public static final int garvinia_interact_pk_team_task_start_anchor = 0x7f110ded;
    public static final int garvinia_interact_pk_team_task_start_supported_audience = 0x7f110dee;
    public static final int garvinia_interact_pk_team_task_start_unsupport_audience = 0x7f110def;
    public static final int garvinia_interact_pk_team_task_succeed = 0x7f110df0;
    public static final int garvinia_interact_pk_team_task_waiting_addition = 0x7f110df1;
    public static final int garvinia_interact_pk_team_task_x_multiple = 0x7f110df2;
    public static final int garvinia_interact_pk_user_list_audience_num = 0x7f110df3;
    public static final int garvinia_interact_pk_user_list_audience_number = 0x7f110df4;
    public static final int garvinia_interact_pk_user_list_fire_number = 0x7f110df5;
    public static final int garvinia_interact_pk_waiting = 0x7f110df6;
    public static final int garvinia_interact_pk_waiting_no_invite = 0x7f110df7;
    public static final int garvinia_interact_play_method = 0x7f110df8;
    public static final int garvinia_interact_play_method_more = 0x7f110df9;
    public static final int garvinia_interact_pok_another_invite = 0x7f110dfa;
    public static final int garvinia_interact_precision_match = 0x7f110dfb;
    public static final int garvinia_interact_profile_card_apply = 0x7f110dfc;
    public static final int garvinia_interact_profile_card_content = 0x7f110dfd;
    public static final int garvinia_interact_profile_card_content_when_no_link_num = 0x7f110dfe;
    public static final int garvinia_interact_profile_card_status_opened = 0x7f110dff;
    /**
     * The run crosses from 0x7f110dff to 0x7f110e00 here, which is the same plain carry as at
     * garvinia_interact_can_not_finish_during_init.
     */
    public static final int garvinia_interact_profile_card_title = 0x7f110e00;
    public static final int garvinia_interact_reason = 0x7f110e01;
    public static final int garvinia_interact_reason_change_success = 0x7f110e02;
    public static final int garvinia_interact_reason_delete_success = 0x7f110e03;
    public static final int garvinia_interact_reason_submit_success = 0x7f110e04;
    /**
     * This is the last ID in this run, 0x7f110e05. From the first field at 0x7f110ce7, that gives
     * 0xe05 - 0xce7 + 1 = 287 consecutive values for the 287 fields shown. If the count and the
     * span ever disagree after regeneration, an entry was added or dropped in the middle.
     */
    public static final int garvinia_interact_reason_too_short = 0x7f110e05;
}
