package com.bytedance.android.live.renberex.api;

/**
 * Type byte 0x03. The values must match the renberex copy: 0x7F030007 and 0x7F030008.
 */
public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
