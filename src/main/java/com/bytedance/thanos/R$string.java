/*
 * Maps string resource names to the integer ids that Resources.getString and Context.getString
 * take, one public static final int per string. Fields run in alphabetical name order with
 * ascending values and fall into groups by prefix: the abc_ entries, a few unprefixed messages,
 * and the thanos_ entries. The class has no methods or state, and every field is a compile-time
 * constant that javac inlines into the classes that read it.
 */
package com.bytedance.thanos;

/**
 * The class is final and has only static fields, so it is referenced by field name and never
 * instantiated.
 */
public final class R$string {
    /**
     * Values rise by one within a run of names but skip between runs, as from 2131820586 to
     * 2131820681 at app_name. Ids therefore cannot be derived from one another by arithmetic.
     */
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
    /**
     * Each id must match the packaged resource table entry of the same name. Otherwise getString
     * returns a different text or throws Resources.NotFoundException.
     */
    public static final int app_name = 2131820681;
    public static final int download_error_common_message = 2131820955;
    public static final int error_insufficient_space = 2131820991;
    public static final int error_invalid_network = 2131820992;
    public static final int search_menu_title = 2131821724;
    public static final int status_bar_notification_info_overflow = 2131822000;
    /**
     * The thanos_ run from 2131822065 to 2131822091 is contiguous, with each name one above the
     * previous one in alphabetical order.
     */
    public static final int thanos_dialog_checkbox_text = 2131822065;
    public static final int thanos_dialog_download_ready_content_text = 2131822066;
    public static final int thanos_dialog_download_ready_title_text = 2131822067;
    public static final int thanos_dialog_failed_common_content_text = 2131822068;
    public static final int thanos_dialog_failed_common_title_text = 2131822069;
    public static final int thanos_dialog_negative_btn_text = 2131822070;
    public static final int thanos_dialog_not_wifi_content_text = 2131822071;
    public static final int thanos_dialog_not_wifi_title_text = 2131822072;
    public static final int thanos_dialog_positive_btn_text = 2131822073;
    public static final int thanos_dialog_predownload_content_text = 2131822074;
    public static final int thanos_dialog_predownload_title_text = 2131822075;
    public static final int thanos_dialog_resources_check_text = 2131822076;
    public static final int thanos_dialog_resources_extract_text = 2131822077;
    public static final int thanos_dialog_restart = 2131822078;
    public static final int thanos_load_activity_download_finished = 2131822079;
    public static final int thanos_load_activity_downloading = 2131822080;
    public static final int thanos_load_activity_prepare_to_download = 2131822081;
    public static final int thanos_load_activity_resource_extract_finished = 2131822082;
    public static final int thanos_load_hotupdate_text = 2131822083;
    public static final int thanos_load_on_success_text = 2131822084;
    public static final int thanos_load_resources_load_text = 2131822085;
    public static final int thanos_load_status_text = 2131822086;
    public static final int thanos_prepare_apk = 2131822087;
    public static final int thanos_ready_status_text = 2131822088;
    public static final int thanos_restart_text = 2131822089;
    public static final int thanos_update_restart_text = 2131822090;
    /**
     * Editing a value means rebuilding every class that reads it, because those compiled callers
     * hold their own inlined copy of the number.
     */
    public static final int thanos_update_step_state = 2131822091;
}
