/*
 * Declares one int constant per name in a single flat table, with no methods or state beyond the
 * field initializers. Every field is public, static, final and set from an int literal, so each is
 * a compile-time constant that a reading class copies when it is itself compiled, rather than
 * loading it from here at run time. Values rise from each field to the next, from 2131427404 at
 * the top to 2131434337 at the bottom, so no two fields share a value. Names mostly run in ASCII
 * order, with digits and uppercase letters sorting ahead of the underscore, but where name order
 * and value order part, the fields follow value order.
 */
package com.bytedance.android.livesdk.projectmode;

/**
 * Final, so nothing can extend it. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static. The dollar sign
 * is an ordinary identifier character, so R$id is a plain top-level name and must be written with
 * that exact spelling.
 */
public final class R$id {
  /**
   * Smallest value in the class, 2131427404, which is 0x7F0B004C in hex. The largest, at the end,
   * is 0x7F0B1B61, so every field shares the upper 16 bits 0x7F0B and differs only in the low 16
   * bits, which span 0x004C to 0x1B61 (76 to 7009). All values are positive and well under
   * Integer.MAX_VALUE (2147483647), so a check that treats zero or a negative int as "no id" never
   * matches a field here.
   */
  public static final int action0 = 2131427404;

  /**
   * Each field is a constant expression, so it can serve as a switch case label. Because the
   * values rise strictly, any set of these fields can appear together in one switch without a
   * duplicate-label compile error.
   */
  public static final int action_area = 2131427405;

  public static final int action_bar = 2131427406;

  /**
   * Because each reading class copies the literal when it is compiled, editing a value here
   * changes only classes recompiled afterwards. A class built against the old value keeps using it
   * until it is rebuilt as well.
   */
  public static final int action_bar_activity_content = 2131427407;

  /**
   * Each field is public and static, so reflection can find it with Class.getField and read it
   * with getInt(null). A name that is not declared here makes getField throw NoSuchFieldException
   * instead of returning a default value.
   */
  public static final int action_bar_container = 2131427408;

  public static final int action_bar_root = 2131427409;

  public static final int action_bar_spinner = 2131427410;

  public static final int action_bar_subtitle = 2131427411;

  public static final int action_bar_title = 2131427412;

  public static final int action_container = 2131427413;

  public static final int action_context_bar = 2131427414;

  public static final int action_divider = 2131427415;

  /**
   * action_image closes the first unbroken run. The thirteen fields from action0 down to here take
   * 2131427404 through 2131427416 with no skipped value, so inside this run each field is exactly
   * one above the one before it.
   */
  public static final int action_image = 2131427416;

  /**
   * The value jumps by 3 here, from 2131427416 to 2131427419, and no field in the class holds
   * 2131427417 or 2131427418. Gaps like this recur all the way down, so adding one to a field's
   * value does not reliably give the next field. Each id has to be read by its name.
   */
  public static final int action_left_container = 2131427419;

  public static final int action_menu_divider = 2131427420;

  public static final int action_menu_presenter = 2131427421;

  public static final int action_mode_bar = 2131427422;

  public static final int action_mode_bar_stub = 2131427423;

  public static final int action_mode_close_button = 2131427424;

  public static final int action_sheet_cancel = 2131427425;

  public static final int action_sheet_container = 2131427426;

  public static final int action_sheet_description = 2131427427;

  public static final int action_sheet_item_tv = 2131427428;

  public static final int action_text = 2131427429;

  /**
   * actions closes a second run of eleven consecutive values, from 2131427420 at
   * action_menu_divider to 2131427430 here. The next two fields carry the run on to 2131427432,
   * and activity_indicator_banner_name_tv then skips 2131427433 to land on 2131427434.
   */
  public static final int actions = 2131427430;

  public static final int activity_and_predictor_container = 2131427431;

  public static final int activity_chooser_view_content = 2131427432;

  public static final int activity_indicator_banner_name_tv = 2131427434;

  public static final int activity_indicator_container = 2131427435;

  public static final int activity_interactive_container = 2131427436;

  public static final int activity_top_right_banner_widget_container = 2131427437;

  /**
   * At 2131427453 this field is sixteen above the 2131427437 before it, and none of the fifteen
   * values in between belongs to a field here. A table keyed by offset from action0 would
   * therefore need slots for every low-bit value from 76 to 7009, which is 6934 entries, many of
   * them empty.
   */
  public static final int adapted_end_container = 2131427453;

  public static final int add = 2131427454;

  public static final int admin_action_container = 2131427468;

  public static final int admin_manager_list = 2131427472;

  public static final int admin_manager_list_back = 2131427473;

  public static final int admin_manager_list_container = 2131427474;

  public static final int admin_manager_list_title = 2131427475;

  public static final int admin_permission_set_container = 2131427479;

  /**
   * alertTitle (2131427488) sorts before alert_check_area (2131427489) because uppercase 'T' is
   * ASCII 84 and the underscore is 95. The same rule puts a capitalised continuation of a shared
   * stem ahead of that stem's underscore variants throughout the class, for example bottomSpace
   * (2131427874) before bottom_anchor (2131427875).
   */
  public static final int alertTitle = 2131427488;

  public static final int alert_check_area = 2131427489;

  public static final int alert_check_content = 2131427490;

  public static final int alert_check_toggle = 2131427491;

  public static final int alert_content = 2131427493;

  public static final int alert_dialog_title = 2131427494;

  public static final int alpha_seek_bar = 2131427512;

  public static final int anchor_action_container = 2131427522;

  public static final int anchor_announcement_subscribe_container = 2131427523;

  public static final int anchor_backtrack_little_icon = 2131427525;

  public static final int anchor_backtrack_little_progress = 2131427526;

  public static final int anchor_exp = 2131427530;

  public static final int anchor_exp_bg = 2131427531;

  public static final int anchor_exp_container = 2131427532;

  public static final int anchor_exp_container_click_view = 2131427533;

  public static final int anchor_exp_process = 2131427534;

  public static final int anchor_exp_title = 2131427535;

  public static final int anchor_fans_icon = 2131427536;

  public static final int anchor_info_container = 2131427539;

  public static final int anchor_leave_tips_iv = 2131427547;

  public static final int anchor_level = 2131427548;

  public static final int anchor_level_bg = 2131427549;

  public static final int anchor_level_container = 2131427550;

  public static final int anchor_level_container_click_view = 2131427551;

  public static final int anchor_level_title = 2131427552;

  public static final int anchor_name = 2131427554;

  public static final int anchor_pause_tips_view = 2131427558;

  public static final int anchor_pause_tips_view_bg = 2131427559;

  public static final int anchor_pause_tips_view_inner = 2131427560;

  public static final int anchor_prediction = 2131427562;

  public static final int anchor_publish_setting_dot_view = 2131427563;

  public static final int anchor_publish_setting_switch = 2131427564;

  public static final int anchor_publish_setting_tips_tv = 2131427565;

  public static final int anchor_publish_setting_title_tv = 2131427566;

  public static final int anchor_ticket = 2131427569;

  public static final int anim_center = 2131427574;

  public static final int anim_point = 2131427579;

  public static final int anim_view = 2131427580;

  public static final int animated_icon = 2131427582;

  public static final int animation_layer = 2131427583;

  /**
   * The twelve annie_* fields from here to annie_web_risk_rl take the consecutive values
   * 2131427584 to 2131427595. Since 595 minus 584 plus one is twelve, the prefix group has no
   * internal gap.
   */
  public static final int annie_activity_back = 2131427584;

  public static final int annie_activity_close = 2131427585;

  public static final int annie_activity_close_left = 2131427586;

  public static final int annie_activity_share = 2131427587;

  public static final int annie_nav_bar = 2131427588;

  public static final int annie_popup_nav_bar = 2131427589;

  public static final int annie_title_bar_container = 2131427590;

  public static final int annie_web_risk_banner = 2131427591;

  public static final int annie_web_risk_close_banner_iv = 2131427592;

  public static final int annie_web_risk_info_iv = 2131427593;

  public static final int annie_web_risk_info_tv = 2131427594;

  public static final int annie_web_risk_rl = 2131427595;

  public static final int annocement_main_scroll_content = 2131427596;

  public static final int anser_text = 2131427598;

  public static final int answer_image = 2131427599;

  public static final int anti_addiction_player_placeholder = 2131427601;

  public static final int apply_button = 2131427608;

  public static final int apply_tv = 2131427619;

  public static final int appointment_list_container = 2131427620;

  public static final int arrow = 2131427621;

  public static final int async = 2131427628;

  public static final int at = 2131427629;

  public static final int audience_action_container = 2131427630;

  public static final int audience_count = 2131427631;

  /**
   * audioWaveView is 2131427648, while the similar audio_view below is 2131427666, 18 higher. The
   * two names differ only in case and separators, so each must be spelled exactly as declared to
   * get its own value.
   */
  public static final int audioWaveView = 2131427648;

  public static final int audio_view = 2131427666;

  public static final int audition_area = 2131427671;

  public static final int authorize_content = 2131427675;

  public static final int authorize_title = 2131427676;

  public static final int auto = 2131427677;

  public static final int auto_car_tips_container = 2131427678;

  /**
   * The next avatar_* field, avatar_area, is 13 higher at 2131427695, with no other name between
   * them. Fields that share a prefix are not packed together by value, even when they are
   * neighbours in spelling.
   */
  public static final int avatar = 2131427682;

  public static final int avatar_area = 2131427695;

  public static final int avatar_border_view = 2131427698;

  public static final int avatar_container = 2131427700;

  public static final int avatar_iv = 2131427706;

  public static final int avatar_layout = 2131427707;

  public static final int avatar_position = 2131427713;

  public static final int back = 2131427723;

  public static final int back_btn = 2131427724;

  public static final int back_pre_desc_tv = 2131427728;

  public static final int back_pre_iv = 2131427729;

  public static final int back_to_main = 2131427730;

  public static final int back_to_pre_room_widget = 2131427731;

  public static final int back_to_pre_room_widget_v2 = 2131427732;

  public static final int back_track_preview_panel = 2131427733;

  public static final int background = 2131427735;

  public static final int background_img = 2131427737;

  public static final int backup_cover = 2131427744;

  public static final int backup_tip1 = 2131427745;

  public static final int backup_tip2 = 2131427746;

  public static final int ball_background = 2131427757;

  /**
   * From banner_condition_A to banner_condition_D_content the eight values run 2131427762 to
   * 2131427769 in order. Each *_content field is therefore one above its letter field: A is 762
   * and A_content 763, through D at 768 and D_content at 769. That pairing holds only for these
   * literals, so code should read each field by name rather than add one.
   */
  public static final int banner_condition_A = 2131427762;

  public static final int banner_condition_A_content = 2131427763;

  public static final int banner_condition_B = 2131427764;

  public static final int banner_condition_B_content = 2131427765;

  public static final int banner_condition_C = 2131427766;

  public static final int banner_condition_C_content = 2131427767;

  public static final int banner_condition_D = 2131427768;

  public static final int banner_condition_D_content = 2131427769;

  public static final int banner_container = 2131427770;

  /**
   * banner_name_one_tv, banner_name_three_tv and banner_name_two_tv hold 2131427774, 2131427775
   * and 2131427776. The values follow the spelled words alphabetically ("one", "three", "two"),
   * not counting order, so the "two" field is the largest. Iterating them by rising value yields
   * one, three, two.
   */
  public static final int banner_name_one_tv = 2131427774;

  public static final int banner_name_three_tv = 2131427775;

  public static final int banner_name_two_tv = 2131427776;

  public static final int banner_show_content = 2131427779;

  public static final int banner_show_title = 2131427780;

  public static final int bar_container = 2131427783;

  public static final int barrier = 2131427790;

  public static final int beauty_back_iv = 2131427797;

  public static final int beauty_list_content = 2131427798;

  public static final int beauty_list_content_recyclerview = 2131427799;

  public static final int beauty_skin_layout = 2131427800;

  public static final int beauty_skin_seek_bar = 2131427801;

  public static final int beauty_title_tv = 2131427802;

  public static final int behind_view = 2131427805;

  public static final int bg_anchor_interact = 2131427807;

  public static final int bg_anim = 2131427808;

  public static final int bg_border = 2131427809;

  public static final int bg_cover = 2131427810;

  public static final int bg_interaction_view = 2131427815;

  public static final int bg_koi_entrance = 2131427816;

  public static final int bg_select = 2131427824;

  public static final int bg_top_anchor_interact = 2131427826;

  public static final int bg_top_bar = 2131427827;

  public static final int big_eyes_layout = 2131427847;

  public static final int big_eyes_seek_bar = 2131427848;

  public static final int block_word_container = 2131427853;

  public static final int block_word_display_area = 2131427854;

  public static final int block_word_edit_text = 2131427855;

  public static final int block_word_input_area = 2131427856;

  public static final int block_word_red_dot = 2131427857;

  public static final int block_word_title = 2131427858;

  public static final int blocking = 2131427859;

  public static final int bold = 2131427866;

  public static final int bold_italic = 2131427868;

  public static final int boolValue = 2131427869;

  public static final int border = 2131427870;

  public static final int bottom = 2131427873;

  public static final int bottomSpace = 2131427874;

  public static final int bottom_anchor = 2131427875;

  public static final int bottom_befview_container = 2131427879;

  public static final int bottom_bg_view = 2131427880;

  public static final int bottom_block = 2131427881;

  public static final int bottom_border_container = 2131427882;

  public static final int bottom_drawer_close = 2131427887;

  public static final int bottom_drawer_title = 2131427888;

  public static final int bottom_drawer_top_container = 2131427889;

  public static final int bottom_layout = 2131427895;

  public static final int bottom_region_v = 2131427900;

  public static final int bottom_right_banner_container = 2131427903;

  public static final int bottom_right_banner_container_tetris = 2131427904;

  public static final int bottom_shadow = 2131427905;

  public static final int bottom_sheet_behavior = 2131427906;

  public static final int brightness_view = 2131427911;

  public static final int broadcast_pause_anchor_card = 2131427914;

  public static final int broadcast_pause_audience_card = 2131427915;

  public static final int broadcast_pause_page_container = 2131427916;

  /**
   * The bt_* fields (2131427919 to 2131427932) come before the btn* fields because '_' (95) sorts
   * ahead of 'n' (110). Within btn*, btnSend at 2131427937 precedes btn_add_block_word at
   * 2131427940 under the uppercase-before-underscore rule.
   */
  public static final int bt_beauty = 2131427919;

  public static final int bt_clear = 2131427921;

  public static final int bt_filter = 2131427923;

  public static final int bt_makeups_beauty = 2131427926;

  public static final int bt_switch_video = 2131427932;

  public static final int btn = 2131427934;

  public static final int btnSend = 2131427937;

  public static final int btn_add_block_word = 2131427940;

  public static final int btn_authorize = 2131427942;

  public static final int btn_block_word_delete = 2131427943;

  public static final int btn_clear = 2131427947;

  public static final int btn_confirm = 2131427950;

  public static final int btn_copy = 2131427951;

  public static final int btn_follow = 2131427963;

  public static final int btn_follow_container = 2131427964;

  public static final int btn_goto_publish = 2131427970;

  public static final int btn_handle = 2131427971;

  public static final int btn_icon = 2131427973;

  public static final int btn_left = 2131427977;

  public static final int btn_recommend_text_change = 2131427988;

  public static final int btn_record = 2131427989;

  public static final int btn_remind_ignore = 2131427992;

  public static final int btn_remind_manager_usage = 2131427993;

  public static final int btn_right = 2131427994;

  public static final int btn_send_lark = 2131427998;

  public static final int btn_share = 2131428001;

  public static final int btn_single = 2131428002;

  public static final int btn_toggle = 2131428008;

  public static final int btn_toolbar_debug_action = 2131428009;

  public static final int btn_toolbar_debug_refresh = 2131428010;

  public static final int burst_container = 2131428028;

  public static final int burst_value = 2131428029;

  /**
   * button, button1, button2, button3 and buttonPanel take 2131428030 through 2131428034 in that
   * order. Digits ('1' is 49) sort before uppercase 'P' (80), which sorts before the '_' of
   * button_list. button_list then lands at 2131428037, after two values with no field.
   */
  public static final int button = 2131428030;

  public static final int button1 = 2131428031;

  public static final int button2 = 2131428032;

  public static final int button3 = 2131428033;

  public static final int buttonPanel = 2131428034;

  public static final int button_list = 2131428037;

  /**
   * cancel is 2131428064, 27 above button_list. Gaps of this size mean value ranges are thinly
   * filled. The range from cancel to cast_screen_close_icon covers 59 values (2131428064 to
   * 2131428122) but contains only six fields, counting both ends.
   */
  public static final int cancel = 2131428064;

