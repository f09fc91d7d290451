/*
 * Maps layout names to fixed int ids, declared in two styles. Most fields are static final ints
 * with literal initializers, which javac treats as compile-time constants and copies into any
 * class that reads them. The fields named in the shared declaration near the end are blank finals
 * that get their values in the static block, so reads of them go through this class at run time
 * and trigger its initialization. No two fields share a value, so an id maps back to exactly one
 * name here. Values rise in declaration order within each run, and the static block fills the
 * range between the item_ fields and the garvinia-prefixed fields.
 */
package com.ss.android.ugc.aweme;

/**
 * Holds only static fields and no methods, so it is used through its fields alone; being final it
 * cannot be subclassed, though Java still gives it an implicit public constructor because none is
 * declared.
 */
public final class R$layout {
  /**
   * Lowest value in the class. Because the initializer is a literal, callers compiled against this
   * field keep 2131623965 in their own bytecode, so editing it here does not reach them until they
   * are recompiled.
   */
  public static final int activity_car_play_main = 2131623965;

  /**
   * Ids in this opening run are not contiguous: 2131623966 above is followed by 2131623968 here,
   * so 2131623967 belongs to no field in this class, and deriving one id by adding an offset to
   * another would go wrong across such gaps.
   */
  public static final int activity_carplay_container = 2131623966;

  public static final int activity_carplay_report = 2131623968;

  public static final int activity_carplay_setting = 2131623969;

  public static final int activity_carplay_teen_entrance = 2131623970;

  public static final int activity_carplay_teen_profile_edit = 2131623971;

  public static final int activity_carplay_user_profile = 2131623972;

  /**
   * Another skip: 2131623972 on the field above, 2131623974 here, leaving 2131623973 unassigned in
   * this class.
   */
  public static final int activity_empty = 2131623974;

  public static final int activity_flavor_setting = 2131623975;

  public static final int activity_flow_step_container = 2131623976;

  public static final int activity_following_list = 2131623977;

  public static final int activity_live_test_entrance = 2131623978;

  public static final int activity_mix = 2131623979;

  /**
   * Jumps from 2131623979 to 2131623985, so five consecutive values between the two fields are
   * used by none of them.
   */
  public static final int activity_teen_mode_entrance_browse = 2131623985;

  public static final int activity_time_lock_calculator = 2131623986;

  public static final int activity_video_detail = 2131623988;

  public static final int ad_aweme_mask_layer_layout = 2131623989;

  /**
   * A wider gap than the ones before: 2131623989 on the field above, 2131624007 here, so seventeen
   * values lie between them with no field.
   */
  public static final int aweme_comment_item_carplay_comment_reply = 2131624007;

  public static final int aweme_comment_item_comment_reply_button = 2131624008;

  public static final int browser_fragment = 2131624013;

  public static final int carplay_ad_comment_dialog = 2131624026;

  public static final int carplay_fragment_challenge_detail = 2131624028;

  public static final int carplay_fragment_detail_aweme_list = 2131624030;

  public static final int carplay_fragment_music_detail = 2131624031;

  public static final int carplay_fragment_teen_protocol = 2131624033;

  public static final int carplay_item_detail_aweme = 2131624034;

  public static final int carplay_item_feed_image = 2131624036;

  public static final int carplay_item_feed_video_error = 2131624037;

  public static final int commen_feed_layout_right_comment = 2131624039;

  public static final int common_feed_item = 2131624040;

  public static final int common_feed_layout_bottom_create_time = 2131624041;

  public static final int common_feed_layout_bottom_mix = 2131624042;

  public static final int common_feed_layout_bottom_music_detail = 2131624043;

  public static final int common_feed_layout_bottom_voice_guide = 2131624044;

  public static final int common_feed_layout_ground_blur_cover = 2131624045;

  public static final int common_feed_layout_right_avatar = 2131624047;

  public static final int common_feed_layout_right_collect = 2131624048;

  public static final int common_feed_layout_right_digg = 2131624049;

  public static final int common_feed_layout_right_interactive = 2131624050;

  public static final int common_feed_layout_right_music_cover = 2131624051;

  public static final int compliance_item_teen_open = 2131624052;

  public static final int compoent_follow_button = 2131624053;

  /**
   * Follows compoent_follow_button at 2131624053, so the four values 2131624054 through 2131624057
   * are skipped.
   */
  public static final int component_follow_feed_live_skylight_entrance_layout = 2131624058;

