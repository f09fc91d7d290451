/*
 * Maps layout names to Android resource IDs. Every value starts with 0x7f0e, and within each name
 * family the low 16 bits rise in alphabetical order of the names. Each field is a constant
 * variable, so Java copies its value into every class that reads it, and a changed value reaches
 * those readers only after they are rebuilt.
 */
package com.bytedance.android.livesdk.dynamicapi;

public final class R$layout {
    /**
     * The six notification_ layouts sit between 0x0176 and 0x0184 in the low bits. action and
     * action_tombstone are adjacent, as are custom_big and icon_group, and part_chronometer and
     * part_time.
     */
    public static final int notification_action = 0x7f0e0176;
    public static final int notification_template_part_time = 0x7f0e0184;
    public static final int notification_action_tombstone = 0x7f0e0177;
    public static final int notification_template_part_chronometer = 0x7f0e0183;
    public static final int notification_template_icon_group = 0x7f0e017f;
    public static final int notification_template_custom_big = 0x7f0e017e;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e01a2;
    /**
     * The three select_dialog_ layouts take the consecutive low values 0x0194, 0x0195 and 0x0196
     * in name order: item, multichoice, singlechoice.
     */
    public static final int select_dialog_multichoice_material = 0x7f0e0195;
    public static final int select_dialog_item_material = 0x7f0e0194;
    public static final int select_dialog_singlechoice_material = 0x7f0e0196;
    /**
     * From here to the end, the 28 abc_ layouts fill the low values 0x0000 through 0x001b with no
     * gap and no repeat, even though the declarations are not listed in that order.
     */
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;
    public static final int abc_alert_dialog_material = 0x7f0e0009;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
    public static final int abc_tooltip = 0x7f0e001b;
    public static final int abc_action_mode_bar = 0x7f0e0004;
    public static final int abc_action_mode_close_item_material = 0x7f0e0005;
    public static final int abc_action_menu_layout = 0x7f0e0003;
    public static final int abc_action_menu_item_layout = 0x7f0e0002;
    public static final int abc_action_bar_up_container = 0x7f0e0001;
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    public static final int abc_activity_chooser_view = 0x7f0e0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
    public static final int abc_screen_toolbar = 0x7f0e0017;
    public static final int abc_screen_content_include = 0x7f0e0014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
    public static final int abc_screen_simple = 0x7f0e0015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
    public static final int abc_search_view = 0x7f0e0019;
    public static final int abc_select_dialog_material = 0x7f0e001a;
    public static final int abc_expanded_menu_layout = 0x7f0e000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
    public static final int abc_list_menu_item_layout = 0x7f0e0010;
    public static final int abc_list_menu_item_radio = 0x7f0e0011;
    public static final int abc_popup_menu_item_layout = 0x7f0e0013;
    public static final int abc_dialog_title_material = 0x7f0e000c;
    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
    public static final int abc_list_menu_item_icon = 0x7f0e000f;
    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
}
