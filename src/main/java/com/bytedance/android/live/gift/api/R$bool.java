/*
 * Boolean resource IDs under type byte 0x05; each int names a resource whose true or false value
 * is read from resources at run time, not held here.
 */
package com.bytedance.android.live.gift.api;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int cpv_default_anim_autostart = 0x7f050003;
  public static final int cpv_default_is_indeterminate = 0x7f050004;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050008;
}
