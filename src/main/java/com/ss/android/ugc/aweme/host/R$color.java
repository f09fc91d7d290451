/*
 * Gives each color entry of the app's resource table a Java int constant, so code can hand an ID
 * rather than a name to Android color lookups such as Resources.getColor or
 * ContextCompat.getColor. Every value packs three parts: the high byte 0x7f, the type byte 0x06
 * shared by all fields here, and a 16-bit entry index in the low half. Each field's index is one
 * above the previous field's. Within the garvinia_ run, and within the run before it, the fields
 * follow the character order of their names, so nearby names sit at nearby IDs. The class has no
 * methods and no mutable state, so nothing depends on call order.
 */
package com.ss.android.ugc.aweme.host;

/**
 * The class is final and holds only static constants, so callers read the fields directly and
 * never create an instance. Each field is a static final int set to a constant, so javac copies
 * the number into every class that reads it. A changed value reaches another class only when that
 * class is compiled again.
 */
public final class R$color {

    /**
     * Worked split of this first value, 0x7f060317: the top byte is 0x7f, the next byte is 0x06,
     * and the low 16 bits are 0x0317, which is 791 in decimal. The next field,
     * text_btn_positive_default, is 0x7f060318, one index higher, because n sorts before p.
     */
    public static final int text_btn_neutral_default = 0x7f060317;
    public static final int text_btn_positive_default = 0x7f060318;
    public static final int text_color_reset_filter = 0x7f060319;
    public static final int text_comment_empty_description = 0x7f06031a;
    /**
     * The five thanos_dialog_ entries fill 0x031b to 0x031f in the character order of their next
     * word. cbcontainer comes before content because b is lower than o, and footer, header and
     * title follow.
     */
    public static final int thanos_dialog_cbcontainer_background = 0x7f06031b;
    public static final int thanos_dialog_content_background = 0x7f06031c;
    public static final int thanos_dialog_footer_background = 0x7f06031d;
    public static final int thanos_dialog_header_background = 0x7f06031e;
    public static final int thanos_dialog_title_color = 0x7f06031f;
    /**
     * The thanos_load_progress_hint and _percent entries come before the progressbar entries,
     * because the underscore after progress sorts below the letter b. Within progressbar,
     * end_color (0x0322) precedes progress_end_color (0x0323) and progress_start_color (0x0324),
     * and start_color closes the run at 0x0325. So the plain end and start IDs here are three
     * apart, not adjacent.
     */
    public static final int thanos_load_progress_hint_text_color = 0x7f060320;
    public static final int thanos_load_progress_percent_text_color = 0x7f060321;
    public static final int thanos_load_progressbar_end_color = 0x7f060322;
    public static final int thanos_load_progressbar_progress_end_color = 0x7f060323;
    public static final int thanos_load_progressbar_progress_start_color = 0x7f060324;
    public static final int thanos_load_progressbar_start_color = 0x7f060325;
    public static final int thanos_load_progressbar_text_color = 0x7f060326;
    /**
     * The four theater_ entries run filter_tab_select_color, history_progress_background_color,
     * item_place_holder_color and item_selected_color from 0x0327 to 0x032a. The two item_ names
     * split on p versus s.
     */
    public static final int theater_filter_tab_select_color = 0x7f060327;
    public static final int theater_history_progress_background_color = 0x7f060328;
    public static final int theater_item_place_holder_color = 0x7f060329;
    public static final int theater_item_selected_color = 0x7f06032a;
    public static final int timer_resend_color = 0x7f06032b;
    public static final int timer_text_color = 0x7f06032c;
    public static final int title_text_color = 0x7f06032d;
    /**
     * title_text_color_night is its own entry at 0x032e, one above title_text_color. Android's
     * night qualifier chooses among alternative values of a single ID. Resolving title_text_color
     * therefore never yields this entry, and this color is reached only by passing this ID.
     */
    public static final int title_text_color_night = 0x7f06032e;
    public static final int title_video_shadow = 0x7f06032f;
    /**
     * toast_end_color is 0x0330 and toast_start_color is 0x0331. When two names differ only in end
     * versus start, the _end name sorts first because e is below s, so its ID is the lower one.
     */
    public static final int toast_end_color = 0x7f060330;
    public static final int toast_start_color = 0x7f060331;
    public static final int tomato_red = 0x7f060332;
    /**
     * tooltip_background_dark (0x0333) and tooltip_background_light (0x0334) are two separate IDs.
     * Each names one entry, and which one applies depends only on the ID a caller passes.
     */
    public static final int tooltip_background_dark = 0x7f060333;
    public static final int tooltip_background_light = 0x7f060334;
    /**
     * Three separate entries carry transparent in their names: this one at 0x0335,
     * ttdownloader_transparent at 0x033d and garvinia_effect_transparent at 0x0518. They are
     * different IDs, so each resolves to its own color, and editing one leaves the others
     * unchanged.
     */
    public static final int transparent = 0x7f060335;
    public static final int tt_appdownloader_notification_material_background_color = 0x7f060336;
    public static final int tt_appdownloader_notification_title_color = 0x7f060337;
    /**
     * The five tt_appdownloader_s entries show the text ordering. s1 (0x0338), s13 (0x0339) and
     * s18 (0x033a) come before s4 (0x033b) and s8 (0x033c), because names are compared character
     * by character and the digit 1 after the s is lower than 4 or 8.
     */
    public static final int tt_appdownloader_s1 = 0x7f060338;
    public static final int tt_appdownloader_s13 = 0x7f060339;
    public static final int tt_appdownloader_s18 = 0x7f06033a;
    public static final int tt_appdownloader_s4 = 0x7f06033b;
    public static final int tt_appdownloader_s8 = 0x7f06033c;
    public static final int ttdownloader_transparent = 0x7f06033d;
    /**
     * The garvinia_ entries pick up at 0x033e, directly after ttdownloader_transparent at 0x033d,
     * with no gap. This first one starts with a capital I, which sorts before every lowercase
     * letter, so it precedes garvinia_ad_banner_place_holder at 0x0340.
     */
    public static final int garvinia_I_know_color = 0x7f06033e;
    /**
     * A name that is a full prefix of another sorts first. So garvinia_I_know_color takes 0x033e
     * and this _click variant takes the next index, 0x033f. The same rule puts each plain name
     * ahead of its suffixed forms throughout the class.
     */
    public static final int garvinia_I_know_color_click = 0x7f06033f;
    public static final int garvinia_ad_banner_place_holder = 0x7f060340;
    public static final int garvinia_admin_stroke_color = 0x7f060341;
    public static final int garvinia_anchor_link_btn = 0x7f060342;
    public static final int garvinia_anchor_link_pk_text = 0x7f060343;
    public static final int garvinia_anchor_link_random_match_button_text_alpha = 0x7f060344;
    public static final int garvinia_audience_link_small_tips = 0x7f060345;
    public static final int garvinia_audience_link_tips = 0x7f060346;
    public static final int garvinia_audience_more_dialog_text_state = 0x7f060347;
    public static final int garvinia_audio_comment_black_20 = 0x7f060348;
    public static final int garvinia_audio_comment_black_85 = 0x7f060349;
    public static final int garvinia_audio_comment_broadcast_switch_color = 0x7f06034a;
    public static final int garvinia_audio_press_hint = 0x7f06034b;
    public static final int garvinia_audio_speaking_warning = 0x7f06034c;
    public static final int garvinia_audio_talk_search_btn = 0x7f06034d;
    public static final int garvinia_authorize_guide_dialog_button_text = 0x7f06034e;
    public static final int garvinia_authorize_guide_item_button_text = 0x7f06034f;
    public static final int garvinia_authorize_guide_item_content = 0x7f060350;
    public static final int garvinia_authorize_guide_item_title = 0x7f060351;
    public static final int garvinia_avatar_overlay = 0x7f060352;
    public static final int garvinia_b2f = 0x7f060353;
    public static final int garvinia_back_to_pre_room_end = 0x7f060354;
    public static final int garvinia_back_to_pre_room_start = 0x7f060355;
    public static final int garvinia_background_tab_pressed = 0x7f060356;
    public static final int garvinia_balance_exchange_confirm_line = 0x7f060357;
    public static final int garvinia_balance_exchange_confirm_text = 0x7f060358;
    public static final int garvinia_balance_exchange_confirm_use_text = 0x7f060359;
    public static final int garvinia_barrage_divider_color = 0x7f06035a;
    /**
     * The barrage_setting_ entries run alpha_seek_bar, normal_color and select_color from 0x035b
     * to 0x035d. After them, barrage_text_selected (0x035e) precedes barrage_text_unselected
     * (0x035f) because s is below u.
     */
    public static final int garvinia_barrage_setting_alpha_seek_bar = 0x7f06035b;
    public static final int garvinia_barrage_setting_normal_color = 0x7f06035c;
    public static final int garvinia_barrage_setting_select_color = 0x7f06035d;
    public static final int garvinia_barrage_text_selected = 0x7f06035e;
    public static final int garvinia_barrage_text_unselected = 0x7f06035f;
    public static final int garvinia_base_gift_panel_diamond = 0x7f060360;
    public static final int garvinia_beauty_bubble_bg = 0x7f060361;
    public static final int garvinia_beauty_video_bg = 0x7f060362;
    public static final int garvinia_beauty_video_text = 0x7f060363;
    public static final int garvinia_beauty_video_text_unclickable = 0x7f060364;
    public static final int garvinia_beinvite_accept_text = 0x7f060365;
    public static final int garvinia_bg_anchor_link_mode = 0x7f060366;
    public static final int garvinia_bg_anchor_link_sup_four = 0x7f060367;
    public static final int garvinia_bg_anchor_pk_mode = 0x7f060368;
    public static final int garvinia_bg_feed = 0x7f060369;
    public static final int garvinia_bg_feed_gap = 0x7f06036a;
    /**
     * The gift_honor entries run end (0x036b), start (0x036c) and text (0x036d). The order e, s, t
     * places text after both ends of the pair.
     */
    public static final int garvinia_bg_gift_honor_end = 0x7f06036b;
    public static final int garvinia_bg_gift_honor_start = 0x7f06036c;
    public static final int garvinia_bg_gift_honor_text = 0x7f06036d;
    public static final int garvinia_bg_gift_tray_lv1_end_color = 0x7f06036e;
    public static final int garvinia_bg_gift_tray_lv1_start_color = 0x7f06036f;
    public static final int garvinia_bg_gift_tray_lv2_end_color = 0x7f060370;
    public static final int garvinia_bg_gift_tray_lv2_start_color = 0x7f060371;
    /**
     * The lucky_box entries run button, indicator, indicator_img_bottom_text_color and progress
     * from 0x0372 to 0x0375. The longer indicator_ name follows the plain indicator by the prefix
     * rule.
     */
    public static final int garvinia_bg_lucky_box_button = 0x7f060372;
    public static final int garvinia_bg_lucky_box_indicator = 0x7f060373;
    public static final int garvinia_bg_lucky_box_indicator_img_bottom_text_color = 0x7f060374;
    public static final int garvinia_bg_lucky_box_progress = 0x7f060375;
    public static final int garvinia_bg_mic_room_dialog = 0x7f060376;
    public static final int garvinia_bg_mic_room_follow_button = 0x7f060377;
    public static final int garvinia_bg_mic_room_follow_button_pressed = 0x7f060378;
    /**
     * Five numbered levels each have an _end and a _start entry, giving ten consecutive IDs from
     * level_1_end at 0x0379 to level_5_start at 0x0382. For level n, _end is 0x0379 + 2*(n-1) and
     * _start is one more. For n = 3 that gives 0x037d and 0x037e.
     */
    public static final int garvinia_bg_new_normal_gift_level_1_end = 0x7f060379;
    public static final int garvinia_bg_new_normal_gift_level_1_start = 0x7f06037a;
    public static final int garvinia_bg_new_normal_gift_level_2_end = 0x7f06037b;
    public static final int garvinia_bg_new_normal_gift_level_2_start = 0x7f06037c;
    public static final int garvinia_bg_new_normal_gift_level_3_end = 0x7f06037d;
    public static final int garvinia_bg_new_normal_gift_level_3_start = 0x7f06037e;
    public static final int garvinia_bg_new_normal_gift_level_4_end = 0x7f06037f;
    public static final int garvinia_bg_new_normal_gift_level_4_start = 0x7f060380;
    public static final int garvinia_bg_new_normal_gift_level_5_end = 0x7f060381;
    public static final int garvinia_bg_new_normal_gift_level_5_start = 0x7f060382;
    public static final int garvinia_bg_official_mic_room_anchor_info_follow = 0x7f060383;
    public static final int garvinia_bg_official_mic_room_dialog_card = 0x7f060384;
    public static final int garvinia_bg_popup = 0x7f060385;
    public static final int garvinia_bg_popup_content = 0x7f060386;
    public static final int garvinia_bg_recharge_item = 0x7f060387;
    /**
     * garvinia_black (0x0388) precedes its eight numbered forms. Every suffix has two digits, so
     * character order matches numeric order here: black_08 is 0x0389 and black_90 is 0x0390.
     * black_shadow and black_title_color come after them because letters sort above digits.
     */
    public static final int garvinia_black = 0x7f060388;
    public static final int garvinia_black_08 = 0x7f060389;
    public static final int garvinia_black_30 = 0x7f06038a;
    public static final int garvinia_black_40 = 0x7f06038b;
    public static final int garvinia_black_50 = 0x7f06038c;
    public static final int garvinia_black_60 = 0x7f06038d;
    public static final int garvinia_black_75 = 0x7f06038e;
    public static final int garvinia_black_80 = 0x7f06038f;
    public static final int garvinia_black_90 = 0x7f060390;
    public static final int garvinia_black_shadow = 0x7f060391;
    public static final int garvinia_black_title_color = 0x7f060392;
    public static final int garvinia_border_shortcut_gift = 0x7f060393;
    /**
     * The three entries that extend garvinia_border_shortcut_gift with a _v3_ part take 0x0394 to
     * 0x0396, right after the plain name at 0x0393.
     */
    public static final int garvinia_border_shortcut_gift_v3_douyin = 0x7f060394;
    public static final int garvinia_border_shortcut_gift_v3_hotsoon = 0x7f060395;
    public static final int garvinia_border_shortcut_gift_v3_xt = 0x7f060396;
    public static final int garvinia_broadcast_drag_sticker_delete_text = 0x7f060397;
    public static final int garvinia_broadcast_pause_countdown_highlight_color = 0x7f060398;
    public static final int garvinia_broadcast_poi_tag_color = 0x7f060399;
    public static final int garvinia_broadcast_task_banner_hint_color = 0x7f06039a;
    public static final int garvinia_button_color_red = 0x7f06039b;
    public static final int garvinia_cancel_btn_color = 0x7f06039c;
    public static final int garvinia_cash_exchange_bg_button_give_coin_float = 0x7f06039d;
    public static final int garvinia_cash_exchange_bg_max_give_coin_tip = 0x7f06039e;
    public static final int garvinia_cash_exchange_coins = 0x7f06039f;
    public static final int garvinia_cash_exchange_coins_desc = 0x7f0603a0;
    public static final int garvinia_cash_exchange_coins_title = 0x7f0603a1;
    public static final int garvinia_cash_exchange_gift_dialog_bg = 0x7f0603a2;
    /**
     * This identifier must be used exactly as spelled. It sits at 0x03a3, just before confirm_btn
     * at 0x03a4, since ce sorts below co.
     */
    public static final int garvinia_cash_exchange_gift_dialog_cencel_btn = 0x7f0603a3;
    public static final int garvinia_cash_exchange_gift_dialog_confirm_btn = 0x7f0603a4;
    public static final int garvinia_cash_exchange_gift_dialog_content = 0x7f0603a5;
    /**
     * content_new follows content (0x03a5) at 0x03a6 by the prefix rule. Both come before
     * dialog_tip at 0x03a7, since c is below t.
     */
    public static final int garvinia_cash_exchange_gift_dialog_content_new = 0x7f0603a6;
    public static final int garvinia_cash_exchange_gift_dialog_tip = 0x7f0603a7;
    public static final int garvinia_cash_exchange_gift_dialog_title = 0x7f0603a8;
    public static final int garvinia_cash_exchange_panel_balance = 0x7f0603a9;
    public static final int garvinia_cash_exchange_panel_cell_bg = 0x7f0603aa;
    public static final int garvinia_cash_exchange_panel_cell_desc = 0x7f0603ab;
    public static final int garvinia_cash_exchange_panel_cell_text = 0x7f0603ac;
    public static final int garvinia_cash_exchange_panel_cell_text_new = 0x7f0603ad;
    public static final int garvinia_cash_exchange_panel_input_hint = 0x7f0603ae;
    public static final int garvinia_cash_exchange_panel_title = 0x7f0603af;
    public static final int garvinia_cash_exchange_panel_total_input = 0x7f0603b0;
    public static final int garvinia_cash_exchange_rebate_tips = 0x7f0603b1;
    public static final int garvinia_cash_exchange_text_max_give_coin_tip = 0x7f0603b2;
    public static final int garvinia_cast_screen_action_sheet_item_common = 0x7f0603b3;
    public static final int garvinia_cast_screen_action_sheet_item_selected = 0x7f0603b4;
    public static final int garvinia_cast_screen_device_item_selected = 0x7f0603b5;
    public static final int garvinia_cast_screen_panel_bg = 0x7f0603b6;
    /**
     * The cast_screen_white_ entries run 12, 34, 75, 8, 90 across 0x03b7 to 0x03bb. The one-digit
     * 8 sits between 75 and 90 because only its first digit is compared: 8 is above 7 and below 9.
     */
    public static final int garvinia_cast_screen_white_12 = 0x7f0603b7;
    public static final int garvinia_cast_screen_white_34 = 0x7f0603b8;
    public static final int garvinia_cast_screen_white_75 = 0x7f0603b9;
    public static final int garvinia_cast_screen_white_8 = 0x7f0603ba;
    public static final int garvinia_cast_screen_white_90 = 0x7f0603bb;
    public static final int garvinia_charge_diamond = 0x7f0603bc;
    public static final int garvinia_chat_auto_join_tips_bg = 0x7f0603bd;
    public static final int garvinia_chat_play_mode_selected = 0x7f0603be;
    public static final int garvinia_clarity_text_selected = 0x7f0603bf;
    public static final int garvinia_clock_progress_color = 0x7f0603c0;
    public static final int garvinia_colck_text_color = 0x7f0603c1;
    public static final int garvinia_collect_coupon = 0x7f0603c2;
    /**
     * The run color161823 (0x03c3), color223b7d (0x03c4), color_00_000000 (0x03c5) shows digits
     * sorting before the underscore. The underscore in turn sorts below every lowercase letter, so
     * colorc6e9ff at 0x03de comes after all the color_ entries.
     */
    public static final int garvinia_color161823 = 0x7f0603c3;
    public static final int garvinia_color223b7d = 0x7f0603c4;
    public static final int garvinia_color_00_000000 = 0x7f0603c5;
    /**
     * This name and garvinia_color161823 above differ only by an underscore. They still have
     * separate IDs, 0x7f0603c6 and 0x7f0603c3, and each can resolve to its own color.
     */
    public static final int garvinia_color_161823 = 0x7f0603c6;
    public static final int garvinia_color_161823_50 = 0x7f0603c7;
    public static final int garvinia_color_383a44 = 0x7f0603c8;
    public static final int garvinia_color_80_161823 = 0x7f0603c9;
    public static final int garvinia_color_80_FFFFFF = 0x7f0603ca;
    /**
     * In these suffixes capital letters sort before lowercase ones. color_8A_000000 (0x03cb),
     * color_C0_161823 (0x03cd), color_E6_FFFFFF (0x03ce) and color_FFFFFF (0x03cf) all precede
     * color_aud_backtrace_record_bg at 0x03d0. Java field names are case-sensitive, so every
     * reference must match the case exactly.
     */
    public static final int garvinia_color_8A_000000 = 0x7f0603cb;
    public static final int garvinia_color_99_161823 = 0x7f0603cc;
    public static final int garvinia_color_C0_161823 = 0x7f0603cd;
    public static final int garvinia_color_E6_FFFFFF = 0x7f0603ce;
    public static final int garvinia_color_FFFFFF = 0x7f0603cf;
    public static final int garvinia_color_aud_backtrace_record_bg = 0x7f0603d0;
    public static final int garvinia_color_b0b0b0 = 0x7f0603d1;
    public static final int garvinia_color_bg_hint_kick = 0x7f0603d2;
    /**
     * room_center_prompt_dialog_btn (0x03d3) precedes its _left and _right forms (0x03d4, 0x03d5)
     * by the prefix rule, and l sorts below r.
     */
    public static final int garvinia_color_bg_room_center_prompt_dialog_btn = 0x7f0603d3;
    public static final int garvinia_color_bg_room_center_prompt_dialog_btn_left = 0x7f0603d4;
    public static final int garvinia_color_bg_room_center_prompt_dialog_btn_right = 0x7f0603d5;
    public static final int garvinia_color_bg_room_review_dialog_btn = 0x7f0603d6;
    public static final int garvinia_color_doodle_gift_send_btn = 0x7f0603d7;
    public static final int garvinia_color_fe2c55 = 0x7f0603d8;
    public static final int garvinia_color_ff4689 = 0x7f0603d9;
    public static final int garvinia_color_ktv = 0x7f0603da;
    public static final int garvinia_color_lyrics_show = 0x7f0603db;
    public static final int garvinia_color_pk_type_dialog_title = 0x7f0603dc;
    public static final int garvinia_color_popup_text = 0x7f0603dd;
    public static final int garvinia_colorc6e9ff = 0x7f0603de;
    public static final int garvinia_colore6ffffff = 0x7f0603df;
    public static final int garvinia_colore8f1fe = 0x7f0603e0;
    public static final int garvinia_colorface15 = 0x7f0603e1;
    public static final int garvinia_colorfcfeff = 0x7f0603e2;
    public static final int garvinia_colorfe2c55 = 0x7f0603e3;
    public static final int garvinia_colorffe713 = 0x7f0603e4;
    public static final int garvinia_colorfff0fe = 0x7f0603e5;
    /**
     * colorffffff_57, _80 and _cc take 0x03e6 to 0x03e8. The numeric suffixes come before cc
     * because digits sort below letters.
     */
    public static final int garvinia_colorffffff_57 = 0x7f0603e6;
    public static final int garvinia_colorffffff_80 = 0x7f0603e7;
    public static final int garvinia_colorffffff_cc = 0x7f0603e8;
    public static final int garvinia_comment_guide_font_color = 0x7f0603e9;
    public static final int garvinia_comment_hint_text_color = 0x7f0603ea;
    public static final int garvinia_comment_hint_text_color_inner = 0x7f0603eb;
    public static final int garvinia_comment_text_normal = 0x7f0603ec;
    public static final int garvinia_common_disable_text_color = 0x7f0603ed;
    /**
     * The commonui_ entries follow the same rule. black_38 and black_87 precede black_c5, and
     * white (0x03f1) precedes white_50 and white_w1.
     */
    public static final int garvinia_commonui_black_38 = 0x7f0603ee;
    public static final int garvinia_commonui_black_87 = 0x7f0603ef;
    public static final int garvinia_commonui_black_c5 = 0x7f0603f0;
    public static final int garvinia_commonui_white = 0x7f0603f1;
    public static final int garvinia_commonui_white_50 = 0x7f0603f2;
    public static final int garvinia_commonui_white_w1 = 0x7f0603f3;
    public static final int garvinia_confirm_btn = 0x7f0603f4;
    public static final int garvinia_content_color_dark = 0x7f0603f5;
    public static final int garvinia_content_color_game = 0x7f0603f6;
    public static final int garvinia_core_bg_common = 0x7f0603f7;
    public static final int garvinia_core_bg_feedback_edit = 0x7f0603f8;
    public static final int garvinia_core_bg_feedback_edit_stroke = 0x7f0603f9;
    /**
     * Six pairs share the garvinia_core_bg_ stem with _end and _start endings, filling the twelve
     * IDs from 0x03fa to 0x0405. The first pair takes 0x03fa and 0x03fb, and the last takes 0x0404
     * and 0x0405, with _end lower each time.
     */
    public static final int garvinia_core_bg_mobile_end = 0x7f0603fa;
    public static final int garvinia_core_bg_mobile_start = 0x7f0603fb;
    public static final int garvinia_core_bg_qq_end = 0x7f0603fc;
    public static final int garvinia_core_bg_qq_start = 0x7f0603fd;
    public static final int garvinia_core_bg_smart_end = 0x7f0603fe;
    public static final int garvinia_core_bg_smart_start = 0x7f0603ff;
    public static final int garvinia_core_bg_toutiao_end = 0x7f060400;
    public static final int garvinia_core_bg_toutiao_start = 0x7f060401;
    public static final int garvinia_core_bg_weibo_end = 0x7f060402;
    public static final int garvinia_core_bg_weibo_start = 0x7f060403;
    public static final int garvinia_core_bg_weixin_end = 0x7f060404;
    public static final int garvinia_core_bg_weixin_start = 0x7f060405;
    public static final int garvinia_core_cancel_color = 0x7f060406;
    /**
     * This entry is distinct from garvinia_core_cancel_color just above it, even though the names
     * are close. Each has its own index, 0x0407 and 0x0406.
     */
    public static final int garvinia_core_cancle_btn = 0x7f060407;
    public static final int garvinia_core_consume_torch = 0x7f060408;
    public static final int garvinia_core_detail_input_bg = 0x7f060409;
    public static final int garvinia_core_digg = 0x7f06040a;
    public static final int garvinia_core_dy_yellow = 0x7f06040b;
    public static final int garvinia_core_ensure_btn = 0x7f06040c;
    public static final int garvinia_core_facebook_share_color = 0x7f06040d;
    public static final int garvinia_core_feedback_content_text = 0x7f06040e;
    public static final int garvinia_core_feedback_fragment_bg = 0x7f06040f;
    public static final int garvinia_core_feedback_user_content_text = 0x7f060410;
    public static final int garvinia_core_half_black = 0x7f060411;
    /**
     * hs_black_40 at 0x0412 comes before hs_c1 at 0x0413, since b is below c. The hs_ entries then
     * follow the groups c, chat, control, d, follow, g, gd, gift, primary and s in character
     * order, with c5 before chat because digits sort below h.
     */
    public static final int garvinia_core_hs_black_40 = 0x7f060412;
    public static final int garvinia_core_hs_c1 = 0x7f060413;
    public static final int garvinia_core_hs_c3 = 0x7f060414;
    public static final int garvinia_core_hs_c4 = 0x7f060415;
    public static final int garvinia_core_hs_c5 = 0x7f060416;
    public static final int garvinia_core_hs_chat = 0x7f060417;
    public static final int garvinia_core_hs_control = 0x7f060418;
    public static final int garvinia_core_hs_d1 = 0x7f060419;
    public static final int garvinia_core_hs_d2 = 0x7f06041a;
    /**
     * d2 (0x041a), d2_64 (0x041b) and d2_transparent_4 (0x041c) apply the prefix rule first. Then
     * digits come before letters, so 64 precedes transparent.
     */
    public static final int garvinia_core_hs_d2_64 = 0x7f06041b;
    public static final int garvinia_core_hs_d2_transparent_4 = 0x7f06041c;
    public static final int garvinia_core_hs_follow = 0x7f06041d;
    public static final int garvinia_core_hs_g1 = 0x7f06041e;
    public static final int garvinia_core_hs_g2 = 0x7f06041f;
    public static final int garvinia_core_hs_g3 = 0x7f060420;
    public static final int garvinia_core_hs_g4 = 0x7f060421;
    /**
     * The gd_ entries (0x0422 to 0x0425) come after all four g entries (0x041e to 0x0421). After
     * the shared g, the digit 1 sorts below d.
     */
    public static final int garvinia_core_hs_gd_1 = 0x7f060422;
    public static final int garvinia_core_hs_gd_2 = 0x7f060423;
    public static final int garvinia_core_hs_gd_3 = 0x7f060424;
    public static final int garvinia_core_hs_gd_4 = 0x7f060425;
    public static final int garvinia_core_hs_gift = 0x7f060426;
    public static final int garvinia_core_hs_primary_label = 0x7f060427;
    public static final int garvinia_core_hs_primary_text = 0x7f060428;
    /**
     * Entries are ordered by name as text, not by numeric suffix. So garvinia_core_hs_s1 (0x0429) is
     * followed by s10 through s19 and s19_60, then s1_40 to s1_90 (0x0436 to 0x0439), and only
     * then s2 at 0x043a. Adding a name in the middle of this ordering would shift the indices of
     * everything after it.
     */
    public static final int garvinia_core_hs_s1 = 0x7f060429;
    public static final int garvinia_core_hs_s10 = 0x7f06042a;
    public static final int garvinia_core_hs_s11 = 0x7f06042b;
    public static final int garvinia_core_hs_s12 = 0x7f06042c;
    public static final int garvinia_core_hs_s13 = 0x7f06042d;
    /**
     * s13_95 lands between s13 and s14. It begins with all of s13, so it follows that name, and
     * its third character 3 is below the 4 of s14. The result is s13 at 0x042d, s13_95 at 0x042e
     * and s14 at 0x042f.
     */
    public static final int garvinia_core_hs_s13_95 = 0x7f06042e;
    public static final int garvinia_core_hs_s14 = 0x7f06042f;
    public static final int garvinia_core_hs_s15 = 0x7f060430;
    public static final int garvinia_core_hs_s16 = 0x7f060431;
    public static final int garvinia_core_hs_s17 = 0x7f060432;
    public static final int garvinia_core_hs_s18 = 0x7f060433;
    public static final int garvinia_core_hs_s19 = 0x7f060434;
    public static final int garvinia_core_hs_s19_60 = 0x7f060435;
    public static final int garvinia_core_hs_s1_40 = 0x7f060436;
    public static final int garvinia_core_hs_s1_50 = 0x7f060437;
    public static final int garvinia_core_hs_s1_80 = 0x7f060438;
    public static final int garvinia_core_hs_s1_90 = 0x7f060439;
    public static final int garvinia_core_hs_s2 = 0x7f06043a;
    public static final int garvinia_core_hs_s20 = 0x7f06043b;
    public static final int garvinia_core_hs_s21 = 0x7f06043c;
    public static final int garvinia_core_hs_s22 = 0x7f06043d;
    public static final int garvinia_core_hs_s23 = 0x7f06043e;
    public static final int garvinia_core_hs_s24 = 0x7f06043f;
    public static final int garvinia_core_hs_s25 = 0x7f060440;
    /**
     * s27 takes 0x0441, the index directly after s25 at 0x0440. No index lies between them, so a
     * number skipped in the names leaves no gap in the IDs.
     */
    public static final int garvinia_core_hs_s27 = 0x7f060441;
    public static final int garvinia_core_hs_s3 = 0x7f060442;
    public static final int garvinia_core_hs_s3_70 = 0x7f060443;
    public static final int garvinia_core_hs_s4 = 0x7f060444;
    public static final int garvinia_core_hs_s4_50 = 0x7f060445;
    public static final int garvinia_core_hs_s4_70 = 0x7f060446;
    public static final int garvinia_core_hs_s4_80 = 0x7f060447;
    public static final int garvinia_core_hs_s5 = 0x7f060448;
    /**
     * The s5 entries run s5 (0x0448) and then _13, _40, _41, _50 and _70 up to 0x044d. All
     * suffixes have two digits, so character order agrees with numeric order here.
     */
    public static final int garvinia_core_hs_s5_13 = 0x7f060449;
    public static final int garvinia_core_hs_s5_40 = 0x7f06044a;
    public static final int garvinia_core_hs_s5_41 = 0x7f06044b;
    public static final int garvinia_core_hs_s5_50 = 0x7f06044c;
    public static final int garvinia_core_hs_s5_70 = 0x7f06044d;
    public static final int garvinia_core_hs_s6 = 0x7f06044e;
    public static final int garvinia_core_hs_s7 = 0x7f06044f;
    public static final int garvinia_core_hs_s8 = 0x7f060450;
    public static final int garvinia_core_hs_s9 = 0x7f060451;
    /**
     * sys1 through sys3 (0x0452 to 0x0454) come after s9 at 0x0451, because y sorts above every
     * digit.
     */
    public static final int garvinia_core_hs_sys1 = 0x7f060452;
    public static final int garvinia_core_hs_sys2 = 0x7f060453;
    public static final int garvinia_core_hs_sys3 = 0x7f060454;

