/*
 * Holds int view ids for the Android resource system, which code passes to findViewById, setId or
 * setTag(int, Object), or compares against a view's getId. The fields fall into two groups that
 * Java treats differently. Those with an initializer on their declaration are compile-time
 * constants that javac copies into every class that reads them. The blank finals near the end get
 * their value in the static block and are read from this class at run time. There are no methods
 * and nothing changes after class initialization, and the JVM runs the static block before the
 * first read of any field.
 */
package com.bytedance.android.annie;

public final class R$id {
  /**
   * Because this initializer is a constant expression, a class that reads action0 holds the
   * literal in its own bytecode. Editing the number here does not reach that class until it is
   * recompiled as well, so a stale caller would keep asking findViewById for the old value.
   */
  public static final int action0 = 2131427404;

  public static final int action_bar = 2131427406;

  public static final int action_bar_activity_content = 2131427407;

  public static final int action_bar_container = 2131427408;

  public static final int action_bar_root = 2131427409;

  public static final int action_bar_spinner = 2131427410;

  public static final int action_bar_subtitle = 2131427411;

  public static final int action_bar_title = 2131427412;

  public static final int action_container = 2131427413;

  public static final int action_context_bar = 2131427414;

  public static final int action_divider = 2131427415;

  public static final int action_image = 2131427416;

  public static final int action_menu_divider = 2131427420;

  public static final int action_menu_presenter = 2131427421;

  public static final int action_mode_bar = 2131427422;

  public static final int action_mode_bar_stub = 2131427423;

  public static final int action_mode_close_button = 2131427424;

  public static final int action_text = 2131427429;

  public static final int actions = 2131427430;

  public static final int activity_chooser_view_content = 2131427432;

  /**
   * Short names such as add, auto, center and none are only identifiers for an int. The value
   * means nothing beyond identity, so ids are compared with == and carry no order or arithmetic
   * meaning.
   */
  public static final int add = 2131427454;

  public static final int alertTitle = 2131427488;

  public static final int async = 2131427628;

  public static final int auto = 2131427677;

  public static final int barrier = 2131427790;

  public static final int blocking = 2131427859;

  public static final int bottom = 2131427873;

  public static final int btn_icon = 2131427973;

  public static final int buttonPanel = 2131428034;

  public static final int cancel_action = 2131428065;

  public static final int center = 2131428134;

  public static final int chains = 2131428160;

  public static final int checkbox = 2131428209;

  public static final int chronometer = 2131428223;

  /**
   * findViewById returns null when no view in the searched hierarchy has the id. Generic ids like
   * container and content therefore need a null check unless the inflated layout is known to
   * declare them.
   */
  public static final int container = 2131428376;

  public static final int content = 2131428392;

  public static final int contentPanel = 2131428393;

  public static final int coordinator = 2131428412;

  public static final int custom = 2131428460;

  public static final int customPanel = 2131428461;

  public static final int decor_content_parent = 2131428533;

  public static final int default_activity_button = 2131428539;

  public static final int design_bottom_sheet = 2131428564;

  public static final int design_menu_item_action_area = 2131428565;

  public static final int design_menu_item_action_area_stub = 2131428566;

  public static final int design_menu_item_text = 2131428567;

  public static final int design_navigation_view = 2131428568;

  public static final int dimensions = 2131428632;

  public static final int direct = 2131428633;

  public static final int double_loading_text = 2131428699;

  public static final int edit_query = 2131428768;

  public static final int end = 2131428833;

  public static final int end_padder = 2131428836;

  public static final int expand_activities_button = 2131428939;

  public static final int expanded_menu = 2131428945;

  public static final int fill = 2131429045;

  public static final int filled = 2131429049;

  public static final int fixed = 2131429089;

  public static final int forever = 2131429229;

  public static final int ghost_view = 2131429334;

  public static final int gone = 2131429435;

  public static final int group_divider = 2131429449;

  public static final int home = 2131429603;

  public static final int icon = 2131429682;

  public static final int icon_group = 2131429696;

  public static final int image = 2131429723;

  public static final int info = 2131429778;

  public static final int invisible = 2131429840;

  public static final int italic = 2131429859;

  public static final int item_touch_helper_previous_elevation = 2131429898;

  public static final int labeled = 2131430359;

  public static final int largeLabel = 2131430374;

  public static final int left = 2131430424;

  public static final int line1 = 2131430469;

