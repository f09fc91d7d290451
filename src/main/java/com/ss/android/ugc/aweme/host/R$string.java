/*
 * Declares one public static final int constant per string name and nothing else, so no call
 * order, shared state or threading rule applies. Sorted by value, the constants form four gap-free
 * runs: three written in hexadecimal and one in decimal. Inside a run, an id can be computed as
 * the run's first value plus an offset, but never across a run boundary. All values are distinct
 * and lie below 0x80000000, so every one is a positive int. Each field is a compile-time constant,
 * so javac copies its value into each reading class, and those classes see a changed value only
 * after recompiling.
 */
package com.ss.android.ugc.aweme.host;

// This file is an excerpt of a larger generated class. It holds a run of public static final
// string resource IDs for the live interaction (garvinia_interact) features.
public final class R$string {

    /**
     * Starts the first run, 287 ids from 0x7f110ce7 to 0x7f110e05, with each line one above the
     * line before it. Counting this field as k = 0, field k holds 0x7f110ce7 + k. For example,
     * garvinia_interact_auto_audio is the seventh field, so k = 6 and its value is 0x7f110ce7 + 6
     * = 0x7f110ced. The formula stops at the run's last field, because the next run starts 906
     * higher, at 0x7f11118f.
     */
    public static final int garvinia_interact_audio_permission = 0x7f110ce7;
    public static final int garvinia_interact_audio_talk_change_position = 0x7f110ce8;
    /**
     * garvinia_interact_audio_talk_invite_empty and garvinia_interact_audio_talk_invite_friends
     * hold 0x7f110ce9 and 0x7f110cea. "empty" sorts before "friends" because 'e' comes before 'f',
     * and the ids follow that order. The two names differ only after invite_, so writing one where
     * the other is meant still compiles and silently yields the neighbouring id.
     */
    public static final int garvinia_interact_audio_talk_invite_empty = 0x7f110ce9;
    public static final int garvinia_interact_audio_talk_invite_friends = 0x7f110cea;
    public static final int garvinia_interact_audio_talk_room_setting_title = 0x7f110ceb;
    public static final int garvinia_interact_audio_talk_room_type = 0x7f110cec;
    /**
     * Three names share the prefix garvinia_interact_auto_ and then differ in one letter: a, d and
     * v. Their ids rise in that same order, 0x7f110ced, 0x7f110cee and 0x7f110cef. Within this
     * prefix, the letter order of the suffix and the numeric order of the id agree.
     */
    public static final int garvinia_interact_auto_audio = 0x7f110ced;
    public static final int garvinia_interact_auto_digit_avatar = 0x7f110cee;
    public static final int garvinia_interact_auto_video = 0x7f110cef;
    /**
     * garvinia_interact_ban_time_left_content (0x7f110cf0) and garvinia_pk_ban_time_left_content
     * (2131826088) end in the same words but are separate fields with unrelated values. Passing
     * one where the other is meant compiles without complaint and produces a different id.
     */
    public static final int garvinia_interact_ban_time_left_content = 0x7f110cf0;
    /**
     * The beauty_ names come in audio/video pairs. apply_audio_talk and apply_video_talk hold
     * 0x7f110cf1 and 0x7f110cf2, and reply_audio_talk and reply_video_talk hold 0x7f110cf6 and
     * 0x7f110cf7. Within each pair, the video id is the audio id plus one, because "audio" sorts
     * before "video". The pairs sit five apart because the three preview_ names fall between
     * "apply" and "reply".
     */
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
    /**
     * garvinia_interact_camera_beclosed (0x7f110cfc) is a prefix of
     * garvinia_interact_camera_beclosed_toast (0x7f110cfd), and the shorter name holds the lower
     * id. camera_permission and camera_toofast follow at 0x7f110cfe and 0x7f110cff.
     */
    public static final int garvinia_interact_camera_beclosed = 0x7f110cfc;
    public static final int garvinia_interact_camera_beclosed_toast = 0x7f110cfd;
    public static final int garvinia_interact_camera_permission = 0x7f110cfe;
    public static final int garvinia_interact_camera_toofast = 0x7f110cff;
    /**
     * 0x7f110cff + 1 = 0x7f110d00. The two low hex digits wrap from ff to 00 and the third rises
     * from c to d. As ints this is just 3327 + 1 = 3328 in the low bits, so comparisons and range
     * checks need no special case at such a boundary.
     */
    public static final int garvinia_interact_can_not_finish_during_init = 0x7f110d00;
    public static final int garvinia_interact_cancel_jump = 0x7f110d01;
    /**
     * garvinia_interact_cancel_jump (0x7f110d01) and garvinia_interact_cancel_jump_count_down
     * (0x7f110d02) are adjacent. So are garvinia_interact_match_go and
     * garvinia_interact_match_go_count_down further down, at 0x7f110d41 and 0x7f110d42. In both
     * pairs, the count_down id equals its base id plus one.
     */
    public static final int garvinia_interact_cancel_jump_count_down = 0x7f110d02;
    public static final int garvinia_interact_change = 0x7f110d03;
    public static final int garvinia_interact_chat_matching = 0x7f110d04;
    public static final int garvinia_interact_chat_matching_des = 0x7f110d05;
    public static final int garvinia_interact_close_camera = 0x7f110d06;
    /**
     * garvinia_interact_close_interact (0x7f110d07), close_interact_integration (0x7f110d08) and
     * close_interact_integration_ktv (0x7f110d09) form a chain in which each name extends the one
     * before it. Each id is therefore one more than that of the shorter name.
     */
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
    /**
     * The follow_ names here run back (0x7f110d12), back_to_user (0x7f110d13), failed (0x7f110d14)
     * and you (0x7f110d15). back and back_to_user differ by one id, so each caller must name the
     * exact field it needs.
     */
    public static final int garvinia_interact_follow_back = 0x7f110d12;
    public static final int garvinia_interact_follow_back_to_user = 0x7f110d13;
    public static final int garvinia_interact_follow_failed = 0x7f110d14;
    public static final int garvinia_interact_follow_you = 0x7f110d15;
    public static final int garvinia_interact_game_quit_close = 0x7f110d16;
    /**
     * garvinia_interact_guest (0x7f110d17) is followed directly by guest_battle_not_support
     * (0x7f110d18) and guest_battle_opened (0x7f110d19). garvinia_interact_host appears later, at
     * 0x7f110d1c, five above guest.
     */
    public static final int garvinia_interact_guest = 0x7f110d17;
    public static final int garvinia_interact_guest_battle_not_support = 0x7f110d18;
    public static final int garvinia_interact_guest_battle_opened = 0x7f110d19;
    public static final int garvinia_interact_has_expired = 0x7f110d1a;
    public static final int garvinia_interact_history = 0x7f110d1b;
    public static final int garvinia_interact_host = 0x7f110d1c;
    /**
     * The three icon_opt_ names hold apply_num 0x7f110d1d, pop_btn 0x7f110d1e and pop_title
     * 0x7f110d1f. Those values follow the letter order a, then pop_b, then pop_t.
     */
    public static final int garvinia_interact_icon_opt_apply_num = 0x7f110d1d;
    public static final int garvinia_interact_icon_opt_pop_btn = 0x7f110d1e;
    public static final int garvinia_interact_icon_opt_pop_title = 0x7f110d1f;
    public static final int garvinia_interact_in_room_turn_on_confirm = 0x7f110d20;
    /**
     * garvinia_interact_interact_pk_reject (0x7f110d21), garvinia_interact_pk_reject (0x7f110dd4),
     * garvinia_interact_pk_audience_reject (0x7f110d58) and garvinia_pk_interact_reject
     * (2131826140) are four separate fields. Their names share words but not values, and none of
     * them can be derived from another.
     */
    public static final int garvinia_interact_interact_pk_reject = 0x7f110d21;
    public static final int garvinia_interact_invite_audience_button = 0x7f110d22;
    public static final int garvinia_interact_invite_audience_hint = 0x7f110d23;
    /**
     * The invite_friends_ names hold alive_hint 0x7f110d24, button 0x7f110d25 and unlive_hint
     * 0x7f110d26. This follows the order "alive" < "button" < "unlive", so the two hint variants
     * are two apart, not adjacent.
     */
    public static final int garvinia_interact_invite_friends_alive_hint = 0x7f110d24;
    public static final int garvinia_interact_invite_friends_button = 0x7f110d25;
    public static final int garvinia_interact_invite_friends_unlive_hint = 0x7f110d26;
    public static final int garvinia_interact_invite_loadmore = 0x7f110d27;
    public static final int garvinia_interact_invite_user_button = 0x7f110d28;
    public static final int garvinia_interact_is_mute = 0x7f110d29;
    /**
     * garvinia_interact_ktv_camera_function_off (0x7f110d2a) comes before _on (0x7f110d2b),
     * because "off" sorts ahead of "on" ('f' < 'n'). Computing the on id as off + 1 holds here
     * only because no other name falls between the two.
     */
    public static final int garvinia_interact_ktv_camera_function_off = 0x7f110d2a;
    public static final int garvinia_interact_ktv_camera_function_on = 0x7f110d2b;
    public static final int garvinia_interact_ktv_camera_permission = 0x7f110d2c;
    public static final int garvinia_interact_ktv_close_guest_camera = 0x7f110d2d;
    public static final int garvinia_interact_ktv_host_reached_threshold = 0x7f110d2e;
    public static final int garvinia_interact_ktv_open_camera_setting_off = 0x7f110d2f;
    public static final int garvinia_interact_ktv_open_camera_when_not_singer = 0x7f110d30;
    public static final int garvinia_interact_ktv_open_guest_camera = 0x7f110d31;
    public static final int garvinia_interact_ktv_room_support_admin_operate = 0x7f110d32;
    public static final int garvinia_interact_ktv_room_suppport_open_camera = 0x7f110d33;
    public static final int garvinia_interact_landscape_crossroom_switch_tip = 0x7f110d34;
    public static final int garvinia_interact_layout_setting = 0x7f110d35;
    /**
     * The link_mute_confirm_dialog_ names hold bottom_tip 0x7f110d36, top_tip 0x7f110d37 and
     * top_tip_default_guest 0x7f110d38. The default_guest variant is top_tip + 1.
     */
    public static final int garvinia_interact_link_mute_confirm_dialog_bottom_tip = 0x7f110d36;
    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip = 0x7f110d37;
    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest = 0x7f110d38;
    /**
     * garvinia_interact_link_need_apply (0x7f110d39) comes before
     * garvinia_interact_link_no_need_apply (0x7f110d3a), because "ne" sorts before "no". The
     * positive and negated forms differ by one id.
     */
    public static final int garvinia_interact_link_need_apply = 0x7f110d39;
    public static final int garvinia_interact_link_no_need_apply = 0x7f110d3a;
    public static final int garvinia_interact_link_permission = 0x7f110d3b;
    public static final int garvinia_interact_link_play_method = 0x7f110d3c;
    /**
     * garvinia_interact_loading (0x7f110d3d), garvinia_live_interact_loading (0x7f1111cb),
     * garvinia_live_loading (0x7f111271) and garvinia_vs_loading (0x7f11195b) are four separate
     * loading fields. Choosing one over another compiles the same way but yields a different id.
     */
    public static final int garvinia_interact_loading = 0x7f110d3d;
    public static final int garvinia_interact_lock_window_text = 0x7f110d3e;
    public static final int garvinia_interact_match_chat_go = 0x7f110d3f;
    public static final int garvinia_interact_match_confirm_dialog = 0x7f110d40;
    public static final int garvinia_interact_match_go = 0x7f110d41;
    public static final int garvinia_interact_match_go_count_down = 0x7f110d42;
    /**
     * The match_guide names run guide 0x7f110d43, guide_des 0x7f110d44, guide_des_online
     * 0x7f110d45 and guide_online 0x7f110d46. "_des" sorts before "_online", so guide to
     * guide_online is +3, while guide_des to guide_des_online is +1. No single offset maps a name
     * to its online form.
     */
    public static final int garvinia_interact_match_guide = 0x7f110d43;
    public static final int garvinia_interact_match_guide_des = 0x7f110d44;
    public static final int garvinia_interact_match_guide_des_online = 0x7f110d45;
    public static final int garvinia_interact_match_guide_online = 0x7f110d46;
    public static final int garvinia_interact_match_ktv_go = 0x7f110d47;
    public static final int garvinia_interact_match_oneclick = 0x7f110d48;
    public static final int garvinia_interact_microom_cannot_open_talk_room = 0x7f110d49;
    public static final int garvinia_interact_microom_comming = 0x7f110d4a;
    public static final int garvinia_interact_microom_reject = 0x7f110d4b;
    /**
     * garvinia_interact_multi_pk (0x7f110d4c) is directly followed by
     * garvinia_interact_multi_pk_ban (0x7f110d4d).
     */
    public static final int garvinia_interact_multi_pk = 0x7f110d4c;
    public static final int garvinia_interact_multi_pk_ban = 0x7f110d4d;
    public static final int garvinia_interact_name = 0x7f110d4e;
    /**
     * The four obs_switch_orientation_tip_ names hold content 0x7f110d4f, left_btn 0x7f110d50,
     * right_btn 0x7f110d51 and title 0x7f110d52. The carry from 0x7f110d4f to 0x7f110d50 falls
     * inside the group and leaves no gap.
     */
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
    /**
     * The consecutive-win names form two base/interrupt pairs. upper_limit_win_count is 0x7f110d5b
     * with _interrupt at 0x7f110d5c, and win_count is 0x7f110d5d with _interrupt at 0x7f110d5e.
     * The upper_limit pair comes first because 'u' < 'w'. In both pairs, the interrupt id is base
     * + 1.
     */
    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count = 0x7f110d5b;
    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count_interrupt = 0x7f110d5c;
    public static final int garvinia_interact_pk_consecutive_win_count = 0x7f110d5d;
    public static final int garvinia_interact_pk_consecutive_win_count_interrupt = 0x7f110d5e;
    /**
     * The pk_dialog_banned_tips_ names hold appeal 0x7f110d5f, known 0x7f110d60, message
     * 0x7f110d61, more_appeal 0x7f110d62 and title 0x7f110d63. appeal and more_appeal are three
     * apart because known and message sort between them.
     */
    public static final int garvinia_interact_pk_dialog_banned_tips_appeal = 0x7f110d5f;
    public static final int garvinia_interact_pk_dialog_banned_tips_known = 0x7f110d60;
    public static final int garvinia_interact_pk_dialog_banned_tips_message = 0x7f110d61;
    public static final int garvinia_interact_pk_dialog_banned_tips_more_appeal = 0x7f110d62;
    public static final int garvinia_interact_pk_dialog_banned_tips_title = 0x7f110d63;
    public static final int garvinia_interact_pk_dialog_click_button_description_backup = 0x7f110d64;
    /**
     * The be_invited_ group holds accept, bo3_description, bo3_title, reject, sub_title and title,
     * at 0x7f110d65 through 0x7f110d6a. The invite_ group follows at 0x7f110d6b to 0x7f110d6e,
     * because "be_invited" sorts before "invite". So be_invited_title (0x7f110d6a) and
     * invite_title (0x7f110d6e) are four apart.
     */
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
    /**
     * garvinia_interact_pk_dialog_random_emoji_tip1 and tip2 hold 0x7f110d71 and 0x7f110d72, so
     * tip n = 0x7f110d70 + n for n = 1 or 2. With n = 0, the same formula gives 0x7f110d70, which
     * is garvinia_interact_pk_dialog_random_emoji_button_hint, not a tip.
     */
    public static final int garvinia_interact_pk_dialog_random_emoji_tip1 = 0x7f110d71;
    public static final int garvinia_interact_pk_dialog_random_emoji_tip2 = 0x7f110d72;
    /**
     * The recommend_list_filter_ names hold acceptable_toast 0x7f110d73, nearby_toast 0x7f110d74,
     * then title_acceptable, title_default and title_nearby at 0x7f110d75 to 0x7f110d77. A
     * filter's toast and title are not a fixed distance apart: acceptable goes from 0x7f110d73 to
     * 0x7f110d75 (+2), while nearby goes from 0x7f110d74 to 0x7f110d77 (+3).
     */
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
    /**
     * garvinia_interact_pk_hour_rank_label (0x7f110d7e) and garvinia_pk_toolbar_hour_rank_label
     * (2131826208) are separate fields in separate runs.
     */
    public static final int garvinia_interact_pk_hour_rank_label = 0x7f110d7e;
    public static final int garvinia_interact_pk_hour_rank_list_anchor = 0x7f110d7f;
    public static final int garvinia_interact_pk_huge_reward_like_trigger_message = 0x7f110d80;
    public static final int garvinia_interact_pk_invited = 0x7f110d81;
    public static final int garvinia_interact_pk_is_matching = 0x7f110d82;
    public static final int garvinia_interact_pk_match_success = 0x7f110d83;
    public static final int garvinia_interact_pk_matching = 0x7f110d84;
    public static final int garvinia_interact_pk_mvp_list_v2_anchor_guide = 0x7f110d85;
    /**
     * be_exceeded_top1 (0x7f110d86) sorts before the exceed_topN names because "be" < "ex".
     * exceed_top1 to exceed_top3 hold 0x7f110d87 to 0x7f110d89, so exceed_top n = 0x7f110d86 + n
     * for n from 1 to 3. For example, n = 2 gives 0x7f110d88.
     */
    public static final int garvinia_interact_pk_mvp_list_v2_be_exceeded_top1_guide = 0x7f110d86;
    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top1_guide = 0x7f110d87;
    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top2_guide = 0x7f110d88;
    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top3_guide = 0x7f110d89;
    /**
     * garvinia_interact_pk_no_pk_record (0x7f110d8a) has its _dynamic variant at 0x7f110d8b.
     * Later, garvinia_interact_pk_record (0x7f110dce) has garvinia_interact_pk_record_dynamic at
     * 0x7f110dcf. In both cases, the dynamic id is base + 1.
     */
    public static final int garvinia_interact_pk_no_pk_record = 0x7f110d8a;
    public static final int garvinia_interact_pk_no_pk_record_dynamic = 0x7f110d8b;
    public static final int garvinia_interact_pk_often = 0x7f110d8c;
    public static final int garvinia_interact_pk_operational_play_be_canceled_toast = 0x7f110d8d;
    public static final int garvinia_interact_pk_operational_play_be_rejected_toast = 0x7f110d8e;
    /**
     * The bo3 names hold ready_tip 0x7f110d8f, ready_toast 0x7f110d90 and round_result 0x7f110d91.
     * This is another hex carry inside a group, from 8f to 90.
     */
    public static final int garvinia_interact_pk_operational_play_bo3_ready_tip = 0x7f110d8f;
    public static final int garvinia_interact_pk_operational_play_bo3_ready_toast = 0x7f110d90;
    public static final int garvinia_interact_pk_operational_play_bo3_round_result = 0x7f110d91;
    /**
     * The five no_support_ names take consecutive ids from 0x7f110d92 to 0x7f110d96, in the order
     * being_invited, in_activity, in_bo3, in_inviting and out_of_mutual_pk.
     */
    public static final int garvinia_interact_pk_operational_play_no_support_being_invited = 0x7f110d92;
    public static final int garvinia_interact_pk_operational_play_no_support_in_activity = 0x7f110d93;
    public static final int garvinia_interact_pk_operational_play_no_support_in_bo3 = 0x7f110d94;
    public static final int garvinia_interact_pk_operational_play_no_support_in_inviting = 0x7f110d95;
    public static final int garvinia_interact_pk_operational_play_no_support_out_of_mutual_pk = 0x7f110d96;
    public static final int garvinia_interact_pk_operational_play_title_count_s = 0x7f110d97;
    /**
     * out_of_hourly_rank_list_hint_phase2 (0x7f110d98), out_of_popularity_rank_list_hint_phase2
     * (0x7f110d99) and out_of_rank_list_hint_phase1 (0x7f110d9a) sort by the word after "out_of_",
     * not by phase. So phase 1 holds the highest of the three ids.
     */
    public static final int garvinia_interact_pk_out_of_hourly_rank_list_hint_phase2 = 0x7f110d98;
    public static final int garvinia_interact_pk_out_of_popularity_rank_list_hint_phase2 = 0x7f110d99;
    public static final int garvinia_interact_pk_out_of_rank_list_hint_phase1 = 0x7f110d9a;
    public static final int garvinia_interact_pk_popularity_rank_list_anchor = 0x7f110d9b;
    /**
     * The garvinia_interact_pk_precision_match names fill 40 consecutive ids, from 0x7f110d9c to
     * 0x7f110dc3. garvinia_interact_precision_match, without pk_, is a separate field at
     * 0x7f110dfb.
     */
    public static final int garvinia_interact_pk_precision_match = 0x7f110d9c;
    public static final int garvinia_interact_pk_precision_match_bells_off_hint = 0x7f110d9d;
    public static final int garvinia_interact_pk_precision_match_bells_off_sub_hint = 0x7f110d9e;
    public static final int garvinia_interact_pk_precision_match_close = 0x7f110d9f;
    /**
     * The close_bells_dialog_ names hold cancel, confirm, message and title at 0x7f110da0 to
     * 0x7f110da3, and close_bells_failure follows at 0x7f110da4. open_bells and open_bells_failure
     * sit further on, at 0x7f110dba and 0x7f110dbb.
     */
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_cancel = 0x7f110da0;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_confirm = 0x7f110da1;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_message = 0x7f110da2;
    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_title = 0x7f110da3;
    public static final int garvinia_interact_pk_precision_match_close_bells_failure = 0x7f110da4;
    public static final int garvinia_interact_pk_precision_match_description = 0x7f110da5;
    /**
     * The precision_match_dialog_ names run from accept at 0x7f110da6 to status_waiting at
     * 0x7f110dad. dialog_accept and dialog_status_accept are six apart, and dialog_reject
     * (0x7f110dab) is separate from dialog_click_reject (0x7f110da8).
     */
    public static final int garvinia_interact_pk_precision_match_dialog_accept = 0x7f110da6;
    public static final int garvinia_interact_pk_precision_match_dialog_audience_number = 0x7f110da7;
    public static final int garvinia_interact_pk_precision_match_dialog_click_reject = 0x7f110da8;
    public static final int garvinia_interact_pk_precision_match_dialog_fan_ticket_number = 0x7f110da9;
    public static final int garvinia_interact_pk_precision_match_dialog_goto_settings = 0x7f110daa;
    public static final int garvinia_interact_pk_precision_match_dialog_reject = 0x7f110dab;
    public static final int garvinia_interact_pk_precision_match_dialog_status_accept = 0x7f110dac;
    public static final int garvinia_interact_pk_precision_match_dialog_status_waiting = 0x7f110dad;
    /**
     * frequency (0x7f110dae) is followed by high, high_description, low, low_description, normal
     * and normal_description, ending at 0x7f110db4, then recommend at 0x7f110db5. For each level,
     * the description id is the level id + 1; for example, low is 0x7f110db1 and low_description
     * is 0x7f110db2.
     */
    public static final int garvinia_interact_pk_precision_match_frequency = 0x7f110dae;
    public static final int garvinia_interact_pk_precision_match_frequency_high = 0x7f110daf;
    public static final int garvinia_interact_pk_precision_match_frequency_high_description = 0x7f110db0;
    public static final int garvinia_interact_pk_precision_match_frequency_low = 0x7f110db1;
    public static final int garvinia_interact_pk_precision_match_frequency_low_description = 0x7f110db2;
    public static final int garvinia_interact_pk_precision_match_frequency_normal = 0x7f110db3;
    public static final int garvinia_interact_pk_precision_match_frequency_normal_description = 0x7f110db4;
    public static final int garvinia_interact_pk_precision_match_frequency_recommend = 0x7f110db5;
    /**
     * The gender_ names take three consecutive ids in letter order: both 0x7f110db6, female
     * 0x7f110db7 and male 0x7f110db8.
     */
    public static final int garvinia_interact_pk_precision_match_gender_both = 0x7f110db6;
    public static final int garvinia_interact_pk_precision_match_gender_female = 0x7f110db7;
    public static final int garvinia_interact_pk_precision_match_gender_male = 0x7f110db8;
    public static final int garvinia_interact_pk_precision_match_occur_throwable = 0x7f110db9;
    public static final int garvinia_interact_pk_precision_match_open_bells = 0x7f110dba;
    public static final int garvinia_interact_pk_precision_match_open_bells_failure = 0x7f110dbb;
    public static final int garvinia_interact_pk_precision_match_oppo_corner = 0x7f110dbc;
    public static final int garvinia_interact_pk_precision_match_oppo_reject = 0x7f110dbd;
    public static final int garvinia_interact_pk_precision_match_prefer_gender = 0x7f110dbe;
    /**
     * start_dialog_title (0x7f110dbf) is a prefix of start_dialog_title_match_reason_default
     * (0x7f110dc0), and the shorter name holds the lower id.
     */
    public static final int garvinia_interact_pk_precision_match_start_dialog_title = 0x7f110dbf;
    public static final int garvinia_interact_pk_precision_match_start_dialog_title_match_reason_default = 0x7f110dc0;
    public static final int garvinia_interact_pk_precision_match_waiting_connect = 0x7f110dc1;
    public static final int garvinia_interact_pk_precision_match_waiting_dialog_cancel = 0x7f110dc2;
    public static final int garvinia_interact_pk_precision_match_waiting_dialog_title = 0x7f110dc3;
    /**
     * garvinia_interact_pk_random (0x7f110dc4) is followed by cancel, matching_invite_list_title,
     * quit, subtitle, title and wait, up to 0x7f110dca: seven ids in all.
     * garvinia_live_interact_pk_random (0x7f1111f6) is a different field.
     */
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
    /**
     * The pk_record_ names hold invite_another_pk 0x7f110dd0, loading_more 0x7f110dd1 and
     * random_pk 0x7f110dd2, in letter order of the suffix.
     */
    public static final int garvinia_interact_pk_record_invite_another_pk = 0x7f110dd0;
    public static final int garvinia_interact_pk_record_loading_more = 0x7f110dd1;
    public static final int garvinia_interact_pk_record_random_pk = 0x7f110dd2;
    public static final int garvinia_interact_pk_refresh = 0x7f110dd3;
    public static final int garvinia_interact_pk_reject = 0x7f110dd4;
    public static final int garvinia_interact_pk_melvono_in_link_can_not_invite = 0x7f110dd5;
    public static final int garvinia_interact_pk_melvono_search_history = 0x7f110dd6;
    public static final int garvinia_interact_pk_melvono_search_history_clear = 0x7f110dd7;
    public static final int garvinia_interact_pk_melvono_unaccept_invite = 0x7f110dd8;
    /**
     * The five pk_search_ names take 0x7f110dd9 to 0x7f110ddd: hint_default, invite_pk, not_live,
     * pking and unaccept_pk.
     */
    public static final int garvinia_interact_pk_search_hint_default = 0x7f110dd9;
    public static final int garvinia_interact_pk_search_invite_pk = 0x7f110dda;
    public static final int garvinia_interact_pk_search_not_live = 0x7f110ddb;
    public static final int garvinia_interact_pk_search_pking = 0x7f110ddc;
    public static final int garvinia_interact_pk_search_unaccept_pk = 0x7f110ddd;
    public static final int garvinia_interact_pk_second = 0x7f110dde;
    /**
     * The n_consecutive_win names hold anchor_start 0x7f110ddf, audience_start 0x7f110de0, end
     * 0x7f110de1 and number_list 0x7f110de2. "anchor" sorts before "audience" because 'n' < 'u'.
     */
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_anchor_start = 0x7f110ddf;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_audience_start = 0x7f110de0;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_end = 0x7f110de1;
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_number_list = 0x7f110de2;
    /**
     * garvinia_interact_pk_started (0x7f110de3) comes before garvinia_interact_pk_starting
     * (0x7f110de4), because "started" and "starting" first differ at 'e' versus 'i'.
     */
    public static final int garvinia_interact_pk_started = 0x7f110de3;
    public static final int garvinia_interact_pk_starting = 0x7f110de4;
    public static final int garvinia_interact_pk_switch_version_low = 0x7f110de5;
    /**
     * The team_task_ names fill 13 consecutive ids, from 0x7f110de6 to 0x7f110df2. addition_finish
     * and addition_result_ten_thousand_unit lead, and x_multiple closes the group.
     */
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
    /**
     * garvinia_interact_pk_user_list_audience_num (0x7f110df3) and
     * garvinia_interact_pk_user_list_audience_number (0x7f110df4) are separate fields. "num" is a
     * prefix of "number", so it sorts first.
     */
    public static final int garvinia_interact_pk_user_list_audience_num = 0x7f110df3;
    public static final int garvinia_interact_pk_user_list_audience_number = 0x7f110df4;
    public static final int garvinia_interact_pk_user_list_fire_number = 0x7f110df5;
    /**
     * garvinia_interact_pk_waiting (0x7f110df6) is directly followed by
     * garvinia_interact_pk_waiting_no_invite (0x7f110df7).
     */
    public static final int garvinia_interact_pk_waiting = 0x7f110df6;
    public static final int garvinia_interact_pk_waiting_no_invite = 0x7f110df7;
    /**
     * garvinia_interact_play_method (0x7f110df8) and play_method_more (0x7f110df9) are adjacent.
     * garvinia_interact_link_play_method (0x7f110d3c) is a separate field far earlier in the run.
     */
    public static final int garvinia_interact_play_method = 0x7f110df8;
    public static final int garvinia_interact_play_method_more = 0x7f110df9;
    public static final int garvinia_interact_pok_another_invite = 0x7f110dfa;
    public static final int garvinia_interact_precision_match = 0x7f110dfb;
    /**
     * The profile_card_ names hold apply 0x7f110dfc, content 0x7f110dfd, content_when_no_link_num
     * 0x7f110dfe and status_opened 0x7f110dff. title follows at 0x7f110e00.
     */
    public static final int garvinia_interact_profile_card_apply = 0x7f110dfc;
    public static final int garvinia_interact_profile_card_content = 0x7f110dfd;
    public static final int garvinia_interact_profile_card_content_when_no_link_num = 0x7f110dfe;
    public static final int garvinia_interact_profile_card_status_opened = 0x7f110dff;
    /**
     * The run crosses from 0x7f110dff to 0x7f110e00 here, which is the same plain carry as at
     * garvinia_interact_can_not_finish_during_init.
     */
    public static final int garvinia_interact_profile_card_title = 0x7f110e00;
    /**
     * garvinia_interact_reason (0x7f110e01) leads change_success, delete_success and
     * submit_success at 0x7f110e02 to 0x7f110e04. garvinia_interact_edit_reason_count and
     * edit_reason_hint (0x7f110d0d, 0x7f110d0e) are unrelated ids.
     */
    public static final int garvinia_interact_reason = 0x7f110e01;
    public static final int garvinia_interact_reason_change_success = 0x7f110e02;
    public static final int garvinia_interact_reason_delete_success = 0x7f110e03;
    public static final int garvinia_interact_reason_submit_success = 0x7f110e04;
    /**
     * Last field of the first run, at 0x7f110e05. The next field's value, 0x7f11118f, is 906
     * higher, so stepping by +1 from here does not reach it.
     */
    public static final int garvinia_interact_reason_too_short = 0x7f110e05;