  public static final int garvinia_core_hs_unchoosen = 0x7f060455;

  public static final int garvinia_core_hs_unfollow = 0x7f060456;

  public static final int garvinia_core_hs_w1 = 0x7f060457;

  /**
   * w1_8 at 0x0458 precedes w1_80 at 0x0459 by the prefix rule. Both precede the w1_transparent_
   * pair at 0x045a and 0x045b, because digits sort before letters.
   */
  public static final int garvinia_core_hs_w1_8 = 0x7f060458;

  public static final int garvinia_core_hs_w1_80 = 0x7f060459;

  public static final int garvinia_core_hs_w1_transparent_60 = 0x7f06045a;

  public static final int garvinia_core_hs_w1_transparent_70 = 0x7f06045b;

  public static final int garvinia_core_hs_w2 = 0x7f06045c;

  public static final int garvinia_core_hs_w3 = 0x7f06045d;

  /**
   * core_large_rotate_red (0x045e) and core_small_rotate_red (0x0483) share their ending but are
   * far apart in the list, since their IDs follow the leading words large and small.
   */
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

  /**
   * garvinia_core_s1 (0x046b) is a different entry from garvinia_core_hs_s1 (0x0429), and the two
   * s series keep separate indices. This series runs s1 to s24 across the 24 IDs 0x046b to 0x0482,
   * in the same character order.
   */
  public static final int garvinia_core_s1 = 0x7f06046b;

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

