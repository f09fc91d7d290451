/*
 * Declares 623 int constants, each naming one color resource by number so other code can refer to
 * it by field name. Read in the Android resource id layout, every value shares the top bytes
 * 0x7f06, which fix package and type, and the low 16 bits take each entry index from 0x330 to
 * 0x59e once. Within the t-prefixed group, and again within the larger garvinia group that follows
 * it, the index climbs in ASCII order of the names. Values up to garvinia_core_s16 are written in
 * decimal and the rest in hex, and declaration order is not numeric order.
 */
package com.ss.android.ugc.aweme;

/**
 * Every member is a static final int with a constant initializer, so each is a compile-time
 * constant. A class compiled against this one copies the number into its own bytecode, so a value
 * changed here reaches only classes recompiled afterwards. Because they are constants, the fields
 * can also serve as case labels in a switch. The class is final and holds no instance state, so it
 * is only ever read through these static fields.
 */
public final class R$color
{
  /**
   * 2131100466 is 0x7f060332. Subtracting 0x7f060000, which is 2131099648, leaves 818, and 818 is
   * 3 times 256 plus 0x32, so the entry index is 0x332. The field is declared first but sits two
   * above toast_end_color, because toast sorts before tomato at the third letter, a before m.
   */
  public static final int tomato_red = 2131100466;
  /**
   * The two tooltip fields follow tomato_red because tomato and tooltip part at the third letter,
   * m before o. Between the two, dark sorts before light, so dark takes 2131100467 and light takes
   * 2131100468. Swapping the two numbers would swap the colors at every place that uses them.
   */
  public static final int tooltip_background_dark = 2131100467;
  public static final int tooltip_background_light = 2131100468;
  /**
   * At 2131100469, entry 0x335, this is one of three fields named for transparency. The others are
   * ttdownloader_transparent at 2131100477 and garvinia_effect_transparent at 0x7f060518, and each
   * has its own id, so one cannot stand in for another by number. It lands after tooltip because r
   * sorts above o at the second letter.
   */
  public static final int transparent = 2131100469;
  /**
   * Holds the lowest value in the class, 2131100464, which is 0x7f060330, even though four fields
   * are declared before it. End sorts before start, so toast_start_color takes the next id,
   * 2131100465, and the _end and _start pairs further down follow the same rule, end first.
   */
  public static final int toast_end_color = 2131100464;
  
  public static final int toast_start_color = 2131100465;
  
