/*
 * Holds int IDs for array resources under type byte 0x03, with base 2130903040 (0x7F030000). The
 * first field is therefore entry 7.
 */
package com.bytedance.android.livesdk;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;
    public static final int garvinia_contribution_background = 2130903049;
    /**
     * Entry 11; index 10 is not named here.
     */
    public static final int garvinia_live_filter_files = 2130903051;
    public static final int garvinia_live_filter_names = 2130903052;
    public static final int garvinia_month_list = 2130903053;
    public static final int garvinia_official_boom_round = 2130903054;
    public static final int garvinia_report_list = 2130903055;

    public R$array() {
    }
}