  /**
   * core_s3 at 0x047c comes right after core_s24 at 0x047b, and s4 through s9 then take 0x047d to
   * 0x0482. For N from 3 to 9, the index of core_sN is 0x047c plus N minus 3. For N = 7 that gives
   * 0x0480.
   */
  public static final int garvinia_core_s3 = 0x7f06047c;

  public static final int garvinia_core_s4 = 0x7f06047d;

  public static final int garvinia_core_s5 = 0x7f06047e;

  public static final int garvinia_core_s6 = 0x7f06047f;

  public static final int garvinia_core_s7 = 0x7f060480;

  public static final int garvinia_core_s8 = 0x7f060481;

  public static final int garvinia_core_s9 = 0x7f060482;

  public static final int garvinia_core_small_rotate_red = 0x7f060483;

  /**
   * ss_progress_text (0x0484) follows small_rotate_red (0x0483) because m sorts below s in the
   * second letter.
   */
  public static final int garvinia_core_ss_progress_text = 0x7f060484;

  public static final int garvinia_core_submit_feedback_fragment_bg = 0x7f060485;

  public static final int garvinia_core_watch_rec_color = 0x7f060486;

  public static final int garvinia_coupon_bg_color = 0x7f060487;

  public static final int garvinia_coupon_decs_apply = 0x7f060488;

