/*
 * Declares int identifiers for layouts, every one sharing the high 16 bits 0x7f0e, as static
 * fields of a class with no methods. Most fields are initialized inline, which makes them
 * compile-time constants that javac copies into every referencing class. The rest are blank finals
 * given their values by the static block at the end, so a referencing class reads them from this
 * class at run time, and that first read runs the static block. Across both styles the values rise
 * strictly in declaration order, so no two fields share a value, and a new field must keep that
 * order.
 */
package com.bytedance.android.live.ui;

/**
 * Serves only as a namespace: being final it cannot be subclassed, and all state lives in static
 * final fields that never change after class initialization.
 */
public final class R$layout {
  /**
   * The abc run starts at 0x7f0e0000 and rises by one per line to 0x7f0e001b at abc_tooltip,
   * giving 28 consecutive values. The next field jumps to 0x7f0e0038, so the numbering has gaps
   * and the next free number is not always the last value plus one. Editing any inline value here
   * reaches already-compiled callers only after they are recompiled, because javac copied the old
   * number into them.
   */
  public static final int abc_action_bar_title_item = 0x7f0e0000;
  public static final int abc_action_bar_up_container = 0x7f0e0001;
  public static final int abc_action_menu_item_layout = 0x7f0e0002;
  public static final int abc_action_menu_layout = 0x7f0e0003;
  public static final int abc_action_mode_bar = 0x7f0e0004;
  public static final int abc_action_mode_close_item_material = 0x7f0e0005;
  public static final int abc_activity_chooser_view = 0x7f0e0006;
  public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
  public static final int abc_alert_dialog_material = 0x7f0e0009;
  public static final int abc_alert_dialog_title_material = 0x7f0e000a;
  public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
  public static final int abc_dialog_title_material = 0x7f0e000c;
  public static final int abc_expanded_menu_layout = 0x7f0e000d;
  public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
  public static final int abc_list_menu_item_icon = 0x7f0e000f;
  public static final int abc_list_menu_item_layout = 0x7f0e0010;
  public static final int abc_list_menu_item_radio = 0x7f0e0011;
  public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
  public static final int abc_popup_menu_item_layout = 0x7f0e0013;
  public static final int abc_screen_content_include = 0x7f0e0014;
  public static final int abc_screen_simple = 0x7f0e0015;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
  public static final int abc_screen_toolbar = 0x7f0e0017;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
  public static final int abc_search_view = 0x7f0e0019;
  public static final int abc_select_dialog_material = 0x7f0e001a;
  public static final int abc_tooltip = 0x7f0e001b;

  /**
   * Fourteen consecutive inline values, 0x7f0e0038 for annie_base_title_bar_layout through
   * 0x7f0e0045 for annie_web_risk_hint_layout.
   */
  public static final int annie_base_title_bar_layout = 0x7f0e0038;
  public static final int annie_dialog = 0x7f0e0039;
  public static final int annie_hybrid_fragment = 0x7f0e003a;
  public static final int annie_lynx_loading = 0x7f0e003b;
  public static final int annie_pull_down_close_layout = 0x7f0e003c;
  public static final int annie_text_img_toast = 0x7f0e003d;
  public static final int annie_title_bar = 0x7f0e003e;
  public static final int annie_title_bar_aweme = 0x7f0e003f;
  public static final int annie_garvinia_view_live_custom_toast = 0x7f0e0040;
  public static final int annie_garvinia_view_live_toast = 0x7f0e0041;
  public static final int annie_web_fail = 0x7f0e0042;
  public static final int annie_web_fail_aweme = 0x7f0e0043;
  public static final int annie_web_loading = 0x7f0e0044;
  public static final int annie_web_risk_hint_layout = 0x7f0e0045;

