package com.ss.android.ugc.aweme.host;

/**
 * Each constant is a packed Android resource ID: the top byte 0x7f is the package, the next byte
 * 0x06 is the resource type shared by every entry here, and the low 16 bits are the entry index.
 * For example, 0x7f060455 means package 0x7f, type 0x06, entry 0x0455.
 */
public final class R$color {
  /**
   * Entry indices go up by exactly one per field, in field order, starting at 0x0455 and ending at
   * 0x057e. Inserting, removing or renaming a field shifts every later index, so the whole run has
   * to stay in step.
   */
  public static final int garvinia_core_hs_unchoosen = 0x7f060455;

  public static final int garvinia_core_hs_unfollow = 0x7f060456;

  public static final int garvinia_core_hs_w1 = 0x7f060457;

  public static final int garvinia_core_hs_w1_8 = 0x7f060458;

  public static final int garvinia_core_hs_w1_80 = 0x7f060459;

  public static final int garvinia_core_hs_w1_transparent_60 = 0x7f06045a;

  public static final int garvinia_core_hs_w1_transparent_70 = 0x7f06045b;

  public static final int garvinia_core_hs_w2 = 0x7f06045c;

  public static final int garvinia_core_hs_w3 = 0x7f06045d;

  public static final int garvinia_core_large_rotate_red = 0x7f06045e;

  public static final int garvinia_core_live_dialog_divider = 0x7f06045f;

  public static final int garvinia_core_menu_text = 0x7f060460;

  public static final int garvinia_core_my_wallet_end_color = 0x7f060461;

  public static final int garvinia_core_my_wallet_start_color = 0x7f060462;

  public static final int garvinia_core_profile_report_id = 0x7f060463;

  public static final int garvinia_core_profile_video = 0x7f060464;

  public static final int garvinia_core_protocal = 0x7f060465;

  public static final int garvinia_core_quality_g4 = 0x7f060466;

  public static final int garvinia_core_rec_user_color = 0x7f060467;

  public static final int garvinia_core_red = 0x7f060468;

  public static final int garvinia_core_red_packet = 0x7f060469;

  public static final int garvinia_core_red_text_color = 0x7f06046a;

  public static final int garvinia_core_s1 = 0x7f06046b;

  /**
   * The order is plain character order, not numeric order. So s10 through s19 sit between s1 and
   * s2, and s20 through s24 come before s3.
   */
  public static final int garvinia_core_s10 = 0x7f06046c;

  public static final int garvinia_core_s11 = 0x7f06046d;

  public static final int garvinia_core_s12 = 0x7f06046e;

  public static final int garvinia_core_s13 = 0x7f06046f;

  public static final int garvinia_core_s14 = 0x7f060470;

  public static final int garvinia_core_s15 = 0x7f060471;

  public static final int garvinia_core_s16 = 0x7f060472;

  public static final int garvinia_core_s17 = 0x7f060473;

  public static final int garvinia_core_s18 = 0x7f060474;

  public static final int garvinia_core_s19 = 0x7f060475;

  /**
   * garvinia_core_s2 takes 0x7f060476, the slot after s19, because of the character ordering noted
   * above.
   */
  public static final int garvinia_core_s2 = 0x7f060476;

  public static final int garvinia_core_s20 = 0x7f060477;

  public static final int garvinia_core_s21 = 0x7f060478;

  public static final int garvinia_core_s22 = 0x7f060479;

  public static final int garvinia_core_s23 = 0x7f06047a;

  public static final int garvinia_core_s24 = 0x7f06047b;

  public static final int garvinia_core_s3 = 0x7f06047c;

  public static final int garvinia_core_s4 = 0x7f06047d;

  public static final int garvinia_core_s5 = 0x7f06047e;

  public static final int garvinia_core_s6 = 0x7f06047f;

  public static final int garvinia_core_s7 = 0x7f060480;

  public static final int garvinia_core_s8 = 0x7f060481;

  public static final int garvinia_core_s9 = 0x7f060482;

  public static final int garvinia_core_small_rotate_red = 0x7f060483;

  public static final int garvinia_core_ss_progress_text = 0x7f060484;

  public static final int garvinia_core_submit_feedback_fragment_bg = 0x7f060485;

  public static final int garvinia_core_watch_rec_color = 0x7f060486;

  public static final int garvinia_coupon_bg_color = 0x7f060487;

