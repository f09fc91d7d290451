/*
 * Holds a fixed table of named int constants, one per drawable name, which other code reads by
 * field name; nothing here changes after the class is initialized. Most fields carry their value
 * in the declaration. That makes them compile-time constants, copied into each class that reads
 * them when that class is compiled. The rest are blank finals set once in the static block at the
 * end, so readers load them from this class at runtime. Across both kinds, values rise strictly in
 * declaration order, so no two fields share a value.
 */
package com.bytedance.ies.android.rifle.impl.core;

/**
 * Declared final and holding only static fields, so it works as a namespace that cannot be
 * subclassed. Every value has the same upper 16 bits, 0x7f08, and only the low 16 bits tell fields
 * apart, for example 0x000d for the first entry.
 */
public final class R$drawable
{

	/**
	 * First and lowest value in the table. Each later field is larger than the one declared before
	 * it, including the ones filled in by the static block, which keeps every value distinct.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;
	public static final int abc_action_bar_item_background_material = 0x7f08000e;
	public static final int abc_btn_borderless_material = 0x7f08000f;
	public static final int abc_btn_check_material = 0x7f080010;
	/**
	 * Values need not be consecutive: 0x7f080011 is skipped between abc_btn_check_material at
	 * 0x7f080010 and this entry, and nothing in this class depends on the gaps being filled.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
	public static final int abc_btn_colored_material = 0x7f080014;
	public static final int abc_btn_default_mtrl_shape = 0x7f080015;
	public static final int abc_btn_radio_material = 0x7f080016;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
	public static final int abc_cab_background_internal_bg = 0x7f08001c;
	public static final int abc_cab_background_top_material = 0x7f08001d;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
	public static final int abc_control_background_material = 0x7f08001f;
	public static final int abc_dialog_material_background = 0x7f080020;
	public static final int abc_edit_text_material = 0x7f080021;
	public static final int abc_ic_ab_back_material = 0x7f080022;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
	public static final int abc_ic_clear_material = 0x7f080024;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
	public static final int abc_ic_go_search_api_material = 0x7f080026;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
	public static final int abc_ic_menu_overflow_material = 0x7f080029;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
	public static final int abc_ic_search_api_material = 0x7f08002d;
	public static final int abc_ic_voice_search_api_material = 0x7f08002e;
	public static final int abc_item_background_holo_dark = 0x7f08002f;
	public static final int abc_item_background_holo_light = 0x7f080030;
	public static final int abc_list_divider_material = 0x7f080031;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
	public static final int abc_list_focused_holo = 0x7f080033;
	public static final int abc_list_longpressed_holo = 0x7f080034;
	public static final int abc_list_pressed_holo_dark = 0x7f080035;
	public static final int abc_list_pressed_holo_light = 0x7f080036;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
	public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
	public static final int abc_list_selector_holo_dark = 0x7f08003b;
	public static final int abc_list_selector_holo_light = 0x7f08003c;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
	public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
	public static final int abc_ratingbar_indicator_material = 0x7f08003f;
	public static final int abc_ratingbar_material = 0x7f080040;
	public static final int abc_ratingbar_small_material = 0x7f080041;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
	public static final int abc_seekbar_thumb_material = 0x7f080047;
	public static final int abc_seekbar_tick_mark_material = 0x7f080048;
	public static final int abc_seekbar_track_material = 0x7f080049;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
	public static final int abc_spinner_textfield_background_material = 0x7f08004b;
	public static final int abc_switch_thumb_material = 0x7f08004e;
	public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;
	public static final int abc_tab_indicator_material = 0x7f080050;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;
	public static final int abc_text_cursor_material = 0x7f080052;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080056;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080057;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080058;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080059;
	public static final int abc_textfield_search_material = 0x7f08005a;
	public static final int abc_vector_test = 0x7f08005b;
	/**
	 * The sequence jumps here from 0x7f08005b to 0x7f08008c, so a number lying between two fields,
	 * such as 0x7f080060, matches no name in this class.
	 */
	public static final int background_tab = 0x7f08008c;
	/**
	 * Changing an inline value like this one reaches a reader only after that reader is
	 * recompiled, since the number is copied into it; a new value for a static-block field is seen
	 * by every reader at once.
	 */
	public static final int bg_default_toast = 0x7f0800a8;
	public static final int bg_indicator_number = 0x7f0800ce;
	public static final int bg_round_black = 0x7f0800e7;
	public static final int bg_slide_hint = 0x7f0800f2;
	public static final int bg_tabbar = 0x7f0800f5;
	public static final int bullet_bottom_dialog_bg_shape = 0x7f08011d;
	public static final int bullet_center_dialog_close = 0x7f08011e;
	public static final int bullet_ic_title_bar_more_normal = 0x7f08011f;
	public static final int bullet_ic_title_bar_report_normal = 0x7f080120;
	public static final int bullet_ic_title_bar_share_normal = 0x7f080121;
	public static final int dialog_bg = 0x7f08013b;
	public static final int dot_colour = 0x7f08013c;
	public static final int dot_gray = 0x7f08013d;
	public static final int ic_load_fail = 0x7f0801e6;
	public static final int ic_title_bar_back_normal = 0x7f080223;
	public static final int ic_title_bar_back_normal_vec = 0x7f080224;
	public static final int ic_title_bar_close_normal = 0x7f080225;
	public static final int notification_action_background = 0x7f080323;
	public static final int notification_bg = 0x7f080324;
	public static final int notification_bg_low = 0x7f080325;
	public static final int notification_bg_low_normal = 0x7f080326;
	public static final int notification_bg_low_pressed = 0x7f080327;
	public static final int notification_bg_normal = 0x7f080328;
	public static final int notification_bg_normal_pressed = 0x7f080329;
	public static final int notification_icon_background = 0x7f08032a;
	public static final int notification_template_icon_bg = 0x7f08032b;
	public static final int notification_template_icon_low_bg = 0x7f08032c;
	public static final int notification_tile_bg = 0x7f08032d;
	public static final int notify_panel_notification_icon_bg = 0x7f08032e;
	public static final int rifle_bg_browser_title = 0x7f080338;
	public static final int rifle_bg_default_button_border_dark = 0x7f080339;
	/**
	 * First blank final: it has no initializer, so Java requires the static block to assign it
	 * exactly once, and dropping that assignment or adding a second one is a compile error.
	 */
	public static final int rifle_bg_default_button_border_force_dark;
	/**
	 * Being blank, this is not a constant expression, so it cannot serve as a switch case label or
	 * an annotation value, unlike inline neighbours such as rifle_bg_default_button_border_dark.
	 */
	public static final int rifle_bg_default_button_solid_dark;
	/**
	 * Inline 0x7f08033c sits just above the two blank finals before it, which the static block
	 * sets to 0x7f08033a and 0x7f08033b, so the ordering holds across both styles.
	 */
	public static final int rifle_bg_open_url_hint = 0x7f08033c;
	/**
	 * Set to 0x7f08033d in the static block, filling the slot between rifle_bg_open_url_hint at
	 * 0x7f08033c and rifle_bg_titlebar_immersive at 0x7f08033e.
	 */
	public static final int rifle_bg_titlebar;
	public static final int rifle_bg_titlebar_immersive = 0x7f08033e;
	public static final int rifle_browser_popup_bg = 0x7f08033f;
	public static final int rifle_detail_download_bg_red = 0x7f080340;
	public static final int rifle_download_btn_bg_blue = 0x7f080341;
	/**
	 * This field and the next get 0x7f080342 and 0x7f080343 from the static block, between
	 * rifle_download_btn_bg_blue at 0x7f080341 and the inline 0x7f080344 below.
	 */
	public static final int rifle_empty_net_error;
	public static final int rifle_icon_popup_textpage;
	public static final int rifle_shape_bg_default_button_border_dark = 0x7f080344;
	public static final int rifle_shape_bg_default_button_border_force_dark = 0x7f080345;
	public static final int rifle_shape_bg_default_button_solid_dark = 0x7f080346;
	/**
	 * Starts a run of blank finals that the static block numbers from 0x7f080347 through
	 * 0x7f080354 for rifle_web_titlebar_share_normal; only the inline
	 * rifle_web_titlebar_back_normal_vec breaks the run.
	 */
	public static final int rifle_web_titlebar_back_immersive;
	public static final int rifle_web_titlebar_back_immersive2;
	public static final int rifle_web_titlebar_back_normal;
	/**
	 * Inline 0x7f08034a sits between the static-block values 0x7f080349 for
	 * rifle_web_titlebar_back_normal and 0x7f08034b for rifle_web_titlebar_close_immersive.
	 */
	public static final int rifle_web_titlebar_back_normal_vec = 0x7f08034a;
	public static final int rifle_web_titlebar_close_immersive;
	public static final int rifle_web_titlebar_close_normal;
	public static final int rifle_web_titlebar_more_immersive;
	public static final int rifle_web_titlebar_more_normal;
	public static final int rifle_web_titlebar_report_immersive;
	public static final int rifle_web_titlebar_report_immersive2;
	public static final int rifle_web_titlebar_report_normal;
	public static final int rifle_web_titlebar_share_immersive;
	public static final int rifle_web_titlebar_share_immersive2;
	public static final int rifle_web_titlebar_share_normal;
	/**
	 * First inline value after the blank-final run; it is above the last static-block value,
	 * 0x7f080354, so the ascending order continues here.
	 */
	public static final int ss_btn_radio = 0x7f08036c;
	public static final int tab_indicator = 0x7f080370;
	public static final int tab_selected = 0x7f080371;
	public static final int tab_unselected = 0x7f080372;
	public static final int tooltip_frame_dark = 0x7f08038c;
	public static final int tooltip_frame_light = 0x7f08038d;
	public static final int tt_appdownloader_action_bg = 0x7f08038f;
	public static final int tt_appdownloader_action_new_bg = 0x7f080390;
	public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080391;
	public static final int tt_appdownloader_detail_download_success_bg = 0x7f080392;
	public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080393;
	public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080394;
	public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080395;
	public static final int ttdownloader_bg_appinfo_btn = 0x7f080396;
	public static final int ttdownloader_bg_appinfo_dialog = 0x7f080397;
	public static final int ttdownloader_bg_button_blue_corner = 0x7f080398;
	public static final int ttdownloader_bg_kllk_btn1 = 0x7f080399;
	public static final int ttdownloader_bg_kllk_btn2 = 0x7f08039a;
	public static final int ttdownloader_bg_transparent = 0x7f08039b;
	public static final int ttdownloader_bg_white_corner = 0x7f08039c;
	public static final int ttdownloader_dash_line = 0x7f08039d;
	public static final int ttdownloader_icon_back_arrow = 0x7f08039e;
	public static final int ttdownloader_icon_download = 0x7f08039f;
	public static final int ttdownloader_icon_yes = 0x7f0803a0;