  public static final int cancel_action = 2131428065;

  public static final int cancel_btn = 2131428067;

  public static final int cancel_layout = 2131428070;

  public static final int cancel_progress = 2131428071;

  public static final int cast_screen_close_icon = 2131428122;

  public static final int cast_screen_cover = 2131428124;

  public static final int cast_screen_device_list_container = 2131428125;

  public static final int cast_screen_device_list_root = 2131428126;

  public static final int cast_screen_loading_container = 2131428128;

  public static final int cast_tv_container = 2131428130;

  public static final int cb_sync_to_title = 2131428133;

  /**
   * center, centerCrop and centerInside hold 2131428134 to 2131428136. center_area follows at
   * 2131428138, so 2131428137 has no field.
   */
  public static final int center = 2131428134;

  public static final int centerCrop = 2131428135;

  public static final int centerInside = 2131428136;

  public static final int center_area = 2131428138;

  public static final int center_dialog_stub = 2131428142;

  public static final int center_view = 2131428149;

  public static final int ceremony_border_container = 2131428151;

  public static final int ceremony_bottom_border = 2131428152;

  public static final int ceremony_left_border = 2131428153;

  public static final int ceremony_right_border = 2131428154;

  public static final int ceremony_top_border = 2131428155;

  public static final int certification_layout = 2131428157;

  public static final int chains = 2131428160;

  public static final int channel_description = 2131428180;

  public static final int charge_title = 2131428187;

  public static final int chat_msg_number = 2131428199;

  public static final int cheats_layout = 2131428204;

  public static final int checkbox = 2131428209;

  public static final int chronometer = 2131428223;

  public static final int circle_progress_view = 2131428227;

  public static final int cl_container = 2131428247;

  public static final int cl_qr_code = 2131428256;

  public static final int cl_qrcode = 2131428257;

  public static final int cl_ticket_parent = 2131428259;

  public static final int cl_ticket_parent_parent = 2131428260;

  public static final int cl_ticket_top = 2131428261;

  public static final int cl_title = 2131428262;

  public static final int clock_layout = 2131428275;

  public static final int clock_text = 2131428276;

  public static final int close = 2131428277;

  public static final int close_btn = 2131428281;

  public static final int close_icon = 2131428284;

  public static final int close_in_top_container = 2131428286;

  public static final int close_view = 2131428291;

  public static final int cloud_id_edt = 2131428292;

  public static final int cloud_name_edt = 2131428293;

  public static final int cloud_submit = 2131428294;

  public static final int comment_pin_container = 2131428353;

  public static final int commerce_ask_explain_layout = 2131428356;

  public static final int commerce_ask_explain_switch = 2131428357;

  public static final int commerce_detail_setting_replay_layout = 2131428359;

  public static final int commerce_details_setting_switch = 2131428360;

  public static final int commerce_shopping_shortcut = 2131428361;

  public static final int common_window_container = 2131428363;

  public static final int con_settlement_record = 2131428367;

  public static final int connect_container = 2131428373;

  /**
   * The nine container* fields from here to container_root span fifteen values, 2131428376 to
   * 2131428390, leaving six unused: 380, 382, 384, 387, 388 and 389 in the last three digits.
   * containerPreviewSticker (377) and containerStickerPreview (378) use the same words in swapped
   * order and are different ids, one apart.
   */
  public static final int container = 2131428376;

  public static final int containerPreviewSticker = 2131428377;

  public static final int containerStickerPreview = 2131428378;

  public static final int container_background = 2131428379;

  public static final int container_body = 2131428381;

  public static final int container_can_see = 2131428383;

  public static final int container_edit_text = 2131428385;

  public static final int container_fold = 2131428386;

  public static final int container_root = 2131428390;

  /**
   * content, contentPanel and content_background_view are 2131428392, 2131428393 and 2131428395.
   * The capitalised name sits between the bare stem and its underscore variants, so 2131428394 is
   * the only unused value in the group.
   */
  public static final int content = 2131428392;

  public static final int contentPanel = 2131428393;

  public static final int content_background_view = 2131428395;

  public static final int content_container = 2131428398;

  public static final int content_fl = 2131428399;

  public static final int content_foreground_layout = 2131428400;

  public static final int content_layout = 2131428402;

  public static final int content_tv = 2131428403;

  public static final int content_view = 2131428405;

  public static final int continue_record = 2131428406;

  public static final int contribution_count = 2131428408;

  public static final int contribution_layout = 2131428409;

  public static final int contribution_list_layout = 2131428410;

  public static final int contribution_text = 2131428411;

  public static final int coordinator = 2131428412;

  public static final int count = 2131428415;

  public static final int count_down = 2131428416;

  public static final int count_down_background = 2131428417;

  public static final int count_down_text = 2131428420;

  public static final int count_down_view = 2131428422;

  public static final int count_tv = 2131428423;

  public static final int countdown_msg = 2131428424;

  public static final int countdown_text = 2131428426;

  public static final int coupon_detail = 2131428427;

  public static final int coupon_price = 2131428428;

  public static final int coupon_price_discount = 2131428429;

  public static final int coupon_red_msg = 2131428430;

  public static final int coupon_time = 2131428431;

  public static final int cover = 2131428432;

  public static final int cover_anti_addiction = 2131428433;

  public static final int cover_anti_addiction_no_network = 2131428434;

  public static final int cover_blur_anti_addiction = 2131428436;

  public static final int crop_container = 2131428444;

  public static final int crop_loading = 2131428445;

  /**
   * custom, customPanel and customProgressView take 2131428460 to 2131428462, but
   * custom_view_layout jumps 24 to 2131428486. Once again the underscore variant follows the
   * capitalised ones.
   */
  public static final int custom = 2131428460;

  public static final int customPanel = 2131428461;

  public static final int customProgressView = 2131428462;

  public static final int custom_view_layout = 2131428486;

  public static final int cv_opt_anim = 2131428491;

  public static final int daily_rank = 2131428492;

  public static final int daily_rank_layout_container = 2131428493;

  public static final int danmu_input = 2131428499;

  public static final int danmu_input_container = 2131428500;

  public static final int danmu_input_layout = 2131428501;

  public static final int danmu_input_loading = 2131428502;

  public static final int danmu_input_loading_back = 2131428503;

  public static final int date_container = 2131428508;

  public static final int date_indicator = 2131428509;

  public static final int date_num_picker = 2131428511;

  public static final int debug_indicator_container = 2131428520;

  public static final int debug_message_container = 2131428527;

  public static final int debug_message_text = 2131428528;

  public static final int debug_title = 2131428530;

  public static final int debug_view = 2131428531;

  public static final int decor_content_parent = 2131428533;

  public static final int decorate_list = 2131428534;

  public static final int decoration_image = 2131428535;

  public static final int decoration_text_image = 2131428536;

  public static final int decoration_text_input = 2131428537;

  public static final int decoration_text_input_layout = 2131428538;

  public static final int default_activity_button = 2131428539;

  public static final int delete = 2131428547;

  public static final int delete_region_v = 2131428550;

  public static final int delete_sticker_btn = 2131428551;

  public static final int desc = 2131428552;

  public static final int desc_layout = 2131428554;

  public static final int desc_text = 2131428556;

  public static final int desc_view = 2131428559;

  public static final int description = 2131428560;

  /**
   * The five design_* fields from design_bottom_sheet to design_navigation_view take the
   * consecutive values 2131428564 to 2131428568. The next field, dialog_float_window_layout, is 17
   * higher at 2131428585.
   */
  public static final int design_bottom_sheet = 2131428564;

  public static final int design_menu_item_action_area = 2131428565;

  public static final int design_menu_item_action_area_stub = 2131428566;

  public static final int design_menu_item_text = 2131428567;

  public static final int design_navigation_view = 2131428568;

  public static final int dialog_float_window_layout = 2131428585;

  public static final int dialog_room_quit_layout = 2131428586;

  public static final int dialog_view = 2131428590;

  public static final int diamond = 2131428592;

  public static final int diamond_layout = 2131428596;

  public static final int diamond_protocol = 2131428599;

  public static final int did = 2131428608;

  public static final int digg_haptic_feedback = 2131428618;

  public static final int digg_haptic_feedback_switch = 2131428619;

  public static final int digg_haptic_feedback_title = 2131428620;

  public static final int digg_msg_number = 2131428624;

  public static final int dimensions = 2131428632;

  public static final int direct = 2131428633;

  public static final int dis_btn = 2131428634;

  public static final int discribe = 2131428661;

  public static final int dislike_layout = 2131428666;

  public static final int dismiss_view = 2131428667;

  public static final int divider = 2131428673;

  public static final int divider_horizontal = 2131428676;

  public static final int divider_line = 2131428678;

  public static final int divider_vertical = 2131428680;

  public static final int divider_view = 2131428681;

  public static final int dmt_loading_layout = 2131428685;

  public static final int doing_area = 2131428686;

  public static final int dot = 2131428687;

  public static final int dot_selected = 2131428689;

  public static final int dou_plus_audience_cnt_desc_tv = 2131428690;

  public static final int dou_plus_audience_count_tv = 2131428691;

  public static final int dou_plus_content_group = 2131428692;

  public static final int dou_plus_query_orders = 2131428693;

  public static final int dou_plus_title_iv = 2131428695;

  public static final int dou_plus_title_tv = 2131428696;

  public static final int double_coupon = 2131428697;

  public static final int double_coupon_lottie = 2131428698;

  public static final int double_loading_text = 2131428699;

  public static final int double_loading_view = 2131428700;

  public static final int douyin_loading = 2131428705;

  public static final int douyin_official_head = 2131428707;

  public static final int douyin_official_name = 2131428708;

  public static final int douyin_official_online_count_tv = 2131428709;

  public static final int douyin_official_pick_top = 2131428710;

  public static final int douyin_official_subname = 2131428711;

  public static final int douyin_official_task_entry_count = 2131428712;

  public static final int down = 2131428714;

  public static final int download_icon = 2131428715;

  public static final int download_percent = 2131428716;

  public static final int drag_parent_view = 2131428718;

  public static final int drag_tip_image = 2131428719;

  public static final int draw_game_indicator_container = 2131428720;

  public static final int draw_guess_container = 2131428721;

  public static final int draw_view = 2131428722;

  public static final int drawer_back = 2131428723;

  public static final int drawer_chosen_background = 2131428727;

  public static final int drawer_layout = 2131428729;

  public static final int drawer_shadow = 2131428732;

  public static final int dynamic_border_view = 2131428743;

  public static final int dynamic_footer_container = 2131428747;

  public static final int dynamic_item_container = 2131428749;

  public static final int dynamic_notification_desc = 2131428750;

  public static final int dynamic_notification_image = 2131428751;

  public static final int dynamic_title_container = 2131428752;

  public static final int easter_egg_halo = 2131428754;

  public static final int ec_splash_entry_container = 2131428755;

  public static final int edit = 2131428760;

  public static final int editBtn = 2131428761;

  public static final int editTextInput = 2131428762;

  public static final int edit_layout = 2131428766;

  public static final int edit_query = 2131428768;

  public static final int edit_text = 2131428769;

  public static final int effect_video_view = 2131428774;

  public static final int emoji_animation = 2131428778;

  public static final int emoji_random_result_iv = 2131428793;

  public static final int empty_area = 2131428803;

  public static final int empty_container = 2131428805;

  public static final int empty_iv = 2131428817;

  public static final int empty_subtitle_tv = 2131428824;

  public static final int empty_tips = 2131428826;

  public static final int empty_title = 2131428827;

  public static final int empty_title_tv = 2131428828;

  public static final int empty_tv = 2131428829;

  public static final int end = 2131428833;

  public static final int end_layout = 2131428835;

  public static final int end_padder = 2131428836;

  public static final int end_recommend_live_progressbar = 2131428837;

  public static final int end_recommend_live_title = 2131428838;

  public static final int end_widget_container = 2131428839;

  public static final int entry_text = 2131428853;

  public static final int episode_interactive_container = 2131428855;

  public static final int error_icon = 2131428861;

  public static final int error_tips = 2131428864;

  public static final int et_search = 2131428868;

  public static final int et_single_line_input = 2131428870;

  public static final int exhibition_first_image = 2131428883;

  public static final int exhibition_second_image = 2131428884;

  public static final int exit_clear_screen = 2131428886;

  public static final int exit_icon = 2131428887;

  /**
   * expand_activities_button is 52 above exit_icon (2131428939 minus 2131428887). That leaves 51
   * values with no field between two neighbours in spelling.
   */
  public static final int expand_activities_button = 2131428939;

  public static final int expand_icon = 2131428943;

  public static final int expanded_layout = 2131428944;

  public static final int expanded_menu = 2131428945;

  public static final int extension_area_container = 2131428946;

  public static final int extra_container_anti_addiction = 2131428947;

  public static final int face_lift_layout = 2131428948;

  public static final int face_lift_seek_bar = 2131428949;

  public static final int fans_calub_tips = 2131428961;

  public static final int fans_calub_unselected = 2131428962;

  public static final int fans_club_bg = 2131428965;

  public static final int fans_club_container = 2131428966;

  public static final int fans_club_icon_layout = 2131428967;

  public static final int fans_club_icon_view = 2131428968;

  public static final int fans_club_level = 2131428969;

  public static final int fans_club_medal = 2131428970;

  public static final int fans_club_setting = 2131428971;

  public static final int fans_club_title = 2131428974;

  public static final int fans_container = 2131428976;

  public static final int fans_feed_list = 2131428979;

  public static final int fans_group = 2131428980;

  public static final int fans_rank_list_tip_lottie = 2131428991;

  public static final int fans_swipe_refresh_layout = 2131428994;

  public static final int fans_ticket_count = 2131428995;

  public static final int fans_ticket_icon = 2131428996;

  public static final int favorite_icon_iv = 2131429014;

  public static final int favorite_tip_tv = 2131429016;

  public static final int favorite_view = 2131429017;

  public static final int feature_enable_shadow = 2131429018;

  public static final int feed_panel_bar = 2131429021;

  public static final int feed_panel_bar_image = 2131429022;

  public static final int feed_panel_indicator = 2131429023;

  public static final int feedback = 2131429032;

  public static final int feedback_blur_cover = 2131429034;

  public static final int feedback_container = 2131429038;

  public static final int feedback_submit_container = 2131429040;

  public static final int feedback_title = 2131429041;

  public static final int fill = 2131429045;

  public static final int filled = 2131429049;

  public static final int filter_dot = 2131429051;

  public static final int filter_list_content = 2131429054;

  public static final int filter_seek_bar = 2131429055;

  public static final int filter_style = 2131429056;

  public static final int filter_style_text = 2131429057;

  public static final int find_out_mysterious_man = 2131429060;

  public static final int finish_record_panel_view = 2131429064;

  public static final int finished_view = 2131429065;

  public static final int first_frame = 2131429072;

  public static final int first_layer = 2131429074;

  public static final int first_play_btn = 2131429077;

  public static final int first_recharge_animated_icon = 2131429078;

  public static final int first_recharge_animated_placeholder_icon = 2131429079;

  public static final int first_video = 2131429081;

  /**
   * fitBottomStart, fitCenter, fitEnd and fitStart run from 2131429083 to 2131429086. fitXY then
   * takes 2131429088, so 2131429087 has no field.
   */
  public static final int fitBottomStart = 2131429083;

  public static final int fitCenter = 2131429084;

  public static final int fitEnd = 2131429085;

  public static final int fitStart = 2131429086;

  public static final int fitXY = 2131429088;

  public static final int fixed = 2131429089;

  public static final int fl_bottom_right_feedback_container = 2131429103;

  public static final int fl_card_container = 2131429106;

  public static final int fl_close_banner = 2131429107;

  public static final int fl_cover = 2131429109;

  public static final int fl_ecom_right_top = 2131429112;

  /**
   * fl_share_content is 29 above fl_ecom_right_top (2131429141 minus 2131429112), even though both
   * are fl_* fields with nothing between them here.
   */
  public static final int fl_share_content = 2131429141;

  public static final int flaot_edge = 2131429148;

  public static final int float_anchor_head = 2131429151;

  public static final int float_anchor_name = 2131429152;

  public static final int float_audio_link_container = 2131429153;

  public static final int float_audio_wave_view = 2131429154;

  public static final int float_background_view = 2131429155;

  public static final int float_background_view_shade = 2131429156;

  public static final int float_close = 2131429158;

  public static final int float_container = 2131429159;

  public static final int float_drag_container = 2131429160;

  public static final int float_end_back = 2131429162;

  public static final int float_end_count_down = 2131429163;

  public static final int float_end_tv = 2131429164;

  public static final int float_end_view_container = 2131429165;

