package com.ss.android.ugc.aweme.host;

/*
 * String resource identifiers for live-streaming features, from the
 * garvinia_live_interact_* names through the garvinia_live_pk_* and
 * garvinia_live_play_* names.
 */
public final class R$string {
  /**
   * Each value packs three fields: the top byte 0x7f is the application package, the next byte
   * 0x11 is the resource type shared by every entry here, and the low 16 bits are the entry index.
   * For 0x7f11118f the entry index is 0x118f, which is 4495. The constants are static final ints,
   * so javac copies the number into every class that reads them. A class compiled against one
   * build of this table keeps its old numbers even if the table is regenerated.
   */
  public static final int garvinia_live_interact_confirm_shortvideo_room_title = 0x7f11118f;

  /**
   * Entry indexes rise by exactly one per field and follow the name order. 0x7f111190 is the entry
   * right after 0x7f11118f. Adding or removing a name earlier in the order shifts every later
   * number, so a hand-edited value here would no longer match the packaged resource table.
   */
  public static final int garvinia_live_interact_confirm_title = 0x7f111190;

  public static final int garvinia_live_interact_disconnect = 0x7f111191;

  public static final int garvinia_live_interact_drawer_can_not_jump = 0x7f111192;

  public static final int garvinia_live_interact_duration = 0x7f111193;

  /**
   * The bidding and watting variants are separate entries with neighbouring indexes (0x1194 and
   * 0x1195). They are distinct IDs and cannot be swapped for one another.
   */
  public static final int garvinia_live_interact_duration_price_tips_bidding = 0x7f111194;

  public static final int garvinia_live_interact_duration_price_tips_watting = 0x7f111195;

  public static final int garvinia_live_interact_fastmatch = 0x7f111196;

  public static final int garvinia_live_interact_feedback_login_tip = 0x7f111197;

  public static final int garvinia_live_interact_finish = 0x7f111198;

  public static final int garvinia_live_interact_finish_count = 0x7f111199;

  /**
   * The trailing _0 is part of the name and does not select a plural or index form. This is an
   * ordinary single entry.
   */
  public static final int garvinia_live_interact_fire_0 = 0x7f11119a;

  public static final int garvinia_live_interact_get_list_failed = 0x7f11119b;

  public static final int garvinia_live_interact_guest_can_not_jump = 0x7f11119c;

  public static final int garvinia_live_interact_guest_can_not_jump_shop = 0x7f11119d;

  public static final int garvinia_live_interact_guest_close_hint = 0x7f11119e;

  public static final int garvinia_live_interact_guest_close_link = 0x7f11119f;

  public static final int garvinia_live_interact_guest_close_link_time_up = 0x7f1111a0;

  public static final int garvinia_live_interact_guest_disconnect = 0x7f1111a1;

  public static final int garvinia_live_interact_guest_follow_connect_hint = 0x7f1111a2;

  public static final int garvinia_live_interact_guest_ktv_close_hint = 0x7f1111a3;

  public static final int garvinia_live_interact_guest_leave_hint_to_anchor = 0x7f1111a4;

  public static final int garvinia_live_interact_guest_set_ktv_host_success = 0x7f1111a5;

  public static final int garvinia_live_interact_guest_setting = 0x7f1111a6;

  public static final int garvinia_live_interact_guest_silence_self = 0x7f1111a7;

  public static final int garvinia_live_interact_guest_silence_warn = 0x7f1111a8;

  public static final int garvinia_live_interact_guest_stub = 0x7f1111a9;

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

  public static final int garvinia_live_interact_kick_out = 0x7f1111bc;

  public static final int garvinia_live_interact_kicked_out = 0x7f1111bd;

  public static final int garvinia_live_interact_ktv_close_hint = 0x7f1111be;

  public static final int garvinia_live_interact_ktv_force_unsilence_toast = 0x7f1111bf;

  public static final int garvinia_live_interact_ktv_reset_silence_toast = 0x7f1111c0;

  public static final int garvinia_live_interact_ktv_support_camera_guide = 0x7f1111c1;

  public static final int garvinia_live_interact_ktvroom_turn_on = 0x7f1111c2;

  public static final int garvinia_live_interact_leave_interact = 0x7f1111c3;

  public static final int garvinia_live_interact_list_empty_anchor = 0x7f1111c4;

  public static final int garvinia_live_interact_list_empty_player = 0x7f1111c5;

  public static final int garvinia_live_interact_list_kick_out_error = 0x7f1111c6;

  public static final int garvinia_live_interact_list_permit_error = 0x7f1111c7;

  public static final int garvinia_live_interact_list_silence_error = 0x7f1111c8;

  public static final int garvinia_live_interact_list_title = 0x7f1111c9;

  public static final int garvinia_live_interact_list_unsilence_error = 0x7f1111ca;

  public static final int garvinia_live_interact_loading = 0x7f1111cb;

  public static final int garvinia_live_interact_login_tip = 0x7f1111cc;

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

  public static final int garvinia_live_interact_pay_answer = 0x7f1111d7;