  /**
   * The four current_user_rank_ entries are in character order, not rank order: first (0x0489),
   * normal (0x048a), second (0x048b), third (0x048c). Adding 1 to the ID of first gives normal,
   * not second, so a rank number cannot be turned into one of these IDs by an offset.
   */
  public static final int garvinia_current_user_rank_first = 0x7f060489;

  public static final int garvinia_current_user_rank_normal = 0x7f06048a;

  public static final int garvinia_current_user_rank_second = 0x7f06048b;

  public static final int garvinia_current_user_rank_third = 0x7f06048c;

  public static final int garvinia_cus_action_sheet_bg = 0x7f06048d;

  public static final int garvinia_cus_action_sheet_margin_bg = 0x7f06048e;

  /**
   * done_color (0x048f) precedes done_shallow_color and done_text_color, since c sorts below s and
   * t.
   */
  public static final int garvinia_custom_key_board_done_color = 0x7f06048f;

  public static final int garvinia_custom_key_board_done_shallow_color = 0x7f060490;

  public static final int garvinia_custom_key_board_done_text_color = 0x7f060491;

  public static final int garvinia_custom_recahrge_bg_grey = 0x7f060492;

  public static final int garvinia_custom_recahrge_text = 0x7f060493;

  public static final int garvinia_custom_recahrge_text_hint = 0x7f060494;

