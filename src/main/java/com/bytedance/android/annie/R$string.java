/*
 * Holds string resource ids for Resources.getString, Context.getString or TextView.setText(int).
 * getString throws Resources.NotFoundException when the id has no matching resource. Fields with
 * an initializer are compile-time constants inlined into callers. The six blank finals at the end
 * are assigned in the static block and read from this class at run time, so only the former can be
 * switch case labels.
 */
package com.bytedance.android.annie;

public final class R$string {
  public static final int abc_action_bar_home_description = 2131820560;

  public static final int abc_action_bar_up_description = 2131820561;

  public static final int abc_action_menu_overflow_description = 2131820562;

  public static final int abc_action_mode_done = 2131820563;

  public static final int abc_activity_chooser_view_see_all = 2131820564;

  public static final int abc_activitychooserview_choose_application = 2131820565;

  public static final int abc_capital_off = 2131820566;

  public static final int abc_capital_on = 2131820567;

  public static final int abc_menu_alt_shortcut_label = 2131820568;

  public static final int abc_menu_ctrl_shortcut_label = 2131820569;

  public static final int abc_menu_delete_shortcut_label = 2131820570;

  public static final int abc_menu_enter_shortcut_label = 2131820571;

  public static final int abc_menu_function_shortcut_label = 2131820572;

  public static final int abc_menu_meta_shortcut_label = 2131820573;

  public static final int abc_menu_shift_shortcut_label = 2131820574;

  public static final int abc_menu_space_shortcut_label = 2131820575;

  public static final int abc_menu_sym_shortcut_label = 2131820576;

  public static final int abc_prepend_shortcut_label = 2131820577;

  public static final int abc_search_hint = 2131820578;

  public static final int abc_searchview_description_clear = 2131820579;

  public static final int abc_searchview_description_query = 2131820580;

  public static final int abc_searchview_description_search = 2131820581;

  public static final int abc_searchview_description_submit = 2131820582;

  public static final int abc_searchview_description_voice = 2131820583;

  public static final int abc_shareactionprovider_share_with = 2131820584;

  public static final int abc_shareactionprovider_share_with_application = 2131820585;

  public static final int abc_toolbar_collapse_description = 2131820586;

  public static final int annie_load_status_click_retry = 2131820668;

  public static final int annie_loading = 2131820669;

  public static final int annie_network_error = 2131820670;

  public static final int annie_retry = 2131820671;

  public static final int annie_retry_after_check_notwork = 2131820672;

  public static final int annie_share = 2131820673;

  public static final int annie_ss_title_browser = 2131820674;

  /**
   * annie_web_save_image_success is a constant, while annie_web_save_image and
   * annie_web_save_image_failed are blank finals. Code that branches on these three ids can use a
   * switch case only for this one.
   */
  public static final int annie_web_save_image_success = 2131820677;

  public static final int app_name = 2131820681;

  public static final int appbar_scrolling_view_behavior = 2131820686;

  public static final int bottom_sheet_behavior = 2131820750;

  public static final int character_counter_content_description = 2131820800;

  public static final int character_counter_pattern = 2131820802;

  public static final int fab_transformation_scrim_behavior = 2131821065;

  public static final int fab_transformation_sheet_behavior = 2131821066;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821165;

  public static final int mtrl_chip_close_icon_content_description = 2131821408;

  public static final int password_toggle_content_description = 2131821527;

  public static final int path_password_eye = 2131821528;

  public static final int path_password_eye_mask_strike_through = 2131821529;

  public static final int path_password_eye_mask_visible = 2131821530;

  public static final int path_password_strike_through = 2131821531;

  public static final int search_menu_title = 2131821724;

  public static final int status_bar_notification_info_overflow = 2131822000;

  public static final int garvinia_panel_bottom_sheet_behavior = 2131825951;

  public static final int garvinia_panel_close = 2131825952;

  public static final int garvinia_panel_right_sheet_behavior = 2131825953;

  /**
   * Each of these six blank finals must be assigned exactly once in the static block below. Adding
   * one without an assignment there, or assigning it twice, fails to compile.
   */
  public static final int annie_geo_dlg_allow;
  public static final int annie_geo_dlg_disallow;
  public static final int annie_geo_dlg_message;
  public static final int annie_geo_dlg_title;
  public static final int annie_web_save_image;
  public static final int annie_web_save_image_failed;

  static {
    // The block runs once during class initialization and assigns all six blank finals. No line
    // reads another field, so reordering them changes nothing.
    annie_geo_dlg_allow = 2131820664;
    annie_geo_dlg_disallow = 2131820665;
    annie_geo_dlg_message = 2131820666;
    annie_geo_dlg_title = 2131820667;
    // The constant annie_web_save_image_success, 2131820677, is initialized at its declaration. It
    // follows annie_web_save_image_failed's 2131820676, so it does not appear among these
    // assignments.
    annie_web_save_image = 2131820675;
    annie_web_save_image_failed = 2131820676;
  }
}
