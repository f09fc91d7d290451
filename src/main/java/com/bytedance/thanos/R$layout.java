/*
 * Holds integer ids for layout resources, one public static final int per layout, named after that
 * layout. Callers pass these values to Android APIs that take a layout resource id, such as
 * Activity.setContentView or LayoutInflater.inflate. Fields are declared in alphabetical name
 * order and their values ascend in the same order, but the values skip ahead between some entries.
 * There are no methods and no shared state, and each field is a compile-time constant, so javac
 * copies its value into any class that reads it.
 */
package com.bytedance.thanos;

/**
 * The class is final and holds only static constants, so it is used through its fields and never
 * needs an instance.
 */
public final class R$layout {
    /**
     * Each value must equal the id that the packaged resources give the layout of the same name.
     * If they differ, inflation loads a different layout or fails with
     * Resources.NotFoundException.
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
     * The value jumps from 2131623963 to 2131623973 here, so the ids are not contiguous and no
     * code should compute one id by adding to another.
     */
    public static final int activity_dex2oat = 2131623973;
    public static final int activity_multi_process_dialog = 2131623980;
    public static final int activity_translucent_one_pixel = 2131623987;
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
    public static final int select_dialog_item_material = 2131624340;
    public static final int select_dialog_multichoice_material = 2131624341;
    public static final int select_dialog_singlechoice_material = 2131624342;
    public static final int support_simple_spinner_dropdown_item = 2131624354;
    /**
     * Changing any value here means recompiling every class that reads it, because the inlined
     * copies in those classes keep the old number.
     */
    public static final int thanos_activity_dialog_layout = 2131624373;
    public static final int thanos_activity_load_layout = 2131624374;
}