  public static final int garvinia_custom_recahrge_text_input_title = 0x7f060495;

  /**
   * tip_color (0x0496) precedes tip_color_black and tip_color_highlight by the prefix rule, with
   * black before highlight because b is below h.
   */
  public static final int garvinia_custom_recahrge_tip_color = 0x7f060496;

  public static final int garvinia_custom_recahrge_tip_color_black = 0x7f060497;

  public static final int garvinia_custom_recahrge_tip_color_highlight = 0x7f060498;

  /**
   * The daily_pair_rank_top_ entries (0x0499 to 0x049c) and the daily_rank_top_ entries (0x04a8 to
   * 0x04ab) share their endings but are distinct IDs. In each run, 1, 2 and 3 come before default,
   * so default is the fourth.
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

  public static final int garvinia_daily_rank_top_1 = 0x7f0604a8;

  public static final int garvinia_daily_rank_top_2 = 0x7f0604a9;

  public static final int garvinia_daily_rank_top_3 = 0x7f0604aa;

  public static final int garvinia_daily_rank_top_default = 0x7f0604ab;

  public static final int garvinia_danmu_selected = 0x7f0604ac;

  public static final int garvinia_debug_switch_thumb = 0x7f0604ad;

  public static final int garvinia_debug_switch_trace = 0x7f0604ae;

  public static final int garvinia_default_window_bg = 0x7f0604af;

  /**
   * default_window_bg_night is a separate entry at 0x04b0, one above default_window_bg at 0x04af.
   * Passing 0x04af resolves only that entry's own values.
   */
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