  /**
   * A _v2 name gets its own entry directly after its base name, because "_v2" sorts after the
   * shorter name. Here pay_answer is 0x1d7 and pay_answer_v2 is 0x1d8. Code that switches from one
   * to the other must change the referenced constant.
   */
  public static final int garvinia_live_interact_pay_answer_v2 = 0x7f1111d8;

  public static final int garvinia_live_interact_pay_plan = 0x7f1111d9;

  public static final int garvinia_live_interact_pay_plan_v2 = 0x7f1111da;

  public static final int garvinia_live_interact_penalty_title = 0x7f1111db;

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

  /**
   * The name pk_null only labels a string entry. The value is a normal non-zero ID like its
   * neighbours and does not mean "no resource"; Android treats 0 as the invalid resource ID.
   */
  public static final int garvinia_live_interact_pk_null = 0x7f1111f1;

  public static final int garvinia_live_interact_pk_open_follow = 0x7f1111f2;

  public static final int garvinia_live_interact_pk_promotion = 0x7f1111f3;

  public static final int garvinia_live_interact_pk_promotion_random_auto = 0x7f1111f4;

  public static final int garvinia_live_interact_pk_promotion_random_auto_start = 0x7f1111f5;

  public static final int garvinia_live_interact_pk_random = 0x7f1111f6;

  public static final int garvinia_live_interact_pk_ranking = 0x7f1111f7;

  public static final int garvinia_live_interact_pk_restart_match = 0x7f1111f8;

  public static final int garvinia_live_interact_pk_select_time_title = 0x7f1111f9;

  public static final int garvinia_live_interact_pk_setting_title = 0x7f1111fa;

  public static final int garvinia_live_interact_pk_settings_title = 0x7f1111fb;

  public static final int garvinia_live_interact_pk_settings_title_new = 0x7f1111fc;

  public static final int garvinia_live_interact_pk_steal_tower_tip = 0x7f1111fd;

  public static final int garvinia_live_interact_pk_turn_on_steal_tower = 0x7f1111fe;

  /**
   * This is the highest entry with 0x11 in the third byte of the index. The next name carries into
   * 0x7f111200, and the sequence stays contiguous across that boundary: 0x11ff + 1 = 0x1200.
   */
  public static final int garvinia_live_interact_pk_unknown = 0x7f1111ff;

  /**
   * The carry from 0x7f1111ff only touches the entry field. The package byte 0x7f and type byte
   * 0x11 are unchanged, so this is still the same resource type.
   */
  public static final int garvinia_live_interact_pk_win = 0x7f111200;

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
   * The setting_0 and setting_80 suffixes are compared as text when names are ordered. That is why
   * _0 comes before _80 and both come before setting_desc.
   */
  public static final int garvinia_live_interact_setting_0 = 0x7f111210;

  public static final int garvinia_live_interact_setting_80 = 0x7f111211;

  public static final int garvinia_live_interact_setting_desc = 0x7f111212;

  public static final int garvinia_live_interact_setting_title = 0x7f111213;

  public static final int garvinia_live_interact_short_video_turn_on = 0x7f111214;

  public static final int garvinia_live_interact_silence_by_anchor = 0x7f111215;

  public static final int garvinia_live_interact_steal_tower_about_to_time_down = 0x7f111216;

  public static final int garvinia_live_interact_steal_tower_failed = 0x7f111217;

  public static final int garvinia_live_interact_steal_tower_first_time = 0x7f111218;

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

  public static final int garvinia_live_interact_title = 0x7f111226;

  public static final int garvinia_live_interact_title_anchor = 0x7f111227;

  public static final int garvinia_live_interact_title_audience = 0x7f111228;

  public static final int garvinia_live_interact_title_audience_new = 0x7f111229;

  public static final int garvinia_live_interact_title_interact = 0x7f11122a;

  public static final int garvinia_live_interact_title_pk = 0x7f11122b;

  public static final int garvinia_live_interact_title_type = 0x7f11122c;

  public static final int garvinia_live_interact_title_type_new = 0x7f11122d;

  public static final int garvinia_live_interact_toast_audio_check = 0x7f11122e;

  public static final int garvinia_live_interact_toast_camera_audio_check = 0x7f11122f;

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

  public static final int garvinia_live_interact_user_list_tip1 = 0x7f11123a;

  public static final int garvinia_live_interact_user_list_tip2 = 0x7f11123b;

  public static final int garvinia_live_interact_user_list_tip3 = 0x7f11123c;

  public static final int garvinia_live_interact_verify_at_now = 0x7f11123d;

  public static final int garvinia_live_interact_verify_hint = 0x7f11123e;

  public static final int garvinia_live_interact_video = 0x7f11123f;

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
   * The name interaction_ sorts after every interact_ name because the shared prefix is followed
   * by "i" here and by "_" there. Its index 0x124c comes right after the last interact_ entry at
   * 0x124b.
   */
  public static final int garvinia_live_interaction_platform_id = 0x7f11124c;

  /**
   * Names are used exactly as spelled, including intersct. The index 0x124d follows from
   * alphabetical placement after interaction_platform_id.
   */
  public static final int garvinia_live_intersct_guest_connect_hint = 0x7f11124d;

  public static final int garvinia_live_intro = 0x7f11124e;