    /*
     * String resource identifiers for live-streaming features, from the
     * garvinia_live_interact_* names through the garvinia_live_pk_* and
     * garvinia_live_play_* names.
     */
  public static final int garvinia_live_interact_confirm_shortvideo_room_title = 0x7f11118f;

  /**
   * This is the second field of a run of 308 ids, from 0x7f11118f to 0x7f1112c2, so its value is
   * 0x7f11118f + 1. Within the run, each numbered line is one above the field before it, and no
   * value repeats one from the first run.
   */
  public static final int garvinia_live_interact_confirm_title = 0x7f111190;

  public static final int garvinia_live_interact_disconnect = 0x7f111191;

  public static final int garvinia_live_interact_drawer_can_not_jump = 0x7f111192;

  public static final int garvinia_live_interact_duration = 0x7f111193;

  /**
   * garvinia_live_interact_duration_price_tips_bidding (0x7f111194) and _watting (0x7f111195) are
   * adjacent; the suffixes sort 'b' before 'w'.
   */
  public static final int garvinia_live_interact_duration_price_tips_bidding = 0x7f111194;

  public static final int garvinia_live_interact_duration_price_tips_watting = 0x7f111195;

  public static final int garvinia_live_interact_fastmatch = 0x7f111196;

  public static final int garvinia_live_interact_feedback_login_tip = 0x7f111197;

  /**
   * garvinia_live_interact_finish (0x7f111198) and garvinia_live_interact_finish_count
   * (0x7f111199) are adjacent; the shorter name comes first.
   */
  public static final int garvinia_live_interact_finish = 0x7f111198;