  public static final int garvinia_coupon_decs_apply = 0x7f060488;

  public static final int garvinia_current_user_rank_first = 0x7f060489;

  public static final int garvinia_current_user_rank_normal = 0x7f06048a;

  public static final int garvinia_current_user_rank_second = 0x7f06048b;

  public static final int garvinia_current_user_rank_third = 0x7f06048c;

  public static final int garvinia_cus_action_sheet_bg = 0x7f06048d;

  public static final int garvinia_cus_action_sheet_margin_bg = 0x7f06048e;

  public static final int garvinia_custom_key_board_done_color = 0x7f06048f;

  public static final int garvinia_custom_key_board_done_shallow_color = 0x7f060490;

  public static final int garvinia_custom_key_board_done_text_color = 0x7f060491;

  public static final int garvinia_custom_recahrge_bg_grey = 0x7f060492;

  public static final int garvinia_custom_recahrge_text = 0x7f060493;

  public static final int garvinia_custom_recahrge_text_hint = 0x7f060494;

  public static final int garvinia_custom_recahrge_text_input_title = 0x7f060495;

  public static final int garvinia_custom_recahrge_tip_color = 0x7f060496;

  public static final int garvinia_custom_recahrge_tip_color_black = 0x7f060497;

  public static final int garvinia_custom_recahrge_tip_color_highlight = 0x7f060498;

  public static final int garvinia_daily_pair_rank_top_1 = 0x7f060499;

  public static final int garvinia_daily_pair_rank_top_2 = 0x7f06049a;

  public static final int garvinia_daily_pair_rank_top_3 = 0x7f06049b;

  public static final int garvinia_daily_pair_rank_top_default = 0x7f06049c;

  public static final int garvinia_daily_rank_anchor_bottom_desc = 0x7f06049d;

  public static final int garvinia_daily_rank_bottom = 0x7f06049e;

  public static final int garvinia_daily_rank_bottom_button_text = 0x7f06049f;

  public static final int garvinia_daily_rank_bottom_name = 0x7f0604a0;

  public static final int garvinia_daily_rank_bottom_num = 0x7f0604a1;

  public static final int garvinia_daily_rank_bottom_right_text = 0x7f0604a2;

  public static final int garvinia_daily_rank_highlight_text = 0x7f0604a3;

  public static final int garvinia_daily_rank_name = 0x7f0604a4;

  public static final int garvinia_daily_rank_normal_text = 0x7f0604a5;

  public static final int garvinia_daily_rank_num = 0x7f0604a6;

  public static final int garvinia_daily_rank_right_text = 0x7f0604a7;

  public static final int garvinia_daily_rank_top_1 = 0x7f0604a8;

  public static final int garvinia_daily_rank_top_2 = 0x7f0604a9;

  public static final int garvinia_daily_rank_top_3 = 0x7f0604aa;

  public static final int garvinia_daily_rank_top_default = 0x7f0604ab;

  public static final int garvinia_danmu_selected = 0x7f0604ac;

  public static final int garvinia_debug_switch_thumb = 0x7f0604ad;

  public static final int garvinia_debug_switch_trace = 0x7f0604ae;

  public static final int garvinia_default_window_bg = 0x7f0604af;

  public static final int garvinia_default_window_bg_night = 0x7f0604b0;

  public static final int garvinia_dialog_barrage_bar_text = 0x7f0604b1;

  public static final int garvinia_dialog_barrage_hint_bg = 0x7f0604b2;

  public static final int garvinia_dialog_barrage_setting_bg = 0x7f0604b3;

  public static final int garvinia_dialog_dividing_line_color = 0x7f0604b4;

  public static final int garvinia_dialog_grey_f4 = 0x7f0604b5;

  public static final int garvinia_dialog_mask_background = 0x7f0604b6;

  public static final int garvinia_dialog_room_quit_close = 0x7f0604b7;

  public static final int garvinia_diamond_rebate_coins_tips = 0x7f0604b8;

  public static final int garvinia_digit_show_mode_action_item_text_color = 0x7f0604b9;

  public static final int garvinia_doodle_gift_tip_grey = 0x7f0604ba;

  public static final int garvinia_dou_plus_end_data_color = 0x7f0604bb;

  /**
   * Uppercase letters sort before lowercase ones. That is why BGBrand2 comes before
   * barrage_setting_select_color, and why each douyin group lists its capitalised names first.
   */
  public static final int garvinia_douyin_BGBrand2 = 0x7f0604bc;