  /**
   * This run mixes both styles: 0x7f0e0087 to 0x7f0e008a inline, then two blank finals, then
   * 0x7f0e008e to 0x7f0e0094 inline.
   */
  public static final int design_bottom_navigation_item = 0x7f0e0087;
  public static final int design_bottom_sheet_dialog = 0x7f0e0088;
  public static final int design_layout_snackbar = 0x7f0e0089;
  public static final int design_layout_snackbar_include = 0x7f0e008a;
  /**
   * Blank final set to 0x7f0e008b in the static block. Because it is not a constant variable, it
   * cannot serve as a switch case label, and code in another class reads it from this class at run
   * time instead of holding a copied number.
   */
  public static final int design_layout_tab_icon;
  /**
   * Blank final set to 0x7f0e008d. No field here holds 0x7f0e008c, so the two tab ids are two
   * apart, not adjacent.
   */
  public static final int design_layout_tab_text;
  public static final int design_menu_item_action_area = 0x7f0e008e;
  public static final int design_navigation_item = 0x7f0e008f;
  public static final int design_navigation_item_header = 0x7f0e0090;
  public static final int design_navigation_item_separator = 0x7f0e0091;
  public static final int design_navigation_item_subheader = 0x7f0e0092;
  public static final int design_navigation_menu = 0x7f0e0093;
  public static final int design_navigation_menu_item = 0x7f0e0094;
  /**
   * Seventeen consecutive inline values, 0x7f0e013c through 0x7f0e014c, with
   * liveuikit_view_default_empty_list last.
   */
  public static final int liveuikit_custom_default_toast_deep = 0x7f0e013c;
  public static final int liveuikit_custom_default_toast_light = 0x7f0e013d;
  public static final int liveuikit_custom_system_toast = 0x7f0e013e;
  public static final int liveuikit_custom_system_toast_new = 0x7f0e013f;
  public static final int liveuikit_layout_loading_error = 0x7f0e0140;
  public static final int liveuikit_layout_loading_more = 0x7f0e0141;
  public static final int liveuikit_load_status_item_view = 0x7f0e0142;
  public static final int liveuikit_popup_toast = 0x7f0e0143;
  public static final int liveuikit_ss_alert_dialog = 0x7f0e0144;
  public static final int liveuikit_ss_select_dialog = 0x7f0e0145;
  public static final int liveuikit_ss_select_dialog_item = 0x7f0e0146;
  public static final int liveuikit_ss_select_dialog_multichoice = 0x7f0e0147;
  public static final int liveuikit_ss_select_dialog_singlechoice = 0x7f0e0148;
  public static final int liveuikit_tab_activity = 0x7f0e0149;
  public static final int liveuikit_tab_indicator = 0x7f0e014a;
  public static final int liveuikit_uikit_load_status_item_progressbar = 0x7f0e014b;
  public static final int liveuikit_view_default_empty_list = 0x7f0e014c;
  /**
   * The two mtrl values, 0x7f0e0167 and 0x7f0e0168, follow the liveuikit run after a gap of 0x1a.
   */
  public static final int mtrl_layout_snackbar = 0x7f0e0167;
  public static final int mtrl_layout_snackbar_include = 0x7f0e0168;

  /**
   * A single value, 0x7f0e0174. Nothing here holds 0x7f0e0175, so it is followed directly by
   * notification_action at 0x7f0e0176.
   */
  public static final int network_melveren_inner_debug_activity = 0x7f0e0174;