  public static final int component_follow_feed_live_skylight_list_layout = 2131624059;

  public static final int component_teen_my_info = 2131624063;

  public static final int component_teen_user_info = 2131624064;

  /**
   * Comes after component_teen_user_info at 2131624064, leaving eleven values between the two
   * unassigned.
   */
  public static final int design_layout_tab_icon_custom = 2131624076;

  public static final int design_layout_tab_text = 2131624077;

  public static final int detail_top_title_content = 2131624087;

  public static final int dialog_car_speed_alert = 2131624088;

  public static final int dialog_follow_alert_new = 2131624089;

  public static final int dialog_privacy = 2131624090;

  public static final int dialog_report = 2131624091;

  public static final int dialog_report_h5_load = 2131624092;

  public static final int dux_popup_toast = 2131624095;

  public static final int empty_guide_layout = 2131624096;

  /**
   * Thirteen values separate this field from empty_guide_layout at 2131624096.
   */
  public static final int feed_right_interactive_content = 2131624110;

  public static final int follower_list_card_layout = 2131624111;

  public static final int follower_list_platform_three_card_layout = 2131624112;

  public static final int follower_list_platfrom_two_card_layout = 2131624113;

  public static final int fragment_aweme_list = 2131624114;

  public static final int fragment_car_play_feed_change = 2131624116;

  public static final int fragment_carplay_about = 2131624117;

  public static final int fragment_carplay_about_awe = 2131624118;

  public static final int fragment_carplay_account_safety = 2131624119;

  public static final int fragment_carplay_awe_certification = 2131624120;

  /**
   * 2131624121 is skipped between the previous field at 2131624120 and this one.
   */
  public static final int fragment_carplay_base_content = 2131624122;

  public static final int fragment_carplay_community_regulation = 2131624123;

  public static final int fragment_carplay_flow_statistic = 2131624124;

  public static final int fragment_carplay_general_setting = 2131624125;

  public static final int fragment_carplay_menu = 2131624126;

  public static final int fragment_carplay_my_profile_header = 2131624127;

  public static final int fragment_carplay_privacy_policy = 2131624128;

  public static final int fragment_carplay_setting = 2131624129;

  public static final int fragment_carplay_user_profile = 2131624130;

  public static final int fragment_carplay_user_profile_header = 2131624131;

  public static final int fragment_carplay_user_protocol = 2131624132;

  public static final int fragment_comment_login_guide = 2131624133;

  public static final int fragment_discovery = 2131624135;

  public static final int fragment_discovery_viewpager = 2131624136;

  public static final int fragment_feed = 2131624137;

  /**
   * The previous field holds 2131624137, so 2131624138 is not used here.
   */
  public static final int fragment_feed_follow_with_skylight = 2131624139;

  public static final int fragment_feed_mode_discovery = 2131624140;

  public static final int fragment_feed_mode_discovery_pager = 2131624141;

  public static final int fragment_flow_step_container = 2131624142;

  public static final int fragment_follower_list_carplay = 2131624143;

  public static final int fragment_following_list_carplay = 2131624144;

  /**
   * Skips 2131624145 after fragment_following_list_carplay at 2131624144.
   */
  public static final int fragment_integrated_search = 2131624146;

  public static final int fragment_loading_empty = 2131624147;

  public static final int fragment_login_input_code = 2131624148;

  public static final int fragment_mix = 2131624149;

  public static final int fragment_one_key_login_check_self = 2131624150;

  public static final int fragment_playback_speed = 2131624151;

  public static final int fragment_scan_login = 2131624152;

  public static final int fragment_search = 2131624153;

  public static final int fragment_search_container = 2131624154;

  public static final int fragment_search_intermediate = 2131624155;

  public static final int fragment_select_episode = 2131624156;

  public static final int fragment_setting_voice_guide = 2131624157;

  public static final int fragment_theater_feed = 2131624158;

  public static final int fragment_theater_list = 2131624159;

  public static final int fragment_video_simple_info = 2131624160;

  /**
   * Follows fragment_video_simple_info at 2131624160, so the three values 2131624161 to 2131624163
   * are unassigned.
   */
  public static final int item_aweme = 2131624164;

  public static final int item_carplay_comment = 2131624165;

  /**
   * Four values, 2131624166 through 2131624169, lie between item_carplay_comment and this field.
   */
  public static final int item_cover_style_episode = 2131624170;

  public static final int item_discovery = 2131624173;

  public static final int item_feed_mode_discovery_no_more = 2131624174;

