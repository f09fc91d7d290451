package com.bytedance.android.livesdkshell;

/**
 * Array IDs use type byte 0x03. Entries start at 7 (garvinia_account_avatar_type = 0x7F030007), and
 * 0x7F03000A is skipped.
 */
public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;
    public static final int garvinia_contribution_background = 2130903049;
    public static final int garvinia_live_filter_files = 2130903051;
    public static final int garvinia_live_filter_names = 2130903052;
    public static final int garvinia_month_list = 2130903053;
    public static final int garvinia_official_boom_round = 2130903054;
    public static final int garvinia_report_list = 2130903055;

    public R$array() {
    }
}
