/*
 * Holds int IDs for animator resources under type byte 0x02. 2130837504 is 0x7F020000 (entry 0),
 * and each later field's entry index is its value minus 2130837504.
 */
package com.bytedance.android.livesdk;

public final class R$animator {
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    /**
     * Entry 9. Indices 3 to 8 are skipped, so neighbouring names do not differ by one.
     */
    public static final int mtrl_btn_state_list_anim = 2130837513;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837514;
    public static final int mtrl_chip_state_list_anim = 2130837516;
    public static final int mtrl_fab_hide_motion_spec = 2130837521;
    public static final int mtrl_fab_show_motion_spec = 2130837522;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837523;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837524;
    public static final int garvinia_magic_box_large_enter = 2130837525;
    public static final int garvinia_red_envelope_shake = 2130837526;

    public R$animator() {
    }
}