  /**
   * Fifteen consecutive inline values, 0x7f0e0176 through 0x7f0e0184 at
   * notification_template_part_time.
   */
  public static final int notification_action = 0x7f0e0176;
  public static final int notification_action_tombstone = 0x7f0e0177;
  public static final int notification_media_action = 0x7f0e0178;
  public static final int notification_media_cancel_action = 0x7f0e0179;
  public static final int notification_template_big_media = 0x7f0e017a;
  public static final int notification_template_big_media_custom = 0x7f0e017b;
  public static final int notification_template_big_media_narrow = 0x7f0e017c;
  public static final int notification_template_big_media_narrow_custom = 0x7f0e017d;
  public static final int notification_template_custom_big = 0x7f0e017e;
  public static final int notification_template_icon_group = 0x7f0e017f;
  public static final int notification_template_lines_media = 0x7f0e0180;
  public static final int notification_template_media = 0x7f0e0181;
  public static final int notification_template_media_custom = 0x7f0e0182;
  public static final int notification_template_part_chronometer = 0x7f0e0183;
  public static final int notification_template_part_time = 0x7f0e0184;
  /**
   * The select_dialog trio takes 0x7f0e0194 to 0x7f0e0196. support_simple_spinner_dropdown_item
   * then skips to 0x7f0e01a2.
   */
  public static final int select_dialog_item_material = 0x7f0e0194;
  public static final int select_dialog_multichoice_material = 0x7f0e0195;
  public static final int select_dialog_singlechoice_material = 0x7f0e0196;
  public static final int support_simple_spinner_dropdown_item = 0x7f0e01a2;
  /**
   * From here the garvinia fields interleave inline constants with blank finals. The ascending
   * order still holds across both styles, so a blank final's value in the static block must fall
   * between its inline neighbours.
   */
  public static final int garvinia_anchor_pause_mask = 0x7f0e01c5;
  /**
   * This is a blank final whose value, 0x7f0e01c6, comes from the static block. It is one above
   * garvinia_anchor_pause_mask.
   */
  public static final int garvinia_anchor_pause_tips_view;
  /**
   * Blank final set to 0x7f0e01ce. This fits between garvinia_anchor_pause_tips_view (0x7f0e01c6)
   * and garvinia_brightness_volume_indicator_layout (0x7f0e01f8), which is below the inline
   * garvinia_chiji_guide_tips (0x7f0e0208).
   */
  public static final int garvinia_auto_car_toolbar;
  public static final int garvinia_brightness_volume_indicator_layout;
  public static final int garvinia_chiji_guide_tips = 0x7f0e0208;
  public static final int garvinia_core_rv_loading_error = 0x7f0e0214;
  /**
   * Blank final set to 0x7f0e0217, three above the inline garvinia_core_rv_loading_error
   * (0x7f0e0214).
   */
  public static final int garvinia_count_down_text_view;
  public static final int garvinia_design_bottom_sheet_dialog;
  public static final int garvinia_dialog_alert;
  /**
   * This is an inline constant at 0x7f0e0231, directly after the blank final garvinia_dialog_alert
   * (0x7f0e0230) assigned below. Moving one field between the two styles must not change its
   * number.
   */
  public static final int garvinia_dialog_alert_with_radio = 0x7f0e0231;
  /**
   * These three blank finals take 0x7f0e023c, 0x7f0e0244 and 0x7f0e024a. That keeps them between
   * garvinia_dialog_alert_with_radio (0x7f0e0231) and the inline garvinia_dialog_bottom_confirm
   * (0x7f0e0251).
   */
  public static final int garvinia_dialog_anchor_live_playback;
  public static final int garvinia_dialog_audience_video_resolution_picker;
  public static final int garvinia_dialog_ban_tips_layout;
  public static final int garvinia_dialog_bottom_confirm = 0x7f0e0251;
  /**
   * Blank final set to 0x7f0e0254, three above garvinia_dialog_bottom_confirm.
   */
  public static final int garvinia_dialog_bottom_sheet_action_picker;
  /**
   * Starts a run of eight consecutive inline values, 0x7f0e0264 to 0x7f0e026b. The blank line in
   * the middle does not break the run: garvinia_dialog_common_horizontal_compact continues it at
   * 0x7f0e0266.
   */
  public static final int garvinia_dialog_common_horizontal = 0x7f0e0264;
  public static final int garvinia_dialog_common_horizontal_button_container = 0x7f0e0265;