  public static final int float_mute = 2131429167;

  public static final int float_playing_view_container = 2131429168;

  public static final int float_radio_effect = 2131429169;

  public static final int float_radio_effect_bg = 2131429170;

  public static final int float_radio_effect_container = 2131429171;

  public static final int float_video_view_container = 2131429174;

  public static final int float_window = 2131429175;

  public static final int float_window_layout = 2131429176;

  public static final int float_window_switch = 2131429177;

  public static final int float_window_title = 2131429178;

  public static final int focusCrop = 2131429182;

  public static final int fold_layout = 2131429184;

  public static final int follow = 2131429185;

  public static final int follow_guide_container = 2131429193;

  public static final int follow_icon = 2131429196;

  public static final int follow_layout = 2131429198;

  public static final int follow_progress = 2131429200;

  public static final int follow_success_background = 2131429203;

  public static final int follow_txt = 2131429206;

  public static final int followed = 2131429208;

  public static final int followed_layout_for_media = 2131429209;

  public static final int follower = 2131429210;

  public static final int follower_divider = 2131429211;

  public static final int follower_text = 2131429215;

  public static final int follower_v1 = 2131429217;

  public static final int following = 2131429218;

  public static final int following_divider = 2131429219;

  public static final int following_layout = 2131429221;

  public static final int following_text = 2131429222;

  public static final int following_v1 = 2131429224;

  public static final int font_layer_master_view = 2131429225;

  public static final int forever = 2131429229;

  public static final int fr_container = 2131429231;

  public static final int fragment_container = 2131429236;

  public static final int frame = 2131429242;

  /**
   * front_view is 56 above frame (2131429298 minus 2131429242), one of the wider steps between
   * neighbouring fields in the class.
   */
  public static final int front_view = 2131429298;

  public static final int full_video_button = 2131429299;

  public static final int full_video_button_container = 2131429300;

  public static final int fullscreen = 2131429301;

  public static final int fullscreen_background_color = 2131429302;

  public static final int fullscreen_background_image = 2131429303;

  public static final int fundamentalSettingGroup = 2131429304;

  public static final int gameRecyclerView = 2131429306;

  public static final int game_debug_test_container = 2131429307;

  public static final int game_exit = 2131429314;

  public static final int game_icon = 2131429315;

  public static final int game_inviting_anim = 2131429316;

  public static final int game_inviting_countdown = 2131429317;

  public static final int game_inviting_layout = 2131429318;

  public static final int gender_iv = 2131429325;

  public static final int gender_text = 2131429326;

  public static final int gesture_cover = 2131429328;

  public static final int gesture_magic_list = 2131429329;

  public static final int gesture_magic_switch = 2131429330;

  public static final int gesture_magic_tab = 2131429331;

  public static final int gesture_magic_tip_container = 2131429332;

  public static final int ghost_view = 2131429334;

  public static final int gift_bag_bubble_arrow = 2131429339;

  public static final int gift_bag_bubble_tv = 2131429340;

  public static final int gift_exhibition_container = 2131429361;

  public static final int gift_exhibition_number_view = 2131429362;

  public static final int gift_exhibition_red_dot = 2131429363;

  public static final int gift_exhibition_view = 2131429364;

  public static final int gift_exhibiton_collect_all = 2131429365;

  public static final int gift_icon = 2131429381;

  public static final int gift_icon_click_view = 2131429383;

  public static final int gift_list = 2131429390;

  public static final int gift_msg_number = 2131429394;

  public static final int gift_name = 2131429395;

  public static final int gift_price = 2131429409;

  public static final int gift_tag = 2131429413;

  /**
   * glFundamentalAbilities, glInteractionAbilities and glLiveTools hold 2131429422 to 2131429424.
   * tvFundamentalAbilities, tvInteractionAbilities and tvLiveTools further down hold 2131433321 to
   * 2131433323. Each tv field is 3899 above its gl counterpart only because both triples are
   * consecutive and in the same order; no rule here links them.
   */
  public static final int glFundamentalAbilities = 2131429422;

  public static final int glInteractionAbilities = 2131429423;

  public static final int glLiveTools = 2131429424;

  public static final int go_to_live_room = 2131429434;

  /**
   * gone is 2131429435, and invisible (2131429840) and visible (2131434096) appear further on.
   * These are large id values, not the android.view.View visibility flags VISIBLE, INVISIBLE and
   * GONE, which are 0, 4 and 8. The two sets are not interchangeable.
   */
  public static final int gone = 2131429435;

  public static final int grade_icon = 2131429439;

  public static final int gridTextCategories = 2131429442;

  public static final int grid_container = 2131429443;

  public static final int grid_diamond_container = 2131429444;

  public static final int grid_layout = 2131429445;

  public static final int group_divider = 2131429449;

  public static final int group_name = 2131429457;

  public static final int guard_container = 2131429468;

  public static final int guard_dialog_cancel = 2131429469;

  public static final int guard_dialog_msg = 2131429470;

  public static final int guard_dialog_recharge = 2131429471;

  public static final int guess_draw_view_container = 2131429474;

  public static final int guess_start_lottie = 2131429475;

  public static final int guess_start_webp = 2131429476;

  public static final int guest_send_gift_container = 2131429511;

  public static final int guest_send_gift_container_bg = 2131429512;

  public static final int guide_button_iv = 2131429525;

  public static final int guide_button_tv = 2131429526;

  public static final int guide_dialog_blank = 2131429528;

  public static final int guide_dialog_layout = 2131429529;

  public static final int guide_icon = 2131429530;

  public static final int guide_image = 2131429531;

  public static final int guide_layout = 2131429532;

  public static final int guide_line_vertical_60 = 2131429536;

  public static final int guide_subtitle_container = 2131429538;

  public static final int guide_title = 2131429539;

  public static final int half_divider = 2131429543;

  public static final int handle_bar_layout = 2131429544;

  public static final int happy_lottie = 2131429545;

  public static final int head = 2131429551;

  public static final int head_back = 2131429552;

  public static final int head_iv = 2131429555;

  /**
   * head_top1, head_top2 and head_top3 take 2131429560 to 2131429562. Here the digit and the value
   * rise together, so head_topN is 2131429559 plus N for N from 1 to 3, within these three fields
   * only.
   */
  public static final int head_top1 = 2131429560;

  public static final int head_top2 = 2131429561;

  public static final int head_top3 = 2131429562;

  public static final int head_view = 2131429564;

  public static final int header_image = 2131429569;

  public static final int helpView = 2131429571;

  public static final int hintContent = 2131429580;

  public static final int hint_prefix = 2131429587;

  public static final int history_video_container = 2131429601;

  public static final int home = 2131429603;

  public static final int home_page = 2131429605;

  public static final int horizontal = 2131429613;

  public static final int hot_label = 2131429618;

  public static final int hotsoon_description = 2131429645;

  public static final int hotsoon_follow = 2131429646;

  public static final int hotsoon_id = 2131429647;

  public static final int hotsoon_location = 2131429649;

  public static final int hotsoon_location_container = 2131429650;

  public static final int hotsoon_location_icon = 2131429651;

  public static final int hour_num_picker = 2131429656;

  /**
   * hybridContainer (2131429659) and hybrid_container (2131429660) are separate fields one apart,
   * and realHybridContainer further down is 2131431859. Writing one name where another is meant
   * still compiles and yields a different value.
   */
  public static final int hybridContainer = 2131429659;

  public static final int hybrid_container = 2131429660;

  public static final int hybrid_view_container = 2131429662;

  public static final int hybrid_view_fail = 2131429663;

  public static final int hybrid_view_fail_douyin = 2131429664;

  public static final int ic_img = 2131429673;

  public static final int ic_select = 2131429679;

  public static final int icon = 2131429682;

  public static final int icon_area = 2131429689;

  public static final int icon_container = 2131429692;

  public static final int icon_container_in_clear = 2131429693;

  public static final int icon_description = 2131429694;

  public static final int icon_device_no_found = 2131429695;

  public static final int icon_group = 2131429696;

  public static final int icon_land_navi = 2131429703;

  public static final int icon_permission_faq = 2131429706;

  public static final int icon_primary_button = 2131429707;

  public static final int icon_secondary_button = 2131429711;

  public static final int icon_switch = 2131429713;

  public static final int id_tv = 2131429717;

  public static final int illegal_shadow_animation = 2131429720;

  public static final int im_button_area = 2131429721;

  public static final int im_button_text = 2131429722;

  public static final int image = 2131429723;

  public static final int image_left = 2131429730;

  public static final int image_middle = 2131429733;

  public static final int image_right = 2131429734;

  public static final int image_view = 2131429736;

  public static final int img_avatar = 2131429740;

  public static final int img_holder1 = 2131429746;

  public static final int img_holder2 = 2131429747;

  public static final int img_icon = 2131429749;

  public static final int img_red = 2131429752;

  public static final int img_red_dot_icon = 2131429753;

  public static final int indicator_icon = 2131429768;

  public static final int indicator_image = 2131429769;

  public static final int indicator_new = 2131429770;

  public static final int indicator_number = 2131429773;

  public static final int indicator_title = 2131429774;

  public static final int info = 2131429778;

  public static final int info_content = 2131429779;

  public static final int info_layout = 2131429781;

  public static final int initial_view = 2131429782;

  /**
   * The twelve input_view_* fields from here to input_view_vertical_title_ic take every value from
   * 2131429792 to 2131429803. inroom_pk_container follows at 2131429804 and continues the run.
   */
  public static final int input_view_clear_iv = 2131429792;

  public static final int input_view_container = 2131429793;

  public static final int input_view_et = 2131429794;

  public static final int input_view_hint_tv = 2131429795;

  public static final int input_view_horizon_title = 2131429796;

  public static final int input_view_horizon_title_ic = 2131429797;

  public static final int input_view_line = 2131429798;

  public static final int input_view_max_number = 2131429799;

  public static final int input_view_post_cus_view = 2131429800;

  public static final int input_view_prefix_cus_view = 2131429801;

  public static final int input_view_vertical_title = 2131429802;

  public static final int input_view_vertical_title_ic = 2131429803;

  public static final int inroom_pk_container = 2131429804;

  public static final int interact_debug_info_container = 2131429814;

  public static final int interact_ec_directed_splash = 2131429815;

  public static final int interact_ec_directed_splash_red_dot = 2131429816;

  public static final int interact_grid_layout = 2131429817;

  public static final int interact_invte = 2131429822;

  public static final int interaction_layer_top_margin_bg = 2131429829;

  public static final int interaction_layout = 2131429830;

  public static final int interaction_platform_id = 2131429831;

  public static final int invisible = 2131429840;

  public static final int italic = 2131429859;

  /**
   * item_1 to item_5 hold 2131429860 through 2131429864, so item_n is 2131429859 plus n for n from
   * 1 to 5. That relation covers only these five literals; item_bottom_dot, next, is 2131429874,
   * ten higher.
   */
  public static final int item_1 = 2131429860;

  public static final int item_2 = 2131429861;

  public static final int item_3 = 2131429862;

  public static final int item_4 = 2131429863;

  public static final int item_5 = 2131429864;

  public static final int item_bottom_dot = 2131429874;

  public static final int item_container = 2131429881;

  public static final int item_filter_dot = 2131429886;

  public static final int item_makeups_dot = 2131429891;

  public static final int item_root = 2131429896;

  public static final int item_touch_helper_previous_elevation = 2131429898;

  public static final int iv = 2131429901;

  public static final int ivBottomClose = 2131429903;

  public static final int ivClose = 2131429904;

  public static final int iv_anchor = 2131429919;

  public static final int iv_animation = 2131429928;

  public static final int iv_arrow = 2131429930;

  public static final int iv_avatar = 2131429933;

  public static final int iv_avatar_border = 2131429934;

  public static final int iv_avatar_white_border = 2131429936;

  public static final int iv_back = 2131429938;

  public static final int iv_banner = 2131429945;

  public static final int iv_beauty_indicator = 2131429949;

  public static final int iv_bg = 2131429951;

  public static final int iv_block_feedback = 2131429952;

  public static final int iv_center_img = 2131429957;

  public static final int iv_chosen = 2131429961;

  public static final int iv_clear_screen = 2131429965;

  public static final int iv_click_unfold = 2131429966;

  public static final int iv_close = 2131429967;

  public static final int iv_close_card = 2131429969;

  public static final int iv_cover = 2131429977;

  public static final int iv_dou = 2131429988;

  public static final int iv_download_icon = 2131429989;

  public static final int iv_empty = 2131429994;

  public static final int iv_entrance_icon = 2131429996;

  public static final int iv_fan_group_icon = 2131429999;

  public static final int iv_fan_group_select = 2131430000;

  public static final int iv_fans = 2131430001;

  public static final int iv_filter_indicator = 2131430002;

  public static final int iv_flash = 2131430005;

  public static final int iv_follow = 2131430006;

  public static final int iv_follow_guide = 2131430007;

  public static final int iv_fq = 2131430008;

  public static final int iv_guess = 2131430014;

  public static final int iv_help = 2131430019;

  public static final int iv_icon = 2131430023;

  public static final int iv_icon_unpublish = 2131430024;

  public static final int iv_introduction = 2131430031;

  public static final int iv_level = 2131430047;

  public static final int iv_loading = 2131430058;

  public static final int iv_long_press_mantel = 2131430062;

  public static final int iv_makeups_beauty_indicator = 2131430063;

  public static final int iv_pay_method_icon = 2131430079;

  public static final int iv_pk = 2131430081;

  public static final int iv_pk_match_point = 2131430087;

  public static final int iv_pk_match_ring = 2131430088;

  public static final int iv_poster = 2131430095;

  public static final int iv_poster_content = 2131430096;

  public static final int iv_poster_date = 2131430097;

  public static final int iv_poster_item_img = 2131430098;

  public static final int iv_privilege_icon = 2131430100;

  public static final int iv_progress = 2131430101;

  public static final int iv_prompter_desc = 2131430102;

  public static final int iv_qr_code = 2131430103;

  public static final int iv_qrcode = 2131430104;

  public static final int iv_real_ticket = 2131430106;

  public static final int iv_record_red_dot = 2131430108;

  public static final int iv_record_stop = 2131430109;

  public static final int iv_refresh = 2131430110;

  public static final int iv_reset = 2131430112;

  public static final int iv_reward_icon = 2131430113;

  public static final int iv_reward_item_icon = 2131430114;

  public static final int iv_roomcat = 2131430123;

  public static final int iv_shadow = 2131430130;

  public static final int iv_star = 2131430133;

  public static final int iv_start = 2131430134;

  public static final int iv_static = 2131430135;

  public static final int iv_switch = 2131430139;

  public static final int iv_teleprompter_desc = 2131430142;

  public static final int iv_ticket = 2131430143;

  public static final int iv_timeline = 2131430145;

  public static final int iv_tip_arrow = 2131430146;

  public static final int iv_tip_bg = 2131430147;

  public static final int iv_titlebar_back = 2131430149;

  public static final int iv_top = 2131430150;

  public static final int iv_user_check_box = 2131430158;

  public static final int iv_user_fan_group_level = 2131430159;

  public static final int iv_user_guide_close = 2131430161;

  public static final int iv_user_head = 2131430163;

  public static final int iv_user_level = 2131430164;

  public static final int iv_video_cover = 2131430166;

  public static final int iv_vigo_first_charge_arrow_tip = 2131430167;

  public static final int iv_wallet_arrow = 2131430171;

  public static final int iv_wallet_footer_arrow = 2131430172;

  public static final int key = 2131430178;

  public static final int kick_out = 2131430182;

  public static final int koi_entrance_anim = 2131430184;

  public static final int koi_indicator_status = 2131430185;

  public static final int ktv_container = 2131430222;

  /**
   * ktv_room_card_container is 60 above ktv_container (2131430282 minus 2131430222), and the field
   * after it jumps a further 71 to 2131430353. Two fields that share a prefix can be far apart in
   * value.
   */
  public static final int ktv_room_card_container = 2131430282;

  public static final int l = 2131430353;

  public static final int l_loading = 2131430354;

  public static final int l_privilege_recommend = 2131430355;

  /**
   * labeled (2131430359) and unlabeled (2131433886) are far apart because the "un" prefix moves a
   * name into the u block. Likewise largeLabel (2131430374) and smallLabel (2131432505) are
   * separated. Related words are grouped here by spelling, not by meaning.
   */
  public static final int labeled = 2131430359;

  public static final int landscape_bottom_mask = 2131430360;

  public static final int landscape_bottom_right_indicator_container = 2131430361;

  public static final int landscape_icon_bg = 2131430362;

  public static final int landscape_mic_room_container = 2131430364;

