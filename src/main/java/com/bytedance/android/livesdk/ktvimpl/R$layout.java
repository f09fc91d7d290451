/*
 * Holds int layout-resource ids as public static final fields of one final class, so callers can
 * name a layout by field instead of by number. Most fields get a literal in their declaration; the
 * rest are declared without a value and assigned in the static initializer at the end. The two
 * kinds differ at run time: a literal field's number is copied into every class that reads it,
 * while a blank-final field is read from this class, which first runs its static initializer.
 * There are no methods and no mutable state, so class initialization is the only ordering
 * involved.
 */
package com.bytedance.android.livesdk.ktvimpl;

import androidx.annotation.LayoutRes;

public final class R$layout {

    /**
     * The 28 abc_ fields, from abc_action_bar_title_item to abc_tooltip, hold the 28 consecutive
     * values 2131623936 through 2131623963. A field initialized with a literal is a compile-time
     * constant, so javac writes the number itself into each class that reads it. Editing a value
     * here therefore changes a caller only after that caller is recompiled too.
     */
    @LayoutRes
    public static final int abc_action_bar_title_item = 2131623936;

    /**
     * abc_action_bar_up_container is 2131623937, one above the first field. That step of one holds
     * inside this run but breaks elsewhere in the class, so code should always name the field and
     * never compute an id by adding an offset to a neighbour's value.
     */
    @LayoutRes
    public static final int abc_action_bar_up_container = 2131623937;

    @LayoutRes
    public static final int abc_action_menu_item_layout = 2131623938;

    @LayoutRes
    public static final int abc_action_menu_layout = 2131623939;

    @LayoutRes
    public static final int abc_action_mode_bar = 2131623940;

    @LayoutRes
    public static final int abc_action_mode_close_item_material = 2131623941;

    @LayoutRes
    public static final int abc_activity_chooser_view = 2131623942;

    @LayoutRes
    public static final int abc_activity_chooser_view_list_item = 2131623943;

    /**
     * Literal fields such as this one are constant expressions, so they can serve as case labels
     * in a switch on an int and as annotation element values. The blank-final fields assigned in
     * the static block cannot be used in either place, because they are not constant expressions.
     */
    @LayoutRes
    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    @LayoutRes
    public static final int abc_alert_dialog_material = 2131623945;

    @LayoutRes
    public static final int abc_alert_dialog_title_material = 2131623946;

    @LayoutRes
    public static final int abc_cascading_menu_item_layout = 2131623947;

    @LayoutRes
    public static final int abc_dialog_title_material = 2131623948;

    @LayoutRes
    public static final int abc_expanded_menu_layout = 2131623949;

    @LayoutRes
    public static final int abc_list_menu_item_checkbox = 2131623950;

    @LayoutRes
    public static final int abc_list_menu_item_icon = 2131623951;

    @LayoutRes
    public static final int abc_list_menu_item_layout = 2131623952;

    @LayoutRes
    public static final int abc_list_menu_item_radio = 2131623953;

    @LayoutRes
    public static final int abc_popup_menu_header_item_layout = 2131623954;

    @LayoutRes
    public static final int abc_popup_menu_item_layout = 2131623955;

    @LayoutRes
    public static final int abc_screen_content_include = 2131623956;

    @LayoutRes
    public static final int abc_screen_simple = 2131623957;

    @LayoutRes
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    @LayoutRes
    public static final int abc_screen_toolbar = 2131623959;

    @LayoutRes
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    @LayoutRes
    public static final int abc_search_view = 2131623961;

    @LayoutRes
    public static final int abc_select_dialog_material = 2131623962;

    /**
     * abc_tooltip closes the consecutive run at 2131623963, and the next declared field,
     * annie_base_title_bar_layout, is 2131623992, 29 higher. The values still rise in declaration
     * order across this boundary, but neighbouring fields do not always differ by one.
     */
    @LayoutRes
    public static final int abc_tooltip = 2131623963;

    /**
     * The 14 annie_ fields run consecutively from 2131623992 to 2131624005, in the same order as
     * they are declared. Because of that order, a mistyped number usually shows up when it is
     * compared with the fields just before and after it.
     */
    @LayoutRes
    public static final int annie_base_title_bar_layout = 2131623992;

    @LayoutRes
    public static final int annie_dialog = 2131623993;

    @LayoutRes
    public static final int annie_hybrid_fragment = 2131623994;

    @LayoutRes
    public static final int annie_lynx_loading = 2131623995;

    @LayoutRes
    public static final int annie_pull_down_close_layout = 2131623996;

    @LayoutRes
    public static final int annie_text_img_toast = 2131623997;

    @LayoutRes
    public static final int annie_title_bar = 2131623998;

    @LayoutRes
    public static final int annie_title_bar_aweme = 2131623999;

    @LayoutRes
    public static final int annie_garvinia_view_live_custom_toast = 2131624000;

    @LayoutRes
    public static final int annie_garvinia_view_live_toast = 2131624001;

    @LayoutRes
    public static final int annie_web_fail = 2131624002;

    @LayoutRes
    public static final int annie_web_fail_aweme = 2131624003;

    @LayoutRes
    public static final int annie_web_loading = 2131624004;

    @LayoutRes
    public static final int annie_web_risk_hint_layout = 2131624005;

    /**
     * The design_ fields span 2131624071 to 2131624084, 14 values, but there are only 13 fields.
     * design_layout_tab_icon is 2131624075 and design_layout_tab_text is 2131624077, so no field
     * in this class holds 2131624076. This gap is another reason never to count from a neighbour
     * to reach an id.
     */
    @LayoutRes
    public static final int design_bottom_navigation_item = 2131624071;

    @LayoutRes
    public static final int design_bottom_sheet_dialog = 2131624072;

    @LayoutRes
    public static final int design_layout_snackbar = 2131624073;

    @LayoutRes
    public static final int design_layout_snackbar_include = 2131624074;

    @LayoutRes
    public static final int design_layout_tab_icon = 2131624075;

    @LayoutRes
    public static final int design_layout_tab_text = 2131624077;

    @LayoutRes
    public static final int design_menu_item_action_area = 2131624078;

    @LayoutRes
    public static final int design_navigation_item = 2131624079;

    @LayoutRes
    public static final int design_navigation_item_header = 2131624080;

    @LayoutRes
    public static final int design_navigation_item_separator = 2131624081;

    @LayoutRes
    public static final int design_navigation_item_subheader = 2131624082;

    @LayoutRes
    public static final int design_navigation_menu = 2131624083;

    @LayoutRes
    public static final int design_navigation_menu_item = 2131624084;

    /**
     * Declared without an initializer, so this is a blank final that the static block sets to
     * 2131624207. Code that reads it goes through the field on this class, and the first such read
     * runs the static initializer before it returns. The number lies between
     * design_navigation_menu_item, 2131624084, and liveuikit_custom_default_toast_deep,
     * 2131624252, which matches where the field is declared.
     */
    @LayoutRes
    public static final int privinix_mode_select_widget;

    /**
     * The 17 liveuikit_ fields run in steps of one from 2131624252 to 2131624268. All of them are
     * literal constants, so reading them never runs this class's static initializer.
     */
    @LayoutRes
    public static final int liveuikit_custom_default_toast_deep = 2131624252;

    @LayoutRes
    public static final int liveuikit_custom_default_toast_light = 2131624253;

    @LayoutRes
    public static final int liveuikit_custom_system_toast = 2131624254;

    @LayoutRes
    public static final int liveuikit_custom_system_toast_new = 2131624255;

    @LayoutRes
    public static final int liveuikit_layout_loading_error = 2131624256;

    @LayoutRes
    public static final int liveuikit_layout_loading_more = 2131624257;

    @LayoutRes
    public static final int liveuikit_load_status_item_view = 2131624258;

    @LayoutRes
    public static final int liveuikit_popup_toast = 2131624259;

    @LayoutRes
    public static final int liveuikit_ss_alert_dialog = 2131624260;

    @LayoutRes
    public static final int liveuikit_ss_select_dialog = 2131624261;

    @LayoutRes
    public static final int liveuikit_ss_select_dialog_item = 2131624262;

    @LayoutRes
    public static final int liveuikit_ss_select_dialog_multichoice = 2131624263;

    @LayoutRes
    public static final int liveuikit_ss_select_dialog_singlechoice = 2131624264;

    @LayoutRes
    public static final int liveuikit_tab_activity = 2131624265;

    @LayoutRes
    public static final int liveuikit_tab_indicator = 2131624266;

    @LayoutRes
    public static final int liveuikit_uikit_load_status_item_progressbar = 2131624267;

    @LayoutRes
    public static final int liveuikit_view_default_empty_list = 2131624268;

    @LayoutRes
    public static final int mtrl_layout_snackbar = 2131624295;

    @LayoutRes
    public static final int mtrl_layout_snackbar_include = 2131624296;