  public static final int garvinia_dialog_common_horizontal_compact = 0x7f0e0266;
  public static final int garvinia_dialog_common_horizontal_new = 0x7f0e0267;
  public static final int garvinia_dialog_common_horizontal_v2 = 0x7f0e0268;
  public static final int garvinia_dialog_common_loading = 0x7f0e0269;
  public static final int garvinia_dialog_common_vertical = 0x7f0e026a;
  public static final int garvinia_dialog_custom = 0x7f0e026b;
  public static final int garvinia_dialog_dynamic_debug_banner = 0x7f0e026e;
  /**
   * Blank final set to 0x7f0e0270, placed between the inline garvinia_dialog_dynamic_debug_banner
   * (0x7f0e026e) and garvinia_dialog_float_window_permission (0x7f0e027a).
   */
  public static final int garvinia_dialog_ec_directed_flash_countdown;
  public static final int garvinia_dialog_float_window_permission = 0x7f0e027a;
  public static final int garvinia_dialog_float_window_permission_for_oppo = 0x7f0e027b;
  /**
   * Six consecutive inline values, 0x7f0e02c0 through garvinia_dialog_kick_out at 0x7f0e02c5.
   */
  public static final int garvinia_dialog_item_close_three_btn_layout = 0x7f0e02c0;
  public static final int garvinia_dialog_item_pk_room_close_three_btn_layout = 0x7f0e02c1;
  public static final int garvinia_dialog_item_room_center_two_btn_layout = 0x7f0e02c2;
  public static final int garvinia_dialog_item_room_cover_upload_two_btn_layout = 0x7f0e02c3;
  public static final int garvinia_dialog_item_room_jsb_two_btn_layout = 0x7f0e02c4;
  public static final int garvinia_dialog_kick_out = 0x7f0e02c5;
  public static final int garvinia_dialog_new_user_live_loading_mask = 0x7f0e030a;
  public static final int garvinia_dialog_new_user_live_loading_mask_white = 0x7f0e030b;
  public static final int garvinia_dialog_pk_room_close_layout = 0x7f0e031f;
  public static final int garvinia_dialog_pk_xt = 0x7f0e0325;
  public static final int garvinia_dialog_room_center_jsb_layout = 0x7f0e0330;
  /**
   * Blank final set to 0x7f0e0331. It fills the slot between the inline 0x7f0e0330 above and
   * 0x7f0e0332 below, so 0x7f0e0330 to 0x7f0e0338 form nine consecutive values that mix both
   * styles.
   */
  public static final int garvinia_dialog_room_center_layout;
  public static final int garvinia_dialog_room_center_notice_block_layout = 0x7f0e0332;
  public static final int garvinia_dialog_room_center_notice_layout = 0x7f0e0333;
  public static final int garvinia_dialog_room_center_prompt_layout = 0x7f0e0334;
  public static final int garvinia_dialog_room_center_prompt_permission_dialog = 0x7f0e0335;
  public static final int garvinia_dialog_room_center_prompt_two_btn_layout = 0x7f0e0336;
  public static final int garvinia_dialog_room_close_layout = 0x7f0e0337;
  public static final int garvinia_dialog_room_cover_upload_layout = 0x7f0e0338;
  /**
   * Blank final set to 0x7f0e0341, below the inline
   * garvinia_dialog_room_re_audit_cover_upload_layout at 0x7f0e0343.
   */
  public static final int garvinia_dialog_room_permission_confirm_layout;
  public static final int garvinia_dialog_room_re_audit_cover_upload_layout = 0x7f0e0343;
  public static final int garvinia_dialog_tt_exit_room_follow_guide = 0x7f0e0351;
  public static final int garvinia_dialog_vip_room_center_layout = 0x7f0e035b;
  public static final int garvinia_dialog_xg_exit_room_follow_guide = 0x7f0e036c;
  /**
   * This is a blank final assigned 0x7f0e036d below. It sits just before garvinia_diamond_balance
   * (0x7f0e036e).
   */
  public static final int garvinia_dialog_zero_link_room_close_layout;
  public static final int garvinia_diamond_balance = 0x7f0e036e;
  public static final int garvinia_diamond_footer = 0x7f0e036f;
  public static final int garvinia_enhance_dialog_alert = 0x7f0e03d3;
  public static final int garvinia_feed_view_top_container_bg = 0x7f0e03f6;
  public static final int garvinia_fragment_base = 0x7f0e0404;
  public static final int garvinia_fragment_first_charge_reward = 0x7f0e040c;
  public static final int garvinia_fragment_first_charge_reward_wallet = 0x7f0e040d;
  /**
   * Blank final set to 0x7f0e0435. That falls between garvinia_fragment_first_charge_reward_wallet
   * (0x7f0e040d) and garvinia_fragment_wallet (0x7f0e043c).
   */
  public static final int garvinia_fragment_simple_input_dialog;
  public static final int garvinia_fragment_wallet = 0x7f0e043c;
  /**
   * Blank final set to 0x7f0e0440, four above garvinia_fragment_wallet.
   */
  public static final int garvinia_game_promote_gamepad_audience;
  public static final int garvinia_item_cover_style_opt = 0x7f0e048d;
  public static final int garvinia_item_first_charge_reward_wallet = 0x7f0e049a;
  /**
   * This blank final and the next take the adjacent pair 0x7f0e04a4 and 0x7f0e04a5.
   */
  public static final int garvinia_item_horizon_divider;
  public static final int garvinia_item_horizon_divider_slim_socks;
  public static final int garvinia_item_pager_sliding_tab_strip = 0x7f0e04d7;
  public static final int garvinia_item_prelive_setting_permission_dark = 0x7f0e04ef;
  public static final int garvinia_item_short_video_text_message_video_info = 0x7f0e0501;
  /**
   * This blank final and the next take 0x7f0e0502 and 0x7f0e0503, directly after the inline
   * garvinia_item_short_video_text_message_video_info (0x7f0e0501).
   */
  public static final int garvinia_item_simple_setting;
  public static final int garvinia_item_simple_setting_ec;
  /**
   * Blank finals set to 0x7f0e05a3 and 0x7f0e05b3, both below the inline
   * garvinia_layout_live_setting_permission (0x7f0e05e0).
   */
  public static final int garvinia_layout_douyin_loading_view;
  public static final int garvinia_layout_hotsoon_loading_view;
  public static final int garvinia_layout_live_setting_permission = 0x7f0e05e0;
  public static final int garvinia_layout_loading_error = 0x7f0e05e1;
  public static final int garvinia_layout_recharge_live_loading_view = 0x7f0e05f4;
  /**
   * Three blank finals at 0x7f0e05fc, 0x7f0e05fe and 0x7f0e05ff. No field holds 0x7f0e05fd, so the
   * first two are not adjacent.
   */
  public static final int garvinia_layout_toolbar_audience_interact;
  public static final int garvinia_layout_toolbar_easter_egg;
  public static final int garvinia_layout_toolbar_gift;
  /**
   * This is an inline constant at 0x7f0e0600, between the blank finals garvinia_layout_toolbar_gift
   * (0x7f0e05ff) and recharge_guide (0x7f0e0602).
   */
  public static final int garvinia_layout_toolbar_icon_vs_act = 0x7f0e0600;
  /**
   * Blank final set to 0x7f0e0602. With no field at 0x7f0e0601, it stands two above
   * garvinia_layout_toolbar_icon_vs_act and three below garvinia_layout_user_select (0x7f0e0605).
   */
  public static final int garvinia_layout_toolbar_recharge_guide;
  public static final int garvinia_layout_user_select = 0x7f0e0605;
  public static final int garvinia_layout_window_loading_view = 0x7f0e061e;
  public static final int garvinia_layout_xg_loading_view = 0x7f0e061f;
  /**
   * This blank final and the next take 0x7f0e0622 and 0x7f0e0623, just above the inline
   * garvinia_layout_xg_loading_view (0x7f0e061f).
   */
  public static final int garvinia_link_guest_send_gift_view_v1;
  public static final int garvinia_link_guest_send_gift_view_v2;
  public static final int garvinia_my_setting_base_profile_dialog_layout = 0x7f0e064d;
  public static final int garvinia_open_feature_panel_group_list_icon = 0x7f0e0654;
  public static final int garvinia_rcl_recharge = 0x7f0e0673;
  /**
   * Three blank finals at 0x7f0e06a5, 0x7f0e06a6 and 0x7f0e06ab. All sit below the inline run
   * 0x7f0e06ad to 0x7f0e06b1 that follows.
   */
  public static final int garvinia_seekbar_with_progress;
  public static final int garvinia_seekbar_with_progress_horizontal;
  public static final int garvinia_simple_share_picture_dialog;
  public static final int garvinia_standard_design_bottom_sheet_dialog = 0x7f0e06ad;
  public static final int garvinia_standard_design_right_sheet_dialog = 0x7f0e06ae;
  public static final int garvinia_standard_design_right_sheet_dialog_hd = 0x7f0e06af;
  public static final int garvinia_standard_title_bar = 0x7f0e06b0;
  public static final int garvinia_surface_render_view = 0x7f0e06b1;
  public static final int garvinia_texture_render_view = 0x7f0e06c1;
  /**
   * Seven consecutive blank finals, 0x7f0e06c3 through garvinia_toolbar_open_platform at
   * 0x7f0e06c9. The run starts two above garvinia_texture_render_view (0x7f0e06c1).
   */
  public static final int garvinia_toolbar_divider;
  public static final int garvinia_toolbar_douyin_official_immerse;
  public static final int garvinia_toolbar_douyin_official_quality;
  public static final int garvinia_toolbar_game_exit;
  public static final int garvinia_toolbar_game_guess;
  public static final int garvinia_toolbar_open_game;
  public static final int garvinia_toolbar_open_platform;
  /**
   * Four consecutive inline values, 0x7f0e06ef to 0x7f0e06f2. After them
   * garvinia_view_cn_more_action_item skips to 0x7f0e06f6.
   */
  public static final int garvinia_view_broadcast_backtrack_item = 0x7f0e06ef;
  public static final int garvinia_view_broadcast_more_action_item = 0x7f0e06f0;
  public static final int garvinia_view_broadcast_more_game_action_item = 0x7f0e06f1;
  public static final int garvinia_view_broadcast_more_new_gift = 0x7f0e06f2;
  public static final int garvinia_view_cn_more_action_item = 0x7f0e06f6;
  /**
   * Blank final set to 0x7f0e06fe, placed between 0x7f0e06f6 above and
   * garvinia_view_gift_white_popup (0x7f0e071d) below.
   */
  public static final int garvinia_view_dynamic_emoji;
  public static final int garvinia_view_gift_white_popup = 0x7f0e071d;
  public static final int garvinia_view_interact_debug_info = 0x7f0e0726;
  public static final int garvinia_view_item_interact_game_list_panel = 0x7f0e072c;
  public static final int garvinia_view_live_custom_toast = 0x7f0e073e;
  public static final int garvinia_view_live_toast = 0x7f0e074d;
  /**
   * Blank final set to 0x7f0e0757, above garvinia_view_live_toast (0x7f0e074d) and below
   * garvinia_view_player (0x7f0e078a).
   */
  public static final int garvinia_view_loading_animation;
  public static final int garvinia_view_player = 0x7f0e078a;
  public static final int garvinia_view_popup_arrow_up_black = 0x7f0e078b;
  public static final int garvinia_view_popup_black = 0x7f0e078c;
  /**
   * Three blank finals at 0x7f0e0790, 0x7f0e07a1 and 0x7f0e07a4. They lie between the inline
   * garvinia_view_popup_black (0x7f0e078c) and garvinia_view_throwable_api_server_exception
   * (0x7f0e07a8).
   */
  public static final int garvinia_view_progress;
  public static final int garvinia_view_share_item;
  public static final int garvinia_view_short_video_play_status;
  public static final int garvinia_view_throwable_api_server_exception = 0x7f0e07a8;
  public static final int garvinia_view_throwable_remind_dialog = 0x7f0e07a9;
  /**
   * Blank final set to 0x7f0e07aa. It is wedged between the inline values 0x7f0e07a9 above and
   * 0x7f0e07ab below, so its number has no room to move.
   */
  public static final int garvinia_view_toolbar_airdrop_gift;
  public static final int garvinia_view_toolbar_audience_record_landscape = 0x7f0e07ab;
  public static final int garvinia_view_toolbar_audience_screen_record = 0x7f0e07ac;
  /**
   * Eight consecutive blank finals, 0x7f0e07ae through garvinia_view_toolbar_first_recharge at
   * 0x7f0e07b5. No field holds 0x7f0e07ad.
   */
  public static final int garvinia_view_toolbar_cash_exchange;
  public static final int garvinia_view_toolbar_commerce;
  public static final int garvinia_view_toolbar_commerce_ad;
  public static final int garvinia_view_toolbar_commerce_broadcast;
  public static final int garvinia_view_toolbar_common;
  public static final int garvinia_view_toolbar_douyin_close;
  public static final int garvinia_view_toolbar_fast_gift;
  public static final int garvinia_view_toolbar_first_recharge;
  /**
   * These two inline values, 0x7f0e07b6 and 0x7f0e07b7, interrupt blank-final runs on both sides:
   * 0x7f0e07b5 above and 0x7f0e07b8 below.
   */
  public static final int garvinia_view_toolbar_game = 0x7f0e07b6;
  public static final int garvinia_view_toolbar_game_promote_widget = 0x7f0e07b7;
  public static final int garvinia_view_toolbar_group_purchase_audience;
  public static final int garvinia_view_toolbar_group_purchase_widget;
  /**
   * Inline values 0x7f0e07ba and 0x7f0e07bb. They sit between the blank finals at 0x7f0e07b9 above
   * and 0x7f0e07bc below.
   */
  public static final int garvinia_view_toolbar_income_more = 0x7f0e07ba;
  public static final int garvinia_view_toolbar_income_more_broadcast = 0x7f0e07bb;
  /**
   * Twelve consecutive blank finals, 0x7f0e07bc through garvinia_view_toolbar_transform_widget at
   * 0x7f0e07c7.
   */
  public static final int garvinia_view_toolbar_interact;
  public static final int garvinia_view_toolbar_interact_game;
  public static final int garvinia_view_toolbar_interact_game_broadcast;
  public static final int garvinia_view_toolbar_interact_room_opend;
  public static final int garvinia_view_toolbar_manage_unfold;
  public static final int garvinia_view_toolbar_more;
  public static final int garvinia_view_toolbar_more_broadcast;
  public static final int garvinia_view_toolbar_open_platform;
  public static final int garvinia_view_toolbar_open_platform_broadcast;
  public static final int garvinia_view_toolbar_operation;
  public static final int garvinia_view_toolbar_pk;
  public static final int garvinia_view_toolbar_transform_widget;
  /**
   * The styles alternate on consecutive numbers here: this inline 0x7f0e07c8, the blank final
   * 0x7f0e07c9, then the inline 0x7f0e07ca.
   */
  public static final int garvinia_view_toolbar_turn_table = 0x7f0e07c8;
  public static final int garvinia_view_toolbar_video_quality;
  public static final int garvinia_view_toolbar_xg_goods = 0x7f0e07ca;
  /**
   * Inline 0x7f0e07cc; no field holds 0x7f0e07cb.
   */
  public static final int garvinia_view_turn_table_burst = 0x7f0e07cc;
  /**
   * Blank finals set to 0x7f0e07e6 and 0x7f0e07ea, both below the inline
   * garvinia_vs_message_handle_popup (0x7f0e082a).
   */
  public static final int garvinia_viewholder_chat_room_manage_switch_setting_item;
  public static final int garvinia_viewholder_live_room_manage_switch_setting_item;
  public static final int garvinia_vs_message_handle_popup = 0x7f0e082a;
  /**
   * Three consecutive blank finals, 0x7f0e0839 to 0x7f0e083b.
   */
  public static final int garvinia_vs_toolbar_link_room;
  public static final int garvinia_vs_toolbar_more_live;
  public static final int garvinia_vs_toolbar_only_ta_landscape;
  /**
   * This is an inline constant at 0x7f0e0847. The blank final garvinia_vs_view_toolbar_more, just
   * below, takes 0x7f0e0848.
   */
  public static final int garvinia_vs_view_toolbar_audience_screen_record = 0x7f0e0847;
  public static final int garvinia_vs_view_toolbar_more;
  /**
   * Five consecutive inline values, 0x7f0e0858 to 0x7f0e085c, directly after the blank final at
   * 0x7f0e0848.
   */
  public static final int garvinia_wallet_item = 0x7f0e0858;
  public static final int garvinia_wallet_item_banner = 0x7f0e0859;
  public static final int garvinia_wallet_item_footer = 0x7f0e085a;
  public static final int garvinia_wallet_item_header = 0x7f0e085b;
  public static final int garvinia_weak_loading = 0x7f0e085c;
  /**
   * Twelve consecutive inline values, 0x7f0e088f through 0x7f0e089a. uicomponent_text_img_toast
   * holds the highest value in the class.
   */
  public static final int uicomponent_action_sheet = 0x7f0e088f;
  public static final int uicomponent_action_sheet_item = 0x7f0e0890;
  public static final int uicomponent_common_alert_dialog = 0x7f0e0891;
  public static final int uicomponent_inputview_type_area = 0x7f0e0892;
  public static final int uicomponent_inputview_type_line = 0x7f0e0893;
  public static final int uicomponent_layout_custom_progress_dialog = 0x7f0e0894;
  public static final int uicomponent_pickerview_selector = 0x7f0e0895;
  public static final int uicomponent_pickerview_selector_dark = 0x7f0e0896;
  public static final int uicomponent_pickerview_topbar = 0x7f0e0897;
  public static final int uicomponent_pickerview_topbar_dark = 0x7f0e0898;
  public static final int uicomponent_search_view = 0x7f0e0899;
  public static final int uicomponent_text_img_toast = 0x7f0e089a;

