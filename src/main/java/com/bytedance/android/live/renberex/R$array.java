package com.bytedance.android.live.renberex;

/**
 * Type byte 0x03 (array). garvinia_account_avatar_type = 2130903047 = 0x7F030007, which is entry 7.
 */
public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