  public static final int garvinia_live_join_noble = 0x7f11124f;

  public static final int garvinia_live_kicked_out = 0x7f111250;

  /**
   * The ktv_ group starts at entry 0x1251 and runs contiguously to 0x1269. Inserting a ktv name
   * would renumber everything from that point down to the last field.
   */
  public static final int garvinia_live_ktv_anchor_disconnect_confirm_info = 0x7f111251;

  public static final int garvinia_live_ktv_anchor_group_create_success = 0x7f111252;

  /**
   * The _1 variants are independent entries placed right after their base names: 0x1252, then
   * 0x1253. Referencing the wrong one shows a different string with no compile error.
   */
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

  public static final int garvinia_live_ktv_seat_label_ready = 0x7f111263;

  public static final int garvinia_live_ktv_seat_label_sing = 0x7f111264;

  public static final int garvinia_live_ktv_sing_hot_board = 0x7f111265;

  public static final int garvinia_live_ktv_sing_title = 0x7f111266;

  public static final int garvinia_live_ktv_switch_to_radio_hint = 0x7f111267;

  public static final int garvinia_live_ktv_title = 0x7f111268;

  public static final int garvinia_live_ktv_tune_title = 0x7f111269;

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

  /**
   * The share_ names are plain string entries like the rest. Their numbers carry no meaning beyond
   * alphabetical position: moments is 0x1279 and weibo is 0x127e, six consecutive entries.
   */
  public static final int garvinia_live_name_share_qq = 0x7f11127a;

  public static final int garvinia_live_name_share_qzone = 0x7f11127b;

  public static final int garvinia_live_name_share_save = 0x7f11127c;

  public static final int garvinia_live_name_share_wechat = 0x7f11127d;

  public static final int garvinia_live_name_share_weibo = 0x7f11127e;

  public static final int garvinia_live_need_go_out = 0x7f11127f;

  public static final int garvinia_live_network_dialog_cancel = 0x7f111280;

  public static final int garvinia_live_network_dialog_open = 0x7f111281;

  public static final int garvinia_live_network_on_mobile = 0x7f111282;

  public static final int garvinia_live_network_on_wifi = 0x7f111283;

  public static final int garvinia_live_network_promote = 0x7f111284;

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

  public static final int garvinia_live_notification_text_stopped = 0x7f111291;

  public static final int garvinia_live_notification_text_streaming = 0x7f111292;

  public static final int garvinia_live_notification_title_stopped = 0x7f111293;

  public static final int garvinia_live_notification_title_streaming = 0x7f111294;

  /**
   * Four related names sort by suffix, which is why _show_details and _show_details_v2 (0x1296,
   * 0x1297) sit between the base name (0x1295) and _v2 (0x1298).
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

  public static final int garvinia_live_paid_live_buy_ticket_tip = 0x7f11129e;

  public static final int garvinia_live_paid_live_get_ticket_tip = 0x7f11129f;

  public static final int garvinia_live_paid_live_go_buy_ticket = 0x7f1112a0;

  public static final int garvinia_live_paid_live_has_buy_ticket = 0x7f1112a1;

  public static final int garvinia_live_paid_live_temp_watch_end = 0x7f1112a2;

  public static final int garvinia_live_paid_live_watch_live = 0x7f1112a3;

  public static final int garvinia_live_pause = 0x7f1112a4;

  public static final int garvinia_live_pause_big = 0x7f1112a5;

  public static final int garvinia_live_photo_picker_maxsize = 0x7f1112a6;

  /**
   * This is where the pk_ names under garvinia_live_ begin. They are a different prefix from
   * garvinia_live_interact_pk_ earlier, so they are not contiguous with that group.
   */
  public static final int garvinia_live_pk_cross_room = 0x7f1112a7;

  public static final int garvinia_live_pk_crossroom_title = 0x7f1112a8;

  public static final int garvinia_live_pk_inroom_chiji_tips = 0x7f1112a9;

  public static final int garvinia_live_pk_inroom_chiji_title = 0x7f1112aa;

  public static final int garvinia_live_pk_inroom_chijiing_tip1 = 0x7f1112ab;

  public static final int garvinia_live_pk_inroom_chijiing_tip2 = 0x7f1112ac;

  public static final int garvinia_live_pk_inroom_chijiing_tip3 = 0x7f1112ad;

  public static final int garvinia_live_pk_inroom_chijiing_tips = 0x7f1112ae;

  public static final int garvinia_live_pk_inroom_title = 0x7f1112af;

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
   * Names mentioning sec or min identify strings only. The integers are resource IDs, not
   * durations, and must not be used as time values.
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
   * The table covers entries 0x118f through 0x12c2 inclusive. That is 0x12c2 - 0x118f + 1 = 0x134,
   * which is 308 constants, one per field.
   */
  public static final int garvinia_live_play_close = 0x7f1112c1;

  /**
   * This is the last and highest ID in this block. The class is final with only static constants,
   * so it is never instantiated or subclassed, and its fields serve only as compile-time IDs
   * passed to resource lookups.
   */
  public static final int garvinia_live_play_close_direct = 0x7f1112c2;
}
