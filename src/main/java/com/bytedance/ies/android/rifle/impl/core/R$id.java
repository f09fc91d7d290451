/*
 * Holds a fixed table of named int constants that other code reads through the field names. Most
 * values sit in their declarations and are compile-time constants, copied into readers when they
 * are compiled. Fifteen fields are blank finals set once by the static block at the end, so
 * readers fetch them from this class at runtime. Every value shares the upper 16 bits 0x7f0b, and
 * values rise strictly in declaration order with the static-block values slotted into the gaps, so
 * each field is distinct.
 */
package com.bytedance.ies.android.rifle.impl.core;

/**
 * Final class with only static fields, used as a namespace. Its names may repeat names in
 * R$drawable without conflict, because each field is reached through its own class.
 */
public final class R$id
{

	/**
	 * Lowest value, 0x7f0b004c. Every field below it, blank finals included, holds a larger value
	 * than the one declared before it.
	 */
	public static final int action0 = 0x7f0b004c;
	public static final int action_bar = 0x7f0b004e;
	public static final int action_bar_activity_content = 0x7f0b004f;
	public static final int action_bar_container = 0x7f0b0050;
	public static final int action_bar_root = 0x7f0b0051;
	public static final int action_bar_spinner = 0x7f0b0052;
	public static final int action_bar_subtitle = 0x7f0b0053;
	public static final int action_bar_title = 0x7f0b0054;
	public static final int action_container = 0x7f0b0055;
	public static final int action_context_bar = 0x7f0b0056;
	public static final int action_divider = 0x7f0b0057;
	public static final int action_image = 0x7f0b0058;
	/**
	 * The low part jumps from 0x0058 to 0x005c here; values are ordered but not consecutive, so a
	 * number between two fields, such as 0x7f0b005a, names nothing in this class.
	 */
	public static final int action_menu_divider = 0x7f0b005c;
	public static final int action_menu_presenter = 0x7f0b005d;
	public static final int action_mode_bar = 0x7f0b005e;
	public static final int action_mode_bar_stub = 0x7f0b005f;
	public static final int action_mode_close_button = 0x7f0b0060;
	public static final int action_text = 0x7f0b0065;
	/**
	 * Changing an inline value such as this one reaches a reader only after that reader is
	 * recompiled, since the number is copied into it; changing a static-block value reaches every
	 * reader at once.
	 */
	public static final int actions = 0x7f0b0066;
	public static final int activity_chooser_view_content = 0x7f0b0068;
	public static final int add = 0x7f0b007e;
	public static final int alertTitle = 0x7f0b00a0;
	public static final int always = 0x7f0b00b9;
	public static final int async = 0x7f0b012c;
	public static final int auto = 0x7f0b015d;
	public static final int beginning = 0x7f0b01dc;
	public static final int blocking = 0x7f0b0213;
	public static final int border = 0x7f0b021e;
	public static final int bottom = 0x7f0b0221;
	public static final int btn_refresh = 0x7f0b0296;
	public static final int bullet_container = 0x7f0b02b8;
	public static final int bullet_container_view = 0x7f0b02b9;
	public static final int bullet_fullscreen_video_container = 0x7f0b02ba;
	public static final int bullet_view = 0x7f0b02bb;
	public static final int button1 = 0x7f0b02bf;
	public static final int button2 = 0x7f0b02c0;
	public static final int button3 = 0x7f0b02c1;
	public static final int buttonPanel = 0x7f0b02c2;
	public static final int cancel_action = 0x7f0b02e1;
	public static final int cancel_tv = 0x7f0b02eb;
	public static final int checkbox = 0x7f0b0371;
	public static final int chronometer = 0x7f0b037f;
	public static final int collapseActionView = 0x7f0b03cb;
	public static final int commerce_design_bottom_sheet = 0x7f0b0406;
	public static final int confirm_tv = 0x7f0b0413;
	public static final int container = 0x7f0b0418;
	public static final int container_bottom_sheet_fixed = 0x7f0b041e;
	public static final int container_center_sheet = 0x7f0b0420;
	public static final int content = 0x7f0b0428;
	public static final int contentPanel = 0x7f0b0429;
	public static final int content_bottom_sheet_fixed = 0x7f0b042c;
	public static final int content_center_sheet = 0x7f0b042d;
	public static final int coordinator = 0x7f0b043c;
	public static final int custom = 0x7f0b046c;
	public static final int customPanel = 0x7f0b046d;
	public static final int dash_line = 0x7f0b0498;
	public static final int debug_bullet_tag = 0x7f0b04a6;
	public static final int decor_content_parent = 0x7f0b04b5;
	public static final int default_activity_button = 0x7f0b04bb;
	public static final int disableHome = 0x7f0b051c;
	public static final int edit_query = 0x7f0b05a0;
	public static final int end = 0x7f0b05e1;
	public static final int end_padder = 0x7f0b05e4;
	public static final int error_icon = 0x7f0b05fd;
	public static final int expand_activities_button = 0x7f0b064b;
	public static final int expanded_menu = 0x7f0b0651;
	public static final int forever = 0x7f0b076d;
	public static final int fullscreen = 0x7f0b07b5;
	public static final int group_divider = 0x7f0b0849;
	public static final int home = 0x7f0b08e3;
	public static final int homeAsUp = 0x7f0b08e4;
	public static final int icon = 0x7f0b0932;
	public static final int icon_group = 0x7f0b0940;
	public static final int ifRoom = 0x7f0b0957;
	public static final int image = 0x7f0b095b;
	public static final int immersion_navigation_bar_view = 0x7f0b097d;
	public static final int immersion_status_bar_view = 0x7f0b097e;
	public static final int indicator_icon = 0x7f0b0988;
	public static final int indicator_new = 0x7f0b098a;
	public static final int indicator_number = 0x7f0b098d;
	public static final int indicator_title = 0x7f0b098e;
	public static final int info = 0x7f0b0992;
	public static final int italic = 0x7f0b09e3;
	public static final int item_touch_helper_previous_elevation = 0x7f0b0a0a;
	public static final int iv_app_icon = 0x7f0b0a29;
	public static final int iv_back = 0x7f0b0a32;
	public static final int iv_close_all = 0x7f0b0a50;
	public static final int iv_detail_back = 0x7f0b0a5e;
	public static final int iv_icon = 0x7f0b0a87;
	public static final int iv_more = 0x7f0b0ab3;
	public static final int iv_privacy_back = 0x7f0b0ad3;
	public static final int iv_report = 0x7f0b0adf;
	public static final int iv_share = 0x7f0b0af3;
	public static final int layout_dialog_root = 0x7f0b0bf6;
	/**
	 * Blank final set to 0x7f0b0c05 in the static block, between layout_dialog_root at 0x7f0b0bf6
	 * and left at 0x7f0b0c18. As it is not a constant expression, it cannot be a switch case
	 * label, while its inline neighbours can.
	 */
	public static final int layout_parent;
	public static final int left = 0x7f0b0c18;
	public static final int leftSpacer = 0x7f0b0c1a;
	public static final int line = 0x7f0b0c44;
	public static final int line1 = 0x7f0b0c45;
	public static final int line3 = 0x7f0b0c46;
	public static final int listMode = 0x7f0b0c8c;
	public static final int list_item = 0x7f0b0c92;
	public static final int ll_download = 0x7f0b0d44;
	public static final int log_switcher = 0x7f0b0db6;
	public static final int margin = 0x7f0b0e60;
	public static final int media_actions = 0x7f0b0e6c;
	public static final int message = 0x7f0b0e99;
	public static final int message_tv = 0x7f0b0e9f;
	public static final int middle = 0x7f0b0ea9;
	public static final int multiply = 0x7f0b0f10;
	public static final int never = 0x7f0b0f4b;
	public static final int none = 0x7f0b0f9e;
	public static final int normal = 0x7f0b0f9f;
	public static final int notification_background = 0x7f0b0fb8;
	public static final int notification_main_column = 0x7f0b0fbc;
	public static final int notification_main_column_container = 0x7f0b0fbd;
	public static final int once = 0x7f0b0fe0;
	public static final int parentPanel = 0x7f0b1057;
	public static final int permission_list = 0x7f0b1096;
	public static final int popup_iv_back = 0x7f0b10e4;
	public static final int popup_root_view = 0x7f0b10e5;
	public static final int popup_title_bar_root_view = 0x7f0b10e7;
	public static final int popup_tv_title = 0x7f0b10e8;
	public static final int privacy_webview = 0x7f0b111a;
	public static final int progress_circular = 0x7f0b114e;
	public static final int progress_horizontal = 0x7f0b1151;
	public static final int radio = 0x7f0b117c;
	public static final int realtabcontent = 0x7f0b11b9;
	public static final int repeat = 0x7f0b1226;
	/**
	 * Same name as a field in R$drawable but a different value, 0x7f0b125b here against 0x7f080338
	 * there, so code must qualify it with the right class. It starts a run of eleven blank finals
	 * taking 0x7f0b125b through 0x7f0b1265.
	 */
	public static final int rifle_bg_browser_title;
	public static final int rifle_container_layout;
	public static final int rifle_debug_tag;
	public static final int rifle_download_bar;
	public static final int rifle_error_view;
	public static final int rifle_iv_empty;
	public static final int rifle_nav_bar_divide;
	public static final int rifle_open_with_browser;
	public static final int rifle_pop_up_fragment;
	public static final int rifle_popup_copylink;
	public static final int rifle_popup_refresh;
	/**
	 * Inline 0x7f0b1266 interrupts the blank-final run: the field above gets 0x7f0b1265, and the
	 * two below get 0x7f0b1267 and 0x7f0b1268 from the static block.
	 */
	public static final int rifle_root_view = 0x7f0b1266;
	public static final int rifle_title_bar_container;
	public static final int rifle_tv_desc;
	/**
	 * Inline 0x7f0b1269 resumes the declared values one above rifle_tv_desc at 0x7f0b1268, the
	 * last static-block value in this stretch.
	 */
	public static final int right = 0x7f0b1269;
	public static final int rightSpacer = 0x7f0b126b;
	public static final int right_icon = 0x7f0b1276;
	public static final int right_side = 0x7f0b1280;
	public static final int root_layout = 0x7f0b12d0;
	public static final int screen = 0x7f0b1326;
	public static final int scrollIndicatorDown = 0x7f0b1333;
	public static final int scrollIndicatorUp = 0x7f0b1334;
	public static final int scrollView = 0x7f0b1335;
	public static final int search_badge = 0x7f0b1344;
	public static final int search_bar = 0x7f0b1345;
	public static final int search_button = 0x7f0b134a;
	public static final int search_close_btn = 0x7f0b134b;
	public static final int search_edit_frame = 0x7f0b134e;
	public static final int search_go_btn = 0x7f0b134f;
	public static final int search_mag_icon = 0x7f0b135b;
	public static final int search_plate = 0x7f0b135e;
	public static final int search_src_text = 0x7f0b1363;
	public static final int search_voice_btn = 0x7f0b136b;
	public static final int select_dialog_listview = 0x7f0b1389;
	public static final int selected_view = 0x7f0b13a6;
	public static final int shortcut = 0x7f0b13f5;
	public static final int showCustom = 0x7f0b13f6;
	public static final int showHome = 0x7f0b13f7;
	public static final int showTitle = 0x7f0b13f9;
	public static final int solid = 0x7f0b144b;
	public static final int spacer = 0x7f0b1468;
	public static final int split_action_bar = 0x7f0b1489;
	public static final int src_atop = 0x7f0b148d;
	public static final int src_in = 0x7f0b148e;
	public static final int src_over = 0x7f0b148f;
	public static final int start = 0x7f0b14a7;
	public static final int status_bar_latest_event_content = 0x7f0b14bb;
	public static final int status_error = 0x7f0b14bd;
	public static final int submenuarrow = 0x7f0b14e4;
	public static final int submit_area = 0x7f0b14e6;
	public static final int tabMode = 0x7f0b1556;
	public static final int tag_transition_group = 0x7f0b1574;
	public static final int tag_unhandled_key_event_manager = 0x7f0b1575;
	public static final int tag_unhandled_key_listeners = 0x7f0b1576;
	public static final int text = 0x7f0b15c1;
	public static final int text1 = 0x7f0b15c2;
	public static final int text2 = 0x7f0b15c3;
	public static final int textSpacerNoButtons = 0x7f0b15c8;
	public static final int textSpacerNoTitle = 0x7f0b15c9;
	public static final int time = 0x7f0b160b;
	public static final int title = 0x7f0b1622;
	public static final int titleDivider = 0x7f0b1623;
	public static final int titleDividerNoCustom = 0x7f0b1624;
	public static final int titleDividerTop = 0x7f0b1625;
	public static final int title_bar = 0x7f0b162a;
	public static final int title_bar_container = 0x7f0b162b;
	public static final int title_bar_right_layout = 0x7f0b162c;
	public static final int title_template = 0x7f0b163a;
	public static final int titlebar_root_view = 0x7f0b1640;
	public static final int top = 0x7f0b1654;
	public static final int topPanel = 0x7f0b1656;
	public static final int touch_outside = 0x7f0b1695;
	public static final int tt_appdownloader_action = 0x7f0b16a1;
	public static final int tt_appdownloader_desc = 0x7f0b16a2;
	public static final int tt_appdownloader_download_progress = 0x7f0b16a3;
	public static final int tt_appdownloader_download_progress_new = 0x7f0b16a4;
	public static final int tt_appdownloader_download_size = 0x7f0b16a5;
	public static final int tt_appdownloader_download_status = 0x7f0b16a6;
	public static final int tt_appdownloader_download_success = 0x7f0b16a7;
	public static final int tt_appdownloader_download_success_size = 0x7f0b16a8;
	public static final int tt_appdownloader_download_success_status = 0x7f0b16a9;
	public static final int tt_appdownloader_download_text = 0x7f0b16aa;
	public static final int tt_appdownloader_icon = 0x7f0b16ab;
	public static final int tt_appdownloader_root = 0x7f0b16ac;
	public static final int tv_app_detail = 0x7f0b1783;
	public static final int tv_app_developer = 0x7f0b1784;
	public static final int tv_app_name = 0x7f0b1785;
	public static final int tv_app_privacy = 0x7f0b1786;
	public static final int tv_app_version = 0x7f0b1787;
	public static final int tv_empty = 0x7f0b17f3;
	public static final int tv_give_up = 0x7f0b181d;
	public static final int tv_permission_description = 0x7f0b18a1;
	public static final int tv_permission_title = 0x7f0b18a2;
	public static final int tv_text = 0x7f0b192f;
	/**
	 * Blank final given 0x7f0b1938 in the static block, between tv_text at 0x7f0b192f and uniform
	 * at 0x7f0b199b.
	 */
	public static final int tv_title;
	public static final int uniform = 0x7f0b199b;
	public static final int up = 0x7f0b199f;
	public static final int useLogo = 0x7f0b19a4;
	public static final int webx_precreate_is_precreate = 0x7f0b1b3c;
	public static final int withText = 0x7f0b1b4a;
	public static final int wrap_content = 0x7f0b1b4d;
	/**
	 * Highest value in the class, 0x7f0b1b4e, closing the ascending sequence.
	 */
	public static final int x86_support = 0x7f0b1b4e;