  public static final int line3 = 2131430470;

  public static final int listMode = 2131430540;

  public static final int list_item = 2131430546;

  public static final int masked = 2131431014;

  public static final int media_actions = 2131431020;

  public static final int message = 2131431065;

  public static final int mini = 2131431092;

  public static final int mtrl_child_content_container = 2131431157;

  public static final int mtrl_internal_children_alpha_tag = 2131431158;

  public static final int multiply = 2131431184;

  public static final int navigation_header_container = 2131431232;

  public static final int none = 2131431326;

  public static final int normal = 2131431327;

  public static final int notification_background = 2131431352;

  public static final int notification_main_column = 2131431356;

  public static final int notification_main_column_container = 2131431357;

  public static final int outline = 2131431460;

  public static final int packed = 2131431469;

  public static final int parallax = 2131431508;

  public static final int parent = 2131431510;

  public static final int parentPanel = 2131431511;

  public static final int parent_matrix = 2131431512;

  public static final int percent = 2131431552;

  public static final int pin = 2131431584;

  public static final int progress_circular = 2131431758;

  public static final int progress_horizontal = 2131431761;

  public static final int radio = 2131431804;

  public static final int right = 2131432041;

  public static final int right_icon = 2131432054;

  public static final int right_side = 2131432064;

  public static final int right_text = 2131432066;

  public static final int risk_barrier = 2131432079;

  public static final int root_layout = 2131432144;

  public static final int root_view = 2131432146;

  public static final int save_non_transition_alpha = 2131432206;

  public static final int screen = 2131432230;

  public static final int scrollIndicatorDown = 2131432243;

  public static final int scrollIndicatorUp = 2131432244;

  public static final int scrollView = 2131432245;

  public static final int scrollable = 2131432254;

  public static final int search_badge = 2131432260;

  public static final int search_bar = 2131432261;

  public static final int search_button = 2131432266;

  public static final int search_close_btn = 2131432267;

  public static final int search_edit_frame = 2131432270;

  public static final int search_go_btn = 2131432271;

  public static final int search_mag_icon = 2131432283;

  public static final int search_plate = 2131432286;

  public static final int search_src_text = 2131432291;

  public static final int search_voice_btn = 2131432299;

  public static final int select_dialog_listview = 2131432329;

  public static final int selected = 2131432338;

  public static final int shortcut = 2131432437;

  public static final int smallLabel = 2131432505;

  public static final int snackbar_action = 2131432515;

  public static final int snackbar_text = 2131432516;

  public static final int spacer = 2131432552;

  public static final int split_action_bar = 2131432585;

  public static final int spread = 2131432587;

  public static final int spread_inside = 2131432588;

  public static final int src_atop = 2131432589;

  public static final int src_in = 2131432590;

  public static final int src_over = 2131432591;

  public static final int standard = 2131432607;

  public static final int start = 2131432615;

  public static final int status_bar_latest_event_content = 2131432635;

  public static final int stretch = 2131432656;

  public static final int submenuarrow = 2131432676;

  public static final int submit_area = 2131432678;

  public static final int tabMode = 2131432790;

  /**
   * View.setTag(int, Object) accepts only a key that is a resource id and throws
   * IllegalArgumentException otherwise, which is why tag keys like these live here. Two callers
   * that use the same key share and overwrite a single tag slot on a view.
   */
  public static final int tag_transition_group = 2131432820;

  public static final int tag_unhandled_key_event_manager = 2131432821;

  public static final int tag_unhandled_key_listeners = 2131432822;

  public static final int text = 2131432897;

  public static final int text2 = 2131432899;

  public static final int textSpacerNoButtons = 2131432904;

  public static final int textSpacerNoTitle = 2131432905;

  public static final int textinput_counter = 2131432935;

  public static final int textinput_error = 2131432936;

  public static final int textinput_helper_text = 2131432937;

  public static final int time = 2131432971;

  public static final int titleDividerNoCustom = 2131432996;

  public static final int title_bar_shadow = 2131433005;

  public static final int title_template = 2131433018;

  public static final int top = 2131433044;

  public static final int topPanel = 2131433046;

  public static final int touch_outside = 2131433109;

  public static final int transition_current_scene = 2131433110;

  public static final int transition_layout_save = 2131433111;

  public static final int transition_position = 2131433112;

  public static final int transition_scene_layoutid_cache = 2131433113;

