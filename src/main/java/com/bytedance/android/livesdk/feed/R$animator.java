/*
 * Maps animator resource names to Android resource IDs with the 0x7f02 prefix. The design_ entries
 * hold 0x00 to 0x02, the mtrl_ entries lie between 0x09 and 0x14, and the two garvinia_ entries
 * take 0x15 and 0x16.
 */
package com.bytedance.android.livesdk.feed;

public final class R$animator {
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000a;
    public static final int mtrl_btn_state_list_anim = 0x7f020009;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int mtrl_chip_state_list_anim = 0x7f02000c;
    /**
     * The sheet collapse and expand specs take the adjacent values 0x13 and 0x14, after the hide
     * and show specs at 0x11 and 0x12.
     */
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020013;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020014;
    public static final int mtrl_fab_show_motion_spec = 0x7f020012;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020011;
    public static final int garvinia_magic_box_large_enter = 0x7f020015;
    public static final int garvinia_red_envelope_shake = 0x7f020016;
}