  public static final int garvinia_douyin_BGBrand2 = 0x7f0604bc;

  public static final int garvinia_douyin_barrage_setting_select_color = 0x7f0604bd;

  /**
   * The ConstBGContainer entries run from the unnumbered name at 0x04be through 2 to 7 at 0x04c4.
   * The ConstBGInverse run that follows ends with Opaque at 0x04ca, because digits sort below
   * capital O.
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
   * The _dark_ group has 13 entries (0x04d9 to 0x04e5) and the _light_ group has 11 (0x04e6 to
   * 0x04f0), so twins with the same ending are not a fixed distance apart. BGCard differs by 13,
   * DialogDivider by 12 and switch by 11, so a light ID cannot be reached by adding one offset to
   * a dark ID.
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

  /**
   * announce_audit_bg sorts after TextTertiary because lowercase a is above every capital letter.
   * switch then closes the dark group at 0x04e5.
   */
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

  /**
   * TextQuaternary (0x04f5) precedes TextQuaternary2 and TextQuaternary3 by the prefix rule. The
   * TextReverse and TextTertiary runs in this group follow the same pattern, ending with
   * TextTertiary3 at 0x0500.
   */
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

  /**
   * garvinia_effect_core_s5 (0x0510), garvinia_core_s5 (0x047e) and garvinia_core_hs_s5 (0x0448)
   * are three different IDs. The shared s5 ending links nothing, and each resolves on its own.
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

  /**
   * The exit_follow_guide_ entries group by the word after guide. Three button1_ entries (0x051e
   * to 0x0520) and three button2_ entries (0x0521 to 0x0523) come first. Two subtitle_ entries
   * follow, and a single title_ entry closes the run at 0x0526.
   */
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
   * The fans_level_ names sort as text: 11_15 (0x0529), 16_20 (0x052a), 1_5 (0x052b), 5_10
   * (0x052c), then gray. 1_5 follows 16_20 because the underscore sorts above every digit, so
   * these IDs do not rise with the numbers in the names.
   */
  public static final int garvinia_fans_level_11_15 = 0x7f060529;