  public static final int item_flavor_choice = 2131624175;

  public static final int item_follow_feed_live_skylight_list_holder = 2131624176;

  public static final int item_following_footer_view = 2131624177;

  /**
   * Highest value in the opening run. The static block resumes at exactly the next value,
   * 2131624179, so the two runs together form one rising span whose gaps all fall inside it.
   */
  public static final int item_following_item = 2131624178;

  /**
   * Starts a separate run at 2131626057, far above everything before it. From here to the last
   * field of the class the values are contiguous: 124 fields, each exactly one higher than the
   * field before, ending at 2131626057 + 123 = 2131626180.
   */
  public static final int garvinia_vs_viewholder_danmaku_character = 2131626057;

  public static final int garvinia_vs_viewholder_danmaku_color = 2131626058;

  public static final int garvinia_vs_vision_entrance_layout = 2131626059;

  public static final int garvinia_vs_vision_layout = 2131626060;

  public static final int garvinia_vs_vision_link_room = 2131626061;

  public static final int garvinia_vs_vision_tetris_layout = 2131626062;

  public static final int garvinia_vs_widget_bottom_right_banner = 2131626063;

  public static final int garvinia_vs_widget_link_room = 2131626064;

  public static final int garvinia_vs_widget_orientation_guide = 2131626065;

  public static final int garvinia_vs_widget_seek_bar = 2131626066;

  public static final int garvinia_vs_widget_seek_bar_highlight_pop = 2131626067;

  public static final int garvinia_vs_widget_thumb_process = 2131626068;

  public static final int garvinia_vs_widget_video_player_tip = 2131626069;

  public static final int garvinia_vs_widget_view_lock = 2131626070;

  public static final int garvinia_vs_widget_view_lock_guide = 2131626071;

  public static final int garvinia_wallet_item = 2131626072;

  public static final int garvinia_wallet_item_banner = 2131626073;

  public static final int garvinia_wallet_item_footer = 2131626074;

  public static final int garvinia_wallet_item_header = 2131626075;

  public static final int garvinia_weak_loading = 2131626076;

  public static final int garvinia_web_risk_hint_layout = 2131626077;

  public static final int garvinia_welfare_project_card_widget = 2131626078;

  public static final int garvinia_wgame_invite_anchor_dialog = 2131626079;

  public static final int garvinia_wgame_invite_audience_dialog = 2131626080;

  public static final int garvinia_widget_activity_entrance = 2131626081;

  public static final int garvinia_widget_announcement_entry = 2131626082;

  public static final int garvinia_widget_announcement_time_select = 2131626083;

  public static final int garvinia_widget_bottom_more_spectacular = 2131626084;

  public static final int garvinia_widget_bottom_more_spectacular_opt = 2131626085;

  public static final int garvinia_widget_bottom_right_banner = 2131626086;

  public static final int garvinia_widget_bottom_right_banner_container = 2131626087;

  public static final int garvinia_widget_decoration_wrapper = 2131626088;

  public static final int garvinia_widget_end = 2131626089;

  public static final int garvinia_widget_enter_anim = 2131626090;

  public static final int garvinia_widget_gift = 2131626091;

  public static final int garvinia_widget_gift_tray = 2131626092;

  public static final int garvinia_widget_gift_tray_landscape_spilt = 2131626093;

  public static final int garvinia_widget_gift_tray_new = 2131626094;

  public static final int garvinia_widget_internet_speed_monitor = 2131626095;

  public static final int garvinia_widget_link_inroompk = 2131626096;

  public static final int garvinia_widget_msg_fold = 2131626097;

  public static final int garvinia_widget_multi_top_right_banner = 2131626098;

  public static final int garvinia_widget_official_inspector = 2131626099;

  public static final int garvinia_widget_op_bottom_container = 2131626100;

  public static final int garvinia_widget_paid_live_share_ticket = 2131626101;

  public static final int garvinia_widget_paid_live_ticket_for_temp_watch = 2131626102;

  public static final int garvinia_widget_pk_task = 2131626103;

  public static final int garvinia_widget_play_control_layout = 2131626104;

  public static final int garvinia_widget_play_tips_layout = 2131626105;

  public static final int garvinia_widget_predictor_banner_entrance = 2131626106;

  public static final int garvinia_widget_sandbox_watermark = 2131626107;

  public static final int garvinia_widget_thumb_process_layout = 2131626108;

  public static final int garvinia_widget_top_left_activity_banner = 2131626109;

