/*
 * Integer resource ids with type byte 0x0c, read through Resources.getInteger. The constant is
 * only an id, not the number it names, so a duration or limit must be fetched at runtime rather
 * than taken from the field itself.
 */
package com.bytedance.android.live.performance.api;

/**
 * For example, config_tooltipAnimTime = 0x7f0c000C splits into package 0x7f, type 0x0c and entry
 * 12, and the next field, cpv_default_anim_duration, is entry 13. Ids ascend but skip, from entry
 * 0x15 to 0x19, so reach each value through its own field, never by arithmetic on a neighbour.
 */
public final class R$integer {

  /** integer */
  public static final int abc_config_activityDefaultDur = 0x7f0c0000;

  /** integer */
  public static final int abc_config_activityShortDur = 0x7f0c0001;

  /** integer */
  public static final int animation_default_duration = 0x7f0c0002;

  /** integer */
  public static final int app_bar_elevation_anim_duration = 0x7f0c0003;

  /** integer */
  public static final int bottom_sheet_slide_duration = 0x7f0c0004;

  /** integer */
  public static final int cancel_button_image_alpha = 0x7f0c0005;

  /** integer */
  public static final int config_tooltipAnimTime = 0x7f0c000C;

  /** integer */
  public static final int cpv_default_anim_duration = 0x7f0c000D;

  /** integer */
  public static final int cpv_default_anim_steps = 0x7f0c000E;

  /** integer */
  public static final int cpv_default_anim_swoop_duration = 0x7f0c000F;

  /** integer */
  public static final int cpv_default_anim_sync_duration = 0x7f0c0010;

  /** integer */
  public static final int cpv_default_max_progress = 0x7f0c0011;

  /** integer */
  public static final int cpv_default_progress = 0x7f0c0012;

  /** integer */
  public static final int cpv_default_start_angle = 0x7f0c0013;

  /** integer */
  public static final int design_snackbar_text_max_lines = 0x7f0c0014;

  /** integer */
  public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0015;

  /** integer */
  public static final int hide_password_duration = 0x7f0c0019;

  /** integer */
  public static final int mtrl_btn_anim_delay_ms = 0x7f0c001D;

  /** integer */
  public static final int mtrl_btn_anim_duration_ms = 0x7f0c001E;

  /** integer */
  public static final int mtrl_chip_anim_duration = 0x7f0c0024;

  /** integer */
  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c0025;

  /** integer */
  public static final int show_password_duration = 0x7f0c0028;

  /** integer */
  public static final int status_bar_notification_info_maxnum = 0x7f0c0029;
}