    @LayoutRes
    public static final int network_melveren_inner_debug_activity = 2131624308;

    /**
     * The 15 notification_ fields cover 2131624310 through 2131624324 with no break. Each one,
     * like every field here, is public static final, so no caller can reassign it.
     */
    @LayoutRes
    public static final int notification_action = 2131624310;

    @LayoutRes
    public static final int notification_action_tombstone = 2131624311;

    @LayoutRes
    public static final int notification_media_action = 2131624312;

    @LayoutRes
    public static final int notification_media_cancel_action = 2131624313;

    @LayoutRes
    public static final int notification_template_big_media = 2131624314;

    @LayoutRes
    public static final int notification_template_big_media_custom = 2131624315;

    @LayoutRes
    public static final int notification_template_big_media_narrow = 2131624316;

    @LayoutRes
    public static final int notification_template_big_media_narrow_custom = 2131624317;

    @LayoutRes
    public static final int notification_template_custom_big = 2131624318;

    @LayoutRes
    public static final int notification_template_icon_group = 2131624319;

    @LayoutRes
    public static final int notification_template_lines_media = 2131624320;

    @LayoutRes
    public static final int notification_template_media = 2131624321;

    @LayoutRes
    public static final int notification_template_media_custom = 2131624322;

    @LayoutRes
    public static final int notification_template_part_chronometer = 2131624323;

    @LayoutRes
    public static final int notification_template_part_time = 2131624324;

    /**
     * The three select_dialog_ fields take 2131624340 to 2131624342. The following field,
     * support_simple_spinner_dropdown_item, jumps to 2131624354, so this break in the sequence,
     * like the others, carries no meaning that code may rely on.
     */
    @LayoutRes
    public static final int select_dialog_item_material = 2131624340;

    @LayoutRes
    public static final int select_dialog_multichoice_material = 2131624341;

    @LayoutRes
    public static final int select_dialog_singlechoice_material = 2131624342;

    @LayoutRes
    public static final int support_simple_spinner_dropdown_item = 2131624354;

    /**
     * From here on the garvinia_ fields make up most of the class, and literal constants and blank
     * finals appear side by side. Only the presence of an initializer decides a field's kind, and
     * a blank final must also have its own line in the static block or the class will not compile.
     */
    @LayoutRes
    public static final int garvinia_anchor_pause_mask = 2131624389;

    @LayoutRes
    public static final int garvinia_anchor_pause_tips_view = 2131624390;

    @LayoutRes
    public static final int garvinia_appointment_date_vh_layout = 2131624394;

    @LayoutRes
    public static final int garvinia_appointment_item_vh_layout = 2131624395;

    /**
     * A blank final that the static block sets to 2131624397. It sits between
     * garvinia_appointment_item_vh_layout at 2131624395 and garvinia_auto_car_toolbar at
     * 2131624398, and no field in this class holds 2131624396.
     */
    @LayoutRes
    public static final int garvinia_audience_song_dialog_fragment;

    @LayoutRes
    public static final int garvinia_auto_car_toolbar = 2131624398;

    @LayoutRes
    public static final int garvinia_brightness_volume_indicator_layout = 2131624440;

    @LayoutRes
    public static final int garvinia_chiji_guide_tips = 2131624456;

    /**
     * The eight garvinia_core_ fields hold 2131624463 to 2131624470 in a row, and
     * garvinia_count_down_text_view continues the run at 2131624471.
     */
    @LayoutRes
    public static final int garvinia_core_app_bar_layout = 2131624463;

    @LayoutRes
    public static final int garvinia_core_layout_custom_progressdialog = 2131624464;

    @LayoutRes
    public static final int garvinia_core_profile_cell_item = 2131624465;

    @LayoutRes
    public static final int garvinia_core_rv_loading_empty = 2131624466;

    @LayoutRes
    public static final int garvinia_core_rv_loading_end = 2131624467;

    @LayoutRes
    public static final int garvinia_core_rv_loading_error = 2131624468;

    @LayoutRes
    public static final int garvinia_core_rv_loading_more = 2131624469;

    @LayoutRes
    public static final int garvinia_core_special_id_layout = 2131624470;

    @LayoutRes
    public static final int garvinia_count_down_text_view = 2131624471;

    @LayoutRes
    public static final int garvinia_design_bottom_sheet_dialog = 2131624489;

    @LayoutRes
    public static final int garvinia_dialog_alert = 2131624496;

    @LayoutRes
    public static final int garvinia_dialog_alert_with_radio = 2131624497;

    /**
     * These four blank finals receive 2131624499 to 2131624502 in the static block. The literal
     * field just above, garvinia_dialog_alert_with_radio, is 2131624497. A search for the literal
     * numbers in this part of the class therefore finds only the static-block lines, not these
     * declarations.
     */
    @LayoutRes
    public static final int garvinia_dialog_anchor_interactive_song_add_songs;

    @LayoutRes
    public static final int garvinia_dialog_anchor_interactive_song_preset;

    @LayoutRes
    public static final int garvinia_dialog_anchor_interactive_song_selected;

    @LayoutRes
    public static final int garvinia_dialog_anchor_interactive_song_setting;

    @LayoutRes
    public static final int garvinia_dialog_anchor_live_playback = 2131624508;

    @LayoutRes
    public static final int garvinia_dialog_audience_video_resolution_picker = 2131624516;

    @LayoutRes
    public static final int garvinia_dialog_ban_tips_layout = 2131624522;

    @LayoutRes
    public static final int garvinia_dialog_bottom_confirm = 2131624529;

    @LayoutRes
    public static final int garvinia_dialog_bottom_sheet_action_picker = 2131624532;

    /**
     * Blank final set to 2131624547, one below the literal garvinia_dialog_common_horizontal at
     * 2131624548. Adjacent ids can be of different kinds, so a value's neighbour in number may be
     * assigned in a different place in the source.
     */
    @LayoutRes
    public static final int garvinia_dialog_common_bottom;

    @LayoutRes
    public static final int garvinia_dialog_common_horizontal = 2131624548;

    @LayoutRes
    public static final int garvinia_dialog_common_horizontal_button_container = 2131624549;

    @LayoutRes
    public static final int garvinia_dialog_common_horizontal_compact = 2131624550;

    @LayoutRes
    public static final int garvinia_dialog_common_horizontal_new = 2131624551;

    @LayoutRes
    public static final int garvinia_dialog_common_horizontal_v2 = 2131624552;

    @LayoutRes
    public static final int garvinia_dialog_common_loading = 2131624553;

    @LayoutRes
    public static final int garvinia_dialog_common_vertical = 2131624554;

    @LayoutRes
    public static final int garvinia_dialog_custom = 2131624555;

    @LayoutRes
    public static final int garvinia_dialog_dynamic_debug_banner = 2131624558;

    @LayoutRes
    public static final int garvinia_dialog_ec_directed_flash_countdown = 2131624560;

    @LayoutRes
    public static final int garvinia_dialog_float_window_permission = 2131624570;

    @LayoutRes
    public static final int garvinia_dialog_float_window_permission_for_oppo = 2131624571;

    @LayoutRes
    public static final int garvinia_dialog_interact_game_list = 2131624613;

    @LayoutRes
    public static final int garvinia_dialog_item_close_three_btn_layout = 2131624640;

    @LayoutRes
    public static final int garvinia_dialog_item_pk_room_close_three_btn_layout = 2131624641;

    @LayoutRes
    public static final int garvinia_dialog_item_room_center_two_btn_layout = 2131624642;

    @LayoutRes
    public static final int garvinia_dialog_item_room_cover_upload_two_btn_layout = 2131624643;

    @LayoutRes
    public static final int garvinia_dialog_item_room_jsb_two_btn_layout = 2131624644;

    @LayoutRes
    public static final int garvinia_dialog_kick_out = 2131624645;

    /**
     * This is an example of interleaving: garvinia_dialog_ktv_adjust_music_dialog gets 2131624646
     * in the static block, garvinia_dialog_ktv_anchor_sing below is the literal 2131624647, and
     * garvinia_dialog_ktv_anchor_songs_select then gets 2131624648 in the static block. A reader
     * of the first or third field runs class initialization, but a reader of the second does not.
     */
    @LayoutRes
    public static final int garvinia_dialog_ktv_adjust_music_dialog;

    @LayoutRes
    public static final int garvinia_dialog_ktv_anchor_sing = 2131624647;

    @LayoutRes
    public static final int garvinia_dialog_ktv_anchor_songs_select;

    @LayoutRes
    public static final int garvinia_dialog_ktv_challenge_edit;

    /**
     * The blank finals from here to garvinia_dialog_ktv_room_feedback_guide get 2131624650 and
     * then 2131624652 through 2131624657. No field holds 2131624651, and the run goes straight
     * from the setting dialog to the feedback dialog.
     */
    @LayoutRes
    public static final int garvinia_dialog_ktv_challenge_setting_dialog;