  public static final int garvinia_live_interact_finish_count = 0x7f111199;

  public static final int garvinia_live_interact_fire_0 = 0x7f11119a;

  public static final int garvinia_live_interact_get_list_failed = 0x7f11119b;

  /**
   * guest_can_not_jump (0x7f11119c) and guest_can_not_jump_shop (0x7f11119d) are adjacent.
   * drawer_can_not_jump (0x7f111192) and h5_can_not_jump (0x7f1111af) are further fields that
   * share the same ending.
   */
  public static final int garvinia_live_interact_guest_can_not_jump = 0x7f11119c;

  public static final int garvinia_live_interact_guest_can_not_jump_shop = 0x7f11119d;

  public static final int garvinia_live_interact_guest_close_hint = 0x7f11119e;

  /**
   * guest_close_link (0x7f11119f) and guest_close_link_time_up (0x7f1111a0) straddle a hex carry,
   * but the difference is still exactly one.
   */
  public static final int garvinia_live_interact_guest_close_link = 0x7f11119f;

  public static final int garvinia_live_interact_guest_close_link_time_up = 0x7f1111a0;

  public static final int garvinia_live_interact_guest_disconnect = 0x7f1111a1;

  public static final int garvinia_live_interact_guest_follow_connect_hint = 0x7f1111a2;

  public static final int garvinia_live_interact_guest_ktv_close_hint = 0x7f1111a3;

  public static final int garvinia_live_interact_guest_leave_hint_to_anchor = 0x7f1111a4;

  /**
   * guest_set_ktv_host_success (0x7f1111a5) and guest_unset_ktv_host_success (0x7f1111ae) are nine
   * apart. Likewise, set_host (0x7f11120f) and unset_host (0x7f111238) are 41 apart. Set and unset
   * ids cannot be derived from each other.
   */
  public static final int garvinia_live_interact_guest_set_ktv_host_success = 0x7f1111a5;

  public static final int garvinia_live_interact_guest_setting = 0x7f1111a6;

  public static final int garvinia_live_interact_guest_silence_self = 0x7f1111a7;

  public static final int garvinia_live_interact_guest_silence_warn = 0x7f1111a8;

  public static final int garvinia_live_interact_guest_stub = 0x7f1111a9;

  /**
   * The guest_turn_on_ names hold audience_interact 0x7f1111aa, invite 0x7f1111ab, ktv 0x7f1111ac
   * and short_video 0x7f1111ad.
   */
  public static final int garvinia_live_interact_guest_turn_on_audience_interact = 0x7f1111aa;

  public static final int garvinia_live_interact_guest_turn_on_invite = 0x7f1111ab;

  public static final int garvinia_live_interact_guest_turn_on_ktv = 0x7f1111ac;

  public static final int garvinia_live_interact_guest_turn_on_short_video = 0x7f1111ad;

  public static final int garvinia_live_interact_guest_unset_ktv_host_success = 0x7f1111ae;

  public static final int garvinia_live_interact_h5_can_not_jump = 0x7f1111af;

  public static final int garvinia_live_interact_hint = 0x7f1111b0;

  public static final int garvinia_live_interact_hint_self = 0x7f1111b1;

  public static final int garvinia_live_interact_in_anchor = 0x7f1111b2;

  public static final int garvinia_live_interact_in_pk = 0x7f1111b3;

  public static final int garvinia_live_interact_in_progress = 0x7f1111b4;

  public static final int garvinia_live_interact_invitation_canceled = 0x7f1111b5;

  public static final int garvinia_live_interact_invite = 0x7f1111b6;

  public static final int garvinia_live_interact_invite_apply_invitations_only_followed = 0x7f1111b7;

  public static final int garvinia_live_interact_invite_apply_pk_invitations = 0x7f1111b8;

  public static final int garvinia_live_interact_invite_pk = 0x7f1111b9;

  public static final int garvinia_live_interact_invite_ready = 0x7f1111ba;

  public static final int garvinia_live_interact_invite_settings = 0x7f1111bb;

  /**
   * garvinia_live_interact_kick_out (0x7f1111bc) precedes garvinia_live_interact_kicked_out
   * (0x7f1111bd), because '_' sorts before 'e'. garvinia_live_kicked_out (0x7f111250) is a third,
   * separate field.
   */
  public static final int garvinia_live_interact_kick_out = 0x7f1111bc;

  public static final int garvinia_live_interact_kicked_out = 0x7f1111bd;

  public static final int garvinia_live_interact_ktv_close_hint = 0x7f1111be;

  public static final int garvinia_live_interact_ktv_force_unsilence_toast = 0x7f1111bf;

  public static final int garvinia_live_interact_ktv_reset_silence_toast = 0x7f1111c0;

  public static final int garvinia_live_interact_ktv_support_camera_guide = 0x7f1111c1;

  public static final int garvinia_live_interact_ktvroom_turn_on = 0x7f1111c2;

  public static final int garvinia_live_interact_leave_interact = 0x7f1111c3;

  /**
   * The list_ names run empty_anchor 0x7f1111c4, empty_player, kick_out_error, permit_error,
   * silence_error, title and unsilence_error 0x7f1111ca. silence_error and unsilence_error are two
   * apart because title sorts between them.
   */
  public static final int garvinia_live_interact_list_empty_anchor = 0x7f1111c4;

  public static final int garvinia_live_interact_list_empty_player = 0x7f1111c5;

  public static final int garvinia_live_interact_list_kick_out_error = 0x7f1111c6;

  public static final int garvinia_live_interact_list_permit_error = 0x7f1111c7;

  public static final int garvinia_live_interact_list_silence_error = 0x7f1111c8;

  public static final int garvinia_live_interact_list_title = 0x7f1111c9;

  public static final int garvinia_live_interact_list_unsilence_error = 0x7f1111ca;

  public static final int garvinia_live_interact_loading = 0x7f1111cb;

  public static final int garvinia_live_interact_login_tip = 0x7f1111cc;

  /**
   * garvinia_live_interact_max_limit (0x7f1111cd) and garvinia_live_interact_max_link_limit
   * (0x7f1111ce) are adjacent and differ only by "link_".
   */
  public static final int garvinia_live_interact_max_limit = 0x7f1111cd;

  public static final int garvinia_live_interact_max_link_limit = 0x7f1111ce;

  public static final int garvinia_live_interact_money_not_enough = 0x7f1111cf;

  public static final int garvinia_live_interact_normal_title = 0x7f1111d0;

  public static final int garvinia_live_interact_off_toast = 0x7f1111d1;

  public static final int garvinia_live_interact_open_success = 0x7f1111d2;

  public static final int garvinia_live_interact_other_settings = 0x7f1111d3;

  public static final int garvinia_live_interact_pair = 0x7f1111d4;

  public static final int garvinia_live_interact_pair_tips = 0x7f1111d5;

  public static final int garvinia_live_interact_pay = 0x7f1111d6;

  /**
   * The pay names run pay 0x7f1111d6, pay_answer 0x7f1111d7, pay_answer_v2 0x7f1111d8, pay_plan
   * 0x7f1111d9 and pay_plan_v2 0x7f1111da. Each _v2 id is its base + 1, and the same holds for
   * wanna_paid and wanna_paid_v2 at 0x7f111248 and 0x7f111249.
   */
  public static final int garvinia_live_interact_pay_answer = 0x7f1111d7;

  public static final int garvinia_live_interact_pay_answer_v2 = 0x7f1111d8;

  public static final int garvinia_live_interact_pay_plan = 0x7f1111d9;

  public static final int garvinia_live_interact_pay_plan_v2 = 0x7f1111da;

  public static final int garvinia_live_interact_penalty_title = 0x7f1111db;

  /**
   * The garvinia_live_interact_pk_ names fill 37 consecutive ids, from pk_about_to_come at
   * 0x7f1111dc to pk_win at 0x7f111200. pk_lose (0x7f1111e6), pk_null (0x7f1111f1), pk_unknown
   * (0x7f1111ff) and pk_win are scattered by letter order, so a result-to-id mapping needs each
   * field by name.
   */
  public static final int garvinia_live_interact_pk_about_to_come = 0x7f1111dc;

  public static final int garvinia_live_interact_pk_clean_tip = 0x7f1111dd;

  public static final int garvinia_live_interact_pk_continuous_win = 0x7f1111de;

  public static final int garvinia_live_interact_pk_guest_about_to_come = 0x7f1111df;

  public static final int garvinia_live_interact_pk_ing = 0x7f1111e0;

  public static final int garvinia_live_interact_pk_inroom = 0x7f1111e1;

  public static final int garvinia_live_interact_pk_inroom_show_animation = 0x7f1111e2;

  public static final int garvinia_live_interact_pk_invite = 0x7f1111e3;

  public static final int garvinia_live_interact_pk_invite_cancel = 0x7f1111e4;

  public static final int garvinia_live_interact_pk_invite_turn_on_only_followed = 0x7f1111e5;

  public static final int garvinia_live_interact_pk_lose = 0x7f1111e6;

  /**
   * The seven pk_match_ names take 0x7f1111e7 to 0x7f1111ed, from auto_tip to
   * random_manually_continue.
   */
  public static final int garvinia_live_interact_pk_match_auto_tip = 0x7f1111e7;

  public static final int garvinia_live_interact_pk_match_count_down_tip = 0x7f1111e8;

  public static final int garvinia_live_interact_pk_match_fail = 0x7f1111e9;

  public static final int garvinia_live_interact_pk_match_invite = 0x7f1111ea;

  public static final int garvinia_live_interact_pk_match_mode_invite = 0x7f1111eb;

  public static final int garvinia_live_interact_pk_match_random_auto_open = 0x7f1111ec;

  public static final int garvinia_live_interact_pk_match_random_manually_continue = 0x7f1111ed;

  public static final int garvinia_live_interact_pk_medal_star = 0x7f1111ee;

  public static final int garvinia_live_interact_pk_mvp_others_message = 0x7f1111ef;

  public static final int garvinia_live_interact_pk_mvp_self_message = 0x7f1111f0;

  public static final int garvinia_live_interact_pk_null = 0x7f1111f1;

  public static final int garvinia_live_interact_pk_open_follow = 0x7f1111f2;

  /**
   * pk_promotion (0x7f1111f3), pk_promotion_random_auto (0x7f1111f4) and
   * pk_promotion_random_auto_start (0x7f1111f5) each extend the previous name, so each id is one
   * higher.
   */
  public static final int garvinia_live_interact_pk_promotion = 0x7f1111f3;

  public static final int garvinia_live_interact_pk_promotion_random_auto = 0x7f1111f4;

  public static final int garvinia_live_interact_pk_promotion_random_auto_start = 0x7f1111f5;

  public static final int garvinia_live_interact_pk_random = 0x7f1111f6;

  public static final int garvinia_live_interact_pk_ranking = 0x7f1111f7;

  public static final int garvinia_live_interact_pk_restart_match = 0x7f1111f8;

  public static final int garvinia_live_interact_pk_select_time_title = 0x7f1111f9;

  /**
   * pk_setting_title (0x7f1111fa), pk_settings_title (0x7f1111fb) and pk_settings_title_new
   * (0x7f1111fc) differ by a single letter or suffix. A one-letter slip in the name compiles and
   * picks a neighbouring id.
   */
  public static final int garvinia_live_interact_pk_setting_title = 0x7f1111fa;

  public static final int garvinia_live_interact_pk_settings_title = 0x7f1111fb;

  public static final int garvinia_live_interact_pk_settings_title_new = 0x7f1111fc;

  public static final int garvinia_live_interact_pk_steal_tower_tip = 0x7f1111fd;

  public static final int garvinia_live_interact_pk_turn_on_steal_tower = 0x7f1111fe;

  /**
   * garvinia_live_interact_pk_unknown (0x7f1111ff) is followed by garvinia_live_interact_pk_win
   * (0x7f111200). The hex carry changes three digits at once, but the int difference is one.
   */
  public static final int garvinia_live_interact_pk_unknown = 0x7f1111ff;

  public static final int garvinia_live_interact_pk_win = 0x7f111200;

  /**
   * The player_ names run from cancel_confirm at 0x7f111202 to leave_error at 0x7f111208.
   * cancel_confirm, cancel_error and cancel_sucess are consecutive, as are leave_confirm and
   * leave_error.
   */
  public static final int garvinia_live_interact_play_mode_tips = 0x7f111201;

  public static final int garvinia_live_interact_player_cancel_confirm = 0x7f111202;

  public static final int garvinia_live_interact_player_cancel_error = 0x7f111203;

  public static final int garvinia_live_interact_player_cancel_sucess = 0x7f111204;

  public static final int garvinia_live_interact_player_enter_background = 0x7f111205;

  public static final int garvinia_live_interact_player_exit_room_confirm = 0x7f111206;

  public static final int garvinia_live_interact_player_leave_confirm = 0x7f111207;

  public static final int garvinia_live_interact_player_leave_error = 0x7f111208;

  public static final int garvinia_live_interact_profile = 0x7f111209;

  public static final int garvinia_live_interact_promotion_settings = 0x7f11120a;

  public static final int garvinia_live_interact_recent_link = 0x7f11120b;

  public static final int garvinia_live_interact_refuse = 0x7f11120c;

  public static final int garvinia_live_interact_rivals_title = 0x7f11120d;

  public static final int garvinia_live_interact_select_user_title = 0x7f11120e;

  public static final int garvinia_live_interact_set_host = 0x7f11120f;

  /**
   * garvinia_live_interact_setting_0 (0x7f111210), setting_80 (0x7f111211) and setting_desc
   * (0x7f111212) sort character by character, and '0' < '8' < 'd'. The number in a name bears no
   * arithmetic relation to its id: setting_80 is just one above setting_0.
   */
  public static final int garvinia_live_interact_setting_0 = 0x7f111210;

  public static final int garvinia_live_interact_setting_80 = 0x7f111211;

  public static final int garvinia_live_interact_setting_desc = 0x7f111212;

  public static final int garvinia_live_interact_setting_title = 0x7f111213;

  public static final int garvinia_live_interact_short_video_turn_on = 0x7f111214;

  public static final int garvinia_live_interact_silence_by_anchor = 0x7f111215;

  public static final int garvinia_live_interact_steal_tower_about_to_time_down = 0x7f111216;

  public static final int garvinia_live_interact_steal_tower_failed = 0x7f111217;

  /**
   * steal_tower_first_time is 0x7f111218, but second_time (0x7f11121f) and third_time (0x7f111221)
   * are not adjacent to it, because the push_ and succeed names sort between them.
   * steal_tower_time (0x7f111222) comes last.
   */
  public static final int garvinia_live_interact_steal_tower_first_time = 0x7f111218;

  /**
   * first, second and third sort in counting order (f < s < t). So push_anchor_ n = 0x7f111218 + n
   * and push_audience_ n = 0x7f11121b + n for n from 1 to 3. For example, push_audience_second is
   * 0x7f11121b + 2 = 0x7f11121d.
   */
  public static final int garvinia_live_interact_steal_tower_push_anchor_first = 0x7f111219;

  public static final int garvinia_live_interact_steal_tower_push_anchor_second = 0x7f11121a;

  public static final int garvinia_live_interact_steal_tower_push_anchor_third = 0x7f11121b;

  public static final int garvinia_live_interact_steal_tower_push_audience_first = 0x7f11121c;

  public static final int garvinia_live_interact_steal_tower_push_audience_second = 0x7f11121d;

  public static final int garvinia_live_interact_steal_tower_push_audience_third = 0x7f11121e;

  public static final int garvinia_live_interact_steal_tower_second_time = 0x7f11121f;

  public static final int garvinia_live_interact_steal_tower_succeed = 0x7f111220;

  public static final int garvinia_live_interact_steal_tower_third_time = 0x7f111221;

  public static final int garvinia_live_interact_steal_tower_time = 0x7f111222;

  public static final int garvinia_live_interact_sticker = 0x7f111223;

  public static final int garvinia_live_interact_system_not_supported = 0x7f111224;

  public static final int garvinia_live_interact_ticket_rank = 0x7f111225;

  /**
   * The title names run title 0x7f111226, anchor, audience, audience_new, interact, pk, type and
   * type_new 0x7f11122d. audience_new is title_audience + 1, and type_new is title_type + 1.
   */
  public static final int garvinia_live_interact_title = 0x7f111226;

  public static final int garvinia_live_interact_title_anchor = 0x7f111227;