  public static final int landscape_predictor_entrance_container = 2131430368;

  public static final int landscape_rank_info_container = 2131430369;

  public static final int landscape_top_banner_container = 2131430371;

  public static final int landscape_top_left_activity_banner = 2131430372;

  public static final int landscape_top_left_task_banner = 2131430373;

  public static final int largeLabel = 2131430374;

  public static final int layer_publish = 2131430377;

  public static final int layer_unpublish = 2131430378;

  public static final int layout = 2131430379;

  public static final int layout_content = 2131430387;

  public static final int layout_device_no_found = 2131430389;

  public static final int layout_dou_plus_live_end = 2131430392;

  public static final int layout_exit_icon = 2131430394;

  public static final int layout_interact_tip = 2131430397;

  public static final int layout_loading = 2131430400;

  public static final int layout_region_v = 2131430408;

  public static final int layout_tab_indicator = 2131430417;

  public static final int layout_template_tip = 2131430418;

  public static final int leave_view = 2131430421;

  public static final int leave_view_bg = 2131430422;

  public static final int left = 2131430424;

  public static final int leftSpacer = 2131430426;

  public static final int left_back_to_main = 2131430430;

  public static final int left_border_container = 2131430434;

  public static final int left_bottom_more_entry = 2131430435;

  public static final int level = 2131430455;

  public static final int light_feedback_container = 2131430460;

  public static final int like_view = 2131430463;

  public static final int likes = 2131430464;

  public static final int likes_layout = 2131430465;

  public static final int limited_time_icon = 2131430467;

  public static final int line = 2131430468;

  /**
   * line1 and line3 are 2131430469 and 2131430470, consecutive, and no field named line2 exists.
   * The digit in a name says nothing about the distance between values.
   */
  public static final int line1 = 2131430469;

  public static final int line3 = 2131430470;

  public static final int link_avatar_container = 2131430494;

  public static final int link_avatar_image = 2131430495;

  public static final int link_distribute_setting_every = 2131430499;

  public static final int link_distribute_setting_friends = 2131430500;

  public static final int link_distribute_setting_off = 2131430501;

  public static final int link_room_behavior_container = 2131430520;

  public static final int link_room_title = 2131430522;

  public static final int list = 2131430539;

  public static final int listMode = 2131430540;

  public static final int list_item = 2131430546;

  public static final int list_view = 2131430550;

  public static final int live_activity_entrance = 2131430554;

  public static final int live_animation = 2131430555;

  public static final int live_audience_container = 2131430557;

  public static final int live_audience_count = 2131430558;

  public static final int live_avatar = 2131430559;

  public static final int live_avatar_container = 2131430564;

  public static final int live_background_cover = 2131430565;

  public static final int live_background_view = 2131430566;

  public static final int live_befview_container = 2131430579;

  public static final int live_broadcast_time = 2131430580;

  public static final int live_cast_screen_entry_container = 2131430581;

  public static final int live_cheats_detail = 2131430582;

  public static final int live_city_distance = 2131430583;

  public static final int live_city_percent = 2131430584;

  public static final int live_city_text = 2131430585;

  public static final int live_container = 2131430586;

  public static final int live_content_label_left = 2131430589;

  public static final int live_content_label_right = 2131430590;

  public static final int live_cover = 2131430592;

  public static final int live_cover_opt_container = 2131430593;

  public static final int live_cover_opt_view = 2131430594;

  public static final int live_custom_tip_holder = 2131430595;

  public static final int live_decoration_container = 2131430596;

  public static final int live_dialog_bottom_block = 2131430597;

  /**
   * live_dialog_btn_1 to live_dialog_btn_3 take 2131430598 to 2131430600, and
   * live_dialog_container at 2131430601 separates them from live_dialog_divider_1 to _3 at
   * 2131430602 to 2131430604. In these literals btn_n and divider_n therefore differ by 4 for each
   * n from 1 to 3.
   */
  public static final int live_dialog_btn_1 = 2131430598;

  public static final int live_dialog_btn_2 = 2131430599;

  public static final int live_dialog_btn_3 = 2131430600;

  public static final int live_dialog_container = 2131430601;

  public static final int live_dialog_divider_1 = 2131430602;

  public static final int live_dialog_divider_2 = 2131430603;

  public static final int live_dialog_divider_3 = 2131430604;

  public static final int live_dialog_divider_vertical = 2131430605;

  public static final int live_dialog_frame = 2131430606;

  public static final int live_dialog_icon = 2131430607;

  public static final int live_dialog_image = 2131430608;

  public static final int live_dialog_image_block = 2131430609;

  public static final int live_dialog_loading = 2131430610;

  public static final int live_dialog_message = 2131430611;

  public static final int live_dialog_title = 2131430612;

  public static final int live_dialog_title_message_block = 2131430613;

  public static final int live_dialog_top_block = 2131430614;

  public static final int live_end_close = 2131430616;

  public static final int live_end_count_down = 2131430617;

  public static final int live_end_data = 2131430618;

  public static final int live_end_go_replay_page = 2131430619;

  public static final int live_end_play_background = 2131430620;

  public static final int live_end_recommend_container = 2131430621;

  public static final int live_end_recommend_live_iv_image = 2131430622;

  public static final int live_end_recommend_live_tv_audience_count = 2131430623;

  public static final int live_end_recommend_live_tv_name = 2131430624;

  public static final int live_end_recommend_live_tv_title = 2131430625;

  public static final int live_end_replay_generating = 2131430626;

  public static final int live_end_replay_hit = 2131430627;

  public static final int live_end_replay_info_container = 2131430628;

  public static final int live_end_title = 2131430629;

  public static final int live_end_title_container = 2131430630;

  public static final int live_end_title_position = 2131430631;

  public static final int live_end_triangle = 2131430632;

  public static final int live_end_user_count = 2131430633;

  public static final int live_explore_title = 2131430635;

  public static final int live_follow_percent = 2131430637;

  public static final int live_follow_text = 2131430638;

  public static final int live_info = 2131430640;

  public static final int live_iv_play = 2131430641;

  public static final int live_layer_master_view = 2131430642;

  public static final int live_line = 2131430643;

  public static final int live_loading_text_view = 2131430644;

  public static final int live_loading_view_container = 2131430645;

  public static final int live_loading_webp_view = 2131430646;

  public static final int live_locate = 2131430647;

  public static final int live_lottie = 2131430648;

  public static final int live_media_container = 2131430650;

  public static final int live_media_review_container = 2131430651;

  public static final int live_media_review_icon = 2131430652;

  public static final int live_media_review_sub_title = 2131430653;

  public static final int live_media_review_title = 2131430654;

  public static final int live_media_reviewing_start_live = 2131430655;

  public static final int live_nickname = 2131430656;

  public static final int live_operation_label = 2131430657;

  public static final int live_options_clear_screen_btn = 2131430658;

  public static final int live_options_follow_btn = 2131430659;

  public static final int live_options_sreport_btn = 2131430660;

  public static final int live_options_unfollow_btn = 2131430661;

  public static final int live_profile_head = 2131430663;

  public static final int live_recommend_percent = 2131430664;

  public static final int live_recommend_text = 2131430665;

  public static final int live_replay_item_container = 2131430666;

  public static final int live_replay_recycler = 2131430667;

  public static final int live_replay_setting_back = 2131430668;

  public static final int live_replay_setting_top_divider = 2131430669;

  public static final int live_replay_title = 2131430670;

  public static final int live_room_admin_manager_list_dialog = 2131430671;

  public static final int live_room_label = 2131430674;

  public static final int live_scene_container = 2131430676;

  public static final int live_shadow_bottom = 2131430677;

  public static final int live_shadow_top = 2131430678;

  public static final int live_tag = 2131430683;

  public static final int live_thumb_process_area_holder = 2131430684;

  public static final int live_tip_default = 2131430685;

  public static final int live_title = 2131430686;

  public static final int live_user_card_commerce_entrance = 2131430688;

  public static final int live_user_card_commerce_entrance_arrow = 2131430689;

  public static final int live_user_card_commerce_entrance_image = 2131430690;

  public static final int live_user_card_commerce_entrance_text = 2131430691;

  public static final int live_watch_triangle = 2131430692;

  public static final int living_view = 2131430697;

  public static final int ll_announce_desc_container = 2131430702;

  public static final int ll_announce_entry_container = 2131430703;

  public static final int ll_bottom_parent = 2131430707;

  public static final int ll_btns = 2131430708;

  public static final int ll_charge_btn_container = 2131430711;

  public static final int ll_content = 2131430714;

  public static final int ll_flash_random = 2131430728;

  public static final int ll_hint_face_detect = 2131430735;

  public static final int ll_landscape_rank_info_container = 2131430741;

  public static final int ll_left_money = 2131430742;

  public static final int ll_poster_date = 2131430759;

  public static final int ll_poster_parent = 2131430760;

  public static final int ll_protocol_container = 2131430761;

  public static final int ll_record_user_info = 2131430762;

  public static final int ll_record_watch = 2131430763;

  public static final int ll_reward_layout = 2131430764;

  public static final int ll_share_container = 2131430772;

  public static final int ll_share_list = 2131430773;

  public static final int ll_shuiyin = 2131430774;

  public static final int ll_timeline = 2131430780;

  public static final int ll_tip = 2131430781;

  public static final int ll_title = 2131430782;

  public static final int ll_toggle = 2131430783;

  public static final int ll_user_info = 2131430786;

  public static final int ll_videos = 2131430787;

  public static final int loading = 2131430790;

  /**
   * The 26 fields from loading_anim_view (2131430795) to loading_text_view (2131430820) take every
   * value in that span. loading_view then skips 2131430821 to land on 2131430822.
   */
  public static final int loading_anim_view = 2131430795;

  public static final int loading_container = 2131430796;

  public static final int loading_diamond_status_view = 2131430797;

  public static final int loading_ellipsis_view = 2131430798;

  public static final int loading_empty_icon = 2131430799;

  public static final int loading_empty_text = 2131430800;

  public static final int loading_empty_text_top = 2131430801;

  public static final int loading_empty_title = 2131430802;

  public static final int loading_fans_count = 2131430803;

  public static final int loading_fans_title = 2131430804;

  public static final int loading_product_count = 2131430805;

  public static final int loading_profile_avatar = 2131430806;

  public static final int loading_profile_follow_anchor_view = 2131430807;

  public static final int loading_profile_follow_icon = 2131430808;

  public static final int loading_profile_level_icon = 2131430809;

  public static final int loading_profile_medal_title = 2131430810;

  public static final int loading_profile_product_title = 2131430811;

  public static final int loading_profile_report = 2131430812;

  public static final int loading_profile_signature_layout = 2131430813;

  public static final int loading_profile_user_level_icon = 2131430814;

  public static final int loading_profile_user_level_layout = 2131430815;

  public static final int loading_profile_user_level_title = 2131430816;

  public static final int loading_progress = 2131430817;

  public static final int loading_status_view = 2131430818;

  public static final int loading_text = 2131430819;

  public static final int loading_text_view = 2131430820;

  public static final int loading_view = 2131430822;

  public static final int local_switch = 2131430824;

  public static final int locate = 2131430825;

  public static final int location = 2131430831;

  public static final int location_and_account_id = 2131430832;

  public static final int location_arrow = 2131430833;

  public static final int location_divider = 2131430835;

  public static final int location_iv = 2131430836;

  public static final int log_switcher = 2131430838;

  /**
   * lottie_animation_view is 25 above log_switcher (2131430863 minus 2131430838).
   */
  public static final int lottie_animation_view = 2131430863;

  public static final int lottie_layer_name = 2131430865;

  public static final int m = 2131430887;

  /**
   * From here to mTvPayPerformWatchEndTitle, 107 fields take every value from 2131430888 to
   * 2131430994 with no gap. These names start with 'm' followed by an uppercase letter, so they
   * sort after the field m (2131430887) and before makeups_*, because uppercase letters (65 to 90)
   * come before lowercase ones (97 to 122).
   */
  public static final int mAdminRecordAnchorPreviewCancel = 2131430888;

  public static final int mAdminRecordAnchorPreviewEt = 2131430889;

  public static final int mAdminRecordAnchorPreviewEtParent = 2131430890;

  public static final int mAdminRecordAnchorPreviewLlEtContent = 2131430891;

  public static final int mAdminRecordAnchorPreviewLlPost = 2131430892;

  public static final int mAdminRecordAnchorPreviewTvTitle = 2131430893;

  public static final int mAdminRecordAnchorPreviewVideoView = 2131430894;

  public static final int mAnnocementFanGroupParent = 2131430895;

  public static final int mAnnoucementMainActionArea = 2131430896;

  public static final int mAnnouncementEntryDialogDividerLine = 2131430897;

  public static final int mAnnouncementInstructionDialogDividerLine = 2131430898;

  public static final int mAnnouncementTimeSettingDialogContainer = 2131430899;

  public static final int mAnnouncementTimeSettingDialogDivider = 2131430900;

  public static final int mAudienceResolutionPickerRv = 2131430901;

  public static final int mAudienceResolutionPickerTvTitle = 2131430902;

  public static final int mBtPaidLiveGoBuyTicket = 2131430903;

  public static final int mClLiveEndIntroduceActivity = 2131430904;

  public static final int mClLiveEndIntroduceBtn = 2131430905;

  public static final int mClLiveEndIntroducecCommon = 2131430906;

  public static final int mDcbLoadingView = 2131430907;

  public static final int mDisableAllClick = 2131430908;

  public static final int mEnableAnnouncementSwitch = 2131430909;

  public static final int mEnableFanGroupSwitch = 2131430910;

  public static final int mEnableSwitchArea = 2131430911;

  public static final int mEtAnnouncementDialogContent = 2131430912;

  public static final int mEtAnnouncementDialogEtContentParent = 2131430913;

  public static final int mFanGroupSwitchParent = 2131430914;

  public static final int mFlAnnouncementEntryDialogEntryWidget = 2131430915;

  public static final int mFlLiveEndComponent = 2131430916;

  public static final int mFlPaidLiveWatchEndTipContainer = 2131430917;

  public static final int mHsLiveEndIntroducecCommonBg = 2131430918;

  public static final int mIvAnnouncementCardAnchorEdit = 2131430919;

  public static final int mIvAnnouncementCardLikeBtn = 2131430920;

  public static final int mIvAnnouncementCardReport = 2131430921;

  public static final int mIvAnnouncementInstructionDialogClose = 2131430922;

  public static final int mIvBack = 2131430923;

  public static final int mIvLiveEndActivityBg = 2131430924;

  public static final int mIvLiveEndAvatar = 2131430925;

  public static final int mIvLiveEndBg = 2131430926;

  public static final int mIvLiveEndFollowIcon = 2131430927;

  public static final int mIvLiveEndIntroduceActivityBtn = 2131430928;

  public static final int mIvLiveEndIntroduceActivityImg = 2131430929;

  public static final int mIvLiveEndIntroduceBtnImg = 2131430930;

  public static final int mIvLiveEndIntroduceReplayGenerating = 2131430931;

  public static final int mIvLiveEndIntroduceTimeIcon = 2131430932;

  public static final int mIvPayPerformWatchEndBlurStream = 2131430933;

  public static final int mLLAnnouncementCardAnchorSubscribe = 2131430934;

  public static final int mLLAnnouncementCardAnchorSubscribeList = 2131430935;

  public static final int mLLAnnouncementCardSubscribeList = 2131430936;

  public static final int mLavLiveEndFollow = 2131430937;

  public static final int mLiveEndAvatar = 2131430938;

  public static final int mLiveEndIntroduceCover = 2131430939;

  public static final int mLiveEndIntroducePlayBtn = 2131430940;

  public static final int mLiveEndTopBg = 2131430941;

  public static final int mLlAnnouncementCard = 2131430942;

  public static final int mLlAnnouncementCardAnchorContainer = 2131430943;

  public static final int mLlAnnouncementCardSubscribe = 2131430944;

  public static final int mLlAnnouncementDialogContainer = 2131430945;

  public static final int mLlAnnouncementDialogRoot = 2131430946;

  public static final int mLlAnnouncementInstructionDialogContainer = 2131430947;

  public static final int mLlAnnouncementSwitch = 2131430948;

  public static final int mLlLiveEndIntroduceActivityBtn = 2131430949;

  public static final int mLlLiveEndIntroduceDesc = 2131430950;

  public static final int mLlPaidLiveWatchEndTip = 2131430951;

  public static final int mPaidLiveShareTicketContainer = 2131430952;

  public static final int mPayPerformTicketForTempWatchContainer = 2131430953;

  public static final int mRvAnnouncementInstructionDialog = 2131430954;

  public static final int mRvLiveEndList = 2131430955;