    @LayoutRes
    public static final int garvinia_dialog_ktv_feedback;

    @LayoutRes
    public static final int garvinia_dialog_ktv_finish_fragment;

    @LayoutRes
    public static final int garvinia_dialog_ktv_music_feedback;

    @LayoutRes
    public static final int garvinia_dialog_ktv_publish_video;

    @LayoutRes
    public static final int garvinia_dialog_ktv_room_adjust_music;

    @LayoutRes
    public static final int garvinia_dialog_ktv_room_feedback_guide;

    /**
     * Literal constants start again here, at 2131624714, after the blank-final run that ended at
     * 2131624657.
     */
    @LayoutRes
    public static final int garvinia_dialog_new_user_live_loading_mask = 2131624714;

    @LayoutRes
    public static final int garvinia_dialog_new_user_live_loading_mask_white = 2131624715;

    @LayoutRes
    public static final int garvinia_dialog_pk_room_close_layout = 2131624735;

    @LayoutRes
    public static final int garvinia_dialog_pk_xt = 2131624741;

    @LayoutRes
    public static final int garvinia_dialog_room_center_jsb_layout = 2131624752;

    @LayoutRes
    public static final int garvinia_dialog_room_center_layout = 2131624753;

    @LayoutRes
    public static final int garvinia_dialog_room_center_notice_block_layout = 2131624754;

    @LayoutRes
    public static final int garvinia_dialog_room_center_notice_layout = 2131624755;

    @LayoutRes
    public static final int garvinia_dialog_room_center_prompt_layout = 2131624756;

    @LayoutRes
    public static final int garvinia_dialog_room_center_prompt_permission_dialog = 2131624757;

    @LayoutRes
    public static final int garvinia_dialog_room_center_prompt_two_btn_layout = 2131624758;

    @LayoutRes
    public static final int garvinia_dialog_room_close_layout = 2131624759;

    @LayoutRes
    public static final int garvinia_dialog_room_cover_upload_layout = 2131624760;

    @LayoutRes
    public static final int garvinia_dialog_room_permission_confirm_layout = 2131624769;

    @LayoutRes
    public static final int garvinia_dialog_room_re_audit_cover_upload_layout = 2131624771;

    @LayoutRes
    public static final int garvinia_dialog_toolbar_more_help = 2131624783;

    @LayoutRes
    public static final int garvinia_dialog_tt_exit_room_follow_guide = 2131624785;

    @LayoutRes
    public static final int garvinia_dialog_vip_room_center_layout = 2131624795;

    @LayoutRes
    public static final int garvinia_dialog_xg_exit_room_follow_guide = 2131624812;

    @LayoutRes
    public static final int garvinia_dialog_zero_link_room_close_layout = 2131624813;

    @LayoutRes
    public static final int garvinia_diamond_balance = 2131624814;

    @LayoutRes
    public static final int garvinia_diamond_footer = 2131624815;

    @LayoutRes
    public static final int garvinia_douyin_core_rv_loading_more = 2131624817;

    /**
     * The 68 garvinia_effect_ fields hold the unbroken values 2131624846 through 2131624913. For
     * example, garvinia_effect_fragment_beautify is the twentieth field in the run, and 2131624846
     * + 19 = 2131624865 matches its literal. Even so, callers should name the field rather than
     * rely on this arithmetic.
     */
    @LayoutRes
    public static final int garvinia_effect_broadcast_beauty_panel_error_layout = 2131624846;

    @LayoutRes
    public static final int garvinia_effect_design_bottom_sheet_dialog = 2131624847;

    @LayoutRes
    public static final int garvinia_effect_dialog_beautify = 2131624848;

    @LayoutRes
    public static final int garvinia_effect_dialog_beauty_filter = 2131624849;

    @LayoutRes
    public static final int garvinia_effect_dialog_beauty_filter_single = 2131624850;

    @LayoutRes
    public static final int garvinia_effect_dialog_beauty_filter_video = 2131624851;

    @LayoutRes
    public static final int garvinia_effect_dialog_beauty_small_item = 2131624852;

    @LayoutRes
    public static final int garvinia_effect_dialog_camera_filter_layout = 2131624853;

    @LayoutRes
    public static final int garvinia_effect_dialog_camera_filter_layout_c = 2131624854;

    @LayoutRes
    public static final int garvinia_effect_dialog_card_beauty_small_item = 2131624855;

    @LayoutRes
    public static final int garvinia_effect_dialog_favorite_layout = 2131624856;

    @LayoutRes
    public static final int garvinia_effect_dialog_filter_layout = 2131624857;

    @LayoutRes
    public static final int garvinia_effect_dialog_filter_layout_c = 2131624858;

    @LayoutRes
    public static final int garvinia_effect_dialog_filter_layout_landscape = 2131624859;

    @LayoutRes
    public static final int garvinia_effect_dialog_live_gesture_magic = 2131624860;

    @LayoutRes
    public static final int garvinia_effect_dialog_live_gesture_magic_composer = 2131624861;

    @LayoutRes
    public static final int garvinia_effect_dialog_live_gesture_magic_new_style = 2131624862;

    @LayoutRes
    public static final int garvinia_effect_dialog_live_sticker_composer = 2131624863;

    @LayoutRes
    public static final int garvinia_effect_dialog_sound_effect = 2131624864;

    @LayoutRes
    public static final int garvinia_effect_fragment_beautify = 2131624865;

    @LayoutRes
    public static final int garvinia_effect_fragment_beautify_single = 2131624866;

    @LayoutRes
    public static final int garvinia_effect_fragment_beauty_makeups = 2131624867;

    @LayoutRes
    public static final int garvinia_effect_fragment_beauty_makeups_vcd = 2131624868;

    @LayoutRes
    public static final int garvinia_effect_fragment_beauty_makeups_vcd_video = 2131624869;

    @LayoutRes
    public static final int garvinia_effect_fragment_beauty_small_item = 2131624870;

    @LayoutRes
    public static final int garvinia_effect_fragment_beauty_small_item_video = 2131624871;

    @LayoutRes
    public static final int garvinia_effect_fragment_camera_filter_layout = 2131624872;

    @LayoutRes
    public static final int garvinia_effect_fragment_live_beauty_layout = 2131624873;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_beauty = 2131624874;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_beauty_makeups = 2131624875;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_beauty_vcd = 2131624876;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_beauty_vcd_video = 2131624877;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_beauty_vcd_video_v2 = 2131624878;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_filter = 2131624879;

    @LayoutRes
    public static final int garvinia_effect_fragment_preview_filter_vcd = 2131624880;

    @LayoutRes
    public static final int garvinia_effect_item_beauty_makeups = 2131624881;

    @LayoutRes
    public static final int garvinia_effect_item_beauty_makeups_ns = 2131624882;

    @LayoutRes
    public static final int garvinia_effect_item_beauty_small_item = 2131624883;

    @LayoutRes
    public static final int garvinia_effect_item_beauty_small_item_video = 2131624884;

    @LayoutRes
    public static final int garvinia_effect_item_external_beauty_small_item = 2131624885;

    @LayoutRes
    public static final int garvinia_effect_item_external_beauty_small_item_video = 2131624886;

    @LayoutRes
    public static final int garvinia_effect_item_live_filter = 2131624887;

    @LayoutRes
    public static final int garvinia_effect_item_live_filter_c = 2131624888;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic = 2131624889;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic_composer = 2131624890;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic_composer_page = 2131624891;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic_composer_page_vcd = 2131624892;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic_composer_tip = 2131624893;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic_composer_vcd = 2131624894;

    @LayoutRes
    public static final int garvinia_effect_item_live_gesture_magic_tab = 2131624895;

    @LayoutRes
    public static final int garvinia_effect_item_live_sound_effect = 2131624896;

    @LayoutRes
    public static final int garvinia_effect_item_live_sticker_composer = 2131624897;

    @LayoutRes
    public static final int garvinia_effect_item_makeups_seek_bar = 2131624898;

    @LayoutRes
    public static final int garvinia_effect_item_makeups_seek_bar_ns = 2131624899;

    /**
     * This id, 2131624900, and garvinia_item_pager_sliding_tab_strip, 2131625175, share a name
     * suffix but are different layouts. Lint cannot tell which one a caller meant.
     */
    @LayoutRes
    public static final int garvinia_effect_item_pager_sliding_tab_strip = 2131624900;

    @LayoutRes
    public static final int garvinia_effect_item_preview_beauty_small_item = 2131624901;

    @LayoutRes
    public static final int garvinia_effect_item_preview_beauty_switch_button = 2131624902;

    @LayoutRes
    public static final int garvinia_effect_item_preview_external_beauty_small_item = 2131624903;

    @LayoutRes
    public static final int garvinia_effect_item_preview_external_beauty_small_item_vcd = 2131624904;

    @LayoutRes
    public static final int garvinia_effect_item_preview_live_filter = 2131624905;