  /**
   * The seven tt_appdownloader fields take 2131100470 to 2131100476 back to back. They all come
   * before ttdownloader_transparent because the underscore, 0x5F, sorts below the lowercase d,
   * 0x64, so tt_ comes before ttd.
   */
  public static final int tt_appdownloader_notification_material_background_color = 2131100470;
  public static final int tt_appdownloader_notification_title_color = 2131100471;
  public static final int tt_appdownloader_s1 = 2131100472;
  /**
   * Suffixes compare as text, not as numbers. s13 and s18 take 2131100473 and 2131100474, ahead of
   * s4 at 2131100475, because the character 1 sorts below 4. Code that stepped from s1 to s4 by
   * adding to an id would land on the wrong field.
   */
  public static final int tt_appdownloader_s13 = 2131100473;
  public static final int tt_appdownloader_s18 = 2131100474;
  public static final int tt_appdownloader_s4 = 2131100475;
  public static final int tt_appdownloader_s8 = 2131100476;
  /**
   * At 2131100477, entry 0x33d, this closes the t-prefixed group. The next id, 2131100478, goes to
   * garvinia_I_know_color even though g sorts before t. Name order therefore holds only within
   * each group, and the whole t group sits below the garvinia group in number.
   */
  public static final int ttdownloader_transparent = 2131100477;
  /**
   * From here on, the garvinia entries run one ID apart in alphabetical order by name. For example,
   * garvinia_I_know_color is 2131100478 and garvinia_I_know_color_click is 2131100479. A new entry
   * placed among them needs a number that no other field in the class uses.
   */
  public static final int garvinia_I_know_color = 2131100478;
  public static final int garvinia_I_know_color_click = 2131100479;
  /**
   * Uppercase I, 0x49, sorts below lowercase a, 0x61. That is why both I_know_color fields come
   * before this one and it takes 2131100480.
   */
  public static final int garvinia_ad_banner_place_holder = 2131100480;
  public static final int garvinia_admin_stroke_color = 2131100481;
  public static final int garvinia_anchor_link_btn = 2131100482;
  public static final int garvinia_anchor_link_pk_text = 2131100483;
  public static final int garvinia_anchor_link_random_match_button_text_alpha = 2131100484;
  public static final int garvinia_audience_link_small_tips = 2131100485;
  public static final int garvinia_audience_link_tips = 2131100486;
  public static final int garvinia_audience_more_dialog_text_state = 2131100487;
  public static final int garvinia_audio_comment_black_20 = 2131100488;
  public static final int garvinia_audio_comment_black_85 = 2131100489;
  public static final int garvinia_audio_comment_broadcast_switch_color = 2131100490;
  public static final int garvinia_audio_press_hint = 2131100491;
  public static final int garvinia_audio_speaking_warning = 2131100492;
  public static final int garvinia_audio_talk_search_btn = 2131100493;
  public static final int garvinia_authorize_guide_dialog_button_text = 2131100494;
  public static final int garvinia_authorize_guide_item_button_text = 2131100495;
  public static final int garvinia_authorize_guide_item_content = 2131100496;
  public static final int garvinia_authorize_guide_item_title = 2131100497;
  public static final int garvinia_avatar_overlay = 2131100498;
  /**
   * A digit sorts below every letter. So b2f, with 2 as its second character, takes 2131100499,
   * ahead of back_to_pre_room_end at 2131100500.
   */
  public static final int garvinia_b2f = 2131100499;
  public static final int garvinia_back_to_pre_room_end = 2131100500;
  public static final int garvinia_back_to_pre_room_start = 2131100501;
  public static final int garvinia_background_tab_pressed = 2131100502;
  public static final int garvinia_balance_exchange_confirm_line = 2131100503;
  public static final int garvinia_balance_exchange_confirm_text = 2131100504;
  public static final int garvinia_balance_exchange_confirm_use_text = 2131100505;
  public static final int garvinia_barrage_divider_color = 2131100506;
  public static final int garvinia_barrage_setting_alpha_seek_bar = 2131100507;
  public static final int garvinia_barrage_setting_normal_color = 2131100508;
  public static final int garvinia_barrage_setting_select_color = 2131100509;
  public static final int garvinia_barrage_text_selected = 2131100510;
  public static final int garvinia_barrage_text_unselected = 2131100511;
  public static final int garvinia_base_gift_panel_diamond = 2131100512;
  public static final int garvinia_beauty_bubble_bg = 2131100513;
  public static final int garvinia_beauty_video_bg = 2131100514;
  public static final int garvinia_beauty_video_text = 2131100515;
  public static final int garvinia_beauty_video_text_unclickable = 2131100516;
  public static final int garvinia_beinvite_accept_text = 2131100517;
  public static final int garvinia_bg_anchor_link_mode = 2131100518;
  public static final int garvinia_bg_anchor_link_sup_four = 2131100519;
  public static final int garvinia_bg_anchor_pk_mode = 2131100520;
  public static final int garvinia_bg_feed = 2131100521;
  public static final int garvinia_bg_feed_gap = 2131100522;
  public static final int garvinia_bg_gift_honor_end = 2131100523;
  public static final int garvinia_bg_gift_honor_start = 2131100524;
  public static final int garvinia_bg_gift_honor_text = 2131100525;
  /**
   * The lv1 pair takes 2131100526 and 2131100527, and the lv2 pair takes 2131100528 and
   * 2131100529. Because lv1 sorts before lv2 and end before start, the four ids alternate end,
   * start, end, start.
   */
  public static final int garvinia_bg_gift_tray_lv1_end_color = 2131100526;
  public static final int garvinia_bg_gift_tray_lv1_start_color = 2131100527;
  public static final int garvinia_bg_gift_tray_lv2_end_color = 2131100528;
  public static final int garvinia_bg_gift_tray_lv2_start_color = 2131100529;
  public static final int garvinia_bg_lucky_box_button = 2131100530;
  public static final int garvinia_bg_lucky_box_indicator = 2131100531;
  public static final int garvinia_bg_lucky_box_indicator_img_bottom_text_color = 2131100532;
  public static final int garvinia_bg_lucky_box_progress = 2131100533;
  public static final int garvinia_bg_mic_room_dialog = 2131100534;
  public static final int garvinia_bg_mic_room_follow_button = 2131100535;
  public static final int garvinia_bg_mic_room_follow_button_pressed = 2131100536;
  /**
   * The five level pairs run end then start for each level, so level n's end field is 2131100535
   * plus 2n and its start field is one more. For level 3 that gives 2131100541 and 2131100542, and
   * for level 5 it gives 2131100545 and 2131100546.
   */
  public static final int garvinia_bg_new_normal_gift_level_1_end = 2131100537;
  public static final int garvinia_bg_new_normal_gift_level_1_start = 2131100538;
  public static final int garvinia_bg_new_normal_gift_level_2_end = 2131100539;
  public static final int garvinia_bg_new_normal_gift_level_2_start = 2131100540;
  public static final int garvinia_bg_new_normal_gift_level_3_end = 2131100541;
  public static final int garvinia_bg_new_normal_gift_level_3_start = 2131100542;
  public static final int garvinia_bg_new_normal_gift_level_4_end = 2131100543;
  public static final int garvinia_bg_new_normal_gift_level_4_start = 2131100544;
  public static final int garvinia_bg_new_normal_gift_level_5_end = 2131100545;
  public static final int garvinia_bg_new_normal_gift_level_5_start = 2131100546;
  public static final int garvinia_bg_official_mic_room_anchor_info_follow = 2131100547;
  public static final int garvinia_bg_official_mic_room_dialog_card = 2131100548;
  public static final int garvinia_bg_popup = 2131100549;
  public static final int garvinia_bg_popup_content = 2131100550;
  public static final int garvinia_bg_recharge_item = 2131100551;
  /**
   * The bare name garvinia_black takes 2131100552 before its suffixed forms, since a name that is
   * a prefix of another sorts first. The suffixes 08 through 90 climb in numeric order only
   * because each has exactly two digits, ending at black_90 with 2131100560. black_shadow and
   * black_title_color follow at 2131100561 and 2131100562.
   */
  public static final int garvinia_black = 2131100552;
  public static final int garvinia_black_08 = 2131100553;
  public static final int garvinia_black_30 = 2131100554;
  public static final int garvinia_black_40 = 2131100555;
  public static final int garvinia_black_50 = 2131100556;
  public static final int garvinia_black_60 = 2131100557;
  public static final int garvinia_black_75 = 2131100558;
  public static final int garvinia_black_80 = 2131100559;
  public static final int garvinia_black_90 = 2131100560;
  public static final int garvinia_black_shadow = 2131100561;
  public static final int garvinia_black_title_color = 2131100562;
  public static final int garvinia_border_shortcut_gift = 2131100563;
  /**
   * The three _v3_ variants take 2131100564 to 2131100566, right after the unsuffixed
   * garvinia_border_shortcut_gift at 2131100563. A prefix again sorts before any longer name that
   * starts with it.
   */
  public static final int garvinia_border_shortcut_gift_v3_douyin = 2131100564;
  public static final int garvinia_border_shortcut_gift_v3_hotsoon = 2131100565;
  public static final int garvinia_border_shortcut_gift_v3_xt = 2131100566;
  public static final int garvinia_broadcast_drag_sticker_delete_text = 2131100567;
  public static final int garvinia_broadcast_pause_countdown_highlight_color = 2131100568;
  public static final int garvinia_broadcast_poi_tag_color = 2131100569;
  public static final int garvinia_broadcast_task_banner_hint_color = 2131100570;
  public static final int garvinia_button_color_red = 2131100571;
  public static final int garvinia_cancel_btn_color = 2131100572;
  public static final int garvinia_cash_exchange_bg_button_give_coin_float = 2131100573;
  public static final int garvinia_cash_exchange_bg_max_give_coin_tip = 2131100574;
  public static final int garvinia_cash_exchange_coins = 2131100575;
  public static final int garvinia_cash_exchange_coins_desc = 2131100576;
  public static final int garvinia_cash_exchange_coins_title = 2131100577;
  public static final int garvinia_cash_exchange_gift_dialog_bg = 2131100578;
  public static final int garvinia_cash_exchange_gift_dialog_cencel_btn = 2131100579;
  public static final int garvinia_cash_exchange_gift_dialog_confirm_btn = 2131100580;
  public static final int garvinia_cash_exchange_gift_dialog_content = 2131100581;
  /**
   * content and content_new sit one apart, at 2131100581 and 2131100582, and content_new ranks
   * after content for the same prefix reason. tip follows at 2131100583 and title at 2131100584,
   * because p sorts below t.
   */
  public static final int garvinia_cash_exchange_gift_dialog_content_new = 2131100582;
  public static final int garvinia_cash_exchange_gift_dialog_tip = 2131100583;
  public static final int garvinia_cash_exchange_gift_dialog_title = 2131100584;
  public static final int garvinia_cash_exchange_panel_balance = 2131100585;
  public static final int garvinia_cash_exchange_panel_cell_bg = 2131100586;
  public static final int garvinia_cash_exchange_panel_cell_desc = 2131100587;
  public static final int garvinia_cash_exchange_panel_cell_text = 2131100588;
  public static final int garvinia_cash_exchange_panel_cell_text_new = 2131100589;
  public static final int garvinia_cash_exchange_panel_input_hint = 2131100590;
  public static final int garvinia_cash_exchange_panel_title = 2131100591;
  public static final int garvinia_cash_exchange_panel_total_input = 2131100592;
  public static final int garvinia_cash_exchange_rebate_tips = 2131100593;
  public static final int garvinia_cash_exchange_text_max_give_coin_tip = 2131100594;
  public static final int garvinia_cast_screen_action_sheet_item_common = 2131100595;
  public static final int garvinia_cast_screen_action_sheet_item_selected = 2131100596;
  public static final int garvinia_cast_screen_device_item_selected = 2131100597;
  public static final int garvinia_cast_screen_panel_bg = 2131100598;
  /**
   * The white suffixes compare as text, so they run 12, 34, 75, 8, 90. white_8 therefore takes
   * 2131100602, after white_75 at 2131100601 and before white_90 at 2131100603, so the number in a
   * name does not predict its place.
   */
  public static final int garvinia_cast_screen_white_12 = 2131100599;
  public static final int garvinia_cast_screen_white_34 = 2131100600;
  public static final int garvinia_cast_screen_white_75 = 2131100601;
  public static final int garvinia_cast_screen_white_8 = 2131100602;
  public static final int garvinia_cast_screen_white_90 = 2131100603;
  public static final int garvinia_charge_diamond = 2131100604;
  public static final int garvinia_chat_auto_join_tips_bg = 2131100605;
  public static final int garvinia_chat_play_mode_selected = 2131100606;
  public static final int garvinia_clarity_text_selected = 2131100607;
  public static final int garvinia_clock_progress_color = 2131100608;
  public static final int garvinia_colck_text_color = 2131100609;
  public static final int garvinia_collect_coupon = 2131100610;
  /**
   * garvinia_color161823 at 2131100611 and garvinia_color_161823 at 2131100614 differ only by an
   * underscore, yet they are separate entries. The same holds for garvinia_color_fe2c55 at
   * 2131100632 and garvinia_colorfe2c55 at 2131100643. Picking the wrong spelling still compiles
   * and resolves to a different resource.
   */
  public static final int garvinia_color161823 = 2131100611;
  public static final int garvinia_color223b7d = 2131100612;
  public static final int garvinia_color_00_000000 = 2131100613;
  public static final int garvinia_color_161823 = 2131100614;
  /**
   * Being the longer name with the same start, color_161823_50 takes 2131100615, one above
   * color_161823 at 2131100614.
   */
  public static final int garvinia_color_161823_50 = 2131100615;
  public static final int garvinia_color_383a44 = 2131100616;
  public static final int garvinia_color_80_161823 = 2131100617;
  /**
   * Suffixes that begin with an uppercase letter sort after those that begin with a digit and
   * before lowercase ones. So the color_ run that starts at color_80_FFFFFF, 2131100618, ends at
   * color_FFFFFF, 2131100623. The lowercase color_aud_backtrace_record_bg then starts at
   * 2131100624.
   */
  public static final int garvinia_color_80_FFFFFF = 2131100618;
  public static final int garvinia_color_8A_000000 = 2131100619;
  public static final int garvinia_color_99_161823 = 2131100620;
  public static final int garvinia_color_C0_161823 = 2131100621;
  public static final int garvinia_color_E6_FFFFFF = 2131100622;
  public static final int garvinia_color_FFFFFF = 2131100623;
  public static final int garvinia_color_aud_backtrace_record_bg = 2131100624;
  public static final int garvinia_color_b0b0b0 = 2131100625;
  public static final int garvinia_color_bg_hint_kick = 2131100626;
  public static final int garvinia_color_bg_room_center_prompt_dialog_btn = 2131100627;
  public static final int garvinia_color_bg_room_center_prompt_dialog_btn_left = 2131100628;
  public static final int garvinia_color_bg_room_center_prompt_dialog_btn_right = 2131100629;
  public static final int garvinia_color_bg_room_review_dialog_btn = 2131100630;
  public static final int garvinia_color_doodle_gift_send_btn = 2131100631;
  public static final int garvinia_color_fe2c55 = 2131100632;
  public static final int garvinia_color_ff4689 = 2131100633;
  public static final int garvinia_color_ktv = 2131100634;
  public static final int garvinia_color_lyrics_show = 2131100635;
  public static final int garvinia_color_pk_type_dialog_title = 2131100636;
  public static final int garvinia_color_popup_text = 2131100637;
  /**
   * Names with a letter right after color sort after every color_ name, since c, 0x63, is above
   * the underscore, 0x5F. color161823 and color223b7d have a digit there and sort before them.
   * This field therefore takes 2131100638, which is 0x7f0603de, right after color_popup_text at
   * 2131100637.
   */
  public static final int garvinia_colorc6e9ff = 2131100638;
  public static final int garvinia_colore6ffffff = 2131100639;
  public static final int garvinia_colore8f1fe = 2131100640;
  public static final int garvinia_colorface15 = 2131100641;
  public static final int garvinia_colorfcfeff = 2131100642;
  public static final int garvinia_colorfe2c55 = 2131100643;
  public static final int garvinia_colorffe713 = 2131100644;
  public static final int garvinia_colorfff0fe = 2131100645;
  public static final int garvinia_colorffffff_57 = 2131100646;
  public static final int garvinia_colorffffff_80 = 2131100647;
  public static final int garvinia_colorffffff_cc = 2131100648;
  public static final int garvinia_comment_guide_font_color = 2131100649;
  public static final int garvinia_comment_hint_text_color = 2131100650;
  public static final int garvinia_comment_hint_text_color_inner = 2131100651;
  public static final int garvinia_comment_text_normal = 2131100652;
  public static final int garvinia_common_disable_text_color = 2131100653;
  /**
   * The letter c sorts above the digit 8, so black_c5 takes 2131100656, after black_87 at
   * 2131100655.
   */
  public static final int garvinia_commonui_black_38 = 2131100654;
  public static final int garvinia_commonui_black_87 = 2131100655;
  public static final int garvinia_commonui_black_c5 = 2131100656;
  public static final int garvinia_commonui_white = 2131100657;
  public static final int garvinia_commonui_white_50 = 2131100658;
  public static final int garvinia_commonui_white_w1 = 2131100659;
  public static final int garvinia_confirm_btn = 2131100660;
  public static final int garvinia_content_color_dark = 2131100661;
  public static final int garvinia_content_color_game = 2131100662;
  public static final int garvinia_core_bg_common = 2131100663;
  public static final int garvinia_core_bg_feedback_edit = 2131100664;
  public static final int garvinia_core_bg_feedback_edit_stroke = 2131100665;
  public static final int garvinia_core_bg_mobile_end = 2131100666;
  /**
   * The six _end and _start pairs in this core_bg run fill 2131100666 to 2131100677, twelve
   * consecutive ids with the end field first in each pair.
   */
  public static final int garvinia_core_bg_mobile_start = 2131100667;
  public static final int garvinia_core_bg_qq_end = 2131100668;
  public static final int garvinia_core_bg_qq_start = 2131100669;
  public static final int garvinia_core_bg_smart_end = 2131100670;
  public static final int garvinia_core_bg_smart_start = 2131100671;
  public static final int garvinia_core_bg_toutiao_end = 2131100672;
  public static final int garvinia_core_bg_toutiao_start = 2131100673;
  public static final int garvinia_core_bg_weibo_end = 2131100674;
  public static final int garvinia_core_bg_weibo_start = 2131100675;
  public static final int garvinia_core_bg_weixin_end = 2131100676;
  public static final int garvinia_core_bg_weixin_start = 2131100677;
  public static final int garvinia_core_cancel_color = 2131100678;
  /**
   * core_cancel_color at 2131100678 comes before core_cancle_btn at 2131100679, because cance and
   * cancl part at the fifth letter, e before l. The two names point to different ids.
   */
  public static final int garvinia_core_cancle_btn = 2131100679;
  public static final int garvinia_core_consume_torch = 2131100680;
  public static final int garvinia_core_detail_input_bg = 2131100681;
  public static final int garvinia_core_digg = 2131100682;
  public static final int garvinia_core_dy_yellow = 2131100683;
  public static final int garvinia_core_ensure_btn = 2131100684;
  public static final int garvinia_core_facebook_share_color = 2131100685;
  public static final int garvinia_core_feedback_content_text = 2131100686;
  public static final int garvinia_core_feedback_fragment_bg = 2131100687;
  public static final int garvinia_core_feedback_user_content_text = 2131100688;
  public static final int garvinia_core_half_black = 2131100689;
  public static final int garvinia_core_hs_black_40 = 2131100690;
  public static final int garvinia_core_hs_c1 = 2131100691;
  public static final int garvinia_core_hs_c3 = 2131100692;
  public static final int garvinia_core_hs_c4 = 2131100693;
  public static final int garvinia_core_hs_c5 = 2131100694;
  public static final int garvinia_core_hs_chat = 2131100695;
  public static final int garvinia_core_hs_control = 2131100696;
  public static final int garvinia_core_hs_d1 = 2131100697;
  public static final int garvinia_core_hs_d2 = 2131100698;
  public static final int garvinia_core_hs_d2_64 = 2131100699;
  public static final int garvinia_core_hs_d2_transparent_4 = 2131100700;
  public static final int garvinia_core_hs_follow = 2131100701;
  public static final int garvinia_core_hs_g1 = 2131100702;
  public static final int garvinia_core_hs_g2 = 2131100703;
  public static final int garvinia_core_hs_g3 = 2131100704;
  public static final int garvinia_core_hs_g4 = 2131100705;
  public static final int garvinia_core_hs_gd_1 = 2131100706;
  public static final int garvinia_core_hs_gd_2 = 2131100707;
  public static final int garvinia_core_hs_gd_3 = 2131100708;
  public static final int garvinia_core_hs_gd_4 = 2131100709;
  public static final int garvinia_core_hs_gift = 2131100710;
  public static final int garvinia_core_hs_primary_label = 2131100711;
  public static final int garvinia_core_hs_primary_text = 2131100712;
  /**
   * In this s run, s1 takes 2131100713. s10 through s19, with s13_95 among them, follow up to
   * 2131100724, then s19_60 takes 2131100725, and only then s1_40 takes 2131100726, because the
   * digit 9 sorts below the underscore. So s1 and s1_40 end up 13 apart.
   */
  public static final int garvinia_core_hs_s1 = 2131100713;
  public static final int garvinia_core_hs_s10 = 2131100714;
  public static final int garvinia_core_hs_s11 = 2131100715;
  public static final int garvinia_core_hs_s12 = 2131100716;
  public static final int garvinia_core_hs_s13 = 2131100717;
  public static final int garvinia_core_hs_s13_95 = 2131100718;
  public static final int garvinia_core_hs_s14 = 2131100719;
  public static final int garvinia_core_hs_s15 = 2131100720;
  public static final int garvinia_core_hs_s16 = 2131100721;
  public static final int garvinia_core_hs_s17 = 2131100722;
  public static final int garvinia_core_hs_s18 = 2131100723;
  public static final int garvinia_core_hs_s19 = 2131100724;
  public static final int garvinia_core_hs_s19_60 = 2131100725;
  public static final int garvinia_core_hs_s1_40 = 2131100726;
  public static final int garvinia_core_hs_s1_50 = 2131100727;
  public static final int garvinia_core_hs_s1_80 = 2131100728;
  public static final int garvinia_core_hs_s1_90 = 2131100729;
  public static final int garvinia_core_hs_s2 = 2131100730;
  public static final int garvinia_core_hs_s20 = 2131100731;
  public static final int garvinia_core_hs_s21 = 2131100732;
  public static final int garvinia_core_hs_s22 = 2131100733;
  public static final int garvinia_core_hs_s23 = 2131100734;
  public static final int garvinia_core_hs_s24 = 2131100735;
  public static final int garvinia_core_hs_s25 = 2131100736;
  /**
   * No name in this run ends in s26, so s27 takes 2131100737, right after s25 at 2131100736. The
   * ids follow the names that exist, not the numbers in their suffixes.
   */
  public static final int garvinia_core_hs_s27 = 2131100737;
  public static final int garvinia_core_hs_s3 = 2131100738;
  public static final int garvinia_core_hs_s3_70 = 2131100739;
  public static final int garvinia_core_hs_s4 = 2131100740;
  public static final int garvinia_core_hs_s4_50 = 2131100741;
  public static final int garvinia_core_hs_s4_70 = 2131100742;
  public static final int garvinia_core_hs_s4_80 = 2131100743;
  public static final int garvinia_core_hs_s5 = 2131100744;
  public static final int garvinia_core_hs_s5_13 = 2131100745;
  public static final int garvinia_core_hs_s5_40 = 2131100746;
  public static final int garvinia_core_hs_s5_41 = 2131100747;
  public static final int garvinia_core_hs_s5_50 = 2131100748;
  public static final int garvinia_core_hs_s5_70 = 2131100749;
  public static final int garvinia_core_hs_s6 = 2131100750;
  public static final int garvinia_core_hs_s7 = 2131100751;
  public static final int garvinia_core_hs_s8 = 2131100752;
  public static final int garvinia_core_hs_s9 = 2131100753;
  public static final int garvinia_core_hs_sys1 = 2131100754;
  public static final int garvinia_core_hs_sys2 = 2131100755;
  public static final int garvinia_core_hs_sys3 = 2131100756;
  public static final int garvinia_core_hs_unchoosen = 2131100757;
  public static final int garvinia_core_hs_unfollow = 2131100758;
  public static final int garvinia_core_hs_w1 = 2131100759;
  /**
   * w1_8 at 2131100760 comes before w1_80 at 2131100761 as its prefix, and w1_80 comes before
   * w1_transparent_60 at 2131100762 because 8 sorts below t.
   */
  public static final int garvinia_core_hs_w1_8 = 2131100760;
  public static final int garvinia_core_hs_w1_80 = 2131100761;
  public static final int garvinia_core_hs_w1_transparent_60 = 2131100762;
  public static final int garvinia_core_hs_w1_transparent_70 = 2131100763;
  public static final int garvinia_core_hs_w2 = 2131100764;
  public static final int garvinia_core_hs_w3 = 2131100765;
  /**
   * 2131100766 is entry 0x45e. Its namesake core_small_rotate_red is at 0x7f060483, 37 higher,
   * with 36 fields between them, so the two rotate colors are not neighbors in number.
   */
  public static final int garvinia_core_large_rotate_red = 2131100766;
  public static final int garvinia_core_live_dialog_divider = 2131100767;
  public static final int garvinia_core_menu_text = 2131100768;
  public static final int garvinia_core_my_wallet_end_color = 2131100769;
  public static final int garvinia_core_my_wallet_start_color = 2131100770;
  public static final int garvinia_core_profile_report_id = 2131100771;
  public static final int garvinia_core_profile_video = 2131100772;
  public static final int garvinia_core_protocal = 2131100773;
  public static final int garvinia_core_quality_g4 = 2131100774;
  public static final int garvinia_core_rec_user_color = 2131100775;
  /**
   * core_red, core_red_packet and core_red_text_color take 2131100776 to 2131100778 in order. The
   * bare name comes first, and packet sorts before text.
   */
  public static final int garvinia_core_red = 2131100776;
  public static final int garvinia_core_red_packet = 2131100777;
  public static final int garvinia_core_red_text_color = 2131100778;
  /**
   * The core_s run continues the same one-step sequence up to garvinia_core_s16 at 2131100786, the
   * highest ID in this class.
   */
  public static final int garvinia_core_s1 = 2131100779;
  public static final int garvinia_core_s10 = 2131100780;
  public static final int garvinia_core_s11 = 2131100781;
  public static final int garvinia_core_s12 = 2131100782;
  public static final int garvinia_core_s13 = 2131100783;
  public static final int garvinia_core_s14 = 2131100784;
  public static final int garvinia_core_s15 = 2131100785;
  /**
   * 2131100786 is 0x7f060472. garvinia_core_s17, written in hex further down, holds 0x7f060473, so
   * the decimal and hex runs meet with no gap. The highest value in the class is
   * garvinia_honor_end_color_2 at 0x7f06059e, which is 2131101086.
   */
  public static final int garvinia_core_s16 = 2131100786;