  public static final int mTtAnnouncementSwitchContent = 2131430956;

  public static final int mTvAdminRecordGo = 2131430957;

  public static final int mTvAnnouncementCardAnchorAuditStatus = 2131430958;

  public static final int mTvAnnouncementCardAnchorContent = 2131430959;

  public static final int mTvAnnouncementCardAnchorSubscribeNumber = 2131430960;

  public static final int mTvAnnouncementCardContent = 2131430961;

  public static final int mTvAnnouncementCardSubscribeNumber = 2131430962;

  public static final int mTvAnnouncementDialogAuditStatus = 2131430963;

  public static final int mTvAnnouncementDialogContentTitle = 2131430964;

  public static final int mTvAnnouncementDialogDividerLine1 = 2131430965;

  public static final int mTvAnnouncementDialogDividerLine2 = 2131430966;

  public static final int mTvAnnouncementDialogFanGroupTitle = 2131430967;

  public static final int mTvAnnouncementDialogTimeDesc = 2131430968;

  public static final int mTvAnnouncementDialogTimeTitle = 2131430969;

  public static final int mTvAnnouncementDialogTitle = 2131430970;

  public static final int mTvAnnouncementEntryDialogContainer = 2131430971;

  public static final int mTvAnnouncementEntryDialogTitle = 2131430972;

  public static final int mTvAnnouncementFanGroupTimeDesc = 2131430973;

  public static final int mTvAnnouncementFanGroupTimeTitle = 2131430974;

  public static final int mTvAnnouncementInputTip = 2131430975;

  public static final int mTvAnnouncementInstructionDialogTitle = 2131430976;

  public static final int mTvAnnouncementSubmitBtn = 2131430977;

  public static final int mTvAnnouncementTimeSettingDialogCancel = 2131430978;

  public static final int mTvAnnouncementTimeSettingDialogSave = 2131430979;

  public static final int mTvAnnouncementTimeSettingDialogTitle = 2131430980;

  public static final int mTvAnnouncementTip = 2131430981;

  public static final int mTvEnableAnnouncement = 2131430982;

  public static final int mTvLiveEndBottomDesc = 2131430983;

  public static final int mTvLiveEndClose = 2131430984;

  public static final int mTvLiveEndIntroduceActivityBtnText = 2131430985;

  public static final int mTvLiveEndIntroduceActivityTitle = 2131430986;

  public static final int mTvLiveEndIntroduceBtnDesc = 2131430987;

  public static final int mTvLiveEndIntroduceDesc = 2131430988;

  public static final int mTvLiveEndIntroduceTitle = 2131430989;

  public static final int mTvLiveEndTopDesc = 2131430990;

  public static final int mTvLiveEndUsername = 2131430991;

  public static final int mTvNetError = 2131430992;

  public static final int mTvPayPerformWatchEndDesc = 2131430993;

  public static final int mTvPayPerformWatchEndTitle = 2131430994;

  /**
   * makeups_beauty_loading_view is 2131430999, five above the end of the long run just above. It
   * is the first lowercase-continued m name after the capitalised ones.
   */
  public static final int makeups_beauty_loading_view = 2131430999;

  public static final int makeups_beauty_recycle_view = 2131431000;

  public static final int makeups_beauty_seek_bar = 2131431001;

  public static final int makeups_dot = 2131431002;

  public static final int makeups_title = 2131431003;

  public static final int manage = 2131431004;

  public static final int manage_list = 2131431005;

  public static final int manager = 2131431006;

  public static final int manager_divider = 2131431007;

  public static final int margin = 2131431008;

  public static final int mark = 2131431009;

  public static final int masked = 2131431014;

  public static final int media_actions = 2131431020;

  public static final int media_background = 2131431027;

  public static final int media_follow_animator = 2131431038;

  public static final int media_follow_success = 2131431040;

  public static final int media_play = 2131431049;

  public static final int media_replay_container = 2131431050;

  public static final int media_verify = 2131431056;

  public static final int member_msg_number = 2131431059;

  public static final int menu_list = 2131431062;

  public static final int menu_title = 2131431063;

  public static final int menu_tx = 2131431064;

  public static final int message = 2131431065;

  public static final int message_clear_screen_fold = 2131431068;

  public static final int message_region_v = 2131431070;

  public static final int message_view_container = 2131431072;

  public static final int messages_view = 2131431076;

  public static final int mic_room_backup_container = 2131431078;

  public static final int mic_room_container = 2131431079;

  public static final int mic_room_count_down_widget = 2131431080;

  public static final int middle_btn_line = 2131431083;

  public static final int min_num_picker = 2131431090;

  public static final int mini = 2131431092;

  public static final int money_icon = 2131431117;

  public static final int mongolian_view = 2131431120;

  public static final int more_dialog_title = 2131431130;

  public static final int more_root = 2131431135;

  public static final int more_toolbar_icon = 2131431138;

  public static final int more_toolbar_icon_animation = 2131431139;

  public static final int msg_ll = 2131431143;

  public static final int msg_rl = 2131431144;

  public static final int mtrl_child_content_container = 2131431157;

  public static final int mtrl_internal_children_alpha_tag = 2131431158;

  public static final int multi_anchor_container = 2131431173;

  public static final int multiple_value = 2131431183;

  public static final int multiply = 2131431184;

  /**
   * mute is 25 above multiply (2131431209 minus 2131431184).
   */
  public static final int mute = 2131431209;

  public static final int my_setting_dialog_content = 2131431216;

  public static final int my_setting_dialog_message = 2131431217;

  public static final int my_setting_dialog_title = 2131431218;

  public static final int my_setting_dialog_titlebar = 2131431219;

  public static final int my_setting_dialog_tx_negative = 2131431220;

  public static final int my_setting_dialog_tx_positive = 2131431221;

  public static final int mysterious_man_avatar = 2131431222;

  public static final int mysterious_man_avatar_border = 2131431223;

  public static final int mysterious_man_background = 2131431224;

  public static final int mysterious_man_container = 2131431225;

  public static final int mysterious_man_name = 2131431226;

  public static final int mysterious_man_tip = 2131431227;

  public static final int name = 2131431228;

  public static final int name_container = 2131431230;

  public static final int name_layout = 2131431231;

  public static final int navigation_header_container = 2131431232;

  public static final int negativeBtn = 2131431238;

  public static final int net_speed_monitor_container = 2131431240;

  public static final int network_error_layout = 2131431241;

  public static final int network_free_ok = 2131431242;

  public static final int new_bg_dismiss_view = 2131431246;

  public static final int new_fans_count = 2131431248;

  /**
   * new_live_exhibition_arrow starts a run of 50 consecutive values, 2131431251 to
   * new_style_dismiss_view at 2131431300. It covers every new_live_* and new_profile_* field
   * between them, with new_live_* first because 'l' sorts before 'p'.
   */
  public static final int new_live_exhibition_arrow = 2131431251;

  public static final int new_live_profile_avatar = 2131431252;

  public static final int new_live_profile_avatar_border = 2131431253;

  public static final int new_live_profile_medal_arrow = 2131431254;

  public static final int new_live_profile_top_dynamic_icon_area = 2131431255;

  public static final int new_live_profile_top_right_area = 2131431256;

  public static final int new_live_profile_user_name = 2131431257;

  public static final int new_profile_bottom_space = 2131431258;

  public static final int new_profile_button_follow_icon = 2131431259;

  public static final int new_profile_button_follow_layout = 2131431260;

  public static final int new_profile_button_follow_text = 2131431261;

  public static final int new_profile_button_followed_icon = 2131431262;

  public static final int new_profile_button_followed_layout = 2131431263;

  public static final int new_profile_button_followed_text = 2131431264;

  public static final int new_profile_button_left = 2131431265;

  public static final int new_profile_button_right = 2131431266;

  public static final int new_profile_button_root = 2131431267;

  public static final int new_profile_button_text = 2131431268;

  public static final int new_profile_content_background = 2131431269;

  public static final int new_profile_content_bg_color = 2131431270;

  public static final int new_profile_content_white_bg = 2131431271;

  public static final int new_profile_desc_layout = 2131431272;

  public static final int new_profile_dynamic_top_divider = 2131431273;

  public static final int new_profile_dynamic_top_icon_left = 2131431274;

  public static final int new_profile_dynamic_top_icon_right = 2131431275;

  public static final int new_profile_dynamic_top_right_Layout = 2131431276;

  public static final int new_profile_fans_group_button_root = 2131431277;

  public static final int new_profile_fans_group_icon = 2131431278;

  public static final int new_profile_fans_group_text = 2131431279;

  public static final int new_profile_follow_button_root = 2131431280;

  public static final int new_profile_honour_act_badge_icon = 2131431281;

  public static final int new_profile_honour_card_content = 2131431282;

  public static final int new_profile_honour_card_image = 2131431283;

  public static final int new_profile_honour_card_title = 2131431284;

  public static final int new_profile_honour_card_title_arrow = 2131431285;

  public static final int new_profile_honour_card_view = 2131431286;

  public static final int new_profile_honour_layout = 2131431287;

  public static final int new_profile_honour_scroll_view = 2131431288;

  public static final int new_profile_info_layout = 2131431289;

  public static final int new_profile_loading_error_layout = 2131431290;

  public static final int new_profile_loading_mask = 2131431291;

  public static final int new_profile_max_border_layout = 2131431292;

  public static final int new_profile_right_background = 2131431293;

  public static final int new_profile_root_view = 2131431294;

  public static final int new_profile_space_on_the_honor_wall = 2131431295;

  public static final int new_profile_tags_flow_layout = 2131431296;

  public static final int new_profile_top_skin_image = 2131431297;

  public static final int new_profile_v3_divider = 2131431298;

  public static final int new_profile_v3_divider_space = 2131431299;

  public static final int new_style_dismiss_view = 2131431300;

  public static final int new_verify_icon_except_media_room = 2131431302;

  public static final int no_more_hint = 2131431322;

  public static final int none = 2131431326;

  public static final int normal = 2131431327;

  public static final int normalStickersRecyclerView = 2131431328;

  public static final int normalStickersTitle = 2131431329;

  public static final int normal_cast_screen_guide_text = 2131431331;

  public static final int normal_container = 2131431332;

  public static final int normal_interact_window_container = 2131431335;

  public static final int notification_background = 2131431352;

  public static final int notification_image = 2131431353;

  public static final int notification_is_checked = 2131431354;

  public static final int notification_layout = 2131431355;

  public static final int notification_main_column = 2131431356;

  public static final int notification_main_column_container = 2131431357;

  public static final int notification_setting_layout = 2131431358;

  public static final int notification_setting_title = 2131431359;

  public static final int notification_setting_title_layout = 2131431360;

  public static final int notify_content = 2131431366;

  public static final int notify_title = 2131431369;

  public static final int number_dot = 2131431372;

  public static final int obs_barrage_layout = 2131431373;

  public static final int official_barrage_alpha_setting = 2131431375;

  public static final int official_barrage_font_setting = 2131431376;

  public static final int official_barrage_setting = 2131431377;

  public static final int official_barrage_setting_body = 2131431378;

  public static final int official_divider_top = 2131431379;

  public static final int official_quality_container = 2131431380;

  public static final int official_quality_setting = 2131431381;

  public static final int official_setting_divider = 2131431382;

  public static final int official_setting_title = 2131431383;

  public static final int ok = 2131431387;

  public static final int old_profile_container = 2131431390;

  public static final int once = 2131431392;

  public static final int online_icon = 2131431397;

  public static final int online_info_area = 2131431399;

  public static final int op_user_layout = 2131431412;

  public static final int open = 2131431413;

  public static final int open_game_button = 2131431420;

  public static final int open_game_container = 2131431421;

  public static final int open_platform_icon = 2131431424;

  public static final int open_platform_icon_animation = 2131431425;

  public static final int opened = 2131431428;

  public static final int option_view = 2131431434;

  public static final int options = 2131431435;

  public static final int options_container = 2131431436;

  public static final int outer_avatar_frame = 2131431458;

  public static final int outer_avatar_frame2 = 2131431459;

  public static final int outline = 2131431460;

  public static final int outside = 2131431462;

  public static final int outside_area = 2131431463;

  public static final int oval = 2131431464;

  public static final int oval_follow_root_view = 2131431465;

  public static final int packed = 2131431469;

  public static final int page_back = 2131431473;

  public static final int paid_live_share_ticket = 2131431487;

  public static final int paid_profile_card_container = 2131431488;

  public static final int panel_background = 2131431494;

  public static final int panel_feed_container = 2131431498;

  public static final int panel_layout = 2131431499;

  public static final int panel_layout_container = 2131431500;

  public static final int panel_layout_top = 2131431501;

  public static final int panel_top_divider = 2131431503;

  public static final int panel_topbar = 2131431504;

  public static final int panel_topbar_title = 2131431505;

  public static final int panel_view = 2131431506;

  public static final int parallax = 2131431508;

  public static final int parent = 2131431510;

  public static final int parentPanel = 2131431511;

  public static final int parent_matrix = 2131431512;

  public static final int parent_view = 2131431513;

  public static final int pause_bg_view = 2131431524;

  public static final int pause_countdown_hint = 2131431526;

  public static final int pause_countdown_view = 2131431527;

  public static final int pay_perform_ticket = 2131431536;

  public static final int percent = 2131431552;

  public static final int picker_container = 2131431579;

  public static final int picker_left_action_tv = 2131431580;

  public static final int picker_right_action_tv = 2131431581;

  public static final int picker_title = 2131431582;

  public static final int picker_top_container = 2131431583;

  public static final int pin = 2131431584;

  public static final int pip_audio_logo = 2131431585;

  public static final int pip_video_container = 2131431586;

  public static final int pk_anim = 2131431588;

  public static final int pk_background = 2131431591;

  public static final int pk_banner_container = 2131431592;

  public static final int pk_container = 2131431596;

  public static final int pk_promotion_container = 2131431602;

  public static final int pk_widget_container = 2131431611;

  public static final int place_container = 2131431612;

  public static final int place_holder_img = 2131431613;

  public static final int place_holder_label = 2131431614;

  public static final int place_holder_title = 2131431616;

  public static final int play_bottom_area = 2131431622;

  public static final int play_control_container = 2131431623;

  public static final int player_view_container = 2131431634;

  public static final int portrait_thumb_process = 2131431657;

  public static final int positiveBtn = 2131431661;

  public static final int pre_setting_forenotice_divider = 2131431664;

  public static final int predictor_banner_entrance_countdown_tv = 2131431666;

  public static final int predictor_banner_entrance_name_tv = 2131431667;

  public static final int predictor_banner_entrance_title_tv = 2131431668;

  public static final int predictor_entrance_container = 2131431669;

  public static final int prepare_word_anim = 2131431674;

  public static final int prepare_word_layout = 2131431675;

  public static final int prepare_word_text = 2131431676;

  public static final int preview_area = 2131431686;

  public static final int preview_bg = 2131431687;

  public static final int preview_card = 2131431688;

  public static final int preview_container = 2131431689;

  public static final int preview_cover = 2131431690;

  public static final int preview_view = 2131431692;

  public static final int preview_view_container = 2131431693;

  /**
   * price_0, price_1 and price_2 take 2131431695 to 2131431697, so price_n is 2131431695 plus n
   * for n from 0 to 2. The zero-based suffix matches the offset within these three fields only.
   */
  public static final int price_0 = 2131431695;

  public static final int price_1 = 2131431696;

  public static final int price_2 = 2131431697;

  public static final int primary = 2131431700;

  public static final int primary_button = 2131431701;

  public static final int primary_hint = 2131431702;

  public static final int prize_notice_image_view = 2131431708;

  public static final int prize_notice_video_view = 2131431709;

  public static final int profile_fans_club_count = 2131431711;

  public static final int profile_fans_club_count_layout = 2131431712;

  public static final int profile_fans_club_count_suffix = 2131431713;

  public static final int profile_fragment_container = 2131431714;

  public static final int profile_gift_exhibition_found_all_icon = 2131431715;

  public static final int profile_gift_exhibition_light = 2131431716;

  public static final int profile_gift_exhibition_line = 2131431717;

  public static final int profile_gift_exhibition_total = 2131431718;

  public static final int profile_header_view = 2131431720;

  public static final int profile_loading_layout = 2131431722;

  public static final int profile_loading_right_area = 2131431723;

  public static final int profile_loading_view_1 = 2131431724;

  public static final int profile_loading_view_2 = 2131431725;

  public static final int profile_setting_head = 2131431727;

  public static final int profile_subscribe_count = 2131431728;

  public static final int profile_subscribe_count_layout = 2131431729;

  public static final int profile_subscribe_count_suffix = 2131431730;

  public static final int profile_tag_fans_icon = 2131431731;