    @LayoutRes
    public static final int garvinia_effect_item_preview_live_filter_ns = 2131624906;

    @LayoutRes
    public static final int garvinia_effect_preview_small_item_beauty_collect_album_layout = 2131624907;

    @LayoutRes
    public static final int garvinia_effect_small_item_beauty_collect_album_layout = 2131624908;

    @LayoutRes
    public static final int garvinia_effect_sound_effect_tip = 2131624909;

    @LayoutRes
    public static final int garvinia_effect_sticker_dialog_page = 2131624910;

    @LayoutRes
    public static final int garvinia_effect_view_beauty_small_item_reset = 2131624911;

    @LayoutRes
    public static final int garvinia_effect_view_beauty_small_item_seekbar = 2131624912;

    @LayoutRes
    public static final int garvinia_effect_view_panel_loading_error_view = 2131624913;

    @LayoutRes
    public static final int garvinia_enhance_dialog_alert = 2131624915;

    @LayoutRes
    public static final int garvinia_feed_view_top_container_bg = 2131624950;

    @LayoutRes
    public static final int garvinia_fragment_base = 2131624964;

    @LayoutRes
    public static final int garvinia_fragment_common_verify = 2131624970;

    @LayoutRes
    public static final int garvinia_fragment_dialog_debug_toolbar = 2131624971;

    @LayoutRes
    public static final int garvinia_fragment_first_charge_reward = 2131624972;

    @LayoutRes
    public static final int garvinia_fragment_first_charge_reward_wallet = 2131624973;

    @LayoutRes
    public static final int garvinia_fragment_simple_input_dialog = 2131625013;

    @LayoutRes
    public static final int garvinia_fragment_wallet = 2131625020;

    /**
     * The name is used exactly as written, and the static block sets it to 2131625021, one above
     * garvinia_fragment_wallet at 2131625020. Renaming a blank final means editing both this
     * declaration and its assignment line. A rename here alone is rejected by the compiler.
     */
    @LayoutRes
    public static final int garvinia_friend_ktv_room_main_widge;

    @LayoutRes
    public static final int garvinia_friend_ktv_room_search_widget;

    @LayoutRes
    public static final int garvinia_game_promote_gamepad_audience = 2131625024;

    /**
     * Blank final given 2131625048. The literal fields on either side are 2131625024 and
     * 2131625058.
     */
    @LayoutRes
    public static final int garvinia_guide_songs_item;

    @LayoutRes
    public static final int garvinia_interact_dialog_divider = 2131625058;

    @LayoutRes
    public static final int garvinia_interact_dialog_group_name = 2131625059;

    /**
     * The four garvinia_interactive_audience_ blank finals and the two list and recommend items
     * after them get the six consecutive values 2131625068 through 2131625073 in the static block.
     */
    @LayoutRes
    public static final int garvinia_interactive_audience_order_song_widget;

    @LayoutRes
    public static final int garvinia_interactive_audience_ordered_song_widget;

    @LayoutRes
    public static final int garvinia_interactive_audience_search_result;

    @LayoutRes
    public static final int garvinia_interactive_audience_search_widget;

    @LayoutRes
    public static final int garvinia_interactive_list_title_item;

    @LayoutRes
    public static final int garvinia_interactive_recommend_music_item;

    /**
     * These three blank finals receive 2131625077 to 2131625079. The fourth,
     * garvinia_item_audience_interactive_song_select, receives 2131625086, so the four are not one
     * contiguous block.
     */
    @LayoutRes
    public static final int garvinia_item_anchor_interactive_song_add_song;

    @LayoutRes
    public static final int garvinia_item_anchor_interactive_song_preset;

    @LayoutRes
    public static final int garvinia_item_anchor_interactive_song_selected;

    @LayoutRes
    public static final int garvinia_item_audience_interactive_song_select;

    /**
     * This field and the next two are literal constants, 2131625092 to 2131625094, even though the
     * blank finals around them cover similar names. Reading these three never runs the static
     * initializer.
     */
    @LayoutRes
    public static final int garvinia_item_base_anchor_interactive_song_add_and_preset = 2131625092;

    @LayoutRes
    public static final int garvinia_item_base_interactive_song_selected = 2131625093;

    @LayoutRes
    public static final int garvinia_item_base_ktv_songs = 2131625094;

    @LayoutRes
    public static final int garvinia_item_cover_style_opt = 2131625101;

    @LayoutRes
    public static final int garvinia_item_first_charge_reward_wallet = 2131625114;

    /**
     * Blank final set to 2131625116. The literal fields on either side are 2131625114 and
     * 2131625124.
     */
    @LayoutRes
    public static final int garvinia_item_friend_ktv_scene_guess_music;

    @LayoutRes
    public static final int garvinia_item_horizon_divider = 2131625124;

    @LayoutRes
    public static final int garvinia_item_horizon_divider_slim_socks = 2131625125;

    /**
     * The blank finals from here to garvinia_item_ktv_songs_search_hot_word get 2131625143 through
     * 2131625164, except that 2131625147 and 2131625150 are held by no field in this class.
     * Counting along the list from 2131625143 therefore gives wrong values after the fourth field.
     */
    @LayoutRes
    public static final int garvinia_item_interactive_song_set_recently_sung;

    @LayoutRes
    public static final int garvinia_item_interactive_song_single_title;

    @LayoutRes
    public static final int garvinia_item_ktv_adjust_tuning;

    @LayoutRes
    public static final int garvinia_item_ktv_challenge_play_time_item;

    @LayoutRes
    public static final int garvinia_item_ktv_empty_seat_feed;

    @LayoutRes
    public static final int garvinia_item_ktv_empty_seat_feed_small_window;

    @LayoutRes
    public static final int garvinia_item_ktv_guest_seat_feed;

    @LayoutRes
    public static final int garvinia_item_ktv_guest_seat_feed_small_window;

    @LayoutRes
    public static final int garvinia_item_ktv_history_dummy;

    @LayoutRes
    public static final int garvinia_item_ktv_room_card_orderd_song;

    @LayoutRes
    public static final int garvinia_item_ktv_songs;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_dummy2;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_in_selected;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_label;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_recent_title;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_recommend_title;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_search_guess;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_search_history;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_search_history_v2;

    @LayoutRes
    public static final int garvinia_item_ktv_songs_search_hot_word;

    @LayoutRes
    public static final int garvinia_item_pager_sliding_tab_strip = 2131625175;

    @LayoutRes
    public static final int garvinia_item_prelive_setting_permission_dark = 2131625199;

    @LayoutRes
    public static final int garvinia_item_short_video_text_message_video_info = 2131625217;

    @LayoutRes
    public static final int garvinia_item_simple_setting = 2131625218;

    @LayoutRes
    public static final int garvinia_item_simple_setting_ec = 2131625219;

    /**
     * Blank final set to 2131625263. It is declared after garvinia_item_simple_setting_ec at
     * 2131625219 and just before the literal garvinia_ktv_adjust_layout at 2131625264.
     */
    @LayoutRes
    public static final int garvinia_privinix_music_search_widget_v2;

    @LayoutRes
    public static final int garvinia_ktv_adjust_layout = 2131625264;

    @LayoutRes
    public static final int garvinia_ktv_adjust_music_widget;

    @LayoutRes
    public static final int garvinia_ktv_anchor_widget;

    @LayoutRes
    public static final int garvinia_ktv_anchor_widget_v1;

    @LayoutRes
    public static final int garvinia_ktv_artist_artist_item_view;

    @LayoutRes
    public static final int garvinia_ktv_artist_category_pin_view;

    @LayoutRes
    public static final int garvinia_ktv_artist_category_view;

    @LayoutRes
    public static final int garvinia_ktv_artist_navigation_view;

    @LayoutRes
    public static final int garvinia_ktv_artist_navigation_widget;

    @LayoutRes
    public static final int garvinia_ktv_artist_rec_artist_item_view;

    @LayoutRes
    public static final int garvinia_ktv_artist_song_widget;

    @LayoutRes
    public static final int garvinia_ktv_atmosphere_view;

    @LayoutRes
    public static final int garvinia_ktv_base_dialog_fragment;

    @LayoutRes
    public static final int garvinia_ktv_challenge_about_rules_item_view;

    @LayoutRes
    public static final int garvinia_ktv_challenge_order_song_list_guide_item_layout;

    /**
     * Literal 2131625279, between two blank finals:
     * garvinia_ktv_challenge_order_song_list_guide_item_layout gets 2131625278 and
     * garvinia_ktv_challenge_progress_view gets 2131625280 in the static block. This field can be
     * a switch case label, but its two neighbours cannot.
     */
    @LayoutRes
    public static final int garvinia_ktv_challenge_progress_layout = 2131625279;

    @LayoutRes
    public static final int garvinia_ktv_challenge_progress_view;