  public static final int garvinia_live_interact_title_audience = 0x7f111228;

  public static final int garvinia_live_interact_title_audience_new = 0x7f111229;

  public static final int garvinia_live_interact_title_interact = 0x7f11122a;

  public static final int garvinia_live_interact_title_pk = 0x7f11122b;

  public static final int garvinia_live_interact_title_type = 0x7f11122c;

  public static final int garvinia_live_interact_title_type_new = 0x7f11122d;

  /**
   * garvinia_live_interact_toast_audio_check (0x7f11122e) and toast_camera_audio_check
   * (0x7f11122f) are adjacent because "audio" sorts before "camera".
   */
  public static final int garvinia_live_interact_toast_audio_check = 0x7f11122e;

  public static final int garvinia_live_interact_toast_camera_audio_check = 0x7f11122f;

  /**
   * turn_off_confirm (0x7f111230) comes before its _message and _title variants at 0x7f111231 and
   * 0x7f111232, and turn_off_failed follows at 0x7f111233.
   */
  public static final int garvinia_live_interact_turn_off_confirm = 0x7f111230;

  public static final int garvinia_live_interact_turn_off_confirm_message = 0x7f111231;

  public static final int garvinia_live_interact_turn_off_confirm_title = 0x7f111232;

  public static final int garvinia_live_interact_turn_off_failed = 0x7f111233;

  public static final int garvinia_live_interact_turn_on_error = 0x7f111234;

  public static final int garvinia_live_interact_turn_on_failed_common = 0x7f111235;

  public static final int garvinia_live_interact_unaccept_pk = 0x7f111236;

  public static final int garvinia_live_interact_unrecoverable_error_happened = 0x7f111237;

  public static final int garvinia_live_interact_unset_host = 0x7f111238;

  public static final int garvinia_live_interact_unsilince_hint = 0x7f111239;

  /**
   * garvinia_live_interact_user_list_tip1 to tip3 hold 0x7f11123a to 0x7f11123c, so tip n =
   * 0x7f111239 + n for n from 1 to 3. n = 0 would give 0x7f111239, which is unsilince_hint.
   */
  public static final int garvinia_live_interact_user_list_tip1 = 0x7f11123a;

  public static final int garvinia_live_interact_user_list_tip2 = 0x7f11123b;

  public static final int garvinia_live_interact_user_list_tip3 = 0x7f11123c;

  public static final int garvinia_live_interact_verify_at_now = 0x7f11123d;

  public static final int garvinia_live_interact_verify_hint = 0x7f11123e;

  public static final int garvinia_live_interact_video = 0x7f11123f;

  /**
   * The wait_ names (available, connect, disconnect, permit, window_count) at 0x7f111240 to
   * 0x7f111244 all precede the waiting_ names at 0x7f111245 to 0x7f111247, because '_' sorts
   * before 'i'.
   */
  public static final int garvinia_live_interact_wait_available = 0x7f111240;

  public static final int garvinia_live_interact_wait_connect = 0x7f111241;

  public static final int garvinia_live_interact_wait_disconnect = 0x7f111242;

  public static final int garvinia_live_interact_wait_permit = 0x7f111243;

  public static final int garvinia_live_interact_wait_window_count = 0x7f111244;

  public static final int garvinia_live_interact_waiting_close = 0x7f111245;

  public static final int garvinia_live_interact_waiting_dialog_title = 0x7f111246;

  public static final int garvinia_live_interact_waiting_toggle_open = 0x7f111247;

  public static final int garvinia_live_interact_wanna_paid = 0x7f111248;

  public static final int garvinia_live_interact_wanna_paid_v2 = 0x7f111249;

  public static final int garvinia_live_interact_window_finish_hint = 0x7f11124a;

  public static final int garvinia_live_interact_window_prepare_hint = 0x7f11124b;

  /**
   * garvinia_live_interaction_platform_id (0x7f11124c) follows every garvinia_live_interact_ name,
   * because '_' (0x5F) sorts before 'i' (0x69) at the first character where the names differ.
   */
  public static final int garvinia_live_interaction_platform_id = 0x7f11124c;

  public static final int garvinia_live_intersct_guest_connect_hint = 0x7f11124d;

  public static final int garvinia_live_intro = 0x7f11124e;

  public static final int garvinia_live_join_noble = 0x7f11124f;

  public static final int garvinia_live_kicked_out = 0x7f111250;

  public static final int garvinia_live_ktv_anchor_disconnect_confirm_info = 0x7f111251;

  /**
   * Each ktv group name with a _1 suffix sits directly above its base. group_create_success is
   * 0x7f111252 with _1 at 0x7f111253, and tips_btn is 0x7f111254 with _1 at 0x7f111255. The
   * audience join_success and tips_btn pairs follow the same +1 pattern at 0x7f111258/0x7f111259
   * and 0x7f11125c/0x7f11125d.
   */
  public static final int garvinia_live_ktv_anchor_group_create_success = 0x7f111252;

  public static final int garvinia_live_ktv_anchor_group_create_success_1 = 0x7f111253;

  public static final int garvinia_live_ktv_anchor_group_tips_btn = 0x7f111254;

  public static final int garvinia_live_ktv_anchor_group_tips_btn_1 = 0x7f111255;

  public static final int garvinia_live_ktv_apply_list_song_suffix = 0x7f111256;

  public static final int garvinia_live_ktv_audience_group_intro_tips = 0x7f111257;

  public static final int garvinia_live_ktv_audience_group_join_success = 0x7f111258;

  public static final int garvinia_live_ktv_audience_group_join_success_1 = 0x7f111259;

  public static final int garvinia_live_ktv_audience_group_join_tips = 0x7f11125a;

  public static final int garvinia_live_ktv_audience_group_tips = 0x7f11125b;

  public static final int garvinia_live_ktv_audience_group_tips_btn = 0x7f11125c;

  public static final int garvinia_live_ktv_audience_group_tips_btn_1 = 0x7f11125d;

  public static final int garvinia_live_ktv_challenge_guest_battle_conflict = 0x7f11125e;

  public static final int garvinia_live_ktv_group_achive = 0x7f11125f;

  public static final int garvinia_live_ktv_group_is = 0x7f111260;

  public static final int garvinia_live_ktv_guest_disconnect_confirm_info = 0x7f111261;

  public static final int garvinia_live_ktv_new_dot = 0x7f111262;

  /**
   * garvinia_live_ktv_seat_label_ready (0x7f111263) and seat_label_sing (0x7f111264) are adjacent.
   */
  public static final int garvinia_live_ktv_seat_label_ready = 0x7f111263;

  public static final int garvinia_live_ktv_seat_label_sing = 0x7f111264;

  public static final int garvinia_live_ktv_sing_hot_board = 0x7f111265;

  public static final int garvinia_live_ktv_sing_title = 0x7f111266;

  public static final int garvinia_live_ktv_switch_to_radio_hint = 0x7f111267;

  public static final int garvinia_live_ktv_title = 0x7f111268;

  public static final int garvinia_live_ktv_tune_title = 0x7f111269;

  /**
   * The link_distribute_item_ names hold every 0x7f11126a, friends 0x7f11126b, friends_dec
   * 0x7f11126c, off 0x7f11126d and off_dec 0x7f11126e. Each _dec id is its item + 1. state_close
   * and the setting name follow at 0x7f11126f and 0x7f111270.
   */
  public static final int garvinia_live_link_distribute_item_every = 0x7f11126a;

  public static final int garvinia_live_link_distribute_item_friends = 0x7f11126b;

  public static final int garvinia_live_link_distribute_item_friends_dec = 0x7f11126c;

  public static final int garvinia_live_link_distribute_item_off = 0x7f11126d;

  public static final int garvinia_live_link_distribute_item_off_dec = 0x7f11126e;

  public static final int garvinia_live_link_distribute_state_close = 0x7f11126f;

  public static final int garvinia_live_link_setting_distribute_setting = 0x7f111270;

  public static final int garvinia_live_loading = 0x7f111271;

  public static final int garvinia_live_loading_error = 0x7f111272;

  public static final int garvinia_live_log_gift_name = 0x7f111273;

  public static final int garvinia_live_mian = 0x7f111274;

  public static final int garvinia_live_mic_seat_follow_hint_text = 0x7f111275;

  public static final int garvinia_live_mini_app_behavior_tip = 0x7f111276;

  public static final int garvinia_live_mini_app_open_tip = 0x7f111277;

  public static final int garvinia_live_mt_over_feedback = 0x7f111278;

  public static final int garvinia_live_name_share_moments = 0x7f111279;

  public static final int garvinia_live_name_share_qq = 0x7f11127a;

  public static final int garvinia_live_name_share_qzone = 0x7f11127b;

  public static final int garvinia_live_name_share_save = 0x7f11127c;

  public static final int garvinia_live_name_share_wechat = 0x7f11127d;

  public static final int garvinia_live_name_share_weibo = 0x7f11127e;

  public static final int garvinia_live_need_go_out = 0x7f11127f;

  /**
   * The five network_ names take 0x7f111280 to 0x7f111284. dialog_cancel and dialog_open are
   * adjacent, as are on_mobile and on_wifi.
   */
  public static final int garvinia_live_network_dialog_cancel = 0x7f111280;

  public static final int garvinia_live_network_dialog_open = 0x7f111281;

  public static final int garvinia_live_network_on_mobile = 0x7f111282;

  public static final int garvinia_live_network_on_wifi = 0x7f111283;

  public static final int garvinia_live_network_promote = 0x7f111284;

  /**
   * The new_profile_ names run follow 0x7f111285, follow_back, follow_each, follow_each_simple,
   * followed and followed_simple 0x7f11128a. Each _simple id is its base + 1.
   */
  public static final int garvinia_live_new_profile_follow = 0x7f111285;

  public static final int garvinia_live_new_profile_follow_back = 0x7f111286;

  public static final int garvinia_live_new_profile_follow_each = 0x7f111287;

  public static final int garvinia_live_new_profile_follow_each_simple = 0x7f111288;

  public static final int garvinia_live_new_profile_followed = 0x7f111289;

  public static final int garvinia_live_new_profile_followed_simple = 0x7f11128a;

  public static final int garvinia_live_no_face_detected = 0x7f11128b;

  public static final int garvinia_live_no_mutual_concern_user_list_tip = 0x7f11128c;

  public static final int garvinia_live_no_network = 0x7f11128d;

  public static final int garvinia_live_nobel_rule = 0x7f11128e;

  public static final int garvinia_live_noble_gift = 0x7f11128f;

  public static final int garvinia_live_not_support_prop_toast = 0x7f111290;

  /**
   * The notification names run text_stopped 0x7f111291, text_streaming 0x7f111292, title_stopped
   * 0x7f111293 and title_streaming 0x7f111294. For either state, the title id is the text id + 2.
   */
  public static final int garvinia_live_notification_text_stopped = 0x7f111291;

  public static final int garvinia_live_notification_text_streaming = 0x7f111292;

  public static final int garvinia_live_notification_title_stopped = 0x7f111293;

  public static final int garvinia_live_notification_title_streaming = 0x7f111294;

  /**
   * The one_frame_not_equals_to_one_diamond names run base 0x7f111295, show_details 0x7f111296,
   * show_details_v2 0x7f111297 and v2 0x7f111298. So base to v2 is +3, while show_details to
   * show_details_v2 is +1.
   */
  public static final int garvinia_live_one_frame_not_equals_to_one_diamond = 0x7f111295;

  public static final int garvinia_live_one_frame_not_equals_to_one_diamond_show_details = 0x7f111296;

  public static final int garvinia_live_one_frame_not_equals_to_one_diamond_show_details_v2 = 0x7f111297;

  public static final int garvinia_live_one_frame_not_equals_to_one_diamond_v2 = 0x7f111298;

  public static final int garvinia_live_open = 0x7f111299;

  public static final int garvinia_live_open_other_app = 0x7f11129a;

  public static final int garvinia_live_over_feedback = 0x7f11129b;

  public static final int garvinia_live_paid_link_enlarge_user_conflict = 0x7f11129c;

  public static final int garvinia_live_paid_link_guest_battle_conflict = 0x7f11129d;

  /**
   * The six paid_live_ names take 0x7f11129e to 0x7f1112a3, crossing the carry from 9f to a0
   * between get_ticket_tip and go_buy_ticket.
   */
  public static final int garvinia_live_paid_live_buy_ticket_tip = 0x7f11129e;

  public static final int garvinia_live_paid_live_get_ticket_tip = 0x7f11129f;

  public static final int garvinia_live_paid_live_go_buy_ticket = 0x7f1112a0;

  public static final int garvinia_live_paid_live_has_buy_ticket = 0x7f1112a1;

  public static final int garvinia_live_paid_live_temp_watch_end = 0x7f1112a2;

  public static final int garvinia_live_paid_live_watch_live = 0x7f1112a3;

  public static final int garvinia_live_pause = 0x7f1112a4;

  public static final int garvinia_live_pause_big = 0x7f1112a5;

  /**
   * garvinia_live_photo_picker_maxsize (0x7f1112a6) is directly followed by
   * garvinia_live_pk_cross_room at 0x7f1112a7, so the run continues unbroken through the comment
   * between them.
   */
  public static final int garvinia_live_photo_picker_maxsize = 0x7f1112a6;

  /**
   * This is where the pk_ names under garvinia_live_ begin. They are a different prefix from
   * garvinia_live_interact_pk_ earlier, so they are not contiguous with that group.
   */
  public static final int garvinia_live_pk_cross_room = 0x7f1112a7;

  /**
   * garvinia_live_pk_cross_room (0x7f1112a7) sorts before garvinia_live_pk_crossroom_title
   * (0x7f1112a8), because '_' (0x5F) is lower than 'r'.
   */
  public static final int garvinia_live_pk_crossroom_title = 0x7f1112a8;

  /**
   * chiji_tips and chiji_title hold 0x7f1112a9 and 0x7f1112aa. chijiing_tip1 to tip3 hold
   * 0x7f1112ab to 0x7f1112ad, so tip n = 0x7f1112aa + n. chijiing_tips (0x7f1112ae) sorts after
   * tip3, because 's' is above '3'.
   */
  public static final int garvinia_live_pk_inroom_chiji_tips = 0x7f1112a9;

  public static final int garvinia_live_pk_inroom_chiji_title = 0x7f1112aa;

  public static final int garvinia_live_pk_inroom_chijiing_tip1 = 0x7f1112ab;

  public static final int garvinia_live_pk_inroom_chijiing_tip2 = 0x7f1112ac;

  public static final int garvinia_live_pk_inroom_chijiing_tip3 = 0x7f1112ad;

  public static final int garvinia_live_pk_inroom_chijiing_tips = 0x7f1112ae;

  public static final int garvinia_live_pk_inroom_title = 0x7f1112af;

  /**
   * garvinia_live_pk_invite (0x7f1112b0), invite_btn and invite_title are consecutive.
   * garvinia_live_interact_pk_invite (0x7f1111e3) is a different field.
   */
  public static final int garvinia_live_pk_invite = 0x7f1112b0;

  public static final int garvinia_live_pk_invite_btn = 0x7f1112b1;

  public static final int garvinia_live_pk_invite_title = 0x7f1112b2;

  public static final int garvinia_live_pk_matching = 0x7f1112b3;

  public static final int garvinia_live_pk_medal_network_failed = 0x7f1112b4;

  public static final int garvinia_live_pk_medal_promotion_turned_on = 0x7f1112b5;

  public static final int garvinia_live_pk_new_mode_tip_content = 0x7f1112b6;

  public static final int garvinia_live_pk_random_button_text = 0x7f1112b7;

  public static final int garvinia_live_pk_random_title = 0x7f1112b8;

  /**
   * The random_view_ names hold default_wait_sec 0x7f1112b9, sub_title, title, wait_min_right,
   * wait_sec_left and wait_sec_right 0x7f1112be. "min" sorts before "sec", and "left" before
   * "right".
   */
  public static final int garvinia_live_pk_random_view_default_wait_sec = 0x7f1112b9;

  public static final int garvinia_live_pk_random_view_sub_title = 0x7f1112ba;

  public static final int garvinia_live_pk_random_view_title = 0x7f1112bb;

  public static final int garvinia_live_pk_random_view_wait_min_right = 0x7f1112bc;

  public static final int garvinia_live_pk_random_view_wait_sec_left = 0x7f1112bd;

  public static final int garvinia_live_pk_random_view_wait_sec_right = 0x7f1112be;

