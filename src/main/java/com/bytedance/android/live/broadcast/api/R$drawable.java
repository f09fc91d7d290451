/*
 * Maps drawable resource names to the int ids that Android resource calls take: one public static
 * final int per drawable, with no methods and no mutable state. Read from top to bottom, the
 * values rise strictly from 0x7f08000d to 0x7f081041, so no two fields share an id, though many
 * values in between are skipped. Every value starts with 0x7f08. In the standard Android id
 * layout, 0x7f is the package byte, 0x08 is the type byte, and the entry is in the low 16 bits.
 * Most fields take a literal and are compile-time constants, while five toolbar resolution ids get
 * their values from the static initializer at the end.
 */
package com.bytedance.android.live.broadcast.api;

/**
 * Final and holding only static fields, so code reads an id as R$drawable.name without creating an
 * instance, and no value can change after class initialization.
 */
public final class R$drawable {
  /**
   * Lowest id in the class, entry 0x000d (13). No field here holds 0x7f080000 through 0x7f08000c,
   * so code walking ids upward from the type's base would meet values this class does not name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f08000d;

  /**
   * A static final int initialized from a literal is a compile-time constant: classes that read it
   * get 0x7f08000e copied into their own code when they are compiled, so a new value here reaches
   * them only after they are recompiled too.
   */
  public static final int abc_action_bar_item_background_material=0x7f08000e;

  /**
   * These ids are plain ints with no type of their own, so passing this drawable id where another
   * kind of resource id belongs compiles without complaint.
   */
  public static final int abc_btn_borderless_material=0x7f08000f;

  /**
   * The next field holds 0x7f080012, not 0x7f080011. Because entries are skipped, a neighbour's id
   * can't be found by adding one to this value.
   */
  public static final int abc_btn_check_material=0x7f080010;

  /**
   * This field and the _015 field below are one id apart (0x12, 0x13), though their name suffixes
   * differ by 15, so the digits in a name give no offset into the ids.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f080013;

  /**
   * abc_btn_colored_material (0x14) and abc_btn_default_mtrl_shape (0x15) are adjacent entries; a
   * typo that swaps one name for its neighbour still compiles and shows a different drawable.
   */
  public static final int abc_btn_colored_material=0x7f080014;

  public static final int abc_btn_default_mtrl_shape=0x7f080015;

  /**
   * Entry 0x17 falls between this id (0x16) and abc_btn_radio_to_on_mtrl_000 (0x18) and has no
   * field in this class.
   */
  public static final int abc_btn_radio_material=0x7f080016;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080018;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080019;

  /**
   * The suffixes 00001 and 00012 on this field and the next map to the adjacent ids 0x1a and 0x1b;
   * as with the check pair above, the numbers are names, not offsets.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08001a;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08001b;

  public static final int abc_cab_background_internal_bg=0x7f08001c;

  public static final int abc_cab_background_top_material=0x7f08001d;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f08001e;

  public static final int abc_control_background_material=0x7f08001f;

  public static final int abc_dialog_material_background=0x7f080020;

  public static final int abc_edit_text_material=0x7f080021;

  public static final int abc_ic_ab_back_material=0x7f080022;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080023;

  public static final int abc_ic_clear_material=0x7f080024;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080025;

  public static final int abc_ic_go_search_api_material=0x7f080026;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080027;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080028;

  public static final int abc_ic_menu_overflow_material=0x7f080029;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08002a;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08002b;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f08002c;

  public static final int abc_ic_search_api_material=0x7f08002d;

  public static final int abc_ic_voice_search_api_material=0x7f08002e;

  /**
   * The dark and light holo item backgrounds are two entries, 0x2f here and 0x30 next; nothing
   * links the pair beyond adjacency, so a theme choice has to pick the field.
   */
  public static final int abc_item_background_holo_dark=0x7f08002f;

  public static final int abc_item_background_holo_light=0x7f080030;

  public static final int abc_list_divider_material=0x7f080031;

  public static final int abc_list_divider_mtrl_alpha=0x7f080032;

  public static final int abc_list_focused_holo=0x7f080033;

  public static final int abc_list_longpressed_holo=0x7f080034;

  public static final int abc_list_pressed_holo_dark=0x7f080035;

  public static final int abc_list_pressed_holo_light=0x7f080036;

  /**
   * The transition selectors for dark (0x37) and light (0x38) are separate from the disabled pair
   * (0x39, 0x3a) and the plain selector pair (0x3b, 0x3c): six ids for three selector kinds times
   * two themes.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

  public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

  public static final int abc_list_selector_holo_dark=0x7f08003b;

  public static final int abc_list_selector_holo_light=0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

  public static final int abc_popup_background_mtrl_mult=0x7f08003e;

  /**
   * The indicator, normal and small rating bar drawables take 0x3f, 0x40 and 0x41; the step from
   * 0x3f to 0x40 crosses a hex digit but is still a step of one.
   */
  public static final int abc_ratingbar_indicator_material=0x7f08003f;

  public static final int abc_ratingbar_material=0x7f080040;

  public static final int abc_ratingbar_small_material=0x7f080041;

  /**
   * Off (0x42) and the two to_pressed frames (0x43, 0x44) are consecutive; the 000 and 005
   * suffixes do not stand for id distances.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

  public static final int abc_seekbar_thumb_material=0x7f080047;

  public static final int abc_seekbar_tick_mark_material=0x7f080048;

  public static final int abc_seekbar_track_material=0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

  /**
   * Entries 0x4c and 0x4d lie between this id (0x4b) and abc_switch_thumb_material (0x4e) and have
   * no fields here.
   */
  public static final int abc_spinner_textfield_background_material=0x7f08004b;

  public static final int abc_switch_thumb_material=0x7f08004e;

  public static final int abc_switch_track_mtrl_alpha=0x7f08004f;

  /**
   * abc_tab_indicator_material (0x50), mtrl_tabs_default_indicator (0x7f080321) and tab_indicator
   * (0x7f080370) are three different ids despite the shared tab-indicator wording.
   */
  public static final int abc_tab_indicator_material=0x7f080050;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f080051;

  /**
   * The next field jumps from 0x52 to 0x56, skipping three entries (0x53 to 0x55).
   */
  public static final int abc_text_cursor_material=0x7f080052;

  /**
   * The textfield alpha fields pair activated with default for the plain case (0x56, 0x57) and the
   * search case (0x58, 0x59); abc_textfield_search_material (0x5a) is a fifth, separate id.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080056;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080057;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080058;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080059;

  public static final int abc_textfield_search_material=0x7f08005a;

  /**
   * Last abc_ field. The next declared id is 0x7f080063, so the seven entries 0x5c through 0x62
   * have no field here.
   */
  public static final int abc_vector_test=0x7f08005b;

  /**
   * Across the whole class, ids rise in the alphabetical order of the field names, for example
   * abc_ before annie_ before bg_ before garvinia_. A new name therefore takes a position by
   * spelling, not by feature. Existing values can shift when entries are added ahead of them,
   * which is one more reason to read ids through these fields only.
   */
  public static final int annie_bg_back_ab=0x7f080063;

  /**
   * This id differs from garvinia_bg_black_return_selector (0x7f08044d) even though the names differ
   * only in prefix. The two fields are not interchangeable.
   */
  public static final int annie_bg_black_return_selector=0x7f080064;

  public static final int annie_bg_detail_title=0x7f080065;

  /**
   * annie_bg_ic_more_ab (0x66) and annie_bg_icon_more_ab (0x67) differ only in ic versus icon;
   * writing the wrong one compiles and selects the neighbouring drawable.
   */
  public static final int annie_bg_ic_more_ab=0x7f080066;

  public static final int annie_bg_icon_more_ab=0x7f080067;

  /**
   * The pull-down close indicator comes as dark (0x68) and light (0x69), and the top close
   * selector below comes as dark (0x6e) and light (0x6f); each theme variant is its own id.
   */
  public static final int annie_bg_pull_down_close_indicator_dark=0x7f080068;

  public static final int annie_bg_pull_down_close_indicator_light=0x7f080069;

  public static final int annie_bg_retry_btn=0x7f08006a;

  public static final int annie_bg_share_black=0x7f08006b;

  public static final int annie_bg_titlebar=0x7f08006c;

  public static final int annie_bg_titlebar_white=0x7f08006d;

  public static final int annie_bg_top_close_dark_selector=0x7f08006e;

  public static final int annie_bg_top_close_light_selector=0x7f08006f;

  public static final int annie_btn_global_back_bold=0x7f080070;

  public static final int annie_btn_global_more_bold=0x7f080071;

  /**
   * annie_ic_black_return (0x72) is a different id from garvinia_ic_black_return (0x7f0809c0), so
   * the two prefixed names do not stand in for each other.
   */
  public static final int annie_ic_black_return=0x7f080072;

  public static final int annie_ic_bottom_close=0x7f080073;

  public static final int annie_ic_error=0x7f080074;

  public static final int annie_ic_share_black=0x7f080075;

  public static final int annie_ic_web_share=0x7f080076;

  public static final int annie_title_bar_close_with_bg=0x7f080077;

  /**
   * annie_titlebar_close_dark (0x78) differs from ic_titlebar_close_dark (0x7f080226) further
   * down; close_light (0x79) has no unprefixed counterpart in this class.
   */
  public static final int annie_titlebar_close_dark=0x7f080078;

  public static final int annie_titlebar_close_light=0x7f080079;

  /**
   * Toasts have several background ids here: annie_toast_bg (0x7a), bg_default_toast with its deep
   * and light variants (0xa8 to 0xaa), and uicomponent_toast_bg (0x7f081005); each name selects
   * its own drawable.
   */
  public static final int annie_toast_bg=0x7f08007a;

  /**
   * Despite the shared words, this id (0x7b) is not garvinia_bg_custom_toast (0x7f08049f).
   */
  public static final int annie_garvinia_bg_custom_toast=0x7f08007b;

  /**
   * Likewise, 0x7c here is apart from garvinia_shape_live_toast at 0x7f080ec9.
   */
  public static final int annie_garvinia_shape_live_toast=0x7f08007c;

  public static final int annie_web_btn_back=0x7f08007d;

  public static final int annie_web_btn_common=0x7f08007e;

  /**
   * The share button has a default id (0x7f) and a _light id (0x80); annie_ic_web_share (0x76) and
   * annie_ic_share_black (0x75) are further, separate entries.
   */
  public static final int annie_web_btn_share=0x7f08007f;

  public static final int annie_web_btn_share_light=0x7f080080;

  public static final int annie_web_risk_close_banner=0x7f080081;

  public static final int annie_web_risk_info=0x7f080082;

  /**
   * annie_webview_back (0x83) and annie_web_btn_back (0x7d) are distinct ids for back artwork
   * under two different names.
   */
  public static final int annie_webview_back=0x7f080083;

  public static final int anti_degradation=0x7f080084;

  /**
   * The hide (0x85) and show (0x86) password drawables are adjacent but separate; neither can be
   * derived from the other without relying on that adjacency.
   */
  public static final int avd_hide_password=0x7f080085;

  public static final int avd_show_password=0x7f080086;

  /**
   * This unprefixed name is a separate entry from garvinia_background_tab (0x7f0803bb). Swapping one
   * for the other selects a different drawable.
   */
  public static final int background_tab=0x7f08008c;

  /**
   * The plain, _deep and _light default toast backgrounds run 0xa8, 0xa9 and 0xaa.
   */
  public static final int bg_default_toast=0x7f0800a8;

  public static final int bg_default_toast_deep=0x7f0800a9;

  public static final int bg_default_toast_light=0x7f0800aa;

  /**
   * After bg_default_toast_light (0xaa), the ids jump to 0xce, leaving 35 entries (0xab through
   * 0xcd) without fields here.
   */
  public static final int bg_indicator_number=0x7f0800ce;

  /**
   * bg_round_black (0xe7) is its own id, apart from garvinia_bg_dialog_round_black (0x7f0804bd)
   * and garvinia_bg_live_black_corner_rect (0x7f0805be).
   */
  public static final int bg_round_black=0x7f0800e7;

  public static final int bg_slide_hint=0x7f0800f2;

  /**
   * Last bg_ id, 0xf5 (245); the next field jumps to 0x134.
   */
  public static final int bg_tabbar=0x7f0800f5;

  /**
   * Entry 0x134 is 308 in decimal. Values above 0xff fit without touching the type byte, since the
   * entry part spans 16 bits, up to 0xffff.
   */
  public static final int design_bottom_navigation_item_background=0x7f080134;

  public static final int design_fab_background=0x7f080135;

  /**
   * design_ic_visibility (0x136) and its _off variant (0x137) are separate ids, and
   * design_password_eye (0x138) is a third.
   */
  public static final int design_ic_visibility=0x7f080136;

  public static final int design_ic_visibility_off=0x7f080137;

  public static final int design_password_eye=0x7f080138;

  public static final int design_snackbar_background=0x7f080139;

  public static final int diagnose=0x7f08013a;

  public static final int dialog_bg=0x7f08013b;

  /**
   * This is distinct from garvinia_dot_colour (0x7f080851), and dot_gray below is likewise distinct
   * from garvinia_dot_gray (0x7f080852).
   */
  public static final int dot_colour=0x7f08013c;

  public static final int dot_gray=0x7f08013d;

  /**
   * ic_baseline_info_24 is at 0x19f. The ic_ fields from here on are not grouped with the
   * garvinia_ic_ ones, which start at 0x7f08096c.
   */
  public static final int ic_baseline_info_24=0x7f08019f;

  public static final int ic_sytato_distribution_help=0x7f0801df;

  /**
   * ic_load_fail (0x1e6) and garvinia_ic_load_fail (0x7f080acb) are two ids; the prefix is part of
   * the name, so dropping it selects other artwork.
   */
  public static final int ic_load_fail=0x7f0801e6;

  /**
   * The three mtrl chip drawables (checked black, checked circle, close circle) take 0x1f7 to
   * 0x1f9.
   */
  public static final int ic_mtrl_chip_checked_black=0x7f0801f7;

  public static final int ic_mtrl_chip_checked_circle=0x7f0801f8;

  public static final int ic_mtrl_chip_close_circle=0x7f0801f9;

  /**
   * ic_titlebar_close_dark is at 0x226, apart from the annie_ titlebar close pair at 0x78 and
   * 0x79.
   */
  public static final int ic_titlebar_close_dark=0x7f080226;

  /**
   * Though its name contains garvinia, this field sits among the ic_ ids at 0x22a, well below the
   * garvinia_ block that begins at 0x7f0803a1.
   */
  public static final int ic_garvinia_dialog_item_selected=0x7f08022a;

  /**
   * The ids leap from 0x22a to 0x300 here, leaving 213 entries (0x22b through 0x2ff) without
   * fields.
   */
  public static final int link_distribute_setting_more=0x7f080300;

  public static final int message_info=0x7f080318;

