/*
 * Lists animator resource IDs, all carrying type byte 0x02, for example 0x7f020000 for
 * design_appbar_state_list_animator. They are compile-time constants that get inlined into
 * callers. Their entry indices skip values, with 0x02 followed by 0x09, so an ID cannot be derived
 * from a neighbor's.
 */
package com.bytedance.android.livesdk.projectmode;

public final class R$animator {
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int mtrl_btn_state_list_anim = 0x7f020009;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000a;
    public static final int mtrl_chip_state_list_anim = 0x7f02000c;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020011;
    public static final int mtrl_fab_show_motion_spec = 0x7f020012;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020013;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020014;
    public static final int garvinia_magic_box_large_enter = 0x7f020015;
    public static final int garvinia_red_envelope_shake = 0x7f020016;
}