  public static final int garvinia_live_pk_recommend_title = 0x7f1112bf;

  public static final int garvinia_live_pk_search = 0x7f1112c0;

  /**
   * garvinia_live_play_close (0x7f1112c1) and garvinia_live_play_close_direct (0x7f1112c2) close
   * this run. The next value in the class, written in decimal, starts 661 higher.
   */
  public static final int garvinia_live_play_close = 0x7f1112c1;

  public static final int garvinia_live_play_close_direct = 0x7f1112c2;

    // Generated string resource ids (a contiguous block of the garvinia_* constants).
    public static final int garvinia_period_buy_card_toast = 2131826053;
    /**
     * This run is written in decimal but holds the same kind of int. 2131826054 is 0x7f111586, and
     * the whole decimal run, 2131826007 to 2131826328, equals 0x7f111557 to 0x7f111698. It starts
     * 661 above 0x7f1112c2 and ends 654 below the next hexadecimal value, 0x7f111926.
     */
    public static final int garvinia_period_count_down_tv = 2131826054;
    public static final int garvinia_period_package_promotion = 2131826055;
    public static final int garvinia_period_package_promotion_tv = 2131826056;
    public static final int garvinia_period_price = 2131826057;
    public static final int garvinia_period_remain_count = 2131826058;
    public static final int garvinia_period_remain_count_doudi = 2131826059;
    public static final int garvinia_period_rush_purchase = 2131826060;
    /**
     * The fourteen permissions_ names take 2131826061 to 2131826074. The three dialog_ names
     * (2131826066 to 2131826068) sit between contract and external_storage, so the names that do
     * not start with dialog_ do not form one gap-free block.
     */
    public static final int garvinia_permissions_calendar = 2131826061;
    public static final int garvinia_permissions_call = 2131826062;
    public static final int garvinia_permissions_call_log = 2131826063;
    public static final int garvinia_permissions_camera = 2131826064;
    public static final int garvinia_permissions_contract = 2131826065;
    public static final int garvinia_permissions_dialog_info_message = 2131826066;
    public static final int garvinia_permissions_dialog_neverask_message = 2131826067;
    public static final int garvinia_permissions_dialog_title = 2131826068;
    public static final int garvinia_permissions_external_storage = 2131826069;
    public static final int garvinia_permissions_location = 2131826070;
    /**
     * permissions_read_phone_status (2131826071) precedes permissions_record_audio (2131826072),
     * because "rea" sorts before "rec".
     */
    public static final int garvinia_permissions_read_phone_status = 2131826071;
    public static final int garvinia_permissions_record_audio = 2131826072;
    public static final int garvinia_permissions_sensors = 2131826073;
    public static final int garvinia_permissions_sms = 2131826074;
    /**
     * The photo entries end at 2131826076, and the next id, 2131826077 for garvinia_pic_shot,
     * appears only after the whole perftools run. The numbers stay gap-free across that jump:
     * 2131826076 + 1 = 2131826077.
     */
    public static final int garvinia_photo_error_no_photo = 2131826075;
    public static final int garvinia_photo_upload_failed = 2131826076;