    /**
     * The literals 2131625281 and 2131625282 follow here. The next blank final,
     * garvinia_ktv_challenge_rule_introduce_dialog, continues the sequence at 2131625283.
     */
    @LayoutRes
    public static final int garvinia_ktv_challenge_rank_user_card_widget = 2131625281;

    @LayoutRes
    public static final int garvinia_ktv_challenge_rank_user_layout = 2131625282;

    @LayoutRes
    public static final int garvinia_ktv_challenge_rule_introduce_dialog;

    @LayoutRes
    public static final int garvinia_ktv_common_search_view;

    @LayoutRes
    public static final int garvinia_ktv_component_audience_main_widget;

    @LayoutRes
    public static final int garvinia_ktv_component_bottom_bar_controller_widget;

    @LayoutRes
    public static final int garvinia_ktv_component_dialog_fragment;

    @LayoutRes
    public static final int garvinia_ktv_component_feed_view_layout;

    @LayoutRes
    public static final int garvinia_ktv_component_main_widget;

    @LayoutRes
    public static final int garvinia_ktv_component_selected_widget;

    /**
     * Literal 2131625291, between the blank finals garvinia_ktv_component_selected_widget at
     * 2131625290 and garvinia_ktv_dialog_fragment_v2 at 2131625292.
     */
    @LayoutRes
    public static final int garvinia_ktv_component_widget_layout = 2131625291;

    @LayoutRes
    public static final int garvinia_ktv_dialog_fragment_v2;

    @LayoutRes
    public static final int garvinia_ktv_dialog_fragment_without_controller;

    @LayoutRes
    public static final int garvinia_ktv_dialog_group_tips;

    @LayoutRes
    public static final int garvinia_ktv_group_create_dialog_fragment;

    /**
     * Literal 2131625296, between blank finals that get 2131625295 and 2131625297 for the group
     * create and join dialog fragments.
     */
    @LayoutRes
    public static final int garvinia_ktv_group_create_introduce = 2131625296;

    @LayoutRes
    public static final int garvinia_ktv_group_join_dialog_fragment;

    @LayoutRes
    public static final int garvinia_ktv_group_list_dialog_fragment;

    @LayoutRes
    public static final int garvinia_ktv_group_list_dialog_item;

    @LayoutRes
    public static final int garvinia_ktv_lyrics_view;

    @LayoutRes
    public static final int garvinia_ktv_midi_view;

    /**
     * garvinia_ktv_music_content is the literal 2131625302, and garvinia_ktv_room_music_content
     * further down is the literal 2131625314. The names are close, but the ids are twelve apart,
     * so the two cannot be used in place of each other.
     */
    @LayoutRes
    public static final int garvinia_ktv_music_content = 2131625302;

    @LayoutRes
    public static final int garvinia_ktv_music_controller_widget;

    @LayoutRes
    public static final int garvinia_ktv_music_list_view;

    @LayoutRes
    public static final int garvinia_ktv_music_list_view_holder_label_banner;

    @LayoutRes
    public static final int garvinia_ktv_music_list_view_holder_song;

    @LayoutRes
    public static final int garvinia_ktv_music_main_widget_v2;

    @LayoutRes
    public static final int garvinia_ktv_music_tab_gradient_view_holder;

    @LayoutRes
    public static final int garvinia_ktv_music_tab_view;

    @LayoutRes
    public static final int garvinia_ktv_music_tab_view_holder;

    @LayoutRes
    public static final int garvinia_ktv_order_music_button;

    @LayoutRes
    public static final int garvinia_ktv_preview_songs_card_widget;

    @LayoutRes
    public static final int garvinia_ktv_room_main_widget_v2;

    @LayoutRes
    public static final int garvinia_ktv_room_music_content = 2131625314;

    @LayoutRes
    public static final int garvinia_ktv_room_music_controller_widget;

    @LayoutRes
    public static final int garvinia_ktv_room_offline_selected_music_tips_item;

    @LayoutRes
    public static final int garvinia_ktv_room_pending_title_item;

    @LayoutRes
    public static final int garvinia_ktv_room_search_widget_v2;

    @LayoutRes
    public static final int garvinia_ktv_room_selected_bottom_fill_item;

    @LayoutRes
    public static final int garvinia_ktv_room_selected_dialog;

    /**
     * Literal 2131625321, placed between the blank finals garvinia_ktv_room_selected_dialog at
     * 2131625320 and garvinia_ktv_room_selected_music_item at 2131625322.
     */
    @LayoutRes
    public static final int garvinia_ktv_room_selected_music_bottom_item = 2131625321;

    @LayoutRes
    public static final int garvinia_ktv_room_selected_music_item;

    @LayoutRes
    public static final int garvinia_ktv_search_tab_dummy_view;

    @LayoutRes
    public static final int garvinia_ktv_selected_music_button_v2;

    @LayoutRes
    public static final int garvinia_ktv_selected_music_item;

    @LayoutRes
    public static final int garvinia_ktv_selected_music_list_widget;

    @LayoutRes
    public static final int garvinia_ktv_sing_end_feedback_container_v1;

    @LayoutRes
    public static final int garvinia_ktv_sing_end_feedback_container_v2;

    /**
     * Literal 2131625329, between the container_v2 blank final at 2131625328 and
     * garvinia_ktv_sing_end_feedback_v1 at 2131625330.
     */
    @LayoutRes
    public static final int garvinia_ktv_sing_end_feedback_layout = 2131625329;

    @LayoutRes
    public static final int garvinia_ktv_sing_end_feedback_v1;

    @LayoutRes
    public static final int garvinia_ktv_sing_end_feedback_v2;

    @LayoutRes
    public static final int garvinia_ktv_sing_top_view;

    @LayoutRes
    public static final int garvinia_ktv_start_music_view;

    @LayoutRes
    public static final int garvinia_ktv_text_item_view;

    @LayoutRes
    public static final int garvinia_ktv_toobar_view;

    @LayoutRes
    public static final int garvinia_ktv_widget;

    @LayoutRes
    public static final int garvinia_ktv_widget_xt;

    @LayoutRes
    public static final int garvinia_layout_douyin_loading_view = 2131625379;

    @LayoutRes
    public static final int garvinia_layout_hotsoon_loading_view = 2131625395;

    /**
     * These blank finals get 2131625400 through 2131625419 in the static block, skipping
     * 2131625405 between garvinia_layout_ktv_room_upper_song_access at 2131625404 and
     * garvinia_layout_ktv_seat_list_feed at 2131625406.
     */
    @LayoutRes
    public static final int garvinia_layout_ktv_base_songs_panel;

    @LayoutRes
    public static final int garvinia_layout_ktv_empty;

    @LayoutRes
    public static final int garvinia_layout_ktv_loading;

    @LayoutRes
    public static final int garvinia_layout_ktv_room_card_widget;

    @LayoutRes
    public static final int garvinia_layout_ktv_room_upper_song_access;

    @LayoutRes
    public static final int garvinia_layout_ktv_seat_list_feed;

    @LayoutRes
    public static final int garvinia_layout_ktv_seat_list_feed_small_window;

    @LayoutRes
    public static final int garvinia_layout_ktv_songs_history_and_hot_word;

    @LayoutRes
    public static final int garvinia_layout_ktv_songs_label_list;

    @LayoutRes
    public static final int garvinia_layout_ktv_songs_panel_hint;

    @LayoutRes
    public static final int garvinia_layout_ktv_songs_panel_list;

    @LayoutRes
    public static final int garvinia_layout_ktv_songs_panel_search;

    @LayoutRes
    public static final int garvinia_layout_ktv_songs_panel_tab;

    @LayoutRes
    public static final int garvinia_layout_ktv_strongest_support_view;

    @LayoutRes
    public static final int garvinia_layout_ktv_video_challenge_gift_view;

    @LayoutRes
    public static final int garvinia_layout_ktv_video_play_view;

    @LayoutRes
    public static final int garvinia_layout_ktv_video_room_anchor_card_widget;

    @LayoutRes
    public static final int garvinia_layout_ktv_video_room_challenge_widget;

    @LayoutRes
    public static final int garvinia_layout_ktv_video_room_control_view;

    /**
     * Literal 2131625440, the first literal after the garvinia_layout_ktv_ blank finals that ended
     * at 2131625419.
     */
    @LayoutRes
    public static final int garvinia_layout_live_setting_permission = 2131625440;

    @LayoutRes
    public static final int garvinia_layout_loading_error = 2131625441;

    @LayoutRes
    public static final int garvinia_layout_recharge_live_loading_view = 2131625460;

    /**
     * Blank final set to 2131625465, between the literal fields 2131625460 and 2131625468.
     */
    @LayoutRes
    public static final int garvinia_layout_tab_tv;

    @LayoutRes
    public static final int garvinia_layout_toolbar_audience_interact = 2131625468;

    @LayoutRes
    public static final int garvinia_layout_toolbar_easter_egg = 2131625470;

