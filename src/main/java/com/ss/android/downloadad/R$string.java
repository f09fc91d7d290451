/*
 * Maps each named string resource of this package to its integer id as a public static final int,
 * so code can refer to the strings by name. Every value is a literal, which makes each field a
 * compile-time constant that javac copies into the classes reading it, so changing a value here
 * means recompiling those classes. The 49 values run from 2131822157 to 2131822205 with no gaps
 * and rise in the alphabetical order of the field names. Each name and value is repeated exactly
 * in the downloadapi package's R$string.
 */
package com.ss.android.downloadad;

public final class R$string {
    /**
     * The three button entries take the first three values, 2131822157 through 2131822159.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131822157;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131822158;
    public static final int tt_appdownloader_button_start_now = 2131822159;
    public static final int tt_appdownloader_download_percent = 2131822160;
    public static final int tt_appdownloader_download_remaining = 2131822161;
    public static final int tt_appdownloader_download_unknown_title = 2131822162;
    /**
     * The hours, minutes and seconds duration entries are consecutive, 2131822163 to 2131822165,
     * in the alphabetical order of their suffixes.
     */
    public static final int tt_appdownloader_duration_hours = 2131822163;
    public static final int tt_appdownloader_duration_minutes = 2131822164;
    public static final int tt_appdownloader_duration_seconds = 2131822165;
    public static final int tt_appdownloader_jump_unknown_source = 2131822166;
    /**
     * The four label entries span 2131822167 to 2131822170, and cancel_directly sorts, and is
     * numbered, right after cancel.
     */
    public static final int tt_appdownloader_label_cancel = 2131822167;
    public static final int tt_appdownloader_label_cancel_directly = 2131822168;
    public static final int tt_appdownloader_label_ok = 2131822169;
    public static final int tt_appdownloader_label_reserve_wifi = 2131822170;
    /**
     * The notification entries form the longest run, 29 values from 2131822171 to 2131822199.
     */
    public static final int tt_appdownloader_notification_download = 2131822171;
    public static final int tt_appdownloader_notification_download_complete_open = 2131822172;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131822173;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131822174;
    public static final int tt_appdownloader_notification_download_continue = 2131822175;
    public static final int tt_appdownloader_notification_download_delete = 2131822176;
    public static final int tt_appdownloader_notification_download_failed = 2131822177;
    public static final int tt_appdownloader_notification_download_install = 2131822178;
    public static final int tt_appdownloader_notification_download_open = 2131822179;
    public static final int tt_appdownloader_notification_download_pause = 2131822180;
    public static final int tt_appdownloader_notification_download_restart = 2131822181;
    public static final int tt_appdownloader_notification_download_resume = 2131822182;
    public static final int tt_appdownloader_notification_download_space_failed = 2131822183;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131822184;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131822185;
    public static final int tt_appdownloader_notification_downloading = 2131822186;
    public static final int tt_appdownloader_notification_install_finished_open = 2131822187;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131822188;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131822189;
    public static final int tt_appdownloader_notification_no_internet_error = 2131822190;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131822191;
    public static final int tt_appdownloader_notification_paused_in_background = 2131822192;
    public static final int tt_appdownloader_notification_pausing = 2131822193;
    public static final int tt_appdownloader_notification_prepare = 2131822194;
    public static final int tt_appdownloader_notification_request_btn_no = 2131822195;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131822196;
    public static final int tt_appdownloader_notification_request_message = 2131822197;
    public static final int tt_appdownloader_notification_request_title = 2131822198;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131822199;
    /**
     * After the notification block, resume_in_wifi and tip take 2131822200 and 2131822201.
     */
    public static final int tt_appdownloader_resume_in_wifi = 2131822200;
    public static final int tt_appdownloader_tip = 2131822201;
    /**
     * The four wifi entries close the table; recommended sorts before required, so its body and
     * title get the lower pair of values.
     */
    public static final int tt_appdownloader_wifi_recommended_body = 2131822202;
    public static final int tt_appdownloader_wifi_recommended_title = 2131822203;
    public static final int tt_appdownloader_wifi_required_body = 2131822204;
    public static final int tt_appdownloader_wifi_required_title = 2131822205;
}
