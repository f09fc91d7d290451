/*
 * Maps string names to the IDs that Resources.getString and Context.getString take. Values have
 * package byte 0x7F and type byte 0x11. For example, abc_action_bar_home_description = 2131820560
 * = 0x7F110010, which is entry 16. All fields are compile-time constants, so callers compiled
 * against them embed the numbers.
 */
package com.bytedance.android.livesdkapi;

public final class R$string {
    /**
     * The abc_ entries are consecutive, 16 through 42 (2131820560 to 2131820586). After them,
     * app_name jumps to entry 137 (2131820681).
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
    public static final int app_name = 2131820681;
    /**
     * hours_ago, just_now and minutes_ago are string IDs (type byte 0x11), not plural IDs, so they
     * are read with getString, which takes no quantity argument.
     */
    public static final int hours_ago = 2131821180;
    public static final int just_now = 2131821256;
    public static final int minutes_ago = 2131821391;
    public static final int search_menu_title = 2131821724;
    public static final int status_bar_notification_info_overflow = 2131822000;

    /**
     * Instances hold nothing; callers use the static fields directly.
     */
    public R$string() {
    }
}
