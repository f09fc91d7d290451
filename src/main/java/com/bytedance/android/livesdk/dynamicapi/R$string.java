/*
 * Maps string resource names to Android resource IDs, each starting with 0x7f11. The abc_ strings
 * are declared from the highest low value down to the lowest, and the six other strings are spread
 * between 0x0089 and 0x05b0. Declaration order has no effect, since each constant is read by name.
 */
package com.bytedance.android.livesdk.dynamicapi;

public final class R$string {
    /**
     * hours_ago, just_now and minutes_ago are plain string IDs. They are separate from the
     * garvinia_core_ plurals in the feed package, which use the 0x7f10 prefix.
     */
    public static final int app_name = 0x7f110089;
    public static final int hours_ago = 0x7f11027c;
    public static final int just_now = 0x7f1102c8;
    public static final int minutes_ago = 0x7f11034f;
    public static final int search_menu_title = 0x7f11049c;
    /**
     * With abc_action_bar_home_description at the bottom, the 27 abc_ entries cover every low
     * value from 0x0010 to 0x002a once each. Any new abc_ ID placed in that span would equal an
     * existing one.
     */
    public static final int abc_action_mode_done = 0x7f110013;
    public static final int abc_action_menu_overflow_description = 0x7f110012;
    public static final int status_bar_notification_info_overflow = 0x7f1105b0;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110029;
    public static final int abc_shareactionprovider_share_with = 0x7f110028;
    public static final int abc_searchview_description_voice = 0x7f110027;
    public static final int abc_searchview_description_submit = 0x7f110026;
    public static final int abc_searchview_description_search = 0x7f110025;
    public static final int abc_searchview_description_query = 0x7f110024;
    public static final int abc_searchview_description_clear = 0x7f110023;
    public static final int abc_search_hint = 0x7f110022;
    public static final int abc_prepend_shortcut_label = 0x7f110021;
    public static final int abc_menu_sym_shortcut_label = 0x7f110020;
    public static final int abc_menu_space_shortcut_label = 0x7f11001f;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001e;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001d;
    public static final int abc_menu_function_shortcut_label = 0x7f11001c;
    public static final int abc_toolbar_collapse_description = 0x7f11002a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11001b;
    public static final int abc_menu_delete_shortcut_label = 0x7f11001a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110019;
    public static final int abc_menu_alt_shortcut_label = 0x7f110018;
    public static final int abc_capital_on = 0x7f110017;
    public static final int abc_capital_off = 0x7f110016;
    public static final int abc_activitychooserview_choose_application = 0x7f110015;
    public static final int abc_activity_chooser_view_see_all = 0x7f110014;
    public static final int abc_action_bar_up_description = 0x7f110011;
    public static final int abc_action_bar_home_description = 0x7f110010;
}
