/*
 * Boolean resource ids with type byte 0x05, read through Resources.getBoolean.
 */
package com.bytedance.android.live.performance.api;

/**
 * abc_action_bar_embed_tabs = 0x7f050000 is entry 0, and mtrl_btn_textappearance_all_caps =
 * 0x7f050008 is entry 8.
 */
public final class R$bool {

  /** bool */
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  /** bool */
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  /** bool */
  public static final int cpv_default_anim_autostart = 0x7f050003;

  /** bool */
  public static final int cpv_default_is_indeterminate = 0x7f050004;

  /** bool */
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050008;
}