  public static final int garvinia_douyin_barrage_setting_select_color = 0x7f0604bd;

  /**
   * The const group runs from 0x7f0604be to 0x7f0604d8 with no gaps. Names that share a stem and
   * differ only by a trailing digit, such as ConstBGContainer and ConstBGContainer2 to 7, get
   * consecutive indices.
   */
  public static final int garvinia_douyin_const_ConstBGContainer = 0x7f0604be;

  public static final int garvinia_douyin_const_ConstBGContainer2 = 0x7f0604bf;

  public static final int garvinia_douyin_const_ConstBGContainer3 = 0x7f0604c0;

  public static final int garvinia_douyin_const_ConstBGContainer4 = 0x7f0604c1;

  public static final int garvinia_douyin_const_ConstBGContainer5 = 0x7f0604c2;

  public static final int garvinia_douyin_const_ConstBGContainer6 = 0x7f0604c3;

  public static final int garvinia_douyin_const_ConstBGContainer7 = 0x7f0604c4;

  public static final int garvinia_douyin_const_ConstBGInverse = 0x7f0604c5;

  public static final int garvinia_douyin_const_ConstBGInverse1 = 0x7f0604c6;

  public static final int garvinia_douyin_const_ConstBGInverse2 = 0x7f0604c7;

  public static final int garvinia_douyin_const_ConstBGInverse3 = 0x7f0604c8;

  public static final int garvinia_douyin_const_ConstBGInverse4 = 0x7f0604c9;

  public static final int garvinia_douyin_const_ConstBGInverseOpaque = 0x7f0604ca;

  public static final int garvinia_douyin_const_ConstBGMat = 0x7f0604cb;

  public static final int garvinia_douyin_const_ConstBGPlaceholderDefault = 0x7f0604cc;

  public static final int garvinia_douyin_const_ConstBGPlaceholderOpaque = 0x7f0604cd;

  public static final int garvinia_douyin_const_ConstBGTrack = 0x7f0604ce;

  public static final int garvinia_douyin_const_ConstButtonBGColorDisable = 0x7f0604cf;

  public static final int garvinia_douyin_const_ConstLineInverse = 0x7f0604d0;

  public static final int garvinia_douyin_const_ConstLineInverse2 = 0x7f0604d1;

  public static final int garvinia_douyin_const_ConstLineInverse3 = 0x7f0604d2;

  public static final int garvinia_douyin_const_ConstTextInverse = 0x7f0604d3;

  public static final int garvinia_douyin_const_ConstTextInverse2 = 0x7f0604d4;

  public static final int garvinia_douyin_const_ConstTextInverse3 = 0x7f0604d5;

  public static final int garvinia_douyin_const_ConstTextInverse4 = 0x7f0604d6;

  public static final int garvinia_douyin_const_ConstTextInverse5 = 0x7f0604d7;

  public static final int garvinia_douyin_const_ConstTextPrimary = 0x7f0604d8;

  /**
   * The dark and light groups list mostly the same suffixes, but dark has two that light lacks:
   * ConstTextInverse and announce_audit_bg. So the same suffix sits at a different offset in each
   * group. Match a dark entry to its light counterpart by name, never by adding a fixed distance
   * to its ID.
   */
  public static final int garvinia_douyin_dark_BGCard = 0x7f0604d9;

  public static final int garvinia_douyin_dark_BGPlaceHolderDefault = 0x7f0604da;

  public static final int garvinia_douyin_dark_BGPrimary2 = 0x7f0604db;

  public static final int garvinia_douyin_dark_ConstTextInverse = 0x7f0604dc;

  public static final int garvinia_douyin_dark_DialogDivider = 0x7f0604dd;

  public static final int garvinia_douyin_dark_Link = 0x7f0604de;

  public static final int garvinia_douyin_dark_TextPrimary = 0x7f0604df;

  public static final int garvinia_douyin_dark_TextQuaternary2 = 0x7f0604e0;

  public static final int garvinia_douyin_dark_TextReverse3 = 0x7f0604e1;

  public static final int garvinia_douyin_dark_TextSecondary = 0x7f0604e2;

  public static final int garvinia_douyin_dark_TextTertiary = 0x7f0604e3;

  public static final int garvinia_douyin_dark_announce_audit_bg = 0x7f0604e4;