  public static final int mtrl_tabs_default_indicator=0x7f080321;

  public static final int navigation_empty_icon=0x7f080322;

  /**
   * notification_action_background through notification_tile_bg take eleven consecutive ids, 0x323
   * to 0x32d, and notify_panel_notification_icon_bg continues at 0x32e.
   */
  public static final int notification_action_background=0x7f080323;

  public static final int notification_bg=0x7f080324;

  /**
   * notification_bg_low (0x325) is followed by its _normal (0x326) and _pressed (0x327) variants,
   * while notification_bg_normal (0x328) and notification_bg_normal_pressed (0x329) form the other
   * pair; notification_bg_low_normal and notification_bg_normal are different ids.
   */
  public static final int notification_bg_low=0x7f080325;

  public static final int notification_bg_low_normal=0x7f080326;

  public static final int notification_bg_low_pressed=0x7f080327;

  public static final int notification_bg_normal=0x7f080328;

  public static final int notification_bg_normal_pressed=0x7f080329;

  public static final int notification_icon_background=0x7f08032a;

  public static final int notification_template_icon_bg=0x7f08032b;

  public static final int notification_template_icon_low_bg=0x7f08032c;

  public static final int notification_tile_bg=0x7f08032d;

  public static final int notify_panel_notification_icon_bg=0x7f08032e;

  /**
   * performance_info, replace_holder, scene_info and settings sit at 0x330, 0x336, 0x35b and
   * 0x360: far apart in id, though near each other in the file.
   */
  public static final int performance_info=0x7f080330;

  public static final int replace_holder=0x7f080336;

  public static final int scene_info=0x7f08035b;

  public static final int settings=0x7f080360;

  public static final int ss_btn_radio=0x7f08036c;

  /**
   * tab_indicator (0x370), tab_selected (0x371) and tab_unselected (0x372) are consecutive and
   * separate from the abc_ and mtrl_ tab indicators.
   */
  public static final int tab_indicator=0x7f080370;

  public static final int tab_selected=0x7f080371;

  public static final int tab_unselected=0x7f080372;

  /**
   * tools, at 0x38b, is the last unprefixed name before the tooltip pair (0x38c, 0x38d) and the
   * garvinia_ block.
   */
  public static final int tools=0x7f08038b;

  public static final int tooltip_frame_dark=0x7f08038c;

  public static final int tooltip_frame_light=0x7f08038d;

  /**
   * First garvinia_ id, 0x3a1. The gift action button also has
   * garvinia_bg_selector_action_btn_gift (0x72d) and garvinia_selector_action_btn_gift (0xe98);
   * the three names select three different drawables.
   */
  public static final int garvinia_action_btn_gift_d3=0x7f0803a1;

  public static final int garvinia_anchor_task_entry=0x7f0803a6;

  public static final int garvinia_api_img_writer_regular=0x7f0803ac;

  /**
   * The decorator suffixes don't line up with ids: _2 is 0x3af and _3 is 0x3b0, while the two _1
   * names below are fragment and tab variants at 0x3b1 and 0x3b2. No plain
   * garvinia_appointment_decorator_1 is declared.
   */
  public static final int garvinia_appointment_decorator_2=0x7f0803af;

  public static final int garvinia_appointment_decorator_3=0x7f0803b0;

  public static final int garvinia_appointment_fragment_decorator_1=0x7f0803b1;

  public static final int garvinia_appointment_tab_decorator_1=0x7f0803b2;

  /**
   * garvinia_background_tab (0x3bb) and garvinia_effect_background_tab (0x888) are separate ids.
   */
  public static final int garvinia_background_tab=0x7f0803bb;

  /**
   * The enter icon and its _blue variant are adjacent ids, 0x3bd and 0x3be.
   */
  public static final int garvinia_banned_tips_enter_icon=0x7f0803bd;

  public static final int garvinia_banned_tips_enter_icon_blue=0x7f0803be;

  /**
   * Although its prefix is not garvinia_, this field lies inside the garvinia_ range at 0x3eb, one
   * below garvinia_bg_26161823_btn (0x3ec); the digits in both names are part of the names, not of
   * the ids.
   */
  public static final int ttlive_bg_0d161823_round_2_btn=0x7f0803eb;

  public static final int garvinia_bg_26161823_btn=0x7f0803ec;

  /**
   * The left (0x3f4) and right (0x3f5) alert buttons come just before the alert dialog background
   * (0x3f6).
   */
  public static final int garvinia_bg_alert_btn_left=0x7f0803f4;

  public static final int garvinia_bg_alert_btn_right=0x7f0803f5;

  public static final int garvinia_bg_alert_dialog=0x7f0803f6;

  public static final int garvinia_bg_anchor_backtrack_preview_publish_button=0x7f0803f8;

  /**
   * The three pause masks, numbered 1 to 3, take 0x402 to 0x404, so mask n sits at 0x401 + n while
   * that run stays unbroken; for n = 2, 0x401 + 2 = 0x403.
   */
  public static final int garvinia_bg_anchor_pause_mask_1=0x7f080402;

  public static final int garvinia_bg_anchor_pause_mask_2=0x7f080403;

  public static final int garvinia_bg_anchor_pause_mask_3=0x7f080404;

  public static final int garvinia_bg_anchor_text=0x7f080408;

  public static final int garvinia_bg_appointment=0x7f080416;

  public static final int garvinia_bg_appointment_tab=0x7f080417;

  public static final int garvinia_bg_aud_backtrack_record=0x7f080418;

  public static final int garvinia_bg_audience_more_dialog_text_state=0x7f080420;

  public static final int garvinia_bg_audience_resolution_picker=0x7f080421;

  /**
   * The anchor bubble (0x427) and desc (0x428) are followed by the audio placeholder pair, where
   * the _new_ name (0x429) has a lower id than the plain one (0x42a).
   */
  public static final int garvinia_bg_audio_guide_anchor_bubble=0x7f080427;

  public static final int garvinia_bg_audio_guide_anchor_desc=0x7f080428;

  public static final int garvinia_bg_audio_live_new_placeholder=0x7f080429;

  public static final int garvinia_bg_audio_live_placeholder=0x7f08042a;

  public static final int garvinia_bg_ban_tips_notice_dialog=0x7f080444;

  public static final int garvinia_bg_base_panel_gradient_new=0x7f080448;

  public static final int garvinia_bg_black_radius12=0x7f08044c;

  public static final int garvinia_bg_black_return_selector=0x7f08044d;

  public static final int garvinia_bg_broadcast_add_poi_select=0x7f080454;

  /**
   * The more-action background has a default id (0x455) and a _pad variant (0x456); neither id is
   * derived from the other.
   */
  public static final int garvinia_bg_broadcast_more_action=0x7f080455;

  public static final int garvinia_bg_broadcast_more_action_pad=0x7f080456;

  public static final int garvinia_bg_broadcast_open_feature_panel=0x7f080457;

  public static final int garvinia_bg_broadcast_pause_live=0x7f080458;

  public static final int garvinia_bg_broadcast_window=0x7f08045d;

  public static final int garvinia_bg_call_link_btn=0x7f080469;

  public static final int garvinia_bg_charge_btn=0x7f08047e;

  public static final int garvinia_bg_chiji_guide=0x7f080484;

  public static final int garvinia_bg_circle_head=0x7f080485;

  /**
   * garvinia_bg_cn_more_action (0x489) differs from garvinia_effect_bg_cn_more_action (0x88b).
   */
  public static final int garvinia_bg_cn_more_action=0x7f080489;

  public static final int garvinia_bg_common_comfirm=0x7f08048c;

  /**
   * The verify button has normal (0x48d), selector (0x48e) and unable (0x48f) ids; the selector's
   * id sits between the two state images.
   */
  public static final int garvinia_bg_common_verify_btn_normal=0x7f08048d;

  public static final int garvinia_bg_common_verify_btn_selector=0x7f08048e;

  public static final int garvinia_bg_common_verify_btn_unable=0x7f08048f;

  /**
   * Cover (0x491) and cover_common_brick_34 (0x492) are adjacent ids; 34 is part of the name only.
   */
  public static final int garvinia_bg_cover=0x7f080491;

  public static final int garvinia_bg_cover_common_brick_34=0x7f080492;

  public static final int garvinia_bg_custom_dialog=0x7f080494;

  /**
   * The selected custom recharge item is at 0x49e; the plain garvinia_bg_custom_toast follows at
   * 0x49f, apart from the annie_ variant at 0x7b.
   */
  public static final int garvinia_bg_custom_recharge_item_selected=0x7f08049e;

  public static final int garvinia_bg_custom_toast=0x7f08049f;

  public static final int garvinia_bg_day_firenums=0x7f0804a6;

  public static final int garvinia_bg_default_anchor_avatar=0x7f0804a7;

  public static final int garvinia_bg_dialog_checked=0x7f0804ae;

  public static final int garvinia_bg_dialog_common_loading=0x7f0804af;

  public static final int garvinia_bg_dialog_daily_rank=0x7f0804b0;

  public static final int garvinia_bg_dialog_round_black=0x7f0804bd;

  public static final int garvinia_bg_disable_send_gift_to_broadcaster=0x7f0804c2;

  public static final int garvinia_bg_douyin_close_toolbar=0x7f0804c6;

  public static final int garvinia_bg_douyin_official_hd_button=0x7f0804c7;

  public static final int garvinia_bg_douyin_official_toolbar=0x7f0804c8;

  /**
   * garvinia_bg_empty (0x4e0) is a real drawable id like any other. It is not zero, and 0 is never
   * a valid Android resource id.
   */
  public static final int garvinia_bg_empty=0x7f0804e0;

  public static final int garvinia_bg_ensure_kick_dialog=0x7f0804e3;

  /**
   * Another non-garvinia_ name inside the garvinia_ range: 0x4f2 sits between
   * garvinia_bg_ensure_kick_dialog (0x4e3) and garvinia_bg_first_charge_guide_recharge (0x508).
   */
  public static final int ttlive_bg_fe2c55_round_2_btn=0x7f0804f2;

  /**
   * The recharge guide background has this id (0x508) and a separate _rtl id (0x509), so the
   * right-to-left artwork is a different field rather than a qualifier on one id.
   */
  public static final int garvinia_bg_first_charge_guide_recharge=0x7f080508;

  public static final int garvinia_bg_first_charge_guide_recharge_rtl=0x7f080509;

  public static final int garvinia_bg_first_more_anchor=0x7f08050a;

  public static final int garvinia_bg_float_window_tips=0x7f08050d;

  public static final int garvinia_bg_friend_room_seek_bar_with_progress=0x7f08051c;

  public static final int garvinia_bg_game_exit=0x7f08051e;

  public static final int garvinia_bg_gift_panel_divider=0x7f08052e;

  public static final int garvinia_bg_gray_btn=0x7f08053a;

  public static final int garvinia_bg_hd_button=0x7f08054c;

  public static final int garvinia_bg_horizion_divider_slim_socks=0x7f080556;

  public static final int garvinia_bg_hour_rank_for_dy=0x7f080558;

  public static final int garvinia_bg_illegal_btn=0x7f08055b;

  public static final int garvinia_bg_interact_dialog_content=0x7f080566;

  public static final int garvinia_bg_interact_game_dialog=0x7f080567;

  /**
   * The progress (0x56b) and progress_disabled (0x56c) ids under garvinia_bg_ are separate from
   * the garvinia_shape_interact_setting_progress pair at 0xec2 and 0xec3.
   */
  public static final int garvinia_bg_interact_setting_progress=0x7f08056b;

  public static final int garvinia_bg_interact_setting_progress_disabled=0x7f08056c;

  public static final int garvinia_bg_interact_silence_anchor=0x7f08056d;

  /**
   * The ids jump from 0x56d to 0x5bd before this field, leaving 79 entries (0x56e through 0x5bc)
   * with no field here.
   */
  public static final int garvinia_bg_live_audio=0x7f0805bd;

  public static final int garvinia_bg_live_black_corner_rect=0x7f0805be;

  public static final int garvinia_bg_live_blue_round=0x7f0805bf;

  public static final int garvinia_bg_live_cancel_btn=0x7f0805c1;

  /**
   * garvinia_bg_live_dialog (0x5c2) and garvinia_bg_live_dialog_new (0x5c3) are adjacent but
   * distinct.
   */
  public static final int garvinia_bg_live_dialog=0x7f0805c2;

  public static final int garvinia_bg_live_dialog_new=0x7f0805c3;

  /**
   * The follow background has plain (0x5ce), _red (0x5cf) and _transparent (0x5d0) ids; the oval
   * follow family further down (0x5e3 to 0x5e7) holds separate ids for similar colour words.
   */
  public static final int garvinia_bg_live_follow=0x7f0805ce;

  public static final int garvinia_bg_live_follow_red=0x7f0805cf;

  public static final int garvinia_bg_live_follow_transparent=0x7f0805d0;

  public static final int garvinia_bg_live_grey_btn=0x7f0805d7;

  public static final int garvinia_bg_live_interaction_bottom=0x7f0805d9;

  public static final int garvinia_bg_live_interaction_brightness_volume=0x7f0805da;

  public static final int garvinia_bg_live_interaction_top=0x7f0805db;

  public static final int garvinia_bg_live_loading_error=0x7f0805dc;

  /**
   * Media-mic followed (0x5e0), followed (0x5e1) and un_follow (0x5e2) are the three new oval
   * states; followed and un_follow differ by one id.
   */
  public static final int garvinia_bg_live_new_media_mic_oval_followed_bg=0x7f0805e0;

  public static final int garvinia_bg_live_new_oval_followed_bg=0x7f0805e1;

  public static final int garvinia_bg_live_new_oval_un_follow_bg=0x7f0805e2;

  public static final int garvinia_bg_live_oval_follow_grey=0x7f0805e3;

  public static final int garvinia_bg_live_oval_follow_red=0x7f0805e4;

  /**
   * The _red_grey_for_anim variant (0x5e5) sits between _red (0x5e4) and _transparent (0x5e6),
   * with _grey before them at 0x5e3 and _yellow after at 0x5e7.
   */
  public static final int garvinia_bg_live_oval_follow_red_grey_for_anim=0x7f0805e5;

  public static final int garvinia_bg_live_oval_follow_transparent=0x7f0805e6;

  public static final int garvinia_bg_live_oval_follow_yellow=0x7f0805e7;

  public static final int garvinia_bg_live_pk_tip_arrow=0x7f0805eb;

  /**
   * Red button (0x5fd), red round (0x5ff) and red-to-yellow round (0x600); 0x5fe has no field.
   */
  public static final int garvinia_bg_live_red_btn=0x7f0805fd;

  public static final int garvinia_bg_live_red_round=0x7f0805ff;

  public static final int garvinia_bg_live_red_to_yellow_round=0x7f080600;

  public static final int garvinia_bg_live_toolbar=0x7f080605;