  public static final int garvinia_fans_level_16_20 = 0x7f06052a;

  public static final int garvinia_fans_level_1_5 = 0x7f06052b;

  public static final int garvinia_fans_level_5_10 = 0x7f06052c;

  public static final int garvinia_fans_level_gray = 0x7f06052d;

  /**
   * fans_rank_list_ runs end_color, start_color, top_text and top_text_shadow from 0x052e to
   * 0x0531. The shadow entry follows top_text by the prefix rule.
   */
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

  /**
   * The feed_tab_ entries run bottom_line, indicator_color, select_color and strip_text_color from
   * 0x0538 to 0x053b. select and strip split on e versus t.
   */
  public static final int garvinia_feed_tab_select_color = 0x7f06053a;

  public static final int garvinia_feed_tab_strip_text_color = 0x7f06053b;

  /**
   * feedback_submit_clickable (0x053c) and feedback_submit_un_clickable (0x053d) are two separate
   * entries, and the caller picks one by the ID it passes. c sorts below u, which fixes their
   * order.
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

  public static final int garvinia_game_follow_start_color = 0x7f060549;

  public static final int garvinia_gesture_effect_mask_color = 0x7f06054a;

  /**
   * The blue gift_anim_ group lists bord, center, end and start in that character order at 0x054b
   * to 0x054e. The grey group places grey_color at 0x0558 after grey_bord, with grey_color_center,
   * _end and _start following it by the prefix rule.
   */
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