  public static final int garvinia_douyin_dark_switch = 0x7f0604e5;

  public static final int garvinia_douyin_light_BGCard = 0x7f0604e6;

  public static final int garvinia_douyin_light_BGPlaceHolderDefault = 0x7f0604e7;

  public static final int garvinia_douyin_light_BGPrimary2 = 0x7f0604e8;

  public static final int garvinia_douyin_light_DialogDivider = 0x7f0604e9;

  public static final int garvinia_douyin_light_Link = 0x7f0604ea;

  public static final int garvinia_douyin_light_TextPrimary = 0x7f0604eb;

  public static final int garvinia_douyin_light_TextQuaternary2 = 0x7f0604ec;

  public static final int garvinia_douyin_light_TextReverse3 = 0x7f0604ed;

  public static final int garvinia_douyin_light_TextSecondary = 0x7f0604ee;

  public static final int garvinia_douyin_light_TextTertiary = 0x7f0604ef;

  public static final int garvinia_douyin_light_switch = 0x7f0604f0;

  public static final int garvinia_douyin_pklist_audience = 0x7f0604f1;

  public static final int garvinia_douyin_primary = 0x7f0604f2;

  public static final int garvinia_douyin_quality_selected = 0x7f0604f3;

  public static final int garvinia_douyin_text_TextPrimary = 0x7f0604f4;

  public static final int garvinia_douyin_text_TextQuaternary = 0x7f0604f5;

  public static final int garvinia_douyin_text_TextQuaternary2 = 0x7f0604f6;

  public static final int garvinia_douyin_text_TextQuaternary3 = 0x7f0604f7;

  public static final int garvinia_douyin_text_TextReverse = 0x7f0604f8;

  public static final int garvinia_douyin_text_TextReverse2 = 0x7f0604f9;

  public static final int garvinia_douyin_text_TextReverse3 = 0x7f0604fa;

  public static final int garvinia_douyin_text_TextReverse4 = 0x7f0604fb;

  public static final int garvinia_douyin_text_TextSecondary = 0x7f0604fc;

  public static final int garvinia_douyin_text_TextTabHightlight = 0x7f0604fd;

  public static final int garvinia_douyin_text_TextTertiary = 0x7f0604fe;

  public static final int garvinia_douyin_text_TextTertiary2 = 0x7f0604ff;

  public static final int garvinia_douyin_text_TextTertiary3 = 0x7f060500;

  public static final int garvinia_douyin_text_TextVIP = 0x7f060501;

  public static final int garvinia_drive_enter_text_color = 0x7f060502;

  public static final int garvinia_easter_egg_progress_color = 0x7f060503;

  public static final int garvinia_ecom_barrage_bg = 0x7f060504;

  public static final int garvinia_effect_background_tab_pressed = 0x7f060505;

  public static final int garvinia_effect_beauty_video_bg_ns = 0x7f060506;

  public static final int garvinia_effect_beauty_video_text = 0x7f060507;

  public static final int garvinia_effect_beauty_video_text_unclickable = 0x7f060508;

  public static final int garvinia_effect_broadcast_beauty_filter_selected = 0x7f060509;

  public static final int garvinia_effect_broadcast_beauty_filter_unselected = 0x7f06050a;

  public static final int garvinia_effect_broadcast_beauty_item_reset_color = 0x7f06050b;

  public static final int garvinia_effect_broadcast_beauty_seek_bar_circle_color = 0x7f06050c;

  public static final int garvinia_effect_broadcast_beauty_seek_bar_progress_bg_color = 0x7f06050d;

  public static final int garvinia_effect_broadcast_beauty_seek_bar_progress_color = 0x7f06050e;

  public static final int garvinia_effect_broadcast_preview_beauty_item_text_color = 0x7f06050f;

  public static final int garvinia_effect_core_s5 = 0x7f060510;

  public static final int garvinia_effect_core_watch_rec_color = 0x7f060511;

  public static final int garvinia_effect_hs_g5 = 0x7f060512;

  public static final int garvinia_effect_ic_filter_red_dot_color = 0x7f060513;

  public static final int garvinia_effect_live_sticker_tab_text_color = 0x7f060514;

  public static final int garvinia_effect_tool_bar_beauty_seek_bar_bg_color = 0x7f060515;

  public static final int garvinia_effect_tool_bar_beauty_seek_bar_progress_color = 0x7f060516;