    /**
     * The perftools run starts at 2131826007 and climbs by exactly one per name up to 2131826052.
     * That is 46 entries, because 2131826052 - 2131826007 + 1 = 46. It fills the range directly
     * below garvinia_period_buy_card_toast. Adding or removing a name anywhere before this point in
     * alphabetical order would shift every later id by one.
     */
    public static final int garvinia_perftools_invitee_establish_cost = 2131826007;
    /**
     * garvinia_perftools_invitee_establish_cost (2131826007) precedes inviter_establish_cost
     * (2131826008), because the names first differ at 'e' versus 'r'.
     */
    public static final int garvinia_perftools_inviter_establish_cost = 2131826008;
    public static final int garvinia_perftools_item_copied = 2131826009;
    public static final int garvinia_perftools_java_heap_used = 2131826010;
    /**
     * The mixed-case name garvinia_perftools_liveCore_extra still takes its place by plain character
     * order. Uppercase letters sort before lowercase, so "liveCore" comes before "live_room". The
     * id 2131826011 sits between the java_heap_used and live_room_entrance_type entries,
     * consistent with that order.
     */
    public static final int garvinia_perftools_liveCore_extra = 2131826011;
    public static final int garvinia_perftools_live_room_entrance_type = 2131826012;
    public static final int garvinia_perftools_live_sdk_version = 2131826013;
    /**
     * garvinia_perftools_livecore_version (2131826014) and garvinia_perftools_liveCore_extra
     * (2131826011) differ in case as well as suffix. Java identifiers are case-sensitive, so these
     * are two separate fields three ids apart.
     */
    public static final int garvinia_perftools_livecore_version = 2131826014;
    /**
     * Four ids/used pairs each have used = ids + 1: magic_gesture (2131826015/016), makeup
     * (017/018), small_beauty (042/043) and sticker (045/046).
     */
    public static final int garvinia_perftools_magic_gesture_ids = 2131826015;
    public static final int garvinia_perftools_magic_gesture_used = 2131826016;
    public static final int garvinia_perftools_makeup_ids = 2131826017;
    public static final int garvinia_perftools_makeup_used = 2131826018;
    public static final int garvinia_perftools_mix_type = 2131826019;
    public static final int garvinia_perftools_native_heap_used = 2131826020;
    public static final int garvinia_perftools_network_frequency = 2131826021;
    public static final int garvinia_perftools_network_status = 2131826022;
    public static final int garvinia_perftools_player_version = 2131826023;
    public static final int garvinia_perftools_preview_fps = 2131826024;
    public static final int garvinia_perftools_private_other_used = 2131826025;
    public static final int garvinia_perftools_pss_total = 2131826026;
    /**
     * The pull_stream_ and push_stream_ names are not parallel. pull_stream has download_speed,
     * push_stream has encode_type instead of decode_type, and push_sdk_version sorts between the
     * groups. So pull and push bitrate are six apart (2131826027, 2131826033), while fps and
     * resolution are five apart.
     */
    public static final int garvinia_perftools_pull_stream_bitrate = 2131826027;
    public static final int garvinia_perftools_pull_stream_decode_type = 2131826028;
    public static final int garvinia_perftools_pull_stream_download_speed = 2131826029;
    public static final int garvinia_perftools_pull_stream_fps = 2131826030;
    public static final int garvinia_perftools_pull_stream_resolution = 2131826031;
    public static final int garvinia_perftools_push_sdk_version = 2131826032;
    public static final int garvinia_perftools_push_stream_bitrate = 2131826033;
    public static final int garvinia_perftools_push_stream_encode_type = 2131826034;
    public static final int garvinia_perftools_push_stream_fps = 2131826035;
    public static final int garvinia_perftools_push_stream_resolution = 2131826036;
    public static final int garvinia_perftools_real_fps = 2131826037;
    public static final int garvinia_perftools_room_id = 2131826038;
    public static final int garvinia_perftools_room_owner_uid = 2131826039;
    public static final int garvinia_perftools_room_watched_count = 2131826040;
    public static final int garvinia_perftools_sharpen_used = 2131826041;
    public static final int garvinia_perftools_small_beauty_ids = 2131826042;
    public static final int garvinia_perftools_small_beauty_used = 2131826043;
    public static final int garvinia_perftools_stack_used = 2131826044;
    public static final int garvinia_perftools_sticker_ids = 2131826045;
    public static final int garvinia_perftools_sticker_used = 2131826046;
    public static final int garvinia_perftools_stream_type = 2131826047;
    public static final int garvinia_perftools_super_resolution_used = 2131826048;
    public static final int garvinia_perftools_surfaceView_render_used = 2131826049;
    public static final int garvinia_perftools_system_used = 2131826050;
    public static final int garvinia_perftools_texture_render_used = 2131826051;
    public static final int garvinia_perftools_user_id = 2131826052;
    /**
     * From here on, source order and id order agree again. Each line is one greater than the one
     * before, through to garvinia_recharge_internal at 2131826328. The full block therefore spans
     * 2131826007 to 2131826328, which is 322 ids with no gaps. Code that walks this range
     * numerically sees every name exactly once.
     */
    public static final int garvinia_pic_shot = 2131826077;
    /**
     * picked_photo_too_big and picked_photo_too_small (2131826078, 079) come before the picture_
     * names (080 to 085), because "pick" sorts before "pict".
     */
    public static final int garvinia_picked_photo_too_big = 2131826078;
    public static final int garvinia_picked_photo_too_small = 2131826079;
    public static final int garvinia_picture_cannot_find_crop_app = 2131826080;
    public static final int garvinia_picture_common_failed = 2131826081;
    public static final int garvinia_picture_too_large = 2131826082;
    public static final int garvinia_picture_too_small = 2131826083;
    public static final int garvinia_picture_too_small_retry = 2131826084;
    public static final int garvinia_picture_too_total_small = 2131826085;
    public static final int garvinia_pk_abnormal_title = 2131826086;
    public static final int garvinia_pk_ally = 2131826087;
    public static final int garvinia_pk_ban_time_left_content = 2131826088;
    /**
     * be_invited_title_activity_dynamic (2131826090) is followed by _after, _backup and _before
     * (091 to 093), because "after" < "backup" < "before". Letter order here places backup between
     * the two time words.
     */
    public static final int garvinia_pk_be_invited_accept_activity_dynamic = 2131826089;
    public static final int garvinia_pk_be_invited_title_activity_dynamic = 2131826090;
    public static final int garvinia_pk_be_invited_title_activity_dynamic_after = 2131826091;
    public static final int garvinia_pk_be_invited_title_activity_dynamic_backup = 2131826092;
    public static final int garvinia_pk_be_invited_title_activity_dynamic_before = 2131826093;
    /**
     * cancel_invite (2131826094), _title, _title_activity_dynamic, _after and _before run to
     * 2131826098. There is no _backup in this set, so the after and before variants are adjacent
     * here, unlike in the be_invited set above.
     */
    public static final int garvinia_pk_cancel_invite = 2131826094;
    public static final int garvinia_pk_cancel_invite_title = 2131826095;
    public static final int garvinia_pk_cancel_invite_title_activity_dynamic = 2131826096;
    public static final int garvinia_pk_cancel_invite_title_activity_dynamic_after = 2131826097;
    public static final int garvinia_pk_cancel_invite_title_activity_dynamic_before = 2131826098;
    public static final int garvinia_pk_cancel_random_title = 2131826099;
    public static final int garvinia_pk_dislike_title = 2131826100;
    public static final int garvinia_pk_draw_quit_close = 2131826101;
    public static final int garvinia_pk_enemy = 2131826102;
    public static final int garvinia_pk_fans_rank_not_support = 2131826103;
    public static final int garvinia_pk_feedback = 2131826104;
    public static final int garvinia_pk_feedback_choose_reason_title = 2131826105;
    public static final int garvinia_pk_feedback_dialog_another_bo1 = 2131826106;
    public static final int garvinia_pk_feedback_dialog_another_bo3 = 2131826107;
    public static final int garvinia_pk_feedback_dialog_another_game = 2131826108;
    public static final int garvinia_pk_feedback_dialog_finish_pk = 2131826109;
    public static final int garvinia_pk_feedback_dialog_penalty_title = 2131826110;
    public static final int garvinia_pk_feedback_dialog_random_rematch = 2131826111;
    public static final int garvinia_pk_feedback_dialog_submit_and_finish_pk = 2131826112;
    public static final int garvinia_pk_feedback_dialog_submit_issues = 2131826113;
    public static final int garvinia_pk_feedback_dialog_title = 2131826114;
    public static final int garvinia_pk_feedback_dialog_title_any_problem = 2131826115;
    /**
     * garvinia_pk_feedback_failed (2131826116) and _failed_select_specific_reason (2131826117) are
     * adjacent. report_success (123), subtitle (124) and success (125) show that success variants
     * are not grouped by meaning.
     */
    public static final int garvinia_pk_feedback_failed = 2131826116;
    public static final int garvinia_pk_feedback_failed_select_specific_reason = 2131826117;
    public static final int garvinia_pk_feedback_hint = 2131826118;
    public static final int garvinia_pk_feedback_invite_play_game = 2131826119;
    public static final int garvinia_pk_feedback_issue_title = 2131826120;
    public static final int garvinia_pk_feedback_no_match_with = 2131826121;
    public static final int garvinia_pk_feedback_random_title = 2131826122;
    public static final int garvinia_pk_feedback_report_success = 2131826123;
    public static final int garvinia_pk_feedback_subtitle = 2131826124;
    public static final int garvinia_pk_feedback_success = 2131826125;
    public static final int garvinia_pk_feedback_text_reason_title = 2131826126;
    public static final int garvinia_pk_feedback_text_subtitle = 2131826127;
    public static final int garvinia_pk_feedback_tips = 2131826128;
    public static final int garvinia_pk_feedback_title = 2131826129;
    public static final int garvinia_pk_finish_ahead = 2131826130;
    public static final int garvinia_pk_finish_by_banned_tips = 2131826131;
    public static final int garvinia_pk_finish_pk = 2131826132;
    public static final int garvinia_pk_game_quit_close = 2131826133;
    public static final int garvinia_pk_guest_finish_ahead = 2131826134;
    public static final int garvinia_pk_guest_finish_ahead_match_for_you = 2131826135;
    public static final int garvinia_pk_hasbeen_banned = 2131826136;
    public static final int garvinia_pk_have_done_another_invite = 2131826137;
    public static final int garvinia_pk_here_tips = 2131826138;
    public static final int garvinia_pk_interact_ban_title = 2131826139;
    public static final int garvinia_pk_interact_reject = 2131826140;
    public static final int garvinia_pk_invite_another_switch = 2131826141;
    public static final int garvinia_pk_invite_another_waiting = 2131826142;
    public static final int garvinia_pk_ktv_quit_close = 2131826143;
    public static final int garvinia_pk_link_only_support_anchor = 2131826144;
    public static final int garvinia_pk_mvp_punish_dialog_apply = 2131826145;
    public static final int garvinia_pk_mvp_punish_dialog_description = 2131826146;
    public static final int garvinia_pk_mvp_punish_dialog_title = 2131826147;
    public static final int garvinia_pk_mvp_punish_gift_count_not_enough = 2131826148;
    public static final int garvinia_pk_mvp_punish_gift_progress = 2131826149;
    public static final int garvinia_pk_mvp_punish_notification_content = 2131826150;
    public static final int garvinia_pk_mvp_punish_notification_no_effect_content = 2131826151;
    /**
     * The garvinia_pk_random_ names fill 40 consecutive ids, from alert_title at 2131826152 to
     * wait_ns_more at 2131826191, with the five pop names in the middle.
     */
    public static final int garvinia_pk_random_alert_title = 2131826152;
    public static final int garvinia_pk_random_cancel_match = 2131826153;
    public static final int garvinia_pk_random_confirm_speed_up = 2131826154;
    public static final int garvinia_pk_random_dialog_high_speed_button = 2131826155;
    public static final int garvinia_pk_random_dialog_high_speed_title = 2131826156;
    public static final int garvinia_pk_random_dialog_high_speed_up_ing = 2131826157;
    public static final int garvinia_pk_random_dialog_invite_limit_tips = 2131826158;
    public static final int garvinia_pk_random_dialog_inviting_title = 2131826159;
    public static final int garvinia_pk_random_dialog_list_foot_tips = 2131826160;
    public static final int garvinia_pk_random_dialog_pk_almost_starting = 2131826161;
    public static final int garvinia_pk_random_dialog_speed_uping_title = 2131826162;
    /**
     * garvinia_pk_random_dialog_v2_title1 and title2 hold 2131826163 and 2131826164, so title n =
     * 2131826162 + n for n = 1 or 2. n = 0 would give speed_uping_title.
     */
    public static final int garvinia_pk_random_dialog_v2_title1 = 2131826163;
    public static final int garvinia_pk_random_dialog_v2_title2 = 2131826164;
    public static final int garvinia_pk_random_dialog_wait_sec_title = 2131826165;
    public static final int garvinia_pk_random_dialog_waitting_tips = 2131826166;
    public static final int garvinia_pk_random_failed_tips = 2131826167;
    public static final int garvinia_pk_random_give_up_match = 2131826168;
    /**
     * The five pop strings take consecutive ids from 2131826169 to 2131826173. Code could index
     * them as base + n for n from 0 to 4, but only while no new name sorts between them. A name
     * such as garvinia_pk_random_pop_10 would sort between _1 and _2 and break that arithmetic.
     */
    public static final int garvinia_pk_random_pop_1 = 2131826169;
    public static final int garvinia_pk_random_pop_2 = 2131826170;
    public static final int garvinia_pk_random_pop_3 = 2131826171;
    public static final int garvinia_pk_random_pop_4 = 2131826172;
    public static final int garvinia_pk_random_pop_5 = 2131826173;
    public static final int garvinia_pk_random_speed_subtitle = 2131826174;
    public static final int garvinia_pk_random_speed_title = 2131826175;
    public static final int garvinia_pk_random_speed_wait = 2131826176;
    /**
     * flash_random_5s (2131826177) precedes flash_random_ns (2131826178), and likewise
     * wait_5s_more (2131826190) precedes wait_ns_more (2131826191), because digits sort before
     * letters.
     */
    public static final int garvinia_pk_random_subtitle_flash_random_5s = 2131826177;
    public static final int garvinia_pk_random_subtitle_flash_random_ns = 2131826178;
    /**
     * subtitle_waited and subtitle_waiting hold 2131826179 and 2131826180, and title_waited and
     * title_waiting hold 2131826182 and 2131826183. For either state, the title id is the subtitle
     * id + 3, because title_flash_random (181) sits between the groups.
     */
    public static final int garvinia_pk_random_subtitle_waited = 2131826179;
    public static final int garvinia_pk_random_subtitle_waiting = 2131826180;
    public static final int garvinia_pk_random_title_flash_random = 2131826181;
    public static final int garvinia_pk_random_title_waited = 2131826182;
    public static final int garvinia_pk_random_title_waiting = 2131826183;
    /**
     * title_waiting_ac_dynamic (2131826184) is followed by _after, _before and _middle (185 to
     * 187), in letter order rather than any time order.
     */
    public static final int garvinia_pk_random_title_waiting_ac_dynamic = 2131826184;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic_after = 2131826185;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic_before = 2131826186;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic_middle = 2131826187;
    public static final int garvinia_pk_random_toast_flash_random_failure = 2131826188;
    public static final int garvinia_pk_random_toast_flash_random_in_progress = 2131826189;
    public static final int garvinia_pk_random_wait_5s_more = 2131826190;
    public static final int garvinia_pk_random_wait_ns_more = 2131826191;
    public static final int garvinia_pk_record_notice_not_again = 2131826192;
    public static final int garvinia_pk_reject_while_interact = 2131826193;
    public static final int garvinia_pk_rematch_for_you = 2131826194;
    public static final int garvinia_pk_rematch_remember = 2131826195;
    public static final int garvinia_pk_melvono_clear_search_history = 2131826196;
    public static final int garvinia_pk_melvono_search_empty_hint_phase1 = 2131826197;
    public static final int garvinia_pk_melvono_search_empty_hint_phase2 = 2131826198;
    public static final int garvinia_pk_melvono_search_hint = 2131826199;
    public static final int garvinia_pk_melvono_search_result_douyin_id = 2131826200;
    public static final int garvinia_pk_melvono_search_result_fans_number = 2131826201;
    public static final int garvinia_pk_melvono_search_result_hotsoon_id = 2131826202;
    public static final int garvinia_pk_melvono_search_result_load_more = 2131826203;
    public static final int garvinia_pk_melvono_search_result_loading = 2131826204;
    public static final int garvinia_pk_melvono_search_result_nomore = 2131826205;
    public static final int garvinia_pk_melvono_search_toast_type_sth = 2131826206;
    /**
     * garvinia_pk_wait (2131826209) precedes garvinia_pk_waiting_for_accept (210) and its _title
     * form (211), because "wait" is a prefix of "waiting".
     */
    public static final int garvinia_pk_title_finish_pk = 2131826207;
    public static final int garvinia_pk_toolbar_hour_rank_label = 2131826208;
    public static final int garvinia_pk_wait = 2131826209;
    public static final int garvinia_pk_waiting_for_accept = 2131826210;
    public static final int garvinia_pk_waiting_for_accept_title = 2131826211;
    public static final int garvinia_placeholder_airdropgift = 2131826212;
    public static final int garvinia_placeholder_fastgift = 2131826213;
    public static final int garvinia_placeholder_gift_service = 2131826214;
    public static final int garvinia_play_mode = 2131826215;
    public static final int garvinia_play_setting = 2131826216;
    public static final int garvinia_please_retry_due_to_casting = 2131826217;
    public static final int garvinia_please_retry_due_to_recording = 2131826218;
    public static final int garvinia_plus = 2131826219;
    public static final int garvinia_poi = 2131826220;
    public static final int garvinia_poop = 2131826221;
    /**
     * The eighteen poster_ names take 2131826222 to 2131826239. The four save_ names (fail, local,
     * success, to_gallery) are consecutive at 229 to 232.
     */
    public static final int garvinia_poster_app_inner_friends = 2131826222;
    public static final int garvinia_poster_cancel = 2131826223;
    public static final int garvinia_poster_privilege_title = 2131826224;
    /**
     * privilege_title (2131826224), _no_personal (225) and _no_personal_hs (226) each extend the
     * previous name, so each id is one higher.
     */
    public static final int garvinia_poster_privilege_title_no_personal = 2131826225;
    public static final int garvinia_poster_privilege_title_no_personal_hs = 2131826226;
    public static final int garvinia_poster_qq = 2131826227;
    public static final int garvinia_poster_recommend_text_change = 2131826228;
    public static final int garvinia_poster_save_fail = 2131826229;
    public static final int garvinia_poster_save_local = 2131826230;
    public static final int garvinia_poster_save_success = 2131826231;
    public static final int garvinia_poster_save_to_gallery = 2131826232;
    public static final int garvinia_poster_scan = 2131826233;
    public static final int garvinia_poster_share_num = 2131826234;
    public static final int garvinia_poster_share_to = 2131826235;
    public static final int garvinia_poster_try_again = 2131826236;
    public static final int garvinia_poster_wechat = 2131826237;
    public static final int garvinia_poster_wechat_friend = 2131826238;
    public static final int garvinia_poster_weibo = 2131826239;
    public static final int garvinia_ppx_follow_exit = 2131826240;
    public static final int garvinia_ppx_to_follow = 2131826241;
    public static final int garvinia_ppx_to_reject = 2131826242;
    public static final int garvinia_predictor_guess = 2131826243;
    public static final int garvinia_predictor_guess_not_support = 2131826244;
    public static final int garvinia_predictor_guess_status_closed = 2131826245;
    public static final int garvinia_predictor_quiz_in_progress = 2131826246;
    public static final int garvinia_prevent_suiside_help = 2131826247;
    public static final int garvinia_preview_toolbox = 2131826248;
    public static final int garvinia_private_info_hide = 2131826249;
    public static final int garvinia_privilege_active_desc = 2131826250;
    /**
     * The numbered fans entries _1 to _8 run from 2131826252 to 2131826259. The unnumbered
     * garvinia_privilege_detail_fans sits just before them, and the _no entry sits just after,
     * because "n" sorts after the digits. Any offset arithmetic over this series has to skip both
     * of those neighbours.
     */
    public static final int garvinia_privilege_detail_fans = 2131826251;
    public static final int garvinia_privilege_detail_fans_1 = 2131826252;
    public static final int garvinia_privilege_detail_fans_2 = 2131826253;
    public static final int garvinia_privilege_detail_fans_3 = 2131826254;
    public static final int garvinia_privilege_detail_fans_4 = 2131826255;
    public static final int garvinia_privilege_detail_fans_5 = 2131826256;
    public static final int garvinia_privilege_detail_fans_6 = 2131826257;
    public static final int garvinia_privilege_detail_fans_7 = 2131826258;
    public static final int garvinia_privilege_detail_fans_8 = 2131826259;
    public static final int garvinia_privilege_detail_fans_no = 2131826260;
    /**
     * garvinia_privilege_detail_follow_1 to _5 give follow n = 2131826261 + n for n from 1 to 5.
     * garvinia_privilege_detail_live_1 and _2 give live n = 2131826267 + n. In both formulas, n =
     * 0 lands on the unnumbered base name.
     */
    public static final int garvinia_privilege_detail_follow = 2131826261;
    public static final int garvinia_privilege_detail_follow_1 = 2131826262;
    public static final int garvinia_privilege_detail_follow_2 = 2131826263;
    public static final int garvinia_privilege_detail_follow_3 = 2131826264;
    public static final int garvinia_privilege_detail_follow_4 = 2131826265;
    public static final int garvinia_privilege_detail_follow_5 = 2131826266;
    public static final int garvinia_privilege_detail_live = 2131826267;
    public static final int garvinia_privilege_detail_live_1 = 2131826268;
    public static final int garvinia_privilege_detail_live_2 = 2131826269;
    /**
     * The profile_interact_ names run has_invited 2131826271, invite 272, inviting 273 and
     * inviting_tips 274.
     */
    public static final int garvinia_profile_ec_directed_flash = 2131826270;
    public static final int garvinia_profile_interact_has_invited = 2131826271;
    public static final int garvinia_profile_interact_invite = 2131826272;
    public static final int garvinia_profile_interact_inviting = 2131826273;
    public static final int garvinia_profile_interact_inviting_tips = 2131826274;
    public static final int garvinia_progress_reconnecting = 2131826275;
    public static final int garvinia_promotion = 2131826276;
    public static final int garvinia_promotion_buy_card = 2131826277;
    public static final int garvinia_promotion_status_finished = 2131826278;
    public static final int garvinia_promotion_status_in_progress = 2131826279;
    public static final int garvinia_prompt_dialog_title = 2131826280;
    public static final int garvinia_prop_detail_entrance = 2131826281;
    public static final int garvinia_public_short_video_slide_guide_desc = 2131826282;
    public static final int garvinia_publish_broadcast_window_popup = 2131826283;
    public static final int garvinia_publish_record_tip = 2131826284;
    public static final int garvinia_publish_video_progress_tip = 2131826285;
    public static final int garvinia_pull_failed_by_network = 2131826286;
    public static final int garvinia_pull_failed_by_server = 2131826287;
    public static final int garvinia_pull_to_load_more = 2131826288;
    public static final int garvinia_purchase = 2131826289;
    public static final int garvinia_purchase_inprogress = 2131826290;
    public static final int garvinia_purchase_inprogress_dont_close = 2131826291;
    public static final int garvinia_push_dialog_tips_live = 2131826292;
    public static final int garvinia_push_url = 2131826293;
    public static final int garvinia_question_and_answer = 2131826294;
    /**
     * The rank_season_ names run normal_title 2131826295, normal_up_title 296, peak_title 297 and
     * peak_up_title 298. The up form is base + 1, and peak is normal + 2.
     */
    public static final int garvinia_rank_season_normal_title = 2131826295;
    public static final int garvinia_rank_season_normal_up_title = 2131826296;
    public static final int garvinia_rank_season_peak_title = 2131826297;
    public static final int garvinia_rank_season_peak_up_title = 2131826298;
    /**
     * The rapid_live_award_ names run cash_unit 2131826299, dialog_desc_cash 300, dialog_desc_coin
     * 301, type_cash 302 and type_coin 303. For either currency, the type id is the desc id + 2.
     */
    public static final int garvinia_rapid_live_award_cash_unit = 2131826299;
    public static final int garvinia_rapid_live_award_dialog_desc_cash = 2131826300;
    public static final int garvinia_rapid_live_award_dialog_desc_coin = 2131826301;
    public static final int garvinia_rapid_live_award_type_cash = 2131826302;
    public static final int garvinia_rapid_live_award_type_coin = 2131826303;
    /**
     * garvinia_real_name (2131826304), real_name_fail_video_talk (305) and real_pay_label (306)
     * all precede the realname_ names (307 to 310), because '_' (0x5F) sorts before 'n'.
     */
    public static final int garvinia_real_name = 2131826304;
    public static final int garvinia_real_name_fail_video_talk = 2131826305;
    public static final int garvinia_real_pay_label = 2131826306;
    public static final int garvinia_realname_conflict_merge = 2131826307;
    public static final int garvinia_realname_conflict_merge_content = 2131826308;
    public static final int garvinia_realname_verify = 2131826309;
    public static final int garvinia_realname_verifying = 2131826310;
    public static final int garvinia_received_lollipops_count = 2131826311;
    public static final int garvinia_recent = 2131826312;
    public static final int garvinia_recharge_balance_exchange_hint = 2131826313;
    public static final int garvinia_recharge_big_deal = 2131826314;
    public static final int garvinia_recharge_confirm = 2131826315;
    /**
     * garvinia_recharge_dialod_diamond (2131826316) and _with_lack (317) come before the dialog_
     * names from 318 on, because 'd' sorts before 'g' at the point where the names differ.
     */
    public static final int garvinia_recharge_dialod_diamond = 2131826316;
    public static final int garvinia_recharge_dialod_diamond_with_lack = 2131826317;
    public static final int garvinia_recharge_dialog_fastpay_hint = 2131826318;
    public static final int garvinia_recharge_dialog_fastpay_msg = 2131826319;
    public static final int garvinia_recharge_dialog_real_price = 2131826320;
    public static final int garvinia_recharge_dialog_real_price_2 = 2131826321;
    /**
     * The names real_price, real_price_2 and real_price_ten_thousand hold consecutive ids
     * 2131826320 to 2131826322, in character order. Because "_2" sorts before "_t", a new suffix
     * could land in the middle of this group and renumber everything after it, including
     * garvinia_recharge_internal.
     */
    public static final int garvinia_recharge_dialog_real_price_ten_thousand = 2131826322;
    public static final int garvinia_recharge_diamond_price_unit = 2131826323;
    public static final int garvinia_recharge_exchange_balance_tip_text = 2131826324;
    public static final int garvinia_recharge_feedback_contact = 2131826325;
    public static final int garvinia_recharge_feedback_contact_buzz = 2131826326;
    public static final int garvinia_recharge_history = 2131826327;
    /**
     * Last field of the decimal run, 2131826328 (0x7f111698). The next field's value, 0x7f111926,
     * is 654 higher, so stepping by one from here does not reach it.
     */
    public static final int garvinia_recharge_internal = 2131826328;

    /**
     * This starts the last run, 373 ids from 0x7f111926 up to yesterday at 0x7f111a9a. Its values
     * rise by one per field across the garvinia_vs_, garvinia_w…, tts_ and unprefixed names alike.
     */
    public static final int garvinia_vs_cache_host_empty_tips=0x7f111926;

    public static final int garvinia_vs_cache_manage_tips=0x7f111927;

    public static final int garvinia_vs_cache_no_space_error_tips=0x7f111928;

    /**
     * The vs_cache_ names (play, retry, stop, title, video, waitting, watch) take 0x7f111929 to
     * 0x7f11192f. vs_cached follows at 0x7f111930, because '_' sorts before 'd'.
     */
    public static final int garvinia_vs_cache_play=0x7f111929;

    public static final int garvinia_vs_cache_retry=0x7f11192a;

    public static final int garvinia_vs_cache_stop=0x7f11192b;

    public static final int garvinia_vs_cache_title=0x7f11192c;

    public static final int garvinia_vs_cache_video=0x7f11192d;

    public static final int garvinia_vs_cache_waitting=0x7f11192e;

    public static final int garvinia_vs_cache_watch=0x7f11192f;

    public static final int garvinia_vs_cached=0x7f111930;

    /**
     * garvinia_vs_collect_cancel_success_toast (0x7f111933) and collect_success_toast_tip
     * (0x7f111934) precede garvinia_vs_collection (0x7f111935), because '_' sorts before 'i'.
     * garvinia_vs_go_collection (0x7f111950) is unrelated by position.
     */
    public static final int garvinia_vs_cancel_collection=0x7f111931;

    public static final int garvinia_vs_click_jump_to_highlight=0x7f111932;

    public static final int garvinia_vs_collect_cancel_success_toast=0x7f111933;

    public static final int garvinia_vs_collect_success_toast_tip=0x7f111934;

    public static final int garvinia_vs_collection=0x7f111935;

    public static final int garvinia_vs_confirm_quit_room=0x7f111936;

    public static final int garvinia_vs_custom_highlight_tip=0x7f111937;

    /**
     * The damaku_ names (close, key_filter, open) at 0x7f111938 to 0x7f11193a precede all danmaku_
     * names from 0x7f11193b, because 'm' < 'n'. The two spellings are separate fields, so a name
     * written with the other spelling refers to a different id or fails to compile.
     */
    public static final int garvinia_vs_damaku_close=0x7f111938;

