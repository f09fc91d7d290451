/*
 * Holds int identifiers for animator resources, the kind passed to AnimatorInflater.loadAnimator
 * or loadStateListAnimator; the constants are inlined into callers at compile time.
 */
package com.bytedance.android.live.hybrid.impl;

public final class R$animator {
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    public static final int mtrl_btn_state_list_anim = 2130837513;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837514;
    public static final int mtrl_chip_state_list_anim = 2130837516;
    public static final int mtrl_fab_hide_motion_spec = 2130837521;
    public static final int mtrl_fab_show_motion_spec = 2130837522;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837523;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837524;
    /**
     * The two garvinia_ entries take 2130837525 and 2130837526, directly after
     * mtrl_fab_transformation_sheet_expand_spec at 2130837524.
     */
    public static final int garvinia_magic_box_large_enter = 2130837525;
    public static final int garvinia_red_envelope_shake = 2130837526;

    public R$animator() {
    }
}