  public static final int transition_transform = 2131433114;

  /**
   * These garvinia_ ids sit beside the similarly named coordinator, touch_outside and
   * design_bottom_sheet ids above but hold different ints. A view declared with one is not found
   * by a lookup that uses the other.
   */
  public static final int garvinia_bottom_sheet_container = 2131433152;

  public static final int garvinia_coordinator = 2131433166;

  public static final int garvinia_design_bottom_sheet = 2131433174;

  public static final int garvinia_touch_outside = 2131433280;

  public static final int uniform = 2131433883;

  public static final int unlabeled = 2131433886;

  public static final int up = 2131433887;

  public static final int view_offset_helper = 2131434073;

  public static final int visible = 2131434096;

  public static final int wrap = 2131434316;

  public static final int wrap_content = 2131434317;

  /**
   * From here on most fields are blank finals. Java requires each one to be assigned exactly once
   * in the static block below, so a field with no assignment, or with two, fails to compile. These
   * are not constant variables, so they cannot serve as case labels in a switch over a view id;
   * if/else comparisons must be used instead.
   */
  public static final int annie_activity_back;
  public static final int annie_activity_close;
  public static final int annie_activity_close_left;
  public static final int annie_activity_share;
  public static final int annie_nav_bar;
  public static final int annie_popup_nav_bar;
  public static final int annie_title_bar_container;
  public static final int annie_web_risk_banner;
  public static final int annie_web_risk_close_banner_iv;
  /**
   * Unlike its neighbours, annie_web_risk_info_iv has its own initializer. It is therefore a
   * compile-time constant that is inlined into callers and may be a switch case label. It must not
   * also be assigned in the static block, where a second assignment would not compile.
   */
  public static final int annie_web_risk_info_iv = 2131427593;
  public static final int annie_web_risk_info_tv;
  /**
   * Like annie_web_risk_info_iv, this field is initialized at its declaration and so is left out
   * of the static block.
   */
  public static final int annie_web_risk_rl = 2131427595;
  public static final int back;
  public static final int btn_share;
  public static final int close;
  public static final int custom_view_layout;
  public static final int double_loading_view;
  public static final int float_window_layout;
  public static final int hybridContainer;
  public static final int hybrid_view_container;
  public static final int hybrid_view_fail;
  public static final int hybrid_view_fail_douyin;
  public static final int ivBottomClose;
  public static final int loading_container;
  public static final int pull_down_close_indicator;
  public static final int pull_down_close_indicator_container;
  public static final int realHybridContainer;
  public static final int title;
  public static final int toast_img;
  public static final int toast_text;
  public static final int web_retry;

  static {
    // The block runs once, during class initialization, and assigns each of the 29 blank finals
    // declared above. No assignment reads another field, so the order of these lines has no effect
    // on the results.
    annie_activity_back = 2131427584;
    annie_activity_close = 2131427585;
    annie_activity_close_left = 2131427586;
    annie_activity_share = 2131427587;
    annie_nav_bar = 2131427588;
    annie_popup_nav_bar = 2131427589;
    annie_title_bar_container = 2131427590;
    annie_web_risk_banner = 2131427591;
    annie_web_risk_close_banner_iv = 2131427592;
    // The value just below this one, 2131427593, belongs to annie_web_risk_info_iv, which is
    // initialized at its declaration. That is why this run of assignments skips it.
    annie_web_risk_info_tv = 2131427594;
    back = 2131427723;
    btn_share = 2131428001;
    close = 2131428277;
    custom_view_layout = 2131428486;
    double_loading_view = 2131428700;
    float_window_layout = 2131429176;
    hybridContainer = 2131429659;
    hybrid_view_container = 2131429662;
    hybrid_view_fail = 2131429663;
    hybrid_view_fail_douyin = 2131429664;
    ivBottomClose = 2131429903;
    loading_container = 2131430796;
    pull_down_close_indicator = 2131431783;
    pull_down_close_indicator_container = 2131431784;
    // realHybridContainer and hybridContainer are separate ints, so a lookup with one never
    // returns the view declared with the other.
    realHybridContainer = 2131431859;
    title = 2131432994;
    toast_img = 2131433027;
    toast_text = 2131433028;
    // With this line the block has assigned all 29 blank finals, which is what lets the class
    // compile. Any new blank final needs its own line here.
    web_retry = 2131434286;
  }
}
