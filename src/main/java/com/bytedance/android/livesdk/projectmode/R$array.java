/*
 * Holds the IDs of array resources under type byte 0x03, running from 0x7f030007 to 0x7f03000f. As
 * compile-time constants they are inlined into any class that reads them.
 */
package com.bytedance.android.livesdk.projectmode;

public final class R$array {
    public static final int garvinia_account_avatar_type = 0x7f030007;
    public static final int garvinia_barrage = 0x7f030008;
    public static final int garvinia_contribution_background = 0x7f030009;
    public static final int garvinia_live_filter_files = 0x7f03000b;
    public static final int garvinia_live_filter_names = 0x7f03000c;
    public static final int garvinia_month_list = 0x7f03000d;
    public static final int garvinia_official_boom_round = 0x7f03000e;
    public static final int garvinia_report_list = 0x7f03000f;
}