  /**
   * The white round background has a plain id (0x609) and _18 and _21 variants (0x60a, 0x60b); the
   * numbers name the variants and are not added to any id.
   */
  public static final int garvinia_bg_live_white_round=0x7f080609;

  public static final int garvinia_bg_live_white_round_18=0x7f08060a;

  public static final int garvinia_bg_live_white_round_21=0x7f08060b;

  public static final int garvinia_bg_live_yellow_round=0x7f08060c;

  public static final int garvinia_bg_loading_hs=0x7f08060d;

  /**
   * The format (0x61f), selected (0x620) and v2 (0x621) message item backgrounds are three
   * separate drawables.
   */
  public static final int garvinia_bg_message_item_format=0x7f08061f;

  public static final int garvinia_bg_message_item_selected=0x7f080620;

  public static final int garvinia_bg_message_item_v2=0x7f080621;

  public static final int garvinia_bg_network_error=0x7f080633;

  public static final int garvinia_bg_new_gift_tip=0x7f080634;

  /**
   * The profile avatar loading and profile dialog backgrounds each have a plain and a _white id:
   * loading at 0x635 and 0x636, dialog at 0x637 and 0x638.
   */
  public static final int garvinia_bg_new_live_profile_avatar_loading=0x7f080635;

  public static final int garvinia_bg_new_live_profile_avatar_loading_white=0x7f080636;

  public static final int garvinia_bg_new_live_profile_dialog=0x7f080637;

  public static final int garvinia_bg_new_live_profile_dialog_white=0x7f080638;

  public static final int garvinia_bg_notice_btn=0x7f080664;

  public static final int garvinia_bg_open_game_panel=0x7f080674;

  /**
   * The checked (0x676) and unchecked (0x677) pay checkboxes are adjacent ids, with
   * garvinia_bg_pay_recommended at 0x679 after the unnamed 0x678.
   */
  public static final int garvinia_bg_pay_checkbox_checked=0x7f080676;

  public static final int garvinia_bg_pay_checkbox_unchecked=0x7f080677;

  public static final int garvinia_bg_pay_recommended=0x7f080679;

  public static final int garvinia_bg_pk_disable=0x7f080687;

  public static final int garvinia_bg_pk_icon_rank_label=0x7f08068e;

  public static final int garvinia_bg_pk_mvp_punish_notification=0x7f080694;

  public static final int garvinia_bg_pk_random_btn=0x7f0806a0;

  /**
   * The pk room close dialog (0x6b3) has _btn_bottom (0x6b4) and _btn_top (0x6b5) variants.
   */
  public static final int garvinia_bg_pk_room_close_dialog=0x7f0806b3;

  public static final int garvinia_bg_pk_room_close_dialog_btn_bottom=0x7f0806b4;

  public static final int garvinia_bg_pk_room_close_dialog_btn_top=0x7f0806b5;

  public static final int garvinia_bg_pk_widget=0x7f0806b8;

  public static final int garvinia_bg_pklist_recommend_reason=0x7f0806b9;

  public static final int garvinia_bg_popup_body=0x7f0806bb;

  /**
   * The prelive setting background has a default id (0x6c0) and a _without_radius id (0x6c1).
   */
  public static final int garvinia_bg_prelive_setting=0x7f0806c0;

  public static final int garvinia_bg_prelive_setting_without_radius=0x7f0806c1;

  public static final int garvinia_bg_profile_an_see_self_fans_tag=0x7f0806c3;

  public static final int garvinia_bg_profile_an_see_self_income_tag=0x7f0806c4;

  /**
   * follow (0x6c5) and followed (0x6c6) differ by two letters and one id, so a slip between them
   * compiles.
   */
  public static final int garvinia_bg_profile_anchor_follow=0x7f0806c5;

  public static final int garvinia_bg_profile_anchor_followed=0x7f0806c6;

  public static final int garvinia_bg_profile_anchor_see_fans=0x7f0806c7;

  public static final int garvinia_bg_profile_light_gray_bg_color=0x7f0806cb;

  public static final int garvinia_bg_profile_light_gray_bg_color_white=0x7f0806cc;

  public static final int garvinia_bg_profile_tag_rank_color=0x7f0806cd;

  /**
   * The top contributor backgrounds run 0x6ce, 0x6cf and 0x6d0 for ranks 1 to 3, so rank n is
   * 0x6cd + n only while they stay consecutive; for rank 3, 0x6cd + 3 = 0x6d0. Reading each field
   * keeps working if ids shift.
   */
  public static final int garvinia_bg_profile_top_1_contributer=0x7f0806ce;

  public static final int garvinia_bg_profile_top_2_contributer=0x7f0806cf;

  public static final int garvinia_bg_profile_top_3_contributer=0x7f0806d0;

  /**
   * garvinia_bg_progress_drawable (0x6d1), garvinia_effect_bg_progress_drawable (0x897) and
   * garvinia_honor_progress_drawable (0x965) are three separate ids.
   */
  public static final int garvinia_bg_progress_drawable=0x7f0806d1;

  public static final int garvinia_bg_quick_comment_item=0x7f0806d5;

  public static final int garvinia_bg_random_pk_alpha=0x7f0806d9;

  /**
   * The hint has plain (0x6e7) and _c (0x6e8) ids; garvinia_bg_recharge_item_c follows at 0x6e9.
   */
  public static final int garvinia_bg_recharge_hint=0x7f0806e7;

  public static final int garvinia_bg_recharge_hint_c=0x7f0806e8;

  public static final int garvinia_bg_recharge_item_c=0x7f0806e9;

  /**
   * The selected (0x6eb) and unselected (0x6ee) recharge items are not adjacent:
   * garvinia_bg_recharge_strategy (0x6ec) sits between them, and 0x6ed has no field. The wallet
   * has its own unselected item at 0x7b8.
   */
  public static final int garvinia_bg_recharge_selected_item=0x7f0806eb;

  public static final int garvinia_bg_recharge_strategy=0x7f0806ec;

  public static final int garvinia_bg_recharge_unselected_item=0x7f0806ee;

  public static final int garvinia_bg_red_envelope_check_box=0x7f0806f7;

  public static final int garvinia_bg_red_envelope_open=0x7f0806f8;

  public static final int garvinia_bg_red_envelope_progress_bg=0x7f0806f9;

  /**
   * Three red-point backgrounds have separate ids: this one (0x701), garvinia_core_bg_red_point
   * (0x827) and garvinia_effect_core_bg_red_point (0x8a0).
   */
  public static final int garvinia_bg_red_point=0x7f080701;

  public static final int garvinia_bg_resolution_item=0x7f08070a;

  /**
   * The room center dialog (0x70c) and its buttons take seven straight ids through the round
   * button at 0x712; the plain, bottom, left, right and top buttons run 0x70d to 0x711.
   */
  public static final int garvinia_bg_room_center_dialog=0x7f08070c;

  public static final int garvinia_bg_room_center_dialog_btn=0x7f08070d;

  public static final int garvinia_bg_room_center_dialog_btn_bottom=0x7f08070e;

  public static final int garvinia_bg_room_center_dialog_btn_left=0x7f08070f;

  public static final int garvinia_bg_room_center_dialog_btn_right=0x7f080710;

  public static final int garvinia_bg_room_center_dialog_btn_top=0x7f080711;

  public static final int garvinia_bg_room_center_dialog_round_btn=0x7f080712;

  public static final int garvinia_bg_room_center_prompt_btn=0x7f080713;

  /**
   * The prompt dialog's left (0x714) and right (0x715) buttons differ from the room center
   * dialog's left (0x70f) and right (0x710).
   */
  public static final int garvinia_bg_room_center_prompt_dialog_btn_left=0x7f080714;

  public static final int garvinia_bg_room_center_prompt_dialog_btn_right=0x7f080715;

  public static final int garvinia_bg_room_notice_block_dialog=0x7f080716;

  public static final int garvinia_bg_room_notice_dialog=0x7f080717;

  public static final int garvinia_bg_room_prompt_dialog=0x7f080718;

  /**
   * Review dialog buttons: plain 0x720, left 0x721, right 0x722.
   */
  public static final int garvinia_bg_room_review_dialog_btn=0x7f080720;

  public static final int garvinia_bg_room_review_dialog_btn_left=0x7f080721;

  public static final int garvinia_bg_room_review_dialog_btn_right=0x7f080722;

  public static final int garvinia_bg_round8_color_161823=0x7f080723;

  public static final int garvinia_bg_round_user_count=0x7f080727;

  /**
   * This gift selector background (0x72d) and garvinia_selector_action_btn_gift (0xe98) are two
   * ids whose names differ only by the bg_ part.
   */
  public static final int garvinia_bg_selector_action_btn_gift=0x7f08072d;

  public static final int garvinia_bg_send_gift_to_broadcaster=0x7f08072f;

  public static final int garvinia_bg_short_video_item_short_video=0x7f080736;

  public static final int garvinia_bg_short_video_item_video_info_content=0x7f080737;

  public static final int garvinia_bg_short_video_item_video_info_top_bar=0x7f080738;

  public static final int garvinia_bg_simple_share_picture_dialog=0x7f08073c;

  public static final int garvinia_bg_star_popup_body=0x7f080745;

  public static final int garvinia_bg_start_live_beauty=0x7f080746;

  /**
   * The negative (0x748) and positive (0x749) stateful buttons are adjacent; swapping the names
   * swaps the artwork without any compile error.
   */
  public static final int garvinia_bg_stateful_negative_btn=0x7f080748;

  public static final int garvinia_bg_stateful_positive_btn=0x7f080749;

  /**
   * The steal tower tip (0x74a) and its pointer (0x74b) are separate ids, one after the other.
   */
  public static final int garvinia_bg_steal_tower_tip=0x7f08074a;

  public static final int garvinia_bg_steal_tower_tip_pointer=0x7f08074b;

  public static final int garvinia_bg_toolbar_audience_interact=0x7f08076b;

  public static final int garvinia_bg_toolbar_ktv_room=0x7f08076c;

  public static final int garvinia_bg_turn_table_burst=0x7f08076f;

  public static final int garvinia_bg_turn_table_tip=0x7f080770;

  public static final int garvinia_bg_user_avatar_gray_mask_layer=0x7f080773;

  public static final int garvinia_bg_user_select_relation=0x7f08077f;

  /**
   * The change-pair backgrounds (0x781, cooling 0x782) and pair backgrounds (0x784, cooling 0x785)
   * leave 0x783 without a field.
   */
  public static final int garvinia_bg_video_friend_change_pair=0x7f080781;

  public static final int garvinia_bg_video_friend_change_pair_cooling=0x7f080782;

  public static final int garvinia_bg_video_friend_pair=0x7f080784;

  public static final int garvinia_bg_video_friend_pair_cooling=0x7f080785;

  public static final int garvinia_bg_vs_gift_panel_divider=0x7f0807ab;

  public static final int garvinia_bg_vs_live_oval_follow_blue=0x7f0807ae;

  /**
   * The wallet button (0x7b7) and the wallet unselected recharge item (0x7b8) are adjacent; the
   * latter is not garvinia_bg_recharge_unselected_item (0x6ee).
   */
  public static final int garvinia_bg_wallet_btn=0x7f0807b7;

  public static final int garvinia_bg_wallet_recharge_unselected_item=0x7f0807b8;

  /**
   * The white backgrounds radius8 (0x7c2), radius_32 (0x7c3), round corner rect (0x7c4) and round
   * top corner rect (0x7c5) are separate ids; the radius numbers are names only.
   */
  public static final int garvinia_bg_white_radius8=0x7f0807c2;

  public static final int garvinia_bg_white_radius_32=0x7f0807c3;

  public static final int garvinia_bg_white_round_corner_rect=0x7f0807c4;

  public static final int garvinia_bg_white_round_top_corner_rect=0x7f0807c5;

  /**
   * The yellow button (0x7c8) and its _press state (0x7c9) are separate ids, with the yellow count
   * dot at 0x7ca.
   */
  public static final int garvinia_bg_yellow_btn=0x7f0807c8;

  public static final int garvinia_bg_yellow_btn_press=0x7f0807c9;

  public static final int garvinia_bg_yellow_count_dot=0x7f0807ca;

  /**
   * garvinia_brightness_00 through _07 take eight consecutive ids, 0x7d3 to 0x7da, so level n is
   * 0x7f0807d3 + n while the run is unbroken. For level 5, 0x7d3 + 5 = 0x7d8, the value of
   * garvinia_brightness_05; choosing by field avoids relying on this.
   */
  public static final int garvinia_brightness_00=0x7f0807d3;

  public static final int garvinia_brightness_01=0x7f0807d4;

  public static final int garvinia_brightness_02=0x7f0807d5;

  public static final int garvinia_brightness_03=0x7f0807d6;

  public static final int garvinia_brightness_04=0x7f0807d7;

  public static final int garvinia_brightness_05=0x7f0807d8;

  public static final int garvinia_brightness_06=0x7f0807d9;

  /**
   * Last brightness level, 0x7da. The ids then jump to 0x7e7, so 0x7d3 + 8 = 0x7db names nothing
   * here.
   */
  public static final int garvinia_brightness_07=0x7f0807da;

  /**
   * The common (0x7e7), corner background (0x7e8) and corner border (0x7e9) buttons are
   * consecutive; the selected corner background is a separate id at 0x7f3.
   */
  public static final int garvinia_btn_common=0x7f0807e7;

  public static final int garvinia_btn_corner_background=0x7f0807e8;

  public static final int garvinia_btn_corner_border=0x7f0807e9;

  public static final int garvinia_btn_recharge=0x7f0807f0;

  public static final int garvinia_btn_select=0x7f0807f2;

  public static final int garvinia_btn_selected_corner_background=0x7f0807f3;

  public static final int garvinia_build_linking_avatar=0x7f0807f6;

  public static final int garvinia_call_link_empty_bg=0x7f0807f7;

  public static final int garvinia_cast_screen_unfolded_icon=0x7f080812;

  /**
   * The close icon in the top container (0x815) and its _shadow variant (0x816) are separate
   * drawables.
   */
  public static final int garvinia_close_in_top_container=0x7f080815;

  public static final int garvinia_close_in_top_container_shadow=0x7f080816;

  public static final int garvinia_close_popup_textpage=0x7f080817;

  /**
   * The core_ group runs from 0x826 to 0x82b: progress dialog background, red point, null item,
   * big loading icon and two arrows.
   */
  public static final int garvinia_core_bg_progressdialog=0x7f080826;

  public static final int garvinia_core_bg_red_point=0x7f080827;

  public static final int garvinia_core_ic_item_null=0x7f080828;

  public static final int garvinia_core_ic_loading_big=0x7f080829;

  public static final int garvinia_core_icon_arrow_right_incell=0x7f08082a;

  public static final int garvinia_core_img_arrow_incell_red=0x7f08082b;

