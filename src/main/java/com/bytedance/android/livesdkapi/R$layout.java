/*
 * Maps layout names to the int IDs that LayoutInflater.inflate and Activity.setContentView take.
 * Every ID has package byte 0x7F and type byte 0x0E. For example, abc_action_bar_title_item =
 * 2131623936 = 0x7F0E0000, which is entry 0. Fields with initializers are compile-time constants.
 * The three garvinia_ fields get their values only when the class is initialized.
 */
package com.bytedance.android.livesdkapi;

public final class R$layout {
    /**
     * The abc_ entries run without gaps from 0 (2131623936) to 27 (2131623963), so each is one
     * more than the field above it. The notification_ entries that follow start at 374
     * (2131624310) and do have gaps.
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
    public static final int notification_action = 2131624310;
    public static final int notification_action_tombstone = 2131624311;
    public static final int notification_template_custom_big = 2131624318;
    public static final int notification_template_icon_group = 2131624319;
    public static final int notification_template_part_chronometer = 2131624323;
    public static final int notification_template_part_time = 2131624324;
    public static final int select_dialog_item_material = 2131624340;
    public static final int select_dialog_multichoice_material = 2131624341;
    public static final int select_dialog_singlechoice_material = 2131624342;
    /**
     * Entry 418 (0x1A2) is the highest constant ID in this class. The layouts set in the static
     * block lie higher, from entry 1713 to entry 1930.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624354;
    /**
     * These three fields get their values only in the static block, so they are not constants and
     * cannot appear as switch labels or annotation values. For example, garvinia_view_player =
     * 2131625866 = 0x7F0E078A, which is entry 1930.
     */
    public static final int garvinia_surface_render_view;
    public static final int garvinia_texture_render_view;
    public static final int garvinia_view_player;

    // Assigned here so the values are not inlined as compile-time constants
    static {
        // 2131625649 = 0x7F0E06B1 (entry 1713), and the texture variant 2131625665 = 0x7F0E06C1
        // (entry 1729). The two differ by 16, so they are not adjacent entries.
        garvinia_surface_render_view = 2131625649;
        garvinia_texture_render_view = 2131625665;
        garvinia_view_player = 2131625866;
    }

    /**
     * There is no instance state; callers read the IDs statically, as in R$layout.abc_tooltip.
     */
    public R$layout() {
    }
}
