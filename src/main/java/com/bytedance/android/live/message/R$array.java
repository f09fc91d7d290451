package com.bytedance.android.live.message;

/**
 * Array resource IDs in block 0x7F03; garvinia_barrage at 2130903048 is entry 8.
 */
public final class R$array {
    public static final int garvinia_barrage = 2130903048;
    public static final int garvinia_account_avatar_type = 2130903047;
}