  public static final int garvinia_cover_err=0x7f080832;

  /**
   * The horizontal (0x843) and vertical (0x844) dividers follow the corner background (0x841),
   * with 0x842 not named here.
   */
  public static final int garvinia_dialog_corner_background=0x7f080841;

  public static final int garvinia_dialog_divider_horizontal=0x7f080843;

  public static final int garvinia_dialog_divider_vertical=0x7f080844;

  public static final int garvinia_dialog_ttlite_exit_close=0x7f080848;

  public static final int garvinia_dialog_xt_exit_close=0x7f080849;

  public static final int garvinia_dislike=0x7f08084a;

  public static final int garvinia_dot_colour=0x7f080851;

  public static final int garvinia_dot_gray=0x7f080852;

  public static final int garvinia_dou_plus_before=0x7f080854;

  public static final int garvinia_douyin_fullscreen_restore=0x7f080858;

  public static final int garvinia_douyin_official_effect_close=0x7f080859;

  public static final int garvinia_douyin_official_effect_open=0x7f08085a;

  /**
   * back (0x866) and back_light (0x867) are adjacent ids.
   */
  public static final int garvinia_dynamic_back=0x7f080866;

  public static final int garvinia_dynamic_back_light=0x7f080867;

  /**
   * The easter egg halo (0x885) and garvinia_ic_easter_egg_toolbar (0xa01) are separate ids.
   */
  public static final int garvinia_easter_egg_toolbar_button_halo=0x7f080885;

  /**
   * The cursor (0x886) and red cursor (0x887) drawables are apart from abc_text_cursor_material
   * (0x52).
   */
  public static final int garvinia_edit_text_cursor_drawable=0x7f080886;

  public static final int garvinia_edit_text_cursor_drawable_red=0x7f080887;

  /**
   * Opens a run of 69 garvinia_effect_ ids from 0x888 to 0x8cc with no gaps; this tab background
   * is not garvinia_background_tab (0x3bb).
   */
  public static final int garvinia_effect_background_tab=0x7f080888;

  public static final int garvinia_effect_bg_audition_area=0x7f080889;

  public static final int garvinia_effect_bg_beauty_filter=0x7f08088a;

  public static final int garvinia_effect_bg_cn_more_action=0x7f08088b;

  /**
   * The gesture dialog list cover, select and type take 0x88c to 0x88e; the gesture magic dialog
   * and its _new_style variant follow at 0x88f and 0x890.
   */
  public static final int garvinia_effect_bg_dialog_gesture_list_cover=0x7f08088c;

  public static final int garvinia_effect_bg_dialog_gesture_select=0x7f08088d;

  public static final int garvinia_effect_bg_dialog_gesture_type=0x7f08088e;

  public static final int garvinia_effect_bg_gesture_magic_dialog=0x7f08088f;

  public static final int garvinia_effect_bg_gesture_magic_dialog_new_style=0x7f080890;

  public static final int garvinia_effect_bg_gesture_magic_list=0x7f080891;

  public static final int garvinia_effect_bg_gesture_magic_mongolian=0x7f080892;

  public static final int garvinia_effect_bg_line=0x7f080893;

  public static final int garvinia_effect_bg_live_filter=0x7f080894;

  /**
   * The live filter background has plain (0x894), _fill (0x895) and _yellow (0x896) ids.
   */
  public static final int garvinia_effect_bg_live_filter_fill=0x7f080895;

  public static final int garvinia_effect_bg_live_filter_yellow=0x7f080896;

  public static final int garvinia_effect_bg_progress_drawable=0x7f080897;

  public static final int garvinia_effect_bg_sound_effect_tip=0x7f080898;

  public static final int garvinia_effect_bg_soundeffect_download=0x7f080899;

  public static final int garvinia_effect_bg_soundeffect_mantel=0x7f08089a;

  /**
   * garvinia_effect_bg_start_live_beauty (0x89b) and garvinia_bg_start_live_beauty (0x746) are
   * separate ids.
   */
  public static final int garvinia_effect_bg_start_live_beauty=0x7f08089b;

  public static final int garvinia_effect_bg_start_live_select_beauty_dialog=0x7f08089c;

  /**
   * The sticker dialog background (0x89d) and its _with_favorite version (0x89e) are adjacent.
   */
  public static final int garvinia_effect_bg_sticker_dialog=0x7f08089d;

  public static final int garvinia_effect_bg_sticker_dialog_with_favorite=0x7f08089e;

  public static final int garvinia_effect_border_sound_item=0x7f08089f;

  public static final int garvinia_effect_core_bg_red_point=0x7f0808a0;

  public static final int garvinia_effect_dialog_favorite_bg=0x7f0808a1;

  /**
   * The beauty filter indicator (0x8a2) and its _video variant (0x8a3) are separate ids.
   */
  public static final int garvinia_effect_ic_beauty_filter_indicator=0x7f0808a2;

  public static final int garvinia_effect_ic_beauty_filter_indicator_video=0x7f0808a3;

  /**
   * The refresh icon (0x8a4) and its selector (0x8a5) come before the panel's clickable (0x8a6)
   * and unclickable (0x8a7) states.
   */
  public static final int garvinia_effect_ic_beauty_item_refresh=0x7f0808a4;

  public static final int garvinia_effect_ic_beauty_item_refresh_selector=0x7f0808a5;

  public static final int garvinia_effect_ic_beauty_panel_refresh_clickable=0x7f0808a6;

  public static final int garvinia_effect_ic_beauty_panel_refresh_unclickable=0x7f0808a7;

  /**
   * Red (0x8a8) and white (0x8a9) filter points; this red point is not
   * garvinia_ic_filter_red_point (0xa1f).
   */
  public static final int garvinia_effect_ic_filter_red_point=0x7f0808a8;

  public static final int garvinia_effect_ic_filter_white_point=0x7f0808a9;

  public static final int garvinia_effect_ic_gesture_heart_tip_unselect=0x7f0808aa;

  public static final int garvinia_effect_ic_gesture_select=0x7f0808ab;

  public static final int garvinia_effect_ic_gesture_yeah=0x7f0808ac;

  public static final int garvinia_effect_ic_ns_beauty_back_video=0x7f0808ad;

  public static final int garvinia_effect_ic_sound_effect_tip_arrow=0x7f0808ae;

  public static final int garvinia_effect_ic_soundeffect_download=0x7f0808af;

  /**
   * no_select (0x8b0) and its _ns variant (0x8b1) are separate ids.
   */
  public static final int garvinia_effect_ic_start_live_no_select=0x7f0808b0;

  public static final int garvinia_effect_ic_start_live_no_select_ns=0x7f0808b1;

  public static final int garvinia_effect_ic_sticker_clean=0x7f0808b2;

  /**
   * Sticker download (0x8b3) and its _new_style id (0x8b4) are adjacent, after the clean icon at
   * 0x8b2.
   */
  public static final int garvinia_effect_ic_sticker_download=0x7f0808b3;

  public static final int garvinia_effect_ic_sticker_download_new_style=0x7f0808b4;

  /**
   * The favorite normal (0x8b5) and selected (0x8b6) images come just before the favorite selector
   * (0x8b7).
   */
  public static final int garvinia_effect_ic_sticker_favorite_normal=0x7f0808b5;

  public static final int garvinia_effect_ic_sticker_favorite_selected=0x7f0808b6;

  public static final int garvinia_effect_ic_sticker_favorite_selector=0x7f0808b7;

  public static final int garvinia_effect_ic_sticker_loading=0x7f0808b8;

  public static final int garvinia_effect_img_karaoke_fx_none=0x7f0808b9;

  /**
   * The effect scrollbar thumb (0x8ba) is not garvinia_live_scrollbar_vertical_thumb (0xdc0), and
   * the effect red seek bar thumb (0x8bb) is not garvinia_red_thumb_seek_bar (0xe82).
   */
  public static final int garvinia_effect_live_scrollbar_vertical_thumb=0x7f0808ba;

  public static final int garvinia_effect_red_thumb_seek_bar=0x7f0808bb;

  public static final int garvinia_effect_soundeffect_title_color=0x7f0808bc;

  public static final int garvinia_effect_sub_small_beauty_item_fold=0x7f0808bd;

  public static final int garvinia_effect_sub_small_beauty_item_indicator=0x7f0808be;

  public static final int garvinia_effect_switch_background=0x7f0808bf;

  /**
   * The gesture switch has thumb, track off, track on and track selector ids (0x8c0 to 0x8c3); the
   * next group of four runs 0x8c4 to 0x8c7 in the same thumb, off, on, selector order.
   */
  public static final int garvinia_effect_switch_gesture_thumb=0x7f0808c0;

  public static final int garvinia_effect_switch_gesture_track_off=0x7f0808c1;

  public static final int garvinia_effect_switch_gesture_track_on=0x7f0808c2;

  public static final int garvinia_effect_switch_gesture_track_selector=0x7f0808c3;

  public static final int garvinia_effect_switch_ios_thumb=0x7f0808c4;

  public static final int garvinia_effect_switch_ios_track_off=0x7f0808c5;

  public static final int garvinia_effect_switch_ios_track_on=0x7f0808c6;

  public static final int garvinia_effect_switch_ios_track_selector=0x7f0808c7;

  /**
   * The plain effect switch thumb (0x8c8) and track (0x8c9) differ from uicomponent_switch_thumb
   * (0xffc) and uicomponent_switch_track (0xffe).
   */
  public static final int garvinia_effect_switch_thumb=0x7f0808c8;

  public static final int garvinia_effect_switch_track=0x7f0808c9;

  public static final int garvinia_effect_switch_track_off=0x7f0808ca;

  public static final int garvinia_effect_switch_track_on=0x7f0808cb;

  /**
   * Last garvinia_effect_ id, 0x8cc; garvinia_tool_bar_dialog_bg at 0xee8 is a different drawable.
   */
  public static final int garvinia_effect_tool_bar_dialog_bg=0x7f0808cc;

  /**
   * The three numbered gradients take 0x8f4, 0x8f5 and 0x8f6, so gradient n is 0x8f3 + n while the
   * run holds; for n = 2 that gives 0x8f5.
   */
  public static final int garvinia_feed_drawer_bg_graident1=0x7f0808f4;

  public static final int garvinia_feed_drawer_bg_graident2=0x7f0808f5;

  public static final int garvinia_feed_drawer_bg_graident3=0x7f0808f6;

  public static final int garvinia_feed_drawer_no_network=0x7f0808fb;

  public static final int garvinia_feed_empty=0x7f080900;

  public static final int garvinia_floatball_placeholder=0x7f08091a;

  /**
   * The red (0x91c) and white_46 (0x91e) follow-button images leave 0x91d unnamed between them.
   */
  public static final int garvinia_follow_button_image_red=0x7f08091c;

  public static final int garvinia_follow_button_image_white_46=0x7f08091e;

  /**
   * func_square (0x927) and func_square_select (0x928) are separate ids.
   */
  public static final int garvinia_func_square=0x7f080927;

  public static final int garvinia_func_square_select=0x7f080928;

  public static final int garvinia_gift_guide_btn_bg=0x7f08093f;

  public static final int garvinia_gift_guide_dialog_bg_land=0x7f080941;

  /**
   * garvinia_grey_dot (0x94b) is a third id, apart from both gray-dot fields at 0x13d and 0x852.
   */
  public static final int garvinia_grey_dot=0x7f08094b;

  public static final int garvinia_guest_send_gift_rule=0x7f080961;

  public static final int garvinia_honor_progress_drawable=0x7f080965;

  public static final int garvinia_hotsoon_loading_bg=0x7f080967;

  public static final int garvinia_hs_lighten_like=0x7f08096a;

  /**
   * The chat and push-url action buttons (0x96c, 0x96d) are followed by the pk action icon (0x96e)
   * and its _broadcast variant (0x96f).
   */
  public static final int garvinia_ic_action_btn_chat=0x7f08096c;

  public static final int garvinia_ic_action_btn_push_url=0x7f08096d;

  public static final int garvinia_ic_action_pk=0x7f08096e;

  public static final int garvinia_ic_action_pk_broadcast=0x7f08096f;

  public static final int garvinia_ic_activity_zone_more=0x7f080971;

  public static final int garvinia_ic_admin=0x7f080972;

  public static final int garvinia_ic_admin_place_holder_empty=0x7f080973;

  /**
   * The backtrack durations are declared by the spelling of the number, so the ids do not follow
   * the minutes: five 0x978, four 0x979, one 0x97a, three 0x97b, two 0x97c. Mapping a minute count
   * to an icon therefore needs each field by name, not arithmetic.
   */
  public static final int garvinia_ic_anchor_backtrack_five_min=0x7f080978;

  public static final int garvinia_ic_anchor_backtrack_four_min=0x7f080979;

  public static final int garvinia_ic_anchor_backtrack_one_min=0x7f08097a;

  public static final int garvinia_ic_anchor_backtrack_three_min=0x7f08097b;

  public static final int garvinia_ic_anchor_backtrack_two_min=0x7f08097c;

  /**
   * The ktv access icon (0x97f) and its _broadcast version (0x980) are separate ids.
   */
  public static final int garvinia_ic_anchor_ktv_access=0x7f08097f;

  public static final int garvinia_ic_anchor_ktv_access_broadcast=0x7f080980;

  public static final int garvinia_ic_anchor_show=0x7f080986;

  public static final int garvinia_ic_anchorbacktrack_loading=0x7f080987;

  public static final int garvinia_ic_arrow_gray=0x7f080993;

  public static final int garvinia_ic_arrow_illegal_cover=0x7f080994;

  public static final int garvinia_ic_arrow_recharge=0x7f080995;

  /**
   * This guest icon (0x996) and its _no_bg form (0x99b) are five ids apart; four other guest
   * variants fill 0x997 to 0x99a.
   */
  public static final int garvinia_ic_audience_guest=0x7f080996;

  public static final int garvinia_ic_audience_guest_new_douyin=0x7f080997;

  public static final int garvinia_ic_audience_guest_new_douyin_no_bg=0x7f080998;

  public static final int garvinia_ic_audience_guest_new_hotsoon=0x7f080999;

  public static final int garvinia_ic_audience_guest_new_hotsoon_no_bg=0x7f08099a;

  public static final int garvinia_ic_audience_guest_no_bg=0x7f08099b;

  /**
   * The silence icon (0x99d) and its _new version (0x99e) are distinct.
   */
  public static final int garvinia_ic_audience_interact_silence=0x7f08099d;

  public static final int garvinia_ic_audience_interact_silence_new=0x7f08099e;

  public static final int garvinia_ic_audience_record_combine_landscape=0x7f08099f;

  public static final int garvinia_ic_audio_chat_room_admin=0x7f0809a0;

  /**
   * Comment broadcast (0x9a2) and its _close form (0x9a3) are adjacent; 0x9a1 before them has no
   * field.
   */
  public static final int garvinia_ic_audio_comment_broadcast=0x7f0809a2;

