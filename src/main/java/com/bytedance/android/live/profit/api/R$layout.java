/*
 * Gives each layout resource a fixed public static final int id, so code can pass a layout by name
 * wherever a layout resource id is expected. There are no methods and no instance state, and
 * callers read the constants straight off the class. Every field is set from a literal, which
 * makes it a compile-time constant. Java copies such a value into each class that reads it, so
 * editing a number here only reaches callers that are recompiled. The values rise strictly from
 * the first field to the last, so no two names share an id.
 */
package com.bytedance.android.live.profit.api;

/**
 * Marked final and holding only static final fields, so it cannot be subclassed, and its ids are
 * fixed once the class is initialised.
 */
public final class R$layout {
    /**
     * The abc_ fields run from 2131623936 to 2131623963, each exactly one higher than the one
     * before, giving 28 consecutive ids. Each field is a constant expression, so it can serve as a
     * case label in a switch over an int. Because the values rise strictly, two labels taken from
     * this class can never collide.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * The ids jump here from 2131623963 to 2131623992, and no field in this class holds the 28
     * numbers in between. A caller must therefore name the field it wants, never work out an id by
     * adding to a neighbour's value.
     */
    public static final int annie_base_title_bar_layout = 2131623992;
    public static final int annie_dialog = 2131623993;
    public static final int annie_hybrid_fragment = 2131623994;
    public static final int annie_lynx_loading = 2131623995;
    public static final int annie_pull_down_close_layout = 2131623996;
    public static final int annie_text_img_toast = 2131623997;
    public static final int annie_title_bar = 2131623998;
    public static final int annie_title_bar_aweme = 2131623999;
    /**
     * The annie_ group runs unbroken from 2131623992 to 2131624005, fourteen ids, and these two
     * fields belong to it despite the garvinia_ inside their names. They are separate ids from
     * garvinia_view_live_custom_toast (2131625790) and garvinia_view_live_toast (2131625805)
     * further down, so swapping one name for the other selects a different layout.
     */
    public static final int annie_garvinia_view_live_custom_toast = 2131624000;
    public static final int annie_garvinia_view_live_toast = 2131624001;
    public static final int annie_web_fail = 2131624002;
    public static final int annie_web_fail_aweme = 2131624003;
    public static final int annie_web_loading = 2131624004;
    public static final int annie_web_risk_hint_layout = 2131624005;
    /**
     * The design_ group starts at 2131624071, 65 numbers past annie_web_risk_hint_layout at
     * 2131624005, which no field here fills.
     */
    public static final int design_bottom_navigation_item = 2131624071;
    public static final int design_bottom_sheet_dialog = 2131624072;
    public static final int design_layout_snackbar = 2131624073;
    public static final int design_layout_snackbar_include = 2131624074;
    public static final int design_layout_tab_icon = 2131624075;
    /**
     * 2131624076 is skipped between design_layout_tab_icon and this field, so even inside one
     * prefix group the ids need not be consecutive.
     */
    public static final int design_layout_tab_text = 2131624077;
    public static final int design_menu_item_action_area = 2131624078;
    public static final int design_navigation_item = 2131624079;
    public static final int design_navigation_item_header = 2131624080;
    public static final int design_navigation_item_separator = 2131624081;
    public static final int design_navigation_item_subheader = 2131624082;
    public static final int design_navigation_menu = 2131624083;
    public static final int design_navigation_menu_item = 2131624084;
    /**
     * The liveuikit_ fields form one unbroken run from 2131624252 to 2131624268, seventeen ids.
     * liveuikit_layout_loading_error (2131624256) and garvinia_layout_loading_error (2131625441)
     * end in the same words but are different ids.
     */
    public static final int liveuikit_custom_default_toast_deep = 2131624252;
    public static final int liveuikit_custom_default_toast_light = 2131624253;
    public static final int liveuikit_custom_system_toast = 2131624254;
    public static final int liveuikit_custom_system_toast_new = 2131624255;
    public static final int liveuikit_layout_loading_error = 2131624256;
    public static final int liveuikit_layout_loading_more = 2131624257;
    public static final int liveuikit_load_status_item_view = 2131624258;
    public static final int liveuikit_popup_toast = 2131624259;
    public static final int liveuikit_ss_alert_dialog = 2131624260;
    public static final int liveuikit_ss_select_dialog = 2131624261;
    public static final int liveuikit_ss_select_dialog_item = 2131624262;
    public static final int liveuikit_ss_select_dialog_multichoice = 2131624263;
    public static final int liveuikit_ss_select_dialog_singlechoice = 2131624264;
    public static final int liveuikit_tab_activity = 2131624265;
    public static final int liveuikit_tab_indicator = 2131624266;
    public static final int liveuikit_uikit_load_status_item_progressbar = 2131624267;
    public static final int liveuikit_view_default_empty_list = 2131624268;
    /**
     * These mtrl_ snackbar ids, 2131624295 and 2131624296, are distinct from
     * design_layout_snackbar and design_layout_snackbar_include at 2131624073 and 2131624074. Code
     * must pick one pair by name.
     */
    public static final int mtrl_layout_snackbar = 2131624295;
    public static final int mtrl_layout_snackbar_include = 2131624296;
    /**
     * A single network_ field, set apart by gaps on both sides: the previous id is 2131624296 and
     * the next is 2131624310.
     */
    public static final int network_melveren_inner_debug_activity = 2131624308;
    /**
     * The notification_ fields run consecutively from 2131624310 to 2131624324, fifteen ids in
     * name order.
     */
    public static final int notification_action = 2131624310;
    public static final int notification_action_tombstone = 2131624311;
    public static final int notification_media_action = 2131624312;
    public static final int notification_media_cancel_action = 2131624313;
    public static final int notification_template_big_media = 2131624314;
    public static final int notification_template_big_media_custom = 2131624315;
    public static final int notification_template_big_media_narrow = 2131624316;
    public static final int notification_template_big_media_narrow_custom = 2131624317;
    public static final int notification_template_custom_big = 2131624318;
    public static final int notification_template_icon_group = 2131624319;
    public static final int notification_template_lines_media = 2131624320;
    public static final int notification_template_media = 2131624321;
    public static final int notification_template_media_custom = 2131624322;
    public static final int notification_template_part_chronometer = 2131624323;
    public static final int notification_template_part_time = 2131624324;
    /**
     * Three consecutive ids, 2131624340 to 2131624342. After them the file jumps to 2131624354 for
     * the single support_ field.
     */
    public static final int select_dialog_item_material = 2131624340;
    public static final int select_dialog_multichoice_material = 2131624341;
    public static final int select_dialog_singlechoice_material = 2131624342;
    public static final int support_simple_spinner_dropdown_item = 2131624354;
    /**
     * The garvinia_ fields come after support_simple_spinner_dropdown_item even though their names
     * sort before it. The file is ordered by value, not by name, and that ordering keeps every id
     * here unique.
     */
    public static final int garvinia_anchor_pause_mask = 2131624389;
    public static final int garvinia_anchor_pause_tips_view = 2131624390;
    public static final int garvinia_auto_car_toolbar = 2131624398;
    public static final int garvinia_brightness_volume_indicator_layout = 2131624440;
    public static final int garvinia_chiji_guide_tips = 2131624456;
    public static final int garvinia_core_app_bar_layout = 2131624463;
    public static final int garvinia_core_layout_custom_progressdialog = 2131624464;
    public static final int garvinia_core_profile_cell_item = 2131624465;
    public static final int garvinia_core_rv_loading_empty = 2131624466;
    public static final int garvinia_core_rv_loading_end = 2131624467;
    public static final int garvinia_core_rv_loading_error = 2131624468;
    public static final int garvinia_core_rv_loading_more = 2131624469;
    public static final int garvinia_core_special_id_layout = 2131624470;
    public static final int garvinia_count_down_text_view = 2131624471;
    /**
     * Three bottom sheet ids share similar names but differ in value: this one is 2131624489,
     * design_bottom_sheet_dialog is 2131624072, and garvinia_standard_design_bottom_sheet_dialog
     * is 2131625645.
     */
    public static final int garvinia_design_bottom_sheet_dialog = 2131624489;
    public static final int garvinia_dialog_alert = 2131624496;
    public static final int garvinia_dialog_alert_with_radio = 2131624497;
    public static final int garvinia_dialog_anchor_live_playback = 2131624508;
    public static final int garvinia_dialog_audience_video_resolution_picker = 2131624516;
    public static final int garvinia_dialog_ban_tips_layout = 2131624522;
    public static final int garvinia_dialog_bottom_confirm = 2131624529;
    public static final int garvinia_dialog_bottom_sheet_action_picker = 2131624532;
    /**
     * This field and the seven after it, through garvinia_dialog_custom, hold the eight
     * consecutive ids 2131624548 to 2131624555.
     */
    public static final int garvinia_dialog_common_horizontal = 2131624548;
    public static final int garvinia_dialog_common_horizontal_button_container = 2131624549;
    public static final int garvinia_dialog_common_horizontal_compact = 2131624550;
    public static final int garvinia_dialog_common_horizontal_new = 2131624551;
    public static final int garvinia_dialog_common_horizontal_v2 = 2131624552;
    public static final int garvinia_dialog_common_loading = 2131624553;
    public static final int garvinia_dialog_common_vertical = 2131624554;
    public static final int garvinia_dialog_custom = 2131624555;
    public static final int garvinia_dialog_dynamic_debug_banner = 2131624558;
    public static final int garvinia_dialog_ec_directed_flash_countdown = 2131624560;
    public static final int garvinia_dialog_float_window_permission = 2131624570;
    public static final int garvinia_dialog_float_window_permission_for_oppo = 2131624571;
    /**
     * Six consecutive ids, 2131624640 to 2131624645, running from this field through
     * garvinia_dialog_kick_out.
     */
    public static final int garvinia_dialog_item_close_three_btn_layout = 2131624640;
    public static final int garvinia_dialog_item_pk_room_close_three_btn_layout = 2131624641;
    public static final int garvinia_dialog_item_room_center_two_btn_layout = 2131624642;
    public static final int garvinia_dialog_item_room_cover_upload_two_btn_layout = 2131624643;
    public static final int garvinia_dialog_item_room_jsb_two_btn_layout = 2131624644;
    public static final int garvinia_dialog_kick_out = 2131624645;
    public static final int garvinia_dialog_new_user_live_loading_mask = 2131624714;
    public static final int garvinia_dialog_new_user_live_loading_mask_white = 2131624715;
    public static final int garvinia_dialog_pk_room_close_layout = 2131624735;
    public static final int garvinia_dialog_pk_xt = 2131624741;
    /**
     * Nine consecutive ids, 2131624752 to 2131624760, running from this field through
     * garvinia_dialog_room_cover_upload_layout.
     */
    public static final int garvinia_dialog_room_center_jsb_layout = 2131624752;
    public static final int garvinia_dialog_room_center_layout = 2131624753;
    public static final int garvinia_dialog_room_center_notice_block_layout = 2131624754;
    public static final int garvinia_dialog_room_center_notice_layout = 2131624755;
    public static final int garvinia_dialog_room_center_prompt_layout = 2131624756;
    public static final int garvinia_dialog_room_center_prompt_permission_dialog = 2131624757;
    public static final int garvinia_dialog_room_center_prompt_two_btn_layout = 2131624758;
    public static final int garvinia_dialog_room_close_layout = 2131624759;
    public static final int garvinia_dialog_room_cover_upload_layout = 2131624760;
    public static final int garvinia_dialog_room_permission_confirm_layout = 2131624769;
    public static final int garvinia_dialog_room_re_audit_cover_upload_layout = 2131624771;
    public static final int garvinia_dialog_tt_exit_room_follow_guide = 2131624785;
    public static final int garvinia_dialog_vip_room_center_layout = 2131624795;
    /**
     * Four consecutive ids, 2131624812 to 2131624815, end at garvinia_diamond_footer. The next
     * field then skips 2131624816 and takes 2131624817.
     */
    public static final int garvinia_dialog_xg_exit_room_follow_guide = 2131624812;
    public static final int garvinia_dialog_zero_link_room_close_layout = 2131624813;
    public static final int garvinia_diamond_balance = 2131624814;
    public static final int garvinia_diamond_footer = 2131624815;
    public static final int garvinia_douyin_core_rv_loading_more = 2131624817;
    public static final int garvinia_enhance_dialog_alert = 2131624915;
    public static final int garvinia_feed_view_top_container_bg = 2131624950;
    public static final int garvinia_fragment_base = 2131624964;
    public static final int garvinia_fragment_common_verify = 2131624970;
    public static final int garvinia_fragment_first_charge_reward = 2131624972;
    public static final int garvinia_fragment_first_charge_reward_wallet = 2131624973;
    public static final int garvinia_fragment_simple_input_dialog = 2131625013;
    public static final int garvinia_fragment_wallet = 2131625020;
    public static final int garvinia_game_promote_gamepad_audience = 2131625024;
    public static final int garvinia_item_cover_style_opt = 2131625101;
    public static final int garvinia_item_first_charge_reward_wallet = 2131625114;
    public static final int garvinia_item_horizon_divider = 2131625124;
    public static final int garvinia_item_horizon_divider_slim_socks = 2131625125;
    public static final int garvinia_item_pager_sliding_tab_strip = 2131625175;
    public static final int garvinia_item_prelive_setting_permission_dark = 2131625199;
    public static final int garvinia_item_short_video_text_message_video_info = 2131625217;
    public static final int garvinia_item_simple_setting = 2131625218;
    public static final int garvinia_item_simple_setting_ec = 2131625219;
    /**
     * The five loading-view layouts listed from here on are not adjacent in value. They are
     * 2131625379, 2131625395, 2131625460, 2131625502 and 2131625503, and only the last two are
     * consecutive.
     */
    public static final int garvinia_layout_douyin_loading_view = 2131625379;
    public static final int garvinia_layout_hotsoon_loading_view = 2131625395;
    public static final int garvinia_layout_live_setting_permission = 2131625440;
    public static final int garvinia_layout_loading_error = 2131625441;
    public static final int garvinia_layout_recharge_live_loading_view = 2131625460;
    public static final int garvinia_layout_toolbar_audience_interact = 2131625468;
    public static final int garvinia_layout_toolbar_easter_egg = 2131625470;
    public static final int garvinia_layout_toolbar_gift = 2131625471;
    public static final int garvinia_layout_toolbar_icon_vs_act = 2131625472;
    public static final int garvinia_layout_toolbar_recharge_guide = 2131625474;
    public static final int garvinia_layout_user_select = 2131625477;
    public static final int garvinia_layout_window_loading_view = 2131625502;
    public static final int garvinia_layout_xg_loading_view = 2131625503;
    public static final int garvinia_link_guest_send_gift_view_v1 = 2131625506;
    public static final int garvinia_link_guest_send_gift_view_v2 = 2131625507;
    public static final int garvinia_my_setting_base_profile_dialog_layout = 2131625549;
    public static final int garvinia_open_feature_panel_group_list_icon = 2131625556;
    public static final int garvinia_rcl_recharge = 2131625587;
    public static final int garvinia_seekbar_with_progress = 2131625637;
    public static final int garvinia_seekbar_with_progress_horizontal = 2131625638;
    public static final int garvinia_simple_share_picture_dialog = 2131625643;
    public static final int garvinia_standard_design_bottom_sheet_dialog = 2131625645;
    public static final int garvinia_standard_design_right_sheet_dialog = 2131625646;
    public static final int garvinia_standard_design_right_sheet_dialog_hd = 2131625647;
    /**
     * The ids step by one through garvinia_surface_render_view at 2131625649.
     * garvinia_texture_render_view then jumps 16 to 2131625665.
     */
    public static final int garvinia_standard_title_bar = 2131625648;
    public static final int garvinia_surface_render_view = 2131625649;
    public static final int garvinia_texture_render_view = 2131625665;
    public static final int garvinia_toolbar_divider = 2131625667;
    public static final int garvinia_toolbar_douyin_official_immerse = 2131625668;
    public static final int garvinia_toolbar_douyin_official_quality = 2131625669;
    public static final int garvinia_toolbar_game_exit = 2131625670;
    public static final int garvinia_toolbar_game_guess = 2131625671;
    public static final int garvinia_toolbar_open_game = 2131625672;
    public static final int garvinia_toolbar_open_platform = 2131625673;
    public static final int garvinia_view_broadcast_backtrack_item = 2131625711;
    public static final int garvinia_view_broadcast_more_action_item = 2131625712;
    public static final int garvinia_view_broadcast_more_game_action_item = 2131625713;
    public static final int garvinia_view_broadcast_more_new_gift = 2131625714;
    public static final int garvinia_view_cn_more_action_item = 2131625718;
    public static final int garvinia_view_dynamic_emoji = 2131625726;
    public static final int garvinia_view_gift_white_popup = 2131625757;
    public static final int garvinia_view_interact_debug_info = 2131625766;
    public static final int garvinia_view_item_interact_game_list_panel = 2131625772;
    /**
     * This id, 2131625790, is distinct from annie_garvinia_view_live_custom_toast at 2131624000.
     */
    public static final int garvinia_view_live_custom_toast = 2131625790;
    public static final int garvinia_view_live_toast = 2131625805;
    public static final int garvinia_view_loading_animation = 2131625815;
    public static final int garvinia_view_player = 2131625866;
    public static final int garvinia_view_popup_arrow_up_black = 2131625867;
    public static final int garvinia_view_popup_black = 2131625868;
    public static final int garvinia_view_progress = 2131625872;
    public static final int garvinia_view_share_item = 2131625889;
    public static final int garvinia_view_short_video_play_status = 2131625892;
    public static final int garvinia_view_throwable_api_server_exception = 2131625896;
    public static final int garvinia_view_throwable_remind_dialog = 2131625897;
    public static final int garvinia_view_toolbar_airdrop_gift = 2131625898;
    public static final int garvinia_view_toolbar_audience_record_landscape = 2131625899;
    public static final int garvinia_view_toolbar_audience_screen_record = 2131625900;
    /**
     * 2131625901 is skipped after garvinia_view_toolbar_audience_screen_record. From this field,
     * 29 ids run unbroken from 2131625902 to 2131625930, ending at garvinia_view_toolbar_xg_goods.
     * The field after that then skips 2131625931.
     */
    public static final int garvinia_view_toolbar_cash_exchange = 2131625902;
    public static final int garvinia_view_toolbar_commerce = 2131625903;
    public static final int garvinia_view_toolbar_commerce_ad = 2131625904;
    public static final int garvinia_view_toolbar_commerce_broadcast = 2131625905;
    public static final int garvinia_view_toolbar_common = 2131625906;
    public static final int garvinia_view_toolbar_douyin_close = 2131625907;
    public static final int garvinia_view_toolbar_fast_gift = 2131625908;
    public static final int garvinia_view_toolbar_first_recharge = 2131625909;
    public static final int garvinia_view_toolbar_game = 2131625910;
    public static final int garvinia_view_toolbar_game_promote_widget = 2131625911;
    public static final int garvinia_view_toolbar_group_purchase_audience = 2131625912;
    public static final int garvinia_view_toolbar_group_purchase_widget = 2131625913;
    public static final int garvinia_view_toolbar_income_more = 2131625914;
    public static final int garvinia_view_toolbar_income_more_broadcast = 2131625915;
    public static final int garvinia_view_toolbar_interact = 2131625916;
    public static final int garvinia_view_toolbar_interact_game = 2131625917;
    public static final int garvinia_view_toolbar_interact_game_broadcast = 2131625918;
    public static final int garvinia_view_toolbar_interact_room_opend = 2131625919;
    public static final int garvinia_view_toolbar_manage_unfold = 2131625920;
    public static final int garvinia_view_toolbar_more = 2131625921;
    public static final int garvinia_view_toolbar_more_broadcast = 2131625922;
    public static final int garvinia_view_toolbar_open_platform = 2131625923;
    public static final int garvinia_view_toolbar_open_platform_broadcast = 2131625924;
    public static final int garvinia_view_toolbar_operation = 2131625925;
    public static final int garvinia_view_toolbar_pk = 2131625926;
    public static final int garvinia_view_toolbar_transform_widget = 2131625927;
    public static final int garvinia_view_toolbar_turn_table = 2131625928;
    public static final int garvinia_view_toolbar_video_quality = 2131625929;
    public static final int garvinia_view_toolbar_xg_goods = 2131625930;
    public static final int garvinia_view_turn_table_burst = 2131625932;
    public static final int garvinia_viewholder_chat_room_manage_switch_setting_item = 2131625958;
    public static final int garvinia_viewholder_live_room_manage_switch_setting_item = 2131625962;
    public static final int garvinia_vs_message_handle_popup = 2131626026;
    /**
     * The garvinia_vs_ fields sit in three runs: 2131626026, then 2131626041 to 2131626043, then
     * 2131626055 to 2131626056.
     */
    public static final int garvinia_vs_toolbar_link_room = 2131626041;
    public static final int garvinia_vs_toolbar_more_live = 2131626042;
    public static final int garvinia_vs_toolbar_only_ta_landscape = 2131626043;
    public static final int garvinia_vs_view_toolbar_audience_screen_record = 2131626055;
    public static final int garvinia_vs_view_toolbar_more = 2131626056;
    /**
     * Five consecutive ids, 2131626072 to 2131626076, running from this field through
     * garvinia_weak_loading.
     */
    public static final int garvinia_wallet_item = 2131626072;
    public static final int garvinia_wallet_item_banner = 2131626073;
    public static final int garvinia_wallet_item_footer = 2131626074;
    public static final int garvinia_wallet_item_header = 2131626075;
    public static final int garvinia_weak_loading = 2131626076;
    /**
     * The uicomponent_ fields close the file with twelve consecutive ids, 2131626127 to
     * 2131626138. uicomponent_text_img_toast (2131626138) is a different id from
     * annie_text_img_toast (2131623997).
     */
    public static final int uicomponent_action_sheet = 2131626127;
    public static final int uicomponent_action_sheet_item = 2131626128;
    public static final int uicomponent_common_alert_dialog = 2131626129;
    public static final int uicomponent_inputview_type_area = 2131626130;
    public static final int uicomponent_inputview_type_line = 2131626131;
    public static final int uicomponent_layout_custom_progress_dialog = 2131626132;
    public static final int uicomponent_pickerview_selector = 2131626133;
    public static final int uicomponent_pickerview_selector_dark = 2131626134;
    public static final int uicomponent_pickerview_topbar = 2131626135;
    public static final int uicomponent_pickerview_topbar_dark = 2131626136;
    public static final int uicomponent_search_view = 2131626137;
    public static final int uicomponent_text_img_toast = 2131626138;

    /**
     * The constructor does nothing, and an instance holds no data. Read the ids through the class
     * name; for example, R$layout.garvinia_weak_loading yields 2131626076.
     */
    public R$layout() {
    }
}