    @LayoutRes
    public static final int garvinia_layout_toolbar_gift = 2131625471;

    @LayoutRes
    public static final int garvinia_layout_toolbar_icon_vs_act = 2131625472;

    @LayoutRes
    public static final int garvinia_layout_toolbar_recharge_guide = 2131625474;

    @LayoutRes
    public static final int garvinia_layout_user_select = 2131625477;

    @LayoutRes
    public static final int garvinia_layout_window_loading_view = 2131625502;

    @LayoutRes
    public static final int garvinia_layout_xg_loading_view = 2131625503;

    @LayoutRes
    public static final int garvinia_link_guest_send_gift_view_v1 = 2131625506;

    @LayoutRes
    public static final int garvinia_link_guest_send_gift_view_v2 = 2131625507;

    @LayoutRes
    public static final int garvinia_my_setting_base_profile_dialog_layout = 2131625549;

    /**
     * Blank final set to 2131625555, immediately below the literal
     * garvinia_open_feature_panel_group_list_icon at 2131625556.
     */
    @LayoutRes
    public static final int garvinia_online_avatar_view;

    @LayoutRes
    public static final int garvinia_open_feature_panel_group_list_icon = 2131625556;

    @LayoutRes
    public static final int garvinia_rcl_recharge = 2131625587;

    @LayoutRes
    public static final int garvinia_room_surface_render_view = 2131625623;

    @LayoutRes
    public static final int garvinia_room_texture_render_view = 2131625626;

    @LayoutRes
    public static final int garvinia_room_view_player = 2131625627;

    @LayoutRes
    public static final int garvinia_seekbar_with_progress = 2131625637;

    @LayoutRes
    public static final int garvinia_seekbar_with_progress_horizontal = 2131625638;

    @LayoutRes
    public static final int garvinia_simple_share_picture_dialog = 2131625643;

    /**
     * Blank final set to 2131625644, between garvinia_simple_share_picture_dialog at 2131625643
     * and garvinia_standard_design_bottom_sheet_dialog at 2131625645.
     */
    @LayoutRes
    public static final int garvinia_sing_hot_view;

    @LayoutRes
    public static final int garvinia_standard_design_bottom_sheet_dialog = 2131625645;

    @LayoutRes
    public static final int garvinia_standard_design_right_sheet_dialog = 2131625646;

    @LayoutRes
    public static final int garvinia_standard_design_right_sheet_dialog_hd = 2131625647;

    @LayoutRes
    public static final int garvinia_standard_title_bar = 2131625648;

    @LayoutRes
    public static final int garvinia_surface_render_view = 2131625649;

    @LayoutRes
    public static final int garvinia_texture_render_view = 2131625665;

    @LayoutRes
    public static final int garvinia_toolbar_divider = 2131625667;

    @LayoutRes
    public static final int garvinia_toolbar_douyin_official_immerse = 2131625668;

    @LayoutRes
    public static final int garvinia_toolbar_douyin_official_quality = 2131625669;

    @LayoutRes
    public static final int garvinia_toolbar_game_exit = 2131625670;

    @LayoutRes
    public static final int garvinia_toolbar_game_guess = 2131625671;

    @LayoutRes
    public static final int garvinia_toolbar_open_game = 2131625672;

    @LayoutRes
    public static final int garvinia_toolbar_open_platform = 2131625673;

    /**
     * garvinia_view_barrage and garvinia_view_barrage_rtl are separate ids, 2131625707 and
     * 2131625708. This class does not choose between them; callers pass whichever field they need.
     */
    @LayoutRes
    public static final int garvinia_view_barrage = 2131625707;

    @LayoutRes
    public static final int garvinia_view_barrage_rtl = 2131625708;

    @LayoutRes
    public static final int garvinia_view_broadcast_backtrack_item = 2131625711;

    @LayoutRes
    public static final int garvinia_view_broadcast_more_action_item = 2131625712;

    @LayoutRes
    public static final int garvinia_view_broadcast_more_game_action_item = 2131625713;

    @LayoutRes
    public static final int garvinia_view_broadcast_more_new_gift = 2131625714;

    @LayoutRes
    public static final int garvinia_view_cn_more_action_item = 2131625718;

    @LayoutRes
    public static final int garvinia_view_dynamic_emoji = 2131625726;

    /**
     * The 11 garvinia_view_friend_ktv_ fields are all blank finals. The static block gives them
     * the consecutive values 2131625743 to 2131625753.
     */
    @LayoutRes
    public static final int garvinia_view_friend_ktv_feed;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_feed_main_scene;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_feed_scene_sing;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_main_scene;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_main_scene_guess;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_portrait;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_scene_listener_sing_info;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_scene_sing;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_scene_singer_sing_info;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_scene_switcher;

    @LayoutRes
    public static final int garvinia_view_friend_ktv_scene_user_info;

    @LayoutRes
    public static final int garvinia_view_gift_white_popup = 2131625757;

    @LayoutRes
    public static final int garvinia_view_interact_debug_info = 2131625766;

    @LayoutRes
    public static final int garvinia_view_item_interact_game_list_panel = 2131625772;

    /**
     * The four blank finals starting here take 2131625774 to 2131625777. The three literal
     * room_card fields that follow hold 2131625778 to 2131625780, and the blank finals after those
     * resume at 2131625781.
     */
    @LayoutRes
    public static final int garvinia_view_ktv_feedback_component;

    @LayoutRes
    public static final int garvinia_view_ktv_room;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card_access;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card_activity_guid = 2131625778;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card_add_song_hint = 2131625779;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card_adjust_hint = 2131625780;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card_hint;

    @LayoutRes
    public static final int garvinia_view_ktv_room_card_song_list;

    @LayoutRes
    public static final int garvinia_view_ktv_room_empty;

    @LayoutRes
    public static final int garvinia_view_ktv_room_feed;

    @LayoutRes
    public static final int garvinia_view_ktv_room_feed_small_window;

    @LayoutRes
    public static final int garvinia_view_live_custom_toast = 2131625790;

    @LayoutRes
    public static final int garvinia_view_live_toast = 2131625805;

    @LayoutRes
    public static final int garvinia_view_loading_animation = 2131625815;

    @LayoutRes
    public static final int garvinia_view_pk_banner_holder = 2131625845;

    @LayoutRes
    public static final int garvinia_view_player = 2131625866;

    @LayoutRes
    public static final int garvinia_view_popup_arrow_up_black = 2131625867;

    @LayoutRes
    public static final int garvinia_view_popup_black = 2131625868;

    @LayoutRes
    public static final int garvinia_view_progress = 2131625872;

    /**
     * Blank final set to 2131625879, between the literal fields 2131625872 and 2131625889.
     */
    @LayoutRes
    public static final int garvinia_view_radio_ktv_feed_view_follow_hint_anim_view;

    @LayoutRes
    public static final int garvinia_view_share_item = 2131625889;

    @LayoutRes
    public static final int garvinia_view_short_video_play_status = 2131625892;

    @LayoutRes
    public static final int garvinia_view_throwable_api_server_exception = 2131625896;

    @LayoutRes
    public static final int garvinia_view_throwable_remind_dialog = 2131625897;

    /**
     * The 33 garvinia_view_toolbar_ fields from here through garvinia_view_toolbar_xg_goods are
     * literals, and they run without a break from 2131625898 to 2131625930.
     */
    @LayoutRes
    public static final int garvinia_view_toolbar_airdrop_gift = 2131625898;

    @LayoutRes
    public static final int garvinia_view_toolbar_audience_record_landscape = 2131625899;

    @LayoutRes
    public static final int garvinia_view_toolbar_audience_screen_record = 2131625900;

    @LayoutRes
    public static final int garvinia_view_toolbar_bubble = 2131625901;

    @LayoutRes
    public static final int garvinia_view_toolbar_cash_exchange = 2131625902;

    @LayoutRes
    public static final int garvinia_view_toolbar_commerce = 2131625903;

    @LayoutRes
    public static final int garvinia_view_toolbar_commerce_ad = 2131625904;

    @LayoutRes
    public static final int garvinia_view_toolbar_commerce_broadcast = 2131625905;

    @LayoutRes
    public static final int garvinia_view_toolbar_common = 2131625906;

    @LayoutRes
    public static final int garvinia_view_toolbar_douyin_close = 2131625907;

    @LayoutRes
    public static final int garvinia_view_toolbar_fast_gift = 2131625908;

    @LayoutRes
    public static final int garvinia_view_toolbar_first_recharge = 2131625909;

    @LayoutRes
    public static final int garvinia_view_toolbar_game = 2131625910;

    @LayoutRes
    public static final int garvinia_view_toolbar_game_promote_widget = 2131625911;

    @LayoutRes
    public static final int garvinia_view_toolbar_group_purchase_audience = 2131625912;

    @LayoutRes
    public static final int garvinia_view_toolbar_group_purchase_widget = 2131625913;