  public static final int garvinia_ic_audio_comment_broadcast_close=0x7f0809a3;

  public static final int garvinia_ic_audio_pk_default=0x7f0809a5;

  /**
   * barrage_setting (0x9b7) and its _new id (0x9b8) differ by one.
   */
  public static final int garvinia_ic_barrage_setting=0x7f0809b7;

  public static final int garvinia_ic_barrage_setting_new=0x7f0809b8;

  public static final int garvinia_ic_beauty_broadcast=0x7f0809bd;

  public static final int garvinia_ic_below_arrow_white=0x7f0809be;

  public static final int garvinia_ic_big_diamond=0x7f0809bf;

  public static final int garvinia_ic_black_return=0x7f0809c0;

  public static final int garvinia_ic_broadcast_commerce_more=0x7f0809c1;

  public static final int garvinia_ic_broadcast_game=0x7f0809c2;

  public static final int garvinia_ic_broadcast_interaction_close=0x7f0809c3;

  public static final int garvinia_ic_broadcast_live_record=0x7f0809c4;

  public static final int garvinia_ic_broadcast_mini_app=0x7f0809c5;

  public static final int garvinia_ic_broadcast_mini_app_more=0x7f0809c6;

  public static final int garvinia_ic_broadcast_window_audio=0x7f0809c7;

  /**
   * The back button (0x9c8) and white back button (0x9c9) are adjacent;
   * garvinia_icon_titlebar_back (0xcbb) is a further back icon with its own id.
   */
  public static final int garvinia_ic_btn_back=0x7f0809c8;

  public static final int garvinia_ic_btn_back_white=0x7f0809c9;

  public static final int garvinia_ic_category_loading=0x7f0809cf;

  /**
   * The clear-screen icon (0x9d1) is followed by _off at 0x9d4, leaving 0x9d2 and 0x9d3 unnamed;
   * black off and on (0x9d5, 0x9d6) and white off and on (0x9d7, 0x9d8) follow.
   */
  public static final int garvinia_ic_clear_screen=0x7f0809d1;

  public static final int garvinia_ic_clear_screen_off=0x7f0809d4;

  public static final int garvinia_ic_clear_screen_optimize_black_off=0x7f0809d5;

  public static final int garvinia_ic_clear_screen_optimize_black_on=0x7f0809d6;

  public static final int garvinia_ic_clear_screen_optimize_white_off=0x7f0809d7;

  public static final int garvinia_ic_clear_screen_optimize_white_on=0x7f0809d8;

  /**
   * close (0x9d9) and close_dialog (0x9dc) leave 0x9da and 0x9db unnamed.
   */
  public static final int garvinia_ic_close=0x7f0809d9;

  public static final int garvinia_ic_close_dialog=0x7f0809dc;

  public static final int garvinia_ic_close_douyin_live=0x7f0809dd;

  public static final int garvinia_ic_close_introduce_card=0x7f0809de;

  public static final int garvinia_ic_coin=0x7f0809e1;

  public static final int garvinia_ic_comment_broadcast=0x7f0809e4;

  public static final int garvinia_ic_commerce_broadcast=0x7f0809e5;

  public static final int garvinia_ic_compose_btn=0x7f0809e6;

  public static final int garvinia_ic_cover_illegal=0x7f0809e7;

  public static final int garvinia_ic_custom_recharge_arrow=0x7f0809e9;

  public static final int garvinia_ic_decorate_btn=0x7f0809ee;

  public static final int garvinia_ic_decoration_broadcast=0x7f0809ef;

  /**
   * The default avatar (0x9f0) and small default head (0x9f2) are separate ids, as is
   * garvinia_bg_default_anchor_avatar (0x4a7).
   */
  public static final int garvinia_ic_default_avatar=0x7f0809f0;

  public static final int garvinia_ic_default_head_small=0x7f0809f2;

  public static final int garvinia_ic_diamonds=0x7f0809f5;

  public static final int garvinia_ic_dou_plus_broadcast=0x7f0809f9;

  public static final int garvinia_ic_douyin_grey=0x7f0809fa;

  public static final int garvinia_ic_douyin_official_barrage=0x7f0809fb;

  public static final int garvinia_ic_douyin_white=0x7f0809fe;

  public static final int garvinia_ic_draw_paint=0x7f0809ff;

  public static final int garvinia_ic_easter_egg_toolbar=0x7f080a01;

  public static final int garvinia_ic_edit_circle=0x7f080a02;

  /**
   * effect_more (0xa03) and effect_more_broadcast (0xa04) are adjacent.
   */
  public static final int garvinia_ic_effect_more=0x7f080a03;

  public static final int garvinia_ic_effect_more_broadcast=0x7f080a04;

  /**
   * The collected-all and sweep-light icons each have black and white ids: collected at 0xa09 and
   * 0xa0a, sweep light at 0xa0c and 0xa0d, with the exhibition red dot at 0xa0b between them.
   */
  public static final int garvinia_ic_exhibition_collected_all_black=0x7f080a09;

  public static final int garvinia_ic_exhibition_collected_all_white=0x7f080a0a;

  public static final int garvinia_ic_exhibition_red_dot=0x7f080a0b;

  public static final int garvinia_ic_exhibition_sweeplight_black=0x7f080a0c;

  public static final int garvinia_ic_exhibition_sweeplight_white=0x7f080a0d;

  public static final int garvinia_ic_expired_label=0x7f080a0e;

  public static final int garvinia_ic_extra_promotion=0x7f080a0f;

  public static final int garvinia_ic_extra_promotion_broadcast=0x7f080a10;

  public static final int garvinia_ic_filter_red_point=0x7f080a1f;

  /**
   * fire (0xa20) and fire_small_white (0xa22) leave 0xa21 unnamed.
   */
  public static final int garvinia_ic_fire=0x7f080a20;

  public static final int garvinia_ic_fire_small_white=0x7f080a22;

  public static final int garvinia_ic_first_charge_guide=0x7f080a23;

  public static final int garvinia_ic_float_boll_default=0x7f080a24;

  public static final int garvinia_ic_follow=0x7f080a2a;

  public static final int garvinia_ic_forenotice_entry_arrow=0x7f080a2b;

  public static final int garvinia_ic_game_broadcast=0x7f080a30;

  public static final int garvinia_ic_game_broadcast_barrage=0x7f080a31;

  public static final int garvinia_ic_game_close=0x7f080a32;

  public static final int garvinia_ic_game_point=0x7f080a33;

  public static final int garvinia_ic_game_point_new=0x7f080a34;

  /**
   * Game promote has plain (0xa35), _grey (0xa36) and _white (0xa37) ids.
   */
  public static final int garvinia_ic_game_promote=0x7f080a35;

  public static final int garvinia_ic_game_promote_grey=0x7f080a36;

  public static final int garvinia_ic_game_promote_white=0x7f080a37;

  public static final int garvinia_ic_game_quiz=0x7f080a38;

  public static final int garvinia_ic_game_quiz_arrow=0x7f080a39;

  public static final int garvinia_ic_gesture_broadcast=0x7f080a3a;

  /**
   * gift (0xa3b), gift_broadcast (0xa3c) and the gift effect close (0xa3d) and open (0xa3e) icons
   * are four consecutive ids.
   */
  public static final int garvinia_ic_gift=0x7f080a3b;

  public static final int garvinia_ic_gift_broadcast=0x7f080a3c;

  public static final int garvinia_ic_gift_effect_close=0x7f080a3d;

  public static final int garvinia_ic_gift_effect_open=0x7f080a3e;

  /**
   * The fold (0xa40) and unfold (0xa41) toolbar icons are adjacent.
   */
  public static final int garvinia_ic_group_purchase_toolbar_fold=0x7f080a40;

  public static final int garvinia_ic_group_purchase_toolbar_unfold=0x7f080a41;

  public static final int garvinia_ic_guess_draw_clock=0x7f080a42;

  public static final int garvinia_ic_heart=0x7f080a44;

  /**
   * Help has plain (0xa45), _blue (0xa46), _promotion (0xa47) and _white (0xa48) ids.
   */
  public static final int garvinia_ic_help=0x7f080a45;

  public static final int garvinia_ic_help_blue=0x7f080a46;

  public static final int garvinia_ic_help_promotion=0x7f080a47;

  public static final int garvinia_ic_help_white=0x7f080a48;

  public static final int garvinia_ic_history=0x7f080a53;

  public static final int garvinia_ic_history_go_search=0x7f080a54;

  public static final int garvinia_ic_hotsoon_avatar=0x7f080a57;

  public static final int garvinia_ic_hotsoon_follow_guide_location=0x7f080a58;

  public static final int garvinia_ic_hotsoon_loading=0x7f080a59;

  public static final int garvinia_ic_hour_rank_tool_bar=0x7f080a5c;

  public static final int garvinia_ic_hs_room_center_dialog_close=0x7f080a5d;

  public static final int garvinia_ic_illegal_warning=0x7f080a5e;

  public static final int garvinia_ic_image_move_tip=0x7f080a60;

  public static final int garvinia_ic_interact_beauty_back=0x7f080a6f;

  /**
   * interact close (0xa70) and close_black (0xa71); the open icon sits apart at 0xa76.
   */
  public static final int garvinia_ic_interact_close=0x7f080a70;

  public static final int garvinia_ic_interact_close_black=0x7f080a71;

  /**
   * guest_add (0xa73) and its _large variant (0xa74) are separate ids.
   */
  public static final int garvinia_ic_interact_guest_add=0x7f080a73;

  public static final int garvinia_ic_interact_guest_add_large=0x7f080a74;

  public static final int garvinia_ic_interact_open=0x7f080a76;

  public static final int garvinia_ic_interact_scene=0x7f080a7a;

  public static final int garvinia_ic_interact_team_fight=0x7f080a7c;

  /**
   * interaction (0xa80), interaction_folded (0xa81), interaction_more (0xa82) and interactive_more
   * (0xa83): the last two differ only in word form and are different ids.
   */
  public static final int garvinia_ic_interaction=0x7f080a80;

  public static final int garvinia_ic_interaction_folded=0x7f080a81;

  public static final int garvinia_ic_interaction_more=0x7f080a82;

  public static final int garvinia_ic_interactive_more=0x7f080a83;

  public static final int garvinia_ic_landscape_cast_screen=0x7f080a93;

  public static final int garvinia_ic_landscape_cast_screen_new=0x7f080a94;

  public static final int garvinia_ic_live_anchor_link_close_broadcast=0x7f080a96;

  /**
   * Audio off (0xa98) and on (0xa99) are adjacent; the barrage icon follows at 0xa9a.
   */
  public static final int garvinia_ic_live_audio_off=0x7f080a98;

  public static final int garvinia_ic_live_audio_on=0x7f080a99;

  public static final int garvinia_ic_live_barrage=0x7f080a9a;

  /**
   * block (0xa9b) has _off (0xa9c) and _on (0xa9d) ids, separate from the media block off and on
   * pair at 0xad5 and 0xad6.
   */
  public static final int garvinia_ic_live_block=0x7f080a9b;

  public static final int garvinia_ic_live_block_off=0x7f080a9c;

  public static final int garvinia_ic_live_block_on=0x7f080a9d;

  public static final int garvinia_ic_live_bottom_tip_dark_arrow=0x7f080a9e;

  public static final int garvinia_ic_live_content=0x7f080aa1;

  public static final int garvinia_ic_live_default_bg=0x7f080aa3;

  /**
   * The gift animation disabled (0xaaa) and enabled (0xaab) icons differ from the action-button
   * selectors for the same states (0xe99, 0xe9a).
   */
  public static final int garvinia_ic_live_gift_animation_disabled=0x7f080aaa;

  public static final int garvinia_ic_live_gift_animation_enabled=0x7f080aab;

  public static final int garvinia_ic_live_gift_turntable=0x7f080aac;

  public static final int garvinia_ic_live_interact_close_broadcast=0x7f080ab0;

  public static final int garvinia_ic_live_interaction=0x7f080ab2;

  /**
   * The broadcast applied (0xab3) and opened (0xab4) interaction states have two ids.
   */
  public static final int garvinia_ic_live_interaction_broadcast_applied=0x7f080ab3;

  public static final int garvinia_ic_live_interaction_broadcast_opened=0x7f080ab4;

  public static final int garvinia_ic_live_media_block=0x7f080ab5;

  public static final int garvinia_ic_live_pk_close_broadcast=0x7f080ab6;

  public static final int garvinia_ic_live_pk_match_ring=0x7f080ab8;

  public static final int garvinia_ic_live_profile_diamond=0x7f080ab9;

  /**
   * garvinia_ic_live_record (0xabb) and garvinia_ic_broadcast_live_record (0x9c4) are distinct.
   */
  public static final int garvinia_ic_live_record=0x7f080abb;

  public static final int garvinia_ic_live_room_manage_icon=0x7f080ac1;

  public static final int garvinia_ic_live_save=0x7f080ac2;

  public static final int garvinia_ic_live_sticker=0x7f080ac4;

  /**
   * The landscape (0xac5) and portrait (0xac6) switch icons are adjacent; the portrait selector is
   * separate at 0xea9.
   */
  public static final int garvinia_ic_live_switch_to_landscape=0x7f080ac5;

  public static final int garvinia_ic_live_switch_to_portrait=0x7f080ac6;

  public static final int garvinia_ic_live_welfare_toolbar_audience=0x7f080ac9;

  public static final int garvinia_ic_load_fail=0x7f080acb;

  /**
   * locate (0xace), location (0xacf), location_v2 (0xad1) and location_v3 (0xad2); 0xad0 has no
   * field.
   */
  public static final int garvinia_ic_locate=0x7f080ace;

  public static final int garvinia_ic_location=0x7f080acf;

  public static final int garvinia_ic_location_v2=0x7f080ad1;

  public static final int garvinia_ic_location_v3=0x7f080ad2;

  public static final int garvinia_ic_lottery=0x7f080ad3;

  public static final int garvinia_ic_media_block_off=0x7f080ad5;

  public static final int garvinia_ic_media_block_on=0x7f080ad6;

  public static final int garvinia_ic_message_push=0x7f080ad7;

  public static final int garvinia_ic_mini_app=0x7f080ad8;

  public static final int garvinia_ic_mini_game=0x7f080ad9;

  public static final int garvinia_ic_miniapp_dot=0x7f080ada;

  /**
   * more (0xadb), more_broadcast (0xadd), more_land (0xadf) and more_landscape (0xae0) are four
   * ids; more_land and more_landscape are not the same drawable.
   */
  public static final int garvinia_ic_more=0x7f080adb;

  public static final int garvinia_ic_more_broadcast=0x7f080add;

  public static final int garvinia_ic_more_land=0x7f080adf;

  public static final int garvinia_ic_more_landscape=0x7f080ae0;