  /**
   * The lv_ entries sort by the spelled level word, not its value: five (0x055c, 0x055d), four
   * (0x055e, 0x055f), one (0x0560, 0x0561), three (0x0562, 0x0563), two (0x0564, 0x0565). Level
   * one's _end is therefore 0x0560, not the lowest ID, and no arithmetic turns a level number into
   * one of these IDs.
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
   * mask_alpha_00 (0x0566) and mask_alpha_ff (0x0567) are adjacent, with 00 first because digits
   * sort before letters.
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

  /**
   * gift_bottom_tab_normal_color (0x0573) precedes gift_bottom_tab_selected_color (0x0574), since
   * n sorts below s.
   */
  public static final int garvinia_gift_bottom_tab_selected_color = 0x7f060574;

  public static final int garvinia_gift_charge_board = 0x7f060575;

  /**
   * combo_bottom_bg_end_color at 0x0576 sits one below its _start_color partner at 0x0577, like
   * the toast pair. The two names share every character up to end and start.
   */
  public static final int garvinia_gift_combo_bottom_bg_end_color = 0x7f060576;

  public static final int garvinia_gift_combo_bottom_bg_start_color = 0x7f060577;

  public static final int garvinia_gift_combo_count_bg = 0x7f060578;

  public static final int garvinia_gift_content_color = 0x7f060579;

  public static final int garvinia_gift_desc_dark = 0x7f06057a;

  public static final int garvinia_gift_dialog_base_color = 0x7f06057b;

  public static final int garvinia_gift_dialog_diamond = 0x7f06057c;

  public static final int garvinia_gift_group_count_popup_divider = 0x7f06057d;

  /**
   * This last field ends a list of 616 fields whose indices run from 0x0317 to 0x057e, each
   * exactly one above the previous, so no two fields here share an ID. 0x057e minus 0x0317 is
   * 0x0267, or 615, and adding one for the first field gives 616.
   */
  public static final int garvinia_gift_group_item_normal_color = 0x7f06057e;
}