    public static final int garvinia_vs_damaku_key_filter=0x7f111939;

    public static final int garvinia_vs_damaku_open=0x7f11193a;

    public static final int garvinia_vs_danmaku_color=0x7f11193b;

    public static final int garvinia_vs_danmaku_input_rights_hint=0x7f11193c;

    public static final int garvinia_vs_danmaku_input_widget_hint=0x7f11193d;

    /**
     * garvinia_vs_danmaku_off (0x7f11193e) comes before garvinia_vs_danmaku_on (0x7f11193f),
     * because 'f' < 'n'. The same off-before-on order holds for interactive_switch_off and
     * interactive_switch_on at 0x7f111957 and 0x7f111958.
     */
    public static final int garvinia_vs_danmaku_off=0x7f11193e;

    public static final int garvinia_vs_danmaku_on=0x7f11193f;

    public static final int garvinia_vs_danmaku_portrait_input_widget_hint=0x7f111940;

    public static final int garvinia_vs_danmaku_rights_join_hint=0x7f111941;

    public static final int garvinia_vs_danmaku_rights_upgrade_hint=0x7f111942;

    public static final int garvinia_vs_danmaku_send_input_hint=0x7f111943;

    public static final int garvinia_vs_dislike_operation=0x7f111944;

    public static final int garvinia_vs_dislike_operation_no_personal=0x7f111945;

    public static final int garvinia_vs_enter_cache_expired=0x7f111946;

    /**
     * The four episode_ names run first_showing 0x7f111947, live_record, living and
     * record_state_lasted 0x7f11194a.
     */
    public static final int garvinia_vs_episode_first_showing=0x7f111947;

    public static final int garvinia_vs_episode_live_record=0x7f111948;

    public static final int garvinia_vs_episode_living=0x7f111949;

    public static final int garvinia_vs_episode_record_state_lasted=0x7f11194a;

    public static final int garvinia_vs_fast_play=0x7f11194b;

    public static final int garvinia_vs_first_show_end=0x7f11194c;

    public static final int garvinia_vs_float_window=0x7f11194d;

    public static final int garvinia_vs_float_window_content=0x7f11194e;

    public static final int garvinia_vs_from_cache_net_error=0x7f11194f;

    public static final int garvinia_vs_go_collection=0x7f111950;

    public static final int garvinia_vs_hash_tag=0x7f111951;

    /**
     * hdr_success_hint_postfix (0x7f111954) comes before hdr_success_hint_prefix (0x7f111955),
     * because "po" sorts before "pr". The postfix field always holds the lower id in such pairs
     * here, as in switch_resolution_waiting_postfix and prefix at 0x7f111989 and 0x7f11198a.
     */
    public static final int garvinia_vs_hdr_limited_time=0x7f111952;

    public static final int garvinia_vs_hdr_secondary_hint=0x7f111953;

    public static final int garvinia_vs_hdr_success_hint_postfix=0x7f111954;

    public static final int garvinia_vs_hdr_success_hint_prefix=0x7f111955;

    /**
     * garvinia_vs_highlight (0x7f111956) has no neighbours of the same kind. Other names
     * containing highlight, such as click_jump_to_highlight (0x7f111932), play_highlight
     * (0x7f11196c) and this_episode_highlight (0x7f11198b), are placed by their leading words.
     */
    public static final int garvinia_vs_highlight=0x7f111956;

    public static final int garvinia_vs_interactive_switch_off=0x7f111957;

    public static final int garvinia_vs_interactive_switch_on=0x7f111958;

    public static final int garvinia_vs_live_degrade_tip=0x7f111959;

    public static final int garvinia_vs_live_switch_quality_success_tip=0x7f11195a;

    public static final int garvinia_vs_loading=0x7f11195b;

    public static final int garvinia_vs_lock=0x7f11195c;

    /**
     * more_episode (0x7f11195d) precedes more_spectacular_tag and more_spectacular_title
     * (0x7f11195e, 0x7f11195f), because "tag" sorts before "title".
     */
    public static final int garvinia_vs_more_episode=0x7f11195d;

    public static final int garvinia_vs_more_spectacular_tag=0x7f11195e;

    public static final int garvinia_vs_more_spectacular_title=0x7f11195f;

    /**
     * garvinia_vs_only_ta_toast_1 has no _2 in this table. Code that forms the name from a counter
     * finds only index 1.
     */
    public static final int garvinia_vs_only_ta_toast_1=0x7f111960;

    /**
     * garvinia_vs_only_watch_active (0x7f111961) and only_watch_ta (0x7f111962) precede
     * onlyta_segments_dialog_title (0x7f111963), because '_' sorts before 't'.
     */
    public static final int garvinia_vs_only_watch_active=0x7f111961;

    public static final int garvinia_vs_only_watch_ta=0x7f111962;

    public static final int garvinia_vs_onlyta_segments_dialog_title=0x7f111963;

    public static final int garvinia_vs_operation_error=0x7f111964;

    public static final int garvinia_vs_origin_texture=0x7f111965;

    public static final int garvinia_vs_paid_button_hint=0x7f111966;

    public static final int garvinia_vs_paid_guide=0x7f111967;

    public static final int garvinia_vs_paid_hint=0x7f111968;

    /**
     * garvinia_vs_paid_hint and garvinia_vs_paid_hint_prefix are separate entries with adjacent IDs,
     * 0x7f111968 and 0x7f111969. Swapping them shows the other string without any error.
     */
    public static final int garvinia_vs_paid_hint_prefix=0x7f111969;

    public static final int garvinia_vs_paid_replay=0x7f11196a;

    public static final int garvinia_vs_play_from_history=0x7f11196b;

    public static final int garvinia_vs_play_highlight=0x7f11196c;

    public static final int garvinia_vs_play_start_highlight=0x7f11196d;

    /**
     * The 10 in garvinia_vs_play_tip_in_10_sec (0x7f11196e) is part of the name only and has no
     * relation to the id.
     */
    public static final int garvinia_vs_play_tip_in_10_sec=0x7f11196e;

    /**
     * player_lock_view_pop_content (0x7f11196f) and player_orientation_guide_pop_content
     * (0x7f111970) straddle a carry, but the difference is still one.
     */
    public static final int garvinia_vs_player_lock_view_pop_content=0x7f11196f;

    public static final int garvinia_vs_player_orientation_guide_pop_content=0x7f111970;

    public static final int garvinia_vs_please_login=0x7f111971;

    public static final int garvinia_vs_projection_screen=0x7f111972;

    public static final int garvinia_vs_request_error_toast=0x7f111973;

    public static final int garvinia_vs_resolution_1080=0x7f111974;

    public static final int garvinia_vs_resolution_degrade_hint=0x7f111975;

    public static final int garvinia_vs_schedule_close=0x7f111976;

    /**
     * schedule_close_active_toast (0x7f111977) has no _1; its numbered forms _2 and _3 sit at
     * 0x7f111978 and 0x7f111979. So for n of 2 or 3 the id is 0x7f111976 + n, and n = 1 yields the
     * unnumbered base.
     */
    public static final int garvinia_vs_schedule_close_active_toast=0x7f111977;

    public static final int garvinia_vs_schedule_close_active_toast_2=0x7f111978;

    public static final int garvinia_vs_schedule_close_active_toast_3=0x7f111979;

    public static final int garvinia_vs_schedule_close_disable=0x7f11197a;

    public static final int garvinia_vs_schedule_close_minutes=0x7f11197b;

    public static final int garvinia_vs_schedule_close_until_now=0x7f11197c;

    public static final int garvinia_vs_seek_cancel_button_tip=0x7f11197d;

    public static final int garvinia_vs_seek_cancel_text_tip=0x7f11197e;

    /**
     * garvinia_vs_select_episode (0x7f11197f) precedes garvinia_vs_selection (0x7f111980), because
     * '_' sorts before 'i'. The carry from 7f to 80 falls between them.
     */
    public static final int garvinia_vs_select_episode=0x7f11197f;

    public static final int garvinia_vs_selection=0x7f111980;

    public static final int garvinia_vs_send_gift_title_default=0x7f111981;

    public static final int garvinia_vs_setting=0x7f111982;

    public static final int garvinia_vs_show_center_guide_action=0x7f111983;

    public static final int garvinia_vs_show_center_guide_add_succ=0x7f111984;

    public static final int garvinia_vs_show_center_guide_has_known=0x7f111985;

    public static final int garvinia_vs_slow_hint=0x7f111986;

    public static final int garvinia_vs_switch_resolution_fail=0x7f111987;

    public static final int garvinia_vs_switch_resolution_success=0x7f111988;

    public static final int garvinia_vs_switch_resolution_waiting_postfix=0x7f111989;

    public static final int garvinia_vs_switch_resolution_waiting_prefix=0x7f11198a;

    public static final int garvinia_vs_this_episode_highlight=0x7f11198b;

    public static final int garvinia_vs_title_live=0x7f11198c;

    public static final int garvinia_vs_vertical_projection_screen=0x7f11198d;

    /**
     * The video_ names run playing 0x7f11198e, scroll_forbid, speed_change and speed_normal
     * 0x7f111991.
     */
    public static final int garvinia_vs_video_playing=0x7f11198e;

    public static final int garvinia_vs_video_scroll_forbid=0x7f11198f;

    public static final int garvinia_vs_video_speed_change=0x7f111990;

    public static final int garvinia_vs_video_speed_normal=0x7f111991;

    public static final int garvinia_vs_vision_title=0x7f111992;

    public static final int garvinia_vs_vote=0x7f111993;

    public static final int garvinia_vs_word=0x7f111994;

    /**
     * Moving from the garvinia_vs_ names to garvinia_waiting_ names does not break the sequence.
     * 0x7f111994 is followed by 0x7f111995, because the order is plain string order of the whole
     * name, not grouped by feature prefix.
     */
    public static final int garvinia_waiting_conduct_text=0x7f111995;

    /**
     * The garvinia_waiting_ names after conduct_text run exit_confirm_text,
     * exit_illegal_review_text, exit_text, exit_wait_text, queue_tip_text and time_tip_text, from
     * 0x7f111996 to 0x7f11199b.
     */
    public static final int garvinia_waiting_exit_confirm_text=0x7f111996;

    public static final int garvinia_waiting_exit_illegal_review_text=0x7f111997;

    public static final int garvinia_waiting_exit_text=0x7f111998;

    public static final int garvinia_waiting_exit_wait_text=0x7f111999;

    public static final int garvinia_waiting_queue_tip_text=0x7f11199a;

    public static final int garvinia_waiting_time_tip_text=0x7f11199b;

    /**
     * The six garvinia_wallet_ names take 0x7f11199c to 0x7f1119a1, and garvinia_waiting_time and
     * garvinia_wallet later in the run (0x7f111a7f, 0x7f111a80) are different fields.
     */
    public static final int garvinia_wallet_click_details=0x7f11199c;

    public static final int garvinia_wallet_fire_to_diamond_limit=0x7f11199d;

    public static final int garvinia_wallet_need_to_pay=0x7f11199e;

    public static final int garvinia_wallet_privacy=0x7f11199f;

    public static final int garvinia_wallet_privacy_title=0x7f1119a0;

    public static final int garvinia_wallet_user_honor=0x7f1119a1;

    public static final int garvinia_warm_prompt=0x7f1119a2;

    public static final int garvinia_watch_count=0x7f1119a3;

    /**
     * garvinia_web_network_error (0x7f1119a4) precedes the webview_ names (0x7f1119a5 to
     * 0x7f1119a9), because '_' sorts before 'v'. webview_save_image has _failed and _success at +1
     * and +2.
     */
    public static final int garvinia_web_network_error=0x7f1119a4;

    public static final int garvinia_webview_live_record_uploading=0x7f1119a5;

    public static final int garvinia_webview_live_record_uploading_title=0x7f1119a6;

    public static final int garvinia_webview_save_image=0x7f1119a7;

    public static final int garvinia_webview_save_image_failed=0x7f1119a8;

    public static final int garvinia_webview_save_image_success=0x7f1119a9;

    public static final int garvinia_weibo=0x7f1119aa;

    public static final int garvinia_weibo_client_not_available=0x7f1119ab;

    public static final int garvinia_welfare_name=0x7f1119ac;

    /**
     * The wgame_anchor_invite_ names take six ids, 0x7f1119ad to 0x7f1119b2, and the audience
     * names take the next six, 0x7f1119b3 to 0x7f1119b8. "anchor" sorts before "audience".
     */
    public static final int garvinia_wgame_anchor_invite_bottom_tip=0x7f1119ad;

    public static final int garvinia_wgame_anchor_invite_btn_cancel=0x7f1119ae;

    public static final int garvinia_wgame_anchor_invite_btn_invite_all=0x7f1119af;

    public static final int garvinia_wgame_anchor_invite_profile_invite=0x7f1119b0;

    public static final int garvinia_wgame_anchor_invite_profile_inviting=0x7f1119b1;

    public static final int garvinia_wgame_anchor_invite_top_tip=0x7f1119b2;

    public static final int garvinia_wgame_audience_invite_accept=0x7f1119b3;

    public static final int garvinia_wgame_audience_invite_joining_tip=0x7f1119b4;

    public static final int garvinia_wgame_audience_invite_reject=0x7f1119b5;

    public static final int garvinia_wgame_audience_inviting_tip=0x7f1119b6;

    public static final int garvinia_wgame_audience_inviting_tip_2=0x7f1119b7;

    public static final int garvinia_wgame_audience_lottery_invite_title=0x7f1119b8;

    public static final int garvinia_wgame_authorization_tip_text=0x7f1119b9;

    /**
     * The countdown names are spread by their first word: cancel_countdown is 0x7f1119ba,
     * known_countdown is 0x7f1119c1 and reopen_countdown is 0x7f1119c2.
     */
    public static final int garvinia_wgame_cancel_countdown=0x7f1119ba;

    public static final int garvinia_wgame_douyin=0x7f1119bb;

    public static final int garvinia_wgame_douyin_hotsoon=0x7f1119bc;

    public static final int garvinia_wgame_invite_invite_all_dialog_tips=0x7f1119bd;

    public static final int garvinia_wgame_invite_not_finish=0x7f1119be;

    public static final int garvinia_wgame_invite_sent=0x7f1119bf;

    public static final int garvinia_wgame_invite_title=0x7f1119c0;

    public static final int garvinia_wgame_known_countdown=0x7f1119c1;

    public static final int garvinia_wgame_reopen_countdown=0x7f1119c2;

    public static final int garvinia_whats_app_client_not_available=0x7f1119c3;

    public static final int garvinia_win_cash_prize_and_join_us=0x7f1119c4;

    /**
     * garvinia_with_draw_method (0x7f1119c5) comes before every withdraw_ name from 0x7f1119c6,
     * because '_' sorts before 'd'.
     */
    public static final int garvinia_with_draw_method=0x7f1119c5;

    public static final int garvinia_withdraw_dialog_msg=0x7f1119c6;

    /**
     * withdraw_dialog_no (0x7f1119c7) and withdraw_dialog_sure (0x7f1119c8) are adjacent and
     * follow withdraw_dialog_msg at 0x7f1119c6.
     */
    public static final int garvinia_withdraw_dialog_no=0x7f1119c7;

    public static final int garvinia_withdraw_dialog_sure=0x7f1119c8;

    public static final int garvinia_withdraw_ensure_associate=0x7f1119c9;

    public static final int garvinia_withdraw_reset_new_identify=0x7f1119ca;

    public static final int garvinia_withdraw_reset_verify_dialog_content=0x7f1119cb;

    public static final int garvinia_withdraw_reset_verify_dialog_title=0x7f1119cc;

    public static final int garvinia_withdraw_share_ticket=0x7f1119cd;

    public static final int garvinia_withdraw_ticket_success=0x7f1119ce;

    /**
     * garvinia_x_picker_cancel (0x7f1119cf) and garvinia_x_picker_confirm (0x7f1119d0) straddle a
     * carry, one id apart.
     */
    public static final int garvinia_x_picker_cancel=0x7f1119cf;

    public static final int garvinia_x_picker_confirm=0x7f1119d0;

    public static final int garvinia_xg_coin_not_enough=0x7f1119d1;

    public static final int garvinia_xg_user_count_default=0x7f1119d2;

    public static final int garvinia_xigua_game_quiz_start=0x7f1119d3;

    public static final int garvinia_xigua_label_back=0x7f1119d4;

    public static final int garvinia_xt_exit_live_follow_guide=0x7f1119d5;