  public static final int profile_tag_fans_layout = 2131431732;

  public static final int profile_tag_fans_name = 2131431733;

  public static final int profile_tag_image_icon = 2131431734;

  public static final int profile_tag_never_join_fans_club = 2131431735;

  public static final int profile_tag_only_subscribe = 2131431736;

  public static final int profile_tag_view = 2131431737;

  public static final int profile_tag_view_arrow = 2131431738;

  public static final int profile_tag_view_icon = 2131431739;

  public static final int profile_tag_view_text = 2131431740;

  public static final int profile_verify_tag_view_arrow = 2131431743;

  /**
   * program_button to program_title take six consecutive values, 2131431744 to 2131431749, and
   * progress at 2131431750 continues the run into the progress_* group.
   */
  public static final int program_button = 2131431744;

  public static final int program_cover = 2131431745;

  public static final int program_date = 2131431746;

  public static final int program_sub_title = 2131431747;

  public static final int program_time = 2131431748;

  public static final int program_title = 2131431749;

  public static final int progress = 2131431750;

  public static final int progress_area = 2131431753;

  public static final int progress_area_container = 2131431754;

  public static final int progress_bar = 2131431755;

  public static final int progress_bg_image = 2131431757;

  public static final int progress_circular = 2131431758;

  public static final int progress_current_time = 2131431759;

  public static final int progress_end_area = 2131431760;

  public static final int progress_horizontal = 2131431761;

  public static final int progress_layout = 2131431762;

  public static final int progress_record_icon = 2131431763;

  public static final int progress_time = 2131431766;

  public static final int progress_view = 2131431767;

  public static final int public_text_container = 2131431776;

  public static final int publish = 2131431777;

  public static final int publish_btn = 2131431778;

  public static final int publish_container = 2131431779;

  public static final int publish_content = 2131431780;

  public static final int publish_title = 2131431781;

  public static final int pull_down_close_indicator = 2131431783;

  public static final int pull_down_close_indicator_container = 2131431784;

  public static final int push_bits = 2131431785;

  public static final int push_content = 2131431786;

  public static final int push_message_container = 2131431787;

  public static final int quality_empty_view = 2131431790;

  public static final int question_container = 2131431793;

  public static final int question_container1 = 2131431794;

  public static final int question_container2 = 2131431795;

  public static final int question_tag = 2131431796;

  public static final int question_title = 2131431797;

  public static final int quick_comment_container = 2131431798;

  public static final int radio = 2131431804;

  public static final int radio_animated = 2131431805;

  public static final int radio_animated_background = 2131431806;

  public static final int radio_avatar = 2131431807;

  public static final int radio_cover = 2131431808;

  public static final int radio_cover_dark_background = 2131431809;

  public static final int radio_effect_new = 2131431813;

  public static final int radio_ktv = 2131431815;

  public static final int radio_live_cancel = 2131431816;

  public static final int radio_live_change_photo = 2131431817;

  public static final int radio_live_remove_photo = 2131431818;

  public static final int radio_rhythm = 2131431819;

  public static final int radio_view_container = 2131431820;

  public static final int rank_list_award_webp_container = 2131431843;

  public static final int rank_list_award_webp_di = 2131431844;

  public static final int rank_list_award_webp_light = 2131431845;

  public static final int rank_list_award_webp_text = 2131431846;

  public static final int rb_privacy = 2131431855;

  public static final int rcl_filter = 2131431857;

  public static final int realHybridContainer = 2131431859;

  public static final int real_coupon_container = 2131431861;

  public static final int realtabcontent = 2131431865;

  public static final int recommend_config_ll = 2131431883;

  /**
   * recommend_live_container_1 starts a run of 41 consecutive values, 2131431891 through
   * recyclerView at 2131431931. The run spans the recommend_*, record_*, recover_live_view and
   * rectangle fields in between.
   */
  public static final int recommend_live_container_1 = 2131431891;

  public static final int recommend_live_container_2 = 2131431892;

  public static final int recommend_live_container_recycler_view = 2131431893;

  public static final int recommend_title_content = 2131431894;

  public static final int recommend_user_dialog_bg_hiv = 2131431895;

  public static final int recommend_view = 2131431896;

  public static final int record_again_iv = 2131431897;

  public static final int record_again_ll = 2131431898;

  public static final int record_again_tv = 2131431899;

  public static final int record_ball_layout = 2131431900;

  public static final int record_bottom_bar = 2131431901;

  public static final int record_button_iv = 2131431902;

  public static final int record_close_tv = 2131431903;

  public static final int record_finish_iv = 2131431904;

  public static final int record_finish_ll = 2131431905;

  public static final int record_finish_tv = 2131431906;

  public static final int record_handle_bar_layout = 2131431907;

  public static final int record_hint = 2131431908;

  public static final int record_hint_ll = 2131431909;

  public static final int record_info_ll = 2131431910;

  public static final int record_lat = 2131431911;

  public static final int record_mask_view = 2131431912;

  public static final int record_normal_button_iv = 2131431913;

  public static final int record_opt_ll = 2131431914;

  public static final int record_option_btn = 2131431915;

  public static final int record_play_tv = 2131431916;

  public static final int record_progress = 2131431917;

  public static final int record_ready_bar_layout = 2131431918;

  public static final int record_replay_layout = 2131431919;

  public static final int record_replay_switch = 2131431920;

  public static final int record_replay_tip_tv = 2131431921;

  public static final int record_replay_title_tv = 2131431922;

  public static final int record_state_tv = 2131431923;

  public static final int record_sub_title_tv = 2131431924;

  public static final int record_timer_tv = 2131431925;

  public static final int record_title_tv = 2131431926;

  public static final int record_watch = 2131431927;

  public static final int record_wave_latv = 2131431928;

  public static final int recover_live_view = 2131431929;

  public static final int rectangle = 2131431930;

  /**
   * recyclerView is 2131431931 and recycler_view is 2131431933. The two spellings are separate ids
   * two apart, and both compile, so choosing the wrong one raises no error.
   */
  public static final int recyclerView = 2131431931;

  public static final int recycler_view = 2131431933;

  public static final int red_dot = 2131431935;

  public static final int red_envelope_container = 2131431942;

  public static final int red_envelope_content = 2131431943;

  public static final int red_point = 2131431947;

  public static final int regular_banner_container = 2131431956;

  public static final int regular_widget_container = 2131431957;

  public static final int render_view = 2131431973;

  public static final int repeat = 2131431974;

  public static final int replace = 2131431975;

  public static final int replace_container = 2131431976;

  public static final int replay_detail_setting_layout = 2131431977;

  public static final int replay_publish_layout = 2131431978;

  public static final int report = 2131431984;

  public static final int report_divider = 2131431994;

  public static final int report_icon = 2131431997;

  public static final int report_text = 2131432002;

  public static final int reserve_button = 2131432005;

  public static final int reserve_content = 2131432006;

  public static final int reset_text = 2131432008;

  public static final int reset_view = 2131432009;

  public static final int resolution_icon = 2131432010;

  public static final int resolution_name = 2131432011;

  public static final int restart = 2131432012;

  public static final int retry = 2131432018;

  public static final int retry_button = 2131432019;

  public static final int retry_container = 2131432020;

  public static final int retry_text = 2131432022;

  public static final int reverse = 2131432023;

  public static final int reverve_container = 2131432024;

  public static final int reward_item_placeholder = 2131432026;

  public static final int right = 2131432041;

  public static final int rightSpacer = 2131432043;

  public static final int right_border_container = 2131432047;

  public static final int right_icon = 2131432054;

  public static final int right_layout = 2131432056;

  public static final int right_side = 2131432064;

  public static final int right_text = 2131432066;

  public static final int right_toolbar_icon_container = 2131432069;

  public static final int right_top_send_gift = 2131432070;

  public static final int right_top_send_gift_icon_layout = 2131432071;

  public static final int right_top_send_gift_left_icon = 2131432072;

  public static final int risk_barrier = 2131432079;

  public static final int rl_banner = 2131432083;

  public static final int rl_notice = 2131432092;

  public static final int rl_root = 2131432095;

  public static final int room_bottom_feedback_container = 2131432108;

  public static final int room_center_bottom_tip = 2131432109;

  public static final int room_center_button = 2131432110;

  public static final int room_center_button_layout = 2131432111;

  public static final int room_center_button_left = 2131432112;

  public static final int room_center_button_middle = 2131432113;

  public static final int room_center_button_right = 2131432114;

  public static final int room_center_content = 2131432115;

  public static final int room_center_padding = 2131432116;

  public static final int room_center_title = 2131432117;

  public static final int room_decoration_button = 2131432119;

  public static final int room_decoration_image = 2131432120;

  public static final int room_decoration_text = 2131432121;

  public static final int room_left_button = 2131432122;

  public static final int room_manage_list_content = 2131432123;

  public static final int room_manage_list_status_view = 2131432124;

  public static final int room_manage_list_title = 2131432125;

  public static final int room_manage_pager = 2131432126;

  public static final int room_manage_sub_title = 2131432127;

  public static final int room_manage_title_back = 2131432128;

  public static final int room_manage_title_container = 2131432129;

  public static final int room_quit_button_layout = 2131432130;

  public static final int room_quit_button_left = 2131432131;

  public static final int room_quit_button_right = 2131432132;

  public static final int room_quit_title = 2131432133;

  public static final int room_right_button = 2131432134;

  public static final int room_tag = 2131432136;

  public static final int root = 2131432138;

  public static final int root_layout = 2131432144;

  public static final int root_view = 2131432146;

  /**
   * rvList is 25 above root_view (2131432171 minus 2131432146). The uppercase 'L' places it ahead
   * of rv_activity_feed at 2131432172.
   */
  public static final int rvList = 2131432171;

  public static final int rv_activity_feed = 2131432172;

  public static final int rv_fan_group_list = 2131432177;

  public static final int rv_prompts = 2131432183;

  public static final int rv_quality = 2131432184;

  public static final int rv_recommend = 2131432185;

  public static final int rv_setting_items = 2131432186;

  public static final int rv_settings = 2131432187;

  public static final int rv_sound_item = 2131432188;

  public static final int s = 2131432196;

  public static final int sales = 2131432197;

  public static final int save_draft = 2131432198;

  public static final int save_draft_icon = 2131432199;

  public static final int save_draft_text = 2131432200;

  public static final int save_draft_top = 2131432201;

  public static final int save_fans_club_setting = 2131432202;

  public static final int save_local = 2131432203;

  public static final int save_local_icon = 2131432204;

  public static final int save_local_text = 2131432205;

  public static final int save_non_transition_alpha = 2131432206;

  /**
   * screen is 24 above save_non_transition_alpha (2131432230 minus 2131432206).
   */
  public static final int screen = 2131432230;

  public static final int screen_btn = 2131432231;

  public static final int screen_live_container = 2131432233;

  public static final int screen_shot_grid = 2131432234;

  public static final int screen_shot_img = 2131432235;

  public static final int screen_shot_item_img = 2131432236;

  public static final int screen_shot_item_title = 2131432237;

  public static final int scroll = 2131432242;

  public static final int scrollIndicatorDown = 2131432243;

  public static final int scrollIndicatorUp = 2131432244;

  public static final int scrollView = 2131432245;

  public static final int scroll_container = 2131432247;

  public static final int scroll_items_body = 2131432248;

  public static final int scroll_panel = 2131432249;

  public static final int scroll_view = 2131432252;

  public static final int scrollable = 2131432254;

  public static final int sdv_gamepad_animation = 2131432256;

  public static final int sdv_small_card_animation = 2131432257;

  public static final int search_badge = 2131432260;

  public static final int search_bar = 2131432261;

  public static final int search_button = 2131432266;

  public static final int search_close_btn = 2131432267;

  public static final int search_edit_frame = 2131432270;

  public static final int search_go_btn = 2131432271;

  public static final int search_mag_icon = 2131432283;

  public static final int search_plate = 2131432286;

  public static final int search_src_text = 2131432291;

  public static final int search_view_cancel = 2131432296;

  public static final int search_view_container = 2131432297;

  public static final int search_view_input = 2131432298;

  public static final int search_voice_btn = 2131432299;

  public static final int second_play_btn = 2131432310;

  public static final int second_video = 2131432313;

  public static final int secondary = 2131432314;

  public static final int secondary_button = 2131432315;

  public static final int secondary_hint = 2131432316;

  public static final int seek_bar = 2131432317;

  public static final int seek_bar_content = 2131432318;

  public static final int seek_bar_progress_tv = 2131432319;

  public static final int seek_bar_with_progress = 2131432320;

  public static final int sei_message = 2131432323;

  public static final int selectStickerCategory = 2131432325;

  public static final int select_border = 2131432326;

  public static final int select_dialog_listview = 2131432329;

  public static final int select_entry = 2131432330;

  public static final int select_view = 2131432337;

  public static final int selected = 2131432338;

  public static final int selected_icon = 2131432345;

  public static final int selected_view = 2131432358;

  public static final int self_rank = 2131432362;

  public static final int self_rank_info_container = 2131432363;

  public static final int self_total_scope = 2131432364;

  public static final int send = 2131432365;

  public static final int send_decoration_button = 2131432368;

  public static final int send_diamond_text = 2131432369;

  public static final int send_gift = 2131432370;

  public static final int send_gift_btn = 2131432372;

  public static final int send_gift_btn_container = 2131432373;

  public static final int send_gift_container = 2131432375;

  public static final int send_gift_left_icon = 2131432376;

  public static final int setting_cancel = 2131432393;

  public static final int setting_item_layout = 2131432396;

  public static final int setting_list = 2131432397;

  public static final int setting_switch = 2131432399;

  public static final int setting_view_outter = 2131432401;

  public static final int setting_view_outter_2 = 2131432402;

  public static final int setting_view_pager = 2131432403;

  public static final int shadow_layout_of_top_view = 2131432413;

  public static final int shareBtn = 2131432418;

  public static final int short_term_icon_layout = 2131432419;

  public static final int short_term_indicator_container = 2131432420;

  public static final int short_term_indicator_container_new = 2131432421;

  public static final int short_term_indicator_scroll_view = 2131432422;

  public static final int shortcut = 2131432437;

  public static final int show_center_guide_container = 2131432443;

  public static final int signature = 2131432458;

  public static final int silent_divider = 2131432461;

  public static final int siv_opt_anim = 2131432492;

  public static final int size_seek_bar = 2131432493;

  public static final int slide_guide_view = 2131432500;

  public static final int slide_tag = 2131432502;

  public static final int slide_view = 2131432503;

  public static final int slient = 2131432504;

  public static final int smallLabel = 2131432505;

  public static final int small_illegal_dialog_content = 2131432507;

  public static final int small_illegal_dialog_layout = 2131432508;

  public static final int small_illegal_dialog_title = 2131432509;

  public static final int small_item_beauty_loading_view = 2131432510;

  public static final int small_item_beauty_recycle_view = 2131432511;

  public static final int small_item_beauty_reset_view = 2131432512;

  public static final int small_item_beauty_seek_bar = 2131432513;

  public static final int small_item_beauty_top_bar = 2131432514;

  public static final int snackbar_action = 2131432515;

  public static final int snackbar_text = 2131432516;

  public static final int sound_effect_area = 2131432540;

  public static final int sound_effect_background_view = 2131432541;

  public static final int sound_effect_fragment_root = 2131432542;

  public static final int sound_effect_loading_view = 2131432543;

  public static final int spacer = 2131432552;

  public static final int specialStickersRecyclerView = 2131432553;

  public static final int specialStickersTitle = 2131432554;

  public static final int special_id = 2131432561;

  public static final int special_id_title = 2131432562;

  public static final int spilt_comment_view_container = 2131432574;

  public static final int spilt_gift_tray_container = 2131432575;

  public static final int spilt_intercept_view = 2131432576;

  public static final int spilt_message_view_container = 2131432577;

  public static final int spilt_public_screen_layout = 2131432578;

  public static final int spilt_wrapper_frame_layout = 2131432579;

  public static final int spilt_wrapper_root_layout = 2131432580;

  public static final int spinner_all_buttons = 2131432581;

  public static final int spinner_visibility = 2131432582;

  public static final int split = 2131432584;

  public static final int split_action_bar = 2131432585;

  public static final int split_line = 2131432586;

  public static final int spread = 2131432587;

  public static final int spread_inside = 2131432588;

  public static final int src_atop = 2131432589;

  /**
   * src_atop, src_in and src_over hold 2131432589 to 2131432591. Like every field here they are id
   * values in the 0x7F0B range, not small enum or mode numbers.
   */
  public static final int src_in = 2131432590;

  public static final int src_over = 2131432591;

  public static final int stable_area_button_list = 2131432606;

