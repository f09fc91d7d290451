/*
 * Holds int constants that name Android id resources, in the shape of an R class for the id type,
 * so view and layout code can refer to ids by name instead of by number. There are no methods and
 * no mutable state: each member is a static final int set from a literal, which makes it a
 * compile-time constant that javac copies into every class that reads it, so changing a value here
 * has no effect on already compiled readers until they are rebuilt. The values rise strictly from
 * the first constant to the last, so no two names share an id. The class is top level with a
 * dollar sign in its name, so callers write R$id.name rather than R.id.name.
 */
package com.bytedance.android.live.livepullstream.api;

/**
 * Final and made only of static fields, so nothing can extend it and reading a constant needs no
 * instance.
 */
public final class R$id {
   /**
    * 2131427404 lies 16056243 below Integer.MAX_VALUE (2147483647), and even the largest value
    * here, x86_support at 2131434318, is 16049329 below it, so every constant is a positive int
    * and none is near overflow.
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
   /**
    * The value jumps from 2131427416 for action_image to 2131427420 here, so adding 1 to one id
    * gives 2131427417, which no constant in this class holds; each id has to be read from its own
    * constant, never computed from a neighbour.
    */
   public static final int action_menu_divider = 2131427420;
   public static final int action_menu_presenter = 2131427421;
   public static final int action_mode_bar = 2131427422;
   public static final int action_mode_bar_stub = 2131427423;
   public static final int action_mode_close_button = 2131427424;
   public static final int action_text = 2131427429;
   public static final int actions = 2131427430;
   public static final int activity_chooser_view_content = 2131427432;
   /**
    * Because every value in this class is a distinct compile-time constant, these ids can serve
    * together as case labels in one switch over a view id without a duplicate-label error.
    */
   public static final int add = 2131427454;
   public static final int alertTitle = 2131427488;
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
   public static final int async = 2131427628;
   public static final int auto = 2131427677;
   public static final int back = 2131427723;
   public static final int banner_condition_A = 2131427762;
   public static final int banner_condition_A_content = 2131427763;
   public static final int banner_condition_B = 2131427764;
   public static final int banner_condition_B_content = 2131427765;
   public static final int banner_condition_C = 2131427766;
   public static final int banner_condition_C_content = 2131427767;
   public static final int banner_condition_D = 2131427768;
   public static final int banner_condition_D_content = 2131427769;
   public static final int banner_show_content = 2131427779;
   public static final int banner_show_title = 2131427780;
   public static final int barrier = 2131427790;
   public static final int bg_cover = 2131427810;
   public static final int blocking = 2131427859;
   /**
    * bold holds the id 2131427866, not a Typeface style such as Typeface.BOLD, so passing it where
    * a style flag is expected would not request bold text.
    */
   public static final int bold = 2131427866;
   public static final int bold_italic = 2131427868;
   /**
    * bottom holds the id 2131427873, not a Gravity flag such as Gravity.BOTTOM; the same holds for
    * left, right, top, center, start and end, which are ids and cannot be combined with a bitwise
    * or as gravity values can.
    */
   public static final int bottom = 2131427873;
   public static final int btn_confirm = 2131427950;
   public static final int btn_icon = 2131427973;
   public static final int btn_left = 2131427977;
   public static final int btn_right = 2131427994;
   public static final int btn_share = 2131428001;
   /**
    * button1, button2, button3 and buttonPanel happen to take the consecutive values 2131428031 to
    * 2131428034, yet nothing here ties a name suffix to its value, so code should name each button
    * id rather than add an offset to button1.
    */
   public static final int button1 = 2131428031;
   public static final int button2 = 2131428032;
   public static final int button3 = 2131428033;
   public static final int buttonPanel = 2131428034;
   public static final int cancel = 2131428064;
   public static final int cancel_action = 2131428065;
   public static final int center = 2131428134;
   /**
    * centerCrop, like center and centerInside around it, is an int id and not an
    * ImageView.ScaleType enum constant, so it cannot be passed to setScaleType.
    */
   public static final int centerCrop = 2131428135;
   public static final int centerInside = 2131428136;
   public static final int chains = 2131428160;
   public static final int checkbox = 2131428209;
   public static final int chronometer = 2131428223;
   public static final int close = 2131428277;
   public static final int container = 2131428376;
   public static final int content = 2131428392;
   public static final int contentPanel = 2131428393;
   public static final int content_container = 2131428398;
   public static final int coordinator = 2131428412;
   public static final int custom = 2131428460;
   public static final int customPanel = 2131428461;
   public static final int custom_view_layout = 2131428486;
   public static final int debug_title = 2131428530;
   public static final int decor_content_parent = 2131428533;
   public static final int default_activity_button = 2131428539;
   public static final int design_bottom_sheet = 2131428564;
   public static final int design_menu_item_action_area = 2131428565;
   public static final int design_menu_item_action_area_stub = 2131428566;
   public static final int design_menu_item_text = 2131428567;
   public static final int design_navigation_view = 2131428568;
   public static final int dimensions = 2131428632;
   public static final int direct = 2131428633;
   public static final int divider = 2131428673;
   public static final int dot = 2131428687;
   public static final int double_loading_text = 2131428699;
   public static final int double_loading_view = 2131428700;
   public static final int down = 2131428714;
   public static final int edit_query = 2131428768;
   public static final int end = 2131428833;
   public static final int end_padder = 2131428836;
   public static final int error_icon = 2131428861;
   public static final int expand_activities_button = 2131428939;
   public static final int expanded_menu = 2131428945;
   public static final int fill = 2131429045;
   public static final int filled = 2131429049;
   public static final int fitBottomStart = 2131429083;
   public static final int fitCenter = 2131429084;
   public static final int fitEnd = 2131429085;
   public static final int fitStart = 2131429086;
   public static final int fitXY = 2131429088;
   public static final int fixed = 2131429089;
   public static final int float_window_layout = 2131429176;
   public static final int focusCrop = 2131429182;
   public static final int forever = 2131429229;
   public static final int fullscreen = 2131429301;
   public static final int ghost_view = 2131429334;
   /**
    * gone is the id 2131429435, unrelated to View.GONE; handing R$id.gone to setVisibility would
    * not hide a view, and the same holds for invisible and visible.
    */
   public static final int gone = 2131429435;
   public static final int group_divider = 2131429449;
   public static final int home = 2131429603;
   public static final int horizontal = 2131429613;
   /**
    * Names that differ only by style or prefix are separate ids: hybridContainer is 2131429659
    * while hybrid_view_container is 2131429662 and realHybridContainer is 2131431859, so using one
    * in place of another looks up a different id.
    */
   public static final int hybridContainer = 2131429659;
   public static final int hybrid_view_container = 2131429662;
   public static final int hybrid_view_fail = 2131429663;
   public static final int hybrid_view_fail_douyin = 2131429664;
   public static final int icon = 2131429682;
   public static final int icon_group = 2131429696;
   public static final int image = 2131429723;
   public static final int indicator_icon = 2131429768;
   public static final int indicator_new = 2131429770;
   public static final int indicator_number = 2131429773;
   public static final int indicator_title = 2131429774;
   public static final int info = 2131429778;
   public static final int invisible = 2131429840;
   public static final int italic = 2131429859;
   public static final int item_container = 2131429881;
   public static final int item_touch_helper_previous_elevation = 2131429898;
   public static final int ivBottomClose = 2131429903;
   public static final int labeled = 2131430359;
   public static final int largeLabel = 2131430374;
   public static final int left = 2131430424;
   public static final int leftSpacer = 2131430426;
   /**
    * line1 is 2131430469 and line3 is 2131430470, consecutive values despite the suffixes 1 and 3,
    * which shows again that the digits in a name say nothing about its id.
    */
   public static final int line1 = 2131430469;
   public static final int line3 = 2131430470;
   public static final int listMode = 2131430540;
   public static final int list_item = 2131430546;
   public static final int live_audience_container = 2131430557;
   public static final int live_audience_count = 2131430558;
   public static final int live_avatar = 2131430559;
   public static final int live_avatar_container = 2131430564;
   public static final int live_city_distance = 2131430583;
   public static final int live_content_label_left = 2131430589;
   public static final int live_content_label_right = 2131430590;
   public static final int live_cover_opt_container = 2131430593;
   /**
    * The live_dialog ids run from 2131430597 to 2131430614 in steps of one except between
    * live_dialog_frame (2131430606) and live_dialog_image (2131430608), a step of two, so a loop
    * stepping by one across this block would produce 2131430607, which no constant here holds.
    */
   public static final int live_dialog_bottom_block = 2131430597;
   public static final int live_dialog_btn_1 = 2131430598;
   public static final int live_dialog_btn_2 = 2131430599;
   public static final int live_dialog_btn_3 = 2131430600;
   public static final int live_dialog_container = 2131430601;
   public static final int live_dialog_divider_1 = 2131430602;
   public static final int live_dialog_divider_2 = 2131430603;
   public static final int live_dialog_divider_3 = 2131430604;
   public static final int live_dialog_divider_vertical = 2131430605;
   public static final int live_dialog_frame = 2131430606;
   public static final int live_dialog_image = 2131430608;
   public static final int live_dialog_image_block = 2131430609;
   public static final int live_dialog_loading = 2131430610;
   public static final int live_dialog_message = 2131430611;
   public static final int live_dialog_title = 2131430612;
   public static final int live_dialog_title_message_block = 2131430613;
   public static final int live_dialog_top_block = 2131430614;
   public static final int live_locate = 2131430647;
   public static final int live_nickname = 2131430656;
   public static final int live_operation_label = 2131430657;
   public static final int live_title = 2131430686;
   public static final int loading_container = 2131430796;
   public static final int log_switcher = 2131430838;
   public static final int margin = 2131431008;
   public static final int masked = 2131431014;
   public static final int media_actions = 2131431020;
   public static final int message = 2131431065;
   public static final int mini = 2131431092;
   public static final int msg_ll = 2131431143;
   public static final int msg_rl = 2131431144;
   public static final int mtrl_child_content_container = 2131431157;
   public static final int mtrl_internal_children_alpha_tag = 2131431158;
   public static final int multiply = 2131431184;
   /**
    * The six my_setting_dialog ids are consecutive, 2131431216 to 2131431221, in the same order as
    * their names sort.
    */
   public static final int my_setting_dialog_content = 2131431216;
   public static final int my_setting_dialog_message = 2131431217;
   public static final int my_setting_dialog_title = 2131431218;
   public static final int my_setting_dialog_titlebar = 2131431219;
   public static final int my_setting_dialog_tx_negative = 2131431220;
   public static final int my_setting_dialog_tx_positive = 2131431221;
   public static final int navigation_header_container = 2131431232;
   public static final int negativeBtn = 2131431238;
   public static final int none = 2131431326;
   public static final int normal = 2131431327;
   public static final int notification_background = 2131431352;
   public static final int notification_main_column = 2131431356;
   public static final int notification_main_column_container = 2131431357;
   public static final int once = 2131431392;
   public static final int outline = 2131431460;
   public static final int packed = 2131431469;
   public static final int parallax = 2131431508;
   public static final int parent = 2131431510;
   public static final int parentPanel = 2131431511;
   public static final int parent_matrix = 2131431512;
   public static final int percent = 2131431552;
   public static final int pin = 2131431584;
   public static final int positiveBtn = 2131431661;
   public static final int progress_circular = 2131431758;
   /**
    * progress_circular is 2131431758 and progress_horizontal is 2131431761, a gap of three between
    * two names that sit side by side in this listing.
    */
   public static final int progress_horizontal = 2131431761;
   public static final int pull_down_close_indicator = 2131431783;
   public static final int pull_down_close_indicator_container = 2131431784;
   public static final int radio = 2131431804;
   public static final int realHybridContainer = 2131431859;
   public static final int realtabcontent = 2131431865;
   public static final int render_view = 2131431973;
   public static final int repeat = 2131431974;
   public static final int right = 2131432041;
   public static final int rightSpacer = 2131432043;
   public static final int right_icon = 2131432054;
   public static final int right_side = 2131432064;
   public static final int right_text = 2131432066;
   public static final int risk_barrier = 2131432079;
   public static final int root_layout = 2131432144;
   public static final int root_view = 2131432146;
   public static final int save_non_transition_alpha = 2131432206;
   public static final int screen = 2131432230;
   /**
    * scrollIndicatorDown (2131432243) comes before scrollIndicatorUp (2131432244) because the
    * listing follows value order, which here matches the names' alphabetical order.
    */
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
   public static final int selected_view = 2131432358;
   public static final int shortcut = 2131432437;
   public static final int smallLabel = 2131432505;
   public static final int snackbar_action = 2131432515;
   public static final int snackbar_text = 2131432516;
   public static final int spacer = 2131432552;
   public static final int split_action_bar = 2131432585;
   public static final int split_line = 2131432586;
   public static final int spread = 2131432587;
   public static final int spread_inside = 2131432588;
   /**
    * src_atop, src_in and src_over are ids 2131432589 to 2131432591, not PorterDuff.Mode
    * constants, so they cannot stand in for a blend mode.
    */
   public static final int src_atop = 2131432589;
   public static final int src_in = 2131432590;
   public static final int src_over = 2131432591;
   public static final int standard = 2131432607;
   public static final int start = 2131432615;
   public static final int status_bar_latest_event_content = 2131432635;
   public static final int status_error = 2131432637;
   public static final int sticker_tab = 2131432651;
   public static final int stretch = 2131432656;
   public static final int submenuarrow = 2131432676;
   public static final int submit_area = 2131432678;
   public static final int tabMode = 2131432790;
   /**
    * The three tag ids are consecutive, 2131432820 to 2131432822; like every value here each is an
    * id resource number in the range Android accepts as a key for View.setTag(int, Object).
    */
   public static final int tag_transition_group = 2131432820;
   public static final int tag_unhandled_key_event_manager = 2131432821;
   public static final int tag_unhandled_key_listeners = 2131432822;
   public static final int text = 2131432897;
   public static final int text1 = 2131432898;
   public static final int text2 = 2131432899;
   public static final int textSpacerNoButtons = 2131432904;
   public static final int textSpacerNoTitle = 2131432905;
   public static final int textinput_counter = 2131432935;
   public static final int textinput_error = 2131432936;
   public static final int textinput_helper_text = 2131432937;
   public static final int time = 2131432971;
   public static final int title = 2131432994;
   public static final int titleDivider = 2131432995;
   public static final int titleDividerNoCustom = 2131432996;
   public static final int titleDividerTop = 2131432997;
   public static final int title_bar_shadow = 2131433005;
   public static final int title_template = 2131433018;
   public static final int title_view = 2131433023;
   public static final int toast_img = 2131433027;
   public static final int toast_text = 2131433028;
   public static final int top = 2131433044;
   public static final int topPanel = 2131433046;
   public static final int touch_outside = 2131433109;
   /**
    * The five transition ids run without a gap from 2131433110 to 2131433114.
    */
   public static final int transition_current_scene = 2131433110;
   public static final int transition_layout_save = 2131433111;
   public static final int transition_position = 2131433112;
   public static final int transition_scene_layoutid_cache = 2131433113;
   public static final int transition_transform = 2131433114;
   /**
    * The garvinia ids follow transition_transform and precede tv_agree because the listing is
    * ordered by value, 2131433114 < 2131433152 < 2131433305 < 2131433336, not by name; looking for
    * them by alphabetical position in this class would miss them.
    */
   public static final int garvinia_bottom_sheet_container = 2131433152;
   public static final int garvinia_coordinator = 2131433166;
   public static final int garvinia_design_bottom_sheet = 2131433174;
   public static final int garvinia_touch_outside = 2131433280;
   public static final int garvinia_xg_exit_dialog_close_button = 2131433305;
   /**
    * tv_agree, tv_agree_one and tv_agree_plus take 2131433336 to 2131433338, while tv_description
    * jumps to 2131433433.
    */
   public static final int tv_agree = 2131433336;
   public static final int tv_agree_one = 2131433337;
   public static final int tv_agree_plus = 2131433338;
   public static final int tv_description = 2131433433;
   public static final int tv_log = 2131433576;
   public static final int tv_report = 2131433691;
   public static final int tv_title = 2131433784;
   public static final int uikit_dialog_option_divider = 2131433876;
   public static final int uniform = 2131433883;
   public static final int unlabeled = 2131433886;
   public static final int up = 2131433887;
   public static final int user_verify_tag = 2131433958;
   public static final int vertical = 2131433980;
   /**
    * The two videoshop ids are adjacent, 2131434045 and 2131434046.
    */
   public static final int videoshop_fullscreen_view = 2131434045;
   public static final int videoshop_helper_view = 2131434046;
   public static final int view_offset_helper = 2131434073;
   /**
    * visible is the id 2131434096, not View.VISIBLE; it differs from invisible (2131429840) and
    * gone (2131429435) only as separate ids, not as visibility states.
    */
   public static final int visible = 2131434096;
   public static final int web_retry = 2131434286;
   /**
    * wrap, wrap_content and x86_support close the class with the consecutive values 2131434316 to
    * 2131434318, and wrap_content here is an id, not the layout size LayoutParams.WRAP_CONTENT.
    */
   public static final int wrap = 2131434316;
   public static final int wrap_content = 2131434317;
   public static final int x86_support = 2131434318;
}
