/*
 * Holds int resource identifiers for layout resources as public static final constants, for
 * Android calls such as LayoutInflater.inflate(id, parent, attachToRoot) or
 * Activity.setContentView(id). The class has no state or logic: each field is read directly by its
 * name, and the empty public constructor is not needed because every member is static. Every value
 * starts with 0x7f0e, so the top byte is 0x7f, the type byte is 0x0e, and the low 16 bits tell the
 * entries apart.
 */
package com.ss.android.ugc.aweme.base;

public final class R$layout {
    /**
     * Fields are listed in alphabetical order of name, and their entry numbers in the low 16 bits
     * rise in that same order, starting here at 0x0000.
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
     * The entry goes from 0x001b on abc_tooltip to 0x001c here and then jumps to 0x0025 on the
     * next field, so gaps between entries are normal and no field can be computed from another.
     */
    public static final int activity_base_authorize = 0x7f0e001c;
    public static final int activity_dex2oat = 0x7f0e0025;
    public static final int activity_multi_process_dialog = 0x7f0e002c;
    public static final int activity_remote_debug_container = 0x7f0e002d;
    public static final int activity_show_dialog = 0x7f0e002f;
    public static final int activity_translucent_one_pixel = 0x7f0e0033;
    /**
     * Entries jump from 0x0033 on the previous field to 0x004c here and to 0x0083 on the next one,
     * so the distance between neighbours varies widely.
     */
    public static final int bdlynx_container_layout = 0x7f0e004c;
    public static final int custom_default_toast = 0x7f0e0083;
    public static final int custom_dialog = 0x7f0e0084;
    public static final int custom_system_toast = 0x7f0e0085;
    public static final int design_bottom_navigation_item = 0x7f0e0087;
    public static final int design_bottom_sheet_dialog = 0x7f0e0088;
    public static final int design_layout_snackbar = 0x7f0e0089;
    public static final int design_layout_snackbar_include = 0x7f0e008a;
    public static final int design_layout_tab_icon = 0x7f0e008b;
    public static final int design_layout_tab_text = 0x7f0e008d;
    public static final int design_menu_item_action_area = 0x7f0e008e;
    public static final int design_navigation_item = 0x7f0e008f;
    public static final int design_navigation_item_header = 0x7f0e0090;
    public static final int design_navigation_item_separator = 0x7f0e0091;
    public static final int design_navigation_item_subheader = 0x7f0e0092;
    public static final int design_navigation_menu = 0x7f0e0093;
    public static final int design_navigation_menu_item = 0x7f0e0094;
    public static final int design_text_input_end_icon = 0x7f0e0095;
    public static final int design_text_input_start_icon = 0x7f0e0096;
    /**
     * From 0x0096 on the previous field the entries jump to 0x00a1 here; code that walks through
     * layout ids must use the named fields, not a numeric range.
     */
    public static final int exo_list_divider = 0x7f0e00a1;
    public static final int exo_player_control_view = 0x7f0e00a2;
    public static final int exo_player_view = 0x7f0e00a3;
    public static final int exo_styled_player_control_ffwd_button = 0x7f0e00a4;
    public static final int exo_styled_player_control_rewind_button = 0x7f0e00a5;
    public static final int exo_styled_player_control_view = 0x7f0e00a6;
    public static final int exo_styled_player_view = 0x7f0e00a7;
    public static final int exo_styled_settings_list = 0x7f0e00a8;
    public static final int exo_styled_settings_list_item = 0x7f0e00a9;
    public static final int exo_styled_sub_settings_list_item = 0x7f0e00aa;
    public static final int exo_track_selection_dialog = 0x7f0e00ab;
    public static final int layout_default_desc_only = 0x7f0e011d;
    public static final int layout_default_text_only = 0x7f0e011e;
    public static final int layout_default_with_pic = 0x7f0e011f;
    public static final int layout_dmt_dialog = 0x7f0e0120;
    public static final int layout_dmt_dialog_m = 0x7f0e0121;
    public static final int layout_icon_button = 0x7f0e0126;
    /**
     * As a worked split, 0x7f0e0127 gives top byte 0x7f, type byte 0x0e and entry 0x0127, which is
     * 295 in decimal.
     */
    public static final int layout_loading = 0x7f0e0127;
    public static final int layout_loading_error = 0x7f0e0128;
    public static final int layout_loading_more = 0x7f0e012a;
    /**
     * The entry goes from 0x012a on layout_loading_more to 0x0135 here and to 0x014d on the next
     * field, further gaps in the same rising sequence.
     */
    public static final int layout_toast = 0x7f0e0135;
    public static final int load_status_item_progressbar = 0x7f0e014d;
    public static final int load_status_item_view = 0x7f0e014e;
    /**
     * From this field at 0x0157 through mtrl_picker_text_input_date_range at 0x0172 the entries
     * rise by exactly one per field, 28 ids in a row.
     */
    public static final int mtrl_alert_dialog = 0x7f0e0157;
    public static final int mtrl_alert_dialog_actions = 0x7f0e0158;
    public static final int mtrl_alert_dialog_title = 0x7f0e0159;
    public static final int mtrl_alert_select_dialog_item = 0x7f0e015a;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e015b;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e015c;
    public static final int mtrl_calendar_day = 0x7f0e015d;
    public static final int mtrl_calendar_day_of_week = 0x7f0e015e;
    public static final int mtrl_calendar_days_of_week = 0x7f0e015f;
    public static final int mtrl_calendar_horizontal = 0x7f0e0160;
    public static final int mtrl_calendar_month = 0x7f0e0161;
    public static final int mtrl_calendar_month_labeled = 0x7f0e0162;
    public static final int mtrl_calendar_month_navigation = 0x7f0e0163;
    public static final int mtrl_calendar_months = 0x7f0e0164;
    public static final int mtrl_calendar_vertical = 0x7f0e0165;
    public static final int mtrl_calendar_year = 0x7f0e0166;
    /**
     * Because each field is a constant expression, it can serve directly as a case label in a
     * switch over a layout id.
     */
    public static final int mtrl_layout_snackbar = 0x7f0e0167;
    public static final int mtrl_layout_snackbar_include = 0x7f0e0168;
    public static final int mtrl_picker_actions = 0x7f0e0169;
    public static final int mtrl_picker_dialog = 0x7f0e016a;
    public static final int mtrl_picker_fullscreen = 0x7f0e016b;
    public static final int mtrl_picker_header_dialog = 0x7f0e016c;
    public static final int mtrl_picker_header_fullscreen = 0x7f0e016d;
    public static final int mtrl_picker_header_selection_text = 0x7f0e016e;
    public static final int mtrl_picker_header_title_text = 0x7f0e016f;
    public static final int mtrl_picker_header_toggle = 0x7f0e0170;
    public static final int mtrl_picker_text_input_date = 0x7f0e0171;
    public static final int mtrl_picker_text_input_date_range = 0x7f0e0172;
    /**
     * Since 0x7f is below 0x80, the sign bit stays clear and every id here is a positive int, so a
     * check such as id > 0 holds for all of them.
     */
    public static final int network_error_dialog = 0x7f0e0173;
    public static final int network_melveren_inner_debug_activity = 0x7f0e0174;
    /**
     * Entry 0x0175 is skipped between the previous field at 0x0174 and this one at 0x0176.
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
     * The Java compiler inlines these constants into each class that reads them, so a changed
     * value here takes effect in a caller only after that caller is compiled again.
     */
    public static final int popup_toast = 0x7f0e0187;
    public static final int select_dialog_item_material = 0x7f0e0194;
    public static final int select_dialog_multichoice_material = 0x7f0e0195;
    public static final int select_dialog_singlechoice_material = 0x7f0e0196;
    /**
     * No two fields in this class share a value, since the entry numbers strictly increase from
     * top to bottom; mapping a value back to a name here gives at most one match.
     */
    public static final int ss_alert_dialog = 0x7f0e019b;
    public static final int ss_select_dialog = 0x7f0e019e;
    public static final int ss_select_dialog_item = 0x7f0e019f;
    public static final int ss_select_dialog_multichoice = 0x7f0e01a0;
    public static final int ss_select_dialog_singlechoice = 0x7f0e01a1;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e01a2;
    public static final int tab_activity = 0x7f0e01a3;
    public static final int tab_indicator = 0x7f0e01a4;
    public static final int test_action_chip = 0x7f0e01a7;
    public static final int test_chip_zero_corner_radius = 0x7f0e01a8;
    public static final int test_design_checkbox = 0x7f0e01a9;
    public static final int test_design_radiobutton = 0x7f0e01aa;
    public static final int test_reflow_chipgroup = 0x7f0e01ab;
    public static final int test_toolbar = 0x7f0e01ac;
    public static final int test_toolbar_custom_background = 0x7f0e01ad;
    public static final int test_toolbar_elevation = 0x7f0e01ae;
    public static final int test_toolbar_surface = 0x7f0e01af;
    public static final int text_view_with_line_height_from_appearance = 0x7f0e01b0;
    public static final int text_view_with_line_height_from_layout = 0x7f0e01b1;
    public static final int text_view_with_line_height_from_style = 0x7f0e01b2;
    public static final int text_view_with_theme_line_height = 0x7f0e01b3;
    public static final int text_view_without_line_height = 0x7f0e01b4;
    public static final int thanos_activity_dialog_layout = 0x7f0e01b5;
    public static final int thanos_activity_load_layout = 0x7f0e01b6;
    /**
     * The entry jumps here from 0x01b6 on the previous field to 0x089b, the widest gap in the
     * list; it then rises by one per field up to 0x08a5.
     */
    public static final int uikit_item_emoji = 0x7f0e089b;
    public static final int uikit_item_emoji_tab = 0x7f0e089c;
    public static final int uikit_layout_choose_emoji_panel = 0x7f0e089d;
    public static final int uikit_layout_divider = 0x7f0e089e;
    public static final int uikit_layout_effective_setting_item = 0x7f0e089f;
    public static final int uikit_layout_effective_setting_item_switch = 0x7f0e08a0;
    public static final int uikit_layout_emoji_loading = 0x7f0e08a1;
    public static final int uikit_layout_emoji_panel = 0x7f0e08a2;
    public static final int uikit_layout_setting_item = 0x7f0e08a3;
    public static final int uikit_layout_setting_right_normal = 0x7f0e08a4;
    public static final int uikit_layout_setting_right_switch = 0x7f0e08a5;
    /**
     * After uikit_layout_setting_right_switch at 0x08a5 the entries skip to 0x08a8 here, then
     * continue with 0x08a9 and 0x08aa.
     */
    public static final int view_button_title_bar = 0x7f0e08a8;
    public static final int view_default_empty_list = 0x7f0e08a9;
    public static final int view_default_text = 0x7f0e08aa;
    /**
     * view_default_text ends at 0x08aa and this field at 0x08b4, and the last three entries of the
     * class are 0x08b4, 0x08b5 and 0x08bc.
     */
    public static final int view_normal_title_bar = 0x7f0e08b4;
    public static final int view_search_bar = 0x7f0e08b5;
    /**
     * At 0x7f0e08bc this is the highest value in the class; its entry 0x08bc is 2236 in decimal.
     */
    public static final int view_text_title_bar = 0x7f0e08bc;

    /**
     * The public constructor does nothing; every member is static, so an instance gives no access
     * to anything the class name alone does not.
     */
    public R$layout() {
    }
}