  public static final int garvinia_effect_tool_bar_beauty_seek_bar_thumb_color = 0x7f060517;

  public static final int garvinia_effect_transparent = 0x7f060518;

  public static final int garvinia_emoji_color_dot_remind = 0x7f060519;

  public static final int garvinia_end_contribution_color = 0x7f06051a;

  public static final int garvinia_end_recommend_tips = 0x7f06051b;

  public static final int garvinia_equal_talk_item_decoration = 0x7f06051c;

  public static final int garvinia_exit_clear_color = 0x7f06051d;

  public static final int garvinia_exit_follow_guide_button1_toutiao = 0x7f06051e;

  public static final int garvinia_exit_follow_guide_button1_ttlite = 0x7f06051f;

  public static final int garvinia_exit_follow_guide_button1_xg = 0x7f060520;

  public static final int garvinia_exit_follow_guide_button2_toutiao = 0x7f060521;

  public static final int garvinia_exit_follow_guide_button2_ttlite = 0x7f060522;

  public static final int garvinia_exit_follow_guide_button2_xg = 0x7f060523;

  public static final int garvinia_exit_follow_guide_subtitle_toutiao = 0x7f060524;

  public static final int garvinia_exit_follow_guide_subtitle_ttlite = 0x7f060525;

  public static final int garvinia_exit_follow_guide_title_xg = 0x7f060526;

  public static final int garvinia_fans_club_entry_bg = 0x7f060527;

  public static final int garvinia_fans_club_top_bar_title = 0x7f060528;

  /**
   * Character order places 11_15 and 16_20 before 1_5, and 1_5 before 5_10. The IDs follow that
   * order, not the numeric ranges in the names.
   */
  public static final int garvinia_fans_level_11_15 = 0x7f060529;

  public static final int garvinia_fans_level_16_20 = 0x7f06052a;

  public static final int garvinia_fans_level_1_5 = 0x7f06052b;

  public static final int garvinia_fans_level_5_10 = 0x7f06052c;

  public static final int garvinia_fans_level_gray = 0x7f06052d;

  public static final int garvinia_fans_rank_list_end_color = 0x7f06052e;

  public static final int garvinia_fans_rank_list_start_color = 0x7f06052f;

  public static final int garvinia_fans_rank_list_top_text = 0x7f060530;

  public static final int garvinia_fans_rank_list_top_text_shadow = 0x7f060531;

  public static final int garvinia_feed_audience_count_color = 0x7f060532;

  public static final int garvinia_feed_bg = 0x7f060533;

  public static final int garvinia_feed_item_small_bg = 0x7f060534;

  public static final int garvinia_feed_new_chat_bg = 0x7f060535;

  public static final int garvinia_feed_new_loading_bg = 0x7f060536;

  public static final int garvinia_feed_new_loadmore_color = 0x7f060537;

  public static final int garvinia_feed_tab_bottom_line = 0x7f060538;

  public static final int garvinia_feed_tab_indicator_color = 0x7f060539;

  public static final int garvinia_feed_tab_select_color = 0x7f06053a;

  public static final int garvinia_feed_tab_strip_text_color = 0x7f06053b;

  public static final int garvinia_feedback_submit_clickable = 0x7f06053c;

  public static final int garvinia_feedback_submit_un_clickable = 0x7f06053d;

  public static final int garvinia_filter_name_shadow_color = 0x7f06053e;

  public static final int garvinia_first_charge_bg = 0x7f06053f;

  public static final int garvinia_first_charge_elide = 0x7f060540;

  public static final int garvinia_follow_btn_bg_color = 0x7f060541;

  public static final int garvinia_follow_btn_bg_press_color = 0x7f060542;

  public static final int garvinia_follow_button_transparent_white = 0x7f060543;

  public static final int garvinia_follow_end_color = 0x7f060544;

  public static final int garvinia_follow_start_color = 0x7f060545;

  public static final int garvinia_friends_ktv_ffffff_alpha_8 = 0x7f060546;

  public static final int garvinia_game_end_panel_color = 0x7f060547;

  public static final int garvinia_game_follow_end_color = 0x7f060548;

  public static final int garvinia_game_follow_start_color = 0x7f060549;

  public static final int garvinia_gesture_effect_mask_color = 0x7f06054a;

  public static final int garvinia_gift_anim_blue_bord = 0x7f06054b;

