/*
 * Holds layout resource ids that are passed to LayoutInflater.inflate or setContentView to build a
 * view tree. As in the id class, fields with an initializer are compile-time constants inlined
 * into callers. The blank finals at the end are assigned in the static block and read from this
 * class at run time. Inflating a layout gives its views the ids declared in the layout, which code
 * then finds through the view-id constants.
 */
package com.bytedance.android.annie;

public final class R$layout {
  /**
   * A caller compiled against this constant keeps the literal in its own bytecode, so changing the
   * number here does not affect that caller until it is recompiled too.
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
   * annie_base_title_bar_layout and the other annie_ layouts that have initializers are constants.
   * Their values fall between those of the blank annie_ layouts assigned in the static block; for
   * example, 2131623992 here comes just before annie_dialog's 2131623993.
   */
  public static final int annie_base_title_bar_layout = 2131623992;

  public static final int annie_pull_down_close_layout = 2131623996;

  public static final int annie_garvinia_view_live_custom_toast = 2131624000;

  public static final int annie_garvinia_view_live_toast = 2131624001;

  public static final int annie_web_loading = 2131624004;

  public static final int design_bottom_navigation_item = 2131624071;

  public static final int design_bottom_sheet_dialog = 2131624072;

  public static final int design_layout_snackbar = 2131624073;

  public static final int design_layout_snackbar_include = 2131624074;

  public static final int design_layout_tab_icon = 2131624075;

  public static final int design_layout_tab_text = 2131624077;

  public static final int design_menu_item_action_area = 2131624078;

  public static final int design_navigation_item = 2131624079;

  public static final int design_navigation_item_header = 2131624080;

  public static final int design_navigation_item_separator = 2131624081;

  public static final int design_navigation_item_subheader = 2131624082;

  public static final int design_navigation_menu = 2131624083;

  public static final int design_navigation_menu_item = 2131624084;

  public static final int mtrl_layout_snackbar = 2131624295;

  public static final int mtrl_layout_snackbar_include = 2131624296;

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
   * The garvinia_ layouts are separate resources from the design_bottom_sheet_dialog and other
   * design_ layouts above. Inflating one never yields the views of the other.
   */
  public static final int garvinia_standard_design_bottom_sheet_dialog = 2131625645;

  public static final int garvinia_standard_design_right_sheet_dialog = 2131625646;

  public static final int garvinia_standard_design_right_sheet_dialog_hd = 2131625647;

  public static final int garvinia_standard_title_bar = 2131625648;

  /**
   * Each of these nine blank finals must be assigned exactly once in the static block below, or
   * the class does not compile. Because they are not constant variables, they cannot be switch
   * case labels.
   */
  public static final int annie_dialog;
  public static final int annie_hybrid_fragment;
  public static final int annie_lynx_loading;
  public static final int annie_text_img_toast;
  public static final int annie_title_bar;
  public static final int annie_title_bar_aweme;
  public static final int annie_web_fail;
  public static final int annie_web_fail_aweme;
  public static final int annie_web_risk_hint_layout;

  static {
    // These assignments run once during class initialization. None reads another field, so their
    // order does not matter; together they cover all nine blank finals above.
    annie_dialog = 2131623993;
    annie_hybrid_fragment = 2131623994;
    annie_lynx_loading = 2131623995;
    annie_text_img_toast = 2131623997;
    annie_title_bar = 2131623998;
    annie_title_bar_aweme = 2131623999;
    annie_web_fail = 2131624002;
    annie_web_fail_aweme = 2131624003;
    // The inline constant annie_web_loading, 2131624004, falls just below this value, which is why
    // the assignments skip from 2131624003 to 2131624005.
    annie_web_risk_hint_layout = 2131624005;
  }
}
