/*
 * Lists animator resource ids, the kind AnimatorInflater loads. They share type byte 0x02, so
 * design_fab_hide_motion_spec = 0x7f020001 is entry 1.
 */
package com.bytedance.android.live.performance.api;

/**
 * Ids rise with declaration order but not by one each time, as 0x7f02000C is followed by
 * 0x7f020011, so none may be treated as part of a contiguous range.
 */
public final class R$animator {

  /** animator */
  public static final int design_appbar_state_list_animator = 0x7f020000;

  /** animator */
  public static final int design_fab_hide_motion_spec = 0x7f020001;

  /** animator */
  public static final int design_fab_show_motion_spec = 0x7f020002;

  /** animator */
  public static final int mtrl_btn_state_list_anim = 0x7f020009;

  /** animator */
  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000A;

  /** animator */
  public static final int mtrl_chip_state_list_anim = 0x7f02000C;

  /** animator */
  public static final int mtrl_fab_hide_motion_spec = 0x7f020011;

  /** animator */
  public static final int mtrl_fab_show_motion_spec = 0x7f020012;

  /** animator */
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020013;

  /** animator */
  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020014;

  /** animator */
  public static final int garvinia_magic_box_large_enter = 0x7f020015;

  /** animator */
  public static final int garvinia_red_envelope_shake = 0x7f020016;
}