	/**
	 * Runs once at class initialization, triggered by the first read of any of the fifteen blank
	 * finals. Reading an inline constant never triggers it, because the value is already copied
	 * into the reader.
	 */
	static
	{
		// Each blank final must be assigned exactly once here or the class fails to compile. The
		// lines follow declaration order, which makes a missing or doubled field easy to spot.
		layout_parent = 0x7f0b0c05;
		rifle_bg_browser_title = 0x7f0b125b;
		rifle_container_layout = 0x7f0b125c;
		rifle_debug_tag = 0x7f0b125d;
		rifle_download_bar = 0x7f0b125e;
		rifle_error_view = 0x7f0b125f;
		rifle_iv_empty = 0x7f0b1260;
		rifle_nav_bar_divide = 0x7f0b1261;
		rifle_open_with_browser = 0x7f0b1262;
		rifle_pop_up_fragment = 0x7f0b1263;
		rifle_popup_copylink = 0x7f0b1264;
		rifle_popup_refresh = 0x7f0b1265;
		rifle_title_bar_container = 0x7f0b1267;
		rifle_tv_desc = 0x7f0b1268;
		// Last assignment; after it all fifteen blank finals hold their values, and being final
		// none of them can change afterwards.
		tv_title = 0x7f0b1938;
	}
}