  public static final int garvinia_widget_top_right_banner = 2131626110;

  public static final int garvinia_widget_top_right_banner_new_style = 2131626111;

  public static final int garvinia_widget_video_error_container = 2131626112;

  public static final int garvinia_widget_video_player = 2131626113;

  public static final int garvinia_widget_video_player_control = 2131626114;

  public static final int garvinia_widget_vs_end_container = 2131626115;

  public static final int garvinia_widget_vs_gift_tray = 2131626116;

  public static final int garvinia_widget_water_mark = 2131626117;

  public static final int garvinia_widget_water_mark_pure_text = 2131626118;

  public static final int garvinia_widget_watermark_layout = 2131626119;

  public static final int garvinia_wind_screen_common_tray_view = 2131626120;

  public static final int garvinia_yellow_coupon_discount_view = 2131626121;

  public static final int garvinia_yellow_coupon_discount_view_2 = 2131626122;

  public static final int garvinia_yellow_coupon_reduce_view = 2131626123;

  public static final int garvinia_yellow_coupon_reduce_view_2 = 2131626124;

  public static final int garvinia_yellow_coupon_view = 2131626125;

  /**
   * Although its prefix differs from the fields above, its value 2131626126 follows
   * garvinia_yellow_coupon_view at 2131626125 with no gap, so it is part of the same contiguous
   * run.
   */
  public static final int two_fans_platform_layout = 2131626126;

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

  public static final int uikit_item_emoji = 2131626139;

  public static final int uikit_item_emoji_tab = 2131626140;

  public static final int uikit_layout_choose_emoji_panel = 2131626141;

  public static final int uikit_layout_divider = 2131626142;

  public static final int uikit_layout_effective_setting_item = 2131626143;

  public static final int uikit_layout_effective_setting_item_switch = 2131626144;

  public static final int uikit_layout_emoji_loading = 2131626145;

  public static final int uikit_layout_emoji_panel = 2131626146;

  public static final int uikit_layout_setting_item = 2131626147;

  public static final int uikit_layout_setting_right_normal = 2131626148;

  public static final int uikit_layout_setting_right_switch = 2131626149;

  public static final int utility_stub_recycler_view_vertical_scrollbar = 2131626150;

  public static final int view_back = 2131626151;

  public static final int view_button_title_bar = 2131626152;

  public static final int view_default_empty_list = 2131626153;

  public static final int view_default_text = 2131626154;

  public static final int view_drag_bar = 2131626155;

  public static final int view_festival_sticker_tag = 2131626156;

  public static final int view_follow_user = 2131626157;

  public static final int view_forbid_comment = 2131626158;

  public static final int view_hotspot_topn_label = 2131626159;

  public static final int view_line_progress_bar = 2131626160;

  public static final int view_login_qr_code = 2131626161;

  public static final int view_login_qr_code_with_guide = 2131626162;

  public static final int view_main_tab_strip = 2131626163;

  public static final int view_normal_title_bar = 2131626164;

  public static final int view_search_bar = 2131626165;

  public static final int view_search_scan = 2131626166;

  public static final int view_show_notice = 2131626167;

  public static final int view_tab_feed_follow = 2131626168;

  public static final int view_tab_profile = 2131626169;

  public static final int view_tab_profile_v2 = 2131626170;

  public static final int view_teen_calculator = 2131626171;

  public static final int view_text_title_bar = 2131626172;

  public static final int view_video_feed_tag = 2131626173;

  public static final int virtual_live_settings = 2131626174;

  public static final int widget_item_simple_loading_progress_bar = 2131626175;

  public static final int widget_last_hint_text = 2131626176;

  public static final int window_voice_guide = 2131626177;

  public static final int x_element_x_live = 2131626178;

  public static final int x_foldtoolbar_layout = 2131626179;

  /**
   * Highest value in the class; nothing assigned in the static block reaches it.
   */
  public static final int x_swiper_banner = 2131626180;