    // Generated color resource ids, from garvinia_core_s17 through garvinia_honor_end_color_2.
    public static final int garvinia_gift_anim_blue_bord = 0x7f06054b;
    /**
     * These 84 fields, from blue_bord to garvinia_honor_end_color_2, hold the top of the range,
     * 0x54b to 0x59e, even though they are declared ahead of garvinia_core_s17 at 0x473. In hex
     * the entry index is just the last three digits, so 0x7f06054c is entry 0x54c, one above
     * blue_bord.
     */
    public static final int garvinia_gift_anim_blue_center = 0x7f06054c;
    public static final int garvinia_gift_anim_blue_end = 0x7f06054d;
    public static final int garvinia_gift_anim_blue_start = 0x7f06054e;
    public static final int garvinia_gift_anim_comb_bord_color = 0x7f06054f;
    public static final int garvinia_gift_anim_comb_text_color = 0x7f060550;
    public static final int garvinia_gift_anim_comb_text_end_color = 0x7f060551;
    public static final int garvinia_gift_anim_comb_text_start_color = 0x7f060552;
    public static final int garvinia_gift_anim_description = 0x7f060553;
    /**
     * Green has no bord field, so its center, end and start take 0x554 to 0x556, and grey_bord
     * follows at 0x557. Blue, purple and red have four fields each, grey has five and green three,
     * so no fixed offset maps one color's field to another's.
     */
    public static final int garvinia_gift_anim_green_center = 0x7f060554;
    public static final int garvinia_gift_anim_green_end = 0x7f060555;
    public static final int garvinia_gift_anim_green_start = 0x7f060556;
    public static final int garvinia_gift_anim_grey_bord = 0x7f060557;
    public static final int garvinia_gift_anim_grey_color = 0x7f060558;
    public static final int garvinia_gift_anim_grey_color_center = 0x7f060559;
    public static final int garvinia_gift_anim_grey_color_end = 0x7f06055a;
    public static final int garvinia_gift_anim_grey_color_start = 0x7f06055b;
    /**
     * The level words sort as text: five, four, one, three, two. So lv_one_end sits at 0x560 after
     * the four pair, and lv_two_start closes the run at 0x565. Level order and id order do not
     * match.
     */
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
     * The 00 suffix sorts below ff, so mask_alpha_00 takes 0x566 and mask_alpha_ff takes 0x567.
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
    public static final int garvinia_gift_group_item_normal_color = 0x7f06057e;
    public static final int garvinia_gift_group_item_selected_end_color = 0x7f06057f;
    public static final int garvinia_gift_group_item_selected_start_color = 0x7f060580;
    public static final int garvinia_gift_group_top_bg = 0x7f060581;
    /**
     * End, mid and start take 0x582, 0x583 and 0x584, because e sorts below m and m below s.
     */
    public static final int garvinia_gift_growth_task_progress_end_color = 0x7f060582;
    public static final int garvinia_gift_growth_task_progress_mid_color = 0x7f060583;
    public static final int garvinia_gift_growth_task_progress_start_color = 0x7f060584;
    public static final int garvinia_gift_growth_task_rate_color = 0x7f060585;
    public static final int garvinia_gift_growth_task_recevice_end_color = 0x7f060586;
    public static final int garvinia_gift_growth_task_recevice_start_color = 0x7f060587;
    public static final int garvinia_gift_guide_summary = 0x7f060588;
    public static final int garvinia_gift_guide_title = 0x7f060589;
    public static final int garvinia_gift_name_dark = 0x7f06058a;
    public static final int garvinia_gift_no_support_name = 0x7f06058b;
    public static final int garvinia_gift_panel_bg = 0x7f06058c;
    public static final int garvinia_gift_recharge_color = 0x7f06058d;
    public static final int garvinia_gift_text_normal = 0x7f06058e;
    public static final int garvinia_gift_top_default_text_color = 0x7f06058f;
    public static final int garvinia_gift_top_detail_bg = 0x7f060590;
    public static final int garvinia_gift_top_detail_color = 0x7f060591;
    public static final int garvinia_gift_top_detail_dot_color = 0x7f060592;
    public static final int garvinia_gift_top_divider_color = 0x7f060593;
    public static final int garvinia_healthy_score_tip_text = 0x7f060594;
    public static final int garvinia_hiboard_gift_color = 0x7f060595;
    public static final int garvinia_hiboard_highlight_color = 0x7f060596;
    public static final int garvinia_hiboard_normal_color = 0x7f060597;
    public static final int garvinia_hiboard_weak_color = 0x7f060598;
    /**
     * The four buff levels take 0x599 to 0x59c in order, since the single-digit suffixes compare
     * the same as numbers.
     */
    public static final int garvinia_honor_buff_status_level1 = 0x7f060599;
    public static final int garvinia_honor_buff_status_level2 = 0x7f06059a;
    public static final int garvinia_honor_buff_status_level3 = 0x7f06059b;
    public static final int garvinia_honor_buff_status_level4 = 0x7f06059c;
    public static final int garvinia_honor_end_color_1 = 0x7f06059d;
    /**
     * 0x7f06059e, entry 0x59e, which is 1438, is the largest value in the class, 2131101086. It is
     * still below the int maximum of 2147483647, so every field here is a positive int.
     */
    public static final int garvinia_honor_end_color_2 = 0x7f06059e;
    /**
     * 0x7f060473 is 2131100787, one above garvinia_core_s16's decimal 2131100786, so the s run
     * carries on without a break.
     */
    public static final int garvinia_core_s17 = 0x7f060473;