  public static final int garvinia_ic_new_profile_office_icon=0x7f080afa;

  public static final int garvinia_ic_noble_dialog_close=0x7f080afb;

  public static final int garvinia_ic_notice=0x7f080afc;

  public static final int garvinia_ic_official_gift=0x7f080b01;

  public static final int garvinia_ic_official_red_envelope_rush=0x7f080b05;

  public static final int garvinia_ic_official_red_envelope_rush_user=0x7f080b07;

  public static final int garvinia_ic_official_see_others=0x7f080b08;

  public static final int garvinia_ic_panel_red_point=0x7f080b0c;

  public static final int garvinia_ic_pay_alipay=0x7f080b0d;

  public static final int garvinia_ic_pay_wechat=0x7f080b0e;

  public static final int garvinia_ic_people=0x7f080b0f;

  public static final int garvinia_ic_pk_medal_star=0x7f080b18;

  /**
   * The random pk flash (0xb27), flash_circle (0xb28) and normal_circle (0xb29) icons are
   * consecutive.
   */
  public static final int garvinia_ic_pk_random_flash=0x7f080b27;

  public static final int garvinia_ic_pk_random_flash_circle=0x7f080b28;

  public static final int garvinia_ic_pk_random_normal_circle=0x7f080b29;

  public static final int garvinia_ic_pk_s=0x7f080b33;

  public static final int garvinia_ic_pk_steal_tower_info=0x7f080b36;

  public static final int garvinia_ic_pk_v=0x7f080b3d;

  public static final int garvinia_ic_poi_enable_broadcast=0x7f080b3f;

  /**
   * popup_arrow (0xb40) and popup_arrow_up (0xb41) are separate ids.
   */
  public static final int garvinia_ic_popup_arrow=0x7f080b40;

  public static final int garvinia_ic_popup_arrow_up=0x7f080b41;

  /**
   * The track checked (0xb45) and normal (0xb46) icons differ from
   * garvinia_switch_prelive_setting_track (0xed7).
   */
  public static final int garvinia_ic_prelive_setting_track_checked=0x7f080b45;

  public static final int garvinia_ic_prelive_setting_track_normal=0x7f080b46;

  public static final int garvinia_ic_profile_at=0x7f080b49;

  /**
   * follow_each (0xb4c), its arrow (0xb4d) and follow_gou (0xb4e) are consecutive.
   */
  public static final int garvinia_ic_profile_follow_each=0x7f080b4c;

  public static final int garvinia_ic_profile_follow_each_arrow=0x7f080b4d;

  public static final int garvinia_ic_profile_follow_gou=0x7f080b4e;

  public static final int garvinia_ic_profile_location=0x7f080b51;

  public static final int garvinia_ic_profile_no_medal=0x7f080b52;

  public static final int garvinia_ic_profile_plus=0x7f080b53;

  public static final int garvinia_ic_profile_report_new=0x7f080b55;

  /**
   * Three right arrows carry separate ids: profile (0xb56), profile_v3 (0xb5b) and the plain
   * garvinia_ic_right_arrow (0xb8e).
   */
  public static final int garvinia_ic_profile_right_arrow=0x7f080b56;

  public static final int garvinia_ic_profile_v3_at=0x7f080b58;

  public static final int garvinia_ic_profile_v3_plus_black=0x7f080b59;

  public static final int garvinia_ic_profile_v3_right_arrow=0x7f080b5b;

  public static final int garvinia_ic_profile_v3_same_friend=0x7f080b5d;

  public static final int garvinia_ic_promotion=0x7f080b5e;

  public static final int garvinia_ic_promotion_card=0x7f080b5f;

  /**
   * question (0xb61) and question_mark (0xb62) are adjacent, distinct ids.
   */
  public static final int garvinia_ic_question=0x7f080b61;

  public static final int garvinia_ic_question_mark=0x7f080b62;

  public static final int garvinia_ic_recharge_big_deal=0x7f080b63;

  public static final int garvinia_ic_record_combine=0x7f080b69;

  /**
   * record_landscape (0xb6a) and its _new id (0xb6b) are separate.
   */
  public static final int garvinia_ic_record_landscape=0x7f080b6a;

  public static final int garvinia_ic_record_landscape_new=0x7f080b6b;

  public static final int garvinia_ic_record_punblish=0x7f080b6e;

  /**
   * record_unfolded (0xb73) and its _bg (0xb74) are separate ids.
   */
  public static final int garvinia_ic_record_unfolded=0x7f080b73;

  public static final int garvinia_ic_record_unfolded_bg=0x7f080b74;

  /**
   * garvinia_ic_red_dot (0xb75) differs from garvinia_ic_exhibition_red_dot (0xa0b).
   */
  public static final int garvinia_ic_red_dot=0x7f080b75;

  public static final int garvinia_ic_red_envelope=0x7f080b76;

  /**
   * check (0xb78) and checked (0xb79) differ by two letters and one id.
   */
  public static final int garvinia_ic_red_envelope_check=0x7f080b78;

  public static final int garvinia_ic_red_envelope_checked=0x7f080b79;

  public static final int garvinia_ic_red_point_tip=0x7f080b7f;

  public static final int garvinia_ic_ren_qi_bao_heart=0x7f080b82;

  public static final int garvinia_ic_ren_qi_bao_people=0x7f080b83;

  public static final int garvinia_ic_reply=0x7f080b84;

  public static final int garvinia_ic_report=0x7f080b85;

  public static final int garvinia_ic_report_anchor=0x7f080b86;

  /**
   * The reverse icons are plain 0xb87 and camera broadcast 0xb88, then mirror disabled and enable
   * broadcast at 0xb89 and 0xb8a, then mirror enabled and unabled at 0xb8b and 0xb8c; the
   * _broadcast and plain mirror pairs are different ids.
   */
  public static final int garvinia_ic_reverse=0x7f080b87;

  public static final int garvinia_ic_reverse_camera_broadcast=0x7f080b88;

  public static final int garvinia_ic_reverse_mirror_disabled_broadcast=0x7f080b89;

  public static final int garvinia_ic_reverse_mirror_enable_broadcast=0x7f080b8a;

  public static final int garvinia_ic_reverse_mirror_enabled=0x7f080b8b;

  public static final int garvinia_ic_reverse_mirror_unabled=0x7f080b8c;

  public static final int garvinia_ic_rich_text_arrow=0x7f080b8d;

  public static final int garvinia_ic_right_arrow=0x7f080b8e;

  public static final int garvinia_ic_right_arrow_grey=0x7f080b8f;

  /**
   * Room manage audience (0xb91), broadcast (0xb92) and landscape (0xb93) are three ids.
   */
  public static final int garvinia_ic_room_manage_audience=0x7f080b91;

  public static final int garvinia_ic_room_manage_broadcast=0x7f080b92;

  public static final int garvinia_ic_room_manage_landscape=0x7f080b93;

  public static final int garvinia_ic_setting_dot=0x7f080b97;

  public static final int garvinia_ic_share=0x7f080b98;

  public static final int garvinia_ic_share_app_inner=0x7f080b99;

  public static final int garvinia_ic_share_bottom=0x7f080b9b;

  public static final int garvinia_ic_share_broadcast=0x7f080b9c;

  public static final int garvinia_ic_share_download=0x7f080b9d;

  /**
   * share_fold (0xb9f) and its _new id (0xba0) are separate.
   */
  public static final int garvinia_ic_share_fold=0x7f080b9f;

  public static final int garvinia_ic_share_fold_new=0x7f080ba0;

  public static final int garvinia_ic_share_friends=0x7f080ba1;

  public static final int garvinia_ic_share_local=0x7f080ba2;

  public static final int garvinia_ic_share_qq=0x7f080ba3;

  public static final int garvinia_ic_share_report=0x7f080ba4;

  public static final int garvinia_ic_share_wechat=0x7f080ba5;

  public static final int garvinia_ic_share_wechat_friends=0x7f080ba6;

  public static final int garvinia_ic_share_weibo=0x7f080ba7;

  public static final int garvinia_ic_short_video_aweme_logo=0x7f080ba8;

  public static final int garvinia_ic_short_video_pause_anim=0x7f080ba9;

  public static final int garvinia_ic_small_silence=0x7f080baf;

  /**
   * sound_effect (0xbb0) and its _using state (0xbb1) are separate ids.
   */
  public static final int garvinia_ic_sound_effect=0x7f080bb0;

  public static final int garvinia_ic_sound_effect_using=0x7f080bb1;

  public static final int garvinia_ic_start_live_activity_zone=0x7f080bb8;

  public static final int garvinia_ic_start_live_welfare=0x7f080bb9;

  public static final int garvinia_ic_sticker_broadcast=0x7f080bbe;

  /**
   * task_broadcast (0xbc4) and its _bold id (0xbc5) are separate.
   */
  public static final int garvinia_ic_task_broadcast=0x7f080bc4;

  public static final int garvinia_ic_task_broadcast_bold=0x7f080bc5;

  public static final int garvinia_ic_ticket_sale=0x7f080bc7;

  public static final int garvinia_ic_tip_arrow=0x7f080bc9;

  public static final int garvinia_ic_tool_beauty=0x7f080bcb;

  public static final int garvinia_ic_tool_filter=0x7f080bcc;

  public static final int garvinia_ic_tool_poi=0x7f080bcd;

  public static final int garvinia_ic_toolbar_anchor_fansgroup_unfolded=0x7f080bce;

  /**
   * The 30 and initial60 record icons come in plain, _land and _land_new forms (0xbcf to 0xbd1,
   * 0xbd4 to 0xbd6), while finished and progress have only plain and _land (0xbd2, 0xbd3 and
   * 0xbd7, 0xbd8).
   */
  public static final int garvinia_ic_toolbar_audience_record_30=0x7f080bcf;

  public static final int garvinia_ic_toolbar_audience_record_30_land=0x7f080bd0;

  public static final int garvinia_ic_toolbar_audience_record_30_land_new=0x7f080bd1;

  public static final int garvinia_ic_toolbar_audience_record_finished=0x7f080bd2;

  public static final int garvinia_ic_toolbar_audience_record_finished_land=0x7f080bd3;

  public static final int garvinia_ic_toolbar_audience_record_initial60=0x7f080bd4;

  public static final int garvinia_ic_toolbar_audience_record_initial60_land=0x7f080bd5;

  public static final int garvinia_ic_toolbar_audience_record_initial60_land_new=0x7f080bd6;

  public static final int garvinia_ic_toolbar_audience_record_progress=0x7f080bd7;

  public static final int garvinia_ic_toolbar_audience_record_progress_land=0x7f080bd8;

  public static final int garvinia_ic_toolbar_button_play_setting=0x7f080bd9;

  /**
   * The close broadcast (0xbda) and close live (0xbdb) toolbar icons are separate ids.
   */
  public static final int garvinia_ic_toolbar_close_broadcast=0x7f080bda;

  public static final int garvinia_ic_toolbar_close_live=0x7f080bdb;

  public static final int garvinia_ic_toolbar_disable_gift_static=0x7f080bdc;

  public static final int garvinia_ic_toolbar_hiboard=0x7f080bdd;

  /**
   * The toolbar lottery (0xbde) and its _broadcast id (0xbdf) differ from garvinia_ic_lottery
   * (0xad3).
   */
  public static final int garvinia_ic_toolbar_lottery=0x7f080bde;

  public static final int garvinia_ic_toolbar_lottery_broadcast=0x7f080bdf;

  public static final int garvinia_ic_toolbar_recharge_guide=0x7f080be0;

  /**
   * Switch off (0xbe1) and on (0xbe2) are adjacent.
   */
  public static final int garvinia_ic_toolbar_switch_off=0x7f080be1;

  public static final int garvinia_ic_toolbar_switch_on=0x7f080be2;

  public static final int garvinia_ic_toutiao_float_window=0x7f080be4;

  public static final int garvinia_ic_toutiao_gift_consumer=0x7f080be5;

  /**
   * transform_widget (0xbe6) and its _new id (0xbe7) are separate.
   */
  public static final int garvinia_ic_transform_widget=0x7f080be6;

  public static final int garvinia_ic_transform_widget_new=0x7f080be7;

  public static final int garvinia_ic_video_cast=0x7f080bee;

  public static final int garvinia_ic_video_talk_place_holder_empty=0x7f080bf3;

  public static final int garvinia_ic_vip_im=0x7f080bf4;

  /**
   * The voice icons are declared by spelling, so the ids don't rise with loudness: large 0xbf7,
   * medium 0xbf8, mute 0xbf9, small 0xbfa.
   */
  public static final int garvinia_ic_voice_large=0x7f080bf7;

  public static final int garvinia_ic_voice_medium=0x7f080bf8;

  public static final int garvinia_ic_voice_mute=0x7f080bf9;

  public static final int garvinia_ic_voice_small=0x7f080bfa;

  public static final int garvinia_ic_voive_live_theme=0x7f080bfb;

  /**
   * vote (0xbfc) and vote_broadcast (0xbfd) are separate ids.
   */
  public static final int garvinia_ic_vote=0x7f080bfc;

  public static final int garvinia_ic_vote_broadcast=0x7f080bfd;

  public static final int garvinia_ic_vs_barrage_key_filter=0x7f080c00;

  public static final int garvinia_ic_vs_danmaku_block_selector=0x7f080c0e;

  public static final int garvinia_ic_vs_interactive_switch=0x7f080c18;

  public static final int garvinia_ic_vs_interactive_switch_landscape=0x7f080c19;

  /**
   * The vs_ record finished (0xc1b), initial (0xc1c) and progress (0xc1d) icons are apart from the
   * toolbar audience record icons at 0xbd2 to 0xbd8, and initial here has no 60 suffix.
   */
  public static final int garvinia_ic_vs_toolbar_audience_record_finished=0x7f080c1b;

  public static final int garvinia_ic_vs_toolbar_audience_record_initial=0x7f080c1c;

  public static final int garvinia_ic_vs_toolbar_audience_record_progress=0x7f080c1d;

  public static final int garvinia_ic_welfare_toolbar_fold=0x7f080c20;

  public static final int garvinia_ic_white_arrow=0x7f080c21;

  public static final int garvinia_ic_white_warning=0x7f080c22;

  public static final int garvinia_ic_wish_list=0x7f080c23;

  public static final int garvinia_ic_withdraw_default_avatar=0x7f080c24;

  /**
   * garvinia_ic_yellow_dot (0xc25) is not garvinia_bg_yellow_count_dot (0x7ca).
   */
  public static final int garvinia_ic_yellow_dot=0x7f080c25;

  public static final int garvinia_icon_arrow_blue=0x7f080c31;

  public static final int garvinia_icon_bottom_commodity=0x7f080c34;

  public static final int garvinia_icon_broadcast_admin=0x7f080c35;

  public static final int garvinia_icon_broadcast_info=0x7f080c36;