  public static final int garvinia_gift_anim_blue_center = 0x7f06054c;

  public static final int garvinia_gift_anim_blue_end = 0x7f06054d;

  public static final int garvinia_gift_anim_blue_start = 0x7f06054e;

  public static final int garvinia_gift_anim_comb_bord_color = 0x7f06054f;

  public static final int garvinia_gift_anim_comb_text_color = 0x7f060550;

  public static final int garvinia_gift_anim_comb_text_end_color = 0x7f060551;

  public static final int garvinia_gift_anim_comb_text_start_color = 0x7f060552;

  public static final int garvinia_gift_anim_description = 0x7f060553;

  public static final int garvinia_gift_anim_green_center = 0x7f060554;

  public static final int garvinia_gift_anim_green_end = 0x7f060555;

  public static final int garvinia_gift_anim_green_start = 0x7f060556;

  public static final int garvinia_gift_anim_grey_bord = 0x7f060557;

  public static final int garvinia_gift_anim_grey_color = 0x7f060558;

  public static final int garvinia_gift_anim_grey_color_center = 0x7f060559;

  public static final int garvinia_gift_anim_grey_color_end = 0x7f06055a;

  public static final int garvinia_gift_anim_grey_color_start = 0x7f06055b;

  public static final int garvinia_gift_anim_lv_five_end = 0x7f06055c;

  public static final int garvinia_gift_anim_lv_five_start = 0x7f06055d;

  public static final int garvinia_gift_anim_lv_four_end = 0x7f06055e;

  public static final int garvinia_gift_anim_lv_four_start = 0x7f06055f;

  public static final int garvinia_gift_anim_lv_one_end = 0x7f060560;

  public static final int garvinia_gift_anim_lv_one_start = 0x7f060561;

  public static final int garvinia_gift_anim_lv_three_end = 0x7f060562;

  public static final int garvinia_gift_anim_lv_three_start = 0x7f060563;

  public static final int garvinia_gift_anim_lv_two_end = 0x7f060564;

  public static final int garvinia_gift_anim_lv_two_start = 0x7f060565;

  /**
   * The two mask entries differ only in their final suffix, 00 versus ff, and take consecutive IDs
   * 0x7f060566 and 0x7f060567.
   */
  public static final int garvinia_gift_anim_mask_alpha_00 = 0x7f060566;

  public static final int garvinia_gift_anim_mask_alpha_ff = 0x7f060567;

  public static final int garvinia_gift_anim_purple_bord = 0x7f060568;

  public static final int garvinia_gift_anim_purple_center = 0x7f060569;

  public static final int garvinia_gift_anim_purple_end = 0x7f06056a;

  public static final int garvinia_gift_anim_purple_start = 0x7f06056b;

  public static final int garvinia_gift_anim_red_bord = 0x7f06056c;

  public static final int garvinia_gift_anim_red_center = 0x7f06056d;

  public static final int garvinia_gift_anim_red_end = 0x7f06056e;

  public static final int garvinia_gift_anim_red_start = 0x7f06056f;

  public static final int garvinia_gift_anim_user_name = 0x7f060570;

  public static final int garvinia_gift_bottom_diamond_color = 0x7f060571;

  public static final int garvinia_gift_bottom_recharge_color = 0x7f060572;

  public static final int garvinia_gift_bottom_tab_normal_color = 0x7f060573;

  public static final int garvinia_gift_bottom_tab_selected_color = 0x7f060574;

  public static final int garvinia_gift_charge_board = 0x7f060575;

  public static final int garvinia_gift_combo_bottom_bg_end_color = 0x7f060576;

  public static final int garvinia_gift_combo_bottom_bg_start_color = 0x7f060577;

  public static final int garvinia_gift_combo_count_bg = 0x7f060578;

  public static final int garvinia_gift_content_color = 0x7f060579;

  public static final int garvinia_gift_desc_dark = 0x7f06057a;

  public static final int garvinia_gift_dialog_base_color = 0x7f06057b;

  public static final int garvinia_gift_dialog_diamond = 0x7f06057c;

  public static final int garvinia_gift_group_count_popup_divider = 0x7f06057d;

  /**
   * This is the last entry, at index 0x057e. A name that sorts after it would take index 0x057f.
   */
  public static final int garvinia_gift_group_item_normal_color = 0x7f06057e;
}