    public static final int garvinia_core_s18 = 0x7f060474;

    public static final int garvinia_core_s19 = 0x7f060475;

    /**
     * s2 sorts after every s1x name, because 1 sorts below 2 at that position. It takes 0x476,
     * right after s19 at 0x475.
     */
    public static final int garvinia_core_s2 = 0x7f060476;

    public static final int garvinia_core_s20 = 0x7f060477;

    public static final int garvinia_core_s21 = 0x7f060478;

    public static final int garvinia_core_s22 = 0x7f060479;

    public static final int garvinia_core_s23 = 0x7f06047a;

    public static final int garvinia_core_s24 = 0x7f06047b;

    /**
     * s3 likewise waits for all the s2x names, taking 0x47c after s24 at 0x47b.
     */
    public static final int garvinia_core_s3 = 0x7f06047c;

    public static final int garvinia_core_s4 = 0x7f06047d;

    public static final int garvinia_core_s5 = 0x7f06047e;

    public static final int garvinia_core_s6 = 0x7f06047f;

    public static final int garvinia_core_s7 = 0x7f060480;

    public static final int garvinia_core_s8 = 0x7f060481;

    public static final int garvinia_core_s9 = 0x7f060482;

    /**
     * 0x7f060483 is 2131100803, 37 above core_large_rotate_red at 2131100766.
     */
    public static final int garvinia_core_small_rotate_red = 0x7f060483;