  public static final int garvinia_icon_camera_item=0x7f080c38;

  public static final int garvinia_icon_default_emoji=0x7f080c3d;

  /**
   * The draw-and-guess icon (0xc3f) and its _broadcast id (0xc40) are separate.
   */
  public static final int garvinia_icon_draw_and_guess=0x7f080c3f;

  public static final int garvinia_icon_draw_and_guess_broadcast=0x7f080c40;

  public static final int garvinia_icon_dymoreanchor_button=0x7f080c41;

  public static final int garvinia_icon_game_exit=0x7f080c47;

  public static final int garvinia_icon_game_more=0x7f080c48;

  public static final int garvinia_icon_hashtag_view=0x7f080c4e;

  public static final int garvinia_icon_hashtag_view_new=0x7f080c4f;

  public static final int garvinia_icon_interact_beauty=0x7f080c60;

  public static final int garvinia_icon_interact_pair=0x7f080c62;

  public static final int garvinia_icon_interact_status_circle=0x7f080c64;

  public static final int garvinia_icon_ktv_seat_mute=0x7f080c6c;

  public static final int garvinia_icon_live_administrator_button_unfolded=0x7f080c6f;

  public static final int garvinia_icon_live_inall_arrow=0x7f080c75;

  /**
   * More commodity has a plain id (0xc79), a _broadcast id (0xc7a) and a further broadcast variant
   * (0xc7b).
   */
  public static final int garvinia_icon_more_commodity=0x7f080c79;

  public static final int garvinia_icon_more_commodity_broadcast=0x7f080c7a;

  public static final int garvinia_icon_more_commodity_broadcast_douyin=0x7f080c7b;

  public static final int garvinia_icon_prompt_faq=0x7f080c81;

  public static final int garvinia_icon_prompt_help_light=0x7f080c82;

  public static final int garvinia_icon_prompter=0x7f080c83;

  /**
   * send_touched (0xc86) and send_untouch (0xc87) are adjacent ids.
   */
  public static final int garvinia_icon_send_touched=0x7f080c86;

  public static final int garvinia_icon_send_untouch=0x7f080c87;

  public static final int garvinia_icon_share_qq=0x7f080c88;

  public static final int garvinia_icon_share_qzone=0x7f080c8a;

  public static final int garvinia_icon_share_weixin=0x7f080c8d;

  public static final int garvinia_icon_share_weixin_circle=0x7f080c8e;

  /**
   * The short video tool buttons run 0xc95 to 0xc9b; the plain mic (0xc97) is distinct from
   * mic_disable (0xc98) and mic_enable (0xc99).
   */
  public static final int garvinia_icon_short_video_tool_btn_close=0x7f080c95;

  public static final int garvinia_icon_short_video_tool_btn_emoji=0x7f080c96;

  public static final int garvinia_icon_short_video_tool_btn_mic=0x7f080c97;

  public static final int garvinia_icon_short_video_tool_btn_mic_disable=0x7f080c98;

  public static final int garvinia_icon_short_video_tool_btn_mic_enable=0x7f080c99;

  public static final int garvinia_icon_short_video_tool_btn_more=0x7f080c9a;

  public static final int garvinia_icon_short_video_tool_btn_report=0x7f080c9b;

  public static final int garvinia_icon_talk_room_add_link_time=0x7f080ca9;

  public static final int garvinia_icon_talk_room_anchor_pause_large=0x7f080caa;

  public static final int garvinia_icon_talk_room_disconnect=0x7f080cab;

  /**
   * silence (0xcb6) and unsilence (0xcb8) leave 0xcb7 unnamed.
   */
  public static final int garvinia_icon_talk_room_silence=0x7f080cb6;

  public static final int garvinia_icon_talk_room_unsilence=0x7f080cb8;

  public static final int garvinia_icon_talk_state_decoration=0x7f080cb9;

  /**
   * titlebar_back (0xcbb) and back_black (0xcbc) are separate ids.
   */
  public static final int garvinia_icon_titlebar_back=0x7f080cbb;

  public static final int garvinia_icon_titlebar_back_black=0x7f080cbc;

  public static final int garvinia_icon_toolbar_cash_exchange=0x7f080cbe;

  public static final int garvinia_icon_toolbar_game_default=0x7f080cc0;

  /**
   * Declared without an initializer, this blank final gets 0x7f080cc1 in the static block below.
   * It is therefore not a compile-time constant: it can't be a switch case label, and readers
   * fetch it from this class at run time rather than inlining it.
   */
  public static final int garvinia_icon_toolbar_resolution_auto;

  /**
   * Like the auto field, hd is a blank final set to 0x7f080cc2 in the static block; a second
   * assignment anywhere would fail to compile.
   */
  public static final int garvinia_icon_toolbar_resolution_hd;

  /**
   * ld gets 0x7f080cc3 from the static block, keeping the resolution ids in the spelling order
   * auto, hd, ld, origin, sd, uhd.
   */
  public static final int garvinia_icon_toolbar_resolution_ld;

  /**
   * Unlike its five neighbours, origin takes its literal 0x7f080cc4 here. That makes it a
   * compile-time constant and lets it serve as a case label; a switch over all six resolution ids
   * can't list the other five as cases.
   */
  public static final int garvinia_icon_toolbar_resolution_origin=0x7f080cc4;

  /**
   * sd is assigned 0x7f080cc5 in the static block, one above origin's 0xcc4.
   */
  public static final int garvinia_icon_toolbar_resolution_sd;

  /**
   * uhd, the last blank final, takes 0x7f080cc6 in the static block.
   */
  public static final int garvinia_icon_toolbar_resolution_uhd;

  /**
   * User select (0xcc9) and unselect (0xcca) come after 0xcc7 and 0xcc8, which have no fields;
   * garvinia_selector_user_check (0xebc) is separate.
   */
  public static final int garvinia_icon_user_select=0x7f080cc9;

  public static final int garvinia_icon_user_unselect=0x7f080cca;

  public static final int garvinia_icon_v_hotsoon=0x7f080ccb;

  public static final int garvinia_icon_video_silence=0x7f080ccc;

  /**
   * The landscape (0xccf) and portrait (0xcd0) cast screen icons come just before the resolution
   * icon at 0xcd1.
   */
  public static final int garvinia_icon_vs_landscape_castscreen=0x7f080ccf;

  public static final int garvinia_icon_vs_portrait_castscreen=0x7f080cd0;

  public static final int garvinia_icon_vs_resolution=0x7f080cd1;

  public static final int garvinia_icon_wallet_more=0x7f080cd3;

  public static final int garvinia_icon_xglive_broadcast_share=0x7f080cd4;

  public static final int garvinia_icon_xgliveroom_wifisignal_good=0x7f080cd5;

  /**
   * Several loading-error and empty-avatar drawables coexist: image loading error 0xcd6, avatar
   * empty 0xcd7 and round avatar empty 0xcd8 here, plus garvinia_loading_error (0xdcc) and
   * garvinia_bg_live_loading_error (0x5dc) elsewhere.
   */
  public static final int garvinia_image_loading_error=0x7f080cd6;

  public static final int garvinia_img_avatar_empty=0x7f080cd7;

  public static final int garvinia_img_avatar_round_empty=0x7f080cd8;

  public static final int garvinia_img_dialog_loading=0x7f080cd9;

  /**
   * The ktv icons spread from 0xd03 to 0xd3c with large gaps, for example 48 unnamed entries
   * between 0xd03 and 0xd34.
   */
  public static final int garvinia_ktv_bgm_icon_bg=0x7f080d03;

  public static final int garvinia_ktv_empty_bgm_icon_bg=0x7f080d34;

  public static final int garvinia_ktv_icon_bg=0x7f080d3b;

  public static final int garvinia_ktv_icon_iv=0x7f080d3c;

  /**
   * Scores good (0xd62), great (0xd63) and perfect (0xd64) are consecutive, in spelling order.
   */
  public static final int garvinia_ktv_score_good=0x7f080d62;

  public static final int garvinia_ktv_score_great=0x7f080d63;

  public static final int garvinia_ktv_score_perfect=0x7f080d64;

  public static final int garvinia_ktv_seek_bar_with_progress_thumb=0x7f080d6b;

  public static final int garvinia_ktv_tone_point=0x7f080d93;

  public static final int garvinia_land_white_dialog_bg=0x7f080d9b;

  public static final int garvinia_layer_task_gift_progress=0x7f080d9d;

  /**
   * The link guest gift drawables take 0xda3 to 0xda8 (bg, bg_large, blue_bg, fg, icon and
   * icon_challenge), with the pk mvp punish background next at 0xda9.
   */
  public static final int garvinia_link_guest_send_gift_bg=0x7f080da3;

  public static final int garvinia_link_guest_send_gift_bg_large=0x7f080da4;

  public static final int garvinia_link_guest_send_gift_blue_bg=0x7f080da5;

  public static final int garvinia_link_guest_send_gift_fg=0x7f080da6;

  public static final int garvinia_link_guest_send_gift_icon=0x7f080da7;

  public static final int garvinia_link_guest_send_gift_icon_challenge=0x7f080da8;

  public static final int garvinia_link_pk_mvp_punish_bg=0x7f080da9;

  public static final int garvinia_live_img_loading=0x7f080db6;

  public static final int garvinia_live_room_manage_empty_image=0x7f080dbd;

  public static final int garvinia_live_scrollbar_vertical_thumb=0x7f080dc0;

  public static final int garvinia_livebg=0x7f080dc6;

  public static final int garvinia_loading_error=0x7f080dcc;

  /**
   * The follow (0xdda) and unfollow (0xddb) mask layers are adjacent.
   */
  public static final int garvinia_mask_layer_follow=0x7f080dda;

  public static final int garvinia_mask_layer_unfollow=0x7f080ddb;

  public static final int garvinia_more_dialog_temp_state_area_icon=0x7f080dec;

  public static final int garvinia_more_icon_corner_mark=0x7f080ded;

  /**
   * The five new_digg drawables run 0xdf0 to 0xdf4; love (0xdf3) and love_gesture (0xdf4) are
   * different ids.
   */
  public static final int garvinia_new_digg_fabulous=0x7f080df0;

  public static final int garvinia_new_digg_good_life=0x7f080df1;

  public static final int garvinia_new_digg_laugh_cry=0x7f080df2;

  public static final int garvinia_new_digg_love=0x7f080df3;

  public static final int garvinia_new_digg_love_gesture=0x7f080df4;

  public static final int garvinia_new_profile_v3_space_image=0x7f080dfd;

  public static final int garvinia_number_dot_bg=0x7f080e10;

  /**
   * The close (0xe14) and open (0xe15) danmu icons are adjacent.
   */
  public static final int garvinia_official_danmu_close=0x7f080e14;

  public static final int garvinia_official_danmu_open=0x7f080e15;

  public static final int garvinia_open_feature_doing_shape=0x7f080e1a;

  public static final int garvinia_open_feature_icon_default=0x7f080e1b;

  public static final int garvinia_open_platform_square=0x7f080e1c;

  /**
   * fold (0xe20) and unfold (0xe21) are separate ids.
   */
  public static final int garvinia_paid_live_ticket_anchor_behavior_fold=0x7f080e20;

  public static final int garvinia_paid_live_ticket_anchor_behavior_unfold=0x7f080e21;

  public static final int garvinia_pic_helobeans=0x7f080e2c;

  public static final int garvinia_pk_end_dialog_close=0x7f080e2f;

  /**
   * player_lock (0xe40) and lock_enable (0xe41) are separate ids.
   */
  public static final int garvinia_player_lock=0x7f080e40;

  public static final int garvinia_player_lock_enable=0x7f080e41;

  /**
   * The black (0xe4c) and white (0xe4d) avatar ovals are followed by the overlay mask at 0xe4e.
   */
  public static final int garvinia_profile_avatar_bg_oval_black=0x7f080e4c;

  public static final int garvinia_profile_avatar_bg_oval_white=0x7f080e4d;

  public static final int garvinia_profile_avatar_overlay_mask=0x7f080e4e;

  public static final int garvinia_profile_v3_button_border=0x7f080e52;

  public static final int garvinia_progress_bar_ct=0x7f080e55;

  public static final int garvinia_quick_interact_fg=0x7f080e56;

  public static final int garvinia_radio_effect_bg=0x7f080e57;

  public static final int garvinia_red_thumb_seek_bar=0x7f080e82;

  public static final int garvinia_room_bottom_right_arrow_red=0x7f080e87;

  /**
   * The seek bar background (0xe90) and its _horizontal version (0xe91) are separate.
   */
  public static final int garvinia_seek_bar_with_progress_bg=0x7f080e90;

  public static final int garvinia_seek_bar_with_progress_bg_horizontal=0x7f080e91;

  /**
   * The garvinia_selector_action_ family runs without gaps from 0xe92 to 0xead, 28 ids, starting
   * with this room manage selector and its _unfolded form.
   */
  public static final int garvinia_selector_action_anchor_room_manage=0x7f080e92;

  public static final int garvinia_selector_action_anchor_room_manage_unfolded=0x7f080e93;

  public static final int garvinia_selector_action_btn_auto_reply=0x7f080e94;

  public static final int garvinia_selector_action_btn_broadcast_share=0x7f080e95;

  public static final int garvinia_selector_action_btn_chat=0x7f080e96;

  public static final int garvinia_selector_action_btn_decoration=0x7f080e97;

  public static final int garvinia_selector_action_btn_gift=0x7f080e98;

  /**
   * The gift animation disabled (0xe99) and enabled (0xe9a) selectors are adjacent.
   */
  public static final int garvinia_selector_action_btn_gift_animation_disabled=0x7f080e99;

  public static final int garvinia_selector_action_btn_gift_animation_enabled=0x7f080e9a;

  public static final int garvinia_selector_action_btn_more=0x7f080e9b;

  public static final int garvinia_selector_action_btn_pk=0x7f080e9c;

  public static final int garvinia_selector_action_btn_pk_broadcast=0x7f080e9d;

  public static final int garvinia_selector_action_btn_promotion_card=0x7f080e9e;

  public static final int garvinia_selector_action_btn_push_url=0x7f080e9f;

  public static final int garvinia_selector_action_btn_record=0x7f080ea0;

  public static final int garvinia_selector_action_btn_red_envelope=0x7f080ea1;

  public static final int garvinia_selector_action_btn_reverse_camera=0x7f080ea2;

  /**
   * The mirror disabled (0xea3) and enabled (0xea4) selectors differ from the
   * garvinia_ic_reverse_mirror icons (0xb89 to 0xb8c).
   */
  public static final int garvinia_selector_action_btn_reverse_mirror_disabled=0x7f080ea3;

  public static final int garvinia_selector_action_btn_reverse_mirror_enabled=0x7f080ea4;

  public static final int garvinia_selector_action_btn_share=0x7f080ea5;

