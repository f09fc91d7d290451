/*
 * Gives boolean resource IDs of type 0x05: abc_action_bar_embed_tabs at 2131034112 is 0x7F050000,
 * entry 0; the true or false value sits in the resource table.
 */
package com.bytedance.android.live.liverankimpl;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int cpv_default_anim_autostart = 2131034115;
    public static final int cpv_default_is_indeterminate = 2131034116;
    public static final int mtrl_btn_textappearance_all_caps = 2131034120;
}