    public static final int garvinia_core_ss_progress_text = 0x7f060484;

    public static final int garvinia_core_submit_feedback_fragment_bg = 0x7f060485;

    public static final int garvinia_core_watch_rec_color = 0x7f060486;

    public static final int garvinia_coupon_bg_color = 0x7f060487;

    public static final int garvinia_coupon_decs_apply = 0x7f060488;

    /**
     * Alphabetical order puts normal between first and second, so first, normal, second and third
     * take 0x489 to 0x48c. Rank order is not id order.
     */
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

    /**
     * The bare tip_color takes 0x496, and tip_color_black and tip_color_highlight follow at 0x497
     * and 0x498, since b sorts below h.
     */
    public static final int garvinia_custom_recahrge_tip_color = 0x7f060496;

    public static final int garvinia_custom_recahrge_tip_color_black = 0x7f060497;

    public static final int garvinia_custom_recahrge_tip_color_highlight = 0x7f060498;

    /**
     * Digits sort below letters, so top_1 to top_3 take 0x499 to 0x49b, and top_default comes last
     * at 0x49c.
     */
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

    /**
     * The same rule gives daily_rank_top_1 to top_3 the ids 0x4a8 to 0x4aa, with top_default at
     * 0x4ab.
     */
    public static final int garvinia_daily_rank_top_1 = 0x7f0604a8;

