package com.bytedance.android.live.room.impl;

/**
 * Array resource IDs under type byte 0x03. Entries start at index 7: garvinia_account_avatar_type =
 * 2130903047 = 0x7F030007.
 */
public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