	/**
	 * Runs once, when the class is first initialized, for example on the first read of any blank
	 * final above. Reading an inline constant never triggers it, because that value is already
	 * copied into the reader.
	 */
	static
	{
		// Assignments follow declaration order and each value fits between its inline neighbours.
		// A new blank final needs its own line here, or the class will not compile.
		rifle_bg_default_button_border_force_dark = 0x7f08033a;
		rifle_bg_default_button_solid_dark = 0x7f08033b;
		rifle_bg_titlebar = 0x7f08033d;
		rifle_empty_net_error = 0x7f080342;
		rifle_icon_popup_textpage = 0x7f080343;
		rifle_web_titlebar_back_immersive = 0x7f080347;
		rifle_web_titlebar_back_immersive2 = 0x7f080348;
		rifle_web_titlebar_back_normal = 0x7f080349;
		rifle_web_titlebar_close_immersive = 0x7f08034b;
		rifle_web_titlebar_close_normal = 0x7f08034c;
		rifle_web_titlebar_more_immersive = 0x7f08034d;
		rifle_web_titlebar_more_normal = 0x7f08034e;
		rifle_web_titlebar_report_immersive = 0x7f08034f;
		rifle_web_titlebar_report_immersive2 = 0x7f080350;
		rifle_web_titlebar_report_normal = 0x7f080351;
		rifle_web_titlebar_share_immersive = 0x7f080352;
		rifle_web_titlebar_share_immersive2 = 0x7f080353;
		// Last assignment; after this block all eighteen blank finals hold their values, and being
		// final none of them can change later.
		rifle_web_titlebar_share_normal = 0x7f080354;
	}
}