  public static final int standard = 2131432607;

  public static final int start = 2131432615;

  public static final int start_point = 2131432629;

  public static final int static_border_view = 2131432630;

  public static final int static_container = 2131432631;

  public static final int static_icon = 2131432632;

  public static final int status_bar_latest_event_content = 2131432635;

  public static final int status_bg = 2131432636;

  public static final int status_error = 2131432637;

  public static final int status_loading = 2131432639;

  public static final int status_view = 2131432641;

  public static final int stickerPreviousStep = 2131432643;

  public static final int stickerSetupComplete = 2131432644;

  public static final int stickerTabLayout = 2131432645;

  public static final int stickerViewPager = 2131432646;

  public static final int sticker_dialog_background_view = 2131432647;

  public static final int sticker_pager = 2131432648;

  public static final int sticker_pager_shower = 2131432649;

  public static final int sticker_tab = 2131432651;

  public static final int stop_progress_background = 2131432655;

  public static final int stretch = 2131432656;

  public static final int strong = 2131432658;

  public static final int stupid_gradient = 2131432665;

  public static final int sub_beauty_item_back = 2131432667;

  public static final int sub_beauty_list = 2131432668;

  public static final int sub_beauty_title = 2131432669;

  public static final int sub_title = 2131432675;

  public static final int submenuarrow = 2131432676;

  public static final int submit = 2131432677;

  public static final int submit_area = 2131432678;

  public static final int submit_button = 2131432679;

  public static final int subscribe_announcement_desc = 2131432680;

  public static final int subscribe_announcement_icon = 2131432681;

  public static final int support_user_view_layout = 2131432693;

  public static final int support_user_view_switch = 2131432694;

  public static final int support_user_view_tip_tv = 2131432695;

  public static final int support_user_view_title_tv = 2131432696;

  public static final int sure_cancel = 2131432711;

  public static final int surface_view_video_play_container = 2131432716;

  public static final int sv_root = 2131432720;

  public static final int swipe_refresh = 2131432725;

  public static final int switch_button = 2131432746;

  public static final int switch_button_background = 2131432747;

  public static final int switch_divider = 2131432755;

  public static final int switch_hint_postfix = 2131432762;

  public static final int switch_text = 2131432785;

  public static final int switcher = 2131432787;

  public static final int tabMode = 2131432790;

  public static final int tab_item_img = 2131432792;

  public static final int tab_item_text = 2131432793;

  public static final int tab_layout = 2131432795;

  public static final int tab_strip = 2131432801;

  public static final int tag_name = 2131432813;

  /**
   * tag_transition_group, tag_unhandled_key_event_manager and tag_unhandled_key_listeners take
   * 2131432820 to 2131432822. They sort after tag_name (2131432813) because 't' sorts after 'n'.
   */
  public static final int tag_transition_group = 2131432820;

  public static final int tag_unhandled_key_event_manager = 2131432821;

  public static final int tag_unhandled_key_listeners = 2131432822;

  public static final int task_indicator_container = 2131432840;

  public static final int temp_area_button_list = 2131432889;

  public static final int temp_area_divider = 2131432890;

  public static final int temp_area_grid_layout = 2131432891;

  /**
   * text, text1, text2 and textArea run from 2131432897 to 2131432900. Digits sort before
   * uppercase letters, which sort before the underscore, so text_empty_view comes later at
   * 2131432916.
   */
  public static final int text = 2131432897;

  public static final int text1 = 2131432898;

  public static final int text2 = 2131432899;

  public static final int textArea = 2131432900;

  public static final int textInputIndicator = 2131432902;

  public static final int textSpacerNoButtons = 2131432904;

  public static final int textSpacerNoTitle = 2131432905;

  public static final int textStickerPreview = 2131432907;

  public static final int text_empty_view = 2131432916;

  public static final int text_primary_button = 2131432926;

  public static final int text_secondary_button = 2131432929;

  public static final int text_tag = 2131432931;

  public static final int text_titlebar_remove_admin = 2131432932;

  public static final int text_video_message = 2131432933;

  public static final int textinput_counter = 2131432935;

  public static final int textinput_error = 2131432936;

  public static final int textinput_helper_text = 2131432937;

  public static final int texture = 2131432941;

  public static final int third_play_btn = 2131432944;

  public static final int third_video = 2131432945;

  public static final int thumb_process_container = 2131432957;

  public static final int thumb_title = 2131432958;

  public static final int ticket = 2131432961;

  public static final int ticket_count = 2131432962;

  public static final int ticket_count_text = 2131432963;

  public static final int ticket_double_loading_view = 2131432964;

  public static final int ticket_layout = 2131432965;

  public static final int ticket_text = 2131432970;

  public static final int time = 2131432971;

  public static final int time_middle_line = 2131432977;

  public static final int time_picker_group = 2131432978;

  public static final int time_select_widget_container = 2131432979;

  public static final int timeline = 2131432981;

  public static final int tip = 2131432983;

  public static final int tip_text = 2131432985;

  public static final int tips_container = 2131432989;

  public static final int tips_enter = 2131432990;

  public static final int tips_enter_container = 2131432991;

  public static final int tips_enter_icon = 2131432992;

  public static final int tips_layout = 2131432993;

  /**
   * title, titleDivider, titleDividerNoCustom and titleDividerTop take 2131432994 to 2131432997.
   * title_bar follows five higher at 2131433002.
   */
  public static final int title = 2131432994;

  public static final int titleDivider = 2131432995;

  public static final int titleDividerNoCustom = 2131432996;

  public static final int titleDividerTop = 2131432997;

  public static final int title_bar = 2131433002;

  public static final int title_bar_shadow = 2131433005;

  public static final int title_container = 2131433006;

  public static final int title_desc = 2131433009;

  public static final int title_group = 2131433010;

  public static final int title_layout = 2131433011;

  public static final int title_template = 2131433018;

  public static final int title_text = 2131433019;

  public static final int title_tv = 2131433020;

  public static final int title_user_avatar = 2131433021;

  public static final int title_user_nickname = 2131433022;

  public static final int title_view = 2131433023;

  public static final int toast_img = 2131433027;

  public static final int toast_text = 2131433028;

  public static final int toast_view = 2131433029;

  public static final int toggle_hide = 2131433033;

  public static final int toggle_iv = 2131433034;

  public static final int toolbar = 2131433038;

  public static final int toolbar_container = 2131433039;

  public static final int toolbar_divider = 2131433040;

  public static final int toolbar_icon_root = 2131433041;

  public static final int toolbar_line = 2131433042;

  public static final int toolbar_right_part_container = 2131433043;

  /**
   * top is 2131433044 and topPanel 2131433046, with 2131433045 unused. top_1_avatar to
   * top_3_container then take 2131433048 to 2131433053, so each top_n_avatar and top_n_container
   * pair is one apart and successive n differ by 2.
   */
  public static final int top = 2131433044;

  public static final int topPanel = 2131433046;

  public static final int top_1_avatar = 2131433048;

  public static final int top_1_container = 2131433049;

  public static final int top_2_avatar = 2131433050;

  public static final int top_2_container = 2131433051;

  public static final int top_3_avatar = 2131433052;

  public static final int top_3_container = 2131433053;

  public static final int top_bar_bg = 2131433055;

  public static final int top_border_container = 2131433057;

  public static final int top_close = 2131433058;

  public static final int top_container = 2131433059;

  public static final int top_image = 2131433071;

  public static final int top_image_container = 2131433072;

  public static final int top_indicator_container = 2131433073;

  public static final int top_left_activity_banner_container = 2131433074;

  public static final int top_line = 2131433075;

  public static final int top_mask = 2131433076;

  public static final int top_rank_layout = 2131433079;

  public static final int top_right_button_area = 2131433081;

  public static final int top_right_watch_user_container_v1 = 2131433083;

  public static final int top_right_widget_container = 2131433084;

  public static final int top_shadow = 2131433086;

  public static final int top_tips = 2131433090;

  public static final int top_user_container = 2131433092;

  public static final int top_user_contribution = 2131433093;

  public static final int top_user_name = 2131433095;

  public static final int top_view = 2131433099;

  public static final int top_view_container = 2131433100;

  public static final int top_widget_container = 2131433102;

  public static final int top_widget_container_place_holder = 2131433103;

  public static final int topic_stickers_text_input = 2131433107;

  public static final int topic_stickers_tips = 2131433108;

  /**
   * touch_outside (2131433109) is a separate id from garvinia_touch_outside (2131433280) further
   * down. The transition_* fields after it continue the run to 2131433114.
   */
  public static final int touch_outside = 2131433109;

  public static final int transition_current_scene = 2131433110;

  public static final int transition_layout_save = 2131433111;

  public static final int transition_position = 2131433112;

  public static final int transition_scene_layoutid_cache = 2131433113;

  public static final int transition_transform = 2131433114;

  public static final int trial_broadcast_message = 2131433118;

  public static final int trial_broadcast_whole = 2131433119;

  public static final int try_get_coupon = 2131433120;

  /**
   * The garvinia_* fields start here at 2131433152, 32 above try_get_coupon, and end with
   * garvinia_xg_header at 2131433306. By spelling they would sit among the g names near
   * gameRecyclerView (2131429306), but they appear here because the fields follow rising value, so
   * a search by alphabetical position will not find them.
   */
  public static final int garvinia_bottom_sheet_container = 2131433152;

  public static final int garvinia_broadcast_toolbar_audio_interact = 2131433153;

  public static final int garvinia_broadcast_toolbar_close = 2131433154;

  public static final int garvinia_broadcast_toolbar_effect = 2131433155;

  public static final int garvinia_broadcast_toolbar_game = 2131433156;

  public static final int garvinia_broadcast_toolbar_more = 2131433157;

  public static final int garvinia_broadcast_toolbar_pk = 2131433158;

  public static final int garvinia_broadcast_toolbar_video_interact = 2131433159;

  public static final int garvinia_buy_flow = 2131433160;

  public static final int garvinia_buy_flow_text = 2131433161;

  public static final int garvinia_clear_screen_close = 2131433164;

  public static final int garvinia_coordinator = 2131433166;

  public static final int garvinia_core_live_rank = 2131433167;

  public static final int garvinia_core_live_sub_tab = 2131433168;

  public static final int garvinia_core_single_fragment_container = 2131433169;

  public static final int garvinia_core_slide_finish_item = 2131433170;

  public static final int garvinia_decoration_view_height = 2131433173;

  public static final int garvinia_design_bottom_sheet = 2131433174;

  public static final int garvinia_dialog_flow_des = 2131433175;

  public static final int garvinia_dialog_flow_tip = 2131433176;

  /**
   * The four garvinia_dialog_guide_float_window_* fields and the four
   * garvinia_dialog_guide_room_quit_* fields take the eight consecutive values 2131433177 to
   * 2131433184.
   */
  public static final int garvinia_dialog_guide_float_window_action_cancel = 2131433177;

  public static final int garvinia_dialog_guide_float_window_action_ok = 2131433178;

  public static final int garvinia_dialog_guide_float_window_desc = 2131433179;

  public static final int garvinia_dialog_guide_float_window_title = 2131433180;

  public static final int garvinia_dialog_guide_room_quit_action_title = 2131433181;

  public static final int garvinia_dialog_guide_room_quit_background = 2131433182;

  public static final int garvinia_dialog_guide_room_quit_desc = 2131433183;

  public static final int garvinia_dialog_guide_room_quit_title = 2131433184;

  public static final int garvinia_douyin_official_online_count_icon = 2131433185;

  public static final int garvinia_douyin_official_task_entry_animate = 2131433186;

  public static final int garvinia_douyin_official_task_entry_icon = 2131433187;

  public static final int garvinia_flow_ok = 2131433195;

  public static final int garvinia_gift_ad_fragment_container = 2131433198;

  public static final int garvinia_iv_cover = 2131433209;

  public static final int garvinia_iv_cover_window = 2131433210;

  public static final int garvinia_iv_emoji = 2131433211;

  public static final int garvinia_live_end_feedback = 2131433234;

  public static final int garvinia_ll_first_charge_container = 2131433235;

  public static final int garvinia_ll_level_container = 2131433236;

  public static final int garvinia_media_intro_example = 2131433239;

  public static final int garvinia_notification_bg_broadcast = 2131433244;

  public static final int garvinia_notify_app_notice = 2131433245;

  public static final int garvinia_notify_download_done = 2131433246;

  public static final int garvinia_notify_downloading = 2131433247;

  public static final int garvinia_profile_certification_arrow = 2131433249;

  public static final int garvinia_profile_certification_icon = 2131433250;

  public static final int garvinia_profile_certification_text = 2131433251;

  public static final int garvinia_profile_total_info = 2131433252;

  public static final int garvinia_recommend_title = 2131433254;

  public static final int garvinia_space = 2131433257;

  public static final int garvinia_space2 = 2131433258;

  public static final int garvinia_ssl_notify_download_fail = 2131433259;

  public static final int garvinia_ssl_notify_download_ok = 2131433260;

  public static final int garvinia_ssl_notify_downloading = 2131433261;

  public static final int garvinia_ssl_notify_update_avail = 2131433262;

  /**
   * The garvinia_tag_* ids share the 0x7F top byte, so each is accepted as a View.setTag(int,
   * Object) key. Two distinct fields give two distinct slots on the same view.
   */
  public static final int garvinia_tag_abs_text_msg = 2131433267;

  /**
   * This field and the ten after it through garvinia_tag_url, together with
   * garvinia_tag_abs_text_msg above, hold the twelve consecutive values 2131433267 to 2131433278.
   * garvinia_touch_outside then skips 2131433279 to land on 2131433280.
   */
  public static final int garvinia_tag_clipboard_content_key = 2131433268;

  public static final int garvinia_tag_data_source = 2131433269;

  public static final int garvinia_tag_follow_user = 2131433270;

  public static final int garvinia_tag_game = 2131433271;

  public static final int garvinia_tag_gif_key = 2131433272;

  public static final int garvinia_tag_image_request = 2131433273;

  public static final int garvinia_tag_landscape = 2131433274;

  public static final int garvinia_tag_quality = 2131433275;

  public static final int garvinia_tag_quality_name = 2131433276;

  public static final int garvinia_tag_sdk_params = 2131433277;

  public static final int garvinia_tag_url = 2131433278;

  public static final int garvinia_touch_outside = 2131433280;

  public static final int garvinia_tv_charge_diamond = 2131433281;

  public static final int garvinia_tv_charge_first_charge = 2131433282;

  public static final int garvinia_tv_charge_giving_diamond = 2131433283;

  public static final int garvinia_tv_entry_icon = 2131433284;

  public static final int garvinia_tv_left_level = 2131433285;

  public static final int garvinia_tv_pay_help = 2131433286;

  public static final int garvinia_tv_require_diamonds = 2131433287;

  public static final int garvinia_tv_right_level = 2131433288;

  public static final int garvinia_user_card_label_icon = 2131433290;

  public static final int garvinia_verify_code_notification_id = 2131433291;

  public static final int garvinia_view_clear_screen = 2131433294;

  public static final int garvinia_xg_exit_dialog_close_button = 2131433305;

  public static final int garvinia_xg_header = 2131433306;

  /**
   * turn_table_image is six above garvinia_xg_header (2131433312 minus 2131433306). The names
   * return to the alphabetical t block after try_get_coupon, which the garvinia_* fields
   * interrupted.
   */
  public static final int turn_table_image = 2131433312;

  public static final int turntable_bubble_tip = 2131433313;

  public static final int tvDialogTitle = 2131433320;

  public static final int tvFundamentalAbilities = 2131433321;

  public static final int tvInteractionAbilities = 2131433322;

  public static final int tvLiveTools = 2131433323;

  /**
   * tv_admin_count (2131433335) comes after tvLiveTools (2131433323) because uppercase letters
   * sort ahead of '_'. The tv_* fields from here run to tv_withdraw at 2131433854, a span of 520
   * values.
   */
  public static final int tv_admin_count = 2131433335;

  public static final int tv_agree = 2131433336;

  public static final int tv_agree_one = 2131433337;

  public static final int tv_agree_plus = 2131433338;

  public static final int tv_anchor_id = 2131433340;

  public static final int tv_anchor_name = 2131433342;

  public static final int tv_announce_desc = 2131433343;

  public static final int tv_announce_status = 2131433344;

  public static final int tv_announcement_title = 2131433345;

  public static final int tv_audition_tip = 2131433355;

  public static final int tv_auto_join_tips = 2131433357;

  public static final int tv_background = 2131433367;

  public static final int tv_ban_hint = 2131433368;

  public static final int tv_beauty = 2131433376;

  public static final int tv_block_feedback = 2131433377;

  public static final int tv_block_word = 2131433378;