    public static final int garvinia_xt_live_play_close_follow_subtitle=0x7f1119d6;

    public static final int garvinia_yesterday=0x7f1119d7;

    public static final int garvinia_yuan=0x7f1119d8;

    /**
     * garvinia_zero_link_guide_dialog_title (0x7f1119d9) and garvinia_zero_link_guide_tips
     * (0x7f1119da) are adjacent.
     */
    public static final int garvinia_zero_link_guide_dialog_title=0x7f1119d9;

    public static final int garvinia_zero_link_guide_tips=0x7f1119da;

    public static final int garvinia_zhima_no_alipay=0x7f1119db;

    /**
     * The tts_ names come after every garvinia_ name because "tts" sorts after "ttl". The count
     * still continues without a gap, from 0x7f1119db to 0x7f1119dc.
     */
    public static final int tts_comment_login_guide=0x7f1119dc;

    public static final int tts_comment_xiaodu_login_guide=0x7f1119dd;

    /**
     * The tts_login_ names run alert_collect 0x7f1119de, before_follower_and_following_list,
     * dialog_alert and its follow, follow_tab, like, report and user_profile forms, ending at
     * 0x7f1119e5.
     */
    public static final int tts_login_alert_collect=0x7f1119de;

    public static final int tts_login_before_follower_and_following_list=0x7f1119df;

    public static final int tts_login_dialog_alert=0x7f1119e0;

    public static final int tts_login_dialog_alert_follow=0x7f1119e1;

    public static final int tts_login_dialog_alert_follow_tab=0x7f1119e2;

    public static final int tts_login_dialog_alert_like=0x7f1119e3;

    public static final int tts_login_dialog_alert_report=0x7f1119e4;

    public static final int tts_login_dialog_alert_user_profile=0x7f1119e5;

    /**
     * turn_off (0x7f1119e6) comes before turn_on (0x7f1119e7), because 'f' < 'n'. These unprefixed
     * names are separate from any garvinia_ field that contains turn_on.
     */
    public static final int turn_off=0x7f1119e6;

    public static final int turn_on=0x7f1119e7;

    /**
     * tv (0x7f1119e8) and its three suffixes episode_select_title, immersive_title_suffix and
     * update_cycle_title fill 0x7f1119e9 to 0x7f1119eb. variety_show and the same three suffixes
     * fill 0x7f111a2e to 0x7f111a31. So each variety_show id is the matching tv id + 70 (0x46).
     */
    public static final int tv=0x7f1119e8;

    public static final int tv_episode_select_title=0x7f1119e9;

    public static final int tv_immersive_title_suffix=0x7f1119ea;

    public static final int tv_update_cycle_title=0x7f1119eb;

    public static final int txt_follower_fans_btn_back=0x7f1119ec;

    public static final int txt_phone_login_tips=0x7f1119ed;

    public static final int txt_remove_follower=0x7f1119ee;

    /**
     * uicomponent_cancel (0x7f1119ef) and uicomponent_confirm (0x7f1119f0) are adjacent. The nine
     * uikit_ names follow from 0x7f1119f1 to 0x7f1119f9.
     */
    public static final int uicomponent_cancel=0x7f1119ef;

    public static final int uicomponent_confirm=0x7f1119f0;

    public static final int uikit_check_and_retry=0x7f1119f1;

    public static final int uikit_network_error=0x7f1119f2;

    public static final int uikit_retry=0x7f1119f3;

    public static final int uikit_search_empty=0x7f1119f4;

    public static final int uikit_search_empty_desc=0x7f1119f5;

    public static final int uikit_search_login=0x7f1119f6;

    public static final int uikit_search_need_login=0x7f1119f7;

    public static final int uikit_search_need_login_desc=0x7f1119f8;

    public static final int uikit_search_reach_limit=0x7f1119f9;

    /**
     * unBlock (0x7f1119fa) sorts before unbind_fail because uppercase 'B' (0x42) is below
     * lowercase 'b'. Java names are case-sensitive, so unBlock is unrelated to user_action_unblock
     * (0x7f111a1c) and user_toast_unblock (0x7f111a2c).
     */
    public static final int unBlock=0x7f1119fa;

    public static final int unbind_fail=0x7f1119fb;

    public static final int unbind_success=0x7f1119fc;

    /**
     * unbind_third_account_1 to _4 hold 0x7f1119fd to 0x7f111a00, so account n = 0x7f1119fc + n
     * for n from 1 to 4. A carry falls between _3 and _4, and n = 0 gives unbind_success.
     */
    public static final int unbind_third_account_1=0x7f1119fd;

    public static final int unbind_third_account_2=0x7f1119fe;

    public static final int unbind_third_account_3=0x7f1119ff;

    public static final int unbind_third_account_4=0x7f111a00;

    public static final int unbind_weibo=0x7f111a01;

    /**
     * underage_protection (0x7f111a02) and underage_protection_desc (0x7f111a03) are adjacent,
     * with the shorter name first.
     */
    public static final int underage_protection=0x7f111a02;

    public static final int underage_protection_desc=0x7f111a03;

    public static final int undigg_failed=0x7f111a04;

    public static final int unfollow_request_failed=0x7f111a05;

    public static final int unkonw_city=0x7f111a06;

    public static final int unkonw_star=0x7f111a07;

    public static final int update_already_download_hint=0x7f111a08;

    public static final int update_info=0x7f111a09;

    public static final int update_official_versoin_desc=0x7f111a0a;

    public static final int update_official_versoin_title=0x7f111a0b;

    public static final int update_password=0x7f111a0c;

    public static final int update_pwd_hint=0x7f111a0d;

    /**
     * update_pwd_pwd_2 to _6 hold 0x7f111a0e to 0x7f111a12, so pwd n = 0x7f111a0c + n for n from 2
     * to 6. No _1 exists, and n = 1 would give update_pwd_hint.
     */
    public static final int update_pwd_pwd_2=0x7f111a0e;

    public static final int update_pwd_pwd_3=0x7f111a0f;

    public static final int update_pwd_pwd_4=0x7f111a10;

    public static final int update_pwd_pwd_5=0x7f111a11;

    public static final int update_pwd_pwd_6=0x7f111a12;

    public static final int update_text=0x7f111a13;

    /**
     * use (0x7f111a14) precedes user (0x7f111a15), which precedes every user_ name from 0x7f111a16
     * to 0x7f111a2d, because a name sorts before any longer name it is a prefix of.
     */
    public static final int use=0x7f111a14;

    public static final int user=0x7f111a15;

    /**
     * The eight user_action_ names take 0x7f111a16 to 0x7f111a1d. block and blocklist are
     * adjacent, and unblock and unfollow close the group.
     */
    public static final int user_action_block=0x7f111a16;

    public static final int user_action_blocklist=0x7f111a17;

    public static final int user_action_delete=0x7f111a18;

    public static final int user_action_follow=0x7f111a19;

    public static final int user_action_manage=0x7f111a1a;

    public static final int user_action_report=0x7f111a1b;

    public static final int user_action_unblock=0x7f111a1c;

    public static final int user_action_unfollow=0x7f111a1d;

    public static final int user_cancel=0x7f111a1e;

    public static final int user_cancle_wx_login=0x7f111a1f;

    public static final int user_cancle_wx_share=0x7f111a20;

    public static final int user_collect_prompt=0x7f111a21;

    public static final int user_hide_favorite_list_hint=0x7f111a22;

    public static final int user_like_prompt=0x7f111a23;

    public static final int user_not_login=0x7f111a24;

    public static final int user_protocol=0x7f111a25;

    public static final int user_publish_prompt=0x7f111a26;

    public static final int user_refuse_wx_login=0x7f111a27;

    /**
     * The six user_toast_ names run block, follow, has_blocked, has_blocking, unblock and
     * unfollow, from 0x7f111a28 to 0x7f111a2d.
     */
    public static final int user_toast_block=0x7f111a28;

    public static final int user_toast_follow=0x7f111a29;

    public static final int user_toast_has_blocked=0x7f111a2a;

    public static final int user_toast_has_blocking=0x7f111a2b;

    public static final int user_toast_unblock=0x7f111a2c;

    public static final int user_toast_unfollow=0x7f111a2d;

    public static final int variety_show=0x7f111a2e;

    public static final int variety_show_episode_select_title=0x7f111a2f;

    public static final int variety_show_immersive_title_suffix=0x7f111a30;

    public static final int variety_show_update_cycle_title=0x7f111a31;

    public static final int verify_time_out=0x7f111a32;

    public static final int vertical_segment_line=0x7f111a33;

    public static final int via_name=0x7f111a34;

    /**
     * video (0x7f111a35) is followed by fourteen video_ names up to 0x7f111a43, and videos comes
     * after them at 0x7f111a44, because '_' sorts before 's'.
     */
    public static final int video=0x7f111a35;

    public static final int video_delete_and_download_failed=0x7f111a36;

    public static final int video_deleted=0x7f111a37;

    public static final int video_error_time_count_down_suffix_text=0x7f111a38;

    public static final int video_error_title=0x7f111a39;

    public static final int video_error_up_guide_text=0x7f111a3a;

    public static final int video_locked=0x7f111a3b;

    public static final int video_not_wifi_message=0x7f111a3c;

    public static final int video_public=0x7f111a3d;

    public static final int video_report=0x7f111a3e;

    public static final int video_report_hint=0x7f111a3f;

    public static final int video_save_hint=0x7f111a40;

    public static final int video_share_hint=0x7f111a41;

    public static final int video_text_mix_name=0x7f111a42;

    public static final int video_text_mix_updated_to=0x7f111a43;

    public static final int videos=0x7f111a44;

    /**
     * visible_to_self (0x7f111a45), visit_website_prompt (0x7f111a46) and visitor_count
     * (0x7f111a47) sort by "visib" < "visit_" < "visito".
     */
    public static final int visible_to_self=0x7f111a45;

    public static final int visit_website_prompt=0x7f111a46;

    public static final int visitor_count=0x7f111a47;

    /**
     * The voice_book_ names fill 41 consecutive ids, from autoplay at 0x7f111a48 to video_hint at
     * 0x7f111a70. Each _hint name sits directly above its base name, as overall/overall_hint and
     * page/page_hint show.
     */
    public static final int voice_book_autoplay=0x7f111a48;

    public static final int voice_book_clear=0x7f111a49;

    public static final int voice_book_collect=0x7f111a4a;

    public static final int voice_book_comment=0x7f111a4b;

    public static final int voice_book_digg=0x7f111a4c;

    public static final int voice_book_discovery=0x7f111a4d;

    public static final int voice_book_dislike=0x7f111a4e;

    public static final int voice_book_follow=0x7f111a4f;

    public static final int voice_book_game=0x7f111a50;

    public static final int voice_book_hot=0x7f111a51;

    public static final int voice_book_hot_list=0x7f111a52;

    public static final int voice_book_item_collect=0x7f111a53;

    public static final int voice_book_item_live=0x7f111a54;

    public static final int voice_book_item_play=0x7f111a55;

    public static final int voice_book_item_search=0x7f111a56;

    public static final int voice_book_like=0x7f111a57;

    public static final int voice_book_live=0x7f111a58;

    public static final int voice_book_login=0x7f111a59;

    public static final int voice_book_my_product=0x7f111a5a;

    public static final int voice_book_nearby=0x7f111a5b;

    public static final int voice_book_next=0x7f111a5c;

    public static final int voice_book_open_hotspot=0x7f111a5d;

    public static final int voice_book_overall=0x7f111a5e;

    public static final int voice_book_overall_hint=0x7f111a5f;

    public static final int voice_book_page=0x7f111a60;

    public static final int voice_book_page_hint=0x7f111a61;

    public static final int voice_book_play=0x7f111a62;

    public static final int voice_book_previous=0x7f111a63;

    public static final int voice_book_recommend=0x7f111a64;

    public static final int voice_book_refresh=0x7f111a65;

    public static final int voice_book_search=0x7f111a66;

    public static final int voice_book_search_hint=0x7f111a67;

    public static final int voice_book_search_sth=0x7f111a68;

    public static final int voice_book_search_subtitle=0x7f111a69;

    public static final int voice_book_settings=0x7f111a6a;

    public static final int voice_book_switch_follow=0x7f111a6b;

    public static final int voice_book_switch_page=0x7f111a6c;

    public static final int voice_book_title=0x7f111a6d;

    public static final int voice_book_txt_more=0x7f111a6e;

    public static final int voice_book_video=0x7f111a6f;

    public static final int voice_book_video_hint=0x7f111a70;

    public static final int voice_control_response_word=0x7f111a71;

    /**
     * voice_second_nearby1 to 3 hold 0x7f111a72 to 0x7f111a74, and next1 to 3 hold 0x7f111a75 to
     * 0x7f111a77. So nearby n = 0x7f111a71 + n and next n = 0x7f111a74 + n. For example, next2 is
     * 0x7f111a76.
     */
    public static final int voice_second_nearby1=0x7f111a72;

    public static final int voice_second_nearby2=0x7f111a73;

    public static final int voice_second_nearby3=0x7f111a74;

    public static final int voice_second_next1=0x7f111a75;

    public static final int voice_second_next2=0x7f111a76;

    public static final int voice_second_next3=0x7f111a77;

    public static final int voice_second_sec_subtitle=0x7f111a78;

    public static final int voice_second_sec_title=0x7f111a79;

    public static final int vote_report_content=0x7f111a7a;

    /**
     * The four w_m_ names take 0x7f111a7b to 0x7f111a7e, in the order click_restart, load_failed,
     * network_bad_check and retry_later.
     */
    public static final int w_m_click_restart=0x7f111a7b;

    public static final int w_m_load_failed=0x7f111a7c;

    public static final int w_m_network_bad_check=0x7f111a7d;

    public static final int w_m_retry_later=0x7f111a7e;

    public static final int waiting_time=0x7f111a7f;

    public static final int wallet=0x7f111a80;

    public static final int warning_tip=0x7f111a81;

    public static final int web_test=0x7f111a82;

    /**
     * web_view_change_background_color (0x7f111a83) precedes the five webview_ names at 0x7f111a84
     * to 0x7f111a88. webview_save_image here is separate from garvinia_webview_save_image
     * (0x7f1119a7).
     */
    public static final int web_view_change_background_color=0x7f111a83;

    public static final int webview_download_fail=0x7f111a84;

    public static final int webview_download_success=0x7f111a85;

    public static final int webview_save_image=0x7f111a86;

    public static final int webview_sdcard_not_available=0x7f111a87;

    public static final int webview_start_download=0x7f111a88;

    public static final int week_star_rank=0x7f111a89;

    public static final int weibo_invite_desc=0x7f111a8a;

    public static final int weibo_unbind_success=0x7f111a8b;

    public static final int weibo_unbinging=0x7f111a8c;

    public static final int who_can_send_message_to_me=0x7f111a8d;

    public static final int wolkenrier=0x7f111a8e;

    /**
     * work_count (0x7f111a8f) precedes works (0x7f111a90), works_count and works_tab, because '_'
     * sorts before 's'. work_count and works_count are two ids apart.
     */
    public static final int work_count=0x7f111a8f;

    public static final int works=0x7f111a90;

    public static final int works_count=0x7f111a91;

    public static final int works_tab=0x7f111a92;

    public static final int wx_auth_fail=0x7f111a93;

    /**
     * The six xggame_game_race_event_subscribe_ names take 0x7f111a94 to 0x7f111a99.
     * success_with_toast_open precedes success_without_toast_open, because '_' sorts before 'o'.
     */
    public static final int xggame_game_race_event_subscribe_cancel_toast=0x7f111a94;

    public static final int xggame_game_race_event_subscribe_ignore_toast=0x7f111a95;

    public static final int xggame_game_race_event_subscribe_open_toast=0x7f111a96;

    public static final int xggame_game_race_event_subscribe_success_confirm=0x7f111a97;

    public static final int xggame_game_race_event_subscribe_success_with_toast_open=0x7f111a98;

    /**
     * 0x7f111a99 is 2131827353, about fifteen million below Integer.MAX_VALUE. Adding any offset
     * used in this run to a base value here stays well inside the positive int range.
     */
    public static final int xggame_game_race_event_subscribe_success_without_toast_open=0x7f111a99;

    /**
     * yesterday and garvinia_yesterday are separate entries with different IDs, 0x7f111a9a and
     * 0x7f1119d7. Either can change without affecting the other, and this last field has the
     * highest ID in the table.
     */
    public static final int yesterday=0x7f111a9a;
}