  public static final int garvinia_selector_action_btn_share_bottom=0x7f080ea6;

  public static final int garvinia_selector_action_btn_sticker=0x7f080ea7;

  public static final int garvinia_selector_action_btn_switch_orientation=0x7f080ea8;

  public static final int garvinia_selector_action_btn_switch_to_portrait=0x7f080ea9;

  public static final int garvinia_selector_action_btn_tool_beauty=0x7f080eaa;

  public static final int garvinia_selector_action_btn_tool_filter=0x7f080eab;

  public static final int garvinia_selector_action_btn_tool_gesture_magic=0x7f080eac;

  public static final int garvinia_selector_action_btn_tool_poi=0x7f080ead;

  /**
   * After the selector_action run, 0xeae to 0xeb4 have no fields before this quiz selector at
   * 0xeb5.
   */
  public static final int garvinia_selector_game_quiz=0x7f080eb5;

  public static final int garvinia_selector_interact_list_toggle=0x7f080eb7;

  public static final int garvinia_selector_red_envelope_background=0x7f080ebb;

  public static final int garvinia_selector_user_check=0x7f080ebc;

  /**
   * The shape progress (0xec2) and disabled (0xec3) drawables pair with the bg_ versions at 0x56b
   * and 0x56c but are separate ids.
   */
  public static final int garvinia_shape_interact_setting_progress=0x7f080ec2;

  public static final int garvinia_shape_interact_setting_progress_disabled=0x7f080ec3;

  public static final int garvinia_shape_live_toast=0x7f080ec9;

  public static final int garvinia_stroke1_corner4_white=0x7f080ed3;

  /**
   * The prelive switch thumb (0xed6) and track (0xed7) are adjacent.
   */
  public static final int garvinia_switch_prelive_setting_thumb=0x7f080ed6;

  public static final int garvinia_switch_prelive_setting_track=0x7f080ed7;

  public static final int garvinia_tool_bar_dialog_bg=0x7f080ee8;

  public static final int garvinia_toolbar_dislike=0x7f080eea;

  public static final int garvinia_toolbar_divider_bg=0x7f080eeb;

  /**
   * The toolbar icons from bgm (0xeed) to task_center_new (0xef3) are seven consecutive ids.
   */
  public static final int garvinia_toolbar_icon_bgm=0x7f080eed;

  public static final int garvinia_toolbar_ktv_group_icon=0x7f080eee;

  public static final int garvinia_toolbar_open_platform=0x7f080eef;

  public static final int garvinia_toolbar_room_intro=0x7f080ef0;

  public static final int garvinia_toolbar_star_graph_icon=0x7f080ef1;

  /**
   * task_center (0xef2) and task_center_new (0xef3) are separate ids.
   */
  public static final int garvinia_toolbar_task_center=0x7f080ef2;

  public static final int garvinia_toolbar_task_center_new=0x7f080ef3;

  public static final int garvinia_ttlite_bg_black_round_corner_rect_dialog=0x7f080ef6;

  public static final int garvinia_user_cyvalia_icon_with_border=0x7f080efe;

  public static final int garvinia_user_first_charge_gift=0x7f080eff;

  public static final int garvinia_user_profile_send_gift_icon=0x7f080f07;

  public static final int garvinia_user_special_icon=0x7f080f08;

  /**
   * garvinia_vol_00 to _07 take eight consecutive ids, 0xf3a to 0xf41. For level 3, 0xf3a + 3 =
   * 0xf3d, which differs from garvinia_brightness_03 (0x7d6) even though the level numbering
   * matches.
   */
  public static final int garvinia_vol_00=0x7f080f3a;

  public static final int garvinia_vol_01=0x7f080f3b;

  public static final int garvinia_vol_02=0x7f080f3c;

  public static final int garvinia_vol_03=0x7f080f3d;

  public static final int garvinia_vol_04=0x7f080f3e;

  public static final int garvinia_vol_05=0x7f080f3f;

  public static final int garvinia_vol_06=0x7f080f40;

  /**
   * Last volume level, at 0xf41; the 27 entries 0xf42 to 0xf5c have no fields.
   */
  public static final int garvinia_vol_07=0x7f080f41;

  /**
   * cache_cancel_video (0xf5d), its _portrait (0xf5e), cache_portrait (0xf5f) and cache_video
   * (0xf61) leave 0xf60 unnamed.
   */
  public static final int garvinia_vs_cache_cancel_video=0x7f080f5d;

  public static final int garvinia_vs_cache_cancel_video_portrait=0x7f080f5e;

  public static final int garvinia_vs_cache_portrait=0x7f080f5f;

  public static final int garvinia_vs_cache_video=0x7f080f61;

  public static final int garvinia_vs_cast_screen=0x7f080f65;

  public static final int garvinia_vs_cast_screen_dialog_background=0x7f080f66;

  public static final int garvinia_vs_collect_toolbar_portrait=0x7f080f68;

  public static final int garvinia_vs_collection=0x7f080f69;

  /**
   * Danmaku disable (0xf6d) and enable (0xf70) are three ids apart.
   */
  public static final int garvinia_vs_danmaku_disable=0x7f080f6d;

  public static final int garvinia_vs_danmaku_enable=0x7f080f70;

  /**
   * danmuku_setting (0xf77) and its _portrait id (0xf78) are separate.
   */
  public static final int garvinia_vs_danmuku_setting=0x7f080f77;

  public static final int garvinia_vs_danmuku_setting_portrait=0x7f080f78;

  /**
   * fast_play (0xf80) and its _selected id (0xf81) are separate.
   */
  public static final int garvinia_vs_fast_play=0x7f080f80;

  public static final int garvinia_vs_fast_play_selected=0x7f080f81;

  public static final int garvinia_vs_gift_icon_new_style=0x7f080f85;

  public static final int garvinia_vs_gift_toolbar_icon=0x7f080f86;

  public static final int garvinia_vs_gift_toolbar_vertical_icon=0x7f080f87;

  /**
   * The float window switch (0xf8e, landscape 0xf8f), window off (0xf91, landscape 0xf92) and
   * window on (0xf93, landscape 0xf94) each keep landscape as its own id.
   */
  public static final int garvinia_vs_ic_float_window_switch=0x7f080f8e;

  public static final int garvinia_vs_ic_float_window_switch_landscape=0x7f080f8f;

  public static final int garvinia_vs_ic_report_anchor=0x7f080f90;

  public static final int garvinia_vs_ic_window_off=0x7f080f91;

  public static final int garvinia_vs_ic_window_off_landscape=0x7f080f92;

  public static final int garvinia_vs_ic_window_on=0x7f080f93;

  public static final int garvinia_vs_ic_window_on_landscape=0x7f080f94;

  public static final int garvinia_vs_icon_share_portrait=0x7f080f95;

  /**
   * Interactive disable (0xf96), disable landscape (0xf97), enable (0xf98) and enable landscape
   * (0xf99) are four ids.
   */
  public static final int garvinia_vs_interactive_disable=0x7f080f96;

  public static final int garvinia_vs_interactive_disable_landscape=0x7f080f97;

  public static final int garvinia_vs_interactive_enable=0x7f080f98;

  public static final int garvinia_vs_interactive_enable_landscape=0x7f080f99;

  public static final int garvinia_vs_landscape_more_no_bg=0x7f080f9d;

  public static final int garvinia_vs_more_icon_new_style=0x7f080fa0;

  /**
   * only_ta (0xfa4) and only_ta_active (0xfa5) are separate ids.
   */
  public static final int garvinia_vs_only_ta=0x7f080fa4;

  public static final int garvinia_vs_only_ta_active=0x7f080fa5;

  public static final int garvinia_vs_portrait_lock=0x7f080fac;

  public static final int garvinia_vs_portrait_more=0x7f080fae;

  public static final int garvinia_vs_record_video_back=0x7f080faf;

  public static final int garvinia_vs_report_toolbar_portrait=0x7f080fb0;

  /**
   * Schedule close has active landscape (0xfb2) and active portrait (0xfb3) ids, then plain
   * landscape (0xfb4) and portrait (0xfb5) ids.
   */
  public static final int garvinia_vs_schedule_close_active_landscape=0x7f080fb2;

  public static final int garvinia_vs_schedule_close_active_portrait=0x7f080fb3;

  public static final int garvinia_vs_schedule_close_landscape=0x7f080fb4;

  public static final int garvinia_vs_schedule_close_portrait=0x7f080fb5;

  public static final int garvinia_vs_share=0x7f080fb7;

  public static final int garvinia_vs_tedious=0x7f080fbc;

  public static final int garvinia_vs_tedious_toolbar_portrait=0x7f080fbd;

  /**
   * The default (0xfbe) and vertical default (0xfbf) toolbar backgrounds are separate.
   */
  public static final int garvinia_vs_toolbar_bg_default=0x7f080fbe;

  public static final int garvinia_vs_toolbar_bg_vertical_default=0x7f080fbf;

  public static final int garvinia_vs_toolbar_topic_icon=0x7f080fc0;

  public static final int garvinia_vs_toolbar_vote_icon=0x7f080fc1;

  /**
   * The wallet charge (0xfc9) and round (0xfca) backgrounds are adjacent.
   */
  public static final int garvinia_wallet_charge_bg=0x7f080fc9;

  public static final int garvinia_wallet_round_bg=0x7f080fca;

  public static final int garvinia_xigua_game_quiz_tip=0x7f080fd6;

  public static final int garvinia_xt_bg_white_round_corner_rect_dialog=0x7f080fd9;

  public static final int garvinia_xt_landscape_share=0x7f080fda;

  /**
   * The uicomponent_ ids run without gaps from 0xfde to 0x1008, 43 ids, one per field in this
   * block.
   */
  public static final int uicomponent_action_cancel_bg=0x7f080fde;

  public static final int uicomponent_action_sheet_bg=0x7f080fdf;

  /**
   * The button backgrounds are disable (0xfe0), normal (0xfe1), primary (0xfe2), secondary_normal
   * (0xfe3), secondery (0xfe4) and secondery_disable (0xfe5); secondary and secondery are spelled
   * differently and are different ids.
   */
  public static final int uicomponent_bg_button_disable=0x7f080fe0;

  public static final int uicomponent_bg_button_normal=0x7f080fe1;

  public static final int uicomponent_bg_button_primary=0x7f080fe2;

  public static final int uicomponent_bg_button_secondary_normal=0x7f080fe3;

  public static final int uicomponent_bg_button_secondery=0x7f080fe4;

  public static final int uicomponent_bg_button_secondery_disable=0x7f080fe5;

  public static final int uicomponent_bg_common_alert_dialog=0x7f080fe6;

  public static final int uicomponent_bg_input=0x7f080fe7;

  public static final int uicomponent_bg_progress_dialog=0x7f080fe8;

  public static final int uicomponent_bg_upload_progress=0x7f080fe9;

  /**
   * Circle tick checked (0xfea), unchecked (0xfeb) and unchecked_v2 (0xfec) are three ids.
   */
  public static final int uicomponent_circle_tick_compound_button_checked=0x7f080fea;

  public static final int uicomponent_circle_tick_compound_button_unchecked=0x7f080feb;

  public static final int uicomponent_circle_tick_compound_button_unchecked_v2=0x7f080fec;

  public static final int uicomponent_form_check_box=0x7f080fed;

  public static final int uicomponent_game_promote_radio_button=0x7f080fee;

  public static final int uicomponent_ic_clear=0x7f080fef;

  public static final int uicomponent_ic_close=0x7f080ff0;

  public static final int uicomponent_ic_search=0x7f080ff1;

  public static final int uicomponent_ic_union=0x7f080ff2;

  /**
   * num_check_view (0xff3), its selected (0xff4) and unselected (0xff5) states are three ids.
   */
  public static final int uicomponent_num_check_view=0x7f080ff3;

  public static final int uicomponent_num_check_view_selected=0x7f080ff4;

  public static final int uicomponent_num_check_view_unselected=0x7f080ff5;

  /**
   * The picker background (0xff6) and its _dark version (0xff7) are separate.
   */
  public static final int uicomponent_picker_bg=0x7f080ff6;

  public static final int uicomponent_picker_bg_dark=0x7f080ff7;

  public static final int uicomponent_square_tick_compound_button_checked=0x7f080ff8;

  public static final int uicomponent_square_tick_compound_button_unchecked=0x7f080ff9;

  public static final int uicomponent_standard_check_box=0x7f080ffa;

  public static final int uicomponent_standard_radio_button=0x7f080ffb;

  /**
   * Switch thumb (0xffc), thumb_raw (0xffd), track (0xffe) and track_raw (0xfff) are four separate
   * ids.
   */
  public static final int uicomponent_switch_thumb=0x7f080ffc;

  public static final int uicomponent_switch_thumb_raw=0x7f080ffd;

  public static final int uicomponent_switch_track=0x7f080ffe;

  /**
   * 0xfff is 4095, and the next field moves to 0x1000 (4096). That is still within the 16-bit
   * entry part, so the type byte 0x08 stays unchanged.
   */
  public static final int uicomponent_switch_track_raw=0x7f080fff;

  public static final int uicomponent_tick_compound_button_checked=0x7f081000;

  public static final int uicomponent_tick_compound_button_placeholder=0x7f081001;

  public static final int uicomponent_tick_large=0x7f081002;

  public static final int uicomponent_tick_radio_button=0x7f081003;

  public static final int uicomponent_tick_small=0x7f081004;

  public static final int uicomponent_toast_bg=0x7f081005;

  public static final int uicomponent_topic_stickers_compound_button_unchecked=0x7f081006;

  public static final int uicomponent_topic_stickers_confirm_button=0x7f081007;

  public static final int uicomponent_topic_stickers_radio_button=0x7f081008;

  /**
   * Highest id in the class, 0x7f081041; the 56 entries from 0x1009 to 0x1040 have no field here.
   */
  public static final int video_info=0x7f081041;

  static {
    // Assigns the five blank final resolution ids once, in declaration order, during class
    // initialization. No other initializer in this class reads them first, so readers see only
    // these values.
    garvinia_icon_toolbar_resolution_auto=0x7f080cc1;
    // Java requires each blank static final to be assigned exactly once in a static initializer;
    // dropping this line or repeating it would fail to compile.
    garvinia_icon_toolbar_resolution_hd=0x7f080cc2;
    // 0xcc3 fills the slot between hd (0xcc2) and origin's literal 0xcc4.
    garvinia_icon_toolbar_resolution_ld=0x7f080cc3;
    // 0xcc5 is one above origin's 0xcc4, so the six resolution ids run 0xcc1 to 0xcc6 whether set
    // here or inline.
    garvinia_icon_toolbar_resolution_sd=0x7f080cc5;
    // 0xcc6 is the last resolution id; the next field, garvinia_icon_user_select, is at 0xcc9.
    garvinia_icon_toolbar_resolution_uhd=0x7f080cc6;
  }
}