  public static final int tv_block_word_count = 2131433379;

  public static final int tv_bottom_tip = 2131433380;

  public static final int tv_bottom_tip_2 = 2131433381;

  public static final int tv_button = 2131433382;

  /**
   * tv_cancel (2131433383) and tv_cancle (2131433385) are separate fields two apart. So are
   * tv_nick_name (2131433596) and tv_nickname (2131433599), and tv_user_name (2131433815) and
   * tv_username (2131433818). Near-identical spellings map to different values, so each use must
   * match the declared name exactly.
   */
  public static final int tv_cancel = 2131433383;

  public static final int tv_cancle = 2131433385;

  public static final int tv_change_device = 2131433397;

  public static final int tv_cheats = 2131433400;

  public static final int tv_clear_screen = 2131433406;

  public static final int tv_click_unfold = 2131433407;

  public static final int tv_confirm = 2131433412;

  public static final int tv_connect_status = 2131433413;

  public static final int tv_content = 2131433420;

  public static final int tv_contribute_stat = 2131433421;

  public static final int tv_count = 2131433423;

  public static final int tv_cur_time = 2131433425;

  public static final int tv_date = 2131433428;

  public static final int tv_desc = 2131433430;

  public static final int tv_desc_action = 2131433431;

  public static final int tv_desc_ubpublish = 2131433432;

  public static final int tv_description = 2131433433;

  public static final int tv_device_icon = 2131433437;

  public static final int tv_device_name = 2131433438;

  public static final int tv_device_selected = 2131433439;

  public static final int tv_diamond_balance = 2131433446;

  public static final int tv_did = 2131433447;

  public static final int tv_enter_official_channel = 2131433461;

  public static final int tv_entrance_name = 2131433462;

  public static final int tv_episode_id = 2131433463;

  public static final int tv_exit_clear_screen = 2131433465;

  public static final int tv_exit_or_change_clarity = 2131433466;

  public static final int tv_extra = 2131433469;

  public static final int tv_fake_prompter_edit = 2131433470;

  public static final int tv_fan_group_name = 2131433471;

  public static final int tv_fans_club_name = 2131433473;

  public static final int tv_filter = 2131433478;

  public static final int tv_flash_count = 2131433480;

  public static final int tv_follow_hint = 2131433483;

  public static final int tv_fraternity_tip = 2131433486;

  public static final int tv_free_tip = 2131433487;

  public static final int tv_gesture_magic_tip = 2131433494;

  public static final int tv_get_coin = 2131433495;

  public static final int tv_has_hide = 2131433505;

  public static final int tv_hide = 2131433506;

  public static final int tv_history_title = 2131433511;

  public static final int tv_hour_rank_info = 2131433518;

  public static final int tv_in_cap_fps = 2131433521;

  public static final int tv_input_limit = 2131433523;

  public static final int tv_inputed_num = 2131433524;

  public static final int tv_instruction = 2131433527;

  public static final int tv_interact_tip = 2131433530;

  public static final int tv_introduction = 2131433531;

  public static final int tv_invite = 2131433534;

  public static final int tv_item_third_cell_info = 2131433542;

  public static final int tv_kick_out = 2131433543;

  public static final int tv_left_money = 2131433548;

  public static final int tv_left_money_hint = 2131433549;

  public static final int tv_link = 2131433556;

  public static final int tv_loading_error = 2131433574;

  public static final int tv_log = 2131433576;

  public static final int tv_makeups_beauty = 2131433579;

  public static final int tv_manage_count = 2131433580;

  public static final int tv_message_fetch_mode = 2131433585;

  public static final int tv_msg_fold = 2131433587;

  public static final int tv_name = 2131433592;

  public static final int tv_nick_name = 2131433596;

  public static final int tv_nickname = 2131433599;

  public static final int tv_notice_time = 2131433606;

  public static final int tv_op_time = 2131433613;

  public static final int tv_op_user_name = 2131433614;

  public static final int tv_pay_method = 2131433629;

  public static final int tv_permission = 2131433632;

  public static final int tv_point_contributor = 2131433647;

  public static final int tv_poster_content = 2131433651;

  public static final int tv_poster_date = 2131433652;

  public static final int tv_poster_item_title = 2131433653;

  public static final int tv_preview_fps = 2131433654;

  public static final int tv_privilege_name = 2131433655;

  public static final int tv_promotion_goods_count = 2131433659;

  public static final int tv_prompt_content = 2131433660;

  public static final int tv_prompt_send_by = 2131433661;

  public static final int tv_prompts_empty = 2131433662;

  public static final int tv_publish = 2131433663;

  public static final int tv_push_stream_fps = 2131433664;

  public static final int tv_recharge = 2131433672;

  public static final int tv_recharge_privacy = 2131433673;

  public static final int tv_recommend_text = 2131433680;

  public static final int tv_record_time = 2131433681;

  public static final int tv_relation_label = 2131433685;

  public static final int tv_remind_countdown = 2131433686;

  public static final int tv_remind_subtitle = 2131433687;

  public static final int tv_remind_title = 2131433688;

  public static final int tv_report = 2131433691;

  public static final int tv_reward_item_text = 2131433697;

  public static final int tv_reward_title = 2131433698;

  public static final int tv_room_id = 2131433702;

  public static final int tv_save = 2131433708;

  public static final int tv_scan = 2131433709;

  public static final int tv_secend_cell_info = 2131433719;

  public static final int tv_select_device = 2131433723;

  public static final int tv_send_time = 2131433728;

  public static final int tv_send_tip = 2131433729;

  public static final int tv_sender = 2131433730;

  public static final int tv_share_panel_title = 2131433736;

  public static final int tv_share_times = 2131433737;

  public static final int tv_showing = 2131433740;

  public static final int tv_showing_buttons = 2131433741;

  public static final int tv_sound_effect_tips = 2131433748;

  public static final int tv_sound_effect_title = 2131433749;

  public static final int tv_status = 2131433751;

  public static final int tv_status_guide_desc = 2131433752;

  public static final int tv_switch_description = 2131433763;

  public static final int tv_switch_title = 2131433764;

  public static final int tv_take = 2131433766;

  public static final int tv_teleprompter_header_subtitle = 2131433772;

  public static final int tv_teleprompter_quantity = 2131433773;

  public static final int tv_text = 2131433775;

  public static final int tv_ticket_time = 2131433776;

  public static final int tv_ticket_title = 2131433777;

  public static final int tv_time = 2131433778;

  public static final int tv_tip1 = 2131433780;

  public static final int tv_tip2 = 2131433781;

  public static final int tv_title = 2131433784;

  public static final int tv_title1 = 2131433785;

  public static final int tv_title2 = 2131433786;

  public static final int tv_title_bar = 2131433787;

  public static final int tv_titlebar_admin_setting = 2131433792;

  public static final int tv_today_balance = 2131433794;

  public static final int tv_top_tip = 2131433797;

  public static final int tv_total_balance = 2131433798;

  public static final int tv_total_diamond = 2131433799;

  public static final int tv_total_time = 2131433800;

  public static final int tv_type = 2131433801;

  public static final int tv_type_unpublish = 2131433802;

  public static final int tv_uid = 2131433803;

  public static final int tv_user_fan_club_name = 2131433808;

  public static final int tv_user_guide_action = 2131433809;

  public static final int tv_user_guide_content = 2131433810;

  public static final int tv_user_name = 2131433815;

  public static final int tv_user_sub_title = 2131433816;

  public static final int tv_user_title = 2131433817;

  public static final int tv_username = 2131433818;

  public static final int tv_video_quality = 2131433823;

  public static final int tv_video_title = 2131433826;

  public static final int tv_view = 2131433827;

  public static final int tv_view_count = 2131433828;

  public static final int tv_vigo_first_charge_tip = 2131433829;

  public static final int tv_visit_stat = 2131433830;

  public static final int tv_waiting_buttons = 2131433843;

  public static final int tv_wallet_more = 2131433848;

  public static final int tv_water_mark = 2131433849;

  public static final int tv_water_mark_id = 2131433850;

  public static final int tv_water_mark_label = 2131433851;

  public static final int tv_water_mark_name = 2131433852;

  public static final int tv_withdraw = 2131433854;

  public static final int uid = 2131433875;

  public static final int uikit_dialog_option_divider = 2131433876;

  public static final int unavailable_text = 2131433877;

  public static final int uniform = 2131433883;

  public static final int union_live_arrow = 2131433884;

  public static final int unlabeled = 2131433886;

  public static final int up = 2131433887;

  /**
   * use_limit_text, use_local and use_server take 2131433893 to 2131433895. user_avatar follows
   * six higher at 2131433901.
   */
  public static final int use_limit_text = 2131433893;

  public static final int use_local = 2131433894;

  public static final int use_server = 2131433895;

  public static final int user_avatar = 2131433901;

  public static final int user_avatar_bg = 2131433905;

  public static final int user_class_medal = 2131433911;

  public static final int user_composition_layout = 2131433912;

  public static final int user_description = 2131433915;

  public static final int user_description_layout = 2131433916;

  /**
   * user_exp through user_exp_title take 2131433917 to 2131433922, in the same suffix order as the
   * anchor_exp* group (2131427530 to 2131427535). Each user_exp* field is therefore 6387 above its
   * anchor_exp* namesake. user_level* (2131433931 to 2131433935) sits 6383 above anchor_level*
   * (2131427548 to 2131427552) in the same way.
   */
  public static final int user_exp = 2131433917;

  public static final int user_exp_bg = 2131433918;

  public static final int user_exp_container = 2131433919;

  public static final int user_exp_container_click_view = 2131433920;

  public static final int user_exp_process = 2131433921;

  public static final int user_exp_title = 2131433922;

  public static final int user_feature_label_list_view = 2131433923;

  public static final int user_info = 2131433925;

  public static final int user_info_container = 2131433927;

  public static final int user_level = 2131433931;

  public static final int user_level_bg = 2131433932;

  public static final int user_level_container = 2131433933;

  public static final int user_level_container_click_view = 2131433934;

  public static final int user_level_title = 2131433935;

  public static final int user_name = 2131433938;

  public static final int user_name_container = 2131433939;

  public static final int user_name_layout = 2131433940;

  public static final int user_signature = 2131433952;

  public static final int user_stat_layout = 2131433953;

  public static final int user_verify_info = 2131433955;

  public static final int user_verify_layout = 2131433957;

  public static final int user_verify_tag = 2131433958;

  public static final int v_anim = 2131433965;

  public static final int v_cover = 2131433966;

  public static final int v_divider = 2131433967;

  public static final int v_divider2 = 2131433968;

  public static final int v_line1 = 2131433969;

  public static final int v_line2 = 2131433970;

  public static final int value = 2131433972;

  public static final int variety_end_close = 2131433973;

  public static final int variety_end_root_layout = 2131433974;

  public static final int variety_end_user_avatar_bg = 2131433975;

  public static final int verify_icon = 2131433976;

  public static final int vertical = 2131433980;

  public static final int video = 2131433984;

  public static final int video_animate_container = 2131433993;

  public static final int video_background = 2131433994;

  public static final int video_background_foreground = 2131433995;

  public static final int video_cover_first = 2131433999;

  public static final int video_cover_second = 2131434000;

  public static final int video_cover_third = 2131434001;

  public static final int video_info_container = 2131434010;

  public static final int video_play_num = 2131434017;

  public static final int video_play_num_text = 2131434018;

  public static final int video_player_btn = 2131434020;

  public static final int video_suffix = 2131434026;

  public static final int video_talk_background = 2131434029;

  /**
   * video_fennevan_container (2131434037) sits between video_talk_background (2131434029) and
   * video_time (2131434039), although by spelling it belongs before video_info_container
   * (2131434010). Value order, not name order, decides its place.
   */
  public static final int video_fennevan_container = 2131434037;

  public static final int video_time = 2131434039;

  public static final int video_total = 2131434040;

  public static final int video_total_text = 2131434041;

  public static final int video_view_container = 2131434043;

  public static final int videoshop_fullscreen_view = 2131434045;

  public static final int videoshop_helper_view = 2131434046;

  public static final int view_active = 2131434049;

  public static final int view_count_container = 2131434054;

  public static final int view_entrance_mark = 2131434059;

  public static final int view_filter_arrow1 = 2131434061;

  public static final int view_filter_arrow2 = 2131434062;

  public static final int view_offset_helper = 2131434073;

  public static final int view_outside = 2131434075;

  public static final int view_rank_label = 2131434080;

  public static final int view_red_dot = 2131434081;

  public static final int view_shadow = 2131434082;

  public static final int viewpager = 2131434094;

  public static final int visible = 2131434096;

  public static final int volume_view = 2131434107;

  /**
   * The eight vs_action_* fields from here to vs_action_sheet_list take the consecutive values
   * 2131434112 to 2131434119.
   */
  public static final int vs_action_container = 2131434112;

  public static final int vs_action_sheet_cancel = 2131434113;

  public static final int vs_action_sheet_container = 2131434114;

  public static final int vs_action_sheet_empty_view = 2131434115;

  public static final int vs_action_sheet_item_container = 2131434116;

  public static final int vs_action_sheet_item_iv = 2131434117;

  public static final int vs_action_sheet_item_tv = 2131434118;

  public static final int vs_action_sheet_list = 2131434119;

  public static final int vs_anchor_avatar = 2131434123;

  public static final int vs_anchor_avatar_list = 2131434125;

  public static final int vs_anchor_follow = 2131434126;

  public static final int vs_anchor_name = 2131434128;

  public static final int vs_anchor_verify = 2131434130;

  /**
   * vs_end_hybrid_container is 52 above vs_anchor_verify (2131434182 minus 2131434130), even
   * though no other vs_* name falls between them.
   */
  public static final int vs_end_hybrid_container = 2131434182;

  public static final int vs_fans_container = 2131434193;

  public static final int vs_follow_container = 2131434195;

  public static final int vs_follow_progress = 2131434196;

  public static final int vs_live_background = 2131434207;

  public static final int vs_loading_view_container = 2131434212;

  public static final int vs_onlyta_toolbar_avatar = 2131434215;

  public static final int vs_onlyta_toolbar_name = 2131434216;

  public static final int vs_paid_block_view_container = 2131434218;

  public static final int vs_progress_seekbar = 2131434227;

  public static final int vs_seek_to_now = 2131434233;

  public static final int vs_video_background = 2131434243;

  /**
   * waiting is 15 above vs_video_background (2131434258 minus 2131434243).
   */
  public static final int waiting = 2131434258;

  public static final int warning_message = 2131434266;

  public static final int watch_user_count = 2131434269;

  public static final int watch_user_count_text = 2131434270;

  public static final int watch_user_layout = 2131434271;

  public static final int water_mark_avatar = 2131434276;

  public static final int water_mark_container = 2131434277;

  public static final int weak = 2131434281;

  public static final int web_container = 2131434284;

  public static final int web_retry = 2131434286;

  public static final int webp_bg_image = 2131434291;

  public static final int webp_bg_iv = 2131434292;

  public static final int webp_image = 2131434293;

  public static final int webp_iv = 2131434294;

  public static final int weibo_nickname = 2131434301;

  public static final int weight_view = 2131434302;

  public static final int welfare_card_container = 2131434303;

  public static final int welfare_project_card_container = 2131434304;

  public static final int wgame_invite = 2131434305;

  public static final int whitening_layout = 2131434308;

  public static final int whitening_seek_bar = 2131434309;

  /**
   * wrap and wrap_content are 2131434316 and 2131434317, consecutive and distinct, so the shorter
   * name is not an alias for the longer one.
   */
  public static final int wrap = 2131434316;

  public static final int wrap_content = 2131434317;

  public static final int x86_support = 2131434318;

  public static final int xg_video_play_num_layout = 2131434320;

  public static final int xg_video_total_layout = 2131434321;

  public static final int xs = 2131434326;

  /**
   * xsg_cast_screen_guide_image_1 and xsg_cast_screen_guide_image_2 take 2131434328 and
   * 2131434329. The next three xsg_* fields continue the run to 2131434332.
   */
  public static final int xsg_cast_screen_guide_image_1 = 2131434328;

  public static final int xsg_cast_screen_guide_image_2 = 2131434329;

  public static final int xsg_cast_screen_guide_text = 2131434330;

  public static final int xsg_guide_title_image = 2131434331;

  public static final int xsg_sub_title = 2131434332;

  /**
   * Largest value in the class, 2131434337 (0x7F0B1B61), which is 6933 above action0's 2131427404.
   * The span holds 6934 possible values but far fewer fields, so an array indexed by value minus
   * 2131427404 needs 6934 slots and leaves many of them empty.
   */
  public static final int zeroth_layer = 2131434337;
}