    @LayoutRes
    public static final int garvinia_view_toolbar_income_more = 2131625914;

    @LayoutRes
    public static final int garvinia_view_toolbar_income_more_broadcast = 2131625915;

    @LayoutRes
    public static final int garvinia_view_toolbar_interact = 2131625916;

    @LayoutRes
    public static final int garvinia_view_toolbar_interact_game = 2131625917;

    @LayoutRes
    public static final int garvinia_view_toolbar_interact_game_broadcast = 2131625918;

    @LayoutRes
    public static final int garvinia_view_toolbar_interact_room_opend = 2131625919;

    @LayoutRes
    public static final int garvinia_view_toolbar_manage_unfold = 2131625920;

    @LayoutRes
    public static final int garvinia_view_toolbar_more = 2131625921;

    @LayoutRes
    public static final int garvinia_view_toolbar_more_broadcast = 2131625922;

    @LayoutRes
    public static final int garvinia_view_toolbar_open_platform = 2131625923;

    @LayoutRes
    public static final int garvinia_view_toolbar_open_platform_broadcast = 2131625924;

    @LayoutRes
    public static final int garvinia_view_toolbar_operation = 2131625925;

    @LayoutRes
    public static final int garvinia_view_toolbar_pk = 2131625926;

    @LayoutRes
    public static final int garvinia_view_toolbar_transform_widget = 2131625927;

    @LayoutRes
    public static final int garvinia_view_toolbar_turn_table = 2131625928;

    @LayoutRes
    public static final int garvinia_view_toolbar_video_quality = 2131625929;

    @LayoutRes
    public static final int garvinia_view_toolbar_xg_goods = 2131625930;

    @LayoutRes
    public static final int garvinia_view_turn_table_burst = 2131625932;

    @LayoutRes
    public static final int garvinia_viewholder_chat_room_manage_switch_setting_item = 2131625958;

    @LayoutRes
    public static final int garvinia_viewholder_live_room_manage_switch_setting_item = 2131625962;

    @LayoutRes
    public static final int garvinia_viewstub_ktv_group_onlie_state = 2131625964;

    @LayoutRes
    public static final int garvinia_vs_message_handle_popup = 2131626026;

    @LayoutRes
    public static final int garvinia_vs_toolbar_link_room = 2131626041;

    @LayoutRes
    public static final int garvinia_vs_toolbar_more_live = 2131626042;

    @LayoutRes
    public static final int garvinia_vs_toolbar_only_ta_landscape = 2131626043;

    @LayoutRes
    public static final int garvinia_vs_view_toolbar_audience_screen_record = 2131626055;

    @LayoutRes
    public static final int garvinia_vs_view_toolbar_more = 2131626056;

    /**
     * The four wallet fields hold 2131626072 to 2131626075, and garvinia_weak_loading continues at
     * 2131626076.
     */
    @LayoutRes
    public static final int garvinia_wallet_item = 2131626072;

    @LayoutRes
    public static final int garvinia_wallet_item_banner = 2131626073;

    @LayoutRes
    public static final int garvinia_wallet_item_footer = 2131626074;

    @LayoutRes
    public static final int garvinia_wallet_item_header = 2131626075;

    @LayoutRes
    public static final int garvinia_weak_loading = 2131626076;

    /**
     * The 12 uicomponent_ fields take 2131626127 through 2131626138 in order. They are literal
     * constants, so their readers keep these numbers even if this class is never loaded.
     */
    @LayoutRes
    public static final int uicomponent_action_sheet = 2131626127;

    @LayoutRes
    public static final int uicomponent_action_sheet_item = 2131626128;

    @LayoutRes
    public static final int uicomponent_common_alert_dialog = 2131626129;

    @LayoutRes
    public static final int uicomponent_inputview_type_area = 2131626130;

    @LayoutRes
    public static final int uicomponent_inputview_type_line = 2131626131;

    @LayoutRes
    public static final int uicomponent_layout_custom_progress_dialog = 2131626132;

    @LayoutRes
    public static final int uicomponent_pickerview_selector = 2131626133;

    @LayoutRes
    public static final int uicomponent_pickerview_selector_dark = 2131626134;

    @LayoutRes
    public static final int uicomponent_pickerview_topbar = 2131626135;

    @LayoutRes
    public static final int uicomponent_pickerview_topbar_dark = 2131626136;

    @LayoutRes
    public static final int uicomponent_search_view = 2131626137;