    public static final int garvinia_daily_rank_top_2 = 0x7f0604a9;

    public static final int garvinia_daily_rank_top_3 = 0x7f0604aa;

    public static final int garvinia_daily_rank_top_default = 0x7f0604ab;

    public static final int garvinia_danmu_selected = 0x7f0604ac;

    public static final int garvinia_debug_switch_thumb = 0x7f0604ad;

    public static final int garvinia_debug_switch_trace = 0x7f0604ae;

    /**
     * default_window_bg at 0x4af and its _night form at 0x4b0 are separate entries one apart.
     */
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
     * Uppercase B, 0x42, sorts below lowercase b, 0x62. So this field takes 0x4bc, and the
     * barrage_setting_select_color field below it takes 0x4bd.
     */
    public static final int garvinia_douyin_BGBrand2 = 0x7f0604bc;

    public static final int garvinia_douyin_barrage_setting_select_color = 0x7f0604bd;

    /**
     * The unnumbered ConstBGContainer takes 0x4be, and the numbered forms 2 to 7 follow at 0x4bf
     * to 0x4c4. No field ends in ConstBGContainer1.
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
     * The dark_ group fills 0x4d9 to 0x4e5, 13 fields. Uppercase names come first and the
     * lowercase announce_audit_bg and switch come last.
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

    /**
     * The light_ group fills 0x4e6 to 0x4f0, 11 fields, because it has no ConstTextInverse or
     * announce_audit_bg. So light_BGCard is 13 above dark_BGCard, while light_TextPrimary at 0x4eb
     * is only 12 above dark_TextPrimary at 0x4df.
     */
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

    /**
     * TextTabHightlight takes 0x4fd, between TextSecondary at 0x4fc and TextTertiary at 0x4fe,
     * because a sorts below e after TextT.
     */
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

    /**
     * 0x7f060510 is its own entry. core_s5 is at 0x7f06047e and core_hs_s5 at 2131100744, so names
     * that share a tail never share an id.
     */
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
     * The ranges sort as text. 11_15 at 0x529 and 16_20 at 0x52a come before 1_5 at 0x52b, because
     * 1 sorts below the underscore, and 5_10 and gray follow at 0x52c and 0x52d.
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

    /**
     * clickable at 0x53c and un_clickable at 0x53d are separate entries, ordered by c sorting
     * below u.
     */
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

    /**
     * game_end_panel_color, game_follow_end and game_follow_start take 0x547 to 0x549, and game
     * sorts below gesture at the second letter.
     */
    public static final int garvinia_game_follow_start_color = 0x7f060549;

    /**
     * This is the last id below the gift block. It ends at 0x054a, right before
     * garvinia_gift_anim_blue_bord at 0x054b, so the whole class covers entries 0x0473 to 0x059e
     * with no gaps.
     */
    public static final int garvinia_gesture_effect_mask_color = 0x7f06054a;
}