  // Assigned here rather than inline so these ids are not compile-time constants.
  static {
    // Runs once, during class initialization, so every blank final holds its value before any
    // normal read returns it. Each blank final must be assigned exactly once; a missing or
    // repeated assignment is a definite-assignment compile error. The assignments follow the order
    // in which the fields are declared.
    design_layout_tab_icon = 0x7f0e008b;
    design_layout_tab_text = 0x7f0e008d;
    garvinia_anchor_pause_tips_view = 0x7f0e01c6;
    garvinia_auto_car_toolbar = 0x7f0e01ce;
    garvinia_brightness_volume_indicator_layout = 0x7f0e01f8;
    garvinia_count_down_text_view = 0x7f0e0217;
    garvinia_design_bottom_sheet_dialog = 0x7f0e0229;
    // The value 0x7f0e0230 is one below the inline garvinia_dialog_alert_with_radio. The two must
    // never be equal.
    garvinia_dialog_alert = 0x7f0e0230;
    garvinia_dialog_anchor_live_playback = 0x7f0e023c;
    garvinia_dialog_audience_video_resolution_picker = 0x7f0e0244;
    garvinia_dialog_ban_tips_layout = 0x7f0e024a;
    garvinia_dialog_bottom_sheet_action_picker = 0x7f0e0254;
    garvinia_dialog_ec_directed_flash_countdown = 0x7f0e0270;
    garvinia_dialog_room_center_layout = 0x7f0e0331;
    garvinia_dialog_room_permission_confirm_layout = 0x7f0e0341;
    garvinia_dialog_zero_link_room_close_layout = 0x7f0e036d;
    garvinia_fragment_simple_input_dialog = 0x7f0e0435;
    garvinia_game_promote_gamepad_audience = 0x7f0e0440;
    garvinia_item_horizon_divider = 0x7f0e04a4;
    garvinia_item_horizon_divider_slim_socks = 0x7f0e04a5;
    garvinia_item_simple_setting = 0x7f0e0502;
    garvinia_item_simple_setting_ec = 0x7f0e0503;
    garvinia_layout_douyin_loading_view = 0x7f0e05a3;
    garvinia_layout_hotsoon_loading_view = 0x7f0e05b3;
    // These four assignments bracket the inline garvinia_layout_toolbar_icon_vs_act (0x7f0e0600):
    // 0x7f0e05fc, 0x7f0e05fe and 0x7f0e05ff below it, and 0x7f0e0602 above.
    garvinia_layout_toolbar_audience_interact = 0x7f0e05fc;
    garvinia_layout_toolbar_easter_egg = 0x7f0e05fe;
    garvinia_layout_toolbar_gift = 0x7f0e05ff;
    garvinia_layout_toolbar_recharge_guide = 0x7f0e0602;
    garvinia_link_guest_send_gift_view_v1 = 0x7f0e0622;
    garvinia_link_guest_send_gift_view_v2 = 0x7f0e0623;
    garvinia_seekbar_with_progress = 0x7f0e06a5;
    garvinia_seekbar_with_progress_horizontal = 0x7f0e06a6;
    garvinia_simple_share_picture_dialog = 0x7f0e06ab;
    garvinia_toolbar_divider = 0x7f0e06c3;
    garvinia_toolbar_douyin_official_immerse = 0x7f0e06c4;
    garvinia_toolbar_douyin_official_quality = 0x7f0e06c5;
    garvinia_toolbar_game_exit = 0x7f0e06c6;
    garvinia_toolbar_game_guess = 0x7f0e06c7;
    garvinia_toolbar_open_game = 0x7f0e06c8;
    garvinia_toolbar_open_platform = 0x7f0e06c9;
    garvinia_view_dynamic_emoji = 0x7f0e06fe;
    garvinia_view_loading_animation = 0x7f0e0757;
    garvinia_view_progress = 0x7f0e0790;
    garvinia_view_share_item = 0x7f0e07a1;
    garvinia_view_short_video_play_status = 0x7f0e07a4;
    garvinia_view_toolbar_airdrop_gift = 0x7f0e07aa;
    garvinia_view_toolbar_cash_exchange = 0x7f0e07ae;
    garvinia_view_toolbar_commerce = 0x7f0e07af;
    garvinia_view_toolbar_commerce_ad = 0x7f0e07b0;
    garvinia_view_toolbar_commerce_broadcast = 0x7f0e07b1;
    garvinia_view_toolbar_common = 0x7f0e07b2;
    garvinia_view_toolbar_douyin_close = 0x7f0e07b3;
    garvinia_view_toolbar_fast_gift = 0x7f0e07b4;
    garvinia_view_toolbar_first_recharge = 0x7f0e07b5;
    garvinia_view_toolbar_group_purchase_audience = 0x7f0e07b8;
    garvinia_view_toolbar_group_purchase_widget = 0x7f0e07b9;
    garvinia_view_toolbar_interact = 0x7f0e07bc;
    garvinia_view_toolbar_interact_game = 0x7f0e07bd;
    garvinia_view_toolbar_interact_game_broadcast = 0x7f0e07be;
    garvinia_view_toolbar_interact_room_opend = 0x7f0e07bf;
    garvinia_view_toolbar_manage_unfold = 0x7f0e07c0;
    // Not to be confused with garvinia_vs_view_toolbar_more, which is assigned 0x7f0e0848 at the
    // end of this block.
    garvinia_view_toolbar_more = 0x7f0e07c1;
    garvinia_view_toolbar_more_broadcast = 0x7f0e07c2;
    garvinia_view_toolbar_open_platform = 0x7f0e07c3;
    garvinia_view_toolbar_open_platform_broadcast = 0x7f0e07c4;
    garvinia_view_toolbar_operation = 0x7f0e07c5;
    garvinia_view_toolbar_pk = 0x7f0e07c6;
    garvinia_view_toolbar_transform_widget = 0x7f0e07c7;
    garvinia_view_toolbar_video_quality = 0x7f0e07c9;
    garvinia_viewholder_chat_room_manage_switch_setting_item = 0x7f0e07e6;
    garvinia_viewholder_live_room_manage_switch_setting_item = 0x7f0e07ea;
    garvinia_vs_toolbar_link_room = 0x7f0e0839;
    garvinia_vs_toolbar_more_live = 0x7f0e083a;
    garvinia_vs_toolbar_only_ta_landscape = 0x7f0e083b;
    // This is the last blank final, at 0x7f0e0848, one above the inline
    // garvinia_vs_view_toolbar_audience_screen_record (0x7f0e0847).
    garvinia_vs_view_toolbar_more = 0x7f0e0848;
  }
}