    /**
     * 2131626138 is the highest value in the class and is 15857509 below Integer.MAX_VALUE,
     * 2147483647. Adding a large offset to any of these ids overflows int silently, which is
     * another reason never to do arithmetic on them.
     */
    @LayoutRes
    public static final int uicomponent_text_img_toast = 2131626138;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // Java allows a blank final static field only one assignment, and it must be made here.
        // Deleting a line leaves its field unassigned, and assigning a field twice is also
        // rejected, so either mistake fails compilation. The 159 statements do not depend on each
        // other, so their order has no effect on any value, though it follows the declaration
        // order above.
        privinix_mode_select_widget = 2131624207;
        // This block runs once, when the class is first initialized, for example on the first read
        // of any blank-final field. It calls nothing but assigns literals, and the JVM holds other
        // threads back until initialization finishes, so no reader ever sees one of these fields
        // at its default value of 0.
        garvinia_audience_song_dialog_fragment = 2131624397;
        garvinia_dialog_anchor_interactive_song_add_songs = 2131624499;
        garvinia_dialog_anchor_interactive_song_preset = 2131624500;
        garvinia_dialog_anchor_interactive_song_selected = 2131624501;
        garvinia_dialog_anchor_interactive_song_setting = 2131624502;
        garvinia_dialog_common_bottom = 2131624547;
        // The garvinia_dialog_ktv_ blank finals here get 2131624646, then 2131624648 to
        // 2131624650, then 2131624652 to 2131624657. 2131624647 belongs to the literal
        // garvinia_dialog_ktv_anchor_sing above, and 2131624651 is held by no field.
        garvinia_dialog_ktv_adjust_music_dialog = 2131624646;
        garvinia_dialog_ktv_anchor_songs_select = 2131624648;
        garvinia_dialog_ktv_challenge_edit = 2131624649;
        garvinia_dialog_ktv_challenge_setting_dialog = 2131624650;
        garvinia_dialog_ktv_feedback = 2131624652;
        garvinia_dialog_ktv_finish_fragment = 2131624653;
        garvinia_dialog_ktv_music_feedback = 2131624654;
        garvinia_dialog_ktv_publish_video = 2131624655;
        garvinia_dialog_ktv_room_adjust_music = 2131624656;
        garvinia_dialog_ktv_room_feedback_guide = 2131624657;
        // The field name is given here exactly as it is declared, and it must match letter for
        // letter, or the compiler reports both an unknown symbol and an unassigned blank final.
        garvinia_friend_ktv_room_main_widge = 2131625021;
        garvinia_friend_ktv_room_search_widget = 2131625022;
        garvinia_guide_songs_item = 2131625048;
        garvinia_interactive_audience_order_song_widget = 2131625068;
        garvinia_interactive_audience_ordered_song_widget = 2131625069;
        garvinia_interactive_audience_search_result = 2131625070;
        garvinia_interactive_audience_search_widget = 2131625071;
        garvinia_interactive_list_title_item = 2131625072;
        garvinia_interactive_recommend_music_item = 2131625073;
        // 2131625077 to 2131625079, and then 2131625086 on the line after, so values in this block
        // are not always one apart from one line to the next.
        garvinia_item_anchor_interactive_song_add_song = 2131625077;
        garvinia_item_anchor_interactive_song_preset = 2131625078;
        garvinia_item_anchor_interactive_song_selected = 2131625079;
        garvinia_item_audience_interactive_song_select = 2131625086;
        garvinia_item_friend_ktv_scene_guess_music = 2131625116;
        garvinia_item_interactive_song_set_recently_sung = 2131625143;
        garvinia_item_interactive_song_single_title = 2131625144;
        garvinia_item_ktv_adjust_tuning = 2131625145;
        garvinia_item_ktv_challenge_play_time_item = 2131625146;
        garvinia_item_ktv_empty_seat_feed = 2131625148;
        garvinia_item_ktv_empty_seat_feed_small_window = 2131625149;
        garvinia_item_ktv_guest_seat_feed = 2131625151;
        garvinia_item_ktv_guest_seat_feed_small_window = 2131625152;
        garvinia_item_ktv_history_dummy = 2131625153;
        garvinia_item_ktv_room_card_orderd_song = 2131625154;
        garvinia_item_ktv_songs = 2131625155;
        garvinia_item_ktv_songs_dummy2 = 2131625156;
        garvinia_item_ktv_songs_in_selected = 2131625157;
        garvinia_item_ktv_songs_label = 2131625158;
        garvinia_item_ktv_songs_recent_title = 2131625159;
        garvinia_item_ktv_songs_recommend_title = 2131625160;
        garvinia_item_ktv_songs_search_guess = 2131625161;
        garvinia_item_ktv_songs_search_history = 2131625162;
        garvinia_item_ktv_songs_search_history_v2 = 2131625163;
        garvinia_item_ktv_songs_search_hot_word = 2131625164;
        // 2131625263, one below the literal garvinia_ktv_adjust_layout at 2131625264. The next
        // line resumes at 2131625265.
        garvinia_privinix_music_search_widget_v2 = 2131625263;
        garvinia_ktv_adjust_music_widget = 2131625265;
        garvinia_ktv_anchor_widget = 2131625266;
        garvinia_ktv_anchor_widget_v1 = 2131625267;
        garvinia_ktv_artist_artist_item_view = 2131625268;
        garvinia_ktv_artist_category_pin_view = 2131625269;
        garvinia_ktv_artist_category_view = 2131625270;
        garvinia_ktv_artist_navigation_view = 2131625271;
        garvinia_ktv_artist_navigation_widget = 2131625272;
        garvinia_ktv_artist_rec_artist_item_view = 2131625273;
        garvinia_ktv_artist_song_widget = 2131625274;
        garvinia_ktv_atmosphere_view = 2131625275;
        garvinia_ktv_base_dialog_fragment = 2131625276;
        garvinia_ktv_challenge_about_rules_item_view = 2131625277;
        garvinia_ktv_challenge_order_song_list_guide_item_layout = 2131625278;
        // The line above gives 2131625278 and this one gives 2131625280. The literal
        // garvinia_ktv_challenge_progress_layout holds 2131625279, which shows how the two kinds
        // of field share one numeric sequence.
        garvinia_ktv_challenge_progress_view = 2131625280;
        garvinia_ktv_challenge_rule_introduce_dialog = 2131625283;
        garvinia_ktv_common_search_view = 2131625284;
        garvinia_ktv_component_audience_main_widget = 2131625285;
        garvinia_ktv_component_bottom_bar_controller_widget = 2131625286;
        garvinia_ktv_component_dialog_fragment = 2131625287;
        garvinia_ktv_component_feed_view_layout = 2131625288;
        garvinia_ktv_component_main_widget = 2131625289;
        garvinia_ktv_component_selected_widget = 2131625290;
        garvinia_ktv_dialog_fragment_v2 = 2131625292;
        garvinia_ktv_dialog_fragment_without_controller = 2131625293;
        garvinia_ktv_dialog_group_tips = 2131625294;
        garvinia_ktv_group_create_dialog_fragment = 2131625295;
        garvinia_ktv_group_join_dialog_fragment = 2131625297;
        garvinia_ktv_group_list_dialog_fragment = 2131625298;
        garvinia_ktv_group_list_dialog_item = 2131625299;
        garvinia_ktv_lyrics_view = 2131625300;
        garvinia_ktv_midi_view = 2131625301;
        // 2131625303, directly after the literal garvinia_ktv_music_content at 2131625302. The
        // remaining garvinia_ktv_ lines run up to 2131625337, with gaps where literal fields hold
        // values such as 2131625314, 2131625321 and 2131625329.
        garvinia_ktv_music_controller_widget = 2131625303;
        garvinia_ktv_music_list_view = 2131625304;
        garvinia_ktv_music_list_view_holder_label_banner = 2131625305;
        garvinia_ktv_music_list_view_holder_song = 2131625306;
        garvinia_ktv_music_main_widget_v2 = 2131625307;
        garvinia_ktv_music_tab_gradient_view_holder = 2131625308;
        garvinia_ktv_music_tab_view = 2131625309;
        garvinia_ktv_music_tab_view_holder = 2131625310;
        garvinia_ktv_order_music_button = 2131625311;
        garvinia_ktv_preview_songs_card_widget = 2131625312;
        garvinia_ktv_room_main_widget_v2 = 2131625313;
        garvinia_ktv_room_music_controller_widget = 2131625315;
        garvinia_ktv_room_offline_selected_music_tips_item = 2131625316;
        garvinia_ktv_room_pending_title_item = 2131625317;
        garvinia_ktv_room_search_widget_v2 = 2131625318;
        garvinia_ktv_room_selected_bottom_fill_item = 2131625319;
        garvinia_ktv_room_selected_dialog = 2131625320;
        garvinia_ktv_room_selected_music_item = 2131625322;
        garvinia_ktv_search_tab_dummy_view = 2131625323;
        garvinia_ktv_selected_music_button_v2 = 2131625324;
        garvinia_ktv_selected_music_item = 2131625325;
        garvinia_ktv_selected_music_list_widget = 2131625326;
        garvinia_ktv_sing_end_feedback_container_v1 = 2131625327;
        garvinia_ktv_sing_end_feedback_container_v2 = 2131625328;
        garvinia_ktv_sing_end_feedback_v1 = 2131625330;
        garvinia_ktv_sing_end_feedback_v2 = 2131625331;
        garvinia_ktv_sing_top_view = 2131625332;
        garvinia_ktv_start_music_view = 2131625333;
        garvinia_ktv_text_item_view = 2131625334;
        garvinia_ktv_toobar_view = 2131625335;
        garvinia_ktv_widget = 2131625336;
        garvinia_ktv_widget_xt = 2131625337;
        // The garvinia_layout_ktv_ assignments begin at 2131625400. The line for
        // garvinia_layout_ktv_seat_list_feed skips ahead from 2131625404 to 2131625406.
        garvinia_layout_ktv_base_songs_panel = 2131625400;
        garvinia_layout_ktv_empty = 2131625401;
        garvinia_layout_ktv_loading = 2131625402;
        garvinia_layout_ktv_room_card_widget = 2131625403;
        garvinia_layout_ktv_room_upper_song_access = 2131625404;
        garvinia_layout_ktv_seat_list_feed = 2131625406;
        garvinia_layout_ktv_seat_list_feed_small_window = 2131625407;
        garvinia_layout_ktv_songs_history_and_hot_word = 2131625408;
        garvinia_layout_ktv_songs_label_list = 2131625409;
        garvinia_layout_ktv_songs_panel_hint = 2131625410;
        garvinia_layout_ktv_songs_panel_list = 2131625411;
        garvinia_layout_ktv_songs_panel_search = 2131625412;
        garvinia_layout_ktv_songs_panel_tab = 2131625413;
        garvinia_layout_ktv_strongest_support_view = 2131625414;
        garvinia_layout_ktv_video_challenge_gift_view = 2131625415;
        garvinia_layout_ktv_video_play_view = 2131625416;
        garvinia_layout_ktv_video_room_anchor_card_widget = 2131625417;
        garvinia_layout_ktv_video_room_challenge_widget = 2131625418;
        garvinia_layout_ktv_video_room_control_view = 2131625419;
        garvinia_layout_tab_tv = 2131625465;
        garvinia_online_avatar_view = 2131625555;
        garvinia_sing_hot_view = 2131625644;
        // Eleven consecutive values, 2131625743 to 2131625753, for the garvinia_view_friend_ktv_
        // fields declared in the same order above.
        garvinia_view_friend_ktv_feed = 2131625743;
        garvinia_view_friend_ktv_feed_main_scene = 2131625744;
        garvinia_view_friend_ktv_feed_scene_sing = 2131625745;
        garvinia_view_friend_ktv_main_scene = 2131625746;
        garvinia_view_friend_ktv_main_scene_guess = 2131625747;
        garvinia_view_friend_ktv_portrait = 2131625748;
        garvinia_view_friend_ktv_scene_listener_sing_info = 2131625749;
        garvinia_view_friend_ktv_scene_sing = 2131625750;
        garvinia_view_friend_ktv_scene_singer_sing_info = 2131625751;
        garvinia_view_friend_ktv_scene_switcher = 2131625752;
        garvinia_view_friend_ktv_scene_user_info = 2131625753;
        garvinia_view_ktv_feedback_component = 2131625774;
        // 2131625775, inside the blank-final run from 2131625774 to 2131625777. That run stops
        // where the literal room_card fields take over at 2131625778.
        garvinia_view_ktv_room = 2131625775;
        garvinia_view_ktv_room_card = 2131625776;
        garvinia_view_ktv_room_card_access = 2131625777;
        garvinia_view_ktv_room_card_hint = 2131625781;
        garvinia_view_ktv_room_card_song_list = 2131625782;
        garvinia_view_ktv_room_empty = 2131625783;
        garvinia_view_ktv_room_feed = 2131625784;
        garvinia_view_ktv_room_feed_small_window = 2131625785;
        // This is the last assignment. A value changed in this block reaches callers without
        // recompiling them, because they read the field at run time. A value changed on a literal
        // declaration above reaches callers only after they are recompiled.
        garvinia_view_radio_ktv_feed_view_follow_hint_anim_view = 2131625879;
    }
}