  /**
   * These names have no initializers, making them blank finals: Java requires each to be assigned
   * exactly once in the static block below and rejects a name added here without an assignment.
   * Because they are not constant expressions, code that reads them loads the field at run time
   * instead of copying the number, so a changed value takes effect without recompiling readers,
   * and the first such read initializes this class.
   */
  public static final int item_hot_spot_v1, item_hot_spot_v2, item_image, item_mix_bar,
      item_number_style_episode, item_profile_mix_list, item_search_challenge,
      item_search_history_last, item_search_history_list, item_search_music, item_search_sug,
      item_search_two_column, item_search_user, item_simple_info_actor, item_teen_discovery,
      item_theater_album, item_theater_album_place_holder, item_theater_history,
      item_theater_history_place_holder, item_theater_video_view, item_timeline,
      item_two_column_single, landscape_player_panel, layout_account_count_down_view,
      layout_account_privacy_view, layout_account_submit_button,
      layout_bottom_filter_dialog_fragment, layout_bottom_report, layout_car_error,
      layout_feed_tag, layout_guess_word_line, layout_loading, layout_profile_mix_header,
      layout_report_form, layout_report_options, layout_segment_horizontal_line,
      layout_simple_dialog, layout_video_seekbar, live_player_root_layout, live_webview_layout,
      load_status_item_view, loading_layout, loading_layout_comment, popup_toast,
      profile_mix_list_fragment, protocol_layout, remove_follower_dialog, setting_item,
      splash_activity, teen_author_post_list_empty_hint, teen_feed_layout_right_avatar,
      three_fans_platform_layout;

  // Assigns layout ids whose fields are declared elsewhere in this class.
  static {
    // Picks up at 2131624179, one past item_following_item. The assignments that follow rise in
    // the same order as the names in the declaration above, so the two lists can be matched line
    // by line when adding or removing a field.
    item_hot_spot_v1 = 2131624179;
    item_hot_spot_v2 = 2131624180;
    item_image = 2131624181;
    // 2131624182 is skipped between item_image and this field.
    item_mix_bar = 2131624183;
    item_number_style_episode = 2131624185;
    item_profile_mix_list = 2131624186;
    // Follows item_profile_mix_list at 2131624186, leaving 2131624187 unassigned.
    item_search_challenge = 2131624188;
    item_search_history_last = 2131624189;
    item_search_history_list = 2131624190;
    item_search_music = 2131624192;
    item_search_sug = 2131624193;
    item_search_two_column = 2131624194;
    item_search_user = 2131624195;
    item_simple_info_actor = 2131624196;
    item_teen_discovery = 2131624198;
    item_theater_album = 2131624199;
    item_theater_album_place_holder = 2131624200;
    item_theater_history = 2131624201;
    item_theater_history_place_holder = 2131624202;
    item_theater_video_view = 2131624203;
    item_timeline = 2131624204;
    item_two_column_single = 2131624205;
    // Two values, 2131624206 and 2131624207, lie between item_two_column_single and this field.
    landscape_player_panel = 2131624208;
    layout_account_count_down_view = 2131624209;
    layout_account_privacy_view = 2131624210;
    layout_account_submit_button = 2131624211;
    layout_bottom_filter_dialog_fragment = 2131624212;
    layout_bottom_report = 2131624213;
    layout_car_error = 2131624215;
    // A larger jump in the block: 2131624215 on layout_car_error, then 2131624227 here, so eleven
    // values between them have no field.
    layout_feed_tag = 2131624227;
    layout_guess_word_line = 2131624228;
    // Skips 2131624229 and 2131624230 after layout_guess_word_line.
    layout_loading = 2131624231;
    layout_profile_mix_header = 2131624236;
    layout_report_form = 2131624237;
    layout_report_options = 2131624238;
    layout_segment_horizontal_line = 2131624242;
    layout_simple_dialog = 2131624243;
    layout_video_seekbar = 2131624247;
    live_player_root_layout = 2131624250;
    live_webview_layout = 2131624251;
    // Eighteen values separate live_webview_layout at 2131624251 from this field.
    load_status_item_view = 2131624270;
    loading_layout = 2131624271;
    loading_layout_comment = 2131624272;
    // Jumps from 2131624272 to 2131624327, so fifty-four values between loading_layout_comment and
    // this field are unused in this class.
    popup_toast = 2131624327;
    profile_mix_list_fragment = 2131624329;
    protocol_layout = 2131624330;
    remove_follower_dialog = 2131624331;
    // Eleven values lie between remove_follower_dialog at 2131624331 and this field.
    setting_item = 2131624343;
    splash_activity = 2131624344;
    // Follows splash_activity at 2131624344, leaving twelve values unassigned before this one.
    teen_author_post_list_empty_hint = 2131624357;
    teen_feed_layout_right_avatar = 2131624358;
    // This is the highest id assigned in this block. It still sits below 2131626057, where the
    // garvinia constants start, so the two groups do not overlap.
    three_fans_platform_layout = 2131624375;
  }
}
